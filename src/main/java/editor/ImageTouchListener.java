package editor;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the view (translation), two fingers pinch-scale it. Screen (raw) coordinates
 * are used, since the view itself moves and scales under the fingers.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public static final float MIN_SCALE = 0.1f;
    public static final float MAX_SCALE = 10f;

    /** 0 nothing, 1 drag, 2 pinch. */
    public int mode = 0;
    public float lastX;
    public float lastY;
    public float startDistance;
    public float startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                mode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                if (startDistance > 10f) {
                    startScale = view.getScaleX();
                    mode = 2;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (mode == 2 && event.getPointerCount() > 1) {
                    float scale = startScale * distance(event) / startDistance;
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The gesture ends; a finger left down does not drag until it is put down again.
                mode = 0;
                break;
        }
        return true;
    }

    public static float distance(MotionEvent event) {
        float dx = event.getRawX(0) - event.getRawX(1);
        float dy = event.getRawY(0) - event.getRawY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
