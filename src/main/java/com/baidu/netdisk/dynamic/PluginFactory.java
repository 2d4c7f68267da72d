/*
 * Maps a plugin's type id to the three per-type helpers the plugin flow needs: a version
 * controller, a downloader and an executor, each a fresh object from a switch on plugin.type. The
 * factory keeps no state, so its methods can be called in any order and each call returns a new
 * instance. Types share helpers in groups, and the executor switch splits some groups further:
 * types 4 and 6 share a controller and a downloader but get different executors. Any type without
 * a case, such as 1, 2, 3 or 17, gets null from all three.
 */
package com.baidu.netdisk.dynamic;

import com.baidu.netdisk.dynamic.DynamicPluginConstant.PluginTypes;
import com.baidu.netdisk.dynamic.tinyconverter.Md5VersionController;
import com.baidu.netdisk.dynamic.tinyconverter.TinyConverterDownloader;
import com.baidu.netdisk.dynamic.tinyconverter.TinyConverterExecutor;
import com.baidu.netdisk.dynamic.discern.plugin.DiscernModelDownloader;
import com.baidu.netdisk.dynamic.discern.plugin.DiscernModelExecutor;
import com.baidu.netdisk.dynamic.discern.plugin.DiscernModelVersionController;
import com.baidu.netdisk.dynamic.flutter.FlutterAppDownloader;
import com.baidu.netdisk.dynamic.flutter.FlutterAppExecutor;
import com.baidu.netdisk.dynamic.flutter.FlutterAppVersionController;
import com.baidu.netdisk.dynamic.titan.plugin.TitanHotFixPatchDownloader;
import com.baidu.netdisk.dynamic.titan.plugin.TitanHotFixPatchExecutor;
import com.baidu.netdisk.dynamic.titan.plugin.TitanHotFixPatchVersionController;
import com.baidu.netdisk.dynamic.ocr.OcrEnhanceModelDownloader;
import com.baidu.netdisk.dynamic.ocr.OcrEnhanceModelExecutor;
import com.baidu.netdisk.dynamic.ocr.OcrEnhanceModelVersionController;
import com.baidu.netdisk.dynamic.ocr.OcrScanModelDownloader;
import com.baidu.netdisk.dynamic.ocr.OcrScanModelExecutor;
import com.baidu.netdisk.dynamic.ocr.OcrScanModelVersionController;
import com.baidu.netdisk.dynamic.ocr.OcrScanTypedModelExecutor;
import com.baidu.netdisk.dynamic.offline.ExtInfoSubDownloader;
import com.baidu.netdisk.dynamic.offline.FileMd5VersionController;
import com.baidu.netdisk.dynamic.offline.OfflineH5Executor;
import com.baidu.netdisk.dynamic.p2psdk.P2PSDKDownloader;
import com.baidu.netdisk.dynamic.p2psdk.P2PSDKExecutor;
import com.baidu.netdisk.dynamic.p2psdk.P2PSDKKernelExecutor;
import com.baidu.netdisk.dynamic.p2psdk.P2PSDKVersionController;
import com.baidu.netdisk.dynamic.skin.SkinPackageExecutor;
import com.baidu.netdisk.dynamic.skin.SkinSubDownloader;
import com.baidu.netdisk.dynamic.skin.SkinVersionController;
import com.baidu.netdisk.dynamic.videosdk.VideoSdkDownloader;
import com.baidu.netdisk.dynamic.videosdk.VideoSdkExecutor;
import com.baidu.netdisk.dynamic.videosdk.VideoSdkVersionController;
import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

public class PluginFactory implements IDynamicPluginHelper {

    /**
     * Exposes getExecutor under the IDynamicSubExecutor interface, so it returns null for the same
     * types.
     */
    @Override
    public IDynamicSubExecutor getSubExecutor(DynamicPlugin plugin) {
        return getExecutor(plugin);
    }

    /**
     * Builds a new PluginDownloader only to ask for the directory keyed by plugin.id; a null
     * plugin throws NullPointerException here.
     */
    public String getDownloadPath(DynamicPlugin plugin) {
        return new PluginDownloader().getPluginDir(plugin.id);
    }

    /**
     * The file a plugin downloads to: default.dynamic in its download folder, the file its
     * download task row names.
     */
    public String getFileName(DynamicPlugin plugin) {
        // Plain concatenation with no separator added, so the file lands inside the folder only
        // when the path from getPluginDir already ends in a separator.
        return getDownloadPath(plugin) + "default.dynamic";
    }

    /**
     * Types 18, 20, 22 and 23 all use the OCR scan controller, and 19 and 21 use the OCR enhance
     * one; a null return means the type has no version controller here, so a caller must test for
     * it.
     */
    public PluginVersionController.SubVersionController getVersionController(DynamicPlugin plugin) {
        switch (plugin.type) {
            case PluginTypes.TYPE_7:
                return new FileMd5VersionController();
            case PluginTypes.TYPE_10:
                return new FlutterAppVersionController();
            case PluginTypes.TYPE_11:
                return new DiscernModelVersionController();
            case PluginTypes.TYPE_12:
                return new SkinVersionController();
            case PluginTypes.TYPE_13:
                return new TitanHotFixPatchVersionController();
            case PluginTypes.TYPE_14:
                return new Md5VersionController();
            case PluginTypes.TYPE_18:
            case PluginTypes.TYPE_20:
            case PluginTypes.TYPE_22:
            case PluginTypes.TYPE_23:
                return new OcrScanModelVersionController();
            case PluginTypes.TYPE_15:
                return new VideoSdkVersionController();
            case PluginTypes.TYPE_4:
            case PluginTypes.TYPE_6:
                return new P2PSDKVersionController();
            case PluginTypes.TYPE_19:
            case PluginTypes.TYPE_21:
                return new OcrEnhanceModelVersionController();
            default:
                return null;
        }
    }

    /**
     * The case groups match getVersionController exactly, so a type has a downloader only when it
     * has a controller; type 7, for example, pairs an ExtInfoSubDownloader with a
     * FileMd5VersionController.
     */
    public PluginDownloader.SubDownloader getDownloader(DynamicPlugin plugin) {
        switch (plugin.type) {
            case PluginTypes.TYPE_7:
                return new ExtInfoSubDownloader();
            case PluginTypes.TYPE_10:
                return new FlutterAppDownloader();
            case PluginTypes.TYPE_11:
                return new DiscernModelDownloader();
            case PluginTypes.TYPE_12:
                return new SkinSubDownloader();
            case PluginTypes.TYPE_13:
                return new TitanHotFixPatchDownloader();
            case PluginTypes.TYPE_14:
                return new TinyConverterDownloader();
            case PluginTypes.TYPE_18:
            case PluginTypes.TYPE_20:
            case PluginTypes.TYPE_22:
            case PluginTypes.TYPE_23:
                return new OcrScanModelDownloader();
            case PluginTypes.TYPE_15:
                return new VideoSdkDownloader();
            case PluginTypes.TYPE_4:
            case PluginTypes.TYPE_6:
                return new P2PSDKDownloader();
            case PluginTypes.TYPE_19:
            case PluginTypes.TYPE_21:
                return new OcrEnhanceModelDownloader();
            default:
                return null;
        }
    }

    /**
     * Unlike the other two switches, the executor choice goes finer than the groups: types 4 and 6
     * split into P2PSDKExecutor and P2PSDKKernelExecutor, and the typed OCR executors receive
     * plugin.type so that one class serves several types.
     */
    public PluginExecutor.SubExecutor getExecutor(DynamicPlugin plugin) {
        switch (plugin.type) {
            case PluginTypes.TYPE_7:
                return new OfflineH5Executor();
            case PluginTypes.TYPE_10:
                return new FlutterAppExecutor();
            case PluginTypes.TYPE_11:
                return new DiscernModelExecutor();
            case PluginTypes.TYPE_12:
                return new SkinPackageExecutor();
            case PluginTypes.TYPE_13:
                return new TitanHotFixPatchExecutor();
            case PluginTypes.TYPE_14:
                return new TinyConverterExecutor();
            case PluginTypes.TYPE_18:
                return new OcrScanModelExecutor();
            case PluginTypes.TYPE_20:
            case PluginTypes.TYPE_22:
            case PluginTypes.TYPE_23:
                // Type 18 stays on OcrScanModelExecutor; only 20, 22 and 23 reach the typed
                // executor, which receives the exact type.
                return new OcrScanTypedModelExecutor(plugin.type);
            case PluginTypes.TYPE_15:
                return new VideoSdkExecutor();
            case PluginTypes.TYPE_4:
                return new P2PSDKExecutor();
            case PluginTypes.TYPE_6:
                return new P2PSDKKernelExecutor();
            case PluginTypes.TYPE_19:
            case PluginTypes.TYPE_21:
                return new OcrEnhanceModelExecutor(plugin.type);
            default:
                return null;
        }
    }
}
