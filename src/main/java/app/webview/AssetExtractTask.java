package app.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.fc.jellycrush.GameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

public final class AssetExtractTask implements Runnable {
	
	public final GameActivity activity;
	public final Context context;
	public final String variant;
	public final String assetName;
	
	
	public AssetExtractTask(final GameActivity activity, final Context context) {
		this.activity = activity;
		this.context = context;
		this.variant = "local";
		this.assetName = "Jelly-Crush.zip";
	}

	@Override
	public final void run() {
		final Context ctx = context;
		try {
			// The archive is always written to the same file name, so each run overwrites the
			// previous copy.
			final File target = new File(ctx.getDir("nd_cache", Context.MODE_PRIVATE).getAbsolutePath() + "/ndw_" + variant + ".ndw");
			final InputStream std = ctx.getAssets().open(assetName);
			FileOutputStream dtd = null;
			try {
				dtd = new FileOutputStream(target);
				byte[] buffer = new byte[1024];
				while (true) {
					int read = std.read(buffer);
					if (read == -1) {
						break;
					}
					dtd.write(buffer, 0, read);
				}
				// Copying must finish before the main-thread post below, because the web view
				// opens the file as a zip.
				dtd.flush();
			} finally {
				if (dtd != null) {
					try {
						dtd.close();
					} catch (IOException e) {
					}
				}
				try {
					std.close();
				} catch (IOException e) {
				}
			}
			Handler handler = new Handler(Looper.getMainLooper());
			// The web view is built and attached on the main thread, since views may only be
			// touched there.
			handler.post(new Runnable() {
				
				@Override
				public final void run() {
					final GameActivity activity = AssetExtractTask.this.activity;
					activity.getClass();
					GameWebView game = new GameWebView(activity);
					activity.gameWebView = game;
					activity.container.addView(game, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					final GameWebView gameWebView = activity.gameWebView;
					gameWebView.getClass();
					try {
						gameWebView.zipFile = new ZipFile(target);
						gameWebView.loadUrl("http://game/game.html");
					} catch (Throwable th) {
						Log.e("AssetExtractTask", "Cannot open the game archive " + target, th);
					}
				}
			});
		} catch (Throwable th) {
			Log.e("AssetExtractTask", "Cannot copy the game archive " + assetName, th);
		}
	}
}
