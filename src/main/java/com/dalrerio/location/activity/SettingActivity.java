/*
 * Routes the three settings entries by view id: the agreement dialog, the system notification
 * settings, and logout.
 */
package com.dalrerio.location.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalrerio.location.R;
import com.dalrerio.location.UserManager;
import com.dalrerio.location.utils.NotificationManagerUtils;
import com.dalrerio.location.utils.TermAlertDialog;

public class SettingActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.agreement).setOnClickListener(this);
        findViewById(R.id.notification).setOnClickListener(this);
        findViewById(R.id.logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A switch on R.id values compiles only where those ids are constants, as they are in an
        // app module.
        switch (v.getId()) {
            case R.id.agreement:
                // Builds the terms dialog through TermAlertDialog.XieYiUtil and shows it over this
                // screen.
                new TermAlertDialog.XieYiUtil(this, "").make().show();
                break;
            case R.id.notification:
                NotificationManagerUtils.intentToSetting(this);
                break;
            case R.id.logout:
                // logout stores an empty phone, so isLogin becomes false; finish then returns to
                // the previous screen.
                UserManager.getInstance().logout();
                finish();
                break;
            default:
                break;
        }
    }
}
