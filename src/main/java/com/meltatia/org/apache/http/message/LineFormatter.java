/*
 * Renders protocol versions and status lines as text into a character buffer. formatStatusLine
 * clears or creates the buffer through initBuffer. doFormatStatusLine then reserves an estimated
 * capacity and appends the version, code and reason, reusing formatProtocolVersion for the version
 * part. The shared INSTANCE serves callers that do not subclass, and the protected methods are
 * hooks for subclasses.
 */
package com.meltatia.org.apache.http.message;

import com.meltatia.org.apache.http.ProtocolVersion;
import com.meltatia.org.apache.http.StatusLine;
import com.meltatia.org.apache.http.util.CharArrayBuffer;

@Deprecated
public class LineFormatter {
   public static final LineFormatter INSTANCE = new LineFormatter();

   /**
    * Example: for protocol HTTP the estimate is 4 + 4 = 8, exactly the length of HTTP/1.1. A
    * two-digit major or minor only makes the presizing hint short.
    */
   protected int estimateProtocolVersionLen(ProtocolVersion version) {
      // protocol name plus '/', '.' and the version digits
      return version.getProtocol().length() + 4;
   }

   /**
    * A caller's buffer is cleared so earlier contents never end up in the new line. With null, a
    * fresh 64-char buffer is used.
    */
   protected CharArrayBuffer initBuffer(CharArrayBuffer buffer) {
      if (buffer != null) {
         buffer.clear();
      } else {
         buffer = new CharArrayBuffer(64);
      }

      return buffer;
   }

   /**
    * Unlike formatStatusLine, this appends without clearing, which is what lets doFormatStatusLine
    * call it at the start of a line it is building.
    */
   public CharArrayBuffer formatProtocolVersion(CharArrayBuffer buffer, ProtocolVersion version) {
      if (version == null) {
         throw new IllegalArgumentException("Protocol version may not be null");
      } else {
         int length = this.estimateProtocolVersionLen(version);
         if (buffer == null) {
            buffer = new CharArrayBuffer(length);
         } else {
            buffer.ensureCapacity(length);
         }

         buffer.append(version.getProtocol());
         buffer.append('/');
         buffer.append(Integer.toString(version.getMajor()));
         buffer.append('.');
         buffer.append(Integer.toString(version.getMinor()));
         return buffer;
      }
   }

   /**
    * Example: HTTP/1.1, 200, OK reserves 8 + 5 = 13 plus 2 for the reason, matching the 15
    * characters of "HTTP/1.1 200 OK". A null reason still leaves the space after the code.
    */
   protected void doFormatStatusLine(CharArrayBuffer buffer, StatusLine statusLine) {
      // protocol version, space, three-digit status code, space
      int length = this.estimateProtocolVersionLen(statusLine.getProtocolVersion()) + 1 + 3 + 1;
      String reason = statusLine.getReasonPhrase();
      buffer.ensureCapacity(reason != null ? length + reason.length() : length);
      this.formatProtocolVersion(buffer, statusLine.getProtocolVersion());
      buffer.append(' ');
      buffer.append(Integer.toString(statusLine.getStatusCode()));
      buffer.append(' ');
      if (reason != null) {
         buffer.append(reason);
      }

   }

   public CharArrayBuffer formatStatusLine(CharArrayBuffer buffer, StatusLine statusLine) {
      if (statusLine == null) {
         throw new IllegalArgumentException("Status line may not be null");
      } else {
         buffer = this.initBuffer(buffer);
         this.doFormatStatusLine(buffer, statusLine);
         return buffer;
      }
   }
}
