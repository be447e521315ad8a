/*
 * On creation, asks Util to rescan media and post the scan notification, then shows a MyDialog
 * whose dismissal finishes this activity, so the activity stays open only as long as that dialog.
 */
package com.example.mediascan;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

/*************************************************************************
 * Util でスキャンと通知を行い、MyDialog を表示する。
 * ダイアログが閉じたら終了する。
 *************************************************************************/

public class MediaScannerDialogActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // スキャン
        Util.mediaScanner(this);
        // Notificationバーに通知を表示
        Util.notification(this);
        // notificationとの連携用ダイアログを表示
        MyDialog dialog = new MyDialog(this);
        // Dismissal, as from the dialog's OK button, is the only path here to finish().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // プログラム終了
                finish();
            }
        });
        dialog.show();
    }
}
