/*
 * Starts the app. It installs the crash list, injects its own fields from the app-wide component,
 * and then hands WorkManager a configuration built around the injected worker factory. The
 * component manager builds the singleton component on the first generatedComponent call and
 * returns that same one afterwards.
 */
package com.crazylegend.vigilante.app;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import app.di.SingletonComponentBase;
import app.di.SingletonComponentImpl;
import app.guard.AppCache;
import app.security.SecurityManager;

import crashes.CrashListLive;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import workers.MappedWorkerFactory;

/**
 * The application: it records uncaught crashes, owns the app-wide component, is injected when it
 * is created, and gives WorkManager the app's worker factory.
 */
public final class VigilanteApp extends Application implements GeneratedComponentManager<Object>, Configuration.Provider {
    public MappedWorkerFactory workerFactory;
    public AppCache cache;
    public SecurityManager securityManager;

    private boolean injected = false;
    /**
     * The supplier captures this, so the singleton component is built on this application's
     * context module, and only when first asked for.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new SingletonComponentImpl(new ApplicationContextModule(this)));

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        CrashListLive.install(this);
        // The flag limits injection to one per application instance.
        if (!injected) {
            injected = true;
            ((SingletonComponentBase) generatedComponent()).injectVigilanteApp(this);
        }
        super.onCreate();
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // workerFactory is null until injection in onCreate sets it; the configuration takes
        // whatever value it holds at this call.
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
