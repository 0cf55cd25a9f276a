// Stand-in for the app-compat alert dialog builder: builds a g.j_2 (framework AlertDialog) with the theme passed in.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;

import g.j_2;

public class yo0 {
    private final Context context;
    private final int theme;
    private CharSequence message;
    private CharSequence positiveText, negativeText;
    private DialogInterface.OnClickListener positiveListener, negativeListener;

    public yo0(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    public yo0 o(CharSequence message) {
        this.message = message;
        return this;
    }

    public yo0 r(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public yo0 q(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** Creates the dialog without showing it. */
    public j_2 i() {
        j_2 dialog = new j_2(context, theme);
        dialog.setMessage(message);
        if (positiveText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
        }
        if (negativeText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
        }
        return dialog;
    }

    /** Creates and shows the dialog. */
    public j_2 s() {
        j_2 dialog = i();
        dialog.show();
        return dialog;
    }
}
