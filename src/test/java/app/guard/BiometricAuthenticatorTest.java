/*
 * Drives BiometricAuthenticator through Robolectric's biometric shadows. authenticate hosts a
 * prompt under a fresh fragment and checks the prompt's title and subtitle. The shadow then fails,
 * succeeds or errors the session, and the test waits for the matching callback. Callbacks push
 * strings onto a blocking queue, and next idles the main looper before polling, so posted results
 * are delivered first. canAuthenticate is checked against the shadow manager's setting.
 */
package app.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.crazylegend.vigilante.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class BiometricAuthenticatorTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Shared between the three callbacks and next; each callback adds one string that describes
     * its call.
     */
    private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();

    private void authenticate() {
        Fragment fragment = new Fragment();
        // commitNow attaches the host fragment before BiometricAuthenticator uses it to show the
        // prompt.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        // channel_name is passed as the prompt's subtitle resource; the three functions handle a
        // failed attempt, an error with its code and text, and a success with its result.
        new BiometricAuthenticator(fragment, activity).authenticate(R.string.channel_name,
                () -> add("failed"),
                (code, text) -> add("error " + code + " " + text),
                result -> add("succeeded " + (result instanceof BiometricPrompt.AuthenticationResult)));
        // Idling runs the posted BiometricFragment transaction and prompt display before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));
        assertEquals(activity.getString(R.string.verification_required), ShadowBiometricPrompt.getCurrentPrompt().getTitle());
        assertEquals(activity.getString(R.string.channel_name), ShadowBiometricPrompt.getCurrentPrompt().getSubtitle());
    }

    /**
     * Returns Unit.INSTANCE because the callbacks are Kotlin function types that must return Unit.
     */
    private Unit add(String call) {
        calls.add(call);
        return Unit.INSTANCE;
    }

    private String next() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // poll waits at most five seconds and returns null on timeout, so a callback that never
        // fires shows as a failed equality with null rather than a hang.
        return calls.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void eachPromptOutcomeReachesItsOwnFunction() throws Exception {
        authenticate();
        // A single failed attempt reaches the failure function; the same prompt is then
        // authenticated successfully.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        assertEquals("failed", next());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals("succeeded true", next());
        // A fresh prompt is set up for the error case.
        authenticate();
        // Error code 7 and its text must reach the error function unchanged.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "locked");
        assertEquals("error 7 locked", next());
    }

    @Test
    public void canAuthenticateFollowsTheBiometricManager() {
        ShadowBiometricManager manager = Shadow.extract(activity.getSystemService(BiometricManager.class));
        BiometricAuthenticator authenticator = new BiometricAuthenticator(new Fragment(), activity);
        manager.setCanAuthenticate(false);
        assertFalse(authenticator.canAuthenticate());
        manager.setCanAuthenticate(true);
        assertTrue(authenticator.canAuthenticate());
    }
}
