package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.appchina.usersdk.Account;
import com.yyh.sdk.YYHSDKAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as the device does: the manifest's launcher, its channel splash, then the game. */
final class GameApp {

    /**
     * Reads the launcher from the manifest instead of naming it, so the test follows whichever
     * activity the app declares.
     */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, resume and visible, as a device does on launch.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Waits out the splash's 3 s and opens the activity that the splash started. */
    static ActivityController<AppActivity> afterSplash(Activity splash) throws InterruptedException {
        // Sleeps 300 ms past the splash's 3 s, then idles the main looper so whatever the splash
        // posted gets run.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the intent the splash itself started, not a fresh one.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(AppActivity.class, next).setup();
    }

    static ActivityController<AppActivity> start() throws Exception {
        return afterSplash(launch());
    }

    /** Starts the app and signs the game in with player 7 through the game's own login call. */
    static AppActivity startSignedIn() throws Exception {
        // Set before start, so the channel signs in as player 7 when the game calls login.
        YYHSDKAPI.account = account(7, "player7");
        AppActivity game = start().get();
        SDKHelper.startLoginTo_mi(1);
        return game;
    }

    static Account account(int userId, String userName) {
        Account account = new Account();
        account.userId = userId;
        account.userName = userName;
        // The ticket follows the id: user 7 gets "ticket-7", which SignInTest reads back as the
        // token.
        account.ticket = "ticket-" + userId;
        return account;
    }
}
