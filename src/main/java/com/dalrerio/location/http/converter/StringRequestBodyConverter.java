package com.dalrerio.location.http.converter;

import android.text.TextUtils;

import com.comm.lib.pay.utils.AESUtil;
import com.google.gson.Gson;
import com.dalrerio.location.StringFog;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class StringRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private final MediaType MEDIA_TYPE =
            MediaType.parse(StringFog.decrypt(""));

    StringRequestBodyConverter(Type type) {
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        String json;
        if (isJSONString(value) && !(value instanceof HashMap)) {
            json = value.toString();
        } else {
            json = new Gson().toJson(value);
        }
        String encryptedString = AESUtil.encrypt(StringFog.decrypt(""), json);
        return RequestBody.create(MEDIA_TYPE, encryptedString);
    }

    private boolean isJSONString(Object value) {
        if (value == null) {
            return false;
        }
        String json = value.toString();
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        char[] chars = json.substring(0, 1).toCharArray();
        char firstChar = chars[0];
        if (firstChar == '{') {
            return true;
        }
        if (firstChar == '[') {
            return true;
        }
        return false;
    }
}
