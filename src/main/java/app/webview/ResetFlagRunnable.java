/*
 * When run, sets GameActivity.flag back to 0; it keeps no other state.
 */
package app.webview;

import com.fc.jellycrush.GameActivity;

public final class ResetFlagRunnable implements Runnable {
	
	public final GameActivity activity;
	
	public ResetFlagRunnable(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.flag = 0;
	}
}
