/*
 * Defines the abstract base for named, prioritized channels and the value types they exchange.
 * Subclasses implement fetch, probe and run. init binds a ChannelContext and derives the channel's
 * storage directory, so it must run before any subclass touches context or store. BY_PRIORITY
 * orders channels with the highest priority first and breaks ties by name. PackageConfig persists
 * one JSON object per package name and uses a dirty flag so that save writes only after a change
 * or before the first successful load.
 */
package com.baidu.helios.channels;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.helios.common.storage.FileStore;
import com.baidu.helios.ids.IdProviderFactory;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Channel {
    private final String name;
    // 所有的渠道都允许别设置优先级
    private long priority;
    static final String STORAGE_PREFIX = "cs";
    /**
     * Both context and store stay null until init is called.
     */
    protected ChannelContext context;
    protected FileStore.StorageDir store;

    public Channel(String name, long priority) {
        this.name = name;
        this.priority = priority;
    }

    public long getPriority() {
        return priority;
    }

    public abstract ChannelResult fetch(final String module, final RequestOptions options);

    public abstract OperationResult probe(final ProbeResult result);

    /**
     * Every channel built on the same FileStore gets the same "cs" subdirectory of its default
     * dir, so storage keys must stay distinct across channels.
     */
    public final void init(Channel.ChannelContext context) {
        this.context = context;
        this.store = context.services.getDefaultDir().child(STORAGE_PREFIX);
    }

    public abstract void run(final Channel.ChannelData cd);

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public static class ProbeResult {
        public boolean ready;
    }

    /**
     * 作为一个标识主要用于type safe
     */
    public static class ChannelData {
    }

    public static class ChannelContext {
        public FileStore services;
        public android.content.Context applicationContext;
        public IdProviderFactory idProviders;
    }

    public static class RequestOptions {
        public boolean force;
        public boolean useCache;
    }

    /**
     * isSuccess looks only at errCode, so a result with code 0 is a success even if id is null.
     */
    public static class ChannelResult {

        public static final int CODE_SUCCESS = 0;
        public static final int CODE_ERROR = -1;
        public static final int CODE_NOT_FOUND = -2;
        public static final int CODE_CANCELLED = -100;

        public int errCode;
        public String id;
        public Exception exception;
        public Object data;

        public ChannelResult(int errCode, String id, Exception exception) {
            this.errCode = errCode;
            this.id = id;
            this.exception = exception;
        }

        public boolean isSuccess() {
            return errCode == CODE_SUCCESS;
        }

        /**
         * Uses -1, the same value as CODE_ERROR, and carries neither id nor exception.
         */
        public static ChannelResult failure() {
            return withCode(-1);
        }

        public static ChannelResult error(int code, Exception ex) { return new ChannelResult(code, null, ex); }

        /**
         * Same error code as failure(), but it keeps the exception for the caller.
         */
        public static ChannelResult fromException(Exception ex) {
            return new ChannelResult(-1, null, ex);
        }

        /**
         * The only factory here that sets id.
         */
        public static ChannelResult success(String id) {
            return new ChannelResult(0, id, null);
        }

        public static ChannelResult withCode(int code) { return new ChannelResult(code, null, null); }
    }

    /**
     * code says whether the operation failed, and subCode gives the reason, for example
     * SUB_CODE_CANCELLED.
     */
    public static class OperationResult {

        public static final int SUB_CODE_OK = 0;
        public static final int SUB_CODE_CANCELLED = -100;

        public static final int CODE_OK = 0;
        public static final int CODE_FAILED = -1;

        private int code;
        private int subCode;

        public Exception exception;


        public OperationResult(int code, int subCode, Exception exception) {
            this.code = code;
            this.subCode = subCode;
            this.exception = exception;
        }

        public int getCode() {
            return code;
        }

        public int getSubCode() {
            return subCode;
        }

        public static OperationResult success() {
            return new OperationResult(CODE_OK, 0, null);
        }


        /**
         * Builds a result equal to success(), because SUB_CODE_OK is 0.
         */
        public static OperationResult ok() {
            return new OperationResult(CODE_OK, SUB_CODE_OK, null);
        }

        public static OperationResult fromException(Exception ex) {
            return new OperationResult(CODE_FAILED, SUB_CODE_OK, ex);
        }

        /**
         * Always marks the result failed. For example, withSubCode(SUB_CODE_CANCELLED) gives code
         * -1 and subCode -100.
         */
        public static OperationResult withSubCode(int subCode) { return new OperationResult(CODE_FAILED, subCode, null); }
    }


    /**
     * Sorts by descending priority. Comparing csc (9000000) with upc (8500000) gives a delta of
     * 500000 > 0, which returns -1, so csc comes first. Equal priorities fall back to ascending
     * name order.
     */
    public static Comparator<Channel> BY_PRIORITY = new Comparator<Channel>() {
        @Override
        public int compare(Channel channel1, Channel channel2) {

            // > 0, channel1 > channel2
            // == 0, channel1 == channel2
            // < 0, channel1 < channel2
            long delta = channel1.getPriority() - channel2.getPriority();

            // Only the sign is returned, because compare must yield an int and a long delta may
            // not fit in one.
            if (delta != 0) {
                if (delta > 0) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                return channel1.getName().compareTo(channel2.getName());
            }
        }
    };

    /**
     * Subclasses supply the fields through readFrom and writeTo, and the base class handles where
     * the JSON is stored and when it is written.
     */
    public static abstract class PackageConfig {

        /**
         * Starts true, so save writes even when nothing was loaded first.
         */
        private boolean dirty = true;
        private FileStore.StorageDir storage;
        private String storageKey;
        private String packageName;

        private static final String KEY_PREFIX = "target-pkg-";
        private static final int BASE64_FLAGS = Base64.NO_PADDING | Base64.NO_WRAP;

        public PackageConfig(FileStore.StorageDir storage, String packageName) {
            this.storage = storage;
            this.packageName = packageName;
            // Base64 without padding or line wrap turns the package name's default-charset bytes
            // into a single-line key. For example, "com" becomes "target-pkg-Y29t".
            this.storageKey = KEY_PREFIX + Base64.encodeToString(packageName.getBytes(), BASE64_FLAGS);
        }

        public boolean load() {
            String text = storage.readText(storageKey, true);
            // Missing or empty text returns false and leaves dirty unchanged.
            if (!TextUtils.isEmpty(text)) {
                try {
                    JSONObject jo = new JSONObject(text);
                    readFrom(jo);
                    setDirty(false);
                    return true;
                } catch (Exception ex) {
                    return false;
                }
            }
            return false;
        }

        public boolean save() {
            // When nothing has changed it returns false without writing, so false means either
            // nothing to save or a failed save.
            if (dirty) {
                try {
                    JSONObject jo = new JSONObject();     // 保存
                    writeTo(jo);
                    storage.writeText(storageKey, jo.toString(), true);
                    // The flag is cleared only after writeText returns, so a save that throws
                    // leaves the config dirty and a later save retries.
                    setDirty(false);
                    return true;
                } catch (Exception ex) {
                    return false;
                }
            }
            return false;
        }

        public abstract void readFrom(JSONObject jo) throws JSONException;

        public abstract void writeTo(JSONObject jo) throws JSONException;

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }
    }
}
