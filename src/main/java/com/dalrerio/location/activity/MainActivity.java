/*
 * Hosts two tabs as fragments that are both added at start and then shown or hidden, so each keeps
 * its state while it is off screen. A tap on the location tab also calls clickTap on the location
 * fragment, and any other registered click shows the mine tab.
 */
package com.dalrerio.location.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalrerio.location.R;
import com.dalrerio.location.fragments.FragmentLocation;
import com.dalrerio.location.fragments.FragmentMine;
import com.dalrerio.location.utils.StatusBarUtil;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

    private FragmentLocation fragmentLocation;
    private FragmentMine fragmentMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setStatusBarCompat(this, true);
        fragmentLocation = new FragmentLocation();
        fragmentMine = new FragmentMine();
        // Both fragments go into the same container, and hiding fragmentMine in the same
        // transaction makes the location tab the first one visible.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, fragmentLocation)
                .add(R.id.content, fragmentMine)
                .hide(fragmentMine)
                .commit();
        findViewById(R.id.tab_location).setOnClickListener(this);
        findViewById(R.id.tab_mine).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_location) {
            // commitNow applies the switch at once, so the location fragment is already shown when
            // clickTap runs.
            getSupportFragmentManager().beginTransaction().show(fragmentLocation).hide(fragmentMine).commitNow();
            fragmentLocation.clickTap();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragmentMine).hide(fragmentLocation).commitNow();
        }
    }
}
