/*
 * Configures a WebView to run the game page. It turns on JavaScript and DOM storage, exposes a
 * JsBridge to scripts as H5Event, logs console output, and sets a client that serves pages from
 * zipFile. Settings are applied in two passes on the same WebSettings object, and where both
 * passes set a value the later call wins. Several calls go through reflection and do nothing when
 * the method cannot be found or invoked. zipFile is assigned after construction and is read by the
 * web view client on every request.
 */
package app.webview;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fc.jellycrush.GameActivity;

import java.lang.reflect.Method;
import java.util.zip.ZipFile;

public final class GameWebView extends WebView {
	
	public GameWebView(final GameActivity activity) {
		super(activity);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);
		// A reflective call near the end passes true for this same setting; when that call
		// succeeds it replaces this value.
		CookieManager.getInstance().setAcceptThirdPartyCookies(this, false);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		// Overridden further down by setAllowFileAccess(true).
		settings.setAllowFileAccess(false);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		addJavascriptInterface(new JsBridge(this), "H5Event");
		removeJavascriptInterface("searchBoxJavaBridge_");
		setWebChromeClient(new ConsoleLogChromeClient());
		setWebViewClient(new LocalWebViewClient(this));
        // getSettings returns the same object as before, so every call below overrides the first
        // pass instead of configuring a separate set of settings.
        WebSettings settings2 = getSettings();
        settings2.setJavaScriptEnabled(true);
        settings2.setUseWideViewPort(true);
        settings2.setLoadWithOverviewMode(true);
        settings2.setSupportZoom(false);
        settings2.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings2.setDomStorageEnabled(true);
        // the following settings are applied through reflection; failures are ignored
        try {
            // getDeclaredMethod throws when the platform does not declare this method, and the
            // empty catch then leaves the setting unchanged.
            Method method = WebSettings.class.getDeclaredMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE});
            method.setAccessible(true);
            method.invoke(settings2, new Object[]{Boolean.valueOf(true)});
        } catch (Throwable th) {
        }
        settings2.setDatabaseEnabled(true);
        try {
            Method method2 = WebSettings.class.getDeclaredMethod("setAppCacheMaxSize", new Class[]{Long.TYPE});
            method2.setAccessible(true);
            // 1048576 * 10 is 10485760 bytes, that is 10 MB.
            method2.invoke(settings2, new Object[]{Integer.valueOf(1048576 * 10)});
        } catch (Throwable th2) {
        }
        // getDir creates the private directory if it does not exist yet, so the path is usable
        // right away.
        String path = getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        try {
            Method method3 = WebSettings.class.getDeclaredMethod("setAppCachePath", new Class[]{String.class});
            method3.setAccessible(true);
            method3.invoke(settings2, new Object[]{path});
        } catch (Throwable th3) {
        }
        settings2.setAllowFileAccess(true);
        settings2.setAllowFileAccessFromFileURLs(true);
        settings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings2.setSaveFormData(true);
        settings2.setDefaultTextEncodingName("UTF-8");
        try {
            Method method4 = WebSettings.class.getDeclaredMethod("setMixedContentMode", new Class[]{Integer.TYPE});
            method4.setAccessible(true);
            method4.invoke(settings2, new Object[]{Integer.valueOf(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)});
        } catch (Throwable th4) {
        }
        // setAcceptFileSchemeCookies is static, so it applies to every web view in the process and
        // not just this one.
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptCookie(true);
        try {
            Method method5 = CookieManager.getInstance().getClass().getDeclaredMethod("setAcceptThirdPartyCookies", new Class[]{WebView.class, Boolean.TYPE});
            method5.setAccessible(true);
            method5.invoke(CookieManager.getInstance(), new Object[]{this, true});
        } catch (Throwable th5) {
        }
	}

	/**
	 * Stays null until AssetExtractTask assigns the opened archive; while it is null,
	 * LocalWebViewClient answers every request with a 404.
	 */
	public ZipFile zipFile;
}
