package app.guard;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import x7.l_2;
import x7.p_2;

/**
 * Forwards each prompt callback unchanged to its handler. The error text must be non-null, since
 * it is converted to a String.
 */
public final class BiometricCallback extends BiometricPrompt.a_2 {
    public final p_2 errorCallback;
    public final x7.a_2 successCallback;
    public final l_2 resultCallback;

    public BiometricCallback(p_2 errorCallback, x7.a_2 successCallback, l_2 resultCallback) {
        this.errorCallback = errorCallback;
        this.successCallback = successCallback;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void a(int errorCode, @NonNull CharSequence errString) {

        errorCallback.l(errorCode, errString.toString());
    }

    @Override
    public final void b() {
        successCallback.c();
    }

    @Override
    public final void c(@NonNull BiometricPrompt.b_2 result) {
        resultCallback.o(result);
    }
}
