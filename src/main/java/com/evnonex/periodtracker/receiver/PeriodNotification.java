/*
 * Posts a period reminder whose text comes from the PERIOD_MSG_TEXT extra of the received
 * broadcast, and whose tap opens CrossPromoMainActivity. onReceive must create the builder field
 * first, because notifyTheUser configures that shared builder. notifyTheUser in turn registers the
 * channel before posting, so the builder's channel id exists on Android 8 and later.
 */
package com.evnonex.periodtracker.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.evnonex.periodtracker.R;
import com.evnonex.periodtracker.activity.CrossPromoMainActivity;

import java.util.Date;

public class PeriodNotification extends BroadcastReceiver {

    NotificationCompat.Builder notification;

    private final String CHANNEL_ID = "period_notification";
    private Date date1;

    @Override
    public void onReceive(Context context, Intent intent) {

        notification = new NotificationCompat.Builder(context,CHANNEL_ID);
        notifyTheUser(intent,context);
    }


    public void notifyTheUser(final Intent intent, Context context){
        createNotificationChannel(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.setSmallIcon(R.mipmap.ic_notification_icon);
        }
        else
        {
            notification.setSmallIcon(R.mipmap.ic_notification_icon);
        }

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);


      Intent myIntent = new Intent(context, CrossPromoMainActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 3 with FLAG_UPDATE_CURRENT keeps one pending intent that each reminder
        // refreshes. The intent's flags start the activity in a new task with that task's earlier
        // activities cleared.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 3, myIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        String msgText = intent.getExtras().getString("PERIOD_MSG_TEXT");
        notification.setTicker("Periods Log");
        notification.setWhen(System.currentTimeMillis());
        // The pattern starts with a delay: wait 1000 ms, then vibrate for 1000 ms.
        notification.setVibrate(new long[ ]{ 1000,1000});
        notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notification.setContentTitle("Period logs ");
        notification.setContentText(msgText);
        notification.setContentIntent(pendingIntent);
        notification.setAutoCancel(true);
        // The fixed id 2 means a new reminder replaces any earlier one still showing rather than
        // stacking beside it.
        notificationManager.notify(2,notification.build());

    }
    private void createNotificationChannel(Context mContext) {

        // Channels exist only from Android 8. Creating one with an id that already exists does not
        // reset settings the user has changed, so this runs on every broadcast without resetting
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Reminder Notification", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setDescription("Include all the notifications");

            NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

}
