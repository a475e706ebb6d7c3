/*
 * The signed-in user as the game sees it: id, the platform's token and its login time; qduid keeps
 * the platform uid.
 */
package com.xy.mid_common.bean;

public class XYUserInfo {
    public String id;
    public String userName;
    public String isGuest;
    public String phone;
    public String token;
    public String loginTime;
    public String qduid;

    public XYUserInfo(String id, String userName, String isGuest, String phone, String token, String loginTime) {
        this.id = id;
        this.userName = userName;
        this.isGuest = isGuest;
        this.phone = phone;
        this.token = token;
        this.loginTime = loginTime;
    }
}
