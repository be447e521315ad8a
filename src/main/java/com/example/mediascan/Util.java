/*
 * Static helpers for the two steps the activity does inline, with no shared state. mediaScanner
 * broadcasts a media-mounted intent for the external storage root, and notification posts the
 * scanning notice under id 0. The caller supplies the Context.
 */
package com.example.mediascan;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.fenrezo.mediascannerrunner.R;

/*************************************************************************
 *  指定したフォルダー配下を Media Scanning する(画像はギャラリーに表示される)。
 *  target は ExternalStorage。
 *************************************************************************/

public class Util {
    /**
     * メディアスキャナーを実行
     * @param context Context
     * @exception なし
     */
    public static void mediaScanner(Context context){
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

    /**
     * 処理中を示す通知をだす
     * @param context Context
     * @exception なし
     */
    public static void notification(Context context){
        NotificationManager NotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.ic_launcher, "Mediascanning..", System.currentTimeMillis());
        // Tapping opens MediaScannerSampleActivity, whose onCreate scans again.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, new Intent(context, MediaScannerSampleActivity.class), 0);
        notification.setLatestEventInfo(context, "ギャラリー更新", null, pIntent);
        // Id 0 matches the cancel(0) calls, so those remove this notice.
        NotifyMgr.notify(0, notification);
    }
}
