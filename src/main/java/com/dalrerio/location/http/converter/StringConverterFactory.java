/*
 * Supplies Retrofit's request-body conversion, turning each body parameter into a RequestBody
 * through StringRequestBodyConverter; responses go to Retrofit's built-in converters, because no
 * response converter is given.
 */
package com.dalrerio.location.http.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {
    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // A converter is returned for any type, so factories added after this one are never asked
        // to convert request bodies.
        return new StringRequestBodyConverter<>(type);
    }
}
