/*
 * Passes each JavaScript console message and its level to u.p as one line of text, then hands the
 * message to the default handler.
 */
package app.webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import androidx.activity.u;

public final class ConsoleLogChromeClient extends WebChromeClient {

	@Override
	public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		u.p("onConsoleMessage " + consoleMessage.message() + " " + consoleMessage.messageLevel());
		return super.onConsoleMessage(consoleMessage);
	}
}
