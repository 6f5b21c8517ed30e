package app.guard;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricManager.Authenticators;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;

import com.crazylegend.vigilante.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BiometricAuthenticator {
    public final Fragment fragment;
    public final Context context;

    public BiometricAuthenticator(@NonNull Fragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    public final void authenticate(@StringRes int description, @NonNull Function0 failureCallback,
                                   @NonNull Function2 errorCallback,
                                   @NonNull Function1 resultCallback
    ) {
        // A new single-thread executor is made on every call, and the prompt callbacks run on that
        // thread, not the main thread. Its thread ends after a minute idle, so threads don't pile up.
        ExecutorService executor = new ThreadPoolExecutor(0, 1, 1, TimeUnit.MINUTES, new LinkedBlockingQueue<>());

        String title = fragment.getString(R.string.verification_required);
        String subTitle = fragment.getString(description);

        // Only API 30 pairs device credential with strong biometrics. canAuthenticate makes the
        // same choice, so keep the two in step.
        int authenticators = Build.VERSION.SDK_INT == Build.VERSION_CODES.R
                ? Authenticators.BIOMETRIC_STRONG | Authenticators.DEVICE_CREDENTIAL
                : Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL;


        BiometricPrompt biometricPrompt = new BiometricPrompt(fragment, executor, new BiometricCallback(errorCallback, failureCallback, resultCallback));

        // The title is checked after the prompt object is built. An empty title throws before
        // anything is shown.
        // No negative button text is set
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subTitle).setAllowedAuthenticators(authenticators).build();

        // Start failures are only logged, never thrown, and none of the caller's callbacks run on
        // these paths.
        // The fragment is found by its tag. A new one is added under that tag, so a later
        // call finds and reuses it.
        biometricPrompt.authenticate(promptInfo);
    }


    /**
     * Uses the same API-30 authenticator rule as authenticate. Returns true only when the check
     * returns BIOMETRIC_SUCCESS.
     */
    public final boolean canAuthenticate() {
        var biometricManager = BiometricManager.from(context);

        return biometricManager.canAuthenticate(Build.VERSION.SDK_INT == Build.VERSION_CODES.R
                ? Authenticators.BIOMETRIC_STRONG | Authenticators.DEVICE_CREDENTIAL
                : Authenticators.BIOMETRIC_WEAK | Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS;
    }


}
