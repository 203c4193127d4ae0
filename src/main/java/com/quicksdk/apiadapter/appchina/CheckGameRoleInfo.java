/*
 * Gives the payment and user code null-safe access to the game role that the last setGameRoleInfo
 * call stored. Before that call, each getter logs an error and returns a fallback. Level, balance,
 * VIP and party name fall back to a fixed "0" or "" every time. Role ID, role name, server ID and
 * server name instead fall back to the last non-empty value they read.
 */
package com.quicksdk.apiadapter.appchina;

import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;

public class CheckGameRoleInfo {
	/**
	 * Copied from ActivityAdapter.channelTag when this class is first loaded, so it stays empty if
	 * loading happens before onApplicationInit.
	 */
	private static String logTag = ActivityAdapter.channelTag;
	private static GameRoleInfo gameRoleInfo = null;
	
	// 防止返回空
	private static String serverName = "";
	/**
	 * These cached fallbacks start as "0" or "". Each non-empty read replaces the cached value.
	 */
	private static String serverID = "0";
	private static String gameRoleName = "";
	private static String gameRoleID = "0";
	
	/**
	 * No cache is kept here: a null or empty balance always becomes "0".
	 */
	public static String getGameBalance() {
		String gameBalance = "0";
		if(gameRoleInfo == null){
			Log.e(logTag, "getGameBalance but not call setGameRoleInfo error");
		} else {
			gameBalance = gameRoleInfo.getGameBalance();
			if(gameBalance == null || "".equals(gameBalance)) {
				Log.e(logTag, "gameBalance is empty");
				gameBalance = "0";
			}
		}
		return gameBalance;
	}
	
	/**
	 * Example: a role with ID "88" returns "88" and caches it. If a later role has an empty ID,
	 * the call logs an error and still returns "88".
	 */
	public static String getGameRoleID() {
		// 角色ID
		String tmp = gameRoleID;
		if(gameRoleInfo == null){
			Log.e(logTag, "getGameRoleID but not call setGameRoleInfo error");
		} else {
			// A null return from the role info is caught by the check below and replaced with the
			// cached ID.
			tmp = gameRoleInfo.getGameRoleID();
			if(tmp != null && !"".equals(tmp)) {
				gameRoleID = tmp;
			} else {
				Log.e(logTag, "gameRoleID is empty");
				tmp = gameRoleID;
			}
		}
		return tmp;
	}

	public static String getGameRoleLevel() {
		// 角色等级
		String gameRoleLevel = "0";
		if(gameRoleInfo == null){
			Log.e(logTag, "getGameRoleLevel but not call setGameRoleInfo error");
		} else {
			gameRoleLevel = gameRoleInfo.getGameRoleLevel();
			if(gameRoleLevel == null || "".equals(gameRoleLevel)) {
				Log.e(logTag, "gameRoleLevel is empty");
				gameRoleLevel = "0";
			}
		}
		return gameRoleLevel;
	}

	public static String getGameRoleName() {
		// 角色名
		String tmp = gameRoleName;
		if(gameRoleInfo == null){
			Log.e(logTag, "getGameRoleName but not call setGameRoleInfo error");
		} else {
			tmp = gameRoleInfo.getGameRoleName();
			if(tmp != null && !"".equals(tmp)) {
				gameRoleName = tmp;
			} else {
				Log.e(logTag, "gameRoleName is empty");
				tmp = gameRoleName;
			}
		}
		return tmp;
	}

	/**
	 * Unlike the numeric getters, an empty or missing party name falls back to "", not "0".
	 */
	public static String getPartyName() {
		// 帮派
		String partyName = "";
		if(gameRoleInfo == null) {
			Log.e(logTag, "getPartyName but not call setGameRoleInfo error");
		} else {
			partyName = gameRoleInfo.getPartyName();
			if(partyName == null || "".equals(partyName)){
				Log.e(logTag, "partyName is empty");
				partyName = "";
			}
		}
		return partyName;
	}

	/**
	 * Follows the same caching rule as getGameRoleID: the last non-empty server ID survives later
	 * empty ones.
	 */
	public static String getServerID() {
		// 服务器ID
		String tmp = serverID;
		if(gameRoleInfo == null) {
			Log.e(logTag, "getServerID but not call setGameRoleInfo error");
		} else {
			tmp = gameRoleInfo.getServerID();
			if(tmp != null && !"".equals(tmp)) {
				serverID = tmp;
			} else {
				Log.e(logTag, "serverID is empty");
				tmp = serverID;
			}
		}
		return tmp;
	}

	public static String getServerName() {
		// 服务器名
		String tmp = serverName;
		if(gameRoleInfo == null){
			Log.e(logTag, "getServerName but not call setGameRoleInfo error");
		} else {
			tmp = gameRoleInfo.getServerName();
			if(tmp != null && !"".equals(tmp)) {
				serverName = tmp;
			} else{
				Log.e(logTag, "serverName is empty");
				tmp = serverName;
			}
		}
		return tmp;
	}

	public static String getVipLevel() {
		// Vip等级
		String vipLevel = "0";
		if(gameRoleInfo == null){
			Log.e(logTag, "getVipLevel but not call setGameRoleInfo error");
		} else{
			vipLevel = gameRoleInfo.getVipLevel();
			if(vipLevel == null || "".equals(vipLevel)) {
				Log.e(logTag, "vipLevel is empty");
				vipLevel = "0";
			}
		}
		return vipLevel;
	}

    /**
     * Replaces the stored role but leaves the cached IDs and names untouched. Passing null makes
     * every getter log an error and return its fallback again.
     */
    public static void setGameRoleInfo(GameRoleInfo roleInfo){
    	Log.d(logTag, "CheckGameRoleInfo setGameRoleInfo");
    	gameRoleInfo = roleInfo;
    }
    
}
