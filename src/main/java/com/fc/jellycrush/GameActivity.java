package com.fc.jellycrush;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.webview.AssetExtractTask;
import app.webview.GameWebView;
import app.webview.GrowingRejectionHandler;
import app.webview.ThreadPools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GameActivity extends Activity {

	public ViewGroup container;
	public GameWebView gameWebView;
	public int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new FrameLayout(this);
		setContentView(container);
		if (!ThreadPools.initialized) {
			ThreadPools.workQueue = new LinkedBlockingQueue(128);
			ThreadPools.threadFactory = new ThreadPools.NamedThreadFactory();
			ThreadPools.rejectionHandler = new GrowingRejectionHandler();
			ThreadPools.executor = new ThreadPoolExecutor(ThreadPools.cpuCount, ThreadPools.maxPoolSize, 30, TimeUnit.SECONDS,
					ThreadPools.workQueue, ThreadPools.threadFactory, ThreadPools.rejectionHandler);
			ThreadPools.initialized = true;
		}
		ThreadPools.executor.execute(new AssetExtractTask(this, this));
	}
}
