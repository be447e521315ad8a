/*
 * Launches one activity of the app the way the home screen would and prints what it left behind.
 * launch looks up the package's MAIN/LAUNCHER activities through the package manager and builds
 * the one whose class matches, so an activity with no launcher entry fails instead of starting.
 * start picks the activity from the activity system property and launches it. It then prints every
 * recorded broadcast, notification 0's ticker and title, and the checkbox and button of the latest
 * dialog, or of the activity window when there is no dialog.
 */
package com.example.mediascan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.fenrezo.mediascannerrunner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric, Android's stand-in here, through its launcher entry, and prints
 * what it did: mvn -q test -Dtest=Launch [-Dactivity=MediaScannerDialogActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /** Starts the manifest's MAIN/LAUNCHER entry for the given activity, as a user's tap does. */
    static <T extends Activity> T launch(Class<T> type) {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Only entries in this package that declare both MAIN and LAUNCHER come back, so the match
        // below is against declared launcher activities.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            if (info.activityInfo.name.equals(type.getName())) {
                Intent intent = new Intent(main).setClassName(context, info.activityInfo.name);
                // setup() runs the activity through create, start and resume, so whatever its
                // onCreate does, such as broadcasting and notifying, has already happened when
                // this returns.
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError(type.getName() + " has no launcher entry");
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "MediaScannerSampleActivity");
        Activity activity = launch(Class.forName("com.example.mediascan." + name).asSubclass(Activity.class));
        for (Intent sent : shadowOf(activity.getApplication()).getBroadcastIntents()) {
            System.out.println("broadcast: " + sent.getAction() + " " + sent.getData());
        }
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        System.out.println("notification 0: " + notification.tickerText + " / "
                + notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // MediaScannerDialogActivity shows its views in a dialog, while the sample activity keeps
        // them in its own window; both use checkBox1 and button1.
        View screen = (dialog != null ? dialog.getWindow() : activity.getWindow()).getDecorView();
        CheckBox box = screen.findViewById(R.id.checkBox1);
        System.out.println((dialog != null ? "MyDialog" : name) + ": [" + (box.isChecked() ? "x" : " ") + "] "
                + box.getText() + "  [" + ((Button) screen.findViewById(R.id.button1)).getText() + "]");
    }
}
