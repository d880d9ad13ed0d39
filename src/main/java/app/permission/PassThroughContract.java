/*
 * Wraps the returned intent and result code, unchanged, in a new result object without inspecting
 * either.
 */
package app.permission;

import android.content.Intent;

import androidx.activity.result.c;

public final class PassThroughContract extends c {

	@Override
	public final Object o(Intent intent, int resultCode) {
		return new androidx.activity.result.a_2(intent, resultCode);
	}
}
