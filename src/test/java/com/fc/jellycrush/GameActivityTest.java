package com.fc.jellycrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    static GameActivity startGame() throws InterruptedException {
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
        assertSame(activity.gameWebView, activity.container.getChildAt(0));
        File copy = new File(activity.getDir("nd_cache", 0), "ndw_local.ndw");
        assertEquals(copy.getPath(), activity.gameWebView.zipFile.getName());
        assertTrue(activity.gameWebView.zipFile.getEntry("game.html") != null);
        assertEquals("http://game/game.html", shadowOf(activity.gameWebView).getLastLoadedUrl());
    }
}
