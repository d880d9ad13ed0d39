/*
 * Puts a binder into a bundle under a key, first passing the bundle and key to NullChecks; the
 * binder itself is not checked.
 */
package app.bundle;

import android.os.Bundle;
import android.os.IBinder;

import checks.NullChecks;

public final class BundleBinderKt {

	public static final void putBinder(Bundle bundle, String key, IBinder binder) {
		NullChecks.checkNotNullParameter(bundle, "bundle");
		NullChecks.checkNotNullParameter(key, "key");
		bundle.putBinder(key, binder);
	}
}
