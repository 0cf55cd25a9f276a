/*
 * Receives the daily alarm set by Hill_Main_Screen.armReminder. It posts a reminder notification
 * whose tap opens Hill_Main_Screen, and then re-arms itself for 9:30 the next day. The alarm uses
 * the same request code 0, target class and FLAG_UPDATE_CURRENT as armReminder, so the re-armed
 * alarm replaces the one set from the home screen instead of adding a second.
 */
package com.jallelin.hillphotobackgroundeditor;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Random;

public class Hill_NotificationDisplay extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent resultIntent = new Intent(context, Hill_Main_Screen.class);
        // CLEAR_TOP brings an existing Hill_Main_Screen forward and removes the activities above
        // it, instead of stacking another copy.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent resultPendingIntent;
        // API 31 and above require an explicit mutability flag on a PendingIntent.
        if (Build.VERSION.SDK_INT >= 31) {
            resultPendingIntent = PendingIntent.getActivity
                    (context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getActivity
                    (context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        //Set sound of notification
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // A random id, so a new reminder normally does not replace an earlier one that is still
        // showing.
        int notifyID = new Random().nextInt();


        // Notification channels exist only from API 26. Creating the "default" channel again on
        // each alarm is allowed; the platform keeps the existing channel's importance.
        if (Build.VERSION.SDK_INT >= 26) {

            NotificationChannel mChannel = new NotificationChannel("default", "Reminders", NotificationManager.IMPORTANCE_DEFAULT);

            mChannel.setDescription("Daily reminder");
            mChannel.enableLights(true);
            notificationManager.createNotificationChannel(mChannel);

        }
        //set notification type
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default");
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        // Sets the icon, sound, audio attributes and time directly on the builder's Notification
        // object and fills the title and text through the length-limiting helper.
        Notification notification = mBuilder.mNotification;
        notification.icon = R.drawable.ic_notification_icon;
        mBuilder.mContentTitle = NotificationCompat.Builder.limitCharSequenceLength(context.getResources().getString(R.string.app_name));
        mBuilder.mContentText = NotificationCompat.Builder.limitCharSequenceLength("Create your gorgeous image using Hill Photo Background Edit app.");
        notification.sound = alarmSound;
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        notification.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        mBuilder.setStyle(new NotificationCompat.BigTextStyle());
        // The priority takes effect only below API 26; from 26, the channel importance applies
        // instead.
        mBuilder.mPriority = Notification.PRIORITY_HIGH;
        mBuilder.setAutoCancel(true);
        notification.when = System.currentTimeMillis();
        mBuilder.mContentIntent = resultPendingIntent;

        // build notification
        notificationManager.notify(notifyID, mBuilder.build());

        //Create a new calendar.
        Calendar calendar = Calendar.getInstance();

        //Set the desired hour in 24 hour format.
        calendar.set(Calendar.HOUR_OF_DAY, 9);

        //Set the minute in 60 minute format.
        calendar.set(Calendar.MINUTE, 30);

        //Set the seconds in 60 second format.
        calendar.set(Calendar.SECOND, 0);

        // The same target and request code as armReminder, so this PendingIntent matches the
        // existing alarm.
        Intent alarmintent = new Intent(context, Hill_NotificationDisplay.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, alarmintent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, alarmintent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // one day=86400000 ms
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 9:30 today plus 86,400,000 ms gives 9:30 the next day, whatever time today the alarm
        // fires. For example, a delivery at 9:31 re-arms for 9:30 tomorrow.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 86400000L, pendingIntent);
    }
}
