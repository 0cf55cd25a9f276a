// Stand-in for the compat notification builder: collects fields, a() builds a framework Notification on the channel.
package z;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class s_2 {
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    /** Icon, sound, audio attributes and time are set on this directly. */
    public final Notification p = new Notification();
    /** Title. */
    public CharSequence e;
    /** Text. */
    public CharSequence f;
    /** Content intent. */
    public PendingIntent g;
    /** Priority. */
    public int i;
    private final Context context;
    private final String channelId;
    private Bitmap largeIcon;
    private q_2 style;
    private boolean autoCancel;

    public s_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        p.when = System.currentTimeMillis();
    }

    /** The text, cut to the longest a notification keeps. */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > MAX_TEXT_LENGTH) {
            return text.subSequence(0, MAX_TEXT_LENGTH);
        }
        return text;
    }

    public s_2 d(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    public s_2 e(q_2 style) {
        this.style = style;
        return this;
    }

    /** Auto-cancel on tap. */
    public s_2 c() {
        autoCancel = true;
        return this;
    }

    public Notification a() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(p.icon)
                .setWhen(p.when)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setLargeIcon(largeIcon)
                .setPriority(i)
                .setAutoCancel(autoCancel)
                .setSound(p.sound, p.audioAttributes);
        if (style != null) {
            builder.setStyle(style.a());
        }
        return builder.build();
    }
}
