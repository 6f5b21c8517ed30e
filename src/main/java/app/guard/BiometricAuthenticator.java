package app.guard;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.m_2;
import androidx.biometric.o_2;
import androidx.biometric.r_2;
import androidx.biometric.x_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.n_2;

import com.crazylegend.vigilante.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import x7.l_2;
import x7.p_2;

public final class BiometricAuthenticator {
    public final n_2 fragment;
    public final Context context;

    public BiometricAuthenticator(@NonNull n_2 fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    public final void authenticate(@StringRes int description, @NonNull x7.a_2 successCallback,
                                   @NonNull p_2 errorCallback,
                                   @NonNull l_2 resultCallback
    ) {
        // A new single-thread executor is made on every call, and the prompt callbacks run on that
        // thread, not the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        String title = fragment.A(R.string.verification_required);
        String subTitle = fragment.A(description);

        // Only API 30 pairs device credential with strong biometrics. canAuthenticate makes the
        // same choice, so keep the two in step.
        int sdkInt = Build.VERSION.SDK_INT;
        // 32783 = BIOMETRIC_STRONG | DEVICE_CREDENTIAL, 33023 = BIOMETRIC_WEAK | DEVICE_CREDENTIAL
        int mAuthenticators = sdkInt == 30 ? 32783 : 33023;


        BiometricPrompt mBiometricPrompt = new BiometricPrompt(fragment, executor, new BiometricCallback(errorCallback, successCallback, resultCallback));

        // The title is checked after the prompt object is built. An empty title throws before
        // anything is shown.
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        // The names in the message cover the five known values. Any other value is printed as its
        // number.
        if (!androidx.biometric.c_2.b(mAuthenticators)) {
            String combination;
            if (mAuthenticators == 15) {
                combination = "BIOMETRIC_STRONG";
            } else if (mAuthenticators == 255) {
                combination = "BIOMETRIC_WEAK";
            } else if (mAuthenticators == 32768) {
                combination = "DEVICE_CREDENTIAL";
            } else if (mAuthenticators == 32783) {
                combination = "BIOMETRIC_STRONG | DEVICE_CREDENTIAL";
            } else if (mAuthenticators == 33023) {
                combination = "BIOMETRIC_WEAK | DEVICE_CREDENTIAL";
            } else {
                combination = String.valueOf(mAuthenticators);
            }
            throw new IllegalArgumentException("Authenticator combination is unsupported on API " + sdkInt + ": " + combination);
        }

        boolean deviceCredentialAllowed;
        if (mAuthenticators != 0) {
            deviceCredentialAllowed = androidx.biometric.c_2.a(mAuthenticators);
        } else {
            deviceCredentialAllowed = false;
        }
        // No negative button text is set
        if (TextUtils.isEmpty(null) && !deviceCredentialAllowed) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        if (!TextUtils.isEmpty(null) && deviceCredentialAllowed) {
            throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
        }
        BiometricPrompt.d_2 mPromptInfo = new BiometricPrompt.d_2(title, subTitle, mAuthenticators);

        FragmentManager clientFragmentManager = mBiometricPrompt.a;
        String startError;
        // Start failures are only logged, never thrown, and none of the caller's callbacks run on
        // these paths.
        if (clientFragmentManager == null) {
            startError = "Unable to start authentication. Client fragment manager was null.";
        } else {
            // When R() is true, nothing is launched and the state-saved message is logged.
            if (!clientFragmentManager.R()) {
                FragmentManager fragmentManager = mBiometricPrompt.a;
                m_2 biometricFragment = (m_2) fragmentManager.H("androidx.biometric.BiometricFragment");
                // The fragment is found by its tag. A new one is added under that tag, so a later
                // call finds and reuses it.
                if (biometricFragment == null) {
                    biometricFragment = new m_2();
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                    transaction.f(0, biometricFragment, "androidx.biometric.BiometricFragment", 1);
                    transaction.e();
                    fragmentManager.B(true);
                    fragmentManager.I();
                }
                String launchError;
                if (BiometricPrompt.a(biometricFragment) == null) {
                    launchError = "Not launching prompt. Client context was null.";
                } else {
                    androidx.biometric.p_2 viewModel = biometricFragment.r0();
                    if (viewModel != null) {
                        viewModel.f = mPromptInfo;
                        // A zero value counts as 255 here. Only 15 below API 30 gets r_2.a();
                        // every other case clears g.
                        if (sdkInt < 30 && (mAuthenticators == 0 ? 255 : mAuthenticators) == 15) {
                            viewModel.g = r_2.a();
                        } else {
                            viewModel.g = null;
                        }
                        viewModel.k = biometricFragment.s0() ? biometricFragment.A(R.string.confirm_device_credential_password) : null;
                        Context fragmentContext = biometricFragment.o();
                        boolean useDeviceCredential = false;
                        // On API 29 with all three x_2 checks false, or when s0() holds and
                        // o_2.a(255) is nonzero, the flow ends in u0() with n set instead of
                        // showing the prompt.
                        if (sdkInt == 29
                                && !x_2.a(fragmentContext)
                                && !(sdkInt >= 29 && fragmentContext != null && fragmentContext.getPackageManager() != null
                                && x_2.b_2.a(fragmentContext.getPackageManager()))
                                && !(sdkInt >= 29 && fragmentContext != null && fragmentContext.getPackageManager() != null
                                && x_2.b_2.b(fragmentContext.getPackageManager()))) {
                            useDeviceCredential = true;
                        } else if (biometricFragment.s0() && new o_2(new o_2.c_2(fragmentContext)).a(255) != 0) {
                            useDeviceCredential = true;
                        }
                        if (useDeviceCredential) {
                            viewModel.n = true;
                            biometricFragment.u0();
                            return;
                        }
                        // While p is set, the prompt start is deferred by posting m_2.h_2 with a
                        // 600 ms delay.
                        if (viewModel.p) {
                            biometricFragment.c0.a.postDelayed(new m_2.h_2(biometricFragment), 600L);
                            return;
                        }
                        biometricFragment.z0();
                        return;
                    }
                    launchError = "Not launching prompt. View model was null.";
                }
                Log.e("BiometricFragment", launchError);
                return;
            }
            startError = "Unable to start authentication. Called after onSaveInstanceState().";
        }
        Log.e("BiometricPromptCompat", startError);
    }


    /**
     * Uses the same API-30 authenticator rule as authenticate. Returns true only when the check
     * returns 0.
     */
    public final boolean canAuthenticate() {
        var biometricManager = new o_2(new o_2.c_2(context));

        return biometricManager.a(Build.VERSION.SDK_INT == 30 ? 32783 : 33023) == 0;
    }


}
