// Stand-in for the compat notification big-text style: the framework's Notification.BigTextStyle (shows the text in full).
package z;

import android.app.Notification;

public class q_2 {
    Notification.Style a() {
        return new Notification.BigTextStyle();
    }
}
