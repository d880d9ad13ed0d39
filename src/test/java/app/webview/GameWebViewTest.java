/*
 * Robolectric tests for the game's WebView, built on startGame from GameActivityTest. They check
 * that the WebView client serves entries of the opened zip archive with a MIME type, and that it
 * answers 404 with an empty body when an entry is missing or no archive is open. They check that
 * the bridge registered as H5Event answers only the two interstitial requests, each by loading a
 * javascript: URL. They also check that console messages and resource loads are logged under the
 * WebView tag and that a foreign URL does not navigate the view.
 */
package app.webview;

import static com.fc.jellycrush.GameActivityTest.startGame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.fc.jellycrush.GameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameWebViewTest {

    /**
     * A minimal GET request with no headers, so shouldInterceptRequest can be called directly
     * without a real page load.
     */
    static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void servesArchiveEntriesWithTheirMimeTypeAndA404Otherwise() throws Exception {
        GameWebView view = startGame().gameWebView;
        LocalWebViewClient client = (LocalWebViewClient) shadowOf(view).getWebViewClient();
        // The html mapping is added to the shadow MimeTypeMap so the expected page type does not
        // depend on what the map already holds.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("html", "text/html");
        WebResourceResponse page = client.shouldInterceptRequest(view, get("http://game/game.html"));
        assertEquals("text/html", page.getMimeType());
        // The response body must match the archive entry byte for byte.
        assertArrayEquals(view.zipFile.getInputStream(view.zipFile.getEntry("game.html")).readAllBytes(),
                page.getData().readAllBytes());

        WebResourceResponse missing = client.shouldInterceptRequest(view, get("http://game/missing.js"));
        assertEquals(404, missing.getStatusCode());
        // A missing entry still gets a response object, a 404 with an empty body, not null.
        assertEquals(0, missing.getData().readAllBytes().length);

        // Entry levels/json holds the two bytes {} and blob holds no bytes; neither name has a
        // dot, so neither has an extension to look up.
        File archive = File.createTempFile("game", ".zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            zip.putNextEntry(new ZipEntry("levels/json"));
            zip.write("{}".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("blob"));
        }
        // zipFile is replaced on the running view, so the client reads the new archive with no
        // restart.
        view.zipFile = new ZipFile(archive);
        // With no extension, the JSON content is expected to give application/json and the empty
        // entry application/octet-stream.
        assertEquals("application/json", client.shouldInterceptRequest(view, get("http://game/levels/json")).getMimeType());
        assertEquals("application/octet-stream", client.shouldInterceptRequest(view, get("http://game/blob")).getMimeType());
    }

    @Test
    public void requestBeforeTheArchiveIsOpenGetsA404() throws Exception {
        // A new view built directly, not the one startGame set up, so this test opens no archive
        // for it.
        GameWebView view = new GameWebView(startGame());
        WebResourceResponse response = new LocalWebViewClient(view).shouldInterceptRequest(view, get("http://game/game.html"));
        assertEquals(404, response.getStatusCode());
    }

    @Test
    public void bridgeAnswersInterstitialRequestsOnly() throws Exception {
        GameWebView view = startGame().gameWebView;
        JsBridge bridge = (JsBridge) shadowOf(view).getJavascriptInterface("H5Event");
        // RewardAd and Banner must load nothing: after the looper runs, the last URL is still the
        // game page.
        bridge.requestAd("RewardAd");
        bridge.requestAd("Banner");
        // Idling the main looper lets any work the bridge posted run before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://game/game.html", shadowOf(view).getLastLoadedUrl());
        bridge.requestAd("PreLoadInterstitialAd");
        shadowOf(Looper.getMainLooper()).idle();
        // Each interstitial request is answered by a javascript: URL that calls the page back with
        // the string 1.
        assertEquals("javascript:preLoadInterstitialAd(\"1\")", shadowOf(view).getLastLoadedUrl());
        bridge.requestAd("ShowPreLoadInterstitialAd");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:showInterstitialAdCallBack(\"1\")", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void logsConsoleAndResourceLoadsAndKeepsNavigation() throws Exception {
        GameWebView view = startGame().gameWebView;
        shadowOf(view).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("ready", "game.html", 1, ConsoleMessage.MessageLevel.LOG));
        LocalWebViewClient client = (LocalWebViewClient) shadowOf(view).getWebViewClient();
        client.onLoadResource(view, "http://game/a.png");
        String logged = ShadowLog.getLogsForTag("WebView").toString();
        assertTrue(logged, logged.contains("onConsoleMessage ready LOG"));
        assertTrue(logged, logged.contains("onLoadResource http://game/a.png"));
        // Returning true means the client has handled the URL, so the WebView does not load it and
        // stays on the game.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://elsewhere/"));
    }
}
