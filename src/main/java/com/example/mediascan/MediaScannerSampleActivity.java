/*
 * Refreshes the media store and offers a switch for the status-bar notice. onCreate hides the
 * title bar, shows a dialog-styled layout, broadcasts a media-mounted intent for the external
 * storage root, restores the checkbox from saved preferences, and posts notification id 0.
 * onClickOkButton cancels that notification if the box is checked, saves the box state and
 * finishes. The checkbox field is assigned in onCreate and read by the handler, so the handler
 * relies on onCreate having run first.
 */
package com.example.mediascan;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import com.fenrezo.mediascannerrunner.R;

/*************************************************************************
 * 指定したフォルダー配下を Media Scanning する(画像はギャラリーに表示される)。
 * target は ExternalStorage。
 *************************************************************************/

public class MediaScannerSampleActivity extends Activity {
	// チェックボックス
	CheckBox checkBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature request just below must come before setContentView, or the framework
        // rejects it, so these steps keep their order.
        super.onCreate(savedInstanceState);
        // タイトルの非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // xmlファイルからレイアウトを設定
        setContentView(R.layout.main_theme_dialog);
        // スキャン
        mediaScanner();
        // notificationとの連携用checkboxを表示
        checkBox = (CheckBox) findViewById(R.id.checkBox1);
        // Same preferences file and key as MyDialog, so a choice saved by either screen is read by
        // both; on first run the key is absent and the box starts unchecked.
        SharedPreferences prefs = getSharedPreferences("MediaScannerSetting", Activity.MODE_PRIVATE);
        checkBox.setChecked(prefs.getBoolean("notification", false));
        // Notificationバーに通知を表示
        NotificationManager NotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = new Notification(R.drawable.ic_launcher, "Mediascanning..", System.currentTimeMillis());
        // Request code and flags are 0; tapping the notice starts this activity again, which scans
        // once more and reposts the notice.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, new Intent(this, MediaScannerSampleActivity.class), 0);
        notification.setLatestEventInfo(this, "ギャラリー更新", null, pIntent);
        // Id 0 is the one cancel(0) uses; posting again under id 0 replaces the shown notice
        // instead of adding a second.
        NotifyMgr.notify(0, notification);
    }

    /**
     * メディアスキャナーを実行
     * @exception なし
     */
    private void mediaScanner(){
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

    // ポップアップのボタン押下
    // @exception -
    public void onClickOkButton(View v) {
        // notificationバーも消すなら
        if(checkBox.isChecked()){
            // Notification削除(OK)
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Only a checked box removes the notice; unchecked, it stays in the bar after the
            // activity closes.
            notificationManager.cancel(0);
        }

        // 現在のnotificationの設定を保存
        SharedPreferences prefs = getSharedPreferences("MediaScannerSetting", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("notification", checkBox.isChecked());
        // commit writes synchronously, so the value is stored before finish and the next onCreate
        // reads it back.
        editor.commit();

        // プログラム終了
        finish();
    }

}
