/*
 * Robolectric tests of two contracts' output methods. The permission contract must turn the
 * permissions and grant-results extras into a map from permission to a granted flag, keeping the
 * permissions' order. It must give an empty map for a result code other than -1, a null intent or
 * missing grants. The pass-through contract must put the same intent and code into the
 * activity-result holder.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.activity.result.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {

    static final String PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    /**
     * The test intents store their arrays under these two keys.
     */
    static final String GRANTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    @Test
    public void permissionsMapToWhetherEachWasGranted() {
        Intent intent = new Intent()
                .putExtra(PERMISSIONS, new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})
                .putExtra(GRANTS, new int[] {0, -1});
        // -1 is Activity.RESULT_OK.
        Map result = (Map) new RequestMultiplePermissions().o(intent, -1);
        assertEquals(Arrays.asList("android.permission.CAMERA", "android.permission.RECORD_AUDIO"),
                new ArrayList(result.keySet()));
        assertEquals(Arrays.asList(true, false), new ArrayList(result.values()));
    }

    @Test
    public void failedOrIncompleteResultsGiveTheEmptyMap() {
        Intent intent = new Intent().putExtra(PERMISSIONS, new String[] {"a"}).putExtra(GRANTS, new int[] {0});
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        // The extras are complete, but result code 0, Activity.RESULT_CANCELED, still gives an
        // empty map.
        assertTrue(((Map) contract.o(intent, 0)).isEmpty());
        assertTrue(((Map) contract.o(null, -1)).isEmpty());
        // Permissions with no grant-results extra also give an empty map.
        assertTrue(((Map) contract.o(new Intent().putExtra(PERMISSIONS, new String[] {"a"}), -1)).isEmpty());
    }

    @Test
    public void passThroughKeepsIntentAndCode() {
        Intent intent = new Intent("done");
        a_2 result = (a_2) new PassThroughContract().o(intent, 7);
        assertSame(intent, result.intent);
        assertEquals(7, result.resultCode);
    }
}
