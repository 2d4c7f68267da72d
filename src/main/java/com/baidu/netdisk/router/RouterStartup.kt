package com.baidu.netdisk.router

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.baidu.netdisk.interceptor.UpgradeInterceptor
import com.baidu.netdisk.router.interceptor.FileSystemInterceptor
import com.lanbevo.Rubik
import rubik.generate.root.init

/**
 * Joins ARouter at start-up with this app's screens for the bdnetdisk://router paths the code
 * opens, and the module router with the generated factory of the bd_netdisk:// modules. The Application calls [init] once at start-up (initDependencies), before any route is opened.
 */
object RouterStartup {

    /** bdnetdisk://router paths and the screens of this app that answer them. */
    private val SCREENS = mapOf(
        "/netdisk/native/home/activity" to "com.baidu.netdisk.youth.HomeActivity",
        "/netdisk/filesystem/service" to "com.baidu.netdisk.router.FileSystemRouterActivity",
        "/cloudfile/filesystem/service" to "com.baidu.netdisk.router.FileSystemRouterActivity",
        "/fileSystemModule/native/HomeSearchActivity" to "com.baidu.netdisk.ui.cloudfile.HomeSearchActivity",
        "/fileSystemModule/native/SecondPwdUnlockActivity" to "com.baidu.netdisk.secondpwd.SecondPwdUnlockActivity",
        "/fileSystemModule/native/SelectFileForShareAddDialogActivity" to "com.baidu.netdisk.ui.localfile.selectfile.SelectFileForShareAddDialogActivity",
        "/fileSystemModule/native/SelectFolderDialogActivity" to "com.baidu.netdisk.ui.localfile.selectpath.SelectFolderDialogActivity",
        "/fileSystemModule/native/SelectNetdiskFileDialogActivity" to "com.baidu.netdisk.ui.localfile.selectfile.SelectNetdiskFileDialogActivity",
        "/fileSystemModule/native/UploadLocalImageEntryActivity" to "com.baidu.netdisk.ui.localfile.upload.UploadLocalPhotoActivity",
        "/fileSystemModule/native/LocalImageSelectActivity" to "com.baidu.netdisk.ui.localfile.upload.UploadLocalPhotoActivity",
        "/transfer/native/TransferListTabActivity" to "com.baidu.netdisk.ui.transfer.TransferListTabActivity",
        "/document/native/PreViewDocumentByH5Activity" to "com.baidu.netdisk.document.ui.view.PreViewDocumentByH5Activity",
        "/netdisk/native/audio/activity" to "com.baidu.netdisk.audio.ui.AudioPlayerActivity",
        "/audioModule/native/AudioDocEditActivity" to "com.baidu.netdisk.audio.ui.AudioDocEditActivity",
        "/videomodule/native/NetCheckActivity" to "com.baidu.netdisk.video.ui.preview.video.NetCheckActivity",
        "/docscan/native/OCRTakePhotoActivity" to "com.baidu.netdisk.doc_scan.ocr.OCRTakePhotoActivity",
        "/ocr/native/OCRTakePhotoActivity" to "com.baidu.netdisk.doc_scan.ocr.OCRTakePhotoActivity",
        "/ocrToWord/native/OCRRecognitionActivity" to "com.baidu.netdisk.ocr.OCRRecognitionActivity",
        "/mysettings/native/personinfo/PersonalInfoActivity" to "com.baidu.netdisk.mysettings.personinfo.PersonalInfoActivity",
        "/netdisk/native/PersonalInfoActivity" to "com.baidu.netdisk.mysettings.personinfo.PersonalInfoActivity",
        "/myshare/native/ShareLinkListActivity" to "com.baidu.netdisk.myshare.ui.ShareLinkListActivity",
        "/netdisk/native/OfflineDownloadDialogActivity" to "com.baidu.netdisk.ui.transfer.OfflineDownloadDialogActivity",
        "/netdisk/native/SpeedTestActivity" to "com.baidu.flutter.netdisk.transfer.speedtest.SpeedTestActivity",
        "/fileSystem/native/DeviceManagerActivity" to "com.baidu.flutter.netdisk.devicemanager.DeviceManagerActivity",
        "/fileSystem/native/RecoveryFileActivity" to "com.baidu.flutter.netdisk.recyclebin.RecoveryFileActivity",
        "/fileSystem/native/PdfMergeActivity" to "com.baidu.flutter.netdisk.pdf.PdfMergeActivity",
        "/fileSystem/native/PdfExtractActivity" to "com.baidu.flutter.netdisk.pdf.PdfExtractActivity",
        "/fileSystem/native/PageDuplicateCheckActivity" to "com.baidu.flutter.netdisk.page.PageDuplicateCheckActivity",
        "/flutternetdisk/native/PdfMergeActivity" to "com.baidu.flutter.netdisk.pdf.PdfMergeActivity",
        "/flutternetdisk/native/PdfExtractActivity" to "com.baidu.flutter.netdisk.pdf.PdfExtractActivity",
        "/flutternetdisk/native/PageDuplicateCheckActivity" to "com.baidu.flutter.netdisk.page.PageDuplicateCheckActivity"
    )

    /** One ARouter group: the screens under one first path segment, as its route compiler would list them. */
    private class ScreenGroup(private val group: String) : IRouteGroup {
        override fun loadInto(atlas: MutableMap<String, RouteMeta>) {
            for ((path, name) in SCREENS) {
                if (!path.startsWith("/$group/")) continue
                // a screen whose part is not built yet is left out until it is
                val screen = try { Class.forName(name) } catch (e: ClassNotFoundException) { continue }
                atlas[path] = RouteMeta.build(RouteType.ACTIVITY, screen, path, group, null, -1, Int.MIN_VALUE)
            }
        }
    }

    @JvmStatic
    fun init(application: Application) {
        // ARouter finds its own services (the interceptor service) by scanning the APK's dex
        // files; where there are none to scan (a plain JVM) they go in here first.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        // so are the app's interceptors, which ARouter's interceptor service builds from its index
        @Suppress("UNCHECKED_CAST")
        val interceptors = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("interceptorsIndex")
            .apply { isAccessible = true }.get(null) as MutableMap<Int, Class<*>>
        if (!interceptors.containsValue(FileSystemInterceptor::class.java)) interceptors[0] = FileSystemInterceptor::class.java
        if (!interceptors.containsValue(UpgradeInterceptor::class.java)) interceptors[1] = UpgradeInterceptor::class.java
        ARouter.init(application)
        SCREENS.keys.map { it.split('/')[1] }.toSet().forEach { ARouter.getInstance().addRouteGroup(ScreenGroup(it)) }
        // the bd_netdisk:// modules: their aggregates come from the generated module factory
        Rubik.init()
    }
}
