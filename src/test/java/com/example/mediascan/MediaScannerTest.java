/*
 * Checks under Robolectric how both launcher activities behave. On launch each sends a scan
 * broadcast and posts notification 0, and preloads its checkbox from the stored notification flag.
 * Its OK button saves the box, and cancels the notification only when the box is checked. The
 * helpers read state straight from the shadowed NotificationManager, the recorded broadcasts and
 * the MediaScannerSetting preferences, and assertScannedAndNotified also taps the notification to
 * check where it leads. Every test starts its activity through Launch.launch, so each one also
 * proves that a launcher entry exists.
 */
package com.example.mediascan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Window;
import android.widget.CheckBox;

import com.fenrezo.mediascannerrunner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MediaScannerTest {
    private final Application context = RuntimeEnvironment.getApplication();

    private Notification notification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null once notification 0 has been cancelled, which the OK tests rely on.
        return shadowOf(manager).getNotification(0);
    }

    private void save(boolean value) {
        context.getSharedPreferences("MediaScannerSetting", Context.MODE_PRIVATE).edit().putBoolean("notification", value).commit();
    }

    private boolean saved() {
        // An absent key reads as false, so with nothing stored the box starts unchecked, as the
        // first test expects.
        return context.getSharedPreferences("MediaScannerSetting", Context.MODE_PRIVATE).getBoolean("notification", false);
    }

    /**
     * The rescan of the external storage root was broadcast and notification 0 posted; taps it and
     * returns the intent that the tap started, which opens MediaScannerSampleActivity.
     */
    private Intent assertScannedAndNotified() throws Exception {
        // Index 0 is the first broadcast the app sent, which is the scan issued during onCreate; a
        // second launch appends another.
        Intent scan = shadowOf(context).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_MOUNTED, scan.getAction());
        assertEquals(Uri.parse("file://" + Environment.getExternalStorageDirectory()), scan.getData());
        Notification notification = notification();
        assertEquals(R.drawable.ic_launcher, notification.icon);
        assertEquals("Mediascanning..", notification.tickerText);
        assertEquals("ギャラリー更新", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Sending the content PendingIntent records an activity start, which
        // getNextStartedActivity then hands back.
        notification.contentIntent.send();
        Intent tap = shadowOf(context).getNextStartedActivity();
        assertEquals(MediaScannerSampleActivity.class.getName(), tap.getComponent().getClassName());
        return tap;
    }

    private static CheckBox box(Activity activity) {
        return (CheckBox) activity.findViewById(R.id.checkBox1);
    }

    @Test
    public void launchScansNotifiesAndShowsTheBoxUncheckedWhenNothingIsSaved() throws Exception {
        MediaScannerSampleActivity activity = Launch.launch(MediaScannerSampleActivity.class);
        assertScannedAndNotified();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertFalse(box(activity).isChecked());
    }

    @Test
    public void okWithTheBoxCheckedCancelsTheNotificationSavesAndFinishes() {
        MediaScannerSampleActivity activity = Launch.launch(MediaScannerSampleActivity.class);
        box(activity).setChecked(true);
        activity.findViewById(R.id.button1).performClick();
        assertNull(notification());
        assertTrue(saved());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okWithTheBoxUncheckedKeepsTheNotificationSavesAndFinishes() {
        // Storing true first makes the box start checked, so unchecking it tests that OK writes
        // false and leaves notification 0 in place.
        save(true);
        MediaScannerSampleActivity activity = Launch.launch(MediaScannerSampleActivity.class);
        box(activity).setChecked(false);
        activity.findViewById(R.id.button1).performClick();
        assertNotNull(notification());
        assertFalse(saved());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOnTheNotificationOpensTheActivityAgainWithTheSavedBox() throws Exception {
        save(true);
        Launch.launch(MediaScannerSampleActivity.class);
        Intent tap = assertScannedAndNotified();
        // Building from the tap intent reproduces opening the notification, and this activity's
        // onCreate scans again.
        Activity again = Robolectric.buildActivity(MediaScannerSampleActivity.class, tap).setup().get();
        // One scan from the first launch plus one from the reopened activity gives 2.
        assertEquals(2, shadowOf(context).getBroadcastIntents().size());
        assertTrue(box(again).isChecked());
    }

    @Test
    public void dialogActivityScansAndNotifiesThroughUtilAndItsDialogOkFinishesIt() throws Exception {
        save(false);
        MediaScannerDialogActivity activity = Launch.launch(MediaScannerDialogActivity.class);
        assertScannedAndNotified();
        // The dialog activity shows its views in MyDialog, so the box and button are looked up in
        // the dialog rather than in the activity.
        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CheckBox box = (CheckBox) dialog.findViewById(R.id.checkBox1);
        assertFalse(box.isChecked());
        box.setChecked(true);
        dialog.findViewById(R.id.button1).performClick();
        assertNull(notification());
        assertTrue(saved());
        assertFalse(dialog.isShowing());
        // The dismiss listener that calls finish() arrives as a message on the main looper, so
        // isFinishing stays false until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogOkWithTheBoxUncheckedKeepsTheNotificationAndSaves() {
        save(true);
        Launch.launch(MediaScannerDialogActivity.class);
        MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
        CheckBox box = (CheckBox) dialog.findViewById(R.id.checkBox1);
        // A stored true is loaded into the dialog's box just as it is into the sample activity's
        // box.
        assertTrue(box.isChecked());
        box.setChecked(false);
        dialog.findViewById(R.id.button1).performClick();
        assertNotNull(notification());
        assertFalse(saved());
    }
}
