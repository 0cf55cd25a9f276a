package app.editor;

import android.app.Activity;

import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_MyCreate_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_SecondEditing_Screen;

/**
 * Keeps a loaded interstitial in the interstitialAd field of the screen picked by type, with the
 * types of ScreenFieldResetTask (0 first editing, 2 creations, else second editing). A failed load leaves the field null.
 */
public final class InterstitialLoadCallback extends u3.b_2 {
    public final Activity activity;
    public final int type;

    public InterstitialLoadCallback(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void a(w1.b_2 error) {
        b(null);
    }

    @Override
    public final void b(u3.a_2 ad) {
        switch (type) {
            case 0:
                ((Hill_FirstEditing_Screen) activity).interstitialAd = ad;
                break;
            case 2:
                ((Hill_MyCreate_Screen) activity).interstitialAd = ad;
                break;
            default:
                ((Hill_SecondEditing_Screen) activity).interstitialAd = ad;
                break;
        }
    }
}
