/*
 * The user and role that a praise request speaks for.
 */
package com.xy.praise;

public class SubInfo {
    public String uid;
    public String token;
    public String userName;
    public String gameId;
    public String fgameId;
    public String channel;
    public String sid;
    public String sName;
    public String roleId;
    public String roleName;
}
