package launcher;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Starts a screen for its result and hands that result to the callback given with the intent.
 */
public final class ActivityLauncher {
    public final AppCompatActivity activity;
    public final ActivityResultContracts.StartActivityForResult contract;

    public ActivityLauncher(AppCompatActivity activity, ActivityResultContracts.StartActivityForResult contract) {
        this.activity = activity;
        this.contract = contract;
    }

    public final void launch(Intent intent, ActivityResultCallback callback) {
        activity.registerForActivityResult(contract, callback).launch(intent);
    }
}
