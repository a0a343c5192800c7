/*
 * Returns a new array with the same bytes; a null argument throws NullPointerException.
 */
package rogo.iot.module.utils;

import java.util.Arrays;

public class ArrayUtil {

    public static byte[] cloneByteArray(byte[] data) {
        return Arrays.copyOf(data, data.length);
    }
}
