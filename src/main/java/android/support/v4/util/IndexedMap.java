package android.support.v4.util;

import java.util.Map;

/**
 * Map kept as two parallel arrays: hashes sorted ascending, and keyValues with the key of entry i
 * at slot 2*i and its value at 2*i+1. A lookup binary-searches the hash and then scans neighbours
 * with an equal hash. Inserts and removes shift both arrays, so every change must move them
 * together.
 */
public class IndexedMap<K, V> {
    // Freed arrays of capacity 8 and 4 are kept in small caches for reuse.
    static Object[] baseCache;
    static int baseCacheSize;
    static Object[] smallCache;
    static int smallCacheSize;
    int[] hashes;
    Object[] keyValues;
    int size;

    public IndexedMap() {
        hashes = ContainerHelpers.EMPTY_INTS;
        keyValues = ContainerHelpers.EMPTY_OBJECTS;
        size = 0;
    }

    public IndexedMap(int initialSize) {
        if (initialSize == 0) {
            hashes = ContainerHelpers.EMPTY_INTS;
            keyValues = ContainerHelpers.EMPTY_OBJECTS;
        } else {
            allocate(initialSize);
        }
        size = 0;
    }

    public IndexedMap(IndexedMap simpleArrayMap) {
        this();
        if (simpleArrayMap != null) {
            putAll(simpleArrayMap);
        }
    }

    /**
     * Returns a freed pair of arrays to the cache that matches its hash length, 8 or 4, keeping at
     * most 10 of each. Arrays of other lengths are dropped. The cache is a linked list: slot 0
     * holds the previous head and slot 1 the hash array. Both caches are only touched while the
     * ArrayMap.class lock is held.
     */
    private static void freeArrays(int[] iArr, Object[] objArr, int i) {
        if (iArr.length == 8) {
            synchronized (ArrayMap.class) {
                if (baseCacheSize < 10) {
                    objArr[0] = baseCache;
                    objArr[1] = iArr;
                    // Clears every entry slot so a cached array keeps no keys or values alive. For
                    // example, size 3 clears slots 5 down to 2, and slots 0 and 1 carry the links.
                    for (int i3 = (i << 1) - 1; i3 >= 2; i3--) {
                        objArr[i3] = null;
                    }
                    baseCache = objArr;
                    baseCacheSize++;
                }
            }
        } else if (iArr.length == 4) {
            synchronized (ArrayMap.class) {
                if (smallCacheSize < 10) {
                    objArr[0] = smallCache;
                    objArr[1] = iArr;
                    for (int i4 = (i << 1) - 1; i4 >= 2; i4--) {
                        objArr[i4] = null;
                    }
                    smallCache = objArr;
                    smallCacheSize++;
                }
            }
        }
    }

    /**
     * Sizes the arrays for i entries, with keyValues of length 2*i. For 8 or 4 it first pops a
     * cached pair and clears its two link slots. It only creates new arrays when that cache is
     * empty. Nothing is copied here; callers copy the old contents and then free the old arrays.
     */
    private void allocate(int i) {
        if (i == 8) {
            synchronized (ArrayMap.class) {
                if (baseCache != null) {
                    Object[] objArr = baseCache;
                    keyValues = objArr;
                    baseCache = (Object[]) objArr[0];
                    hashes = (int[]) objArr[1];
                    objArr[1] = null;
                    objArr[0] = null;
                    baseCacheSize--;
                    return;
                }
            }
        } else if (i == 4) {
            synchronized (ArrayMap.class) {
                if (smallCache != null) {
                    Object[] objArr2 = smallCache;
                    keyValues = objArr2;
                    smallCache = (Object[]) objArr2[0];
                    hashes = (int[]) objArr2[1];
                    objArr2[1] = null;
                    objArr2[0] = null;
                    smallCacheSize--;
                    return;
                }
            }
        }
        hashes = new int[i];
        keyValues = new Object[(i << 1)];
    }

    /**
     * Returns the entry index of obj with hash i, or the bitwise complement of where it would be
     * inserted. binarySearch may land anywhere inside a run of equal hashes, so the code scans
     * forward and then backward. On a miss it returns one past the end of the run, so a new key
     * goes after the existing keys that share its hash. An empty map gives -1, which is ~0.
     */
    int indexOf(Object obj, int i) {
        int i2 = this.size;
        if (i2 == 0) {
            return -1;
        }
        int index = ContainerHelpers.binarySearch(this.hashes, i2, i);
        if (index < 0 || obj.equals(this.keyValues[index << 1])) {
            return index;
        }
        int i3;
        for (i3 = index + 1; i3 < i2 && this.hashes[i3] == i; i3++) {
            if (obj.equals(this.keyValues[i3 << 1])) {
                return i3;
            }
        }
        int i4 = index - 1;
        while (i4 >= 0 && this.hashes[i4] == i) {
            if (obj.equals(this.keyValues[i4 << 1])) {
                return i4;
            }
            i4--;
        }
        return ~i3;
    }

    /**
     * Same search for the null key, which is always stored with hash 0.
     */
    int indexOfNull() {
        int i = this.size;
        if (i == 0) {
            return -1;
        }
        int index = ContainerHelpers.binarySearch(this.hashes, i, 0);
        if (index < 0 || this.keyValues[index << 1] == null) {
            return index;
        }
        int i2 = index + 1;
        while (i2 < i && this.hashes[i2] == 0) {
            if (this.keyValues[i2 << 1] == null) {
                return i2;
            }
            i2++;
        }
        int i3 = index - 1;
        while (i3 >= 0 && this.hashes[i3] == 0) {
            if (this.keyValues[i3 << 1] == null) {
                return i3;
            }
            i3--;
        }
        return ~i2;
    }

    /**
     * Linear scan over the value slots only (odd indexes). The slot is halved to give the entry
     * index, so slot 5 gives entry 2.
     */
    int indexOfValue(Object obj) {
        int i = this.size * 2;
        Object[] objArr = this.keyValues;
        int i2 = 1;
        if (obj == null) {
            while (i2 < i) {
                if (objArr[i2] == null) {
                    return i2 >> 1;
                }
                i2 += 2;
            }
        } else {
            while (i2 < i) {
                if (obj.equals(objArr[i2])) {
                    return i2 >> 1;
                }
                i2 += 2;
            }
        }
        return -1;
    }

    public K keyAt(int i) {
        return (K) this.keyValues[i << 1];
    }

    public V valueAt(int i) {
        return (V) this.keyValues[(i << 1) + 1];
    }

    public V setValueAt(int i, V v) {
        int i2 = (i << 1) + 1;
        V v2 = (V) this.keyValues[i2];
        this.keyValues[i2] = v;
        return v2;
    }

    public boolean isEmpty() {
        return this.size <= 0;
    }

    public void clear() {
        if (this.size != 0) {
            freeArrays(this.hashes, this.keyValues, this.size);
            this.hashes = ContainerHelpers.EMPTY_INTS;
            this.keyValues = ContainerHelpers.EMPTY_OBJECTS;
            this.size = 0;
        }
    }

    /**
     * Copies only the live prefix of size entries, then offers the old arrays to the caches.
     */
    public void ensureCapacity(int i) {
        if (this.hashes.length < i) {
            int[] iArr = this.hashes;
            Object[] objArr = this.keyValues;
            allocate(i);
            if (this.size > 0) {
                System.arraycopy(iArr, 0, this.hashes, 0, this.size);
                System.arraycopy(objArr, 0, this.keyValues, 0, this.size << 1);
            }
            freeArrays(iArr, objArr, this.size);
        }
    }

    public boolean containsKey(Object obj) {
        return indexOf(obj) >= 0;
    }

    public int indexOf(Object obj) {
        return obj == null ? indexOfNull() : indexOf(obj, obj.hashCode());
    }

    public boolean containsValue(Object obj) {
        return indexOfValue(obj) >= 0;
    }

    public V get(Object obj) {
        int indexOf = indexOf(obj);
        return indexOf >= 0 ? (V) this.keyValues[(indexOf << 1) + 1] : null;
    }

    /**
     * An existing key has its value replaced and the old value returned. A new key returns null.
     */
    public V put(K k, V v) {
        Object v2;
        int i;
        int i2;
        int i3 = 8;
        if (k == null) {
            i = indexOfNull();
            i2 = 0;
        } else {
            i2 = k.hashCode();
            i = indexOf(k, i2);
        }
        if (i >= 0) {
            int i4 = (i << 1) + 1;
            v2 = this.keyValues[i4];
            this.keyValues[i4] = v;
        } else {
            int i5 = ~i;
            if (this.size >= this.hashes.length) {
                // Growth rule: fewer than 4 entries grow to 4, 4 to 7 grow to 8, and 8 or more
                // grow by half. For example, 8 becomes 12 and 12 becomes 18.
                if (this.size >= 8) {
                    i3 = this.size + (this.size >> 1);
                } else if (this.size < 4) {
                    i3 = 4;
                }
                int[] iArr = this.hashes;
                Object[] objArr = this.keyValues;
                allocate(i3);
                if (this.hashes.length > 0) {
                    System.arraycopy(iArr, 0, this.hashes, 0, iArr.length);
                    System.arraycopy(objArr, 0, this.keyValues, 0, objArr.length);
                }
                freeArrays(iArr, objArr, this.size);
            }
            // Opens slot i5 by shifting the tail right. This runs after any growth so that the
            // target arrays have room.
            if (i5 < this.size) {
                System.arraycopy(this.hashes, i5, this.hashes, i5 + 1, this.size - i5);
                System.arraycopy(this.keyValues, i5 << 1, this.keyValues, i5 + 1 << 1, this.size - i5 << 1);
            }
            this.hashes[i5] = i2;
            this.keyValues[i5 << 1] = k;
            this.keyValues[(i5 << 1) + 1] = v;
            this.size++;
            v2 = null;
        }
        return (V) v2;
    }

    /**
     * Reserves room once up front. An empty map copies the source arrays directly because they are
     * already sorted by hash. Otherwise every entry goes through put so it lands in sorted
     * position.
     */
    public void putAll(IndexedMap<? extends K, ? extends V> simpleArrayMap) {
        int i = simpleArrayMap.size;
        ensureCapacity(this.size + i);
        if (this.size != 0) {
            for (int i2 = 0; i2 < i; i2++) {
                put(simpleArrayMap.keyAt(i2), simpleArrayMap.valueAt(i2));
            }
        } else if (i > 0) {
            System.arraycopy(simpleArrayMap.hashes, 0, this.hashes, 0, i);
            System.arraycopy(simpleArrayMap.keyValues, 0, this.keyValues, 0, i << 1);
            this.size = i;
        }
    }

    public V remove(Object obj) {
        int indexOf = indexOf(obj);
        return indexOf >= 0 ? removeAt(indexOf) : null;
    }

    /**
     * Removing the last entry frees the arrays and falls back to the shared empty arrays.
     */
    public V removeAt(int i) {
        int i2 = 8;
        V v = (V) this.keyValues[(i << 1) + 1];
        if (this.size <= 1) {
            freeArrays(this.hashes, this.keyValues, this.size);
            this.hashes = ContainerHelpers.EMPTY_INTS;
            this.keyValues = ContainerHelpers.EMPTY_OBJECTS;
            this.size = 0;
        } else if (this.hashes.length > 8 && this.size < this.hashes.length / 3) {
            // Shrink the backing arrays when they are mostly empty.
            if (this.size > 8) {
                i2 = this.size + (this.size >> 1);
            }
            int[] iArr = this.hashes;
            Object[] objArr = this.keyValues;
            allocate(i2);
            // size is decremented before copying, so size - i is the number of entries after the
            // removed one.
            this.size--;
            if (i > 0) {
                System.arraycopy(iArr, 0, this.hashes, 0, i);
                System.arraycopy(objArr, 0, this.keyValues, 0, i << 1);
            }
            if (i < this.size) {
                System.arraycopy(iArr, i + 1, this.hashes, i, this.size - i);
                System.arraycopy(objArr, i + 1 << 1, this.keyValues, i << 1, this.size - i << 1);
            }
        } else {
            this.size--;
            if (i < this.size) {
                System.arraycopy(this.hashes, i + 1, this.hashes, i, this.size - i);
                System.arraycopy(this.keyValues, i + 1 << 1, this.keyValues, i << 1, this.size - i << 1);
            }
            // Nulls the vacated last pair so the array keeps no reference to the moved entry.
            this.keyValues[this.size << 1] = null;
            this.keyValues[(this.size << 1) + 1] = null;
        }
        return v;
    }

    public int size() {
        return this.size;
    }

    /**
     * Equal to another IndexedMap or any Map with the same size and matching entries. A null value
     * also needs containsKey, to tell it apart from a missing key. Exceptions thrown by the other
     * map's lookups mean not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof IndexedMap) {
            IndexedMap simpleArrayMap = (IndexedMap) obj;
            if (size() != simpleArrayMap.size()) {
                return false;
            }
            for (int i = 0; i < this.size; i++) {
                try {
                    K keyAt = keyAt(i);
                    V valueAt = valueAt(i);
                    Object obj2 = simpleArrayMap.get(keyAt);
                    if (valueAt == null) {
                        if (obj2 != null || !simpleArrayMap.containsKey(keyAt)) {
                            return false;
                        }
                    } else if (!valueAt.equals(obj2)) {
                        return false;
                    }
                } catch (NullPointerException e) {
                    return false;
                } catch (ClassCastException e2) {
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
                    K keyAt2 = keyAt(i);
                    V valueAt2 = valueAt(i);
                    Object obj3 = map.get(keyAt2);
                    if (valueAt2 == null) {
                        if (obj3 != null || !map.containsKey(keyAt2)) {
                            return false;
                        }
                    } else if (!valueAt2.equals(obj3)) {
                        return false;
                    }
                } catch (NullPointerException e3) {
                    return false;
                } catch (ClassCastException e4) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Sums value hash XOR stored key hash for each entry. The stored hash is key.hashCode(), or 0
     * for a null key, so the result does not depend on entry order.
     */
    @Override
    public int hashCode() {
        int[] iArr = this.hashes;
        Object[] objArr = this.keyValues;
        int i = this.size;
        int i2 = 1;
        int i3 = 0;
        for (int i4 = 0; i4 < i; i4++) {
            i3 += (objArr[i2] == null ? 0 : objArr[i2].hashCode()) ^ iArr[i4];
            i2 += 2;
        }
        return i3;
    }

    /**
     * A map that contains itself prints "(this Map)" instead of recursing forever. The buffer
     * assumes about 28 characters per entry.
     */
    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder stringBuilder = new StringBuilder(this.size * 28);
        stringBuilder.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            K keyAt = keyAt(i);
            if (keyAt != this) {
                stringBuilder.append(keyAt);
            } else {
                stringBuilder.append("(this Map)");
            }
            stringBuilder.append('=');
            V valueAt = valueAt(i);
            if (valueAt != this) {
                stringBuilder.append(valueAt);
            } else {
                stringBuilder.append("(this Map)");
            }
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
