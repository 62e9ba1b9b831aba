/*
 * Checks IndexedMap, a map kept in two parallel arrays: hashes, sorted ascending, and keyValues,
 * which holds each key and its value in two adjacent slots. assertHolds compares every
 * intermediate state with a HashMap built alongside, and also checks the sort order, the unused
 * tail and the equals and hashCode contract. Key gives full control over hash values, so
 * collisions, the null key and runs of equal hashes can be tested. The growth test pins the exact
 * capacity sequence, and the last test drains the static array caches first because they persist
 * across tests.
 */
package android.support.v4.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class IndexedMapTest {

    /** A key whose hash is fixed, so several keys can share one. */
    private static final class Key {
        /**
         * Equality uses only name, so new Key("k3", 0) in the lookup test finds the stored k3,
         * while different names given one hash value collide.
         */
        final String name;
        final int hash;

        Key(String name, int hash) {
            this.name = name;
            this.hash = hash;
        }

        @Override
        public boolean equals(Object other) {
            // instanceof is false for null, so comparing with null or another type returns false
            // rather than throwing.
            return other instanceof Key && ((Key) other).name.equals(name);
        }

        @Override
        public int hashCode() {
            return hash;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Same entries as expected, found by lookup, keys in ascending hash order, no slot past them in use. */
    private static <K, V> void assertHolds(Map<K, V> expected, IndexedMap<K, V> map) {
        assertEquals(expected.size(), map.size());
        for (Map.Entry<K, V> entry : expected.entrySet()) {
            assertEquals(entry.getValue(), map.get(entry.getKey()));
        }
        // Adjacent keys may share a hash, hence <= rather than <.
        for (int i = 1; i < map.size(); i++) {
            assertTrue(map.keyAt(i - 1).hashCode() <= map.keyAt(i).hashCode());
        }
        // The first unused slot is size * 2; a non-null slot past it would be a reference left
        // behind by a remove.
        for (int slot = map.size() * 2; slot < map.keyValues.length; slot++) {
            assertNull(map.keyValues[slot]);
        }
        // Both sides of the Map contract are covered: equality with a HashMap, and the same
        // hashCode, which the contract defines as the sum of the entries' hashes.
        assertTrue(map.equals(expected));
        assertEquals(expected.hashCode(), map.hashCode());
    }

    @Test
    public void putGetAndRemoveKeepEntriesSortedByHash() {
        IndexedMap<String, Integer> map = new IndexedMap<>();
        assertNull(map.put("b", 2));
        assertNull(map.put("a", 1));
        // "a" hashes to 97 and "b" to 98, so iteration follows the hashes, not the insertion order
        // b, a.
        assertEquals("{a=1, b=2}", map.toString());
        // Overwriting returns the previous value and leaves the size at 2.
        assertEquals(Integer.valueOf(2), map.put("b", 20));
        assertEquals(2, map.size());
        assertTrue(map.containsKey("a") && map.containsValue(20));
        // containsValue(2) is false because the old value was replaced, not kept beside the new
        // one.
        assertFalse(map.containsKey("c") || map.containsValue(2));
        assertNull(map.get("c"));
        assertEquals(1, map.indexOf("b"));
        // A missing key yields the bitwise complement of its insertion point: "c" hashes to 99,
        // above both keys, so the point is 2 and ~2 is -3.
        assertEquals(~2, map.indexOf("c"));
        assertEquals("b", map.keyAt(1));
        // setValueAt returns the value it replaces, 20.
        assertEquals(Integer.valueOf(20), map.setValueAt(1, 3));
        assertEquals(Integer.valueOf(3), map.get("b"));
        assertEquals(Integer.valueOf(1), map.remove("a"));
        // Removing a key that is no longer present returns null.
        assertNull(map.remove("a"));
        assertEquals("{b=3}", map.toString());
        assertEquals(Integer.valueOf(3), map.removeAt(0));
        assertTrue(map.isEmpty());
        assertEquals("{}", map.toString());
    }

    @Test
    public void keysSharingAHashAndTheNullKeyAreKeptApart() {
        // Three keys with hash 0 form a run, bracketed by keys with hash -1 and 1.
        Key k1 = new Key("k1", 0);
        Key k2 = new Key("k2", 0);
        Key k3 = new Key("k3", 0);
        IndexedMap<Key, String> map = new IndexedMap<>();
        map.put(new Key("low", -1), "L");
        map.put(k1, "1");
        map.put(k2, "2");
        map.put(null, "n");
        map.put(k3, "3");
        map.put(new Key("high", 1), "H");
        // The null key sorts with the hash-0 keys, after k1 and k2, which were already there, and
        // before k3, put later, so equal hashes keep insertion order.
        assertEquals("{low=L, k1=1, k2=2, null=n, k3=3, high=H}", map.toString());
        assertEquals("1", map.get(k1));
        assertEquals("3", map.get(new Key("k3", 0)));
        assertEquals("n", map.get(null));
        // The absent k4 would go after the four hash-0 entries at indices 1 to 4 and before high,
        // so its insertion point is 5 and the result is ~5.
        assertEquals(~5, map.indexOf(new Key("k4", 0)));
        // Storing null under the null key returns the old value "n"; the key stays present, so
        // presence is tracked apart from a null value.
        assertEquals("n", map.put(null, null));
        assertTrue(map.containsKey(null) && map.containsValue(null));

        // Removing from the middle of the run shifts the later entries down without breaking their
        // lookups, as the final checks show.
        assertEquals("2", map.remove(k2));
        assertEquals("{low=L, k1=1, null=null, k3=3, high=H}", map.toString());
        assertFalse(map.containsKey(k2));
        // remove(null) returns the current value, null here, and still removes the null key.
        assertNull(map.remove(null));
        assertFalse(map.containsKey(null));
        assertEquals("1", map.get(k1));
        assertEquals("3", map.get(k3));
    }

    @Test
    public void equalsAndHashCodeMatchOtherMapsWithTheSameEntries() {
        IndexedMap<String, Integer> map = new IndexedMap<>();
        map.put("a", 1);
        map.put(null, 2);
        map.put("b", null);
        IndexedMap<String, Integer> same = new IndexedMap<>();
        same.put("b", null);
        same.put("a", 1);
        same.put(null, 2);
        Map<String, Integer> hashMap = new HashMap<>();
        hashMap.put("a", 1);
        hashMap.put(null, 2);
        hashMap.put("b", null);
        // Insertion order differs but the entries match, so the two maps are equal and have equal
        // hash codes.
        assertEquals(same, map);
        assertEquals(same.hashCode(), map.hashCode());
        // The same holds against a HashMap, whose hashCode follows the same sum-of-entries rule.
        assertTrue(map.equals(hashMap));
        assertEquals(hashMap.hashCode(), map.hashCode());

        same.put("a", 9);
        assertNotEquals(same, map);
        same.put("a", 1);
        // Now both maps have size 3, each with a null value under a key the other lacks; equals
        // must check that "b" exists, since same.get("b") returns null just like map's stored
        // null.
        same.remove("b");
        same.put("c", null);
        assertNotEquals(same, map);
        hashMap.remove("b");
        hashMap.put("c", null);
        assertFalse(map.equals(hashMap));
        hashMap.remove("c");
        // A map with fewer entries is never equal, even when every entry it has matches.
        assertFalse(map.equals(hashMap));
        // A non-Map argument is not equal, even one whose text matches toString.
        assertFalse(map.equals("{a=1, null=2, b=null}"));
    }

    @Test
    public void growsPastFourAndEightAndShrinksBackKeepingEveryEntry() {
        IndexedMap<Key, Integer> map = new IndexedMap<>();
        Map<Key, Integer> expected = new HashMap<>();
        List<Integer> capacities = new ArrayList<>();
        List<Key> keys = new ArrayList<>();
        for (int i = 0; i < 28; i++) {
            // Hashes i % 7 give seven values, each shared by four of the 28 keys, so every insert
            // after the seventh joins a run of equal hashes.
            Key key = new Key("k" + i, i % 7);
            keys.add(key);
            map.put(key, i);
            expected.put(key, i);
            assertHolds(expected, map);
            // A capacity is recorded only when it changes, so each distinct size appears once, in
            // order.
            if (capacities.isEmpty() || capacities.get(capacities.size() - 1) != map.hashes.length) {
                capacities.add(map.hashes.length);
            }
        }
        // After the first steps to 4 and 8, each growth adds half the capacity, rounded down: 8 +
        // 4 = 12, 12 + 6 = 18, 18 + 9 = 27, 27 + 13 = 40.
        assertEquals(Arrays.asList(4, 8, 12, 18, 27, 40), capacities);

        capacities.clear();
        for (int i = 0; i < 28; i++) {
            // 5 and 28 share no factor, so i * 5 % 28 visits each index exactly once, in the order
            // 0, 5, 10, 15, 20, 25, 2 and so on, spreading removals across the hash runs.
            Key key = keys.get(i * 5 % 28);
            assertEquals(expected.remove(key), map.remove(key));
            assertHolds(expected, map);
            if (capacities.isEmpty() || capacities.get(capacities.size() - 1) != map.hashes.length) {
                capacities.add(map.hashes.length);
            }
        }
        // The capacity stays at 40 for the first removals before shrinking; removing the last
        // entry drops it to length 0.
        assertEquals(Arrays.asList(40, 18, 8, 0), capacities);
    }

    @Test
    public void putAllAndEnsureCapacityCarryEveryEntryOver() {
        IndexedMap<Key, Integer> source = new IndexedMap<>();
        Map<Key, Integer> expected = new HashMap<>();
        for (int i = 0; i < 10; i++) {
            // Hashes i % 3 put several keys on each hash value; expected gets separate but equal
            // Key objects.
            source.put(new Key("s" + i, i % 3), i);
            expected.put(new Key("s" + i, i % 3), i);
        }
        IndexedMap<Key, Integer> copy = new IndexedMap<>(source);
        assertHolds(expected, copy);

        // Starts at capacity 2, so the puts and putAll below must grow it.
        IndexedMap<Key, Integer> merged = new IndexedMap<>(2);
        // s4 is also in source, with hash 1 and value 4; expected holds 4, so putAll's entry must
        // replace this -4.
        merged.put(new Key("s4", 1), -4);
        merged.put(new Key("m", 1), 100);
        // n has hash 5, above every source key, so it must stay last after the merge.
        merged.put(new Key("n", 5), 200);
        merged.putAll(source);
        expected.put(new Key("m", 1), 100);
        expected.put(new Key("n", 5), 200);
        assertHolds(expected, merged);

        // ensureCapacity(50) sets the hashes array to exactly 50 and keeps every entry.
        merged.ensureCapacity(50);
        assertEquals(50, merged.hashes.length);
        assertHolds(expected, merged);
    }

    @Test
    public void clearedArraysAreReusedWithoutStaleEntries() {
        // The caches are static and shared by all tests; building maps of capacity 8 and then 4
        // until the counts reach zero is relied on to empty them, so the arrays checked with
        // assertSame below can only be the ones freed here.
        while (IndexedMap.baseCacheSize > 0) {
            new IndexedMap<String, String>(8);
        }
        while (IndexedMap.smallCacheSize > 0) {
            new IndexedMap<String, String>(4);
        }
        // Eight entries fill a capacity of 8, so keyValues has 16 slots; clear() hands this array
        // to the cache.
        IndexedMap<String, String> full = new IndexedMap<>();
        for (int i = 0; i < 8; i++) {
            full.put("old" + i, "x");
        }
        Object[] freed = full.keyValues;
        full.clear();
        assertEquals("{}", full.toString());

        // The fifth put needs capacity 8 and receives the freed array; 5 entries fill slots 0 to
        // 9, and slots 10 to 15 must be null, so the old entries were wiped on release.
        IndexedMap<String, String> refilled = new IndexedMap<>();
        for (int i = 0; i < 5; i++) {
            refilled.put("new" + i, "y");
        }
        assertSame(freed, refilled.keyValues);
        assertEquals("{new0=y, new1=y, new2=y, new3=y, new4=y}", refilled.toString());
        for (int slot = 10; slot < 16; slot++) {
            assertNull(freed[slot]);
        }

        // Three entries fit in capacity 4, so this keyValues has 8 slots and goes to the small
        // cache on clear.
        IndexedMap<String, String> small = new IndexedMap<>();
        small.put("a", "1");
        small.put("b", "2");
        small.put("c", "3");
        Object[] freedSmall = small.keyValues;
        small.clear();
        // The first put takes capacity 4 and reuses freedSmall; slots 2 to 7 must be null beside
        // the single entry.
        IndexedMap<String, String> one = new IndexedMap<>();
        one.put("z", "9");
        assertSame(freedSmall, one.keyValues);
        assertEquals("{z=9}", one.toString());
        for (int slot = 2; slot < 8; slot++) {
            assertNull(freedSmall[slot]);
        }
    }
}
