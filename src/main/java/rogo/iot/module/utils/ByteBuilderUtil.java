/*
 * Writes bytes in order into a fixed-capacity buffer and returns a copy of only the filled part. A
 * length field can be reserved with addShort(0) and filled later by fillSizeShortAtIdx. The buffer
 * never grows, so writing past its capacity throws ArrayIndexOutOfBoundsException.
 */
package rogo.iot.module.utils;

import java.util.Arrays;

/**
 * Builds a byte array; shorts are written big-endian
 */
public class ByteBuilderUtil {

    private final byte[] buffer;

    private int size;

    public ByteBuilderUtil(int capacity) {
        this.buffer = new byte[capacity];
    }

    public void reset() {
        this.size = 0;
    }

    public void addByte(byte b) {
        this.buffer[this.size++] = b;
    }

    public void addShort(int value) {
        addByte((byte) (value >> 8));
        addByte((byte) value);
    }

    /**
     * Writes at idx the number of bytes that follow the two size bytes
     */
    public void fillSizeShortAtIdx(int idx) {
        // With the field at idx 2 and 9 bytes written in total, length is 9 - 2 - 2 = 5.
        int length = this.size - idx - 2;
        this.buffer[idx] = (byte) (length >> 8);
        this.buffer[idx + 1] = (byte) length;
    }

    public byte[] build() {
        return Arrays.copyOf(this.buffer, this.size);
    }
}
