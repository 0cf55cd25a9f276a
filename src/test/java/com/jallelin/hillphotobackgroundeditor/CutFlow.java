package com.jallelin.hillphotobackgroundeditor;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Test helper: finger strokes on the cut and erase screens, in twentieths of the photo's width. */
public final class CutFlow {
    /** Draws a loop round most of the photo, taps cut, returns the editing screen it opens. */
    static Hill_FirstEditing_Screen cutOut(Hill_FreeHandCut_Screen cut) {
        loop(cut, 10, 10, 9);
        cut.findViewById(R.id.btncutdone).performClick();
        return AppFlow.next(cut, Hill_FirstEditing_Screen.class);
    }

    /** The photo's width / 20 (the unit of the points below) in bitmap pixels. */
    static float unit() {
        return Hill_Main_Screen.backgroundBitmap.getWidth() / 20f;
    }

    /** A diamond round (cx, cy) with radius r. */
    static void loop(Hill_FreeHandCut_Screen cut, float cx, float cy, float r) {
        stroke(cut.cutView, cut.cutView.matrix, cx, cy - r, cx + r, cy, cx, cy + r, cx - r, cy, cx, cy - r);
    }

    /** A finger stroke through the points (x, y pairs in units of the bitmap matrix maps). */
    static void stroke(View view, Matrix matrix, float... points) {
        for (int i = 0; i < points.length; i++) {
            points[i] *= unit();
        }
        matrix.mapPoints(points);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i, action, points[i], points[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
