/*
 * Copies a zip asset packaged with the app into a private cache file on the thread that runs this
 * task. It then switches to the main thread to build a GameWebView, add it to the activity's
 * container, open the copied file as its archive and load the game page. The copy has to finish
 * before the post, because the web view serves its pages from that file. If the copy fails, the
 * error is logged and no view is created. If the archive cannot be opened, the error is logged
 * after the view has already been added.
 */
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
		try {
			// The path depends only on variant, so with "local" every run writes over the same
			// ndw_local.ndw file in the nd_cache directory.
			final File target = new File(context.getDir("nd_cache", Context.MODE_PRIVATE).getAbsolutePath() + "/ndw_" + variant + ".ndw");
			final InputStream input = context.getAssets().open(assetName);
			FileOutputStream output = null;
			try {
				output = new FileOutputStream(target);
				// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
				byte[] buffer = new byte[1024];
				while (true) {
					int read = input.read(buffer);
					if (read == -1) {
						break;
					}
					output.write(buffer, 0, read);
				}
				output.flush();
			} finally {
				// Errors from close are ignored so that a failed output close still lets the input
				// stream be closed.
				if (output != null) {
					try {
						output.close();
					} catch (IOException e) {
					}
				}
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			// Posts to the main looper because creating the WebView and calling addView have to
			// happen on the UI thread.
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {
				
				@Override
				public final void run() {
					GameWebView game = new GameWebView(activity);
					activity.gameWebView = game;
					activity.container.addView(game, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					try {
						// zipFile is set before loadUrl so that LocalWebViewClient can find
						// entries when the page's requests arrive.
						game.zipFile = new ZipFile(target);
						game.loadUrl("http://game/game.html");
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
