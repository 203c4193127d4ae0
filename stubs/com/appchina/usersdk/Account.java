// Stand-in for the AppChina (应用汇) channel SDK's account: the signed-in player.
package com.appchina.usersdk;

public class Account {
    public int userId;
    public String userName;
    public String ticket;
}
