/*
 * Starts the application, MainActivity and VigilanteService under Robolectric and checks that
 * dependency injection filled their fields. For the app, these are the worker factory, cache and
 * security manager. For the splash fragment, they are the security manager, biometric
 * authenticator and toast helper. For the service, the test checks the injected flag and the exact
 * class of its generated component.
 */
package com.crazylegend.vigilante;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.di.ServiceComponentImpl;

import com.crazylegend.vigilante.app.VigilanteApp;
import com.crazylegend.vigilante.service.VigilanteService;
import com.crazylegend.vigilante.splash.SplashFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a device would: the application, the launcher screen and the service. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void theAppStartsInjected() {
        VigilanteApp app = ApplicationProvider.getApplicationContext();
        assertNotNull(app.workerFactory);
        assertNotNull(app.cache);
        assertNotNull(app.securityManager);
        System.out.println("VigilanteApp started: worker factory, cache and security manager injected");
    }

    @Test
    public void mainActivityShowsTheSplashScreenInjected() {
        // setup() takes the activity through create, start, resume and visible, so fragments it
        // adds during those steps are in the manager.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(shown instanceof SplashFragment);
        SplashFragment splash = (SplashFragment) shown;
        assertNotNull(splash.securityManager);
        assertNotNull(splash.biometricAuthenticator);
        assertNotNull(splash.toastHelper);
        System.out.println("MainActivity resumed, showing SplashFragment with its security manager,"
                + " biometric authenticator and toast helper injected");
    }

    @Test
    public void theServiceIsCreatedAndInjected() {
        // create() runs only the service's onCreate, so the injected flag must already be set by
        // then.
        VigilanteService service = Robolectric.buildService(VigilanteService.class).create().get();
        assertTrue(service.injected);
        // assertSame on the classes requires exactly ServiceComponentImpl, not a subclass.
        assertSame(ServiceComponentImpl.class, service.generatedComponent().getClass());
        System.out.println("VigilanteService created and injected through its service component");
    }
}
