/*
 * Two helpers put a Size or a SizeF into a bundle under a key. Each first passes the bundle and
 * key to NullChecks and leaves the value itself unchecked.
 */
package app.bundle;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import checks.NullChecks;

public final class BundleSizeKt {

	public static final void putSize(Bundle bundle, String key, Size size) {
		NullChecks.checkNotNullParameter(bundle, "bundle");
		NullChecks.checkNotNullParameter(key, "key");
		bundle.putSize(key, size);
	}

	public static final void putSizeF(Bundle bundle, String key, SizeF sizeF) {
		NullChecks.checkNotNullParameter(bundle, "bundle");
		NullChecks.checkNotNullParameter(key, "key");
		bundle.putSizeF(key, sizeF);
	}
}
