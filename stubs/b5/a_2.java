// Stand-in for the compat notification-channel helpers: the framework's NotificationChannel "default".
package b5;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class a_2 {
    public static NotificationChannel d() {
        return new NotificationChannel("default", "Reminders", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void o(NotificationChannel channel) {
        channel.setDescription("Daily reminder");
        channel.enableLights(true);
    }
}
