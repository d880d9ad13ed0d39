/*
 * Robolectric tests of a keyed store object. The first test reads its fields to check that values
 * stored under two keys sit in a linked chain in call order, and that a repeated key or a null
 * value is refused. The second test fills the restored Bundle by hand and checks that
 * consumeRestoredStateForKey hands each entry out only once.
 */
package androidx.savedstate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateRegistryTest {

    @Test
    public void registersProvidersInOrderAndRejectsASecondUnderOneKey() {
        a_2 registry = new a_2();
        // Two distinct lambdas, so assertSame below can tell which one ended up in each entry.
        a_2.SavedStateProvider first = Bundle::new;
        a_2.SavedStateProvider second = Bundle::new;
        registry.b("first", first);
        registry.b("second", second);
        // Reusing the key first throws even with a different value; the size of 2 checked next
        // shows the refused call added nothing.
        assertThrows(IllegalArgumentException.class, () -> registry.b("first", second));
        assertEquals(2, registry.a.size);
        assertSame(first, registry.a.start.value);
        assertSame(second, registry.a.start.next.value);
        // With two entries, end and start.next must be the same node.
        assertSame(registry.a.end, registry.a.start.next);
        assertSame(first, registry.a.get("first").value);
        // Only the end of the message is checked, so it must finish with the parameter name
        // provider.
        NullPointerException noProvider = assertThrows(NullPointerException.class, () -> registry.b("third", null));
        assertTrue(noProvider.getMessage().endsWith("provider"));
    }

    @Test
    public void restoredStateIsConsumedOnceAfterRestore() {
        a_2 registry = new a_2();
        // Consuming before the test has filled c and set d must throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> registry.consumeRestoredStateForKey("first"));
        Bundle first = new Bundle();
        Bundle second = new Bundle();
        registry.c = new Bundle();
        registry.c.putBundle("first", first);
        registry.c.putBundle("second", second);
        registry.d = true;
        assertSame(first, registry.consumeRestoredStateForKey("first"));
        // A second read of the same key gives null, so each restored Bundle is handed out once.
        assertNull(registry.consumeRestoredStateForKey("first"));
        assertSame(second, registry.consumeRestoredStateForKey("second"));
        // After the last key is consumed, c itself is expected to be null rather than an empty
        // Bundle.
        assertNull(registry.c);
    }
}
