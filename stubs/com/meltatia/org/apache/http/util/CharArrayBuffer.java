// Plain stand-in for the repackaged Apache HttpCore classes (not the vendor's code), written
// from how the app calls it; only the called members.
package com.meltatia.org.apache.http.util;

import java.util.Arrays;

public final class CharArrayBuffer {
    private char[] buffer;
    private int len;

    public CharArrayBuffer(int capacity) {
        buffer = new char[Math.max(capacity, 0)];
    }

    public void clear() {
        len = 0;
    }

    /** Makes room for at least {@code required} more chars. */
    public void ensureCapacity(int required) {
        if (required > buffer.length - len) {
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, len + required));
        }
    }

    public void append(String str) {
        String s = str != null ? str : "null";
        ensureCapacity(s.length());
        s.getChars(0, s.length(), buffer, len);
        len += s.length();
    }

    public void append(char ch) {
        ensureCapacity(1);
        buffer[len++] = ch;
    }

    @Override
    public String toString() {
        return new String(buffer, 0, len);
    }
}
