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
import java.util.Map;

public final class RequestMultiplePermissions extends c {

	@Override
	public final Object o(Intent intent, int resultCode) {
		Map map = EmptyMaps.instance;
		// Any result code other than success, or a null intent, yields the empty map.
		if (resultCode == Activity.RESULT_OK && intent != null) {
			String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
			int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
			if (intArrayExtra != null && stringArrayExtra != null) {
				ArrayList list = new ArrayList(intArrayExtra.length);
				for (int grantResult : intArrayExtra) {
					// Every grant result other than granted maps to false.
					list.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
				}
				ArrayList arrayList = new ArrayList();
				for (String str : stringArrayExtra) {
					if (str != null) {
						arrayList.add(str);
					}
				}
				Iterator it = arrayList.iterator();
				Iterator it2 = list.iterator();
				// Null permission names are dropped before pairing, so names and results are
				// zipped only up to the shorter list; after dropping a null, later names pair with
				// shifted results.
				ArrayList arrayList2 = new ArrayList(Math.min(arrayList.size(), list.size()));
				while (it.hasNext() && it2.hasNext()) {
					arrayList2.add(new ValuePair(it.next(), it2.next()));
				}
				return MapConversions.toMap(arrayList2);
			}
		}
		return map;
	}
}
