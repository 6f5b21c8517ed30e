/*
 * Adapts BiometricPrompt's three outcomes to caller-supplied functions: an error code with its
 * message as a String, a rejected attempt with no arguments, and a success with the authentication
 * result. Each callback runs on whatever executor the prompt was built with.
 */
package app.guard;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {
    public final Function2 errorCallback;
    public final Function0 failureCallback;
    public final Function1 resultCallback;

    public BiometricCallback(Function2 errorCallback, Function0 failureCallback, Function1 resultCallback) {
        this.errorCallback = errorCallback;
        this.failureCallback = failureCallback;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {

        errorCallback.invoke(errorCode, errString.toString());
    }

    @Override
    public final void onAuthenticationFailed() {
        // Called for a biometric that was read but not recognized; the prompt stays open, so this
        // may fire several times before success or error.
        failureCallback.invoke();
    }

    @Override
    public final void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        resultCallback.invoke(result);
    }
}
