/*
 * Maps keys to values with two parallel arrays: hashes holds key hash codes sorted ascending, and
 * keyValues holds entry i's key at slot 2i and its value at 2i+1. Lookups binary-search the hashes
 * and then scan the run of equal hashes with equals, so get, put and remove cost a search plus
 * array shifting instead of bucket hashing. put grows the arrays and removeAt may shrink them,
 * both through allocate and freeArrays, which recycle arrays of length 4 and 8 through static
 * caches guarded by one class lock. Null keys are stored with hash 0.
 */
package android.support.v4.util;

import java.util.Map;

public class IndexedMap<K, V> {
    // Freed arrays of capacity 8 and 4 are kept in small caches for reuse.
    static Object[] baseCache;
    /**
     * Number of pairs chained from baseCache; freeArrays stops adding at 10 and allocate
     * decrements it on each reuse.
     */
    static int baseCacheSize;
    /**
     * Head of the chain of freed length-4 pairs, linked like baseCache: slot 0 of each keyValues
     * array points to the next node and slot 1 holds its hashes array.
     */
    static Object[] smallCache;
    static int smallCacheSize;
    /**
     * Key hash codes for indices 0 to size-1 in ascending order; its length is the capacity, and
     * slots past size are unused.
     */
    int[] hashes;
    /**
     * Twice the length of hashes; entry i keeps its key at 2i and its value at 2i+1.
     */
    Object[] keyValues;
    /**
     * Count of live entries, kept at or below hashes.length by the growth in put and
     * ensureCapacity.
     */
    int size;

    public IndexedMap() {
        hashes = ContainerHelpers.EMPTY_INTS;
        keyValues = ContainerHelpers.EMPTY_OBJECTS;
        size = 0;
    }

    /**
     * A nonzero capacity goes through allocate, so 4 or 8 may take a cached pair; 0 shares the
     * empty arrays and the first put allocates.
     */
    public IndexedMap(int initialSize) {
        if (initialSize == 0) {
            hashes = ContainerHelpers.EMPTY_INTS;
            keyValues = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            allocate(initialSize);
        }
        size = 0;
    }

    /**
     * Because this map starts empty, putAll copies the source arrays in bulk instead of inserting
     * entry by entry; a null map leaves it empty.
     */
    public IndexedMap(IndexedMap map) {
        this();
        if (map != null) {
            putAll(map);
        }
    }

    /**
     * Returns a pair no longer in use to the cache for its capacity by turning keyValues into a
     * list node: slot 0 links to the previous head, slot 1 stores hashes, and slots 2 up to
     * 2*size-1 are cleared so the cache keeps no user objects alive. Pairs of any other length, or
     * arriving when that cache already holds 10, are dropped.
     */
    private static void freeArrays(int[] hashes, Object[] array, int size) {
        if (hashes.length == 8) {
            // This is the same lock allocate takes, so pushes and pops on the caches do not
            // interleave across threads.
            synchronized (ArrayMap.class) {
                if (baseCacheSize < 10) {
                    array[0] = baseCache;
                    array[1] = hashes;
                    for (int i = (size << 1) - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    baseCache = array;
                    baseCacheSize++;
                }
            }
        } else if (hashes.length == 4) {
            synchronized (ArrayMap.class) {
                if (smallCacheSize < 10) {
                    array[0] = smallCache;
                    array[1] = hashes;
                    for (int i = (size << 1) - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    smallCache = array;
                    smallCacheSize++;
                }
            }
        }
    }

    /**
     * Sizes the arrays for size entries, keyValues twice that. For 8 or 4 it first pops a
     * cached pair and clears its two link slots. It only creates new arrays when that cache is
     * empty. Nothing is copied here; callers copy the old contents and then free the old arrays.
     */
    private void allocate(int size) {
        if (size == 8) {
            synchronized (ArrayMap.class) {
                if (baseCache != null) {
                    Object[] array = baseCache;
                    keyValues = array;
                    baseCache = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;
                    baseCacheSize--;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized (ArrayMap.class) {
                if (smallCache != null) {
                    Object[] array = smallCache;
                    keyValues = array;
                    smallCache = (Object[]) array[0];
                    hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;
                    smallCacheSize--;
                    return;
                }
            }
        }
        hashes = new int[size];
        keyValues = new Object[(size << 1)];
    }

    /**
     * Returns the index of key, given its hash, or the bitwise complement of where it would be
     * inserted. binarySearch may land anywhere inside a run of equal hashes, so the code scans
     * forward and then backward. On a miss it returns one past the end of the run, so a new key
     * goes after the existing keys that share its hash. An empty map gives -1, which is ~0.
     */
    int indexOf(Object key, int hash) {
        if (this.size == 0) {
            return -1;
        }
        int index = ContainerHelpers.binarySearch(this.hashes, this.size, hash);
        // A negative search result means no entry has this hash and is returned as the miss;
        // otherwise the key at the found index is tried first.
        if (index < 0 || key.equals(this.keyValues[index << 1])) {
            return index;
        }
        int end;
        // Example: hashes [3,5,5,5,9] with the search landing at 2 checks index 3, stops with end
        // at 4, then checks index 1; a miss returns ~4.
        for (end = index + 1; end < this.size && this.hashes[end] == hash; end++) {
            if (key.equals(this.keyValues[end << 1])) {
                return end;
            }
        }
        int i = index - 1;
        while (i >= 0 && this.hashes[i] == hash) {
            if (key.equals(this.keyValues[i << 1])) {
                return i;
            }
            i--;
        }
        return ~end;
    }

    /**
     * Same search as indexOf(Object, int) for hash 0, which put uses for null keys; other keys can
     * also hash to 0, so the run is scanned for a key slot holding null by identity.
     */
    int indexOfNull() {
        if (this.size == 0) {
            return -1;
        }
        int index = ContainerHelpers.binarySearch(this.hashes, this.size, 0);
        if (index < 0 || this.keyValues[index << 1] == null) {
            return index;
        }
        int end = index + 1;
        while (end < this.size && this.hashes[end] == 0) {
            if (this.keyValues[end << 1] == null) {
                return end;
            }
            end++;
        }
        int i = index - 1;
        while (i >= 0 && this.hashes[i] == 0) {
            if (this.keyValues[i << 1] == null) {
                return i;
            }
            i--;
        }
        return ~end;
    }

    /**
     * Linear scan of the odd (value) slots in entry order, using == null for a null argument and
     * equals otherwise; the first match wins, and slot 5, for example, maps to entry 5 >> 1 = 2.
     */
    int indexOfValue(Object value) {
        int end = this.size * 2;
        Object[] array = this.keyValues;
        int slot = 1;
        if (value == null) {
            while (slot < end) {
                if (array[slot] == null) {
                    return slot >> 1;
                }
                slot += 2;
            }
        } else {
            while (slot < end) {
                if (value.equals(array[slot])) {
                    return slot >> 1;
                }
                slot += 2;
            }
        }
        return -1;
    }

    public K keyAt(int index) {
        return (K) this.keyValues[index << 1];
    }

    public V valueAt(int index) {
        return (V) this.keyValues[(index << 1) + 1];
    }

    /**
     * Replaces only the value, so the key and its sorted hash position stay valid; returns the
     * previous value.
     */
    public V setValueAt(int index, V value) {
        int slot = (index << 1) + 1;
        V old = (V) this.keyValues[slot];
        this.keyValues[slot] = value;
        return old;
    }

    public boolean isEmpty() {
        return this.size <= 0;
    }

    /**
     * Pairs of length 4 or 8 go back to the cache and the shared empty arrays take their place, so
     * the next put allocates afresh; an already empty map is left untouched.
     */
    public void clear() {
        if (this.size != 0) {
            freeArrays(this.hashes, this.keyValues, this.size);
            this.hashes = ContainerHelpers.EMPTY_INTS;
            this.keyValues = ContainerHelpers.EMPTY_OBJECTS;
            this.size = 0;
        }
    }

    /**
     * Grows only, so a request at or below the current capacity does nothing; the size live
     * entries move to the new pair and the old pair goes to freeArrays.
     */
    public void ensureCapacity(int minimumCapacity) {
        if (this.hashes.length < minimumCapacity) {
            int[] oldHashes = this.hashes;
            Object[] oldKeyValues = this.keyValues;
            allocate(minimumCapacity);
            if (this.size > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, this.size);
                System.arraycopy(oldKeyValues, 0, this.keyValues, 0, this.size << 1);
            }
            freeArrays(oldHashes, oldKeyValues, this.size);
        }
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    /**
     * Returns the entry index or a negative value when absent; a null key routes to indexOfNull.
     */
    public int indexOf(Object key) {
        return key == null ? indexOfNull() : indexOf(key, key.hashCode());
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /**
     * Returns null both for an absent key and for a key mapped to null; containsKey tells the two
     * apart.
     */
    public V get(Object key) {
        int index = indexOf(key);
        return index >= 0 ? (V) this.keyValues[(index << 1) + 1] : null;
    }

    /**
     * Replaces the value in place for an existing key; otherwise inserts at the position indexOf
     * reports, keeping hashes sorted and equal-hash keys in insertion order. Returns the old
     * value, or null for a new key.
     */
    public V put(K key, V value) {
        Object old;
        int index;
        int hash;
        // Growth targets: size below 4 gives 4, size 4 to 7 keeps this 8, and size 8 or more grows
        // by half, so 8 gives 12 and 12 gives 18.
        int newSize = 8;
        if (key == null) {
            index = indexOfNull();
            hash = 0;
        } else {
            hash = key.hashCode();
            index = indexOf(key, hash);
        }
        if (index >= 0) {
            int slot = (index << 1) + 1;
            old = this.keyValues[slot];
            this.keyValues[slot] = value;
        } else {
            int insertAt = ~index;
            // The arrays are full when size has reached their length.
            if (this.size >= this.hashes.length) {
                if (this.size >= 8) {
                    newSize = this.size + (this.size >> 1);
                } else if (this.size < 4) {
                    newSize = 4;
                }
                int[] oldHashes = this.hashes;
                Object[] oldKeyValues = this.keyValues;
                allocate(newSize);
                // The old arrays are full here, so copying their whole length moves exactly the
                // size entries before they are released.
                if (this.hashes.length > 0) {
                    System.arraycopy(oldHashes, 0, this.hashes, 0, oldHashes.length);
                    System.arraycopy(oldKeyValues, 0, this.keyValues, 0, oldKeyValues.length);
                }
                freeArrays(oldHashes, oldKeyValues, this.size);
            }
            // Opens slot insertAt by shifting the tail right. This runs after any growth, so the
            // target arrays have room.
            if (insertAt < this.size) {
                System.arraycopy(this.hashes, insertAt, this.hashes, insertAt + 1, this.size - insertAt);
                System.arraycopy(this.keyValues, insertAt << 1, this.keyValues, insertAt + 1 << 1, this.size - insertAt << 1);
            }
            this.hashes[insertAt] = hash;
            this.keyValues[insertAt << 1] = key;
            this.keyValues[(insertAt << 1) + 1] = value;
            this.size++;
            old = null;
        }
        return (V) old;
    }

    /**
     * Capacity for the sum of both sizes is reserved up front, so duplicate keys leave spare room.
     */
    public void putAll(IndexedMap<? extends K, ? extends V> map) {
        int count = map.size;
        ensureCapacity(this.size + count);
        // A non-empty map needs put for each entry to keep hashes sorted and to replace duplicate
        // keys; into an empty map the source's already sorted arrays are copied as they are.
        if (this.size != 0) {
            for (int i = 0; i < count; i++) {
                put(map.keyAt(i), map.valueAt(i));
            }
        } else if (count > 0) {
            System.arraycopy(map.hashes, 0, this.hashes, 0, count);
            System.arraycopy(map.keyValues, 0, this.keyValues, 0, count << 1);
            this.size = count;
        }
    }

    /**
     * Returns the removed value, or null when the key is absent.
     */
    public V remove(Object key) {
        int index = indexOf(key);
        return index >= 0 ? removeAt(index) : null;
    }

    /**
     * Removes entry index, shifts later entries down by one, and returns the removed value.
     */
    public V removeAt(int index) {
        int newSize = 8;
        V value = (V) this.keyValues[(index << 1) + 1];
        // Removing the last entry releases the pair and falls back to the shared empty arrays.
        if (this.size <= 1) {
            freeArrays(this.hashes, this.keyValues, this.size);
            this.hashes = ContainerHelpers.EMPTY_INTS;
            this.keyValues = ContainerHelpers.EMPTY_OBJECTS;
            this.size = 0;
        } else if (this.hashes.length > 8 && this.size < this.hashes.length / 3) {
            // Shrink the backing arrays when they are mostly empty.
            if (this.size > 8) {
                // New capacity is half again the current size, or 8 when size is 8 or less:
                // capacity 30 holding 9 entries shrinks to 13, and capacity 24 holding 7 shrinks
                // to 8.
                newSize = this.size + (this.size >> 1);
            }
            int[] oldHashes = this.hashes;
            Object[] oldKeyValues = this.keyValues;
            allocate(newSize);
            // size is decremented before copying, so size - index is the number of entries after
            // the removed one.
            this.size--;
            // Entries before index copy over unchanged; entries after it copy down one place into
            // the new arrays.
            if (index > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, index);
                System.arraycopy(oldKeyValues, 0, this.keyValues, 0, index << 1);
            }
            if (index < this.size) {
                System.arraycopy(oldHashes, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(oldKeyValues, index + 1 << 1, this.keyValues, index << 1, this.size - index << 1);
            }
        } else {
            // In-place removal shifts the tail left, then nulls the vacated last pair so no stale
            // key or value is retained.
            this.size--;
            if (index < this.size) {
                System.arraycopy(this.hashes, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(this.keyValues, index + 1 << 1, this.keyValues, index << 1, this.size - index << 1);
            }
            this.keyValues[this.size << 1] = null;
            this.keyValues[(this.size << 1) + 1] = null;
        }
        return value;
    }

    public int size() {
        return this.size;
    }

    /**
     * Equal to another IndexedMap or any Map of the same size in which every key maps to an equal
     * value; a null value matches only if the other side actually contains that key.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IndexedMap) {
            IndexedMap other = (IndexedMap) obj;
            if (size() != other.size()) {
                return false;
            }
            for (int i = 0; i < this.size; i++) {
                try {
                    K key = keyAt(i);
                    V value = valueAt(i);
                    Object otherValue = other.get(key);
                    if (value == null) {
                        if (otherValue != null || !other.containsKey(key)) {
                            return false;
                        }
                    } else if (!value.equals(otherValue)) {
                        return false;
                    }
                } catch (NullPointerException e) {
                    // A lookup that throws one of these, as some maps do for null or foreign key
                    // types, counts as not equal.
                    return false;
                } catch (ClassCastException e) {
                    return false;
                }
            }
            return true;
        } else if (!(obj instanceof Map)) {
            return false;
        } else {
            Map map = (Map) obj;
            if (size() != map.size()) {
                return false;
            }
            for (int i = 0; i < this.size; i++) {
                try {
                    K key = keyAt(i);
                    V value = valueAt(i);
                    Object otherValue = map.get(key);
                    if (value == null) {
                        if (otherValue != null || !map.containsKey(key)) {
                            return false;
                        }
                    } else if (!value.equals(otherValue)) {
                        return false;
                    }
                } catch (NullPointerException e) {
                    return false;
                } catch (ClassCastException e) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Sums valueHash ^ keyHash over the entries, using 0 for a null value and the stored hash (0
     * for a null key), which follows the java.util.Map rule so equal maps of either kind hash
     * alike.
     */
    @Override
    public int hashCode() {
        int slot = 1;
        int result = 0;
        for (int i = 0; i < this.size; i++) {
            result += (this.keyValues[slot] == null ? 0 : this.keyValues[slot].hashCode()) ^ this.hashes[i];
            slot += 2;
        }
        return result;
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // 28 characters per entry is only an initial capacity; the builder grows as needed.
        StringBuilder stringBuilder = new StringBuilder(this.size * 28);
        stringBuilder.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            K key = keyAt(i);
            // A map that holds itself prints a placeholder, since appending it would recurse
            // without end.
            if (key != this) {
                stringBuilder.append(key);
            } else {
                stringBuilder.append("(this Map)");
            }
            stringBuilder.append('=');
            V value = valueAt(i);
            if (value != this) {
                stringBuilder.append(value);
            } else {
                stringBuilder.append("(this Map)");
            }
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
