package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.TextView;

import editor.ImageTouchListener;

/**
 * Small helpers shared by the editing screens.
 */
public final class xk1 {
    /**
     * Shows progress as a share of max, e.g. 90 of 150 with scale 100 and "%" gives "60%".
     */
    public static void l(int progress, int scale, int max, StringBuilder sb, String suffix, TextView textView) {
        sb.append(progress * scale / max);
        sb.append(suffix);
        textView.setText(sb.toString());
    }

    public static String g(StringBuilder sb, String text, String suffix) {
        sb.append(text);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Lets the user drag and pinch the view.
     */
    public static void n(View view) {
        view.setOnTouchListener(new ImageTouchListener());
    }
}
