// Stand-in for the app-compat alert dialog: the framework's AlertDialog with the caller's theme.
package g;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class j_2 extends AlertDialog {
    public j_2(Context context, int theme) {
        super(context, theme);
    }

    public View i(int id) {
        return findViewById(id);
    }

    public Button j(int which) {
        return getButton(which);
    }
}
