/*
 * Acts as an l7.s_2 callback whose D method clears the interstitialAd field of the activity given
 * at construction. The type chooses the screen class used for the cast: 0, 1, 2, or any other
 * value for Hill_SecondEditing_Screen. B and C do nothing.
 */
package app.editor;

import android.app.Activity;

import com.jallelin.hillphotobackgroundeditor.Hill_FirstEditing_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_First_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_MyCreate_Screen;
import com.jallelin.hillphotobackgroundeditor.Hill_SecondEditing_Screen;

public final class ScreenFieldResetTask extends l7.s_2 {
    public final int type;
    public final Activity activity;
    public ScreenFieldResetTask(Activity activity, int type) {
        super();
        this.type = type;

        this.activity = activity;
    }

    @Override
    public final void B() {
    }

    @Override // l7.s_2
    public final void C(w1.b_2 error) {
    }


    @Override // l7.s_2
    public final void D() {

        int screenType = type;
        Activity activity = this.activity;
        // A type that does not match the activity's class fails here with a ClassCastException.
        switch (screenType) {
            case 0: {
                Hill_FirstEditing_Screen screen = (Hill_FirstEditing_Screen) activity;
                screen.interstitialAd = null;
            }
            break;

            case 1: {
                Hill_First_Screen screen = (Hill_First_Screen) activity;
                screen.interstitialAd = null;
            }
            break;
            case 2: {
                Hill_MyCreate_Screen screen = (Hill_MyCreate_Screen) activity;
                screen.interstitialAd = null;
            }

            break;

            default: {
                Hill_SecondEditing_Screen screen = (Hill_SecondEditing_Screen) activity;
                screen.interstitialAd = null;
            }
            break;
        }
    }

}
