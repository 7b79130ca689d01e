/*
 * Robolectric tests of smaller pieces, one each. They cover the period reminder receiver, the
 * publish and dismiss receivers, the job service's manifest entry and return values, the Caldroid
 * date dialog, the outlined text view, Library's preference writes, MyAdapter's binding and the
 * leap-year helper. Broadcasts are sent to explicit receiver classes and delivered by idling the
 * main looper. Notifications are read back by id from the shadow NotificationManager.
 */
package com.evnonex.periodtracker;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evnonex.periodtracker.activity.CrossPromoMainActivity;
import com.evnonex.periodtracker.adapter.MyAdapter;
import com.evnonex.periodtracker.fcm.MyJobService;
import com.evnonex.periodtracker.pojo.LaunchDataModel;
import com.evnonex.periodtracker.receiver.DismissNotificationReceiver;
import com.evnonex.periodtracker.receiver.NotificationPublisher;
import com.evnonex.periodtracker.receiver.PeriodNotification;
import com.evnonex.periodtracker.utils.OutlinedTextView;
import com.evnonex.periodtracker.utils.Library;
import com.firebase.jobdispatcher.JobParameters;
import com.roomorama.caldroid.CaldroidFragment;
import com.syranix.MyDialogFragment;
import com.syranix.MyPeriodCalendar;
import com.syranix.PeriodTrackerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PiecesTest {
    /**
     * The test application is shared by every test here; receivers, services and preferences all
     * go through it.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void periodReminderPostsANotificationThatOpensTheLauncher() {
        // The intent names its class, so only PeriodNotification receives it. Its text extra uses
        // the same key that PeriodLogsActivity.scheduleReminder puts.
        context.sendBroadcast(new Intent(context, PeriodNotification.class)
                .putExtra("PERIOD_MSG_TEXT", "Your period is expected"));
        shadowOf(getMainLooper()).idle();
        // The receiver is expected to post under id 2; the lookup uses exactly that id.
        Notification notification = shadowOf(notifications).getNotification(2);
        assertEquals("period_notification", notification.getChannelId());
        // The title is matched exactly, trailing space included.
        assertEquals("Period logs ", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your period is expected", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the reminder opens the launcher screen, as read from the saved intent of the
        // content PendingIntent.
        assertEquals(CrossPromoMainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void publisherPostsAndDismissReceiverCancels() {
        // The publisher takes its notification id from the 'id' extra and its text from 'value'.
        // It shows both in a toast and posts under that id.
        context.sendBroadcast(new Intent(context, NotificationPublisher.class).putExtra("id", 7).putExtra("value", "Drink water"));
        shadowOf(getMainLooper()).idle();
        assertEquals("id: 7  val:Drink water", ShadowToast.getTextOfLatestToast());
        assertEquals("Drink water", shadowOf(notifications).getNotification(7).extras.getString(Notification.EXTRA_TEXT));

        // The dismiss receiver cancels the id given in NOTIFICATION_ID. With zero notifications
        // left, the one posted above was removed.
        context.sendBroadcast(new Intent(context, DismissNotificationReceiver.class).putExtra("NOTIFICATION_ID", 7));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void jobServiceIsTheDispatchersAndFinishesAtOnce() {
        // Resolving the dispatcher's execute action within this package checks that the manifest
        // declares MyJobService for it.
        Intent execute = new Intent("com.firebase.jobdispatcher.ACTION_EXECUTE").setPackage(context.getPackageName());
        assertEquals(MyJobService.class.getName(),
                context.getPackageManager().resolveService(execute, 0).serviceInfo.name);
        MyJobService service = Robolectric.setupService(MyJobService.class);
        JobParameters job = new JobParameters() {
        };
        // In Firebase JobDispatcher, false from onStartJob means no work is still running, and
        // false from onStopJob asks for no retry.
        assertFalse(service.onStartJob(job));
        assertFalse(service.onStopJob(job));
    }

    @Test
    public void dialogFragmentShowsThePickedDate() throws Exception {
        CrossPromoMainActivity activity = Robolectric.buildActivity(CrossPromoMainActivity.class).setup().get();
        // The dialog is shown through a fragment transaction, so the looper is idled before the
        // fragment is looked up by its tag.
        MyDialogFragment.newInstance().show(activity.getSupportFragmentManager(), "dialog");
        shadowOf(getMainLooper()).idle();
        CaldroidFragment dialog = (CaldroidFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CALDROID_DIALOG_FRAGMENT");
        // The listener is called directly with the date in place of a tap. The view argument is
        // null, and the toast is still produced.
        dialog.getCaldroidListener().onSelectDate(new SimpleDateFormat("MMM dd, yyyy").parse("Nov 28, 2026"), null);
        // The toast puts the day before the month, unlike the app's stored pattern.
        assertEquals("28 Nov 2026", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void outlinedTextViewKeepsItsColourAndStyle() {
        OutlinedTextView textView = new OutlinedTextView(context);
        textView.setText("12");
        textView.setTextColor(Color.RED);
        // Drawing onto a 100 x 100 bitmap runs both passes. The stroke pass sets black and STROKE,
        // so these checks prove the colour and style are put back.
        textView.onDraw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(Color.RED, textView.getCurrentTextColor());
        assertEquals(Paint.Style.FILL, textView.getPaint().getStyle());
    }

    @Test
    public void librarySavesIntoTheDefaultPreferences() {
        // Library writes into the default SharedPreferences under keys that PeriodTrackerHelper
        // reads, so values saved one way are seen the other.
        new Library().saveString("runningDate", "Nov 28, 2026", context);
        new Library().saveInt("cycleLength", 30, context);
        PeriodTrackerHelper helper = new PeriodTrackerHelper(context);
        assertEquals("Nov 28, 2026", helper.getRunningDate());
        assertEquals(30, helper.getCycleLength());
    }

    @Test
    public void myAdapterBindsEachAppsName() {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.Adapter adapter = new MyAdapter(context, new ArrayList<>(Arrays.asList(
                new LaunchDataModel("Yoga Workout", "android.resource://com.evnonex.periodtracker/drawable/yoga"),
                new LaunchDataModel("Aerobics Exercise", "android.resource://com.evnonex.periodtracker/drawable/aerobics"))));
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 0);
        // Binding position 1 rather than 0 checks that a row takes the name at its own position.
        adapter.bindViewHolder(row, 1);
        assertEquals("Aerobics Exercise", AppStartTest.text(row.itemView, R.id.tv1));
    }

    @Test
    public void leapYearsGiveMinusOne() {
        MyPeriodCalendar calendar = new MyPeriodCalendar();
        // 2000 is divisible by 400 and 2024 by 4, so both are leap years and give -1. 1900 is a
        // century year not divisible by 400 and 2023 is not divisible by 4, so both give 0.
        assertEquals(-1, calendar.getValueFromLeapYr(2000));
        assertEquals(-1, calendar.getValueFromLeapYr(2024));
        assertEquals(0, calendar.getValueFromLeapYr(1900));
        assertEquals(0, calendar.getValueFromLeapYr(2023));
    }
}
