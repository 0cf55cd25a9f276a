package app.text;

/**
 * A text style: its style flags (Typeface style) and an id.
 */
public final class TextStyle {
    public final int style;
    public final int id;

    public TextStyle(int style, int id) {
        this.style = style;
        this.id = id;
    }
}
