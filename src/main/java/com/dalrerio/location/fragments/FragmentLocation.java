/*
 * Shows the user's own position on an AMap map and keeps the address, fix time and shared self
 * profile in step with each location fix. Setup runs from onViewCreated through checkPermission to
 * locate, either at once when both permissions are held or after a dialog and an RxPermissions
 * request; locate turns on the map's location layer and registers the change listener. Each fix
 * that arrives while the fragment is visible updates the self profile, creates or resizes a
 * pulsing accuracy circle, and starts a reverse geocode. Its callback, onRegeocodeSearched, fills
 * in the address and forwards it to LocationManager when logged in. The map view's lifecycle calls
 * are forwarded from the fragment's own, and onDestroyView resets aMap and isFirstLoc so a
 * recreated view starts over.
 */
package com.dalrerio.location.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.comm.lib.Log.HLog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalrerio.location.LocationManager;
import com.dalrerio.location.R;
import com.dalrerio.location.StringFog;
import com.dalrerio.location.UserManager;
import com.dalrerio.location.activity.AddFriendActivity;
import com.dalrerio.location.activity.TraceActivity;
import com.dalrerio.location.bean.FriendInfo;
import com.dalrerio.location.rx.RxSchedulersHelper;
import com.dalrerio.location.utils.DateFormatUtils;
import com.dalrerio.location.utils.ToastUtils;
import com.dalrerio.location.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class FragmentLocation extends BaseFragment implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Map controller taken from mapView; onDestroyView sets it to null so the next onCreateView
     * fetches it from the new view.
     */
    private AMap aMap;
    private TextureMapView mapView;
    /**
     * Most recent known fix, which may be null; it is seeded from the map in onCreateView and
     * replaced on every location change, even while hidden, and locationChange centres the camera
     * on it.
     */
    private Location mLocation;

    private TextView id_fragment_location_address;
    private TextView id_fragment_location_other;
    private CardView id_fragment_location_add_friends;
    private TextView mTimeTextView;
    /**
     * One timer thread shared by every CircleTask this fragment schedules; onDestroyView cancels
     * the task but keeps the timer for later use.
     */
    private Timer mTimer  = new Timer();
    /**
     * The running pulse task; addLocationMarker casts it back to CircleTask on later fixes, so it
     * must already have been created by the first fix.
     */
    private TimerTask mTimerTask;
    private Circle mCircle;
    /**
     * Start of the current pulse cycle in uptime milliseconds, written by scaleCircle and by
     * CircleTask at each cycle end, and read on the timer thread.
     */
    private long start;
    private final LinearInterpolator interpolator = new LinearInterpolator();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.fragment_location, null);
        id_fragment_location_address = contentView.findViewById(R.id.id_fragment_location_address);
        id_fragment_location_other = contentView.findViewById(R.id.id_fragment_location_other);
        id_fragment_location_add_friends = contentView.findViewById(R.id.id_fragment_location_add_friends);
        id_fragment_location_add_friends.setOnClickListener(this);
        contentView.findViewById(R.id.id_fragment_location_my_track).setOnClickListener(this);
        mTimeTextView = contentView.findViewById(R.id.id_fragment_location_date);

        mapView = contentView.findViewById(R.id.id_fragment_location_track_service_map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mLocation = aMap.getMyLocation();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Either starts locating right away or asks for permissions first; the visibility changes
        // below happen immediately, not after the permission answer.
        checkPermission();

        id_fragment_location_add_friends.setVisibility(View.VISIBLE);
        id_fragment_location_other.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Together with aMap = null and isFirstLoc = true, this makes a recreated view build a
        // fresh circle and pulse on its first fix.
        mapView.onDestroy();
        if (mTimerTask != null) {
            // Stops the pulse so the timer no longer resizes the destroyed map's circle.
            mTimerTask.cancel();
        }
        aMap = null;
        isFirstLoc = true;
    }

    /**
     * 重新检查定位权限
     */
    public void clickTap() {
        // Skips the check when not attached, because checkPermission needs getActivity() for
        // RxPermissions and the dialog.
        if (!isAdded()) {
            HLog.e(StringFog.decrypt("") + isAdded());
            return;
        }
        checkPermission();
    }

    private void locate() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);

        aMap.setMyLocationEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Asks for a new fix every 15 seconds (1000 * 15 ms), so onMyLocationChange runs at about
        // that rate.
        myLocationStyle.interval(1000 * 15);
        // The SDK's own accuracy ring is hidden because addLocationMarker draws its own animated
        // circle.
        myLocationStyle.radiusFillColor(android.R.color.transparent);
        myLocationStyle.strokeColor(android.R.color.transparent);
        // The icon follows and rotates with the fix but the camera is not recentred; recentring
        // happens only through locationChange.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location));//设置小蓝点的图标
        // Anchors the icon at its centre so it sits exactly on the fix point.
        myLocationStyle.anchor(0.5f, 0.5f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));

        // A new geocoder is made on each locate call; its results come back to onRegeocodeSearched
        // and onGeocodeSearched on this fragment.
        final GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity().getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                mLocation = location;
                // Fixes that arrive while hidden only update mLocation; the profile, circle,
                // address and time stay as they were until the next visible fix.
                if (isVisible()) {
                    // 定位回调监听
                    UserManager.getInstance().getSelfInfo().lastLocation.longitude = location.getLongitude();
                    UserManager.getInstance().getSelfInfo().lastLocation.latitude = location.getLatitude();

                    addLocationMarker(location);

                    // 获取地址信息
                    LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    //第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, StringFog.decrypt(""));
                    // Asynchronous; the address arrives later in onRegeocodeSearched.
                    geocodeSearch.getFromLocationAsyn(query);

                    mTimeTextView.setText(DateFormatUtils.long2Str(location.getTime(), StringFog.decrypt("")));
                }
            }
        });
    }


    private void addLocationMarker(Location location) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Circle radius is twice the reported accuracy in metres, so accuracy 15 gives a 30 m
        // radius; CircleTask then pulses from this up to about three times it.
        float accuracy = location.getAccuracy()*2;
        if(isFirstLoc){
            //第一次定位
            mCircle = aMap.addCircle(new CircleOptions()
                    .center(latLng)
                    .fillColor(ContextCompat.getColor(Utils.getApp(),R.color.colorLocationCircle))
                    .radius(accuracy)
                    .strokeColor(ContextCompat.getColor(Utils.getApp(),R.color.colorLocationCircle))
                    .strokeWidth(0));
            // This is the only place mTimerTask is assigned, so the else branch below depends on
            // the first fix having passed through here.
            scaleCircle(mCircle);

            //移动到当前位置
            locationChange();

            isFirstLoc = false;
        }else{
            mCircle.setCenter(latLng);
            // Setting the task's r as well makes the next timer tick scale from the new size
            // instead of the old one.
            mCircle.setRadius(accuracy);
            ((CircleTask) mTimerTask).r = accuracy;
        }
    }

    //缩放定位
    private void scaleCircle(Circle circle) {
        // Resets the cycle clock so the pulse starts at the base radius.
        start = SystemClock.uptimeMillis();
        mTimerTask = new CircleTask(circle,1000);
        // Runs the task at once and then every 30 ms on the timer thread, about 33 radius updates
        // per second.
        mTimer.schedule(mTimerTask, 0, 30);
    }

    //移动到当前位置
    public void locationChange(){
        if(mLocation==null){return;}
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude())));
    }

    /**
     * Pulses a circle outward from base radius r; with a linear interpolator the radius is (1 +
     * elapsed/duration) * r, so with 1000 ms it is r at 0 ms, 1.5r at 500 ms, 2r at 1000 ms and
     * about 3r just after 2000 ms, when start is reset and the cycle restarts at r.
     */
    private class  CircleTask extends  TimerTask{
        private Circle circle;
        /**
         * Kept when the constructor is given a duration of zero or less.
         */
        private long duration = 1000;
        private double r;
        private CircleTask(Circle circle,long duration){
            this.circle=circle;
            // Base radius read from the circle at creation; addLocationMarker overwrites it on
            // later fixes.
            r=circle.getRadius();
            if(duration>0){
                this.duration=duration;
            }
        }
        @Override
        public void run() {
            // Exceptions are caught because an uncaught one would end the Timer's thread and stop
            // every task scheduled on it.
            try {
                // Fraction of a duration elapsed; it grows past 1 to just over 2 before the reset
                // below.
                float a = (float)(SystemClock.uptimeMillis() - start) / duration;
                double y = interpolator.getInterpolation(a) + 1.0F;
                circle.setRadius(y*r);
                // A cycle therefore lasts about two durations, and the reset takes effect on the
                // next tick.
                if(a>2){
                    start = SystemClock.uptimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Recentres on the last known fix whenever the fragment resumes; it does nothing before
        // any fix exists.
        locationChange();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_fragment_location_add_friends:
                Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.id_fragment_location_my_track:
                // Opens the track screen for the user's own profile.
                FriendInfo myInfo = UserManager.getInstance().getSelfInfo();
                TraceActivity.goGuijiActivity(getActivity(), myInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Set to false once the first visible fix has created the circle; onDestroyView sets it back
     * to true.
     */
    private boolean isFirstLoc = true;//是否首次定位
    private void checkPermission() {
        final String[] mPermissions = new String[]{StringFog.decrypt(""), StringFog.decrypt("")};
        final RxPermissions permissions = new RxPermissions(getActivity());
        //判断是否有定位权限, 如果有则开始定位, 否则申请权限
        if (permissions.isGranted(StringFog.decrypt("")) && permissions.isGranted(StringFog.decrypt(""))) {
            locate();
        } else {
            showAlertDialog(getActivity(), StringFog.decrypt(""), StringFog.decrypt(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The positive button triggers the system request; RxPermissions emits one
                    // Boolean that is true only when every requested permission was granted, and
                    // only then does locating start.
                    permissions.request(mPermissions[0], mPermissions[1])
                            .compose(RxSchedulersHelper.<Boolean>io_main())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean b) {
                                    if (b) {
                                        locate();
                                    } else {
                                        ToastUtils.showShortCenter(StringFog.decrypt(""));
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                    ToastUtils.showShortCenter(StringFog.decrypt(""));
                                }
                            });
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Declining only shows a toast; clickTap can run the check again later.
                    ToastUtils.showShortCenter(StringFog.decrypt(""));
                }
            });
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (regeocodeResult == null) {
            return;
        }
        HLog.d(StringFog.decrypt(""));
        // The address is stored next to the latitude and longitude written in onMyLocationChange,
        // so the profile holds all three together.
        UserManager.getInstance().getSelfInfo().lastLocation.addressDetial = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        id_fragment_location_address.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        // Only logged-in users have the stored latitude, longitude and address passed on to
        // LocationManager.
        if (UserManager.getInstance().isLogin()) {
            LocationManager.getInstance().handleLocation(UserManager.getInstance().getSelfInfo().lastLocation.latitude, UserManager.getInstance().getSelfInfo().lastLocation.longitude, UserManager.getInstance().getSelfInfo().lastLocation.addressDetial);
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (geocodeResult == null) {
            return;
        }
        // This fragment only issues reverse queries, so this callback just logs.
        HLog.d(StringFog.decrypt(""));
    }
}
