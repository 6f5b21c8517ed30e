package com.crazylegend.vigilante.otp;

import androidx.viewbinding.ViewBinding;

import app.otp.BaseOneTimePasswordDialog;
import app.toast.ToastHelper;

/** The one-time password dialog: a plain dialog, injected through its Hilt base. */
public final class OneTimePasswordDialog extends BaseOneTimePasswordDialog<ViewBinding> {
    public ToastHelper toastHelper;
}
