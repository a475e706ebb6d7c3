/*
 * The platform's answer to a login verification.
 */
package com.xy.mid_common.bean;

public class LoginUserInfo {
    public String fauid;
    public String fausername;
    public String plat_id;
    public String plat_gid;
    public String token;
    public String overtime;
    public String pf_uid;
}
