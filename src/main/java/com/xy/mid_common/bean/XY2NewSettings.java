/*
 * Addresses of the agreement and privacy pages that the agreement screen loads.
 */
package com.xy.mid_common.bean;

public class XY2NewSettings {
    public String agreementUrl;
    public String privacyUrl;
}
