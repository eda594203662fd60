/*
 * Signs in with whatever non-empty phone number is typed and then closes itself.
 */
package com.dalrerio.location.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalrerio.location.R;
import com.dalrerio.location.UserManager;
import com.dalrerio.location.utils.ToastUtils;

/**
 * Stand-in for the sign-in service: the phone number entered is the account.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        // The layout is shared with AddFriendActivity; only the phone field and the ok button are
        // used here.
        final EditText phoneView = findViewById(R.id.phone);
        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneView.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortCenter(getString(R.string.input_phone));
                    return;
                }
                // Storing the phone through UserManager makes isLogin true, and it is the number
                // that handleLocation later sends.
                UserManager.getInstance().login(phone);
                // finish returns to the screen that opened this one; no result is passed back.
                finish();
            }
        });
    }
}
