package androidx.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import checks.NullChecks;
import collection.LinkedMap;
import owner.RegistryOwner;

/**
 * Keeps the {@link SavedStateProvider}s registered by key together with the state that was
 * restored for them.
 */
@SuppressLint("RestrictedApi")
public final class a_2 {
    // restored state that has not been consumed yet
    public Bundle c;
    // registered providers, in registration order
    public final LinkedMap<String, SavedStateProvider>
            a = new LinkedMap<>();
    // whether the state has been restored
    public boolean d;
    /**
     * Not read or written by any method in this class.
     */
    public boolean b;

    /**
     * Returns the restored state stored under the given key and removes it, or {@code null}
     * if there is none.
     *
     * @throws IllegalStateException if the state has not been restored yet.
     */
    public final Bundle consumeRestoredStateForKey(String key) {
        // Restored state exists only after the owner's creation step has run, so reading earlier
        // is treated as a caller error rather than returning null.
        if (!d) {
            throw new IllegalStateException("You can consumeRestoredStateForKey "
                    + "only after super.onCreate of corresponding component");
        }
        Bundle restoredState = this.c;
        if (restoredState == null) {
            return null;
        }
        Bundle savedState = restoredState.getBundle(key);
        // The key is removed so each saved state can be consumed only once; a second call for the
        // same key returns null.
        if (this.c != null) {
            this.c.remove(key);
        }
        // Once the last key is consumed the bundle is dropped, so later calls take the early null
        // return without a lookup.
        if (this.c == null || this.c.isEmpty()) {
            this.c = null;
        }
        return savedState;
    }

    /**
     * Registers a {@link SavedStateProvider} under the given key.
     *
     * @throws IllegalArgumentException if a provider is already registered under the key.
     */
    public final void b(String key,
                        SavedStateProvider provider) {
        NullChecks.checkNotNullParameter(provider, "provider");
        LinkedMap<String, SavedStateProvider> map = this.a;
        // The map is searched first so that a key already present is never appended a second time.
        LinkedMap.Entry<String, SavedStateProvider> entry = map.get(key);
        Object previous = null;
        if (entry != null) {
            previous = entry.value;
        } else {
            // append the new entry after the current last one
            entry = new LinkedMap.Entry<String, SavedStateProvider>(key, provider);
            // The new entry becomes the tail; on an empty map it is also the head, so start and
            // end both point to it.
            ++map.size;
            LinkedMap.Entry<String, SavedStateProvider> last = map.end;
            if (last == null) {
                map.start = entry;
            } else {
                last.next = entry;
                entry.previous = last;
            }
            map.end = entry;
        }
        // The check runs after the lookup, so a duplicate key throws and the existing provider
        // stays registered.
        if (previous != null) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is"
                    + " already registered");
        }
    }

    /**
     * Supplies the state to be saved for its key.
     */
    public interface SavedStateProvider {
        Bundle a();
    }

    public interface a_3 {
        void a(RegistryOwner owner);
    }

}
