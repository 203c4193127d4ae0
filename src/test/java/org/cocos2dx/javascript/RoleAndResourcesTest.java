/*
 * Checks three things: a submitted role reaches the channel's role holder, SDKHelper.hashMapToJson
 * writes single-quoted pairs, and a channel layout is found both by name and through its R class.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.quicksdk.apiadapter.appchina.CheckGameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Role info from the game to the channel, SDKHelper's own calls and the channel's resource ids. */
@RunWith(RobolectricTestRunner.class)
public class RoleAndResourcesTest {

    /**
     * Fills every other argument with fixed values, so only the type, server, role, level and
     * party name vary.
     */
    private static void submit(String type, String serverId, String roleId, String level, String partyName) {
        SDKHelper.doSubmitUserInfo(type, serverId, "S" + serverId, "Hero", roleId, "300", "5", level, partyName,
                "null", "p1", "m", "500", "1", "Leader", "4", "Mage", "");
    }

    @Test
    public void submittedRoleReachesChannelAndPayOnlyKeepsIt() throws Exception {
        GameApp.start();

        submit("levelUp", "12", "r12", "40", "null");
        // A second submit, of type pay, with different values. The asserts below still see server
        // 12, so this submit leaves the channel's copy unchanged.
        submit("pay", "13", "r13", "41", "Guild");

        assertEquals("12", CheckGameRoleInfo.getServerID());
        assertEquals("S12", CheckGameRoleInfo.getServerName());
        assertEquals("r12", CheckGameRoleInfo.getGameRoleID());
        assertEquals("Hero", CheckGameRoleInfo.getGameRoleName());
        assertEquals("40", CheckGameRoleInfo.getGameRoleLevel());
        assertEquals("5", CheckGameRoleInfo.getVipLevel());
        assertEquals("300", CheckGameRoleInfo.getGameBalance());
        // Expects "1", the fourteenth argument, not the party name argument "null".
        assertEquals("1", CheckGameRoleInfo.getPartyName());
    }

    @Test
    public void hashMapToJsonQuotesEachPair() {
        HashMap<String, String> map = new HashMap<>();
        assertEquals("{}", SDKHelper.hashMapToJson(map));
        map.put("uid", "7");
        assertEquals("{'uid':'7'}", SDKHelper.hashMapToJson(map));
    }

    @Test
    public void channelResourceIdsAreFoundByName() throws Exception {
        AppActivity game = GameApp.start().get();

        // getIdentifier gives 0 when no such resource exists, hence the not-equal check.
        int splash = game.getResources().getIdentifier("yyh_activity_splash", "layout", game.getPackageName());
        assertNotEquals(0, splash);
        assertEquals(splash, com.renbevik.yyh.R.layout.yyh_activity_splash);
        // The login layout's R constant is 0 in this build.
        assertEquals(0, com.renbevik.yyh.R.layout.yyh_activity_login);
    }
}
