/*
 * Builds a movable text sticker for Hill_FirstEditing_Screen: a resizable text view framed by
 * close, rotate, zoom and edit handles and an outline ring, all inflated from one layout. The
 * constructor wires the handles to listeners, and EditTouchListener resizes or rotates the sticker
 * through the public gesture fields declared here. hideControls hides the frame so only the text
 * remains. The other methods store and return the color, font position and text chosen for the
 * sticker.
 */
package app.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;
import com.jallelin.hillphotobackgroundeditor.R;
import com.jallelin.hillphotobackgroundeditor.Text_sticker.ResizeTextView;
import app.text.TextStyle;

public final class TextArtView extends RelativeLayout {

    /**
     * Reference to this view, read by the listeners through their TextArtView handle.
     */
    public final TextArtView self;
    public final Context context;
    public final ResizeTextView textView;
    public final ImageView closeButton;
    public final ImageView rotateButton;
    public final ImageView zoomButton;
    public final ImageView outlineRing;
    public final ImageView editButton;
    public final Hill_FirstEditing_Screen screen;
    /**
     * Always 1.0; setColorText copies it into the text view's textScale.
     */
    public final float scale;
    public int textColor;
    /**
     * These touch, center, start-size, margin and rotation fields hold gesture state that
     * EditTouchListener writes on ACTION_DOWN and reads on later moves.
     */
    public int touchStartX;
    public int touchStartY;
    public int centerX;
    public int centerY;
    public int startWidth;
    public int startHeight;
    public float initialLeftMargin;
    public float initialTopMargin;
    /**
     * Only set and returned through their setters and getters; nothing in this class interprets
     * them.
     */
    public int colorPosition;
    public int fontStylePosition;
    public float initialRotation;
    /**
     * Assigned from getParent() by the rotate gesture, so it stays null until the first rotate
     * touch.
     */
    public RelativeLayout parentLayout;

    public static final int DEFAULT_TEXT_MODE = 0;

    /**
     * Both arguments are the editing screen: screen is handed to the listeners, and context
     * inflates the layout.
     */
    public TextArtView(Hill_FirstEditing_Screen screen, Hill_FirstEditing_Screen context) {
        super(context);
        this.screen = screen;
        this.scale = 1.0f;
        this.textColor = Color.BLACK;
        this.context = context;
        this.self = this;
        this.touchStartX = 0;
        this.touchStartY = 0;
        this.centerX = 0;
        this.centerY = 0;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can reach them.
        layoutInflater.inflate(R.layout.text_art, this, true);
        // Starting size is 320x160 pixels; the resize gesture never shrinks either side to 150 or
        // below.
        setLayoutParams(new RelativeLayout.LayoutParams(320, 160));

        textView = (ResizeTextView) findViewById(R.id.textviewart);
        textView.setText("Double Tap To Enter Text");
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        textView.setEnableSizeCache(true);
        textView.setTextSize(900f);

        closeButton = (ImageView) findViewById(R.id.close);
        rotateButton = (ImageView) findViewById(R.id.rotate);
        zoomButton = (ImageView) findViewById(R.id.zoom);
        outlineRing = (ImageView) findViewById(R.id.outring);
        editButton = (ImageView) findViewById(R.id.edit_text);

        textView.setOnEditorActionListener(new EditorActionListener());
        textView.setOnTouchListener(new TextTouchListener(this));
        // The zoom and rotate handles share EditTouchListener, told apart by modes 0 and 1; close
        // and edit share StickerClickListener with modes 1 and 2.
        zoomButton.setOnTouchListener(new EditTouchListener(this, screen, 0));
        rotateButton.setOnTouchListener(new EditTouchListener(this, screen, 1));
        closeButton.setOnClickListener(new StickerClickListener(this, screen, 1));
        editButton.setOnClickListener(new StickerClickListener(this, screen, 2));
    }

    public final void hideControls() {
        // Close becomes GONE and takes no space, while the other handles become INVISIBLE and keep
        // theirs. The text view is also made unfocusable and unclickable, with its cursor hidden.
        closeButton.setVisibility(View.GONE);
        rotateButton.setVisibility(View.INVISIBLE);
        zoomButton.setVisibility(View.INVISIBLE);
        outlineRing.setVisibility(View.INVISIBLE);
        editButton.setVisibility(View.INVISIBLE);
        textView.setFocusable(false);
        textView.setFocusableInTouchMode(false);
        textView.setClickable(false);
        textView.setSelected(false);
        textView.setCursorVisible(false);
    }

    public int getColorposition() {
        return colorPosition;
    }

    public int getCurrentTextColor() {
        return textView.getCurrentTextColor();
    }

    public int getfontstyleposition() {
        return fontStylePosition;
    }

    public String getstring() {
        return textView.getText().toString();
    }

    /**
     * Before applying the color, zeroes the outline width, shadow radius and shadow color and sets
     * a new TextStyle; the text is then refitted and redrawn.
     */
    public void setColorText(int textColor) {
        this.textColor = textColor;
        textView.outlineWidth = 0;
        textView.shadowRadius = 0;
        textView.shadowColor = 0;
        Paint.Join join = Paint.Join.MITER;
        textView.textScale = scale;
        textView.textStyle = new TextStyle(0, 13);
        textView.invalidate();
        self.invalidate();
        textView.invalidate();
        textView.resizeText();
        self.invalidate();
        textView.setTextColor(this.textColor);
    }

    public void setColorposition(int colorPosition) {
        this.colorPosition = colorPosition;
    }

    public void setfontstyleposition(int fontStylePosition) {
        this.fontStylePosition = fontStylePosition;
    }

    public void setnum(int i) {
        // The number is stored as the text view's tag, boxed as an Integer.
        textView.setTag(i);
    }

    public void setstring(String s) {
        textView.setText(s);
    }
}
