/*
 * One payment request: what the game sends to SDKPay plus the platform uid fields that recharge
 * copies in.
 */
package com.xy.mid_common.config;

public class PayInfo {
    public String money;
    public String productId;
    public String productName;
    public String gameUid;
    public String orderId;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String callbackUrl;
    public String extra1;
    public String extra2;
    public String sdkUid;
    public String faUserName;
    public String faplat_id;
    public String faplat_gid;
}
