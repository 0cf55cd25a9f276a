/*
 * Caches the views of one grid cell so the adapter can reuse them through the cell view's tag.
 */
package app.editor;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class GridItemHolder {
    public ImageView imageView;
    public RelativeLayout checkBoxLayout;
    public CheckBox checkBox;
    public RelativeLayout itemLayout;
}
