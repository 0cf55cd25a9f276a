package launcher;

import android.content.Intent;

/**
 * Starts a screen for its result and hands that result to the callback given with the intent.
 */
public final class ActivityLauncher {
    public final g.m_2 activity;
    public final b6.u_2 contract;

    public ActivityLauncher(g.m_2 activity, b6.u_2 contract) {
        this.activity = activity;
        this.contract = contract;
    }

    public final void d(Intent intent, d.c_2 callback) {
        activity.j(callback, contract).a(intent);
    }
}
