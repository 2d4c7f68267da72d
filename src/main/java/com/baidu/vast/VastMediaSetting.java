/*
 * Keeps one shared record of native library paths and load results, and loads the libraries that
 * the player, editor, probe and super-resolution features need. Callers first store custom paths
 * with the two path setters, then call a load method before using a feature. Each load method
 * tries a custom file path before a bundled library name and sends every attempt through loadSo. A
 * per-feature flag is set only after a successful load, so later calls return true at once, while
 * a failed call leaves the flag clear for a retry. getVastMediaVersion itself triggers the player
 * load.
 */
package com.baidu.vast;

/**
 *  Vast media setting
 */

public class VastMediaSetting {
    /**
     * Version string returned when the player libraries cannot be loaded.
     */
    private static final String DEFAULT_VERSION = "1.6.1.48";
    private static final int NO_LOAD = 0;
    private static final int LOADED_GPU_SO = 1;
    private static final int LOADED_CPU_SO = 2;
    private static final int LOADED_DEFAULT_SO = 3;
    /**
     * Created lazily by getInstance.
     */
    private static VastMediaSetting sInstance;

    private boolean isBuildSuperResolution = false;
    private boolean isLoadPaddleMobileSo = false;
    private String mCPUVerSoPath = null;
    private String mGPUVerSoPath = null;
    /**
     * Starts at NO_LOAD and changes only inside loadSuperResolutionDependSo; every failed path
     * there resets it to NO_LOAD.
     */
    private int loadPaddleMobileSoSatus = NO_LOAD; // 超分 so 的加载情况

    private String mPlayerSoPath = null;
    private String mEditorSoPath = null;
    private String mProbeSoPath = null;
    private String mCoreSoPath = null;
    private boolean isLoadPlayerSo = false;
    private boolean isLoadEditorSo = false;
    private boolean isLoadProbeSo = false;

    // ubc 日志和 log 级别设置
    private IPlayer.IPlayerLogListener ubcLogListener = null;
    private ISettingConstant.LogLevel ubcLogLevel = ISettingConstant.LogLevel.LT_DEBUG;
    private ISettingConstant.LogLevel logLevel = ISettingConstant.LogLevel.LT_ERROR;

    private VastMediaSetting() {
    }

    /**
     * The instance is created on the first call, and the lock makes concurrent first calls get the
     * same object.
     */
    public static synchronized VastMediaSetting getInstance() {
        if (sInstance == null) {
            sInstance = new VastMediaSetting();
        }
        return sInstance;
    }

    /**
     * 设置超分能力相关的 so 路径
     *
     * @param cpuVerSoPath cpu 版本 so 路径
     * @param gpuVerSoPath gpu 版本 so 路径
     */
    public void setPaddleMobileSoPath(String cpuVerSoPath, String gpuVerSoPath) {
        // Paths are only stored here and are read on the next loadSuperResolutionDependSo call;
        // once that call has succeeded they no longer matter.
        mCPUVerSoPath = cpuVerSoPath;
        mGPUVerSoPath = gpuVerSoPath;
    }

    /**
     * 设置超分之外 so 路径
     * @param playerSoPath  播放器 so 路径
     * @param editorSoPath  编辑器 so 路径
     * @param probeSoPath   嗅探器 so 路径
     * @param coreSoPath    core so 路径
     */
    public void setVastMediaSoPath(String playerSoPath, String editorSoPath,
                                   String probeSoPath, String coreSoPath) {
        // Stored only; the load methods read these paths until their own loaded flag is set.
        mPlayerSoPath = playerSoPath;
        mEditorSoPath = editorSoPath;
        mProbeSoPath = probeSoPath;
        mCoreSoPath = coreSoPath;
    }

    /**
     * 用于获取播放器 SDK 版本号
     *
     * @return 播放器版本
     */
    public String getVastMediaVersion() {
        // Media.getSDKVersion is reached only after a successful or earlier player load; otherwise
        // DEFAULT_VERSION is returned.
        if (loadPlayerDependSo()) {
            return Media.getSDKVersion();
        } else {
            return DEFAULT_VERSION;
        }
    }

    /**
     * 用于返回是否构建了超分能力
     *
     * @return 是否构建了超分能力
     */
    public boolean getIsBuildSuperResolution() {
        return isBuildSuperResolution;
    }

    /**
     * 调用此方法前，必须先调用加载超分能力相关 so 的方法
     *
     * @return 用于获取超分能力相关 so 加载情况，0：未调用或加载失败, 1: gpu 版本, 2: cpu 版本, 3: 默认版本
     */
    public int getPaddleMobileLoadSoSatus() {
        return loadPaddleMobileSoSatus;
    }

    /**
     * 仅在使用超分能力前进行加载相关 so 依赖
     *
     * @return 是否加载成功，true: 成功, false: 失败
     */
    public boolean loadSuperResolutionDependSo() {
        // Once marked loaded, this returns true without loading again, whatever the recorded
        // status is.
        if (!isLoadPaddleMobileSo) {
            // When isBuildSuperResolution is false, nothing is loaded and the status stays
            // NO_LOAD, yet the load is still marked done and true is returned.
            if (isBuildSuperResolution) {
                // The GPU route needs a non-empty GPU path and a system OpenCL library that loads
                // by name; otherwise control moves to the CPU check. For example, with both paths
                // set but OpenCL missing, the result is LOADED_CPU_SO.
                if (mGPUVerSoPath != null && !mGPUVerSoPath.isEmpty() && loadSo("OpenCL", true)) {
                    //优先加载自定义 so
                    if (loadSo(mGPUVerSoPath, false)) {
                        loadPaddleMobileSoSatus = LOADED_GPU_SO;
                    } else {
                        // gpu 版本加载失败时，依次尝试 cpu 版本与携带的默认 so
                        if (loadSo(mCPUVerSoPath, false)) {
                            loadPaddleMobileSoSatus = LOADED_CPU_SO;
                        } else if (loadSo("paddle-mobile", true)) {
                            loadPaddleMobileSoSatus = LOADED_DEFAULT_SO;
                        } else {
                            // Reached only when the GPU, CPU and bundled tries all fail; a null
                            // CPU path counts as a failed try because loadSo rejects it. Returning
                            // here skips setting isLoadPaddleMobileSo, so the next call retries.
                            loadPaddleMobileSoSatus = NO_LOAD;
                            return false;
                        }
                    }

                } else if (mCPUVerSoPath != null && !mCPUVerSoPath.isEmpty()) {
                    //优先加载自定义 so
                    if (loadSo(mCPUVerSoPath, false)) {
                        loadPaddleMobileSoSatus = LOADED_CPU_SO;
                    } else if (loadSo("paddle-mobile", true)) {
                        // 自定义 so 加载失败时，加载携带的默认 so
                        loadPaddleMobileSoSatus = LOADED_DEFAULT_SO;
                    } else {
                        loadPaddleMobileSoSatus = NO_LOAD;
                        return false;
                    }
                } else{
                    // 在无自定义 so 时，携带的默认 so
                    if (loadSo("paddle-mobile", true)) {
                        loadPaddleMobileSoSatus = LOADED_DEFAULT_SO;
                    }else{
                        loadPaddleMobileSoSatus = NO_LOAD;
                        return false;
                    }
                }
            }
            isLoadPaddleMobileSo = true;
        }
        return true;
    }

    /**
     * 主动调用此方法，用于提前加载Player需要的so，首次使用播放器前，需要调用此方法
     *
     * @return 是否加载成功，true: 成功, false: 失败
     */
    public boolean loadPlayerDependSo() {
        if (!isLoadPlayerSo) {
            // Custom paths are used only when both the player path and the core path are set; if
            // either is null, the bundled vastcore and media_player are loaded by name instead.
            if (mPlayerSoPath != null && mCoreSoPath != null) {
                // 优先加载自定义的 core 库
                if (loadSo(mCoreSoPath, false) || loadSo("vastcore", true)) {
                    // 优先加载自定义的播放器，后加载默认的播放器
                    if (!loadSo(mPlayerSoPath, false) && !loadSo("media_player", true)) {
                        // The core library may already be loaded when this fails; the flag stays
                        // clear, so a later call repeats the whole sequence.
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                // The core is loaded before the player library, and short-circuiting skips
                // media_player when vastcore fails.
                if (!loadSo("vastcore", true) || !loadSo("media_player", true)) {
                    return false;
                }
            }
            isLoadPlayerSo = true;
        }
        return  true;
    }

    /**
     * 主动调用此方法，用于提前加载Editor需要的so，首次使用编辑器前，需要调用此方法
     *
     * @return 是否加载成功，true: 成功, false: 失败
     */
    public boolean loadEditorDependSo() {
        if (!isLoadEditorSo) {
            // Same order and fallback rules as loadPlayerDependSo, with media_editor as the
            // bundled editor library.
            if (mEditorSoPath != null && mCoreSoPath != null) {
                // 优先加载自定义的 core 库
                if (loadSo(mCoreSoPath, false) || loadSo("vastcore", true)) {
                    // 优先加载自定义的编辑器，后加载默认的编辑器
                    if (!loadSo(mEditorSoPath, false) && !loadSo("media_editor", true)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (!loadSo("vastcore", true) || !loadSo("media_editor", true)) {
                    return false;
                }
            }
            isLoadEditorSo = true;
        }
        return true;
    }

    /**
     * 主动调用此方法，用于提前加载Probe需要的so，首次使用嗅探器前，需要调用此方法
     *
     * @return 是否加载成功，true: 成功, false: 失败
     */
    public boolean loadProbeDependSo() {
        if (!isLoadProbeSo) {
            // Same order and fallback rules as loadPlayerDependSo, with meta_probe as the bundled
            // probe library.
            if (mProbeSoPath != null && mCoreSoPath != null) {
                // 优先加载自定义的 core 库
                if (loadSo(mCoreSoPath, false) || loadSo("vastcore", true)) {
                    // 优先加载自定义的嗅探器，后加载默认的嗅探器
                    if (!loadSo(mProbeSoPath, false) && !loadSo("meta_probe", true)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (!loadSo("vastcore", true) || !loadSo("meta_probe", true)) {
                    return false;
                }
            }
            isLoadProbeSo = true;
        }
        return true;
    }

    /**
     * 所有 so 加载的入口，用于加载相关 so
     *
     * @param refactorSoPath so 的路径或库名
     * @param isLibrary      是否使用默认的方式加载库
     * @return 是否加载成功，true: 成功, false: 失败
     */
    private Boolean loadSo(String refactorSoPath, boolean isLibrary) {
        Boolean loadSoRet = false;
        // Null or empty input returns false without touching System, so unset paths count as
        // failed tries.
        if (refactorSoPath == null || refactorSoPath.isEmpty()) {
            return loadSoRet;
        }

        try {
            if (isLibrary) {
                // loadLibrary takes a bare name and maps it to the platform file name, for example
                // vastcore to libvastcore.so on Android, while load expects a full file path.
                System.loadLibrary(refactorSoPath);
            } else {
                System.load(refactorSoPath);
            }
            // Reached only when the load call returned without throwing.
            loadSoRet = true;
        } catch (SecurityException e) {
            // Each of the three caught failures is printed and turned into a false result; any
            // other throwable propagates to the caller.
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
         e.printStackTrace();
        }
        return loadSoRet;
    }

    /**
     * UBC 信息接口
     *
     * @param listener 接口人为 IPlayer.IPlayerLogListener  宿主侧需要实现此接口
     */
    public void setUbcLogListener(IPlayer.IPlayerLogListener listener) {
        // A later call replaces the earlier listener, and null is stored as given.
        ubcLogListener = listener;
    }

    /**
     * 设置 UBC 信息输出级别
     *
     * @param level 级别的定义为：执行：enum LogLevel,默认为 LT_DEBUG
     */
    public void setUbcLogLevel(ISettingConstant.LogLevel level) {
        // Only stored here, replacing the LT_DEBUG default.
        ubcLogLevel = level;
    }

    /**
     * 设置日志输出级别
     *
     * @param level 级别的定义为：执行：enum LogLevel,默认为 LT_ERROR
     */
    public void setPrintLogLevel(ISettingConstant.LogLevel level) {
        // Only stored here, replacing the LT_ERROR default.
        logLevel = level;
    }

}
