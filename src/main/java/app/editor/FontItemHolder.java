/*
 * Holds the text label of one font row in a RecyclerView, looked up once from the row view when
 * the holder is built.
 */
package app.editor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallelin.hillphotobackgroundeditor.R;

public final class FontItemHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public FontItemHolder(View itemView) {
        super(itemView);
        label = (TextView) itemView.findViewById(R.id.ffont1);
    }
}
