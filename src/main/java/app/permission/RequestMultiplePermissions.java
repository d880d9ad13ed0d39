/*
 * Turns the result of a multiple-permission request into a map from permission name to whether it
 * was granted. Names and grant codes come from two intent extras. The codes become booleans, null
 * names are dropped, and the two lists are paired by position. A failed result, a null intent or a
 * missing extra gives the empty map.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.c;

import maps.EmptyMaps;
import maps.MapConversions;
import tuple.ValuePair;

import java.util.ArrayList;
import java.util.Iterator;

public final class RequestMultiplePermissions extends c {

	@Override
	public final Object o(Intent intent, int resultCode) {
		// Any result code other than success, or a null intent, yields the empty map.
		if (resultCode == Activity.RESULT_OK && intent != null) {
			String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
			int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
			if (intArrayExtra != null && stringArrayExtra != null) {
				ArrayList granted = new ArrayList(intArrayExtra.length);
				for (int grantResult : intArrayExtra) {
					// Every grant result other than granted maps to false.
					granted.add(grantResult == PackageManager.PERMISSION_GRANTED);
				}
				// Null entries in the name array are dropped here, before pairing, so only
				// non-null names can become map keys.
				ArrayList names = new ArrayList();
				for (String name : stringArrayExtra) {
					if (name != null) {
						names.add(name);
					}
				}
				Iterator nameIterator = names.iterator();
				Iterator grantedIterator = granted.iterator();
				// Pairing stops at the shorter list, so with 3 names and 2 grant results the third
				// name is left out of the map.
				ArrayList pairs = new ArrayList(Math.min(names.size(), granted.size()));
				while (nameIterator.hasNext() && grantedIterator.hasNext()) {
					pairs.add(new ValuePair(nameIterator.next(), grantedIterator.next()));
				}
				return MapConversions.toMap(pairs);
			}
		}
		return EmptyMaps.instance;
	}
}
