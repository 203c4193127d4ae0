/*
 * Bridges the game's script layer to the login and payment SDK through static methods. Login and
 * logout are posted to the UI thread of the activity returned by AppActivity.getDefault().
 * doSubmitUserInfo builds a role record. For createRole, loginSuccess and levelUp it reports that
 * record to the SDK. For "pay" it only stores the record and the role ID in static fields. pay
 * reads those fields, so a "pay" submission should come before it; otherwise the order carries
 * null role info and an empty uid.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class SDKHelper {

    /**
     * Only the login, logout and startup-data logs use this tag; the other methods log under "SDK
     * Helper".
     */
    private static final   String        TAG             = "JNI_SDKHelper";
    private static Bundle mBundle = null;
    // 支付时候用的roleinfo
    private static GameRoleInfo mPayGameRoleInfo   = null;
    // 支付时候用的uid
    private static String mPayUid              = "";

    /**
     * server_id is only logged. The empty string is returned at once, before the posted login
     * runs, so the login result never comes back through this return value.
     */
    public static String startLoginTo_mi(int server_id) {
        final AppActivity mainActivity = AppActivity.getDefault();
        Log.v(TAG, "SDK Helper login[" + server_id + "]");
        // Posting to the UI thread means the call happens later on that thread, not on the
        // caller's thread.
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                User.getInstance().login(mainActivity);
            }
        });
        return "";
    }

    /**
     * Same pattern as login: server_id is only logged, and an empty string returns before the
     * posted logout runs.
     */
    public static String sdklogout(int server_id) {
        final AppActivity mainActivity = AppActivity.getDefault();
        Log.v(TAG, "SDK Helper sdklogout[" + server_id + "]");
        mainActivity.runOnUiThread(new Runnable() {
            public void run() {
                User.getInstance().logout(mainActivity);
            }
        });

        return "";
    }

    public static String getStartupData() {

        Log.v(TAG, "SDK Helper getStartupData");

        // A fixed JSON configuration string, returned unchanged on every call.
        return "{\"debug\": false, \"pf\": \"andhwdd_opensdk\", \"name_prefix\": \"andhwdd_opensdk_\",  \"apiPath\": \"http://api.example/api//\", \"login_by_sdk\" : true, \"pfv\":\"1.1\", \"logo\":\"logo8\"}";
    }

    public static void track_createRole(String userid) {
        Log.v("SDK Helper", "SDK Helper track_createRole[" + userid + "]");
    }

    public static void track_login(String userid) {
        Log.v("SDK Helper", "SDK Helper track_login[" + userid + "]");
    }

    /**
     * Joins each entry as 'key':'value' in the map's iteration order, with no escaping. For
     * example, {a=1, b=2} gives "{'a':'1','b':'2'}" and an empty map gives "{}".
     */
    public static String hashMapToJson(HashMap map) {
        String string = "{";
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry pair = (Map.Entry) it.next();
            string += "'" + pair.getKey() + "':";
            string += "'" + pair.getValue() + "',";
        }
        // 去掉末尾多余的逗号
        int lastComma = string.lastIndexOf(",");
        if (lastComma >= 0) {
            string = string.substring(0, lastComma);
        }
        string += "}";
        return string;
    }

    public static String getTime() {
        // Whole seconds, truncated, so 5999 ms gives "5".
        long timeStamp = System.currentTimeMillis() / 1000;
        return String.valueOf(timeStamp);
    }

    /**
     * Every argument is called with equals, so each must be a non-null reference. The type string
     * selects the report kind: createRole, loginSuccess, levelUp or pay.
     */
    public static void doSubmitUserInfo(String str_type , String str_serverID, String str_serverName, String str_gameRoleName,
                                        String str_gameRoleID, String str_gameRoleBalance, String str_vipLevel, String str_gameRoleLevel,
                                        String str_partyName, String str_roleCreateTime, String str_partyId, String str_gameRoleGender, String str_gameRolePower, String str_partyRoleId,
                                        String str_partyRoleName, String str_professionId, String str_profession, String str_friendlist) {

        final AppActivity mainActivity = AppActivity.getDefault();

        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:serverID:[" + str_type + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:serverID:[" + str_serverID + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:serverName:[" + str_serverName + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:gameRoleName:[" + str_gameRoleName + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:gameRoleID:[" + str_gameRoleID + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:gameRoleBalance:[" + str_gameRoleBalance + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:vipLevel:[" + str_vipLevel + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:gameRoleLevel:[" + str_gameRoleLevel + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:partyName:[" + str_partyName + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:roleCreateTime:[" + str_roleCreateTime + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:partyId:[" + str_partyId + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:gameRoleGender:[" + str_gameRoleGender + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:gameRolePower:[" + str_gameRolePower + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:partyRoleId:[" + str_partyRoleId + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:partyRoleName:[" + str_partyRoleName + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:professionId:[" + str_professionId + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:profession:[" + str_profession + "]");
        Log.v("SDK Helper", "SDK Helper doSubmitUserInfo:friendlist:[" + str_friendlist + "]");
        /**
         * 提交用户信息
         * type值说明：
         1.createRole(创建角色)
         2.loginSuccess(角色信息上报)
         3.levelUp(用户升级)
         4.pay(支付)
         */
        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        // 以下信息 不能为空 为空填1
        gameRoleInfo.setServerID(str_serverID.equals("null") ? "1" : str_serverID);                 //游戏区服ID
        // Only the exact text "null" becomes "1"; an empty string passes through unchanged.
        gameRoleInfo.setServerName(str_serverName.equals("null") ? "1" : str_serverName);           //游戏区服名
        gameRoleInfo.setGameRoleName(str_gameRoleName.equals("null") ? "1" : str_gameRoleName);     //游戏角色名字
        gameRoleInfo.setGameRoleID(str_gameRoleID.equals("null") ? "1" : str_gameRoleID);           //游戏角色ID
        gameRoleInfo.setVipLevel(str_vipLevel.equals("null") ? "1" : str_vipLevel);                 //游戏角色vip等级
        gameRoleInfo.setGameBalance(str_gameRoleBalance.equals("null") ? "1" : str_gameRoleBalance); //游戏角色对应游戏经济信息
        gameRoleInfo.setGameUserLevel(str_gameRoleLevel.equals("null") ? "1" : str_gameRoleLevel);     //游戏角色等级

        gameRoleInfo.setPartyName(str_partyName.equals("null") ? "1" : str_partyName);               //帮派或是公会
        gameRoleInfo.setRoleCreateTime(str_roleCreateTime.equals("null") ? "1" : str_roleCreateTime);       //游戏角色创建时间
        gameRoleInfo.setPartyId(str_partyId.equals("null") ? "1" : str_partyId);                   //帮派或是公会id
        gameRoleInfo.setGameRoleGender(str_gameRoleGender.equals("null") ? "1" : str_gameRoleGender);   //性别
        gameRoleInfo.setGameRolePower(str_gameRolePower.equals("null") ? "1" : str_gameRolePower);    //游戏角色战力
        gameRoleInfo.setPartyRoleId(str_partyRoleId.equals("null") ? "1" : str_partyRoleId);         //帮派或是公会中职位ID
        gameRoleInfo.setPartyRoleName(str_partyRoleName.equals("null") ? "1" : str_partyRoleName);     //帮派或是公会中职位名称
        gameRoleInfo.setProfessionId(str_professionId.equals("null") ? "1" : str_professionId);       //游戏角色职业ID
        gameRoleInfo.setProfession(str_profession.equals("null") ? "1" : str_profession);           //游戏角色职业名称
        gameRoleInfo.setFriendlist(str_friendlist.equals("null") ? "1" : str_friendlist);          //游戏角色好友列表
        gameRoleInfo.setGameUserLevel(str_gameRoleLevel.equals("null") ? "1" : str_gameRoleLevel);

        // Any type other than these four builds the record but neither reports nor stores it.
        if (str_type.equals("createRole"))
        {
            // This replaces the roleCreateTime set above with the current time in seconds. Only
            // createRole passes true to setGameRoleInfo.
            gameRoleInfo.setRoleCreateTime(getTime());
            User.getInstance().setGameRoleInfo(mainActivity, gameRoleInfo, true);
        }
        else if (str_type.equals("loginSuccess"))
        {
            User.getInstance().setGameRoleInfo(mainActivity, gameRoleInfo, false);

        }
        else if (str_type.equals("levelUp"))
        {
            User.getInstance().setGameRoleInfo(mainActivity, gameRoleInfo, false);
        }
        else if (str_type.equals("pay"))
        {
            // 记录下来后面支付用
            mPayUid = str_gameRoleID;
            // mPayUid takes the raw argument, not the substituted value, so a role ID of "null" is
            // kept as "null" here.
            mPayGameRoleInfo = gameRoleInfo;
        }

    }


    // 发起支付
    public static void pay(String userid, int serverid, int coin, float money, String waresname, String pf) {
        // The checks run in this order: userid, serverid, coin, money, waresname. The first
        // failure posts a short toast to the UI thread and returns without creating an order. pf
        // is never checked.
        Log.v("SDK Helper", "SDK Helper pay[" + userid + "][" + serverid + "][" + money + "]");
        final AppActivity mainActivity = AppActivity.getDefault();

        if (userid.isEmpty()){
            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(AppActivity.getDefault(), "创建订单失败！[userid为空]", Toast.LENGTH_SHORT).show();
                }
            });
            return;

        }
        if (serverid <= 0){
            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(AppActivity.getDefault(), "创建订单失败！[serverid为空]", Toast.LENGTH_SHORT).show();
                }
            });
            return;

        }
        if (coin <= 0){
            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(AppActivity.getDefault(), "创建订单失败！[coin为空]", Toast.LENGTH_SHORT).show();
                }
            });
            return;

        }
        if (money <= 0.0f){
            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(AppActivity.getDefault(), "创建订单失败！[money为空]", Toast.LENGTH_SHORT).show();
                }
            });
            return;

        }
        if (waresname.isEmpty()){
            mainActivity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(AppActivity.getDefault(), "创建订单失败！[waresname为空]", Toast.LENGTH_SHORT).show();
                }
            });
            return;

        }
        // Current milliseconds joined with a random UUID, which gives a distinct order ID on each
        // call.
        String uuidStr = Long.toString(System.currentTimeMillis()) + UUID.randomUUID().toString();
        OrderInfo orderinfo = new OrderInfo();
        orderinfo.setCpOrderID(uuidStr);
        // The cast truncates toward zero, so a money of 6.99 is shown as 6 in the goods name.
        orderinfo.setGoodsName("黄金("+ Integer.toString((int)money) + "元)");
        orderinfo.setCount(coin);
        orderinfo.setAmount(money);

        // The goods ID is the coin count as text, e.g. 60 gives "60".
        orderinfo.setGoodsID(Integer.toString(coin));
        // Fields are joined with "|". For example, userid "u1", serverid 3, coin 60, money 6.0, pf
        // "p" and mPayUid "r9" give "u1|3|60|6.0|p|r9".
        orderinfo.setExtrasParams(userid + "|" + serverid + "|" + coin + "|" + money + "|" + pf + "|" + mPayUid);

        // 扩展参数回调会返回
        Payment.getInstance().pay(mainActivity, orderinfo, mPayGameRoleInfo);


    }


}
