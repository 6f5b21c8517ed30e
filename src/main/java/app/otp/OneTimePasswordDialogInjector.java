/*
 * Lets the generated component inject dependencies into a OneTimePasswordDialog.
 */
package app.otp;

import com.crazylegend.vigilante.otp.OneTimePasswordDialog;

public interface OneTimePasswordDialogInjector {
    void injectOneTimePasswordDialog(OneTimePasswordDialog oneTimePasswordDialog);
}
