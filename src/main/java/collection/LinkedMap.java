package collection;

/**
 * A map that keeps its entries linked in insertion order; callers append at {@link #end}.
 */
public class LinkedMap<K, V> {

    public Entry<K, V> start;
    public Entry<K, V> end;
    public int size;

    public Entry<K, V> get(K key) {
        Entry<K, V> entry = start;
        // Linear scan from start; returns null when no key matches. A null stored key would throw
        // here.
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }

    public static class Entry<K, V> {

        public final K key;
        public final V value;
        public Entry<K, V> next;
        public Entry<K, V> previous;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
