/*
 * Robolectric tests of GameActivity; startGame is shared with GameWebViewTest. They cover
 * start-up, where the archive is copied to the nd_cache directory, opened, and its game.html
 * loaded. They also cover logging when the copy is not a valid zip or cannot be written, the
 * two-press back exit, and the shared pool raising its maximum size instead of dropping tasks when
 * full.
 */
package com.fc.jellycrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.util.Log;

import app.webview.AssetExtractTask;
import app.webview.ThreadPools;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * Polls up to 500 times, 10 ms apart, for about five seconds, running main-looper work each
     * time, because onCreate does not set gameWebView itself; the activity is returned even if it
     * is still null at the limit.
     */
    public static GameActivity startGame() throws InterruptedException {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        for (int i = 0; i < 500 && activity.gameWebView == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void startExtractsTheArchiveAndLoadsTheGame() throws Exception {
        GameActivity activity = startGame();
        // The WebView must be the container's first child.
        assertSame(activity.gameWebView, activity.container.getChildAt(0));
        File copy = new File(activity.getDir("nd_cache", 0), "ndw_local.ndw");
        // zipFile must be opened on the copy named ndw_local.ndw in the nd_cache directory.
        assertEquals(copy.getPath(), activity.gameWebView.zipFile.getName());
        assertTrue(activity.gameWebView.zipFile.getEntry("game.html") != null);
        assertEquals("http://game/game.html", shadowOf(activity.gameWebView).getLastLoadedUrl());
    }

    @Test
    public void unreadableArchiveOrFailedCopyIsLogged() throws Exception {
        GameActivity activity = startGame();
        File copy = new File(activity.getDir("nd_cache", 0), "ndw_local.ndw");
        // The task runs directly on the test thread, and the copy is overwritten with text before
        // the main looper runs, so the one expected log entry comes from the unreadable archive.
        new AssetExtractTask(activity, activity).run();
        Files.write(copy.toPath(), "not a zip".getBytes());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("AssetExtractTask").size());
        // A directory with the copy's name makes the next copy fail, which must add a second log
        // entry at ERROR level.
        assertTrue(copy.delete() && copy.mkdir());
        new AssetExtractTask(activity, activity).run();
        assertEquals(2, ShadowLog.getLogsForTag("AssetExtractTask").size());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("AssetExtractTask").get(1).type);
    }

    @Test
    public void backPressedTwiceWithinTwoSecondsExits() throws Exception {
        GameActivity activity = startGame();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // Advancing the clock two seconds runs the posted reset, so flag is 0 again and the next
        // press only shows the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, activity.flag);
        activity.onBackPressed();
        // Two presses in a row, with no reset between them, finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullPoolGrowsAndRunsEveryTaskOnNamedThreads() throws Exception {
        startGame();
        ThreadPoolExecutor pool = ThreadPools.executor;
        int maximum = pool.getMaximumPoolSize();
        // One more task than the pool's maximum threads plus its free queue slots; with a maximum
        // of 8 and 128 free slots that is 137, so the last one overflows.
        int tasks = maximum + ThreadPools.workQueue.remainingCapacity() + 1;
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(tasks);
        // Read before any task runs; the assertions below take names numbered from this value up
        // as threads made by this test.
        int firstNewThread = ThreadPools.threadFactory.threadCounter.get();
        Map<String, Integer> priorities = new ConcurrentHashMap<>();
        for (int i = 0; i < tasks; i++) {
            pool.execute(() -> {
                priorities.put(Thread.currentThread().getName(), Process.getThreadPriority(Process.myTid()));
                try {
                    // Every task blocks here until release opens, so all of them are in flight at
                    // once while the maximum size is read.
                    release.await();
                } catch (InterruptedException e) {
                    return;
                }
                done.countDown();
            });
        }
        int grown = pool.getMaximumPoolSize() - maximum;
        // The maximum must have grown by a positive multiple of 10.
        assertTrue(grown > 0 && grown % 10 == 0);
        release.countDown();
        // Every task, the overflowing one included, must finish, so none was dropped.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Robolectric forgets the priority of threads made in earlier tests: check the new ones
        assertTrue(priorities.containsKey("new_thread_" + firstNewThread));
        for (Map.Entry<String, Integer> thread : priorities.entrySet()) {
            assertTrue(thread.toString(), thread.getKey().matches("new_thread_\\d+"));
            int number = Integer.parseInt(thread.getKey().substring("new_thread_".length()));
            // Threads made by this test must run at priority 10, which is
            // Process.THREAD_PRIORITY_BACKGROUND.
            assertTrue(thread.toString(), number < firstNewThread || thread.getValue() == 10);
        }
    }
}
