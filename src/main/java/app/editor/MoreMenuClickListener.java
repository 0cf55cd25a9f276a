/*
 * Dismisses the popup first, then builds the store address from the package name and starts one
 * activity chosen by code. Any code besides 0 and 1 opens the privacy screen.
 */
package app.editor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jallelin.hillphotobackgroundeditor.Hill_Main_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_Privacy_Screen;
import com.jallelin.hillphotobackgroundeditor.R;

/**
 * Rows of the home screen's more menu: 0 shares the app, 1 opens its store page, 2 the privacy
 * policy. The popup closes after each.
 */
public final class MoreMenuClickListener implements View.OnClickListener {
    public final Hill_Main_Screen screen;
    public final int code;

    public MoreMenuClickListener(Hill_Main_Screen screen, int code) {
        this.screen = screen;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        screen.moreMenuPopup.dismiss();
        // The listing address is built from the running package name, so it follows whatever
        // application id is installed.
        String storeLink = "http://play.google.com/store/apps/details?id=" + screen.getPackageName();
        switch (code) {
            case 0:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Edit your photo backgrounds with " + screen.getString(R.string.app_name) + ": " + storeLink);
                // A chooser lets the user pick the app to share with each time.
                screen.startActivity(Intent.createChooser(share, "Share via"));
                return;
            case 1:
                // ACTION_VIEW on the address opens it in whichever app handles that link.
                screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
                return;
            default:
                screen.startActivity(new Intent(screen, Hill_Privacy_Screen.class));
        }
    }
}
