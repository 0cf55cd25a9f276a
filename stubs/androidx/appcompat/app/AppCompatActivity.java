// Stand-in for androidx AppCompatActivity: the back dispatcher and activity-result launchers, on android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;

public class AppCompatActivity extends Activity {
    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(this::finish);
    private final HashMap<Integer, ActivityResultCallback> resultCallbacks = new HashMap<>();
    // Result request codes run 0x100..0x3fff (then wrap); j6.f_2 uses 0x4000 and up for permissions.
    private static final int FIRST_CODE = 0x100, LAST_CODE = 0x3fff;
    private int nextRequestCode = FIRST_CODE;

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    /** Registers a result callback and returns the launcher that starts activities for it. */
    public ActivityResultLauncher registerForActivityResult(ActivityResultContracts.StartActivityForResult contract,
                                                            ActivityResultCallback callback) {
        int requestCode = nextRequestCode;
        nextRequestCode = requestCode == LAST_CODE ? FIRST_CODE : requestCode + 1;
        resultCallbacks.put(requestCode, callback);
        return new ActivityResultLauncher(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            callback.onActivityResult(new ActivityResult(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }
}
