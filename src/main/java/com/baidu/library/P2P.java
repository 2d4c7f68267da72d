/*
 * Wraps a native P2P download kernel behind a process-wide singleton. The host calls
 * setAndroidContext first, which opens logging, caches network state and records where the
 * library-update config lives. It then calls yunP2PInit, which uploads dumps, loads the kernel
 * library through SoManager and initialises the native side. Parameters can be set at any time:
 * they are kept in the static synchronized parameterMap, replayed to nativeSetParameter once the
 * kernel starts, and forwarded directly after that. A connectivity receiver pushes network type,
 * mobile subtype, WIFI frequency and signal level changes through setParameter, and task calls
 * return -1 until initialisation succeeds.
 */
package com.baidu.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Base64;

import com.baidu.sofire.xclient.privacycontrol.lib.WifiInfoHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class P2P {

    /**
     * deleteOldSoFiles only considers files whose names start with this prefix, in the directory
     * of the app-downloaded library.
     */
    private static final String APP_SO_PREFIX = "p2psdk_";
    private static final String CLIENT_TYPE = "187";
    /**
     * update() passes this to getUpdateUrl.
     */
    private static final String ONLINE_UPDATE_URL = "http://update.example/autoupdate";
    /**
     * Endpoint handed to DumpUploader.launch by uploadDmp.
     */
    private static final String ONLINE_UPLOAD_DMP_URL = "http://diskapi.example";

    public static final String NETWORK_NULL = "NULL";
    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_MOBILE = "MOBILE";
    public static final String JAR_VERSION = "2.2.61.12";

    /**
     * getSoVersion compares the ELF soname against this name, and SoManager.loadKernel joins it
     * with nativeLibraryDir. System.loadLibrary("jni-kernel") resolves to this same file name.
     */
    private static final String SO_FILE_NAME = "libjni-kernel.so";
    /**
     * SoManager keeps its encrypted JSON config in this file, placed under the app data directory
     * by setAndroidContext.
     */
    private static final String UPDATE_CONFIG_FILE_NAME = "update.cfg";
    /**
     * Plain JSON file holding the native version written after a successful init. uploadDmp reads
     * it back and passes it to DumpUploader.
     */
    private static final String VERSION_FILE_NAME = "clientInfo.txt";

    /**
     * It is static, so the state is shared by the whole process. It is set only when
     * nativeYunP2PInit returns 0 and cleared by yunP2PUninit, and most native calls check it
     * first.
     */
    private static boolean yunp2pInited = false;//是否已经初始化完成
    /**
     * Nothing resets this after a successful load, so a yunP2PInit after yunP2PUninit skips both
     * the dump upload and the library load.
     */
    private static boolean libraryLoaded = false;//是否已经加载so

    /**
     * Holds every value the host set, plus the cached network values, so parameters given before
     * init are replayed to native at init. Single get and put calls are locked by the wrapper, but
     * iteration must hold the map's own lock, as yunP2PInit does.
     */
    private static Map<Key, String> parameterMap = Collections.synchronizedMap(new HashMap<Key, String>());
    /**
     * Null means no receiver is registered. registerMonitor overwrites it, and unregisterMonitor
     * unregisters it through the current context field.
     */
    private static BroadcastReceiver adapterListener = null;

    /**
     * The instance is created eagerly when the class loads, so getInstance needs no locking.
     */
    private static P2P ourInstance = new P2P();

    public static P2P getInstance() {
        return ourInstance;
    }

    private P2P() {
    }

    /**
     * Null until setAndroidContext runs. testNetwork and getNetworkDetail dereference it directly,
     * so calling them earlier throws NullPointerException.
     */
    private Context context = null;

    /**
     * callbackMsg feeds JSON strings here, and the parser dispatches them to the listeners
     * installed by the two setters below.
     */
    private CallbackParser callbackParser = new CallbackParser();

    /**
     * Set by setAndroidContext and handed to the SoManager constructor. setAndroidContext must
     * therefore run before the first yunP2PInit.
     */
    private String appUpdateSoConfigPath = null;
    /**
     * Created lazily by loadKernel on the first yunP2PInit. Until then the two setters below only
     * record pending values.
     */
    private SoManager soManager = null;

    /**
     * These pending values hold settings made before SoManager exists, and loadKernel applies them
     * once when it creates the manager. Each *Set flag records whether a value was given at all,
     * so an unset option never overwrites what the config file already holds.
     */
    private boolean appUpdateSoPendingEnableSet = false;
    private boolean appUpdateSoPendingEnableValue = false;
    private boolean appUpdateSoPendingPathSet = false;
    private String appUpdateSoPendingPathValue = null;
    private String appUpdateSoPendingMd5Value = null;

    public void setP2SPCallbackImpl(CallbackInterface impl) {
        callbackParser.setCallbackListener(impl);
    }

    public void setP2SPNetworkCheckCbImpl(NetworkCheckCbInterface impl) {
        callbackParser.setNetworkCheckListener(impl);
    }

    /**
     * 设置是否使用APP下载的SO文件（如果比jar中内置的SO文件版本新的话）
     */
    public synchronized void setUseAppDownloadedSo(boolean value) {
        P2pLogger.log("setUseAppDownloadedSo|set=" + value);
        // Once the manager exists, the change is written straight to the encrypted config.
        // Otherwise it waits for loadKernel.
        if (soManager != null) {
            soManager.setUseAppDownloadedSoConfig(value);
        } else {
            appUpdateSoPendingEnableSet = true;
            appUpdateSoPendingEnableValue = value;
        }
    }

    /**
     * 设置APP下载SO文件的本地路径，以及预期正确的MD5值
     */
    public synchronized void setAppDownloadedSoPath(String path, String md5) {
        P2pLogger.log("setAppDownloadedSoPath|path=" + path + ";md5=" + md5);
        if (soManager != null) {
            soManager.setAppDownloadedSoPath(path, md5);
        } else {
            appUpdateSoPendingPathSet = true;
            appUpdateSoPendingPathValue = path;
            appUpdateSoPendingMd5Value = md5;
        }
    }

    /**
     * These describe the library SoManager.loadKernel picked. yunP2PInit puts path and md5 into
     * its log records and passes sdkVersion to LogUploader.start2.
     */
    private String sdkPath = "";
    private String sdkMd5 = "";
    private String sdkVersion = "";

    private String getSoVersion(String path) {
        try {
            ElfSonameReader reader = new ElfSonameReader();
            String soName = reader.readSoname(path);
            if (soName.equals(SO_FILE_NAME)) {
                P2pLogger.log(path + " soname has no version");
                return "0.0.0.0";
            }

            String version = soName.substring(SO_FILE_NAME.length() + 1);
            P2pLogger.log("soversion = " + version);
            if (version.length() == 0) {
                P2pLogger.log(path + " soname has no version");
                return "0.0.0.0";
            }
            return version;
        } catch (Exception e) {
            P2pLogger.logError("get so version failed: ", e);
        }
        P2pLogger.log(String.format("%s readelf failed", path));
        return "0.0.0.0";
    }

    /**
     * Builds the SoManager on first use, which loads or creates the config file, then replays the
     * pending setter values in order: enable flag first, then path and md5.
     */
    private boolean loadKernel() {
        if (soManager == null) {
            soManager = new SoManager(appUpdateSoConfigPath);
            if (appUpdateSoPendingEnableSet) {
                soManager.setUseAppDownloadedSoConfig(appUpdateSoPendingEnableValue);
            }

            if (appUpdateSoPendingPathSet) {
                soManager.setAppDownloadedSoPath(appUpdateSoPendingPathValue, appUpdateSoPendingMd5Value);
            }
        }

        // SoManager.loadKernel either returns true or throws, so a load failure reaches yunP2PInit
        // as an exception or UnsatisfiedLinkError.
        return soManager.loadKernel();
    }

    /**
     * 该函数必须被调用，否则无法获取其他信息
     */
    public synchronized void setAndroidContext(Context ctx) {

        // The old receiver must be unregistered before the context field is replaced, because
        // unregisterMonitor calls unregisterReceiver on the current field.
        unregisterMonitor();
        context = ctx;

        P2pLogger.openLogDir(getAppDataDir());

        // Reads the user agent, cookie, user id, device id and app version from parameterMap, so
        // values set before this call are used and the rest get their defaults.
        LogUploader.init(getUserAgent(), getUserCookie(), getUserId(), getDeviceID(), getAppVersion());

        String networkType = testNetwork();
        // Reference comparison works here because testNetwork returns the NETWORK_* constants
        // themselves.
        if (networkType == NETWORK_MOBILE) {
            String netWorkDetail = getNetworkDetail();
            parameterMap.put(Key.MOBILE_CONNECT_TYPE, netWorkDetail);
        }

        // These values go only into the map; nothing is sent to native yet, and yunP2PInit replays
        // them.
        parameterMap.put(Key.NETWORK_TYPE, networkType);
        parameterMap.put(Key.WIFI_FREQ, getWIFICurrentFrequency());
        parameterMap.put(Key.WIFI_SIGNAL_LEVEL, getWIFICurrentRSSI());

        registerMonitor(ctx);

        // The config path is stored last, and loadKernel reads it later when it builds SoManager.
        appUpdateSoConfigPath = String.format("%s/%s", getAppDataDir(), UPDATE_CONFIG_FILE_NAME);
    }

    /**
     * Runs on every connectivity broadcast. It compares fresh readings with the cached map values
     * and calls setParameter only when one differs, so native is updated only on real changes.
     */
    private void onAdapterChanged(Context ctx, Intent intent) {

        String networkType = testNetwork();
        if (!networkType.equals(parameterMap.get(Key.NETWORK_TYPE))) {
            P2pLogger.log(String.format("AdapterChangedDetected:%s", networkType));
            this.setParameter(Key.NETWORK_TYPE, networkType);
        }

        // Mobile subtype is checked only on mobile, and WIFI values only on WIFI. A value from an
        // earlier network type stays cached until that type returns.
        if (networkType == NETWORK_MOBILE) {
            String netWorkDetail = getNetworkDetail();
            if (!netWorkDetail.equals(parameterMap.get(Key.MOBILE_CONNECT_TYPE))) {
                P2pLogger.log(String.format("MobileTypeChangedDetected:%s", netWorkDetail));
                this.setParameter(Key.MOBILE_CONNECT_TYPE, netWorkDetail);
            }

        } else if (networkType == NETWORK_WIFI) {
            // Frequency is compared as a string, for example "2412" against "5180", and "0" is
            // used when it can't be read.
            String frequency = getWIFICurrentFrequency();
            if(!frequency.equals(parameterMap.get(Key.WIFI_FREQ))){
                this.setParameter(Key.WIFI_FREQ,frequency);
                P2pLogger.log(String.format("newFrequency:%s",frequency));
            }

            String signalLevel = getWIFICurrentRSSI();
            if(!signalLevel.equals(parameterMap.get(Key.WIFI_SIGNAL_LEVEL))){
                this.setParameter(Key.WIFI_SIGNAL_LEVEL,signalLevel);
                P2pLogger.log(String.format("newSignalLevel:%s",signalLevel));
            }
        }
    }

    private void registerMonitor(Context ctx) {
        // The anonymous receiver forwards to onAdapterChanged on this singleton, ignoring the
        // context and intent it receives.
        adapterListener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onAdapterChanged(context, intent);
            }
        };

        IntentFilter filter = new IntentFilter();
        // This action string is the platform's connectivity-change broadcast, equal to
        // ConnectivityManager.CONNECTIVITY_ACTION.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        ctx.registerReceiver(adapterListener, filter);
    }

    private void unregisterMonitor() {
        // Only a registered receiver is unregistered. The field is cleared either way, so calling
        // this twice is harmless.
        if (adapterListener != null) {
            context.unregisterReceiver(adapterListener);
        }
        adapterListener = null;
    }

    /**
     * Maps the active network to NETWORK_MOBILE or NETWORK_WIFI. No active network, and any other
     * type such as ethernet, gives NETWORK_NULL.
     */
    public String testNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info != null) {

            switch (info.getType()) {
                case 0: // MOBILE
                    return NETWORK_MOBILE;
                case 1: // WIFI
                    return NETWORK_WIFI;
            }
        }

        return NETWORK_NULL;
    }

    /**
     * @return 移动网络返回子类型名称，WIFI返回WIFI，其他返回NULL
     */
    public String getNetworkDetail() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            switch (info.getType()) {
                case 0: // MOBILE
                    // The subtype name is reported by the platform, for example "LTE" or "HSPA".
                    return info.getSubtypeName();
                case 1: // WIFI
                    return NETWORK_WIFI;
            }
        }

        return NETWORK_NULL;
    }

    /**
     * @return 是否初始化成功
     */
    public synchronized boolean yunP2PInit() {

        // Default failure reason, kept when no exception occurred but loadKernel returned false.
        String reason = "loal_fail";
        try {
            if (!libraryLoaded) {
                // first upload dmp, then load libraries
                uploadDmp();
                libraryLoaded = loadKernel();
            }
        } catch (Exception e) {
            P2pLogger.logError("load library failed: ", e);
            libraryLoaded = false;
            reason = e.toString();
        } catch (UnsatisfiedLinkError e) {
            P2pLogger.log("load library failed: " + e.toString());
            libraryLoaded = false;
            reason = e.toString();
        }

        String encodedSdkPath;
        try {
            // The path is Base64-encoded without line breaks, so it cannot break the "@#"
            // separated record. An unsupported charset falls back to the raw path.
            encodedSdkPath = Base64.encodeToString(sdkPath.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            encodedSdkPath = sdkPath;
            P2pLogger.logError("sdk path base64: ", e);
        }

        if (!libraryLoaded) {
            LogUploader.enqueueLog("method=yunP2PInit" +
                    "@#result=" + -1 +
                    "@#reason=" + reason +
                    "@#sdkpath=" + encodedSdkPath +
                    "@#sdkmd5=" + sdkMd5
            );
            P2pLogger.log(String.format("library loaded failed"));
            return false;
        } else {
            // On the path where the library is already loaded, the uploader is started before any
            // native init is tried.
            LogUploader.start2(getUserAgent(), getUserCookie(), getUserId(), getDeviceID(), getSdkVersion(), sdkVersion, getAppVersion());
        }

        if (!yunp2pInited) {
            int result = nativeYunP2PInit();
            if (result == 0) {
                yunp2pInited = true;
                // setAndroidContext normally registers the receiver already. This re-registers it
                // when yunP2PUninit has removed it before a fresh init.
                if (adapterListener == null) {
                    registerMonitor(context);
                }
                LogUploader.start2(getUserAgent(), getUserCookie(), getUserId(), getDeviceID(), getSdkVersion(), sdkVersion, getAppVersion());
                LogUploader.enqueueLog("method=yunP2PInit" +
                        "@#result=0" +
                        "@#reason=ok" +
                        "@#sdkpath=" + encodedSdkPath +
                        "@#sdkmd5=" + sdkMd5
                );
                // Every stored parameter, including network values and ones set before init, is
                // pushed to native. The map's lock is held because iterating a synchronized map
                // needs it.
                synchronized (parameterMap) {
                    Iterator iterator = parameterMap.keySet().iterator();
                    while (iterator.hasNext()) {
                        Key key = (Key) iterator.next();
                        P2pLogger.log(String.format("native set parameter:%s:%s", key.value, maskForLog(key, parameterMap.get(key))));
                        nativeSetParameter(key.value, parameterMap.get(key));
                    }
                }

                // Update checks run only on WIFI, and only when the app hasn't opted into its own
                // downloaded library.
                if (testNetwork().equals(NETWORK_WIFI)) {
                    soManager.updateIfNotUsingAppSo();
                }

                // The native version is saved so that the next uploadDmp can report it, even
                // before the library is loaded.
                writeVersionFile(nativeGetVersion());
                P2pLogger.log(String.format("p2psdk version:%s", nativeGetVersion()));
            } else {
                LogUploader.enqueueLog("method=yunP2PInit" +
                        "@#result=" + result +
                        "@#reason=init_fail" +
                        "@#sdkpath=" + encodedSdkPath +
                        "@#sdkmd5=" + sdkMd5
                );
                P2pLogger.log(String.format("jar init p2p failed"));
            }
        }

        // A second call after success returns true without re-initialising. A failed native init
        // leaves this false, so the next call tries again.
        return yunp2pInited;
    }

    /**
     * Asks SoVersionUpdater to check for a newer library, using the current native version and the
     * native-supplied update URL. The data directory serves as both data and lib directory, and
     * the method always returns 0.
     */
    public int update() {
        SoVersionUpdater.checkUpdate(getVersion(), getUpdateUrl(ONLINE_UPDATE_URL), getAppDataDir(), getLibDir());

        return 0;
    }

    /**
     * Each getter below reads parameterMap and falls back to a fixed default when the key was
     * never set, for example "0" for the user id.
     */
    public String getDeviceID() {
        String result = "NULL_DEVICE_ID";
        try {
            result = parameterMap.containsKey(Key.DEVICE_ID) ? parameterMap.get(Key.DEVICE_ID) : result;
        } catch (Exception e) {
            P2pLogger.logError("get device failed: ", e);
        }

        return result;
    }

    public String getUserId() {
        String result = "0";
        try {
            result = parameterMap.containsKey(Key.USER_ID) ? parameterMap.get(Key.USER_ID) : result;
        } catch (Exception e) {
            P2pLogger.logError("get uid failed: ", e);
        }

        return result;
    }

    public String getUserAgent() {
        return parameterMap.containsKey(Key.USER_AGENT) ? parameterMap.get(Key.USER_AGENT) : "NULL_USER_AGENT";
    }

    public String getUserCookie() {
        return parameterMap.containsKey(Key.USER_COOKIE) ? parameterMap.get(Key.USER_COOKIE) : "NULL_USER_COOKIE";
    }

    public String getSdkVersion() {
        return parameterMap.containsKey(Key.SDK_VERSION) ? parameterMap.get(Key.SDK_VERSION) : getVersion();
    }

    public String getAppVersion() {
        return parameterMap.containsKey(Key.APP_VERSION) ? parameterMap.get(Key.APP_VERSION) : "0.0.0.0";
    }

    public String getAppInfo() {
        return parameterMap.containsKey(Key.APP_INFO) ? parameterMap.get(Key.APP_INFO) : "NULL_APP_INFO";
    }

    public String getAppDownloadPath() {
        return parameterMap.containsKey(Key.APP_DOWNLOAD_PATH) ? parameterMap.get(Key.APP_DOWNLOAD_PATH) : "/storage/emulated/0/CloudDriveLite/";
    }

    public String getMembershipType() {
        return parameterMap.containsKey(Key.MEMBERSHIP_TYPE) ? parameterMap.get(Key.MEMBERSHIP_TYPE) : "normal";
    }

    /**
     * A debug log path is passed only when debug logging is on and DEBUG_LOG_PATH was set. The
     * version comes from the file written after the last successful init, and the method always
     * returns 0.
     */
    public int uploadDmp() {
        String debugLogPath = null;
        if (P2pLogger.getInstance().isDebugEnabled() && parameterMap.containsKey(Key.DEBUG_LOG_PATH)) {
            debugLogPath = parameterMap.get(Key.DEBUG_LOG_PATH);
        }

        P2pLogger.log(String.format("read %s:%s", VERSION_FILE_NAME, readVersionFile()));

        DumpUploader.launch(ONLINE_UPLOAD_DMP_URL, getDeviceID(), getAppDataDir() + "/", debugLogPath, readVersionFile());

        return 0;
    }

    /**
     * Stores the class and method names that ReflectionBridge will invoke, then records the enable
     * flag as the text "true" or "false".
     */
    public synchronized void setLogInterface(boolean enable, String className, String initMethod, String logMethod) {
        ReflectionBridge bridge = ReflectionBridge.getInstance();

        String enableString = (enable == true) ? "true" : "false";
        bridge.setClassName(className);
        bridge.setInitMethodName(initMethod);
        bridge.setLogMethodName(logMethod);

        // Going through setParameter sends the flag to native right away if it is initialised;
        // otherwise it is replayed at init.
        setParameter(Key.MAZU_ENABLE, enableString);
    }

    public synchronized String mazuGetRandomLogId() {
        return ReflectionBridge.getInstance().invokeInitMethod();
    }

    public synchronized void mazuLog(int flag, String logId, String tag, String content) {
        ReflectionBridge.getInstance().invokeLogMethod(flag, logId, tag, content);
    }

    // Cookie 不写入日志
    private static String maskForLog(Key key, String value) {
        return key == Key.USER_COOKIE ? "***" : value;
    }

    /**
     * The value is always stored, so it survives until init and is replayed. Before init the
     * method returns 0 and makes no native call.
     */
    public synchronized int setParameter(Key key, String value) {

        P2pLogger.log(String.format("jar setParameter:%s:%s", String.valueOf(key), maskForLog(key, value)));
        parameterMap.put(key, value);

        // EXTRA_URL_PARAMS must be a JSON object. Its "version_app" string becomes APP_VERSION,
        // for example {"version_app":"11.2.0"} sets "11.2.0". A parse failure is logged and leaves
        // APP_VERSION as it was.
        if (key == Key.EXTRA_URL_PARAMS) {
            try {
                JSONObject object = new JSONObject(value);
                String appVersion = object.getString("version_app");
                parameterMap.put(Key.APP_VERSION, appVersion);
                P2pLogger.log("got app version: " + appVersion);
            } catch (Exception e) {
                P2pLogger.logError("parse extral url params failed: ", e);
            }
        }

        return yunp2pInited ? nativeSetParameter(key.value, value) : 0;
    }

    /**
     * The value is also put into the shared map under the key alone, with no task id. A later init
     * therefore replays it through nativeSetParameter as a global parameter, and it replaces any
     * earlier value for that key.
     */
    public synchronized int setUniversalTaskParameter(long taskId, Key key, String value) {

        P2pLogger.log(String.format("jar setParameter:%s:%s:%s", String.valueOf(taskId), String.valueOf(key), maskForLog(key, value)));
        parameterMap.put(key, value);

        return yunp2pInited ? nativeSetUniversalTaskParameter(taskId, key.value, value) : 0;
    }

    public int networkCheck(String host) {
        return yunp2pInited ? nativeNetworkCheck(host) : -1;
    }

    /**
     * The result comes from native only after init and is 0 before. The Java-side map is not
     * consulted.
     */
    public synchronized int getParameter(Key key) {

        P2pLogger.log(String.format("jar getParameter:%s", String.valueOf(key)));

        return yunp2pInited ? nativeGetParameter(key.value) : 0;
    }

    /**
     * Before init, this returns -1 and queues a "p2p_not_init" record. After init, any non-zero
     * native result is queued with the task details.
     */
    public int createP2SPTask(String fgid, long fileSize, String localPath, String severPath, String fileName, boolean isDlink) {
        if (!yunp2pInited) {
            LogUploader.enqueueLog("method=createP2SPTask" +
                    "@#result=" + -1 +
                    "@#reason=p2p_not_init" +
                    "@#fgid=" + fgid
            );
            return -1;
        }

        int result = nativeCreateP2SPTask(fgid, fileSize, localPath, severPath, fileName, isDlink);
        if (result != 0) {
            String encodedLocalPath;
            try {
                // Both paths are Base64-encoded without line breaks, so slashes or separators in
                // them cannot split the "@#" record.
                encodedLocalPath = Base64.encodeToString(localPath.getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                encodedLocalPath = localPath;
                P2pLogger.logError("local path base64: ", e);
            }

            String encodedServerPath;
            try {
                encodedServerPath = Base64.encodeToString(severPath.getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
                encodedServerPath = severPath;
                P2pLogger.logError("server path base64: ", e);
            }

            LogUploader.enqueueLog("method=createP2SPTask" +
                    "@#result=" + result +
                    "@#reason=unknown" +
                    "@#fgid=" + fgid +
                    "@#filesize=" + fileSize +
                    "@#localpath=" + encodedLocalPath +
                    "@#serverpath=" + encodedServerPath +
                    "@#filename=" + fileName +
                    "@#isdlink=" + isDlink
            );
        }

        return result;
    }

    /**
     * Failures are queued together with the full create info. On success the task is registered
     * with LogUploader, presumably so its later logs can be linked to it.
     */
    public int createUniversalTask(TaskCreateInfo createInfo) {
        if (!yunp2pInited) {
            LogUploader.enqueueTaskCreate(
                    "method=createUniversalTask" +
                            "@#result=" + -1 +
                            "@#reason=p2p_not_init"
                    , createInfo);
            return -1;
        }

        int result = nativeCreateUniversalTask(createInfo);
        if (result != 0) {
            LogUploader.enqueueTaskCreate(
                    "method=createUniversalTask" +
                            "@#result=" + result +
                            "@#reason=unknown"
                    , createInfo);
        } else {
            LogUploader.addTask(createInfo);
        }

        return result;
    }

    /**
     * Returns -1 before init. Otherwise the operation enum's int value goes to native unchanged.
     */
    public int controlTask(String fgid, Operation operation) {
        if (!yunp2pInited) {
            return -1;
        }
        return nativeControlTask(fgid, operation.value);
    }

    public int controlUniversalTask(long taskId, Operation operation) {
        if (!yunp2pInited) {
            return -1;
        }
        return nativeControlUniversalTask(taskId, operation.value);
    }

    /**
     * Returns the native status code and queues a record whenever it is non-zero, or -1 before
     * init.
     */
    public int getTaskInfo(String fgId) {
        if (!yunp2pInited) {
            LogUploader.enqueueLog("method=getTaskInfo" +
                    "@#result=" + -1 +
                    "@#reason=p2p_not_init" +
                    "@#fgid=" + fgId
            );
            return -1;
        }

        int result = nativeGetTaskInfo(fgId);
        if (result != 0) {
            LogUploader.enqueueLog("method=getTaskInfo" +
                    "@#result=" + result +
                    "@#reason=unknown" +
                    "@#fgid=" + fgId
            );
        }

        return result;
    }

    public int getUniversalTaskInfo(long taskId) {
        if (!yunp2pInited) {
            LogUploader.enqueueLog("method=getUniversalTaskInfo" +
                    "@#result=" + -1 +
                    "@#reason=p2p_not_init" +
                    "@#taskid=" + taskId
            );
            return -1;
        }

        int result = nativeGetUniversalTaskInfo(taskId);
        if (result != 0) {
            LogUploader.enqueueLog("method=getUniversalTaskInfo" +
                    "@#result=" + result +
                    "@#reason=unknown" +
                    "@#taskid=" + taskId
            );
        }

        return result;
    }

    public int getPlayM3u8Path(String hash, String token) {
        if (!yunp2pInited) {
            return -1;
        }
        return nativeGetPlayM3u8Path(hash, token);
    }

    public int report(String token) {
        if (!yunp2pInited) {
            return -1;
        }
        // A throwing native call is logged, and the method then returns 0 rather than propagating.
        try {
            return nativeReport(token);
        } catch (Exception e) {
            P2pLogger.logError("", e);
        } catch (Error e2) {
            P2pLogger.log("error:" + e2.toString());
        }

        return 0;
    }

    /**
     * This is static, so it checks the shared init flag directly. It returns the fixed string
     * before init, and null if the native call throws.
     */
    public static String convertToRC4Key(long time, int timeout, String peerId, String cdnKey) {

        if (!yunp2pInited) {
            return "YGJ-P2P";
        }

        try {
            return nativeConvertToRC4Key(time, timeout, peerId, cdnKey);
        } catch (Exception e) {
            P2pLogger.logError("", e);
        } catch (Error e2) {
            P2pLogger.log("error:" + e2.toString());
        }

        return null;
    }

    /**
     * Returns -1 when the kernel was not initialised. The receiver, log uploader and logger are
     * shut down in every case.
     */
    public synchronized int yunP2PUninit() {
        int result = -1;
        if (yunp2pInited) {
            result = nativeYunP2PUninit();
            // The flag is cleared even if native uninit reports an error, so later calls see an
            // uninitialised kernel.
            yunp2pInited = false;
        }

        unregisterMonitor();

        LogUploader.stop();
        LogUploader.release();
        P2pLogger.getInstance().close();

        return result;
    }

    /**
     * 关闭debug日志
     */
    public void logOff() {
        // Only the map and the logger change here. Native sees DEBUG_MODE only when it is replayed
        // at the next init.
        parameterMap.put(Key.DEBUG_MODE, "false");
        P2pLogger.getInstance().setDebugEnabled(false);
    }

    /**
     * 打开debug日志
     */
    public void logOn() {
        parameterMap.put(Key.DEBUG_MODE, "true");
        P2pLogger.getInstance().setDebugEnabled(true);
    }

    public String getVersion() {
        return yunp2pInited ? nativeGetVersion() : "0.0.0.0";
    }

    /**
     * The native methods are bound to the library SoManager.loadKernel loads, and a call before
     * any load throws UnsatisfiedLinkError.
     */
    public native int nativeYunP2PInit();

    public native int nativeNetworkCheck(String host);

    public native int nativeYunP2PUninit();

    public native String nativeGetVersion();

    public String getJarVersion() {
        return JAR_VERSION;
    }

    public native String nativeGetTempFileAppendix();

    /**
     * Before init, the suffix for partly downloaded files is the fixed default shown here.
     */
    public String getTempFileAppendix() {

        return yunp2pInited ? nativeGetTempFileAppendix() : ".cloudstore.p.downloading";
    }

    public native String nativeGetUpdateUrl();

    public String getHttpServerPort() {
        return parameterMap.containsKey(Key.HTTP_SERVER_PORT) ? parameterMap.get(Key.HTTP_SERVER_PORT) : "0";
    }

    public String getMinosAgentLib() {
        return "libjni_minosagent1_0_2_0.so";
    }

    /**
     * The result comes from native and is called without an init check, so the library must
     * already be loaded.
     */
    public String getUpdateUrl(String defaultUrl) {
        return nativeGetUpdateUrl();
    }

    public native int nativeCreateP2SPTask(String taskId, long fileSize, String filePath, String fileId, String cdnKey, boolean saveToCloud);

    public native int nativeCreateUniversalTask(TaskCreateInfo createInfo);

    private native int nativeControlTask(String taskId, int operate);

    public native int nativeControlUniversalTask(long taskId, int operate);

    private native int nativeSetParameter(int key, String value);

    private native int nativeSetUniversalTaskParameter(long taskId, int key, String value);

    private native int nativeGetParameter(int key);

    public native int nativeGetTaskInfo(String taskId);

    public native int nativeGetUniversalTaskInfo(long taskId);

    public native int nativeReport(String token);

    public static native String nativeConvertToRC4Key(long time, int timeout, String peerId, String cdnKey);

    public static native int nativeGetPlayM3u8Path(String hash, String token);

    /**
     * Only staticCallbackMsg reaches this private method, which hands the JSON to the parser.
     */
    private void callbackMsg(String json) {
        callbackParser.callbackMsg(json);
    }

    /**
     * Asks the imported helper for the MAC of the current WIFI connection. A null result or any
     * exception gives the all-zero address.
     */
    private String getMacAddress() {
        try {
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiMgr.getConnectionInfo();
            String mac = WifiInfoHelper.getMac(info);
            if (mac != null) {
                return mac;
            }
        } catch (Exception e) {
            P2pLogger.logError("", e);
        }

        return "00:00:00:00:00:00";
    }

    private String getWIFICurrentFrequency() {
    	try{
    		// WifiInfo.getFrequency exists only from API 21, so older devices report "0" without
    		// querying.
    		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
    			return "0";
    		}
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            int currentFrequency = 0;
            currentFrequency = wifiInfo.getFrequency();
            // A frequency of 0 is treated as unknown and reported as "0".
            if(currentFrequency != 0){
                return String.valueOf(currentFrequency);
            }
            else{
                return "0";
            }
    	}
    	catch(Exception e){
    		P2pLogger.logError("", e);
    	}
    	return "0";
    }

    /**
     * The same API 21 gate applies here. A non-zero RSSI is converted by calculateSignalLevel, so
     * -70 dBm gives "66".
     */
    private String getWIFICurrentRSSI() {
    	try {
    		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
    			return "0";
    		}
            WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            int rssi = 0;
            rssi = wifiInfo.getRssi();
            if(rssi != 0){
            	int signalLevel =calculateSignalLevel(rssi, 5);
                return  String.valueOf(signalLevel);
            }
            else {
                return "0";
            }
    	}
    	catch(Exception e){
    		P2pLogger.logError("", e);
    	}
    	return "0";
    }

    /**
     * Uses the app's private files directory. When getFilesDir returns null or throws, the fixed
     * external path shown below is used.
     */
    private String getAppDataDir() {
        try {
            File filesdir = context.getFilesDir();
            if (null != filesdir) {
                return filesdir.toString();
            } else {
                P2pLogger.log("context getFilesDir returns null");
            }
        } catch (Exception e) {
            P2pLogger.logError("", e);
        }

        return "/storage/sdcard0/CloudDrive/";
    }

    private boolean getDebugMode() {
        return P2pLogger.getInstance().isDebugEnabled();
    }

    /**
     * Libraries downloaded by the update check go in the same directory as app data.
     */
    private String getLibDir() {
        return getAppDataDir();
    }

    /**
     * These static methods forward to the singleton, for callers that hold no instance.
     */
    public static void staticReport(String token) {
        P2P.getInstance().report(token);
    }

    public static String staticGetMacAddress() {
        return P2P.getInstance().getMacAddress();
    }

    public static String staticGetAppDataDir() {
        return P2P.getInstance().getAppDataDir();
    }

    public static String staticGetAppDownloadPath() {
        return P2P.getInstance().getAppDownloadPath();
    }

    public static String staticGetMembershipType() {
        return P2P.getInstance().getMembershipType();
    }

    public static void staticCallbackMsg(String json) {
        P2P.getInstance().callbackMsg(json);
    }

    public static boolean staticGetDebugMode() {
        return P2P.getInstance().getDebugMode();
    }

    public static String getClientType() {
        return CLIENT_TYPE;
    }

    public static String staticGetMinosAgentLib() {
        return P2P.getInstance().getMinosAgentLib();
    }

    public static String staticMazuGetRandomLogId() {
        return P2P.getInstance().mazuGetRandomLogId();
    }

    public static void staticMazuLog(int flag, String logId, String tag, String content) {
        P2P.getInstance().mazuLog(flag, logId, tag, content);
    }

    /**
     * Creates the file if it is missing, then overwrites it with the JSON text. That text is
     * either plain, using the default charset, or encrypted by CipherUtil. Every failure is logged
     * and swallowed.
     */
    protected void writeJsonObjectToFile(String filePath, JSONObject content, boolean enableEncrypt) {
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            if (!enableEncrypt) {
                FileWriter fw = new FileWriter(file);
                fw.write(content.toString());
                fw.flush();
                fw.close();
            } else {
                byte[] encryptedData = CipherUtil.encrypt(content.toString().getBytes());
                P2pLogger.log("jsonString:" + content.toString());
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(encryptedData);
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (Exception e) {
            P2pLogger.logError("", e);
        }
    }

    /**
     * A missing file is created empty and null is returned, so the next read of that file parses
     * empty content and returns null too.
     */
    protected JSONObject readJsonObjectFromFile(String filePath, boolean enableEncrypt) {
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
                P2pLogger.log("json file not exist:" + filePath);
                return null;
            }
        } catch (Exception e) {
            P2pLogger.logError("", e);
            return null;
        }

        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            FileInputStream inputStream = new FileInputStream(filePath);
            byte[] byteBuf = new byte[1024];
            int size = 0;
            // The file is read whole in 1 KB chunks. read returns -1 at end of file, which ends
            // the loop.
            while ((size = inputStream.read(byteBuf)) > 0) {
                outputStream.write(byteBuf, 0, size);
            }

            inputStream.close();
            outputStream.close();

            String defaultClientInfo = outputStream.toByteArray().toString();
            // Encrypted files are decrypted before parsing. Plain ones are decoded with the
            // default charset.
            if (enableEncrypt) {
                byte[] baseDecodeData = CipherUtil.decrypt(outputStream.toByteArray());
                defaultClientInfo = new String(baseDecodeData);
            } else {
                defaultClientInfo = outputStream.toString();
            }

            return new JSONObject(defaultClientInfo);
        } catch (Exception e) {
            P2pLogger.logError("", e);
        }

        return null;
    }

    public String readVersionFile() {
        String filePath = String.format("%s/%s", getAppDataDir(), VERSION_FILE_NAME);
        try {
            JSONObject versionFileObject = readJsonObjectFromFile(filePath, false);
            if (null == versionFileObject) {
                return "0.0.0.1";
            }

            return versionFileObject.getString("version");
        } catch (Exception e) {
            P2pLogger.logError("", e);
        }

        return "0.0.0.0";
    }

    /**
     * Other keys in the file are kept; only "version" is replaced. If reading fails, object is
     * null and the write below fails inside its own catch.
     */
    private void writeVersionFile(String version) {
        String filePath = String.format("%s/%s", getAppDataDir(), VERSION_FILE_NAME);
        JSONObject object = null;
        try {
            object = readJsonObjectFromFile(filePath, false);
            if(null == object) {
                object = new JSONObject();
            }

            if (object.has("version")) {
                object.remove("version");
            }

            object.put("version", version);
        } catch (Exception e) {
            P2pLogger.logError("", e);
            object = null;
        }

        writeJsonObjectToFile(filePath, object, false);
    }

    /**
     * Maps RSSI linearly onto a 0–100 scale between -100 and -55 dBm. For -70, (−70+100)×100/45 =
     * 66.67, truncated to 66, and anything at or above -55 gives 100.
     */
    public static int calculateSignalLevel(int rssi, int numLevels) {
        final int MIN_RSSI = -100;
        final int MAX_RSSI = -55;

        if (rssi <= MIN_RSSI) {
            return 0;
        }

        if (rssi >= MAX_RSSI) {
            return 100;
        }

        return ((int)((float)(rssi - MIN_RSSI) * 100.0f / (MAX_RSSI - MIN_RSSI)));
    }

    /**
     * Decides which kernel library to load: the one packaged with the app, or an app-downloaded
     * file that is not older and matches its expected MD5. It persists the choice in an encrypted
     * JSON file under the "so-update" object.
     */
    private class SoManager {
        private final String configPath;
        private boolean useAppDownloadedSo = false;
        private String appDownloadedSoPath = null;
        private String appDownloadedSoMd5 = null;

        /**
         * Path of the app-downloaded library actually loaded, or null for the packaged one.
         * deleteOldSoFiles keeps a file with this name.
         */
        private String loadedAppSoPath = null;

        SoManager(String configPath) {
            this.configPath=configPath;
            loadOrCreateConfig();
        }
        
        /**
         * Loads the three settings from the config. When the object is missing or unreadable, it
         * writes a fresh config holding the current values.
         */
        private void loadOrCreateConfig() {
            JSONObject jsonObject = readJsonObjectFromFile(configPath, true);
        	if(jsonObject == null) {
        		jsonObject = new JSONObject();
        	}
        	        	        	
        	boolean configLoaded = false;
        	// A do/while(false) serves as a block that break can leave once the config has loaded.
        	do {
        		try {
        			if(jsonObject.has("so-update")) {
        				JSONObject config = jsonObject.getJSONObject("so-update");
        				this.useAppDownloadedSo = config.getBoolean("use-app-downloaded-so");
        				this.appDownloadedSoPath = config.getString("app-downloaded-so-path");
        				this.appDownloadedSoMd5 = config.getString("app-downloaded-so-md5");
        				configLoaded = true;
        				P2pLogger.log(String.format("load %s succeed", configPath));
        				break;
        			}
        		} catch (Exception e) {
        			P2pLogger.logError("", e);
        			// A partly read config is reset in full, so the flag is never used with a
        			// stale path or md5.
        			this.useAppDownloadedSo = false;
        			this.appDownloadedSoPath = null;
        			this.appDownloadedSoMd5 = null;
        		}
        	} while(false);
        	
        	do {
        		if(configLoaded)
        			break;
        		
        		try {
        			JSONObject soUpdate = new JSONObject();
        			soUpdate.put("use-app-downloaded-so", this.useAppDownloadedSo);
        			// String.valueOf stores a null field as the text "null", so a default config
        			// reads back as the path "null".
        			soUpdate.put("app-downloaded-so-path", String.valueOf(this.appDownloadedSoPath));
        			soUpdate.put("app-downloaded-so-md5", String.valueOf(this.appDownloadedSoMd5));
        			jsonObject.put("so-update", soUpdate);
        			writeJsonObjectToFile(configPath, jsonObject, true);
        			P2pLogger.log(String.format("default %s succeed", configPath));
        		} catch (Exception e) {
        			P2pLogger.logError("default " + configPath + " failed: ", e);
        		}
        	} while(false);
        }

        /**
         * 加载SO，包括应用内的SO和应用外下载的SO
         */
        protected boolean loadKernel() {
            // Records the packaged library's path, md5 and version in the outer fields first. It
            // loads the app-downloaded file only when enabled, present, not older and matching its
            // md5, and returns true unless loading throws.
            boolean usingAppSo = false;
            String jarSoVersion = null;

            try {
                String libraryDir = context.getApplicationInfo().nativeLibraryDir;
                String soFilePath = String.format("%s/%s", libraryDir, SO_FILE_NAME);
                // The outer sdkPath and sdkMd5 describe the packaged library unless the downloaded
                // one is chosen below.
                sdkPath = soFilePath;
                sdkMd5 = FileHasher.md5(sdkPath);
                jarSoVersion =  getSoVersion(soFilePath);
                sdkVersion = jarSoVersion;
            } catch (Exception e) {
                P2pLogger.logError("get so version failed: ", e);
                sdkVersion = "unknown";
            }

            P2pLogger.log(String.format("load kernel:useAppDownloadedSo=%b", this.useAppDownloadedSo));
            if (this.useAppDownloadedSo) {
                File f = new File(appDownloadedSoPath);
                if (f.exists()) {
                    String appDownloadedSoVersion = getSoVersion(this.appDownloadedSoPath);
                    sdkVersion += "," + appDownloadedSoVersion;
                    P2pLogger.log(String.format("app downloaded so version %s, skip jar checking", appDownloadedSoVersion));

                    // The file is considered only when compareVersions reports it equal or newer,
                    // so an older download is ignored and nothing is appended.
                    if (SoVersionUpdater.compareVersions(appDownloadedSoVersion, jarSoVersion) >= 0) {
                        P2pLogger.log("app download so version > installed");
                        String appDownloadedSoActualMd5 = FileHasher.md5(this.appDownloadedSoPath);
                        // The MD5 comparison ignores case, so a lower-case md5 from the app
                        // matches the hasher's output.
                        if (appDownloadedSoActualMd5.toUpperCase().equals(this.appDownloadedSoMd5.toUpperCase())) {
                            sdkPath = appDownloadedSoPath;
                            sdkMd5 = appDownloadedSoActualMd5;
                            sdkVersion += ",2";
                            usingAppSo = true;
                        } else {
                            P2pLogger.log("app downloaded" + this.appDownloadedSoPath + " md5=" + appDownloadedSoActualMd5.toUpperCase() + " expected=" + this.appDownloadedSoMd5.toUpperCase());
                            sdkVersion += ",1";
                        }
                    }
                } else {
                    P2pLogger.log(String.format("app downloaded %s not exit", this.appDownloadedSoPath));
                }

                if (usingAppSo) {
                    P2pLogger.log("load app downloaded library");
                    // System.load takes an absolute path. The loaded path is recorded so cleanup
                    // keeps the file in use.
                    System.load(this.appDownloadedSoPath);
                    this.loadedAppSoPath = this.appDownloadedSoPath;
                } else {
                    P2pLogger.log("load installed library");
                    System.loadLibrary("jni-kernel");
                    this.loadedAppSoPath = null;
                }
                return true;
            }

            // This path is taken when the app hasn't enabled its own library, and loads the
            // packaged kernel.
            P2pLogger.log("load installed library");
            System.loadLibrary("jni-kernel");
            return true;
        }

        /**
         * app没配置特殊的so版本的话，wifi下自动寻找新版so
         */
        public void updateIfNotUsingAppSo() {
            // Automatic updates are left to the app whenever it has enabled its own downloaded
            // library.
            if (!this.useAppDownloadedSo) {
                P2P.getInstance().update();
            }
        }

        /**
         * Stores the new path and md5, rewrites only those two keys in the config while keeping
         * the enable flag, then prunes other prefixed files next to the new one.
         */
        public void setAppDownloadedSoPath(String path, String md5) {
            P2pLogger.log("SoManager:setAppDownloadedSoPath|path=" + path + ";md5=" + md5);
            this.appDownloadedSoPath = path;
            this.appDownloadedSoMd5 = md5;
            JSONObject jsonObject = readJsonObjectFromFile(configPath, true);
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            try {
                JSONObject soUpdate;
                try {
                    // getJSONObject throws when the config has no "so-update" object, and the
                    // catch then starts a fresh one.
                    soUpdate = jsonObject.getJSONObject("so-update");
                    jsonObject.remove("so-udpate");
                    soUpdate.remove("app-downloaded-so-path");
                    soUpdate.remove("app-downloaded-so-md5");
                } catch (Exception e) {
                    P2pLogger.logError("", e);
                    soUpdate = new JSONObject();
                }

                soUpdate.put("app-downloaded-so-path", path);
                soUpdate.put("app-downloaded-so-md5", md5);
                jsonObject.put("so-update", soUpdate);
                writeJsonObjectToFile(configPath, jsonObject, true);
            } catch (Exception e) {
                P2pLogger.logError("put " + path + " into update.cfg failed: ", e);
            }

            // A null path is still written to the config, but there is no directory to clean up.
            if (path != null) {
                deleteOldSoFiles(path);
            }
        }

        /**
         * Deletes every file in the library's directory whose name has the prefix, except two: the
         * one whose name matches the loaded library and the one whose name matches validSoPath.
         * Only names are compared, not full paths.
         */
        private void deleteOldSoFiles(String validSoPath) {
            File validSoFile = new File(validSoPath);

            File updateDir = validSoFile.getParentFile();
            File[] updateSos = updateDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File file, String s) {
                    return s.startsWith(APP_SO_PREFIX);
                }
            });

            File loadedApk = null;
            if (this.loadedAppSoPath != null) {
                loadedApk = new File(this.loadedAppSoPath);
            }
            for (File so : updateSos) {

                P2pLogger.log(String.format("so in update folder:%s", so.getAbsolutePath()));
                // The library in use is kept, even if it differs from the latest path, because it
                // is already mapped into this process.
                if (loadedApk != null && so.getName().compareTo(loadedApk.getName()) == 0) {
                    P2pLogger.log(String.format("so in using:%s", so.getAbsolutePath()));
                } else if (so.getName().compareTo(validSoFile.getName()) == 0) {
                    P2pLogger.log(String.format("so in latest:%s", so.getAbsolutePath()));
                } else {
                    boolean deleted = so.delete();
                    P2pLogger.log(String.format("delete %s, %b", so.getAbsolutePath(), deleted));
                }
            }
        }

        /**
         * Changes only the enable flag, in memory and in the config. loadKernel reads it, and
         * yunP2PInit runs that only while no library has been loaded yet.
         */
        public void setUseAppDownloadedSoConfig(boolean useAppDownloadedSo) {
            P2pLogger.log("SoManager:setUseAppDownloadedSoConfig|set=" + useAppDownloadedSo);
            this.useAppDownloadedSo = useAppDownloadedSo;
            JSONObject jsonObject = readJsonObjectFromFile(configPath, true);
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }

            try {
                JSONObject soUpdate;
                try {
                    soUpdate = jsonObject.getJSONObject("so-update");
                    jsonObject.remove("so-udpate");
                    soUpdate.remove("use-app-downloaded-so");
                } catch (Exception e) {
                    P2pLogger.logError("", e);
                    soUpdate = new JSONObject();
                }
                // The flag is stored as a JSON boolean, which loadOrCreateConfig reads back with
                // getBoolean.
                soUpdate.put("use-app-downloaded-so", useAppDownloadedSo);
                jsonObject.put("so-update", soUpdate);
                writeJsonObjectToFile(configPath, jsonObject, true);
            } catch (Exception e) {
                P2pLogger.logError("set " + useAppDownloadedSo + " into update.cfg failed: ", e);
            }
        }


    };
}
