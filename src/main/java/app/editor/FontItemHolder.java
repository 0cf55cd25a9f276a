package app.editor;

import android.view.View;
import android.widget.TextView;

import com.jallelin.hillphotobackgroundeditor.R;

import k1.e1_2;

/**
 * Holder for one font row; label is drawn in that row's typeface.
 */
public final class FontItemHolder extends e1_2 {
    public final TextView label;

    public FontItemHolder(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.ffont1);
    }
}
