// Plain stand-in for the repackaged Apache HttpCore classes (not the vendor's code), written
// from how the app calls it; only the called members.
package com.meltatia.org.apache.http;

public interface StatusLine {
    ProtocolVersion getProtocolVersion();

    int getStatusCode();

    String getReasonPhrase();
}
