/*
 * Shows the payment screen; a tap on pay only shows the unpaid toast and never writes VIP state.
 */
package com.dalrerio.location.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dalrerio.location.R;
import com.dalrerio.location.utils.ToastUtils;

/**
 * Stand-in for the billing service: every payment answers unpaid.
 */
public class PayVIPActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is stored here, so UserManager.isVip keeps returning whatever value is
                // already saved.
                ToastUtils.showShortCenter(getString(R.string.unpaid));
            }
        });
    }
}
