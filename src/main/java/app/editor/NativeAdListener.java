package app.editor;

/**
 * Listener of the home screen's native ad loader; a failed load needs nothing, the strip stays empty.
 */
public final class NativeAdListener extends j3.b_2 {
}
