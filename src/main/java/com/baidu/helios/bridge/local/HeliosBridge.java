/*
 * Serves ids from in-process providers and channels once a background initialization finishes.
 * initialize submits initState to the worker executor and keeps its Future, and every public query
 * first blocks on that Future through awaitInit. initState, holding a file lock in the store's
 * "init" directory, scans trust subjects, builds id providers and channels, drops those the
 * primary subject's config meta disables, applies channel priority overrides, sorts and runs the
 * channels, and optionally gathers one sid per trusted package. All results live in a BridgeState
 * shared by the init task and callers.
 */
package com.baidu.helios.bridge.local;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.helios.bridge.BaseBridge;
import com.baidu.helios.channels.Channel;
import com.baidu.helios.channels.ChannelFactory;
import com.baidu.helios.common.codec.IoUtils;
import com.baidu.helios.common.storage.FileStore;
import com.baidu.helios.ids.BaseIdProvider;
import com.baidu.helios.ids.IdProviderFactory;
import com.baidu.helios.trusts.zone.TrustSubject;
import com.baidu.helios.trusts.zone.TrustSubjectManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helios bridge to expose id service, including the sids of trusted packages
 */
public class HeliosBridge extends BaseBridge {
    private static final String TAG = "Helios";
    private static final boolean DEBUG = false;
    private Context context;
    /**
     * Replaced on each initialize; its fields are written by the init task on a worker thread and
     * read by callers after awaitInit, so they are volatile.
     */
    private volatile BridgeState state;
    private static final String INIT_LABEL = "init";

    /**
     * Per-id switches read from the primary subject's "config-ids" meta:
     * { "ids" : { "<name>" : { "enable" : true } } }
     */
    static class IdConfig {
        private Map<String, IdEntry> entries = new HashMap<String, IdEntry>();

        static class IdEntry {
            boolean enabled;

            IdEntry(boolean en) {
                this.enabled = en;
            }
        }

        private final static String ENABLE_KEY = "enable";
        private final static String IDS_KEY = "ids";
        private final static String CONFIG_KEY = "config-ids";

        /**
         * An id listed without an "enable" key counts as enabled; for example
         * {"ids":{"a":{"enable":false},"b":{}}} disables a and enables b. Any parse error,
         * including an entry that is not an object, ends loading silently and keeps the entries
         * added before it.
         */
        void load(TrustSubject primary) {
            String txt;
            // check primary subject configuration
            {
                try {
                    txt = primary.getMeta(CONFIG_KEY);
                    if (!TextUtils.isEmpty(txt)) {
                        JSONObject cfg = new JSONObject(txt);
                        JSONObject config = cfg.optJSONObject(IDS_KEY);
                        if (config != null) {
                            Iterator<String> i = config.keys();
                            while (i.hasNext()) {
                                String n = i.next();
                                JSONObject idcfg = config.getJSONObject(n);
                                boolean en = idcfg.optBoolean(ENABLE_KEY, true);
                                entries.put(n, new IdConfig.IdEntry(en));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * Returns null for ids the config does not mention; initState treats that as enabled.
         */
        IdEntry get(String e) {
            return entries.get(e);
        }
    }

    static class ChannelConfig {
        private Map<String, ChannelState> entries = new HashMap<String, ChannelState>();

        static class ChannelState {
            boolean enabled;
            long priority;
            /**
             * initState applies only priorities strictly greater than this value, so a configured
             * priority of -1 or lower leaves the channel's own priority in place.
             */
            public static final long NO_PRIORITY = -1;

            ChannelState(boolean en, long p) {
                this.enabled = en;
                this.priority = p;
            }
        }

        private final static String ENABLE_KEY = "enable";
        private final static String PRIORITY_KEY = "priority";
        private final static String CS_KEY = "cs";
        private final static String CONFIG_KEY = "config-cs";

        /**
         * Uses the same scheme as IdConfig under "config-cs" and "cs", plus an optional
         * "priority"; for example {"cs":{"a":{"priority":5}}} keeps channel a enabled and gives it
         * priority 5, while an entry without "priority" gets NO_PRIORITY.
         */
        void load(TrustSubject primary) {
            String txt;
            // check primary subject configuration
            {
                try {
                    txt = primary.getMeta(CONFIG_KEY);
                    if (!TextUtils.isEmpty(txt)) {
                        JSONObject cfg = new JSONObject(txt);
                        JSONObject config = cfg.optJSONObject(CS_KEY);
                        if (config != null) {
                            Iterator<String> i = config.keys();
                            while (i.hasNext()) {
                                String n = i.next();
                                JSONObject chcfg = config.getJSONObject(n);
                                boolean en = chcfg.optBoolean(ENABLE_KEY, true);
                                long priority = chcfg.optLong(PRIORITY_KEY, ChannelState.NO_PRIORITY);
                                entries.put(n, new ChannelState(en, priority));
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        ChannelState get(String e) {
            return entries.get(e);
        }
    }

    /**
     * Exclusive lock on a file in the given directory
     */
    private static class FileLocker {
        private static final String LOCK_NAME = "lock";
        private FileStore.StorageDir dataFile;

        public FileLocker(FileStore.StorageDir dataFile) {
            this.dataFile = dataFile;
        }

        private FileOutputStream stream;
        private FileLock lock;

        /**
         * @return true when the lock was acquired
         */
        public boolean tryLock() {
            // The directory is created first so the lock file can be opened; lock() blocks until
            // the lock is granted. On IOException the stream is closed and false is returned, with
            // lock left null.
            dataFile.ensureDirectory();
            File file = dataFile.getFile(LOCK_NAME);
            try {
                stream = new FileOutputStream(file);
                lock = stream.getChannel().lock();
                return true;
            } catch (IOException e) {
                if (stream != null) {
                    IoUtils.close(stream);
                    stream = null;
                }
                return false;
            }
        }

        /**
         * @return true when lock is released normally
         */
        public boolean unlock() {
            // Returns false when nothing is held or release fails; in both the failing and
            // succeeding release paths the finally block closes the stream and clears lock, so the
            // same locker can lock again.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException e) {
                    return false;
                } finally {
                    if (stream != null) {
                        IoUtils.close(stream);
                        stream = null;
                    }
                    lock = null;
                }
                return true;
            } else {
                return false;
            }
        }
    }

    static class SidEntry {
        public String pkg;
        public String aid;
        public long priority;

        public SidEntry(String pkg, String aid, long priority) {
            this.pkg = pkg;
            this.aid = aid;
            this.priority = priority;
        }
    }

    /**
     * Keeps entries in insertion order, one per resolved trusted package; toJson emits
     * [{"pkg":...,"aid":...,"priority":...}], and if a put fails partway the array holds only the
     * entries serialized before it.
     */
    static class SidCollector {
        private static final String PKG_KEY = "pkg";
        private static final String AID_KEY = "aid";
        private static final String PRIORITY_KEY = "priority";
        private List<SidEntry> entries = new ArrayList<SidEntry>();

        public String toJson() {
            JSONArray array = new JSONArray();
            try {
                for (SidEntry e : entries) {
                    JSONObject obj = new JSONObject();
                    obj.put(PKG_KEY, e.pkg);
                    obj.put(AID_KEY, e.aid);
                    obj.put(PRIORITY_KEY, e.priority);
                    array.put(obj);
                }
            } catch (Exception ignore) {
            }
            return array.toString();
        }

        public void add(String pkg, String aid, long priority) {
            entries.add(new SidEntry(pkg, aid, priority));
        }
    }

    /**
     * 对外的服务状态
     */
    static class BridgeState {
        volatile IdProviderFactory idFactory;
        volatile ChannelFactory channelFactory;
        volatile TrustSubjectManager trustManager;
        volatile TrustSubjectManager.ScanResult trustSnapshot;
        volatile Future<Boolean> initFuture;
        volatile FileStore dataDir;
        volatile SidCollector sidCollector;
        volatile Map<String, Channel> channelMap = new HashMap<String, Channel>();
        volatile Map<String, BaseIdProvider> idProviderMap = new HashMap<String, BaseIdProvider>();
    }

    @Override
    public void requestValue(final String name, Bundle extra, final OnGetResultCallback<String> callback) {
        // Blocks the calling thread until initialization finishes; a failed init surfaces here as
        // a RuntimeException.
        awaitInit();
        BaseIdProvider base = state.idProviderMap.get(name);
        if (base != null) {
            // CallbackWrapper adapts the bridge callback to the provider's callback type; which
            // thread calls back depends on the provider.
            base.request(new CallbackWrapper<String>(callback));
        } else {
            // "sids" is handled here only when no provider is registered under that name. The
            // reply is posted to the worker executor, and sidCollector is null when the config's
            // "sids" entry disabled collection, which produces an error.
            if ("sids".equals(name)) {
                config.workerExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (state.sidCollector == null) {
                            callback.onError(OnGetResultCallback.ERROR_CODE_UNKNOWN, null, null);
                        } else {
                            String json = state.sidCollector.toJson();
                            callback.onResult(json, null);
                        }
                    }
                });
            } else {
                // Unknown names fail asynchronously with ERROR_CODE_UNKNOWN and no exception or
                // extras.
                config.workerExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(OnGetResultCallback.ERROR_CODE_UNKNOWN, null, null);
                    }
                });
            }
        }
    }

    @Override
    public void initialize(BridgeInit init) {
        // The context and a fresh BridgeState are set before submitting, so the task and every
        // later awaitInit share this state object.
        context = config.applicationContext;
        state = new BridgeState();
        // The Future yields true once initState returns; an exception thrown by initState is kept
        // in the Future and rethrown, wrapped, by awaitInit.
        state.initFuture = config.workerExecutor.submit(new Callable<Boolean>() {
            public Boolean runInit() {
                initState(state);
                return true;
            }

            @Override
            public Boolean call() {
                return runInit();
            }
        });
    }

    private void initState(BridgeState state) {
        FileStore store = new FileStore(context);
        state.dataDir = store;
        FileStore.StorageDir dir = store.getDefaultDir().child(INIT_LABEL);
        FileLocker lock = new FileLocker(dir);
        try {
            // The lock serializes initialization among users of the same init directory;
            // initialization goes on whichever value tryLock returns.
            lock.tryLock();
            // init ts
            TrustSubjectManager tsm = new TrustSubjectManager();
            TrustSubjectManager.InitParams tsInitParams = new TrustSubjectManager.InitParams();
            tsInitParams.applicationContext = context;
            tsInitParams.services = store;
            state.trustManager = tsm;
            // Trust subjects are initialized, refreshed and scanned before anything else, because
            // providers receive the scan as trustSnapshot and both the id and channel configs come
            // from its primary subject.
            tsm.init(tsInitParams);
            tsm.onRefresh(new TrustSubjectManager.RefreshEvent());
            TrustSubjectManager.ScanRequest request = new TrustSubjectManager.ScanRequest();
            state.trustSnapshot = tsm.scan(request);
            // init id providers
            IdProviderFactory factory;
            factory = new IdProviderFactory(config.idProviderSource);
            state.idFactory = factory;
            BaseIdProvider.IdProviderParams params = new BaseIdProvider.IdProviderParams();
            params.applicationContext = context;
            params.services = store;
            params.trustSnapshot = state.trustSnapshot;
            params.workerExecutor = config.workerExecutor;
            params.ioExecutor = config.ioExecutor;
            BaseIdProvider.IdProviderOptions options = new BaseIdProvider.IdProviderOptions();
            options.autoFetch = false;
            List<BaseIdProvider> idl;
            // Copied into a new list so disabled providers can be removed without touching the
            // factory's list; a null list becomes empty.
            List<BaseIdProvider> providers = factory.getProviders();
            if (providers == null) {
                idl = new ArrayList<BaseIdProvider>();
            } else {
                idl = new ArrayList<BaseIdProvider>(providers);
            }
            // config
            IdConfig config = null;
            {
                // With no primary subject, no config is loaded: every provider and channel is kept
                // and sid collection stays enabled.
                if (state.trustSnapshot.primary != null) {
                    config = new IdConfig();
                    config.load(state.trustSnapshot.primary);
                }
                if (idl.size() > 0 && config != null) {
                    Iterator<BaseIdProvider> i = idl.iterator();
                    while (i.hasNext()) {
                        BaseIdProvider base = i.next();
                        IdConfig.IdEntry e = config.get(base.getName());
                        if (e != null) {
                            if (!e.enabled) { // remove the disabled
                                i.remove();
                            }
                        }
                    }
                }
            }
            // Each provider is registered by name before its init; two providers sharing a name
            // leave only the later one in the map, though both are initialized.
            for (BaseIdProvider provider : idl) {
                state.idProviderMap.put(provider.getName(), provider);
                provider.init(params);
                provider.setOptions(options);
            }
            // init channel
            ChannelFactory channelFactory;
            channelFactory = new ChannelFactory(this.config.channelProviderSource);
            state.channelFactory = channelFactory;
            Channel.ChannelContext channelContext = new Channel.ChannelContext();
            channelContext.applicationContext = context;
            channelContext.idProviders = factory;
            channelContext.services = store;
            List<Channel> channelList;
            List<Channel> channels = channelFactory.getChannels();
            if (channels == null) {
                channelList = new ArrayList<Channel>();
            } else {
                channelList = new ArrayList<Channel>(channels);
            }
            // Channels are filtered the same way as providers: disabled ones are removed, enabled
            // ones with a configured priority above -1 get it set, and channels absent from the
            // config keep their own priority.
            if (channelList.size() > 0) {
                if (state.trustSnapshot.primary != null) {
                    ChannelConfig config2 = new ChannelConfig();
                    config2.load(state.trustSnapshot.primary);
                    Iterator<Channel> i = channelList.iterator();
                    while (i.hasNext()) {
                        Channel c = i.next();
                        ChannelConfig.ChannelState e = config2.get(c.getName());
                        if (e != null) {
                            if (!e.enabled) {
                                i.remove();
                            } else {
                                if (e.priority > ChannelConfig.ChannelState.NO_PRIORITY) {
                                    c.setPriority(e.priority);
                                }
                            }
                        }
                    }
                }
            }
            // Sorting comes after the overrides, so configured priorities decide the order used
            // both here for running and in collectSids for which channel is tried first.
            Collections.sort(channelList, Channel.BY_PRIORITY);
            Channel.ChannelData data = new Channel.ChannelData();
            Channel.ProbeResult probeResult = new Channel.ProbeResult();
            // The same ChannelData and ProbeResult objects are passed to every channel in turn.
            for (Channel c : channelList) {
                state.channelMap.put(c.getName(), c);
                c.init(channelContext);
                c.run(data);
                c.probe(probeResult);
            }
            // Sid collection is on unless the id config has a "sids" entry with enable set to
            // false.
            boolean enableSid = true;
            {
                IdConfig.IdEntry idcfg = null;
                if (config != null) {
                    idcfg = config.get("sids");
                }
                if (idcfg != null) {
                    enableSid = idcfg.enabled;
                }
            }
            if (enableSid) {
                collectSids(state, channelList);
            }
        } finally {
            // Released in finally so a failing initialization does not leave the lock file held.
            lock.unlock();
        }
    }

    private void collectSids(BridgeState state, List<Channel> channelList) {
        // For each trusted subject, channels are tried in sorted order with cache use allowed, and
        // only the first successful result is stored, with the subject's priority; a subject no
        // channel resolves gets no entry. For example, with channels A then B, if A fails and B
        // succeeds for a package, B's id is recorded.
        TrustSubjectManager.ScanResult r = state.trustSnapshot;
        List<TrustSubject> subjects = r.subjects;
        Channel.ChannelResult result;
        Channel.RequestOptions ro = new Channel.RequestOptions();
        ro.useCache = true;
        // Created before the loop, so with no subjects a later "sids" request returns "[]" rather
        // than an error.
        state.sidCollector = new SidCollector();
        if (subjects != null) {
            for (TrustSubject s : subjects) {
                for (Channel channel : channelList) {
                    result = channel.fetch(s.packageName, ro);
                    if (result != null && result.isSuccess()) {
                        state.sidCollector.add(s.packageName, result.id, s.getPriority());
                        break;
                    }
                }
            }
        }
    }

    private void awaitInit() {
        try {
            // Waits with no timeout; a failed init task and an interruption are both rethrown as
            // unchecked exceptions.
            state.initFuture.get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Forwards error codes, exceptions, results and extras unchanged from the provider callback
     * interface to the bridge callback.
     */
    static class CallbackWrapper<T> implements BaseIdProvider.OnGetResultCallback<T> {
        private OnGetResultCallback<T> delegate;

        public CallbackWrapper(OnGetResultCallback<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onError(int i, Exception e, Bundle extra) {

            delegate.onError(i, e, extra);
        }

        @Override
        public void onResult(T t, Bundle extra) {
            delegate.onResult(t, extra);
        }
    }

    @Override
    public BridgeResult fetchId(String name, Bundle extra) {
        awaitInit();
        BaseIdProvider base = state.idProviderMap.get(name);
        if (base != null) {
            // Reports success with the provider's current getId value as is; any name without a
            // provider, "sids" included, gives ERROR_CODE_UNKNOWN with no exception.
            return BridgeResult.success(base.getId());
        } else {
            return BridgeResult.error(OnGetResultCallback.ERROR_CODE_UNKNOWN, null);
        }
    }

    @Override
    public boolean isTrusted(String pkg) {
        awaitInit();
        // Matches the exact package name against the subjects in the scan taken during init; a
        // null or unknown pkg returns false.
        List<TrustSubject> subjects = state.trustSnapshot.subjects;
        if (subjects != null) {
            for (TrustSubject subject : subjects) {
                if (subject.packageName.equals(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing; all work starts from initialize.
     */
    @Override
    public void start() {
    }
}
