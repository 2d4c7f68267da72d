/*
 * Finds installed packages that can act as trust subjects, verifies them with a key built from
 * KeyMaterial, and picks one of them as the primary service. init stores the context and prepares
 * a cache directory. onRefresh then loads and persists the subject for the app itself, and it must
 * run before scan because both scan paths read selfSubject. Broadcast scanning takes each package
 * that answers the Helios intent action, while chain scanning follows package lists stored in each
 * subject's config. Both paths rank candidates the same way, persist every visited subject, delete
 * cache folders of packages not visited, and drop subjects whose signatures the primary's config
 * revokes. checkIntegration can afterwards throw an uncaught exception on the main thread when the
 * primary's config enables the check.
 */
package com.baidu.helios.trusts.zone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.helios.common.gene.HeliosKeyFactory;
import com.baidu.helios.common.gene.interfaces.HeliosKey;
import com.baidu.helios.common.storage.FileStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrustSubjectManager {
    private static final String EMPTY_TEXT = "";
    private static final String ACTION_HELIOS = "com.baidu.intent.action.HELIOS";
    /**
     * Kept from init only so that checkIntegration can read the debuggable flag of the host
     * application.
     */
    private InitParams hostContext;
    private Context context;
    /**
     * Stays null until onRefresh runs initSelf, and both scan paths dereference it, so scan needs
     * onRefresh to have run first.
     */
    private TrustSubject selfSubject;
    /**
     * Each subject is built with this directory to load and persist its state, and cleanStaleFiles
     * deletes package subfolders found under it.
     */
    FileStore.StorageDir cacheStore;

    public static class RefreshEvent {

    }

    public static class ScanRequest {
        public final static int MODE_AUTO = 0;
        public final static int MODE_BROADCAST = 1;
        public final static int MODE_CHAIN = 2;
        /**
         * Any value other than MODE_BROADCAST or MODE_CHAIN takes the auto path in scan.
         */
        public int mode;

        public ScanRequest() {
            this.mode = MODE_AUTO;
        }
    }

    public static class ScanResult {
        public List<TrustSubject> subjects;
        /**
         * Left null when no subject was selected, or when chain scanning is disabled for the app
         * itself.
         */
        public TrustSubject primary;
    }

    public static class InitParams {
        public FileStore services;
        public Context applicationContext;
    }

    /**
     * A new key is built on each call, so each scan verifies with a fresh key object.
     */
    private HeliosKey buildKey() {
        return HeliosKeyFactory.createKey(KeyMaterial.keyA, KeyMaterial.keyB);
    }

    /**
     * 判断subject是否是已有的连就的验证方中有不是信任的证书签名，
     * 如果有则remove掉
     * @param pkgName 该subject用来获取证书签名文件
     */
    private void removeRevokedSubjects(List<TrustSubject> subjects, TrustSubject pkgName) {
        // The revoke list is read from the config of the subject passed in, which is the selected
        // service; a missing, empty or unparsable list leaves the list untouched.
        RevokeSigsConfig revokeSigs = RevokeSigsConfig.loadRevokeSigs(pkgName);
        if(revokeSigs == null)
            return;
        Set<String> sigs = revokeSigs.getRevokedSigs();
        if(sigs == null || sigs.size() <= 0)
            return;
        // Removal goes through the iterator to avoid a ConcurrentModificationException; one
        // revoked signature is enough to drop a subject, and subjects with no signatures are
        // always kept.
        Iterator<TrustSubject> iterator = subjects.iterator();
        while(iterator.hasNext()) {
            TrustSubject next = iterator.next();
            Set<String> _sigs = next.getSignatures();
            if(_sigs != null && _sigs.size() > 0) {
                Iterator<String> _iterator = _sigs.iterator();
                while(_iterator.hasNext()) {
                    if(sigs.contains(_iterator.next())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds one candidate per receiver of the Helios action, keeps those that pass verification
     * as trusted, and picks the first available candidate in selection order as the service.
     */
    private ScanResult scanBroadcastSubjects(HeliosKey key) {
        ScanResult result = new ScanResult();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(ACTION_HELIOS);
        List<ResolveInfo> receiverAppNames = packageManager.queryBroadcastReceivers(intent,
                0);
        List<TrustSubject> chosenCandidates = new ArrayList<>();
        Set<TrustSubject> subjects = new HashSet<>();
        List<TrustSubject> visiteds = new ArrayList<>();
        if (receiverAppNames != null) {
            for (ResolveInfo receiverName : receiverAppNames) {
                TrustSubject zoneSubject = null;
                // The already loaded self instance is reused so that state written during this
                // scan lands on the same object that getSelfSubject returns.
                if (receiverName.activityInfo.packageName.equals(selfSubject.packageName)) {
                    zoneSubject = selfSubject;
                } else {
                    zoneSubject = new TrustSubject(receiverName.activityInfo.packageName, context, cacheStore);
                    zoneSubject.load();
                }
                visiteds.add(zoneSubject);

                // Verification is skipped only when cached state exists and its 3L flag is already
                // nonzero, and only a value of 1 lets the subject continue.
                boolean valid = zoneSubject.hasCachedState();
                if (!valid || zoneSubject.getFlags().get(3L) == 0) {
                    zoneSubject.verify(key);
                }
                if (zoneSubject.getFlags().get(3L) != 1) {
                    continue;
                }
                subjects.add(zoneSubject);

                // Details are reloaded under the same cache rule, and only subjects whose 384L
                // value is 0x80 become selection candidates.
                if (!valid || zoneSubject.getFlags().get(384L) == 0) {
                    zoneSubject.loadDetails();
                }
                if (zoneSubject.getFlags().get(384L) == 0x80) {
                    chosenCandidates.add(zoneSubject);
                }

            }
        }
        TrustSubject service = null;
        Collections.sort(chosenCandidates, TrustSubject.SELECTION_COMPARATOR);
        // 选取第一个可用的候选者；valid 为 true 时还需通过 checkCurrent()
        for (TrustSubject s : chosenCandidates) {
            // Trace of the 48 flag on a cached subject: 0 keeps valid true, 32 skips the subject,
            // 16 keeps valid true unless the 64 flag is set, and any other value sets valid false.
            // A valid false subject bypasses checkCurrent and goes straight to the availability
            // test.
            boolean valid = true;
            if (s.hasCachedState()) {
                long t = s.getFlags().get(48);
                if (t == 0) {
                    valid = true;
                } else if (t == 32) {
                    continue;
                } else if (t == 16) {
                    valid = (s.getFlags().get(64) != 64);
                } else {
                    valid = false;
                }
            }
            if (valid && !s.checkCurrent()) {
                continue;
            }
            if (s.isAvailable()) {
                service = s;
                break;
            }
        }

        // Every visited subject is persisted, including untrusted ones, and the non-selected ones
        // are cleared before persist so that the cleared state is what gets saved.
        for (TrustSubject s : visiteds) {
            if (!s.equals(service)) {
                s.clearSelected();
                s.clearServiceData();
            }
            s.updateState();
            s.updateConfig();
            s.persist();
        }
        // Packages that no longer answer the broadcast were not visited, so their cache folders
        // are deleted here.
        cleanStaleFiles(visiteds);

        List<TrustSubject> trustSubjects = new ArrayList<>(subjects);
        // Without a selected service there is no revoke list to apply, and all trusted subjects
        // are returned.
        if(service != null)
            removeRevokedSubjects(trustSubjects, service);
        // Sorting runs after revoked subjects are removed, so result order covers only the
        // surviving subjects.
        Collections.sort(trustSubjects, TrustSubject.RESULT_COMPARATOR);
        result.subjects = trustSubjects;
        if (service != null) {
            service.markSelected();
            result.primary = service;
        }
        return result;
    }

    /**
     * Starts from the app's own subject and repeatedly reads the package list of the current
     * service, taking a newer available candidate from it as the next service.
     */
    private ScanResult scanChain(HeliosKey key) {
        ScanResult result = new ScanResult();
        TrustSubject self = selfSubject;
        // The returned result has a null subject list and a null primary, which scan's auto mode
        // treats like an empty result.
        if(self.isChainEnabled() == false) {
            return result;
        }
        // Holds every package name seen in any round, self included, so that no package is visited
        // twice and a list that points back never loops.
        Map<String, TrustSubject> cachedSubjects = new HashMap<>();
        cachedSubjects.put(self.packageName, self);
        Set<TrustSubject> subjects = new HashSet<>();
        // Self appears among the trusted subjects only if its own verification flag under 3L is 1.
        if(self.getFlags().get(3L) == 0x1)
            subjects.add(self);
        List<TrustSubject> visiteds = new ArrayList<>();
        visiteds.add(self);
        TrustSubject old = null;
        TrustSubject service = self;
        // 沿配置的包名链查找，直到选中的服务不再变化
        while((old == null || !old.equals(service))) {
            PkgListConfig config = PkgListConfig.loadPkgNames(service);
            List<String> pkgNames = config != null ? config.getPkgNames() : null;
            if(pkgNames == null || cachedSubjects.keySet().containsAll(pkgNames)) {
                break;
            }
            TrustSubject chosen = service;
            List<TrustSubject> chosenCandidates = new ArrayList<>();
            for(String pkgname : pkgNames) {
                if(cachedSubjects.containsKey(pkgname)) // 避免循环
                    continue;
                TrustSubject zoneSubject = null;
                if (self.packageName.equals(pkgname)) {
                    zoneSubject = self;
                } else {
                    zoneSubject = new TrustSubject(pkgname, context, cacheStore);
                }
                // The name is recorded before the install check, so a package that is not
                // installed is never retried in a later round; because it never enters visiteds,
                // its old cache folder is removed later.
                cachedSubjects.put(pkgname, zoneSubject);
                if(!zoneSubject.isInstalled())
                    continue;
                zoneSubject.load();
                visiteds.add(zoneSubject);
                boolean valid = zoneSubject.hasCachedState();
                if (!valid || zoneSubject.getFlags().get(3L) == 0) {
                    zoneSubject.verify(key);
                }
                if (zoneSubject.getFlags().get(3L) != 1) {
                    continue;
                }
                subjects.add(zoneSubject);

                if (!valid || zoneSubject.getFlags().get(384L) == 0) {
                    zoneSubject.loadDetails();
                }
                if (zoneSubject.getFlags().get(384L) == 0x80) {
                    chosenCandidates.add(zoneSubject);
                }
            }
            Collections.sort(chosenCandidates, TrustSubject.SELECTION_COMPARATOR);
            // 第一个可用的候选者版本更高时才替换当前服务
            for (TrustSubject s : chosenCandidates) {
                boolean valid = true;
                if (s.hasCachedState()) {
                    long t = s.getFlags().get(48);
                    if (t == 0) {
                        valid = true;
                    } else if (t == 32) {
                        continue;
                    } else if (t == 16) {
                        valid = (s.getFlags().get(64) != 64);
                    } else {
                        valid = false;
                    }
                }
                if (!valid || s.checkCurrent()) {
                    // The first available candidate ends the search even when it does not replace
                    // the service. Example: with the service and the candidate both at version 5,
                    // chosen stays the same, and the outer loop ends on its next test.
                    if (s.isAvailable()) {
                        if (s.getVersion() > service.getVersion()) {
                            chosen = s;
                        }
                        break;
                    }
                }
            }
            // Once chosen equals the current service, old and service match and the while
            // condition stops the loop.
            old = service;
            service = chosen;
        }

        // Same finalization as the broadcast path: clear, update and persist each visited subject,
        // then delete the cache folders of packages that were not visited.
        for (TrustSubject s : visiteds) {
            if (!s.equals(service)) {
                s.clearSelected();
                s.clearServiceData();
            }
            s.updateState();
            s.updateConfig();
            s.persist();
        }
        cleanStaleFiles(visiteds);

        List<TrustSubject> trustSubjects = new ArrayList<>(subjects);
        if(service != null)
            removeRevokedSubjects(trustSubjects, service);
        Collections.sort(trustSubjects, TrustSubject.RESULT_COMPARATOR);
        result.subjects = trustSubjects;
        if (service != null) {
            service.markSelected();
            result.primary = service;
        }
        return result;
    }

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory; failed deletes and exceptions are ignored, so some files may remain.
     */
    private static void deleteRecursively(File f){
        try {
            File[] files = f.listFiles();
            if (files != null){
                for (File subFile: files){
                    if (subFile.isDirectory()){
                        deleteRecursively(subFile);
                    }else{
                        subFile.delete();
                    }
                }
            }
            f.delete();
        }catch (Exception e){
        }
    }

    /**
     * Deletes cache subfolders whose package is not among the given subjects, so a package dropped
     * from a scan loses its stored state.
     */
    private void cleanStaleFiles(List<TrustSubject> liveSubjects) {
        Map<String, TrustSubject> cached = new HashMap<>();
        for(TrustSubject subject : liveSubjects) {
            cached.put(subject.packageName, subject);
        }
        File root = cacheStore.resolveDir();
        if(root != null) {
            // Only entries accepted by the package filter are considered, and a name that maps to
            // an empty package name is left in place.
            File subRoots[] = root.listFiles(new TrustSubject.PackageFileFilter());
            if(subRoots != null) {
                for(File subRoot : subRoots) {
                    String pkgName = TrustSubject.packageNameOf(subRoot.getName());
                    if(!TextUtils.isEmpty(pkgName)) {
                        if(!cached.containsKey(pkgName)) {
                            deleteRecursively(subRoot);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the app's own subject from its cache, verifies it and reloads details under the same
     * cache rules that the scans use, then persists it before publishing it as selfSubject.
     */
    private void initSelf() {
        TrustSubject prevSelfSubject = new TrustSubject(context.getPackageName(), context,
                cacheStore);
        prevSelfSubject.load();

        boolean valid = prevSelfSubject.hasCachedState();
        if (!valid ||
                prevSelfSubject.getFlags().get(3L) == 0) {
            prevSelfSubject.verify(buildKey());
        }
        if (!valid || prevSelfSubject.getFlags().get(384L) == 0) {
            prevSelfSubject.loadDetails();
        }
        boolean adoptable = true;
        if (valid) {
            long t = prevSelfSubject.getFlags().get(48L);
            if (t == 0) {
                adoptable = true;
            } else if (t == 32) {
                adoptable = false;
            } else if (t == 16) {
                adoptable = (prevSelfSubject.getFlags().get(64L) != 64L);
            } else {
                adoptable = false;
            }
        }

        if (adoptable) {
            adoptable = prevSelfSubject.checkCurrent();
        }

        // It is persisted before being assigned, so a later scan reading selfSubject works on an
        // instance whose state is already saved.
        prevSelfSubject.updateState();
        prevSelfSubject.persist();
        selfSubject = prevSelfSubject;
    }

    public TrustSubject getSelfSubject() {
        return selfSubject;
    }

    /**
     * Example: in auto mode with no receivers of the Helios action, broadcast returns an empty
     * list and the chain scan runs with the same key.
     */
    public ScanResult scan(ScanRequest request) {
        HeliosKey key = buildKey();
        if (request.mode == ScanRequest.MODE_BROADCAST) {
            return scanBroadcastSubjects(key);
        } else if (request.mode == ScanRequest.MODE_CHAIN) {
            return scanChain(key);
        }
        ScanResult result = scanBroadcastSubjects(key);
        if(result.subjects == null || result.subjects.size() == 0)
            result = scanChain(key);
        return result;
    }

    /**
     * cacheStore must exist before initSelf or a scan builds subjects with it, so this must be
     * called first.
     */
    public void init(InitParams initParams) {
        this.hostContext = initParams;
        this.context = initParams.applicationContext;
        cacheStore = initParams.services.getDefaultDir().child("");
        cacheStore.ensureDirectory();
    }

    public void onRefresh(RefreshEvent event) {
        initSelf();
    }

    /**
     * 主要是校验包名+签名是否可信
     * <p>由 config-trust 配置中的 integration_check 控制，默认为true</p>
     *
     * @param result
     */
    public void checkIntegration(ScanResult result) {
        // The check is skipped when nothing was selected, when the app's own 3L flag is 1, or when
        // the host app is debuggable.
        TrustSubject subject = result.primary;
        if(subject == null)
            return;
        if (getSelfSubject().getFlags().get(3L) == 0x01) {
            return;
        }
        if (((hostContext.applicationContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)) {
            return;
        }

        // The check reads the primary subject's config, not the app's own, and stays enabled when
        // that config is absent or malformed.
        IntegrityCheckConfig config = new IntegrityCheckConfig();
        config.readConfig(subject);
        if(config.isEnabled()) {
            // Posting the throw to the main looper means the exception surfaces on the main thread
            // rather than to this method's caller, so wrapping checkIntegration in a try does not
            // catch it.
            new Handler(Looper.getMainLooper())
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            throw new IntegrationException("integration check failed, package signature miss match");
                        }
                    });
        }
    }

    static class IntegrityCheckConfig {
        private final static String CONFIG_TRUST = "config-trust";
        private final static String INTEGRATION_CHECK_KEY = "integration_check";
        private final static boolean CHECK_ENABLED_DEFAULT = true;
        private boolean enabled = CHECK_ENABLED_DEFAULT;
        /**
         * An empty config or a parse error keeps the current value, which starts as true; errors
         * are only printed.
         */
        public void readConfig(TrustSubject subject) {
            try {
                String _config = subject.getConfig(CONFIG_TRUST);
                if (!TextUtils.isEmpty(_config)) {
                    JSONObject config = new JSONObject(_config);
                    // A missing integration_check key also falls back to true.
                    enabled = config.optBoolean(INTEGRATION_CHECK_KEY, CHECK_ENABLED_DEFAULT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class IntegrationException extends RuntimeException {
        public IntegrationException(String message) {
            super(message);
        }

        public IntegrationException(String message, Throwable cause) {
            super(message, cause);
        }

        public IntegrationException(Throwable cause) {
            super(cause);
        }
    }

    static class RevokeSigsConfig {
        private static final String CONFIG_REVOKE_SIGS = "config-revoke-sigs";
        private static final String REVOKE_SIGS_KEY = "revoke-sigs";
        private Set<String> revokedSigs;
        RevokeSigsConfig(Set<String> sigs) {
            this.revokedSigs = sigs;
        }

        /**
         * Returns null when the config is empty, is not valid JSON, or lacks a revoke-sigs array;
         * repeated signatures collapse into one set entry.
         */
        public static RevokeSigsConfig loadRevokeSigs(TrustSubject pkgName) {
            try {
                String _config = pkgName.getConfig(CONFIG_REVOKE_SIGS);
                if (!TextUtils.isEmpty(_config)) {
                    JSONObject config = new JSONObject(_config);
                    JSONArray arr = config.getJSONArray(REVOKE_SIGS_KEY);
                    int len = arr.length();
                    Set<String> revokedSigs = new HashSet<>(len);
                    for(int i=0; i<len; i++) {
                        revokedSigs.add(arr.getString(i));
                    }
                    return new RevokeSigsConfig(revokedSigs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public Set<String> getRevokedSigs() {
            return revokedSigs;
        }
    }

    static class PkgListConfig {
        private final static String CONFIG_PKGS = "config-pkgs";
        private List<String> pkgNames;
        PkgListConfig(List<String> pkgNames) {
            this.pkgNames = pkgNames;
        }

        /**
         * Reads the value array of config-pkgs in order and keeps duplicates; it returns null on
         * an empty or malformed config, which ends the chain walk.
         */
        public static PkgListConfig loadPkgNames(TrustSubject subject) {
            try {
                String _config = subject.getConfig(CONFIG_PKGS);
                if (!TextUtils.isEmpty(_config)) {
                    JSONObject config = new JSONObject(_config);
                    JSONArray arr = config.getJSONArray("value");
                    int len = arr.length();
                    List<String> pkgs = new ArrayList<>(len);
                    for(int i=0; i<len; i++) {
                        pkgs.add(arr.getString(i));
                    }
                    return new PkgListConfig(pkgs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public List<String> getPkgNames() {
            return pkgNames;
        }
    }

}
