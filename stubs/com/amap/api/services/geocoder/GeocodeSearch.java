/* Stand-in for the AMap search SDK, which is not served: reverse geocoding through android.location.Geocoder. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class GeocodeSearch {
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_FAILED = 1800;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code);

        void onGeocodeSearched(GeocodeResult geocodeResult, int code);
    }

    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        geocoder = new Geocoder(context);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // Asks the device's Geocoder for at most one address and hands back its first line as the
        // formatted address.
        geocoder.getFromLocation(query.point.getLatitude(), query.point.getLongitude(), 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                String address = addresses.isEmpty() ? "" : addresses.get(0).getAddressLine(0);
                answer(new RegeocodeResult(new RegeocodeAddress(address)), CODE_SUCCESS);
            }

            @Override
            public void onError(String errorMessage) {
                answer(null, CODE_FAILED);
            }
        });
    }

    private void answer(final RegeocodeResult result, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRegeocodeSearched(result, code);
            }
        });
    }
}
