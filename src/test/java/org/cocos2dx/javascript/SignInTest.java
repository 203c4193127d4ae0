/*
 * Checks each sign-in path, from SDKHelper or ExtendAdapter through the channel SDK to the game's
 * toast and the user stored in UserAdapter. The channel SDK's static account field decides the
 * outcome. Set to a player, it signs that player in; set to null, it acts as a closed login
 * window; changed while someone is signed in, it counts as a switch.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quicksdk.apiadapter.appchina.ExtendAdapter;
import com.quicksdk.apiadapter.appchina.UserAdapter;
import com.quicksdk.entity.UserInfo;
import com.yyh.sdk.YYHSDKAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login, logout, account centre and switch account, from the game's calls through the channel. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void loginFromGameSignsInChannelAccount() throws Exception {
        YYHSDKAPI.account = GameApp.account(7, "player7");
        AppActivity game = GameApp.start().get();

        SDKHelper.startLoginTo_mi(1);

        // The toast shows the uid, then the user name, joined by a bar.
        assertEquals("登录成功:7|player7", ShadowToast.getTextOfLatestToast());
        UserInfo user = UserAdapter.getInstance().getUserInfo(game);
        assertEquals("7", user.getUID());
        assertEquals("player7", user.getUserName());
        assertEquals("ticket-7", user.getToken());
    }

    @Test
    public void loginWindowClosedIsCancelled() throws Exception {
        YYHSDKAPI.account = null;
        GameApp.start();

        SDKHelper.startLoginTo_mi(1);

        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginBeforeChannelInitFails() throws Exception {
        YYHSDKAPI.account = GameApp.account(7, "player7");
        AppActivity game = GameApp.start().get();
        // Running the channel's init again with no settings clears them, so its login then reports
        // the error.
        YYHSDKAPI.init(game, null, null); // the channel as it is before its init

        SDKHelper.startLoginTo_mi(1);

        assertEquals("登录失败:SDK not initialised", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutFromGameClearsUser() throws Exception {
        AppActivity game = GameApp.startSignedIn();

        SDKHelper.sdklogout(1);

        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // After logout the adapter holds no user and returns null.
        assertNull(UserAdapter.getInstance().getUserInfo(game));
    }

    @Test
    public void accountCentreSignedOutLogsIn() throws Exception {
        YYHSDKAPI.account = GameApp.account(7, "player7");
        AppActivity game = GameApp.start().get();
        SDKHelper.sdklogout(1);

        // Function 102 opens the channel's account centre. With nobody signed in there is nothing
        // to switch, yet the toast shows a login.
        ExtendAdapter.getInstance().callFunction(game, 102);

        assertEquals("登录成功:7|player7", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchAccountInAccountCentre() throws Exception {
        AppActivity game = GameApp.startSignedIn();

        // Account 8 differs from the signed-in account 7, so the account centre reports a switch
        // to the callback.
        YYHSDKAPI.account = GameApp.account(8, "player8");
        ExtendAdapter.getInstance().callFunction(game, 102);

        assertEquals("切换账号成功:8|player8", ShadowToast.getTextOfLatestToast());
        // The adapter's stored user now has uid 8.
        assertEquals("8", UserAdapter.getInstance().getUserInfo(game).getUID());
    }
}
