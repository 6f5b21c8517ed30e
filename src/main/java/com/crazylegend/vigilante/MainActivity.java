/*
 * Hosts the app's screens in android.R.id.content and places the splash screen on a fresh start.
 * The activity component comes from an ActivityComponentManager that is made lazily, and it is
 * injected once, before super.onCreate runs.
 */
package com.crazylegend.vigilante;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.di.ActivityComponentBase;

import com.crazylegend.vigilante.splash.SplashFragment;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** The launcher screen: the host of every screen, starting with the splash screen. */
public final class MainActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
    private ActivityComponentManager componentManager;
    private boolean injected = false;

    @Override
    public Object generatedComponent() {
        // Built on the first call; later calls reuse the same manager and so the same component.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag keeps injection to one per activity instance, even if onCreate is reached
        // again.
        if (!injected) {
            injected = true;
            ((ActivityComponentBase) generatedComponent()).injectActivity();
        }
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment manager restores the earlier fragments itself, so
        // adding the splash again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SplashFragment()).commitNow();
        }
    }
}
