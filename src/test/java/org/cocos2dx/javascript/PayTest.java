/*
 * Before each test, signs player 7 in and submits a role of type "pay" with id r9. Each test then
 * checks what the channel's billing was asked for and which toast the game shows. The channel SDK
 * logs each startPay under its tag, and billed() reads the latest such line back.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Payment;
import com.yyh.sdk.YYHSDKAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Pay from the game's call to the channel billing and the pay notifier. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private AppActivity game;

    @Before
    public void signIn() throws Exception {
        game = GameApp.startSignedIn();
        SDKHelper.doSubmitUserInfo("pay", "3", "S3", "Hero", "r9", "100", "2", "30", "Guild", "null", "p1",
                "m", "500", "1", "Leader", "4", "Mage", "");
    }

    /** What the billing was asked for, as the channel logged it. */
    private static String billed() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("YYHSDKAPI");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void payFromGameReachesBillingAndPays() {
        // Without this call the channel SDK answers unpaid, which the second test relies on.
        YYHSDKAPI.payNextOrder();

        SDKHelper.pay("u1", 3, 60, 6.0f, "黄金", "pf");

        // The \1 backreference requires cpprivateinfo to equal the generated cporderid. The inputs
        // 60 and 6.0 give waresName 60黄金(6元) and price=6.
        Matcher billed = Pattern.compile("startPay waresid=60 waresName=60黄金\\(6元\\) cporderid=(\\S+) price=6 "
                + "cpprivateinfo=\\1 notifyurl=http://callback.sdk.quicksdk.net/callback/6/61893023").matcher(billed());
        assertTrue(billed(), billed.matches());
        // The success toast ends with r9, the role id submitted in signIn.
        assertEquals("支付成功:" + billed.group(1) + "|u1|3|60|6.0|pf|r9", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldStopsOrderAndUnpaidOrderFails() {
        SDKHelper.pay("u1", 3, 60, 6.0f, "", "pf");

        assertEquals("创建订单失败！[waresname为空]", ShadowToast.getTextOfLatestToast());
        // An empty log means the empty goods name stopped the order before startPay was reached.
        assertTrue(ShadowLog.getLogsForTag("YYHSDKAPI").isEmpty());

        SDKHelper.pay("u1", 3, 60, 6.0f, "黄金", "pf");
        Matcher billed = Pattern.compile("startPay .* cporderid=(\\S+) .*").matcher(billed());
        assertTrue(billed.matches());
        assertEquals("支付失败:" + billed.group(1) + "|error code=-1,msg=unpaid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payWithoutOrderFails() {
        // A null order and a null role still go through Payment to the channel pay adapter, which
        // answers with a failure toast.
        Payment.getInstance().pay(game, null, null);

        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.matches("支付失败:.*\\|没有订单信息"));
    }
}
