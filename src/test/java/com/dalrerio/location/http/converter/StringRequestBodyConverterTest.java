/*
 * Checks that StringConverterFactory turns each request value into AES text that decrypts to JSON:
 * a map becomes an object, a string already holding a JSON array passes unchanged, and a plain
 * string goes as a quoted JSON string.
 */
package com.dalrerio.location.http.converter;

import com.comm.lib.pay.utils.AESUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StringRequestBodyConverterTest {

    @SuppressWarnings("unchecked")
    private static String sent(Object value) throws IOException {
        Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>) StringConverterFactory.create()
                .requestBodyConverter(Object.class, new Annotation[0], new Annotation[0], null);
        Buffer buffer = new Buffer();
        converter.convert(value).writeTo(buffer);
        // Writing the body out and decrypting it undoes the converter's work, so the asserts
        // compare plain JSON.
        return AESUtil.decrypt("", buffer.readUtf8());
    }

    @Test
    public void bodiesGoAsEncryptedJson() throws IOException {
        HashMap<String, Object> map = new HashMap<>();
        map.put("latitude", 31.23);
        assertEquals("{\"latitude\":31.23}", sent(map));
        assertEquals("[1,2]", sent("[1,2]"));
        assertEquals("\"plain\"", sent("plain"));
    }
}
