package app.editor;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Touches on a text box's text: a drag moves the box round its parent (layout margins), a tap
 * selects it (a click on the TextArtView) and shows its controls, a second tap soon after opens
 * the edit dialog.
 */
public final class TextTouchListener implements View.OnTouchListener {
    public final TextArtView textArt;
    public float downX, downY;
    public int startLeft, startTop;
    public boolean dragging;
    public long lastTapTime = -1;

    public TextTouchListener(TextArtView textArt) {
        this.textArt = textArt;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textArt.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startLeft = params.leftMargin;
                startTop = params.topMargin;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                if (dragging || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    dragging = true;
                    params.leftMargin = startLeft + (int) dx;
                    params.topMargin = startTop + (int) dy;
                    textArt.setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    break;
                }
                if (lastTapTime >= 0 && event.getEventTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                    lastTapTime = -1;
                    // Double tap: edit, as the box's edit button does.
                    new StickerClickListener(textArt, textArt.screen, 2).onClick(textArt);
                } else {
                    lastTapTime = event.getEventTime();
                    // Selecting hides every box's controls; this box shows its own again.
                    textArt.performClick();
                    textArt.closeButton.setVisibility(View.VISIBLE);
                    textArt.rotateButton.setVisibility(View.VISIBLE);
                    textArt.zoomButton.setVisibility(View.VISIBLE);
                    textArt.outlineRing.setVisibility(View.VISIBLE);
                    textArt.editButton.setVisibility(View.VISIBLE);
                }
                break;
        }
        return true;
    }
}
