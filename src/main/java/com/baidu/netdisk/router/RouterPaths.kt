package com.baidu.netdisk.router

/**
 * Router path constants and full route URIs.
 *
 * Usage:
 *   Route for activity: routerScheme + routerXxxPath
 *   Full route:         routerScheme + routerXxxPath + "?param=value"
 */
object RouterPaths {

    // -------------------------------------------------------------------------
    // Scheme
    // -------------------------------------------------------------------------

    const val routerScheme: String = "bdnetdisk://router"

    // -------------------------------------------------------------------------
    // CommonWebViewActivity
    // -------------------------------------------------------------------------

    const val commonWebViewPath: String = "/netdisk/native/CommonWebViewActivity"

    // bdnetdisk://router + commonWebViewPath (no params)
    const val commonWebViewRoute: String = "bdnetdisk://router/netdisk/native/CommonWebViewActivity"

    // → commonWebViewPath?url=<encoded laboratory page url>
    const val commonWebViewLaboratoryRoute: String = "bdnetdisk://router/netdisk/native/CommonWebViewActivity?url=https%3A%2F%2Ffiles.example%2Fphoto%2Fwap%2Flaboratory"

    // → commonWebViewPath?url=<encoded video template page url>
    const val commonWebViewVideoTemplateRoute: String = "bdnetdisk://router/netdisk/native/CommonWebViewActivity?url=http%3A%2F%2Ffiles.example%2Fphoto%2Fwap%2Fvideotemplateshow"

    // → commonWebViewPath?url=<encoded certification introduction page url>
    const val certificationIntroductionRoute: String = "bdnetdisk://router/netdisk/native/CommonWebViewActivity?url=https%3a%2f%2ffiles.example%2fdisk%2fmain%23%2fcertification%2fintroductionmobile"

    // -------------------------------------------------------------------------
    // TimelineActivity
    // -------------------------------------------------------------------------

    const val timelinePath: String = "/netdisk/native/timeline/activity"

    // bdnetdisk://router + timelinePath (no params)
    const val timelineRoute: String = "bdnetdisk://router/netdisk/native/timeline/activity"

    // → timelinePath?index=1
    const val timelineIndex1Route: String = "bdnetdisk://router/netdisk/native/timeline/activity?index=1"

    // → timelinePath?index=1&showGuide=true&showGuideRType=4
    const val timelineIndex1GuideRoute: String = "bdnetdisk://router/netdisk/native/timeline/activity?index=1&showGuide=true&showGuideRType=4"

    // → timelinePath?index=2
    const val timelineIndex2Route: String = "bdnetdisk://router/netdisk/native/timeline/activity?index=2"

    // → timelinePath?index=3
    const val timelineIndex3Route: String = "bdnetdisk://router/netdisk/native/timeline/activity?index=3"

    // → timelinePath?index=0
    const val timelineIndex0Route: String = "bdnetdisk://router/netdisk/native/timeline/activity?index=0"

    // → timelinePath?sub_index=0&quit=1
    const val timelineSubIndex0QuitRoute: String = "bdnetdisk://router/netdisk/native/timeline/activity?sub_index=0&quit=1"

    // → timelinePath?sub_index=1
    const val timelineSubIndex1Route: String = "bdnetdisk://router/netdisk/native/timeline/activity?sub_index=1"

    // → timelinePath?sub_index=2
    const val timelineSubIndex2Route: String = "bdnetdisk://router/netdisk/native/timeline/activity?sub_index=2"

    // Timeline guide
    const val timelineGuidePath: String = "/netdisk/native/timeline/guide/activity"

    /**
     * routerScheme plus timelineGuidePath with no query. The literal repeats both strings instead
     * of joining the two constants, so a change to either must be copied here too.
     */
    const val timelineGuideRoute: String = "bdnetdisk://router/netdisk/native/timeline/guide/activity"

    // -------------------------------------------------------------------------
    // AboutMeMoreServiceActivity
    // -------------------------------------------------------------------------

    const val aboutMeMoreServicePath: String = "/netdisk/native/AboutMeMoreServiceActivity"

    // bdnetdisk://router + aboutMeMoreServicePath (no params)
    const val aboutMeMoreServiceRoute: String = "bdnetdisk://router/netdisk/native/AboutMeMoreServiceActivity"

    // -------------------------------------------------------------------------
    // AccountManageActivity
    // -------------------------------------------------------------------------

    const val accountManagePath: String = "/netdisk/native/AccountManageActivity"

    // bdnetdisk://router + accountManagePath (no params)
    const val accountManageRoute: String = "bdnetdisk://router/netdisk/native/AccountManageActivity"

    // -------------------------------------------------------------------------
    // PersonalInfoActivity
    // -------------------------------------------------------------------------

    const val personalInfoPath: String = "/netdisk/native/PersonalInfoActivity"

    const val personalInfoRoute: String = "bdnetdisk://router/netdisk/native/PersonalInfoActivity"

    // -------------------------------------------------------------------------
    // CollectionActivity
    // -------------------------------------------------------------------------

    const val collectionPath: String = "/netdisk/native/CollectionActivity"

    // bdnetdisk://router + collectionPath (no params)
    const val collectionRoute: String = "bdnetdisk://router/netdisk/native/CollectionActivity"

    // -------------------------------------------------------------------------
    // PreViewDocumentByH5Activity
    // -------------------------------------------------------------------------

    const val previewDocumentByH5Path: String = "/document/native/PreViewDocumentByH5Activity"

    const val previewDocumentByH5Route: String = "bdnetdisk://router/document/native/PreViewDocumentByH5Activity"

    // -------------------------------------------------------------------------
    // SubscribeLinkListActivity
    // -------------------------------------------------------------------------

    const val subscribeLinkListPath: String = "/netdisk/native/SubscribeLinkListActivity"

    // bdnetdisk://router + subscribeLinkListPath (no params)
    const val subscribeLinkListRoute: String = "bdnetdisk://router/netdisk/native/SubscribeLinkListActivity"

    // ChainVerifyActivity
    const val chainVerifyPath: String = "/netdisk/native/ChainVerifyActivity"
    // bdnetdisk://router + chainVerifyPath + shareUk/shareId/password format arguments
    const val chainVerifyRoute: String = "bdnetdisk://router/netdisk/native/ChainVerifyActivity?shareUk=%1s&shareUkRType=3&shareId=%2s&shareIdRType=3&password=%3s&passwordRType=3&chainType=1"

    // SelectFileForShareAddDialogActivity
    const val selectFileForShareAddDialogRoute: String =
        "bdnetdisk://router/fileSystemModule/native/SelectFileForShareAddDialogActivity"

    // CreateShareEntryActivity
    const val createShareEntryRoute: String =
        "bdnetdisk://router/netdisk/native/CreateShareEntryActivity"

    /**
     * Path half of createShareEntryRoute. Here the route is declared before its path, the reverse
     * of the earlier sections. This has no effect, because every value is a literal and none
     * depends on another constant.
     */
    const val createShareEntryPath: String = "/netdisk/native/CreateShareEntryActivity"

    // CreateShareDetailsActivity
    const val createShareDetailsMode0Route: String = "bdnetdisk://router/netdisk/native/CreateShareDetailsActivity?createMode=0"

    /**
     * Differs from createShareDetailsMode0Route only in the createMode value, 1 instead of 0. Both
     * repeat createShareDetailsPath, so a path change must be applied to both literals.
     */
    const val createShareDetailsMode1Route: String = "bdnetdisk://router/netdisk/native/CreateShareDetailsActivity?createMode=1"

    /**
     * The only full URIs built on this path are the two createMode variants just above, so there
     * is no plain scheme-plus-path form to compare against.
     */
    const val createShareDetailsPath: String = "/netdisk/native/CreateShareDetailsActivity"

    // ShareSettingActivity
    const val shareSettingPath: String = "/netdisk/native/ShareSettingActivity"

    const val shareSettingRoute: String = "bdnetdisk://router/netdisk/native/ShareSettingActivity"

    // BackUpCenterActivity
    const val backUpCenterRoute: String = "bdnetdisk://router/netdisk/native/BackUpCenterActivity"

    const val backUpCenterPath: String = "/netdisk/native/BackUpCenterActivity"

    // RecycleBinActivity
    const val recycleBinRoute: String = "bdnetdisk://router/recyclebin/native/RecycleBinActivity"

    /**
     * Uses the recyclebin module segment. recycleBinRoute above is exactly routerScheme followed
     * by this string.
     */
    const val recycleBinPath: String = "/recyclebin/native/RecycleBinActivity"

    // HiddenFilesManagerActivity
    const val hiddenFilesManagerRoute: String =
        "bdnetdisk://router/netdisk/native/HiddenFilesManagerActivity"

    const val hiddenFilesManagerPath: String = "/netdisk/native/HiddenFilesManagerActivity"

    // -------------------------------------------------------------------------
    // SelfStartingGuideActivity
    // -------------------------------------------------------------------------

    const val selfStartingGuidePath: String = "/netdisk/native/SelfStartingGuideActivity"

    // bdnetdisk://router + selfStartingGuidePath (no params)
    const val selfStartingGuideRoute: String = "bdnetdisk://router/netdisk/native/SelfStartingGuideActivity"

    // -------------------------------------------------------------------------
    // DocumentConvertActivity
    // -------------------------------------------------------------------------

    const val documentConvertPath: String = "/netdisk/native/DocumentConvertActivity"

    // -------------------------------------------------------------------------
    // Global PathReplace
    // -------------------------------------------------------------------------

    const val globalPathReplacePath: String = "/netdisk/native/global/pathreplace"

    // -------------------------------------------------------------------------
    // UpgradeActivity
    // -------------------------------------------------------------------------

    const val upgradePath: String = "/netdisk/native/upgrade/activity"

    // bdnetdisk://router + upgradePath?isupgrade=true
    const val upgradeRoute: String = "bdnetdisk://router/netdisk/native/upgrade/activity?isupgrade=true"

    // -------------------------------------------------------------------------
    // ContactRecoveryActivity
    // -------------------------------------------------------------------------

    const val contactRecoveryPath: String = "/contact/native/recovery/ContactRecoveryActivity"

    // bdnetdisk://router + contactRecoveryPath (no params)
    const val contactRecoveryRoute: String = "bdnetdisk://router/contact/native/recovery/ContactRecoveryActivity"

    // -------------------------------------------------------------------------
    // ContactBackupActivity
    // -------------------------------------------------------------------------

    const val contactBackupPath: String = "/contact/native/ContactBackupActivity"

    /**
     * Full URI of contactBackupPath with no query. It shares the /contact/native prefix with
     * contactRecoveryRoute above, but not the recovery sub-segment.
     */
    const val contactBackupRoute: String = "bdnetdisk://router/contact/native/ContactBackupActivity"

    // -------------------------------------------------------------------------
    // ImprintActivity
    // -------------------------------------------------------------------------

    const val imprintPath: String = "/netdisk/native/imprint/activity"

    // bdnetdisk://router + imprintPath?showClose=true&showCloseRType=4
    const val imprintCloseRoute: String = "bdnetdisk://router/netdisk/native/imprint/activity?showClose=true&showCloseRType=4"

    // -------------------------------------------------------------------------
    // UiFrameActivity
    // -------------------------------------------------------------------------

    const val uiframePath: String = "/netdisk/uiframe/activity"

    // bdnetdisk://router + uiframePath?type=2
    const val uiframeType2Route: String = "bdnetdisk://router/netdisk/uiframe/activity?type=2"

    // bdnetdisk://router + uiframePath?type=1
    const val uiframeType1Route: String = "bdnetdisk://router/netdisk/uiframe/activity?type=1"

    // -------------------------------------------------------------------------
    // NoteMainActivity
    // -------------------------------------------------------------------------

    const val noteMainPath: String = "/note/native/NoteMainActivity"

    // bdnetdisk://router + noteMainPath (no params)
    const val noteMainRoute: String = "bdnetdisk://router/note/native/NoteMainActivity"

    // -------------------------------------------------------------------------
    // PurchasedActivity (Trade module)
    // -------------------------------------------------------------------------

    const val purchasedPath: String = "/trade/native/personal/PurchasedActivity"

    // bdnetdisk://router + purchasedPath (no params)
    const val purchasedRoute: String = "bdnetdisk://router/trade/native/personal/PurchasedActivity"

    // -------------------------------------------------------------------------
    // LauncherActivity (Trade module)
    // -------------------------------------------------------------------------

    const val tradeLauncherPath: String = "/trade/native/LauncherActivity"

    /**
     * Second trade module entry after purchasedRoute. Like that one, it is routerScheme plus the
     * path with no parameters.
     */
    const val tradeLauncherRoute: String = "bdnetdisk://router/trade/native/LauncherActivity"

    // -------------------------------------------------------------------------
    // Wallet service
    // -------------------------------------------------------------------------

    const val walletServicePath: String = "/netdisk/wallet/service"

    /**
     * Differs from walletServicePath in its first segment. The loan route below targets this path;
     * its nested url value encodes the inner & separators as %26, so the outer query has url as
     * its single parameter.
     */
    const val businessPaymentWalletServicePath: String = "/businesspayment/wallet/service"

    // bdnetdisk://router + businessPaymentWalletServicePath?url=<loan page url>
    const val businessPaymentWalletLoanRoute: String = "bdnetdisk://router/businesspayment/wallet/service?url=https://credit.example/cloan/index?na=cloudapp%26CH=cloudapp%26fr=bdcloud_and"

    // -------------------------------------------------------------------------
    // AllToolsActivity
    // -------------------------------------------------------------------------

    const val allToolsPath: String = "/netdisk/native/home/tools/AllToolsActivity"

    // bdnetdisk://router + allToolsPath (no params)
    const val allToolsRoute: String = "bdnetdisk://router/netdisk/native/home/tools/AllToolsActivity"

    // bdnetdisk://router + allToolsPath?actionType=10
    const val allToolsActionType10Route: String = "bdnetdisk://router/netdisk/native/home/tools/AllToolsActivity?actionType=10"

    // bdnetdisk://router + allToolsPath?actionType=11
    const val allToolsActionType11Route: String = "bdnetdisk://router/netdisk/native/home/tools/AllToolsActivity?actionType=11"

    // -------------------------------------------------------------------------
    // Vip transfer center
    // -------------------------------------------------------------------------

    const val vipTransferPath: String = "/viptransfer/native/VipTransferActivity"

    // bdnetdisk://router + vipTransferPath (no params)
    const val vipTransferRoute: String = "bdnetdisk://router/viptransfer/native/VipTransferActivity"

    // -------------------------------------------------------------------------
    // WPSWebViewActivity
    // -------------------------------------------------------------------------

    const val wpsWebViewPath: String = "/netdisk/native/WPSWebViewActivity"

    // bdnetdisk://router + wpsWebViewPath?url=<encoded_url>
    const val wpsWebViewRoute: String = "bdnetdisk://router/netdisk/native/WPSWebViewActivity?url=https%3A%2F%2Ffiles.example%2Fthird%2Fm%2Fwps"

    // -------------------------------------------------------------------------
    // NovelServiceMainActivity
    // -------------------------------------------------------------------------

    const val novelServiceMainPath: String = "/novel/native/novel/NovelServiceMainActivity"

    // bdnetdisk://router + novelServiceMainPath (no params)
    const val novelServiceMainRoute: String = "bdnetdisk://router/novel/native/novel/NovelServiceMainActivity"

    // -------------------------------------------------------------------------
    // MyCategoryActivity
    // -------------------------------------------------------------------------

    const val myCategoryPath: String = "/netdisk/native/category/MyCategoryActivity"

    // bdnetdisk://router + myCategoryPath?category=5
    const val myCategory5Route: String = "bdnetdisk://router/netdisk/native/category/MyCategoryActivity?category=5"

    // bdnetdisk://router + myCategoryPath?category=7
    const val myCategory7Route: String = "bdnetdisk://router/netdisk/native/category/MyCategoryActivity?category=7"

    // bdnetdisk://router + myCategoryPath?category=4
    const val myCategory4Route: String = "bdnetdisk://router/netdisk/native/category/MyCategoryActivity?category=4"

    // bdnetdisk://router + myCategoryPath?category=4&index=0&sub_index=1
    const val myCategory4SubIndex1Route: String = "bdnetdisk://router/netdisk/native/category/MyCategoryActivity?category=4&index=0&sub_index=1"

    // -------------------------------------------------------------------------
    // Audio activity
    // -------------------------------------------------------------------------

    const val audioActivityPath: String = "/netdisk/native/audio/activity"

    // bdnetdisk://router + audioActivityPath?category=2
    const val audioCategory2Route: String = "bdnetdisk://router/netdisk/native/audio/activity?category=2"

    // -------------------------------------------------------------------------
    // WeChat backup
    // -------------------------------------------------------------------------

    const val wechatBackupPath: String = "/netdisk/native/wechatBackup/activity"

    /**
     * Plain URI for wechatBackupPath. The authorization page that follows shares the wechatBackup
     * segment but has a different last segment.
     */
    const val wechatBackupRoute: String = "bdnetdisk://router/netdisk/native/wechatBackup/activity"

    /**
     * The segment authorithActivity appears with identical spelling in the route below, and the
     * two strings must stay in step.
     */
    const val wechatBackupAuthorizationPath: String = "/netdisk/native/wechatBackup/authorithActivity"

    const val wechatBackupAuthorizationRoute: String = "bdnetdisk://router/netdisk/native/wechatBackup/authorithActivity"

    /**
     * FileBackupMain
     */
    const val fileBackupMainPath: String = "/netdisk/native/FileBackupMain"

    /**
     * bdnetdisk://router + fileBackupMainPath (no params)
     */
    const val fileBackupMainRoute: String = "bdnetdisk://router/netdisk/native/FileBackupMain"

    /**
     * AudioBackupMain
     */
    const val audioBackupMainPath: String = "/netdisk/native/AudioBackupMain"

    /**
     * bdnetdisk://router + audioBackupMainPath (no params)
     */
    const val audioBackupMainRoute: String = "bdnetdisk://router/netdisk/native/AudioBackupMain"

    /**
     * RecoveryFileActivity
     */
    const val recoveryFilePath: String = "/fileSystem/native/RecoveryFileActivity"

    /**
     * This path lives under fileSystem, which is a different segment from the fileSystemModule
     * used by other routes here, so swapping one for the other changes the target.
     */
    const val recoveryFileRoute: String = "bdnetdisk://router/fileSystem/native/RecoveryFileActivity"

    /**
     * DeviceManagerActivity
     */
    const val deviceManagerPath: String = "/fileSystem/native/DeviceManagerActivity"

    /**
     * bdnetdisk://router + deviceManagerPath (no params)
     */
    const val deviceManagerRoute: String = "bdnetdisk://router/fileSystem/native/DeviceManagerActivity"

    /**
     * OfflineDownloadDialogActivity
     */
    const val offlineDownloadDialogPath: String = "/netdisk/native/OfflineDownloadDialogActivity"

    /**
     * bdnetdisk://router + offlineDownloadDialogPath (no params)
     */
    const val offlineDownloadDialogRoute: String = "bdnetdisk://router/netdisk/native/OfflineDownloadDialogActivity"

    /**
     * P2PShareActivity
     */
    const val p2pSharePath: String = "/netdisk/native/P2PShareActivity"

    /**
     * bdnetdisk://router + p2pSharePath (no params)
     */
    const val p2pShareRoute: String = "bdnetdisk://router/netdisk/native/P2PShareActivity"

    /**
     * DiscoveryActivity
     */
    const val discoveryPath: String = "/netdisk/native/DiscoveryActivity"

    /**
     * bdnetdisk://router + discoveryPath (no params)
     */
    const val discoveryRoute: String = "bdnetdisk://router/netdisk/native/DiscoveryActivity"

    /**
     * AiAppsSquareActivity
     */
    const val aiAppsSquarePath: String = "/netdisk/native/AiAppsSquareActivity"

    /**
     * bdnetdisk://router + aiAppsSquarePath (no params)
     */
    const val aiAppsSquareRoute: String = "bdnetdisk://router/netdisk/native/AiAppsSquareActivity"

    /**
     * BindSingkilActivity
     */
    const val bindSingkilPath: String = "/singkil/native/BindSingkilActivity"

    /**
     * bdnetdisk://router + bindSingkilPath (no params)
     */
    const val bindSingkilRoute: String = "bdnetdisk://router/singkil/native/BindSingkilActivity"

    /**
     * BaiduSearchActivity
     */
    const val baiduSearchPath: String = "/netdisk/native/BaiduSearchActivity"

    /**
     * bdnetdisk://router + baiduSearchPath?url=  (append the url)
     */
    const val baiduSearchUrlRoute: String = "bdnetdisk://router/netdisk/native/BaiduSearchActivity?url="

    /**
     * Swan service
     */
    const val swanServicePath: String = "/netdisk/swan/service"

    /**
     * Swan service — duswan path variant
     */
    const val duswanServicePath: String = "/duswan/swan/service"

    /**
     * bdnetdisk://router + swanServicePath?url=<swan app url>
     */
    const val swanServiceAppRoute1: String = "bdnetdisk://router/netdisk/swan/service?url=bdnetdisk://swan/SWAN_APP_KEY_1"
    const val swanServiceAppRoute2: String = "bdnetdisk://router/netdisk/swan/service?url=bdnetdisk://swan/SWAN_APP_KEY_2"
    /**
     * Third variant of the same pattern. The inner URL contains no ? or &, so a standard query
     * parser returns it whole as the url value.
     */
    const val swanServiceAppRoute3: String = "bdnetdisk://router/netdisk/swan/service?url=bdnetdisk://swan/SWAN_APP_KEY_3"
    const val swanServiceJiugonggeRoute: String = "bdnetdisk://router/netdisk/swan/service?url=bdnetdisk://swan/SWAN_APP_KEY_4/pages/index/index?from=jiugongge"

    /**
     * HardwareActivity
     */
    const val hardwareActivityPath: String = "/netdisk/native/hardware/activity"

    /**
     * bdnetdisk://router + hardwareActivityPath (no params)
     */
    const val hardwareActivityRoute: String = "bdnetdisk://router/netdisk/native/hardware/activity"

    /**
     * VipActivity
     */
    const val vipActivityPath: String = "/netdisk/native/VipActivity"

    /**
     * bdnetdisk://router + vipActivityPath (no params)
     */
    const val vipActivityRoute: String = "bdnetdisk://router/netdisk/native/VipActivity"

    /**
     * GarbageMainActivity
     */
    const val garbageMainPath: String = "/garbageclean/native/gc/GarbageMainActivity"

    /**
     * bdnetdisk://router + garbageMainPath (no params)
     */
    const val garbageMainRoute: String = "bdnetdisk://router/garbageclean/native/gc/GarbageMainActivity"

    /**
     * ScanGarbageFileActivity
     */
    const val scanGarbageFilePath: String = "/garbageclean/native/gc/ScanGarbageFileActivity"

    /**
     * bdnetdisk://router + scanGarbageFilePath (no params)
     */
    const val scanGarbageFileRoute: String = "bdnetdisk://router/garbageclean/native/gc/ScanGarbageFileActivity"

    /**
     * Transfer assistant activity
     */
    const val transAssistantPath: String = "/transassist/native/transassistant/activity"

    /**
     * Path variant of the transfer assistant activity under the netdisk module
     */
    const val transAssistantNetdiskPath: String = "/netdisk/native/transassistant/activity"

    /**
     * bdnetdisk://router + transAssistantPath (no params)
     */
    const val transAssistantRoute: String = "bdnetdisk://router/transassist/native/transassistant/activity"

    /**
     * bdnetdisk://router + transAssistantPath?pageType=1
     */
    const val transAssistantPageType1Route: String = "bdnetdisk://router/transassist/native/transassistant/activity?pageType=1"

    /**
     * TransListRecordActivity
     */
    const val transListRecordPath: String = "/transassist/native/TransListRecordActivity"

    /**
     * Path variant of TransListRecordActivity under the netdisk module
     */
    const val transListRecordNetdiskPath: String = "/netdisk/native/TransListRecordActivity"

    /**
     * bdnetdisk://router + transListRecordPath (no params)
     */
    const val transListRecordRoute: String = "bdnetdisk://router/transassist/native/TransListRecordActivity"

    /**
     * MyShareListActivity
     */
    const val myShareListPath: String = "/netdisk/native/MyShareListActivity"

    /**
     * bdnetdisk://router + myShareListPath?from=0 / ?from=1
     */
    const val myShareListFrom0Route: String = "bdnetdisk://router/netdisk/native/MyShareListActivity?from=0"
    /**
     * Companion of myShareListFrom0Route. The two URIs differ in a single character, the from
     * value, and neither equals a bare scheme-plus-path URI for the same page.
     */
    const val myShareListFrom1Route: String = "bdnetdisk://router/netdisk/native/MyShareListActivity?from=1"

    /**
     * ShareGuideDialogActivity
     */
    const val shareGuideDialogPath: String = "/netdisk/native/ShareGuideDialogActivity"

    /**
     * bdnetdisk://router + shareGuideDialogPath (no params)
     */
    const val shareGuideDialogRoute: String = "bdnetdisk://router/netdisk/native/ShareGuideDialogActivity"

    /**
     * AppBackupActivity
     */
    const val appBackupPath: String = "/backupapp/native/AppBackupActivity"

    /**
     * Sits under the backupapp module segment. It is routerScheme plus appBackupPath with no
     * query.
     */
    const val appBackupRoute: String = "bdnetdisk://router/backupapp/native/AppBackupActivity"

    /**
     * SmsmmsBackupMain
     */
    const val smsmmsBackupMainPath: String = "/netdisk/native/SmsmmsBackupMain"

    /**
     * bdnetdisk://router + smsmmsBackupMainPath (no params)
     */
    const val smsmmsBackupMainRoute: String = "bdnetdisk://router/netdisk/native/SmsmmsBackupMain"

    /**
     * OCRRecognitionActivity
     */
    const val ocrRecognitionPath: String = "/ocrToWord/native/OCRRecognitionActivity"

    /**
     * bdnetdisk://router + ocrRecognitionPath?extra_image_source=4&extra_from=1
     */
    const val ocrRecognitionRoute: String = "bdnetdisk://router/ocrToWord/native/OCRRecognitionActivity?extra_image_source=4&extra_from=1"

    /**
     * OCRTakePhotoActivity
     */
    const val ocrTakePhotoPath: String = "/ocr/native/OCRTakePhotoActivity"

    /**
     * Opens ocrTakePhotoPath with initTab=qrcode. The siblings below change only the initTab
     * value, to pdf or certificate.
     */
    const val ocrTakePhotoQrcodeRoute: String = "bdnetdisk://router/ocr/native/OCRTakePhotoActivity?initTab=qrcode"

    /**
     * The initTab=pdf variant of the same page. Its full text is identical to
     * ocrTakePhotoPdfAltRoute further down.
     */
    const val ocrTakePhotoPdfRoute: String = "bdnetdisk://router/ocr/native/OCRTakePhotoActivity?initTab=pdf"

    /**
     * initTab=certificate under the ocr module. netdiskOcrTakePhotoCertificateRoute below keeps
     * the same query but uses netdisk as the first segment, so the two strings are not equal.
     */
    const val ocrTakePhotoCertificateRoute: String = "bdnetdisk://router/ocr/native/OCRTakePhotoActivity?initTab=certificate"

    /**
     * Same characters as ocrTakePhotoPdfRoute, so an equality check on the URI cannot tell which
     * of the two constants a caller used.
     */
    const val ocrTakePhotoPdfAltRoute: String = "bdnetdisk://router/ocr/native/OCRTakePhotoActivity?initTab=pdf"

    // OCRTakePhotoActivity under the netdisk module, certificate tab
    const val netdiskOcrTakePhotoCertificateRoute: String = "bdnetdisk://router/netdisk/native/OCRTakePhotoActivity?initTab=certificate"

    /**
     * Native entry for PdfMergeActivity.
     */
    const val pdfMergePath: String = "/fileSystem/native/PdfMergeActivity"

    /**
     * Flutter-backed entry for PdfMergeActivity.
     */
    const val flutterPdfMergePath: String = "/flutternetdisk/native/PdfMergeActivity"

    /**
     * Full URI for flutterPdfMergePath, not pdfMergePath. The two paths share the final
     * PdfMergeActivity segment but start with different modules.
     */
    const val flutterPdfMergeRoute: String = "bdnetdisk://router/flutternetdisk/native/PdfMergeActivity"

    /**
     * Native entry for PdfExtractActivity.
     */
    const val pdfExtractPath: String = "/fileSystem/native/PdfExtractActivity"

    /**
     * Path under the flutternetdisk module. pdfExtractPath above ends in the same segment but
     * starts with /fileSystem, and only this flutternetdisk path has a full route here.
     */
    const val flutterPdfExtractPath: String = "/flutternetdisk/native/PdfExtractActivity"

    /**
     * routerScheme plus flutterPdfExtractPath, following the same pairing as the PdfMerge section
     * and the tool sections after it.
     */
    const val flutterPdfExtractRoute: String = "bdnetdisk://router/flutternetdisk/native/PdfExtractActivity"

    // ---- PageDuplicateCheckActivity ----
    const val pageDuplicateCheckPath: String = "/fileSystem/native/PageDuplicateCheckActivity"

    /**
     * Same final segment as pageDuplicateCheckPath but under flutternetdisk. Which page a caller
     * reaches depends on which of the two constants it passes.
     */
    const val flutterPageDuplicateCheckPath: String = "/flutternetdisk/native/PageDuplicateCheckActivity"

    /**
     * The only full URI for the duplicate-check page in this object. It is built on the
     * flutternetdisk path rather than the fileSystem one.
     */
    const val flutterPageDuplicateCheckRoute: String = "bdnetdisk://router/flutternetdisk/native/PageDuplicateCheckActivity"

    // ---- OCRRectifyActivity ----
    const val ocrRectifyPath: String = "/fileSystem/native/OCRRectifyActivity"

    /**
     * flutternetdisk counterpart of ocrRectifyPath. The two strings differ only in the first
     * segment, fileSystem versus flutternetdisk.
     */
    const val flutterOcrRectifyPath: String = "/flutternetdisk/native/OCRRectifyActivity"

    /**
     * Scheme-prefixed form of flutterOcrRectifyPath with no query.
     */
    const val flutterOcrRectifyRoute: String = "bdnetdisk://router/flutternetdisk/native/OCRRectifyActivity"

    // ---- OCRScanRecordActivity ----
    const val ocrScanRecordPath: String = "/fileSystem/native/OCRScanRecordActivity"

    /**
     * Last of the fileSystem and flutternetdisk path pairs. As with the ones above, only the
     * flutternetdisk variant gets a route.
     */
    const val flutterOcrScanRecordPath: String = "/flutternetdisk/native/OCRScanRecordActivity"

    const val flutterOcrScanRecordRoute: String = "bdnetdisk://router/flutternetdisk/native/OCRScanRecordActivity"

    /**
     * Settings routes.
     */
    const val settingsPath: String = "/netdisk/native/SettingsActivity"

    /**
     * Parameterless URI for settingsPath. The child settings page further down has its own path
     * and its own tag-based routes.
     */
    const val settingsRoute: String = "bdnetdisk://router/netdisk/native/SettingsActivity"

    /**
     * Secondary-password unlock route.
     */
    const val secondPwdUnlockPath: String = "/fileSystemModule/native/SecondPwdUnlockActivity"

    /**
     * Uses the fileSystemModule segment, like the select-file dialogs. The route is the path with
     * routerScheme in front and no parameters.
     */
    const val secondPwdUnlockRoute: String = "bdnetdisk://router/fileSystemModule/native/SecondPwdUnlockActivity"

    // SettingChildActivity
    const val settingChildPath: String = "/netdisk/native/SettingChildActivity"

    // bdnetdisk://router + settingChildPath (no params)
    const val settingChildRoute: String = "bdnetdisk://router/netdisk/native/SettingChildActivity"

    // AutoBackupSettingsActivity
    const val autoBackupSettingsPath: String = "/contact/native/AutoBackupSettingsActivity"

    // bdnetdisk://router + autoBackupSettingsPath (no params)
    const val autoBackupSettingsRoute: String = "bdnetdisk://router/contact/native/AutoBackupSettingsActivity"

    // DocumentConvertToolsActivity
    const val documentConvertToolsPath: String = "/documentConversation/native/DocumentConvertToolsActivity"

    // bdnetdisk://router + documentConvertToolsPath?convertType=  (append type value)
    const val documentConvertToolsRoute: String = "bdnetdisk://router/documentConversation/native/DocumentConvertToolsActivity?convertType="

    /**
     * Filesystem service path.
     */
    const val filesystemServicePath: String = "/netdisk/filesystem/service"

    /**
     * Filesystem service path of the cloudfile module.
     */
    const val cloudFileFilesystemServicePath: String = "/cloudfile/filesystem/service"

    /** All-document tools page URI through the cloudfile filesystem service. */
    const val allDocumentToolsRoute: String =
        "bdnetdisk://router/cloudfile/filesystem/service?activity=com.baidu.netdisk.ui.cloudfile.AllDocumentToolsActivity"

    // CommonBackupSettingActivity
    const val commonBackupSettingRoute: String = "bdnetdisk://router/backupalbum/native/CommonBackupSettingActivity"

    /**
     * Path under the backupalbum module. commonBackupSettingRoute above repeats it after the
     * scheme.
     */
    const val commonBackupSettingPath: String = "/backupalbum/native/CommonBackupSettingActivity"

    // DocumentBackupSettingActivity
    const val documentBackupSettingRoute: String = "bdnetdisk://router/netdisk/native/DocumentBackupSettingActivity"

    /**
     * Unlike the common backup setting page above, this one sits under netdisk. The route just
     * above carries the same text after the scheme.
     */
    const val documentBackupSettingPath: String = "/netdisk/native/DocumentBackupSettingActivity"

    // CallLogBackupActivity
    const val callLogBackupRoute: String = "bdnetdisk://router/netdisk/native/CallLogBackupActivity"

    /**
     * Counterpart of callLogBackupRoute. In this block the route comes before the path, which
     * changes nothing because both are plain literals.
     */
    const val callLogBackupPath: String = "/netdisk/native/CallLogBackupActivity"

    // WechatBackupSettingActivity
    const val wechatBackupSettingRoute: String = "bdnetdisk://router/netdisk/native/WechatBackupSettingActivity"

    /**
     * Settings page path beside the wechatBackup pages. It has its own last segment rather than
     * nesting under /wechatBackup, so it does not share their prefix.
     */
    const val wechatBackupSettingPath: String = "/netdisk/native/WechatBackupSettingActivity"

    /**
     * ShareLinkDetailActivity
     */
    const val shareLinkDetailPath: String = "/myshare/native/ShareLinkDetailActivity"

    /**
     * bdnetdisk://router + shareLinkDetailPath (no params)
     */
    const val shareLinkDetailRoute: String = "bdnetdisk://router/myshare/native/ShareLinkDetailActivity"

    /**
     * EnterpriseShareLinkDetailActivity
     */
    const val enterpriseShareLinkDetailPath: String = "/myshare/native/EnterpriseShareLinkDetailActivity"

    // Same value as shareLinkDetailRoute
    const val shareLinkDetailAltRoute: String = "bdnetdisk://router/myshare/native/ShareLinkDetailActivity"

    /**
     * ShareLinkListActivity
     */
    const val shareLinkListPath: String = "/myshare/native/ShareLinkListActivity"

    /**
     * bdnetdisk://router + shareLinkListPath (no params)
     */
    const val shareLinkListRoute: String = "bdnetdisk://router/myshare/native/ShareLinkListActivity"

    // ShareSubDirectoryListActivity
    const val shareSubDirectoryListPath: String = "/netdisk/native/ShareSubDirectoryListActivity"

    /**
     * Plain URI for shareSubDirectoryListPath under netdisk. The share link pages above use the
     * myshare module instead.
     */
    const val shareSubDirectoryListRoute: String = "bdnetdisk://router/netdisk/native/ShareSubDirectoryListActivity"

    // SpeedTestActivity
    const val speedTestPath: String = "/netdisk/native/SpeedTestActivity"

    // bdnetdisk://router + speedTestPath (no params)
    const val speedTestRoute: String = "bdnetdisk://router/netdisk/native/SpeedTestActivity"

    // FlutterBusinessActivity
    const val flutterBusinessPath: String = "/fileSystem/native/FlutterBusinessActivity"

    /**
     * Shares the FlutterBusinessActivity segment with flutterBusinessPath but sits under
     * fluttercore. The route below is built on this path, not on the fileSystem one.
     */
    const val flutterCoreBusinessPath: String = "/fluttercore/native/FlutterBusinessActivity"

    // bdnetdisk://router + flutterCoreBusinessPath (no params)
    const val flutterCoreBusinessRoute: String = "bdnetdisk://router/fluttercore/native/FlutterBusinessActivity"

    // DocumentConvertActivity (conversation module)
    const val conversationDocumentConvertPath: String = "/conversation/native/DocumentConvertActivity"

    // bdnetdisk://router + conversationDocumentConvertPath (no params)
    const val conversationDocumentConvertRoute: String = "bdnetdisk://router/conversation/native/DocumentConvertActivity"

    // EnterpriseHomeActivity
    const val enterpriseHomePath: String = "/enterprise/native/EnterpriseHomeActivity"

    /**
     * Entry URI of the enterprise module. The permission, business card and share user pages later
     * in the object share its /enterprise/native prefix.
     */
    const val enterpriseHomeRoute: String = "bdnetdisk://router/enterprise/native/EnterpriseHomeActivity"

    // SelectNetdiskFileDialogActivity
    const val selectNetdiskFileDialogPath: String = "/fileSystemModule/native/SelectNetdiskFileDialogActivity"

    // bdnetdisk://router + selectNetdiskFileDialogPath (no params)
    const val selectNetdiskFileDialogRoute: String = "bdnetdisk://router/fileSystemModule/native/SelectNetdiskFileDialogActivity"

    // SelectFolderDialogActivity
    const val selectFolderDialogPath: String = "/fileSystemModule/native/SelectFolderDialogActivity"

    // bdnetdisk://router + selectFolderDialogPath (no params)
    const val selectFolderDialogRoute: String = "bdnetdisk://router/fileSystemModule/native/SelectFolderDialogActivity"

    // SelectFileForShareAddDialogActivity
    const val selectFileForShareAddDialogPath: String = "/fileSystemModule/native/SelectFileForShareAddDialogActivity"

    // -------------------------------------------------------------------------
    // RichMediaActivity
    // -------------------------------------------------------------------------

    const val richMediaPath: String = "/netdisk/native/RichMediaActivity"

    // bdnetdisk://router + richMediaPath?url=  (append the url)
    const val richMediaUrlRoute: String = "bdnetdisk://router/netdisk/native/RichMediaActivity?url="

    // RecentFileActivity
    const val recentFileRoute: String = "bdnetdisk://router/netdisk/native/RecentFileActivity"

    /**
     * Path of recentFileRoute above. Stripping the 18-character scheme prefix from that route
     * yields this string.
     */
    const val recentFilePath: String = "/netdisk/native/RecentFileActivity"

    // MyCardPackageActivity
    const val myCardPackagePath: String = "/cardPackage/native/MyCardPackageActivity"

    /**
     * Under the cardPackage module with no query; it is routerScheme followed by
     * myCardPackagePath.
     */
    const val myCardPackageRoute: String = "bdnetdisk://router/cardPackage/native/MyCardPackageActivity"

    /**
     * Samsung cloud migrate page.
     */
    const val samsungCloudMigratePath: String = "/samsungCloudMigrate/native/SamsungCloudMigrateActivity"

    /**
     * Plain URI for samsungCloudMigratePath. The reminder page below shares the same module
     * segment.
     */
    const val samsungCloudMigrateRoute: String = "bdnetdisk://router/samsungCloudMigrate/native/SamsungCloudMigrateActivity"

    /**
     * Separate page in the samsungCloudMigrate module. Its only full URI, just below, adds a
     * fromGuide flag.
     */
    const val samsungCloudMigrateReminderPath: String = "/samsungCloudMigrate/native/SamsungCloudMigrateReminderActivity"

    /**
     * Appends fromGuide=true as fixed text, so this URI always carries that exact value for the
     * key. Any other value needs a string built from the path.
     */
    const val samsungCloudMigrateReminderGuideRoute: String = "bdnetdisk://router/samsungCloudMigrate/native/SamsungCloudMigrateReminderActivity?fromGuide=true"

    /**
     * Home search.
     */
    const val homeSearchPath: String = "/fileSystemModule/native/HomeSearchActivity"

    /**
     * Parameterless URI for homeSearchPath in the fileSystemModule segment.
     */
    const val homeSearchRoute: String = "bdnetdisk://router/fileSystemModule/native/HomeSearchActivity"

    /**
     * Add-hidden-file dialog.
     */
    const val addHiddenFileDialogPath: String = "/fileSystemModule/native/AddHiddenFileDialogActivity"

    /**
     * routerScheme plus addHiddenFileDialogPath. The hidden files manager route earlier is under
     * netdisk, so these two pages differ in module segment.
     */
    const val addHiddenFileDialogRoute: String = "bdnetdisk://router/fileSystemModule/native/AddHiddenFileDialogActivity"

    /**
     * Audio player.
     */
    const val audioPlayerPath: String = "/audioModule/native/AudioPlayerActivity"

    /**
     * Under audioModule, the same module as the doc editor that follows, with no parameters.
     */
    const val audioPlayerRoute: String = "bdnetdisk://router/audioModule/native/AudioPlayerActivity"

    /** Audio doc editor (AudioDocEditActivity). */
    const val audioDocEditPath: String = "/audioModule/native/AudioDocEditActivity"

    /**
     * Full URI for audioDocEditPath; the text after the scheme starts with /audioModule/native
     * like the player route above.
     */
    const val audioDocEditRoute: String = "bdnetdisk://router/audioModule/native/AudioDocEditActivity"

    // FollowListTabActivity
    const val followListTabPath: String = "/netdisk/native/FollowListTabActivity"

    /**
     * Plain URI of followListTabPath. The follow and group pages in this block all live under
     * /netdisk/native.
     */
    const val followListTabRoute: String = "bdnetdisk://router/netdisk/native/FollowListTabActivity"

    // AddFollowActivity
    const val addFollowPath: String = "/netdisk/native/AddFollowActivity"

    const val addFollowRoute: String = "bdnetdisk://router/netdisk/native/AddFollowActivity"

    // CreateSendGroupActivity
    const val createSendGroupPath: String = "/netdisk/native/CreateSendGroupActivity"

    /**
     * Scheme-prefixed createSendGroupPath without parameters; it must change whenever that path
     * does.
     */
    const val createSendGroupRoute: String = "bdnetdisk://router/netdisk/native/CreateSendGroupActivity"

    // GroupSendEditActivity
    const val groupSendEditPath: String = "/netdisk/native/GroupSendEditActivity"

    /**
     * Full URI for groupSendEditPath; like its neighbours it carries no query.
     */
    const val groupSendEditRoute: String = "bdnetdisk://router/netdisk/native/GroupSendEditActivity"

    // GroupAssistantActivity
    const val groupAssistantPath: String = "/netdisk/native/GroupAssistantActivity"

    /**
     * Last of the follow and group pages. The route is groupAssistantPath with the scheme in
     * front.
     */
    const val groupAssistantRoute: String = "bdnetdisk://router/netdisk/native/GroupAssistantActivity"

    // -------------------------------------------------------------------------
    // Enterprise permissions
    // -------------------------------------------------------------------------

    const val memberPermissionsPath: String = "/enterprise/native/MemberPermissionsActivity"

    const val memberPermissionsRoute: String = "bdnetdisk://router/enterprise/native/MemberPermissionsActivity"

    /**
     * Enterprise path for the file permissions doc page; its route is the next constant.
     */
    const val filePermissionsDocPath: String = "/enterprise/native/FilePermissionsDocActivity"

    /**
     * Full URI for filePermissionsDocPath with no parameters.
     */
    const val filePermissionsDocRoute: String = "bdnetdisk://router/enterprise/native/FilePermissionsDocActivity"

    /**
     * The segment here reads FilesPermissionSet, with Files plural, unlike FilePermissionsDoc
     * above. The route below copies this spelling exactly.
     */
    const val filesPermissionSetPath: String = "/enterprise/native/FilesPermissionSetActivity"

    /**
     * routerScheme plus filesPermissionSetPath; removing the first 18 characters gives that path
     * back.
     */
    const val filesPermissionSetRoute: String = "bdnetdisk://router/enterprise/native/FilesPermissionSetActivity"

    /**
     * Path of the add-member permissions page in the enterprise module.
     */
    const val addMemberPermissionsPath: String = "/enterprise/native/AddMemberPermissionsActivity"

    /**
     * Full URI for addMemberPermissionsPath. Like the other three permission routes, it has no
     * query.
     */
    const val addMemberPermissionsRoute: String = "bdnetdisk://router/enterprise/native/AddMemberPermissionsActivity"

    // FileAppealActivity
    const val fileAppealPath: String = "/netdisk/native/FileAppealActivity"

    /**
     * Parameterless URI for fileAppealPath under netdisk.
     */
    const val fileAppealRoute: String = "bdnetdisk://router/netdisk/native/FileAppealActivity"

    // UploadLocalImageEntryActivity
    const val uploadLocalImageEntryPath: String = "/fileSystemModule/native/UploadLocalImageEntryActivity"

    /**
     * Adds category=3 to uploadLocalImageEntryPath. The next constant uses category=1, and these
     * are the only two URIs for this path.
     */
    const val uploadLocalImageEntryCategory3Route: String = "bdnetdisk://router/fileSystemModule/native/UploadLocalImageEntryActivity?category=3"

    /**
     * Same page with category=1. The value is fixed text, so other categories need a string built
     * from uploadLocalImageEntryPath.
     */
    const val uploadLocalImageEntryCategory1Route: String = "bdnetdisk://router/fileSystemModule/native/UploadLocalImageEntryActivity?category=1"

    // -------------------------------------------------------------------------
    // Enterprise business card / poster / share users
    // -------------------------------------------------------------------------

    const val businessCardGuidePath: String = "/enterprise/native/BusinessCardGuideActivity"

    /**
     * Full URI for businessCardGuidePath. The management page below is in the same enterprise
     * module.
     */
    const val businessCardGuideRoute: String = "bdnetdisk://router/enterprise/native/BusinessCardGuideActivity"

    /**
     * Path of the business card management page under /enterprise/native.
     */
    const val businessCardManagementPath: String = "/enterprise/native/BusinessCardManagementActivity"

    /**
     * routerScheme plus businessCardManagementPath, no query.
     */
    const val businessCardManagementRoute: String = "bdnetdisk://router/enterprise/native/BusinessCardManagementActivity"

    /**
     * Path of the enterprise share poster page.
     */
    const val enterpriseSharePosterPath: String = "/enterprise/native/EnterpriseSharePosterActivity"

    /**
     * Full URI for enterpriseSharePosterPath with nothing appended.
     */
    const val enterpriseSharePosterRoute: String = "bdnetdisk://router/enterprise/native/EnterpriseSharePosterActivity"

    /**
     * Path of the share user management page. The add page that follows shares its ShareUser
     * prefix in the final segment.
     */
    const val shareUserManagePath: String = "/enterprise/native/ShareUserManageActivity"

    /**
     * routerScheme plus shareUserManagePath with no parameters.
     */
    const val shareUserManageRoute: String = "bdnetdisk://router/enterprise/native/ShareUserManageActivity"

    /**
     * Path of the share user add page under /enterprise/native.
     */
    const val shareUserAddPath: String = "/enterprise/native/ShareUserAddActivity"

    /**
     * Full URI for shareUserAddPath; this is the last constant of the enterprise block.
     */
    const val shareUserAddRoute: String = "bdnetdisk://router/enterprise/native/ShareUserAddActivity"

    // NetCheckActivity
    const val netCheckPath: String = "/videomodule/native/NetCheckActivity"

    /**
     * Under the videomodule segment, the only route here with that module, and it has no query. It
     * differs from the videoService routes further down.
     */
    const val netCheckRoute: String = "bdnetdisk://router/videomodule/native/NetCheckActivity"

    // MyQrcodeActivity
    const val myQrcodePath: String = "/netdisk/native/MyQrcodeActivity"

    /**
     * Plain URI for myQrcodePath under netdisk.
     */
    const val myQrcodeRoute: String = "bdnetdisk://router/netdisk/native/MyQrcodeActivity"

    /**
     * Native audio playlist page.
     */
    const val playListsPath: String = "/netdisk/native/PlayListsActivity"

    /**
     * Split over two lines only for layout. The value is the single string routerScheme plus
     * playListsPath.
     */
    const val playListsRoute: String =
        "bdnetdisk://router/netdisk/native/PlayListsActivity"

    /**
     * AudioServiceActivity
     */
    const val audioServicePath: String = "/audioService/native/AudioServiceActivity"

    /**
     * Full URI for audioServicePath. The audioService module also hosts the recent and
     * compilations pages below.
     */
    const val audioServiceRoute: String =
        "bdnetdisk://router/audioService/native/AudioServiceActivity"

    /**
     * VideoServiceActivity
     */
    const val videoServicePath: String = "/videoService/native/VideoServiceActivity"

    /**
     * Video counterpart of the audio service route, under the videoService module with the same
     * layout.
     */
    const val videoServiceRoute: String =
        "bdnetdisk://router/videoService/native/VideoServiceActivity"

    /**
     * AudioTimeRecentActivity
     */
    const val audioTimeRecentPath: String = "/audioService/native/AudioTimeRecentActivity"

    /**
     * audioService route for the recent-time page. Its video twin below differs only in module and
     * final segment.
     */
    const val audioTimeRecentRoute: String =
        "bdnetdisk://router/audioService/native/AudioTimeRecentActivity"

    /**
     * VideoTimeRecentActivity
     */
    const val videoTimeRecentPath: String = "/videoService/native/VideoTimeRecentActivity"

    /**
     * routerScheme plus videoTimeRecentPath, no query.
     */
    const val videoTimeRecentRoute: String =
        "bdnetdisk://router/videoService/native/VideoTimeRecentActivity"

    /**
     * AudioCompilationsActivity
     */
    const val audioCompilationsPath: String = "/audioService/native/AudioCompilationsActivity"

    /**
     * Full URI for audioCompilationsPath in the audioService module.
     */
    const val audioCompilationsRoute: String =
        "bdnetdisk://router/audioService/native/AudioCompilationsActivity"

    /**
     * VideoCompilationsActivity
     */
    const val videoCompilationsPath: String = "/videoService/native/VideoCompilationsActivity"

    /**
     * Video counterpart of the compilations route above, under videoService.
     */
    const val videoCompilationsRoute: String =
        "bdnetdisk://router/videoService/native/VideoCompilationsActivity"

    /**
     * LocalImageSelectActivity
     */
    const val localImageSelectPath: String = "/fileSystemModule/native/LocalImageSelectActivity"

    /**
     * routerScheme plus localImageSelectPath in the fileSystemModule segment, with no parameters.
     */
    const val localImageSelectRoute: String =
        "bdnetdisk://router/fileSystemModule/native/LocalImageSelectActivity"

    /**
     * bdnetdisk://router + settingChildPath?tag=10
     */
    const val settingChildTag10Route: String = "bdnetdisk://router/netdisk/native/SettingChildActivity?tag=10"

    // bdnetdisk://router + settingChildPath?tag=6
    const val settingChildTag6Route: String = "bdnetdisk://router/netdisk/native/SettingChildActivity?tag=6"

    /**
     * TransferListTabActivity
     */
    const val transferListTabPath: String = "/transfer/native/TransferListTabActivity"

    /** bdnetdisk://router + transferListTabPath (no params) */
    const val transferListTabDefaultRoute: String = "bdnetdisk://router/transfer/native/TransferListTabActivity"

    // bdnetdisk://router + transferListTabPath?index=0
    const val transferListTabIndex0Route: String = "bdnetdisk://router/transfer/native/TransferListTabActivity?index=0"

    // index=1
    const val transferListTabIndex1Route: String = "bdnetdisk://router/transfer/native/TransferListTabActivity?index=1"

    // index=2
    const val transferListTabIndex2Route: String = "bdnetdisk://router/transfer/native/TransferListTabActivity?index=2"

    /**
     * Home activity
     */
    const val homeActivityPath: String = "/netdisk/native/home/activity"

    /**
     * bdnetdisk://router + homeActivityPath?tabId=...
     */
    const val homeTabDefaultRoute: String = "bdnetdisk://router/netdisk/native/home/activity?tabId=-1"
    /**
     * Same home path as homeTabDefaultRoute, with tabId=8 in place of -1. The tabId values are
     * fixed text, so another tab needs its own string.
     */
    const val homeTab8Route: String = "bdnetdisk://router/netdisk/native/home/activity?tabId=8"
    /**
     * The tabId=9 variant; only the digit after tabId= changes from the route above.
     */
    const val homeTab9Route: String = "bdnetdisk://router/netdisk/native/home/activity?tabId=9"
    /**
     * The tabId=4 variant. homeUploadRoute below keeps tabId=-1 instead and adds action=upload
     * after an &.
     */
    const val homeTab4Route: String = "bdnetdisk://router/netdisk/native/home/activity?tabId=4"

    // bdnetdisk://router + homeActivityPath?tabId=-1&action=upload
    const val homeUploadRoute: String = "bdnetdisk://router/netdisk/native/home/activity?tabId=-1&action=upload"

    // Novel SDK service
    const val novelSdkServicePath: String = "/novelsdk/service"

    // bdnetdisk://router + novelSdkServicePath?url=<encoded novel detail page url>
    const val novelSdkDetailRoute: String = "bdnetdisk://router/novelsdk/service?url=bdnetdisk%3A%2F%2Fnovel%2Fopensubpage%3Ftitle%3D%25E5%25B0%258F%25E8%25AF%25B4%25E8%25AF%25A6%25E6%2583%2585%26url%3Dhttps%253A%252F%252Fbooks.example%252Fboxnovel%252Fdetail%253F%26method%3Dpost%26needParams%3D1%26pagetype%3D1%26args%3Ddata%253D%257B%2522gid%2522%253A%25224305713956%2522%252C%2522fromaction%2522%253A%2522test%2522%257D%26slidable%3D0%26toolbaricons%3D%257B%2522toolids%2522%253A%255B%25223%2522%255D%257D%26bartype%3Dshow_share"

}
