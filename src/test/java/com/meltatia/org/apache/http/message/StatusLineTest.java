/*
 * Checks how a status line becomes text: protocol and version, a space, the numeric code, a space,
 * then the reason phrase. The text is produced either by the line's toString or by the shared
 * formatter writing into a caller's buffer. The tests also check that a null version, a negative
 * code and a formatter call with both arguments null each throw IllegalArgumentException.
 */
package com.meltatia.org.apache.http.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.meltatia.org.apache.http.ProtocolVersion;
import com.meltatia.org.apache.http.util.CharArrayBuffer;

import org.junit.Test;

public class StatusLineTest {
    private static final ProtocolVersion HTTP_1_1 = new ProtocolVersion("HTTP", 1, 1);

    @Test
    public void formatsVersionCodeAndReason() {
        assertEquals("HTTP/1.1 200 OK", new BasicStatusLine(HTTP_1_1, 200, "OK").toString());
    }

    @Test
    public void nullReasonKeepsTrailingSpace() {
        // A null reason phrase adds nothing after the code, but the space that separates it from
        // the code is still written.
        assertEquals("HTTP/1.1 404 ", new BasicStatusLine(HTTP_1_1, 404, null).toString());
    }

    @Test
    public void formattingIntoGivenBufferReplacesItsContents() {
        // The buffer already holds text, so the expected result shows that formatting discards the
        // old contents instead of appending to them.
        CharArrayBuffer buffer = new CharArrayBuffer(4);
        buffer.append("stale text");
        // Two-digit major and minor numbers show that each part of the version is written in full,
        // giving 10.12.
        LineFormatter.INSTANCE.formatStatusLine(buffer, new BasicStatusLine(new ProtocolVersion("HTTP", 10, 12), 500, "Server Error"));
        assertEquals("HTTP/10.12 500 Server Error", buffer.toString());
    }

    @Test
    public void rejectsMissingVersionAndNegativeCode() {
        assertThrows(IllegalArgumentException.class, () -> new BasicStatusLine(null, 200, "OK"));
        assertThrows(IllegalArgumentException.class, () -> new BasicStatusLine(HTTP_1_1, -1, "OK"));
        assertThrows(IllegalArgumentException.class, () -> LineFormatter.INSTANCE.formatStatusLine(null, null));
    }
}
