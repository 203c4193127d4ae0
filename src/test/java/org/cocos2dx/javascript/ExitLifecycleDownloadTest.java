/*
 * Runs the real app under Robolectric to check three things. Exit finishes the game activity. Each
 * lifecycle step of the game activity reaches the channel adapter in order. ApkDownloader saves a
 * file served from a local HTTP server, or reports failure when nothing listens. The download
 * tests share a helper that starts the game, collects the handler's message codes and pumps the
 * main looper until an end code arrives.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quicksdk.apiadapter.appchina.ActivityAdapter;
import com.quicksdk.apiadapter.appchina.SdkAdapter;
import com.quicksdk.download.ApkDownloader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Exit, the game activity's lifecycle reaching the channel, and the APK download. */
@RunWith(RobolectricTestRunner.class)
public class ExitLifecycleDownloadTest {

    @Test
    public void exitFinishesGame() throws Exception {
        AppActivity game = GameApp.start().get();

        // Exit goes straight to the channel adapter, not through the game, and the game activity
        // must end up finishing.
        SdkAdapter.getInstance().exit(game);

        assertTrue(game.isFinishing());
    }

    @Test
    public void lifecycleReachesChannel() throws Exception {
        ActivityController<AppActivity> game = GameApp.start();
        // Drives a second round of the lifecycle after setup, which is why onStart and onResume
        // appear twice in the expected list.
        game.pause().stop().restart().resume().newIntent(new Intent());
        shadowOf(game.get()).callOnActivityResult(1, 0, null);
        game.pause().stop().destroy();

        assertEquals("channel.appchina", ActivityAdapter.channelTag);
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ActivityAdapter.channelTag)) {
            // Keeps only the callback names and drops onApplicationInit, so that only activity
            // callbacks are compared.
            if (item.msg.startsWith("on") && !item.msg.equals("onApplicationInit")) {
                calls.add(item.msg);
            }
        }
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onStart",
                "onResume", "onNewIntent", "onActivityResult", "onPause", "onStop",
                "onDestroy"), calls);
    }

    /**
     * JUnit builds a new test object for each method, so each download test starts with an empty
     * list.
     */
    private final List<Integer> messages = new ArrayList<>();

    /** Starts the app and downloads url as game.apk, till the handler is told it ended (5) or failed (4). */
    private ApkDownloader download(String url) throws Exception {
        AppActivity game = GameApp.start().get();
        ApkDownloader downloader = new ApkDownloader(game, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        });
        downloader.startDownload(url, "game.apk");
        // Waits at most 10 s. Without this deadline, a download that never reports 4 or 5 would
        // hang the test.
        long end = System.currentTimeMillis() + 10000;
        while (!messages.contains(4) && !messages.contains(5) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // The handler runs on the main looper, which Robolectric runs only when idled, so
            // messages posted by the download are delivered only here.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return downloader;
    }

    @Test
    public void apkDownloadSavesServedFile() throws Exception {
        // 3000 bytes with only the last one non-zero, so a truncated file would not compare equal.
        byte[] apk = new byte[3000];
        apk[2999] = 7;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            ApkDownloader downloader = download("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");

            assertEquals(Integer.valueOf(2), messages.get(0));
            assertTrue(messages.contains(3));
            assertEquals(Integer.valueOf(5), messages.get(messages.size() - 1));
            assertTrue(downloader.getDownloadDir().endsWith("/gameApk/61893023"));
            assertArrayEquals(apk, Files.readAllBytes(new File(downloader.getDownloadDir(), "game.apk").toPath()));
            // 3000 bytes is about 2.93 KiB, so the expected 2 means whole kilobytes rounded down.
            assertEquals(2, downloader.getTotalKb());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void apkDownloadNobodyAnswersFails() throws Exception {
        int closedPort;
        // Opens and closes a socket to get a port that nothing listens on, so the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }

        ApkDownloader downloader = download("http://127.0.0.1:" + closedPort + "/game.apk");

        // Only the failure code arrives, with none of the codes a working download sends first.
        assertEquals(List.of(4), messages);
        assertFalse(new File(downloader.getDownloadDir(), "game.apk").exists());
    }
}
