/*
 * Shows one friend's last known location. goGuijiActivity puts the FriendInfo into the intent as
 * JSON, and onCreate reads it back, writes the phone, address and coordinates into the info text,
 * and centres a map on the point with a 100 m circle. The activity forwards its resume, pause and
 * destroy calls to the map view, which needs them to draw and to release its resources.
 */
package com.dalrerio.location.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.dalrerio.location.R;
import com.dalrerio.location.bean.FriendInfo;
import com.google.gson.Gson;

public class TraceActivity extends Activity {
    private static final String EXTRA_FRIEND = "friend";
    private TextureMapView mapView;

    public static void goGuijiActivity(Activity activity, FriendInfo friendInfo) {
        Intent intent = new Intent(activity, TraceActivity.class);
        // Sending the friend as a JSON string means FriendInfo needs no Parcelable support.
        intent.putExtra(EXTRA_FRIEND, new Gson().toJson(friendInfo));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace);
        // The friend extra is required: Gson returns null for a missing string, and the next line
        // reads a field of the result.
        FriendInfo friend = new Gson().fromJson(getIntent().getStringExtra(EXTRA_FRIEND), FriendInfo.class);
        FriendInfo.LastLocation location = friend.lastLocation;
        ((TextView) findViewById(R.id.info)).setText(getString(R.string.trace_info,
                friend.userInfo.phoneNum, location.addressDetial, location.latitude, location.longitude));

        mapView = findViewById(R.id.map);
        // TextureMapView must receive onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        LatLng latLng = new LatLng(location.latitude, location.longitude);
        // Zoom and centre are set by two separate camera moves, both applied immediately without
        // animation.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        // The radius is in metres; fill and stroke use the same colour, and a stroke width of 0
        // draws no outline.
        aMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(100)
                .fillColor(ContextCompat.getColor(this, R.color.colorLocationCircle))
                .strokeColor(ContextCompat.getColor(this, R.color.colorLocationCircle))
                .strokeWidth(0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
