/*
 * When run, loads a stored javascript: URL into a web view and swallows any exception thrown by
 * loadUrl.
 */
package app.webview;

import android.webkit.WebView;

public final class PreloadScriptRunnable implements Runnable {

    public final WebView webView;
    public final String url;

    public PreloadScriptRunnable(GameWebView gameWebView, String url) {
        this.webView = gameWebView;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            this.webView.loadUrl(this.url);
        } catch (Throwable th) {
        }
    }
}
