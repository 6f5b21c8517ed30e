/*
 * Builds its ServiceComponentManager with double-checked locking and injects through it in
 * onCreate. Injection requires the concrete service to be a VigilanteService and the component to
 * implement VigilanteServiceInjector.
 */
package app.service;

import android.accessibilityservice.AccessibilityService;

import com.crazylegend.vigilante.service.VigilanteService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base accessibility service that creates its Hilt component on demand and injects itself
 * once when it is created.
 */
public abstract class HiltVigilanteService extends AccessibilityService implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();

    // 获取或创建一个组件管理器实例，并返回该实例中的组件
    @Override
    public final Object generatedComponent() {
        // if 条件进行非空检查，如果componentManager为空则进入同步块。
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        if (!injected) {
            // Set before injecting so a repeated onCreate cannot inject twice; injection runs
            // ahead of super.onCreate.
            injected = true;
            ((VigilanteServiceInjector) generatedComponent()).inject((VigilanteService) this);
        }
        super.onCreate();
    }
}
