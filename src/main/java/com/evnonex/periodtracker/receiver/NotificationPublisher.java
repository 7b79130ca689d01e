/*
 * Turns a broadcast into a notification. The intent's extras give the notification id and its
 * text, a short toast shows both, and a notification with that text is then posted under that id.
 */
package com.evnonex.periodtracker.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.evnonex.periodtracker.R;

public class NotificationPublisher extends BroadcastReceiver {

    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION = "notification";


    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundleExtra = intent.getExtras();
        // The extras bundle must be present. A missing id reads as 0 and a missing value as null,
        // and reusing an id replaces the notification already shown with it.
        int id = bundleExtra.getInt("id");
        String val = bundleExtra.getString("value");
        Toast.makeText(context,"id: "+id+"  val:"+val,Toast.LENGTH_SHORT).show();

        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // FLAG_UPDATE_CURRENT makes later calls with request code 0 update the same pending intent
        // instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentText(val);
        builder.setSmallIcon(R.mipmap.ic_notification_icon);
        builder.setContentIntent(pendingIntent);

        builder.setAutoCancel(true);

        builder.build();

        notificationManager.notify(id, builder.getNotification());

    }
}
