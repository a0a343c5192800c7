/*
 * Reads values in sequence from an array given to init, which also rewinds to the start. Every
 * read moves one shared index forward, so reads must follow the layout order. readByte past the
 * end throws ArrayIndexOutOfBoundsException. readBytes past the end instead pads the copy with
 * zeros through Arrays.copyOfRange and still advances the index.
 */
package rogo.iot.module.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads values one after another from a byte array
 */
public class ByteReaderUtil {

    private byte[] data;

    private int index;

    public void init(byte[] data) {
        this.data = data;
        this.index = 0;
    }

    public byte readByte() {
        return this.data[this.index++];
    }

    /**
     * Sign-extends the byte, so 0xC4 gives -60. An rssi written as (byte) -58 therefore reads back
     * as -58.
     */
    public int readByteInt() {
        return readByte();
    }

    public String readMac() {
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                mac.append(':');
            }
            // %02X gives upper-case pairs, so the bytes AA BB CC 01 02 10 read as
            // "AA:BB:CC:01:02:10".
            mac.append(String.format("%02X", readByte()));
        }
        return mac.toString();
    }

    public String readString(int length, boolean zeroTerminated) {
        byte[] bytes = readBytes(length);
        // All length bytes are consumed either way. With zero termination, the text stops at the
        // first 0 byte: "Lamp" followed by two zeros, read with length 6, gives "Lamp".
        int end = length;
        if (zeroTerminated) {
            for (int i = 0; i < length; i++) {
                if (bytes[i] == 0) {
                    end = i;
                    break;
                }
            }
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    public byte[] readBytes(int n) {
        byte[] bytes = Arrays.copyOfRange(this.data, this.index, this.index + n);
        this.index += n;
        return bytes;
    }
}
