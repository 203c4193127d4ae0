/*
 * Launches the app through its manifest launcher. Checks that the splash shows an image and starts
 * nothing until its wait ends. Then checks that the game activity becomes the default one and that
 * init succeeded.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The app's start: `mvn -B test -Dtest=StartTest` runs it and prints the app's log. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void printLog() {
        // Sends the app's log to standard output for this run.
        ShadowLog.stream = System.out;
    }

    @Test
    public void launcherShowsChannelSplashThenGameWithChannelInitialised() throws Exception {
        Activity splash = GameApp.launch();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ImageView);
        // Nothing has started yet, because the game activity only follows the splash wait.
        assertNull(shadowOf(splash).getNextStartedActivity());

        AppActivity game = GameApp.afterSplash(splash).get();

        assertTrue(splash.isFinishing());
        assertSame(game, AppActivity.getDefault());
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }
}
