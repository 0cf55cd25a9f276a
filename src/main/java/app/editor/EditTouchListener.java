/*
 * Turns touch events into edits for two kinds of view: the resize and rotate handles of a
 * TextArtView, and the painting surface of a Hill_CustomClrSplashView. The mode set at
 * construction picks the branch, and view must match it: a TextArtView for modes 0 and 1, a
 * Hill_CustomClrSplashView otherwise. Each branch keeps its gesture state in public fields of the
 * target view, written on ACTION_DOWN and read on later ACTION_MOVE events, so a move only makes
 * sense after its down event. Resize works from screen coordinates via getRawX/getRawY, rotate
 * from those coordinates offset to the parent layout, and painting maps view coordinates into
 * bitmap coordinates.
 */
package app.editor;

import android.content.Context;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallelin.hillphotobackgroundeditor.Hill_ClrSplash_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_CustomClrSplashView;

public final class EditTouchListener implements View.OnTouchListener {

    /**
     * Selects the gesture: 0 resizes, 1 rotates, and any other value paints color splash.
     */
    public final int mode;
    /**
     * The target view, cast per mode; the edits are always applied to this view, and the view
     * argument passed to onTouch is never used.
     */
    public final View view;
    /**
     * Used only to show the "Select Tools" toast.
     */
    public final Context context;

    // Mode 0: resize the text art, mode 1: rotate the text art, any other mode: color splash painting
    public EditTouchListener(View view, Context context, int mode) {
        this.mode = mode;
        this.view = view;
        this.context = context;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean z = false;
        switch (this.mode) {
            case 0:
                TextArtView textArtView = (TextArtView) this.view;
                // Raw screen coordinates are used because the handle moves as the box resizes, and
                // view-relative coordinates would shift under the finger.
                int rawX = (int) motionEvent.getRawX();
                int rawY = (int) motionEvent.getRawY();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textArtView.self.getLayoutParams();
                switch (motionEvent.getAction()) {
                    // ACTION_DOWN records the touch origin, size and margins that every later move
                    // is measured against.
                    case 0:
                        textArtView.touchStartX = rawX;
                        textArtView.touchStartY = rawY;
                        textArtView.startWidth = textArtView.self.getWidth();
                        textArtView.startHeight = textArtView.self.getHeight();
                        textArtView.self.getLocationOnScreen(new int[2]);
                        textArtView.initialLeftMargin = (float) layoutParams.leftMargin;
                        textArtView.initialTopMargin = (float) layoutParams.topMargin;
                        break;
                    // ACTION_UP, ACTION_CANCEL and ACTION_POINTER_UP (6) end the gesture with a
                    // long click on the view.
                    case 1:
                    case 3:
                    case 6:
                        textArtView.self.performLongClick();
                        break;
                    case 2:
                        // The drag vector from the down point becomes an angle in [0, 360) and a
                        // length. It is then projected onto the view's own axes by subtracting its
                        // rotation, so a rotated box still grows along its width and height.
                        float degrees = (float) Math.toDegrees(Math.atan2((double) (rawY - textArtView.touchStartY), (double) (rawX - textArtView.touchStartX)));
                        if (degrees < 0.0f) {
                            degrees += 360.0f;
                        }
                        int deltaX = rawX - textArtView.touchStartX;
                        int deltaY = rawY - textArtView.touchStartY;
                        int deltaYSquared = deltaY * deltaY;
                        double distance = Math.sqrt((double) (deltaX * deltaX + deltaYSquared));
                        int offsetX = (int) (Math.cos(Math.toRadians((double) (degrees - textArtView.self.getRotation()))) * distance);
                        int offsetY = (int) (Math.sin(Math.toRadians((double) (degrees - textArtView.self.getRotation()))) * distance);
                        // Size grows by twice the projected offset while the margin moves back by
                        // one offset, keeping the center fixed. Example: rotation 0, start
                        // 320x160, drag (30, 10) gives angle 18.4°, length 31.6 and offsets 30 and
                        // 10, so the box becomes 380x180 and both margins drop by their offsets.
                        int newWidth = (offsetX * 2) + textArtView.startWidth;
                        int newHeight = (offsetY * 2) + textArtView.startHeight;
                        // A side that would be 150 or less is not applied and keeps its previous
                        // size and margin; each axis is checked on its own.
                        if (newWidth > 150) {
                            layoutParams.width = newWidth;
                            layoutParams.leftMargin = (int) (textArtView.initialLeftMargin - ((float) offsetX));
                        }
                        if (newHeight > 150) {
                            layoutParams.height = newHeight;
                            layoutParams.topMargin = (int) (textArtView.initialTopMargin - ((float) offsetY));
                        }
                        textArtView.self.setLayoutParams(layoutParams);
                        textArtView.self.invalidate();
                        break;
                }
                // The text is refitted and redrawn after every event, not only after moves.
                textArtView.self.invalidate();
                textArtView.textView.resizeText();
                textArtView.textView.invalidate();
                textArtView.invalidate();
                // Returning true keeps the rest of the gesture coming to this handle.
                return true;
            case 1:
                TextArtView textArtView2 = (TextArtView) this.view;
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) textArtView2.self.getLayoutParams();
                // Coordinates are made relative to the parent layout so they share an origin with
                // the margins used to find the center.
                textArtView2.parentLayout = (RelativeLayout) textArtView2.getParent();
                int[] iArr = new int[2];
                textArtView2.parentLayout.getLocationOnScreen(iArr);
                int rawX2 = ((int) motionEvent.getRawX()) - iArr[0];
                int rawY2 = ((int) motionEvent.getRawY()) - iArr[1];
                switch (motionEvent.getAction()) {
                    case 0:
                        // ACTION_DOWN stores the starting rotation, the box center in parent
                        // coordinates, and the touch position relative to that center with y
                        // flipped so up is positive.
                        textArtView2.initialRotation = textArtView2.self.getRotation();
                        textArtView2.centerX = layoutParams2.leftMargin + (textArtView2.getWidth() / 2);
                        textArtView2.centerY = layoutParams2.topMargin + (textArtView2.getHeight() / 2);
                        textArtView2.touchStartX = rawX2 - textArtView2.centerX;
                        textArtView2.touchStartY = textArtView2.centerY - rawY2;
                        break;
                    case 2:
                        int i4 = textArtView2.centerY - rawY2;
                        // The rotation is the angle the finger sweeps around the center, start
                        // angle minus current angle with y up, so a clockwise drag is positive as
                        // setRotation expects. Example: start at (50, 0) relative to the center
                        // (0°), then move straight below it (-90°), giving 90. The int cast drops
                        // fractional degrees.
                        int degrees2 = (int) (Math.toDegrees(Math.atan2((double) textArtView2.touchStartY, (double) textArtView2.touchStartX)) - Math.toDegrees(Math.atan2((double) i4, (double) (rawX2 - textArtView2.centerX))));
                        // Layer type 2 is LAYER_TYPE_HARDWARE, set on every move before the
                        // rotation is applied.
                        textArtView2.self.setLayerType(2, (Paint) null);
                        // % 360 keeps the result within (-360, 360); a negative angle stays
                        // negative.
                        textArtView2.self.setRotation((((float) degrees2) + textArtView2.initialRotation) % 360.0f);
                        break;
                }
                textArtView2.self.invalidate();
                textArtView2.textView.invalidate();
                textArtView2.textView.resizeText();
                return true;
            default:
                // With no tool selected the event is not consumed, and the toast appears only once
                // until a touch with a tool selected resets toastShown.
                if (!Hill_ClrSplash_Screen.toolSelected) {
                    Hill_CustomClrSplashView currentView = (Hill_CustomClrSplashView) this.view;
                    if (!currentView.toastShown) {
                        currentView.toastShown = true;
                        Toast.makeText(this.context, "Select Tools from bottom", 0).show();
                    }
                } else {
                    Hill_CustomClrSplashView currentView2 = (Hill_CustomClrSplashView) this.view;
                    currentView2.toastShown = false;
                    currentView2.pointerCount = motionEvent.getPointerCount();
                    currentView2.currentPoint = new PointF(motionEvent.getX(), motionEvent.getY() - (0 * 3.0f));
                    // Maps the touch into bitmap space by undoing translation and scale, reading
                    // matrixValues in Matrix.getValues order: 0 scale x, 2 translate x, 4 scale y,
                    // 5 translate y. Skew and rotation are not undone. Example: scale 2, translate
                    // x 100 and touch x 300 give bitmapX 100.
                    currentView2.bitmapX = (currentView2.currentPoint.x - currentView2.matrixValues[2]) / currentView2.matrixValues[0];
                    currentView2.bitmapY = (currentView2.currentPoint.y - currentView2.matrixValues[5]) / currentView2.matrixValues[4];
                    switch (motionEvent.getAction()) {
                        case 0:
                            // On down the paint is set up for screen space: stroke width scaled by
                            // brushScale, and the shader placed with transformMatrix so the
                            // preview lines up with the image on screen. The cursor circle's
                            // radius is half that width.
                            currentView2.paint.setStrokeWidth(currentView2.brushSize * Hill_CustomClrSplashView.brushScale);
                            currentView2.paint.setMaskFilter((MaskFilter) null);
                            currentView2.paint.getShader().setLocalMatrix(currentView2.transformMatrix);
                            currentView2.lastPoint.set(currentView2.currentPoint);
                            currentView2.downPoint.set(currentView2.lastPoint);
                            currentView2.drawing = true;
                            currentView2.cursorPath.reset();
                            currentView2.cursorPath.moveTo(currentView2.currentPoint.x, currentView2.currentPoint.y);
                            currentView2.cursorPath.addCircle(currentView2.currentPoint.x, currentView2.currentPoint.y, (currentView2.brushSize * Hill_CustomClrSplashView.brushScale) / 2.0f, Path.Direction.CW);
                            // The stroke is tracked twice: bitmapPath in bitmap coordinates for
                            // committing, and screenPath in view coordinates.
                            currentView2.bitmapPath.moveTo(currentView2.bitmapX, currentView2.bitmapY);
                            currentView2.screenPath.moveTo(currentView2.currentPoint.x, currentView2.currentPoint.y);
                            break;
                        case 1:
                            int moveY = (int) Math.abs(currentView2.currentPoint.y - currentView2.downPoint.y);
                            // A touch that barely moved counts as a click
                            if (((int) Math.abs(currentView2.currentPoint.x - currentView2.downPoint.x)) < 3 && moveY < 3) {
                                currentView2.performClick();
                            }
                            // The stroke is committed in bitmap coordinates, so the paint goes
                            // back to the unscaled brushSize and an identity shader matrix before
                            // bitmapPath is drawn into canvas. All three paths are then reset for
                            // the next touch.
                            if (currentView2.drawing) {
                                currentView2.paint.setStrokeWidth(currentView2.brushSize);
                                currentView2.paint.setMaskFilter((MaskFilter) null);
                                currentView2.paint.getShader().setLocalMatrix(new Matrix());
                                currentView2.canvas.drawPath(currentView2.bitmapPath, currentView2.paint);
                            }
                            currentView2.cursorPath.reset();
                            currentView2.bitmapPath.reset();
                            currentView2.screenPath.reset();
                            currentView2.drawing = false;
                            break;
                        case 2:
                            // While drawing, the cursor circle follows the finger and both paths
                            // extend; otherwise the move pans the image.
                            if (currentView2.drawing) {
                                currentView2.cursorPath.reset();
                                currentView2.cursorPath.moveTo(currentView2.currentPoint.x, currentView2.currentPoint.y);
                                currentView2.cursorPath.addCircle(currentView2.currentPoint.x, currentView2.currentPoint.y, (currentView2.brushSize * Hill_CustomClrSplashView.brushScale) / 2.0f, Path.Direction.CW);
                                currentView2.bitmapPath.lineTo(currentView2.bitmapX, currentView2.bitmapY);
                                currentView2.screenPath.lineTo(currentView2.currentPoint.x, currentView2.currentPoint.y);
                            } else {
                                // Panning needs exactly one finger on both this and the previous
                                // event, so adding or lifting a finger does not make the image
                                // jump; lastPoint is updated either way.
                                if (currentView2.lastPointerCount == 1 && currentView2.pointerCount == 1) {
                                    currentView2.transformMatrix.postTranslate(currentView2.currentPoint.x - currentView2.lastPoint.x, currentView2.currentPoint.y - currentView2.lastPoint.y);
                                }
                                currentView2.lastPoint.set(currentView2.currentPoint);
                            }
                            break;
                    }
                    // Saved for the next event's finger-count check. The image matrix is reapplied
                    // and the event consumed on every event that reaches this point.
                    currentView2.lastPointerCount = currentView2.pointerCount;
                    currentView2.setImageMatrix(currentView2.transformMatrix);
                    currentView2.invalidate();
                    z = true;
                }
                return z;
        }
    }
}
