/*
 * decrypt gives back the string it is passed, so callers receive exactly their argument.
 */
package com.dalrerio.location;

public class StringFog {
    public static String decrypt(String data) {
        return data;
    }
}
