package com.baidu.swan.apps.launch.model.bundle;

import android.os.Bundle;

import com.baidu.swan.apps.util.TaskQueue;

/**
 * Base for one typed accessor of a Bundle entry. Subclasses supply read and write for one value
 * type, and this class routes every access through the owning TypedBundle so the Bundle is created
 * lazily.
 */
abstract class BundleOption<ValueT> {

    private final ValueT mDefaultValue;

    /**
     * Simple constructor that defaults to null.
     */
    public BundleOption() {
        this(null);
    }

    /**
     * Constructor for an option with the given default value.
     *
     * @param defaultValue The value used when no other default is given.
     */
    public BundleOption(ValueT defaultValue) {
        mDefaultValue = defaultValue;
    }

    /**
     * @return the default value of this option
     */
    public ValueT getDefaultValue() {
        return mDefaultValue;
    }

    /**
     * Gets the value for the specified key from the {@link TypedBundle}, passing this
     * {@code BundleOption}'s default value as the fallback.
     *
     * @param typedBundle The {@link TypedBundle} for which the option value will be obtained.
     * @param key         The key string used to retrieve the chosen option value.
     * @return The value read for the specified option within this {@link TypedBundle}.
     */
    public ValueT get(TypedBundle typedBundle, String key) {
        // Falls back to the option's own default, which is null when the no-argument constructor
        // was used. For primitive getters that unbox the result, a null default makes a missing
        // key throw on unboxing.
        return getOr(typedBundle, key, mDefaultValue);
    }

    /**
     * Gets the value for the specified key from the {@link TypedBundle}, using the explicit
     * {@code defaultValue} as the fallback.
     *
     * @param typedBundle  The {@link TypedBundle} for which the option value will be obtained.
     * @param key          The key string used to retrieve the chosen option value.
     * @param defaultValue The fallback value handed to {@link #read}.
     * @return The value read for the specified option within this {@link TypedBundle}.
     */
    public ValueT getOr(TypedBundle typedBundle, String key, ValueT defaultValue) {
        // Reading also goes through ensureBundle, so even a read on an empty TypedBundle creates
        // its backing Bundle.
        return read(typedBundle.ensureBundle(), key, defaultValue);
    }

    /**
     * Writes the value right away when the pending queue can be acquired, otherwise queues the
     * write to run later.
     */
    public void put(final TypedBundle typedBundle, final String key, final ValueT value) {
        TaskQueue queue = typedBundle.getPendingQueue();
        // When the queue can be acquired, the write runs now on the caller's thread and the queue
        // is released again. Otherwise the write is deferred, so a get right after this put may
        // not yet see the value.
        if (queue.tryAcquire()) {
            write(typedBundle.ensureBundle(), key, value);
            queue.release();
        } else {
            queue.enqueue(new Runnable() {
                @Override
                public void run() {
                    // The closure re-fetches the bundle when it runs instead of capturing it now,
                    // so it writes into whatever Bundle the TypedBundle holds at that moment.
                    write(typedBundle.ensureBundle(), key, value);
                }
            });
        }
    }

    /**
     * Reads a value for the given key within the {@link Bundle}.
     *
     * @param key          The name of the property persisted within the {@link Bundle}.
     * @param defaultValue The default value passed to {@link BundleOption#getOr}. When called
     *                     through {@link BundleOption#get}, this equals
     *                     {@link BundleOption#getDefaultValue}.
     * @return The value of this option read from the {@link Bundle}.
     */
    protected abstract ValueT read(Bundle bundle, String key, ValueT defaultValue);

    /**
     * Writes a value for the given key into the {@link Bundle}.
     *
     * @param key          The name of the property persisted within the {@link Bundle}.
     * @param value        The provided value to be stored in this {@link Bundle}.
     */
    protected abstract void write(Bundle bundle, String key, ValueT value);

}
