package com.baidu.swan.apps.launch.model.bundle;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import com.baidu.swan.apps.util.TaskQueue;
import com.baidu.swan.apps.util.typedbox.TypedSelf;
import com.facebook.common.internal.Sets;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import kotlin.TypeCastException;

/**
 * Typed wrapper around a lazily created android.os.Bundle. Values are read and written through
 * the options held in {@link BundleOptions}.
 */
public abstract class TypedBundle<SelfT extends TypedBundle<SelfT>> implements TypedSelf<SelfT> {

    /**
     * Constant false, so any code guarded by it is compiled out.
     */
    static final boolean DEBUG = false;

    /**
     * One queue per instance. Every put goes through it, so writes into this TypedBundle can be
     * deferred and ordered together.
     */
    private final TaskQueue pendingQueue = new TaskQueue();

    /**
     * Null until the first write, merge or read that goes through ensureBundle. Every accessor
     * must check hasBundle or call ensureBundle before using it.
     */
    private Bundle bundle;

    /**
     * Raw-typed concrete subclass, so the generic put methods return a raw SelfT here.
     */
    public static final class ConcreteTypedBundle
            extends TypedBundle {
        @Override
        public TypedSelf self() {
            return getSelf();
        }

        public ConcreteTypedBundle getSelf() {
            return this;
        }
    }

    public TypedBundle() {
        this(null);
    }

    public TypedBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * @param bundle merge into
     * @return this
     */
    public SelfT withBundle(Bundle bundle){
        // Merges rather than replaces: keys already present survive unless the argument also holds
        // them.
        mergeBundle(bundle);
        return self();
    }

    public Bundle toBundle() {
        // Returns a new Bundle even when none exists, so callers may modify the result without
        // touching this instance. The copy is shallow: nested objects are shared.
        return hasBundle() ? new Bundle(ensureBundle()) : new Bundle();
    }

    private boolean hasBundle() {
        return bundle != null;
    }

    /**
     * Package-private so that BundleOption can read and write through it. Creating the Bundle on
     * demand is the only place the field changes from null, apart from the constructor.
     */
    Bundle ensureBundle() {
        if (!hasBundle()) {
            bundle = new Bundle();
        }
        return bundle;
    }

    TaskQueue getPendingQueue(){
        return pendingQueue;
    }

    /**
     * @return the number of mappings contained at this {@code TypeBundle} currently.
     */
    public int size() {
        // Zero when no Bundle has been created yet, without creating one.
        return hasBundle() ? bundle.size() : 0;
    }

    /**
     * @return returns true if this {@code TypeBundle} doesn't contain any mapping info.
     */
    public boolean isEmpty() {
        // True both when no Bundle exists and when it exists but holds no entries.
        return !hasBundle() || bundle.isEmpty();
    }

    /**
     * Removes all elements from the mapping of this {@code TypeBundle}.
     */
    public SelfT clear() {
        // Does not create a Bundle just to clear it. Writes still queued in the pending queue are
        // not cancelled and may add entries afterwards.
        if (hasBundle()) {
            bundle.clear();
        }
        return self();
    }

    /**
     * Returns {@code true} if this {@code TypeBundle} contains the specified {@code key}.
     *
     * @param key a key mapping to query
     * @return true if this {@code TypeBundle} contains the specified key
     */
    public boolean containsKey(String key) {
        return hasBundle() && bundle.containsKey(key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a Object value, or null
     */
    public Object get(String key) {
        // Unlike the typed getters that go through ensureBundle, this one also allocates the
        // Bundle if it is missing. containsKey and size do not.
        return BundleOptions.OBJECT.get(this, key);
    }

    /**
     * Removes any entry with the given {@code key} out from this {@code TypeBundle}.
     *
     * @param key The entry key to remove
     * @return This builder
     */
    public SelfT remove(String key) {
        if (hasBundle()) {
            bundle.remove(key);
        }
        return self();
    }

    /**
     * Returns all of the keys in this {@code TypeBundle}.
     *
     * @return a {@link Set} view of the keys contained in this {@code TypeBundle}.
     */
    public Set<String> keySet() {
        // When a Bundle exists, this returns its live key view, so changes show through. Otherwise
        // it returns a fresh empty set that is not connected to later writes.
        return hasBundle() ? bundle.keySet() : Sets.<String>newHashSet();
    }

    /**
     * Inserts a Boolean value into the mapping of this {@code TypeBundle}, possibly replacing any
     * existing entry.
     *
     * @param key   a String, or null
     * @param value a boolean
     */
    public SelfT putBoolean(String key, boolean value) {
        // Like every put below, this may apply the write later through the pending queue, as
        // BundleOption.put shows, yet it returns self() right away for chaining.
        BundleOptions.BOOLEAN.put(this, key, value);
        return self();
    }

    /**
     * Inserts a byte value into the mapping of this {@code TypeBundle}, possibly replacing any
     * existing entry.
     *
     * @param key   a String, or null
     * @param value a byte
     */
    public SelfT putByte(String key, byte value) {
        BundleOptions.BYTE.put(this, key, value);
        return self();
    }

    /**
     * Inserts a short value into the mapping of this {@code TypeBundle}, possibly replacing any
     * existing entry.
     *
     * @param key   a String, or null
     * @param value a short
     */
    public SelfT putShort(String key, short value) {
        BundleOptions.SHORT.put(this, key, value);
        return self();
    }

    /**
     * Inserts an int value into the mapping of this {@code TypeBundle}, possibly replacing any
     * existing entry.
     *
     * @param key   a String, or null
     * @param value an int
     */
    public SelfT putInt(String key, int value) {
        BundleOptions.INT.put(this, key, value);
        return self();
    }

    /**
     * Inserts a long value into the mapping of this {@code TypeBundle}, possibly replacing any
     * existing entry.
     *
     * @param key   a String, or null
     * @param value a long
     */
    public SelfT putLong(String key, long value) {
        BundleOptions.LONG.put(this, key, value);
        return self();
    }

    /**
     * Inserts a float value into the mapping of this {@code TypeBundle}, possibly replacing any
     * existing entry.
     *
     * @param key   a String, or null
     * @param value a float
     */
    public SelfT putFloat(String key, float value) {
        BundleOptions.FLOAT.put(this, key, value);
        return self();
    }

    /**
     * Inserts a double value into the mapping of this {@code TypeBundle}, possibly replacing any
     * existing entry.
     *
     * @param key   a String, or null
     * @param value a double
     */
    public SelfT putDouble(String key, double value) {
        BundleOptions.DOUBLE.put(this, key, value);
        return self();
    }

    /**
     * Inserts a String value into the mapping of this {@code TypeBundle}, possibly replacing any
     * existing entry.
     *
     * @param key   a String, or null
     * @param value a String, or null
     */
    public SelfT putString(String key, String value) {
        BundleOptions.STRING.put(this, key, value);
        return self();
    }

    /**
     * Inserts a CharSequence value into the mapping of this {@code TypeBundle}, possibly replacing
     * any existing entry.
     *
     * @param key   a String, or null
     * @param value a CharSequence, or null
     */
    public SelfT putCharSequence(String key, CharSequence value) {
        BundleOptions.CHAR_SEQUENCE.put(this, key, value);
        return self();
    }

    /**
     * Inserts an ArrayList<Integer> value into the mapping of this {@code TypeBundle}, possibly
     * replacing any existing entry.
     *
     * @param key   a String, or null
     * @param value an ArrayList<Integer> object, or null
     */
    public SelfT putIntegerArrayList(String key, ArrayList<Integer> value) {
        BundleOptions.INTEGER_ARRAY_LIST.put(this, key, value);
        return self();
    }

    /**
     * Inserts an ArrayList<String> value into the mapping of this {@code TypeBundle}, possibly
     * replacing any existing entry.
     *
     * @param key   a String, or null
     * @param value an ArrayList<String> object, or null
     */
    public SelfT putStringArrayList(String key, ArrayList<String> value) {
        BundleOptions.STRING_ARRAY_LIST.put(this, key, value);
        return self();
    }

    /**
     * Inserts an ArrayList<CharSequence> value into the mapping of this {@code TypeBundle},
     * possibly replacing any existing entry.
     *
     * @param key   a String, or null
     * @param value an ArrayList<CharSequence> object, or null
     */
    public SelfT putCharSequenceArrayList(String key, ArrayList<CharSequence> value) {
        BundleOptions.CHAR_SEQUENCE_ARRAY_LIST.put(this, key, value);
        return self();
    }

    /**
     * Inserts a Serializable value into the mapping of this {@code TypeBundle}, possibly replacing
     * any existing entry.
     *
     * @param key   a String, or null
     * @param value a Serializable object, or null
     */
    public SelfT putSerializable(String key, Serializable value) {
        BundleOptions.SERIALIZABLE.put(this, key, value);
        return self();
    }

    /**
     * Inserts a boolean array value into the mapping of this {@code TypeBundle}, possibly replacing
     * any existing entry.
     *
     * @param key   a String, or null
     * @param value a boolean array object, or null
     */
    public SelfT putBooleanArray(String key, boolean[] value) {
        BundleOptions.BOOLEAN_ARRAY.put(this, key, value);
        return self();
    }

    /**
     * Inserts a byte array value into the mapping of this {@code TypeBundle}, possibly replacing any
     * existing entry.
     *
     * @param key   a String, or null
     * @param value a byte array object, or null
     */
    public SelfT putByteArray(String key, byte[] value) {
        BundleOptions.BYTE_ARRAY.put(this, key, value);
        return self();
    }

    /**
     * Inserts a short array value into the mapping of this {@code TypeBundle}, possibly replacing
     * any existing entry.
     *
     * @param key   a String, or null
     * @param value a short array object, or null
     */
    public SelfT putShortArray(String key, short[] value) {
        BundleOptions.SHORT_ARRAY.put(this, key, value);
        return self();
    }

    /**
     * Inserts a char array value into the mapping of this {@code TypeBundle}, possibly replacing any
     * existing entry.
     *
     * @param key   a String, or null
     * @param value a char array object, or null
     */
    public SelfT putCharArray(String key, char[] value) {
        BundleOptions.CHAR_ARRAY.put(this, key, value);
        return self();
    }

    /**
     * Inserts an int array value into the mapping of this {@code TypeBundle}, possibly replacing any
     * existing entry.
     *
     * @param key   a String, or null
     * @param value an int array object, or null
     */
    public SelfT putIntArray(String key, int[] value) {
        BundleOptions.INT_ARRAY.put(this, key, value);
        return self();
    }

    /**
     * Inserts a long array value into the mapping of this {@code TypeBundle}, possibly replacing
     * any existing entry.
     *
     * @param key   a String, or null
     * @param value a long array object, or null
     */
    public SelfT putLongArray(String key, long[] value) {
        BundleOptions.LONG_ARRAY.put(this, key, value);
        return self();
    }

    /**
     * Inserts a float array value into the mapping of this {@code TypeBundle}, possibly replacing
     * any existing entry.
     *
     * @param key   a String, or null
     * @param value a float array object, or null
     */
    public SelfT putFloatArray(String key, float[] value) {
        BundleOptions.FLOAT_ARRAY.put(this, key, value);
        return self();
    }

    /**
     * Inserts a double array value into the mapping of this {@code TypeBundle}, possibly replacing
     * any existing entry.
     *
     * @param key   a String, or null
     * @param value a double array object, or null
     */
    public SelfT putDoubleArray(String key, double[] value) {
        BundleOptions.DOUBLE_ARRAY.put(this, key, value);
        return self();
    }

    /**
     * Inserts a String array value into the mapping of this {@code TypeBundle}, possibly replacing
     * any existing entry.
     *
     * @param key   a String, or null
     * @param value a String array object, or null
     */
    public SelfT putStringArray(String key, String[] value) {
        BundleOptions.STRING_ARRAY.put(this, key, value);
        return self();
    }

    /**
     * Inserts a CharSequence array value into the mapping of this {@code TypeBundle}, possibly
     * replacing any existing entry.
     *
     * @param key   a String, or null
     * @param value a CharSequence array object, or null
     */
    public SelfT putCharSequenceArray(String key, CharSequence[] value) {
        BundleOptions.CHAR_SEQUENCE_ARRAY.put(this, key, value);
        return self();
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a boolean value
     */
    public boolean getBoolean(String key) {
        // With no stored value, the result is the BOOLEAN option's default. If that default is
        // null, unboxing to boolean throws.
        return BundleOptions.BOOLEAN.get(this, key);
    }

    /**
     * Returns the value associated with the given key, using defaultValue as the fallback.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a boolean value
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return BundleOptions.BOOLEAN.getOr(this, key, defaultValue);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a byte value
     */
    public byte getByte(String key) {
        // Same unboxing rule as the other primitive getters: a null default on BYTE makes a
        // missing key throw.
        return BundleOptions.BYTE.get(this, key);
    }

    /**
     * Returns the value associated with the given key, using defaultValue as the fallback.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a byte value
     */
    public Byte getByte(String key, byte defaultValue) {
        // Returns a boxed Byte, unlike the single-argument getByte, which returns a primitive
        // byte.
        return BundleOptions.BYTE.getOr(this, key, defaultValue);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a short value
     */
    public short getShort(String key) {
        return BundleOptions.SHORT.get(this, key);
    }

    /**
     * Returns the value associated with the given key, using defaultValue as the fallback.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a short value
     */
    public short getShort(String key, short defaultValue) {
        return BundleOptions.SHORT.getOr(this, key, defaultValue);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return an int value
     */
    public int getInt(String key) {
        return BundleOptions.INT.get(this, key);
    }

    /**
     * Returns the value associated with the given key, using defaultValue as the fallback.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return an int value
     */
    public int getInt(String key, int defaultValue) {
        return BundleOptions.INT.getOr(this, key, defaultValue);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a long value
     */
    public long getLong(String key) {
        return BundleOptions.LONG.get(this, key);
    }

    /**
     * Returns the value associated with the given key, using defaultValue as the fallback.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a long value
     */
    public long getLong(String key, long defaultValue) {
        return BundleOptions.LONG.getOr(this, key, defaultValue);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a float value
     */
    public float getFloat(String key) {
        return BundleOptions.FLOAT.get(this, key);
    }

    /**
     * Returns the value associated with the given key, using defaultValue as the fallback.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a float value
     */
    public float getFloat(String key, float defaultValue) {
        return BundleOptions.FLOAT.getOr(this, key, defaultValue);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a double value
     */
    public double getDouble(String key) {
        return BundleOptions.DOUBLE.get(this, key);
    }

    /**
     * Returns the value associated with the given key, using defaultValue as the fallback.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a double value
     */
    public double getDouble(String key, double defaultValue) {
        return BundleOptions.DOUBLE.getOr(this, key, defaultValue);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a String value, or null
     */
    public String getString(String key) {
        return BundleOptions.STRING.get(this, key);
    }

    /**
     * Returns the value associated with the given key, using defaultValue as the fallback.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a String value, or null
     */
    public String getString(String key, String defaultValue) {
        return BundleOptions.STRING.getOr(this, key, defaultValue);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a CharSequence value, or null
     */
    public CharSequence getCharSequence(String key) {
        return BundleOptions.CHAR_SEQUENCE.get(this, key);
    }

    /**
     * Returns the value associated with the given key, using defaultValue as the fallback.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a CharSequence value, or null
     */
    public CharSequence getCharSequence(String key, CharSequence defaultValue) {
        return BundleOptions.CHAR_SEQUENCE.getOr(this, key, defaultValue);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a Serializable value, or null
     */
    public Serializable getSerializable(String key) {
        // No defaultValue overload exists for this or the array getters below, so a missing key
        // yields the option's default.
        return BundleOptions.SERIALIZABLE.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return an ArrayList<Integer> value, or null
     */
    public ArrayList<Integer> getIntegerArrayList(String key) {
        return BundleOptions.INTEGER_ARRAY_LIST.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return an ArrayList<String> value, or null
     */
    public ArrayList<String> getStringArrayList(String key) {
        return BundleOptions.STRING_ARRAY_LIST.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return an ArrayList<CharSequence> value, or null
     */
    public ArrayList<CharSequence> getCharSequenceArrayList(String key) {
        return BundleOptions.CHAR_SEQUENCE_ARRAY_LIST.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a boolean[] value, or null
     */
    public boolean[] getBooleanArray(String key) {
        return BundleOptions.BOOLEAN_ARRAY.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a byte[] value, or null
     */
    public byte[] getByteArray(String key) {
        return BundleOptions.BYTE_ARRAY.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a short[] value, or null
     */
    public short[] getShortArray(String key) {
        return BundleOptions.SHORT_ARRAY.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a char[] value, or null
     */
    public char[] getCharArray(String key) {
        return BundleOptions.CHAR_ARRAY.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return an int[] value, or null
     */
    public int[] getIntArray(String key) {
        return BundleOptions.INT_ARRAY.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a long[] value, or null
     */
    public long[] getLongArray(String key) {
        return BundleOptions.LONG_ARRAY.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a float[] value, or null
     */
    public float[] getFloatArray(String key) {
        return BundleOptions.FLOAT_ARRAY.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a double[] value, or null
     */
    public double[] getDoubleArray(String key) {
        return BundleOptions.DOUBLE_ARRAY.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a String[] value, or null
     */
    public String[] getStringArray(String key) {
        return BundleOptions.STRING_ARRAY.get(this, key);
    }

    /**
     * Returns the value associated with the given key, or the option's default value.
     *
     * @param key a String, or null
     * @return a CharSequence[] value, or null
     */
    public CharSequence[] getCharSequenceArray(String key) {
        return BundleOptions.CHAR_SEQUENCE_ARRAY.get(this, key);
    }

    /**
     * A null or empty argument leaves the instance untouched and does not create a Bundle.
     * Otherwise putAll copies the entries in directly, bypassing the pending queue, and incoming
     * keys overwrite existing ones.
     */
    public SelfT mergeBundle(Bundle bundle){
        if (bundle != null && !bundle.isEmpty()) {
            ensureBundle().putAll(bundle);
        }
        return self();
    }

    public SelfT putParcelable(String key, Parcelable value) {
        BundleOptions.PARCELABLE.put(this, key, value);
        return self();
    }

    public SelfT putSize(String key, Size value) {
        BundleOptions.SIZE.put(this, key, value);
        return self();
    }

    public SelfT putSizeF(String key, SizeF value) {
        BundleOptions.SIZE_F.put(this, key, value);
        return self();
    }

    public SelfT putParcelableArray(String key, Parcelable[] value) {
        BundleOptions.PARCELABLE_ARRAY.put(this, key, value);
        return self();
    }

    public SelfT putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
        BundleOptions.PARCELABLE_ARRAY_LIST.put(this, key, value);
        return self();
    }

    public SelfT putSparseParcelableArray(String key, SparseArray<? extends Parcelable> value) {
        BundleOptions.SPARSE_PARCELABLE_ARRAY.put(this, key, value);
        return self();
    }

    public SelfT putBundle(String key, Bundle value) {
        BundleOptions.BUNDLE.put(this, key, value);
        return self();
    }

    public SelfT putBinder(String key, IBinder value) {
        BundleOptions.BINDER.put(this, key, value);
        return self();
    }

    public Size getSize(String key) {
        return BundleOptions.SIZE.get(this, key);
    }

    public SizeF getSizeF(String key) {
        return BundleOptions.SIZE_F.get(this, key);
    }

    public Bundle getBundle(String key) {
        return BundleOptions.BUNDLE.get(this, key);
    }

    /**
     * The cast to T is unchecked and erased here, so a wrong element type fails at the caller's
     * assignment rather than inside this try. The catch only covers the named exception thrown
     * while reading.
     */
    public <T extends Parcelable> T getParcelable(String key) {
        try {
            return (T) BundleOptions.PARCELABLE.get(this, key);
        } catch (TypeCastException e) {
            return null;
        }
    }

    public Parcelable[] getParcelableArray(String key) {
        return BundleOptions.PARCELABLE_ARRAY.get(this, key);
    }

    public <T extends Parcelable> ArrayList<T> getParcelableArrayList(String key) {
        try {
            // The double cast through the raw type bypasses generic checks. Any exception from
            // reading is turned into null, so null here means either a missing key or a failed
            // read.
            return (ArrayList<T>) (ArrayList) BundleOptions.PARCELABLE_ARRAY_LIST.get(this, key);
        } catch (Exception e) {
            return null;
        }
    }

    public <T extends Parcelable> SparseArray<T> getSparseParcelableArray(String key) {
        try {
            // Same as getParcelableArrayList: the unchecked cast plus a catch-all means an error
            // reading the value shows up as null.
            return (SparseArray<T>) (SparseArray) BundleOptions.SPARSE_PARCELABLE_ARRAY.get(this, key);
        } catch (Exception e) {
            return null;
        }
    }

    public IBinder getBinder(String key) {
        return BundleOptions.BINDER.get(this, key);
    }

    /**
     * Synchronized only against other synchronized methods, and no other method here is
     * synchronized. Prints "empty" only when no Bundle was ever created; an allocated but empty
     * Bundle prints its own form.
     */
    @Override
    public synchronized String toString() {
        return hasBundle() ? bundle.toString() : "empty";
    }
}
