package app.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.u;

import java.io.ByteArrayInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class LocalWebViewClient extends WebViewClient {

    public final GameWebView gameView;

    public LocalWebViewClient(GameWebView gameView) {
        this.gameView = gameView;
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        u.p("onLoadResource " + str);
        super.onLoadResource(webView, str);
    }

    @Override
    public final void onPageCommitVisible(WebView webView, String str) {
        super.onPageCommitVisible(webView, str);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        u.p("onReceivedError " + webResourceRequest + " " + webResourceError);
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        u.p("onReceivedHttpError " + webResourceRequest + " " + webResourceResponse.getStatusCode() + " " + webResourceResponse.getReasonPhrase());
    }

    // Serves requests for http://game/ from the entries of the extracted game archive.
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(webResourceRequest.getUrl().toString()));
        u.p("shouldInterceptRequest " + webResourceRequest.getMethod() + " " + mimeTypeFromExtension + " " + webResourceRequest.getUrl());

        // When MimeTypeMap knows no type, or the URL has no extension, a URL ending in json is
        // served as JSON and anything else as a generic binary stream.
        if (TextUtils.isEmpty(mimeTypeFromExtension)) {
            if (webResourceRequest.getUrl().toString().toLowerCase().endsWith("json")) {
                mimeTypeFromExtension = "application/json";
            } else {
                mimeTypeFromExtension = "application/octet-stream";
            }
        }

        try {
            ZipFile zipFile = gameView.zipFile;
            ZipEntry entry = null;
            if(zipFile != null)
                entry = zipFile.getEntry(webResourceRequest.getUrl().toString().replaceFirst("http://game/", ""));
            if (entry != null) {
                // The charset is given as UTF-8 for every MIME type, binary ones included.
                return new WebResourceResponse(mimeTypeFromExtension, "UTF-8", gameView.zipFile.getInputStream(entry));
            }
        } catch (Throwable th) {
            // An I/O error while reading the archive is printed and then handled the same way as a
            // missing entry.
            th.printStackTrace();
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream("".getBytes());
        // The 404 response has an empty body, and its reason phrase includes the requested URL.
        return new WebResourceResponse("text/plain", "UTF-8", 404, "No " + webResourceRequest.getUrl(), null, byteArrayInputStream);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        u.p("shouldOverrideUrlLoading " + webResourceRequest.getUrl());
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        u.p("shouldOverrideUrlLoading " + str);
        // Returning true tells the web view the app has handled the navigation, so URLs that reach
        // this callback are only logged and never loaded.
        return true;
    }
}
