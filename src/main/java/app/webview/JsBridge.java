/*
 * Exposes requestAd to page scripts and answers known request strings by posting work to the UI
 * thread. Preload and show requests each post a script URL back into the game web view through a
 * runnable. A reward request posts an empty task, and any other string is ignored.
 */
package app.webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public final class JsBridge {

	public final GameWebView game;
	public final Handler handler;
	
	public JsBridge(final GameWebView game) {
		this.game = game;
		this.handler = new Handler(Looper.getMainLooper());
	}
	
	@JavascriptInterface
	public void requestAd(String request) {
		if ("RewardAd".equals(request)) {
			this.handler.post(new Runnable() {
				@Override
				public final void run() {
				}
			});
		} else if ("PreLoadInterstitialAd".equals(request)) {
			final GameWebView gameWebView = this.game;
			if (gameWebView != null) {
				// JavaScript interface methods are called on a background thread, so the script is
				// posted to the view instead of being loaded here.
				gameWebView.post(new PreloadScriptRunnable(gameWebView, "javascript:preLoadInterstitialAd(\"1\")"));
			}
		} else if ("ShowPreLoadInterstitialAd".equals(request)) {
			final GameWebView gameWebView = this.game;
			if (gameWebView != null) {
				gameWebView.post(new InterstitialScriptRunnable(gameWebView, "javascript:showInterstitialAdCallBack(\"1\")"));

			}
		}
	}
}
