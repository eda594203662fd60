/*
 * Sends the device's position to the server as a POST to the "location" path, through a Retrofit
 * service built once and shared by every caller. handleLocation packs the user's phone number, the
 * coordinates and the address into a map and queues the request. The outcome is only logged;
 * nothing is returned to the caller and a failed request is not retried.
 */
package com.dalrerio.location;

import com.comm.lib.Log.HLog;
import com.dalrerio.location.http.converter.StringConverterFactory;
import com.dalrerio.location.utils.Utils;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class LocationManager {
    private static LocationManager instance;
    private final LocationService service;

    interface LocationService {
        @POST("location")
        Call<ResponseBody> uploadLocation(@Body HashMap<String, Object> body);
    }

    private LocationManager() {
        // The base URL comes from the server_url resource, so App must have started before the
        // first getInstance call; request bodies are converted by StringConverterFactory.
        service = new Retrofit.Builder()
                .baseUrl(Utils.getApp().getString(R.string.server_url))
                .addConverterFactory(StringConverterFactory.create())
                .build()
                .create(LocationService.class);
    }

    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void handleLocation(double latitude, double longitude, String address) {
        HashMap<String, Object> params = new HashMap<>();
        // This is the phone kept by UserManager, which is empty when no one has logged in; this
        // method sends whatever value is there.
        params.put("phone", UserManager.getInstance().getSelfInfo().userInfo.phoneNum);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("address", address);
        // enqueue runs the request off the calling thread, and on Android Retrofit delivers both
        // callbacks on the main thread by default.
        service.uploadLocation(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                HLog.d("upload location: " + response.code());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                HLog.e("upload location: " + t);
            }
        });
    }
}
