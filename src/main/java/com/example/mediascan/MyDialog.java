/*
 * Dialog with the same OK behaviour as the activity but no scan or notice of its own. The
 * constructor loads the dialog layout, restores the checkbox from the shared preferences and wires
 * the button. A click runs onClickOkButton, which cancels notification id 0 when the box is
 * checked and stores its state, and then dismisses the dialog.
 */
package com.example.mediascan;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.fenrezo.mediascannerrunner.R;

/*************************************************************************
* ダイアログクラス
*************************************************************************/

public class MyDialog extends Dialog {
	// チェックボックス
	CheckBox checkBox;
	
	/**
	 * ダイアログクラス生成
	 * @param context Context
	 * @exception なし
	 */
    public MyDialog(Context context) {
        super(context);
        // The layout must be set before the findViewById calls below, otherwise they find no
        // views.
        setContentView(R.layout.dialog);

        // notificationとの連携用checkboxを表示
        checkBox = (CheckBox) findViewById(R.id.checkBox1);
        // Read through the passed context so it matches the file the activity and onClickOkButton
        // use.
        SharedPreferences prefs = context.getSharedPreferences("MediaScannerSetting", Context.MODE_PRIVATE);
        checkBox.setChecked(prefs.getBoolean("notification", false));

        Button button = (Button)findViewById(R.id.button1);
        // Saving runs before dismiss, so the state is stored even though the dialog closes at
        // once.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// ボタン押下時処理
                onClickOkButton(v);
                // ダイアログを非表示
                dismiss();
            }
        });
    }
 
    // OK ボタンクリック時処理
    // @exception -
    public void onClickOkButton(View v){
    	Context context = getContext();

        // notificationバーも消すなら
        if(checkBox.isChecked()){
            // Notification削除
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the same id 0 that the activity and Util post under.
            notificationManager.cancel(0);
        }

        // 現在のnotificationの設定を保存
        SharedPreferences prefs = context.getSharedPreferences("MediaScannerSetting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("notification", checkBox.isChecked());
        editor.commit();
    }
}
