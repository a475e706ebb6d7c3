/*
 * One role report from the game: entering, creating, levelling up or finishing the tutorial.
 */
package com.xy.mid_common.config;

public class RoleInfo {
    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String level;
    public String createRoleTime;
    public String powerNum;
    public String gameVipLevel;
    public String gameMoney;
    public int roleSum;
    public String ext1;
}
