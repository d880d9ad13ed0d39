/*
 * Robolectric tests of static helpers that put Binder, Size and SizeF values into a Bundle. The
 * values must read back through Bundle's own getters, a null Size must still be stored under its
 * key, and a null Bundle or key must be refused with a NullPointerException whose message ends
 * with the parameter's name.
 */
package app.bundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleHelpersTest {

    @Test
    public void storesValuesNullIncluded() {
        Bundle bundle = new Bundle();
        Binder binder = new Binder();
        BundleBinderKt.putBinder(bundle, "binder", binder);
        BundleSizeKt.putSize(bundle, "size", new Size(3, 4));
        BundleSizeKt.putSizeF(bundle, "sizeF", new SizeF(1.5f, 2f));
        // A null value still creates the key, as containsKey shows below, and reads back as null.
        BundleSizeKt.putSize(bundle, "none", null);
        assertSame(binder, bundle.getBinder("binder"));
        assertEquals(new Size(3, 4), bundle.getSize("size"));
        assertEquals(new SizeF(1.5f, 2f), bundle.getSizeF("sizeF"));
        assertTrue(bundle.containsKey("none"));
        assertNull(bundle.getSize("none"));
    }

    @Test
    public void rejectsNullBundleOrKey() {
        NullPointerException noBundle = assertThrows(NullPointerException.class,
                () -> BundleBinderKt.putBinder(null, "binder", new Binder()));
        // Only the end of the message is checked, so it must finish with the parameter name
        // bundle.
        assertTrue(noBundle.getMessage().endsWith("bundle"));
        NullPointerException noKey = assertThrows(NullPointerException.class,
                () -> BundleSizeKt.putSizeF(new Bundle(), null, new SizeF(1f, 1f)));
        // The key check is made through putSizeF, so the second helper class gets the same null
        // rule.
        assertTrue(noKey.getMessage().endsWith("key"));
    }
}
