/*
 * Holds a fixed status line of protocol version, non-negative status code and optional reason
 * phrase, and checks the first two at construction. Its text form comes from the shared
 * LineFormatter with a null buffer, so each toString builds its own buffer.
 */
package com.meltatia.org.apache.http.message;

import com.meltatia.org.apache.http.ProtocolVersion;
import com.meltatia.org.apache.http.StatusLine;

@Deprecated
public class BasicStatusLine implements StatusLine, Cloneable {
   private final ProtocolVersion protocolVersion;
   private final int statusCode;
   private final String reasonPhrase;

   /**
    * A null reason phrase is accepted and kept as given; the formatted line then ends with the
    * space after the code.
    */
   public BasicStatusLine(ProtocolVersion protocolVersion, int statusCode, String reasonPhrase) {
      if (protocolVersion == null) {
         throw new IllegalArgumentException("Protocol version may not be null.");
      } else if (statusCode < 0) {
         throw new IllegalArgumentException("Status code may not be negative.");
      } else {
         this.protocolVersion = protocolVersion;
         this.statusCode = statusCode;
         this.reasonPhrase = reasonPhrase;
      }
   }

   @Override
   public int getStatusCode() {
      return this.statusCode;
   }

   @Override
   public String getReasonPhrase() {
      return this.reasonPhrase;
   }

   @Override
   public ProtocolVersion getProtocolVersion() {
      return this.protocolVersion;
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      // Object.clone gives a shallow copy, so the copy shares the same ProtocolVersion object.
      return super.clone();
   }

   @Override
   public String toString() {
      return LineFormatter.INSTANCE.formatStatusLine(null, this).toString();
   }
}
