/*
 * Hosts the game. onCreate puts an empty FrameLayout in as content, builds the static ThreadPools
 * executor on first use, and hands an AssetExtractTask to it. onBackPressed finishes the activity
 * only on a second press made while flag is still 1.
 */
package com.fc.jellycrush;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.webview.AssetExtractTask;
import app.webview.GameWebView;
import app.webview.GrowingRejectionHandler;
import app.webview.ResetFlagRunnable;
import app.webview.ThreadPools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GameActivity extends Activity {

	public ViewGroup container;
	public GameWebView gameWebView;
	// 1 after a first back press, until ResetFlagRunnable clears it
	public int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new FrameLayout(this);
		setContentView(container);
		// The pool lives in static fields, so a later activity instance reuses it instead of
		// building another.
		if (!ThreadPools.initialized) {
			ThreadPools.workQueue = new LinkedBlockingQueue(128);
			ThreadPools.threadFactory = new ThreadPools.NamedThreadFactory();
			ThreadPools.rejectionHandler = new GrowingRejectionHandler();
			// Threads above cpuCount end after 30 idle seconds; once maxPoolSize threads run and
			// 128 tasks wait in the queue, further tasks go to the rejection handler.
			ThreadPools.executor = new ThreadPoolExecutor(ThreadPools.cpuCount, ThreadPools.maxPoolSize, 30, TimeUnit.SECONDS,
					ThreadPools.workQueue, ThreadPools.threadFactory, ThreadPools.rejectionHandler);
			ThreadPools.initialized = true;
		}
		ThreadPools.executor.execute(new AssetExtractTask(this, this));
	}

	@Override
	public void onBackPressed() {
		if (flag == 1) {
			finish();
			return;
		}
		flag = 1;
		Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
		// The reset is posted on the container so it runs on the main thread; a second press
		// within 2000 ms finishes before it runs.
		container.postDelayed(new ResetFlagRunnable(this), 2000);
	}
}
