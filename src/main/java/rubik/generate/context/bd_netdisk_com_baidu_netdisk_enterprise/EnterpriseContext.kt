/*
 * Exposes enterprise-space features as static calls that each wrap their arguments in a closure
 * object and hand it to Router.post. Every companion method except touch works this way and
 * returns Unit. Any value comes back only through a callback or a ResultReceiver carried by the
 * closure. The Uris object holds one route string per companion method, each built as URI plus a
 * slash and the method's name. touch and Toucher go the other way: they register an action against
 * URI through Router.touch and let a fallback be attached with miss.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.MutableLiveData

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.prioritydialog.model.PriorityDialogInfo
import com.baidu.netdisk.ui.localfile.selectpath.viewmodel.SpaceInfo
import com.baidu.netdisk.ui.widget.EnabledSlidingPaneLayout
import com.torsavio.kotlin.service.Result
import com.lanbevo.router.Router
import com.lanbevo.router.TouchHolder

import org.json.JSONObject

/**
 * Has no members of its own; callers use the companion functions, the nested Toucher class and the
 * Uris constants, never an instance of this class.
 */
class EnterpriseContext {
    companion object {
        /**
         * Base of every Uris constant and the key Toucher passes to Router.touch; since the Uris
         * constants are const and concatenated from it, changing it changes every route string at
         * compile time.
         */
        const val URI = "bd_netdisk://com.baidu.netdisk.enterprise"

        /**
        * switchEnterpriseSpace 切换空间
        * @param activity
        * @param cid
        * @param fileList
        */
        @JvmStatic
        fun switchEnterpriseSpace(activity: Activity, cid: String, fileList: java.util.ArrayList<CloudFile>?) {
            // fileList is nullable and forwarded as is, so null reaches the closure as null, not
            // as an empty list.
            Router.post(EnterpriseContextCompanionSwitchEnterpriseSpaceClosure(activity, cid, fileList))
        }
        /**
        * switchEnterpriseSpaceNoAnim 切换空间不播动画
        * @param activity
        * @param cid
        */
        @JvmStatic
        fun switchEnterpriseSpaceNoAnim(activity: Activity, cid: String) {
            // Same as switchEnterpriseSpace minus the file list; each call builds a fresh closure
            // holding activity and cid.
            Router.post(EnterpriseContextCompanionSwitchEnterpriseSpaceNoAnimClosure(activity, cid))
        }
        /**
        * notifySwitchAnimStart
        */
        @JvmStatic
        fun notifySwitchAnimStart() {
            // With no arguments, the closure is referenced by name rather than constructed, so
            // every call posts the same instance.
            Router.post(EnterpriseContextCompanionNotifySwitchAnimStartClosure)
        }
        /**
        * resetSwitchAnim
        * @param context
        * @param layout
        */
        @JvmStatic
        fun resetSwitchAnim(context: Context, layout: EnabledSlidingPaneLayout) {
            // The closure keeps references to both context and the layout view.
            Router.post(EnterpriseContextCompanionResetSwitchAnimClosure(context, layout))
        }
        /**
        * checkToShowPrivilegeGuide
        * @param activity
        * @param targetCid 空间cid
        */
        @JvmStatic
        fun checkToShowPrivilegeGuide(activity: FragmentActivity, targetCid: String) {
            // targetCid is non-null by type but may be empty; no format or emptiness check happens
            // here.
            Router.post(EnterpriseContextCompanionCheckToShowPrivilegeGuideClosure(activity, targetCid))
        }
        /**
        * showBottomCertificationInvalidDialog
        * @param activity
        * @param onClick
        */
        @JvmStatic
        fun showBottomCertificationInvalidDialog(activity: Activity, onClick: Function0<Unit>?) {
            // onClick may be null and is forwarded as null; unlike
            // showBottomEnterpriseCertificationInvalidDialog there is no result callback, so the
            // caller learns nothing back from this call.
            Router.post(EnterpriseContextCompanionShowBottomCertificationInvalidDialogClosure(activity, onClick))
        }
        /**
        * showBottomEnterpriseCertificationInvalidDialog
        * @param activity
        * @param onClick
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun showBottomEnterpriseCertificationInvalidDialog(activity: Activity, onClick: Function0<Unit>?, rubikReceiveResult0: Function1<Boolean, Unit>) {
            // rubikReceiveResult0 goes over without a cast, so the closure's constructor must
            // accept Function1<Boolean, Unit> as declared; it is the only way the Boolean comes
            // back.
            Router.post(EnterpriseContextCompanionShowBottomEnterpriseCertificationInvalidDialogClosure(activity, onClick, rubikReceiveResult0))
        }
        /**
        * getPersonalCardName
        * @param resultRubikParameter
        */
        @JvmStatic
        fun getPersonalCardName(resultRubikParameter: ResultReceiver) {
            // The answer returns through the ResultReceiver, so the caller reads it in
            // onReceiveResult; the result code and Bundle keys are set by whoever runs the
            // closure.
            Router.post(EnterpriseContextCompanionGetPersonalCardNameClosure(resultRubikParameter))
        }
        /**
        * getAllEnterpriseInfo
        * 获取所有空间信息
        * @param activity
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun getAllEnterpriseInfo(activity: FragmentActivity, rubikReceiveResult0: Function1<MutableLiveData<List<JSONObject>>, Unit>) {
            // The result reaches the caller only by rubikReceiveResult0, wrapped in the type MutableLiveData
            // around a list of JSONObject.
            Router.post(EnterpriseContextCompanionGetAllEnterpriseInfoClosure(activity, rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * trySaveToEnterpriseSpace
        * @param activity
        * @param owner
        * @param targetCid
        * @param saveImpl
        */
        @JvmStatic
        fun trySaveToEnterpriseSpace(activity: Activity, owner: LifecycleOwner, targetCid: String, saveImpl: Function0<Unit>) {
            // Nothing in this method calls saveImpl; whether and when it runs is up to the posted
            // closure.
            Router.post(EnterpriseContextCompanionTrySaveToEnterpriseSpaceClosure(activity, owner, targetCid, saveImpl))
        }
        /**
        * startFolderDialogActivity
        * @param owner
        * @param targetCid
        * @param filterCidUk
        * @param startFolderImpl
        */
        @JvmStatic
        fun startFolderDialogActivity(owner: LifecycleOwner, targetCid: String, filterCidUk: String, startFolderImpl: Function2<Boolean, String, Unit>) {
            // The Boolean and String that startFolderImpl receives are supplied by whoever runs
            // the closure; targetCid and filterCidUk are forwarded untouched.
            Router.post(EnterpriseContextCompanionStartFolderDialogActivityClosure(owner, targetCid, filterCidUk, startFolderImpl))
        }
        /**
        * initEnterpriseProductEntry1
        * @param context
        * @param owner
        * @param showImpl
        */
        @JvmStatic
        fun initEnterpriseProductEntry1(context: Context, owner: LifecycleOwner, showImpl: Function2<String, String, Unit>) {
            // The 1 and 2 variants differ in the callback shape: here showImpl takes two Strings,
            // in initEnterpriseProductEntry2 a single String.
            Router.post(EnterpriseContextCompanionInitEnterpriseProductEntry1Closure(context, owner, showImpl))
        }
        /**
        * initEnterpriseProductEntry2
        * @param context
        * @param owner
        * @param showImpl
        */
        @JvmStatic
        fun initEnterpriseProductEntry2(context: Context, owner: LifecycleOwner, showImpl: Function1<String, Unit>) {
            // Same arguments as initEnterpriseProductEntry1 apart from showImpl, which here
            // receives one String.
            Router.post(EnterpriseContextCompanionInitEnterpriseProductEntry2Closure(context, owner, showImpl))
        }
        /**
        * fetchAllSpacesByViewModel
        * @param context
        * @param storeOwner
        * @param owner
        */
        @JvmStatic
        fun fetchAllSpacesByViewModel(context: Context, storeOwner: ViewModelStoreOwner, owner: LifecycleOwner) {
            // ViewModelStoreOwner and LifecycleOwner are separate parameters, so a caller may pass
            // one object for both or two different owners; there is no callback and no result.
            Router.post(EnterpriseContextCompanionFetchAllSpacesByViewModelClosure(context, storeOwner, owner))
        }
        /**
        * getSpaceInfos
        * @param owner
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun getSpaceInfos(owner: ViewModelStoreOwner, rubikReceiveResult0: (LiveData<List<SpaceInfo>>) -> Unit) {
            // The cast widens the callback's parameter to a nullable LiveData; function type
            // arguments are erased at runtime, so this cast cannot fail on this line.
            Router.post(EnterpriseContextCompanionGetSpaceInfosClosure(owner, rubikReceiveResult0 as (LiveData<List<SpaceInfo>>?) -> Unit))
        }
        /**
        * getEnterpriseExpirationReminderDays
        * @param owner
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun getEnterpriseExpirationReminderDays(owner: ViewModelStoreOwner, rubikReceiveResult0: (LiveData<Pair<Long,Long>>) -> Unit) {
            // owner is the ViewModelStoreOwner handed to the closure; the callback is the only
            // channel through which the reminder data returns.
            Router.post(EnterpriseContextCompanionGetEnterpriseExpirationReminderDaysClosure(owner, rubikReceiveResult0 as (LiveData<Int>?) -> Unit))
        }
        /**
        * refreshCurSpace
        * @param activity
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun refreshCurSpace(activity: FragmentActivity, rubikReceiveResult0: (LiveData<Result<Unit>>) -> Unit) {
            // Result here is the imported com.torsavio.kotlin.service.Result, not kotlin.Result,
            // because the explicit import takes precedence; the cast to (Any?) -> Unit is
            // unchecked, so it cannot throw here.
            Router.post(EnterpriseContextCompanionRefreshCurSpaceClosure(activity, rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * trialCombo
        * @param activity
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun trialCombo(activity: FragmentActivity, rubikReceiveResult0: (LiveData<Boolean>) -> Unit) {
            // Passed without a cast, so the closure's constructor must accept (LiveData<Boolean>)
            // -> Unit exactly; changing this callback's type means changing the closure to match.
            Router.post(EnterpriseContextCompanionTrialComboClosure(activity, rubikReceiveResult0))
        }
        /**
        * startContactsFollowActivity
        * @param activity
        * @param type
        * @param callback
        */
        @JvmStatic
        fun startContactsFollowActivity(activity: Activity, type: Int, callback: Function1<String, Unit>) {
            // type is an Int forwarded with no range check; callback receives a String from
            // whoever runs the closure.
            Router.post(EnterpriseContextCompanionStartContactsFollowActivityClosure(activity, type, callback))
        }
        /**
        * fetchAllSpacesWithOutObserve
        * @param context
        * @param storeOwner
        * @param owner
        */
        @JvmStatic
        fun fetchAllSpacesWithOutObserve(context: Context, storeOwner: ViewModelStoreOwner, owner: LifecycleOwner) {
            // Same parameters as fetchAllSpacesByViewModel; what separates the two lies in their
            // closures, which are different classes.
            Router.post(EnterpriseContextCompanionFetchAllSpacesWithOutObserveClosure(context, storeOwner, owner))
        }
        /**
        * getEnterpriseHomeActivityIntent
        * @param activity
        * @param cid
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun getEnterpriseHomeActivityIntent(activity: Activity, cid: String, rubikReceiveResult0: (Intent?) -> Unit) {
            // The Intent passed to the callback is nullable, so callers must handle null; the
            // lambda goes over uncast.
            Router.post(EnterpriseContextCompanionGetEnterpriseHomeActivityIntentClosure(activity, cid, rubikReceiveResult0))
        }
        /**
        * getSpaceTempList
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun getSpaceTempList(rubikReceiveResult0: (List<SpaceInfo>) -> Unit) {
            // This class keeps no list itself; whatever setSpaceTempList hands over can be read
            // back only through this callback.
            Router.post(EnterpriseContextCompanionGetSpaceTempListClosure(rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * setSpaceTempList
        * @param spaceInfos
        */
        @JvmStatic
        fun setSpaceTempList(spaceInfos: List<SpaceInfo>?) {
            // null is forwarded as null, which is distinct from an empty list.
            Router.post(EnterpriseContextCompanionSetSpaceTempListClosure(spaceInfos))
        }
        /**
        * isEnterpriseHomeActivity
        * @param activity
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun isEnterpriseHomeActivity(activity: Activity, rubikReceiveResult0: (Boolean?) -> Unit) {
            // The callback takes Boolean?, so null is a possible answer alongside true and false;
            // callers should decide explicitly how to treat it.
            Router.post(EnterpriseContextCompanionIsEnterpriseHomeActivityClosure(activity, rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * 展示企业空间产品能力介绍引导
        */
        @JvmStatic
        fun showEnterpriseIntroduceBuyGuide(activity: FragmentActivity) {
            // Only the activity is forwarded; with no callback, the caller cannot tell whether the
            // guide was shown.
            Router.post(EnterpriseContextCompanionShowEnterpriseIntroduceBuyGuideClosure(activity))
        }
        /**
        * showEnterpriseGuidePop
        * @param activity
        */
        @JvmStatic
        fun showEnterpriseGuidePop(activity: Activity) {
            // Takes a plain Activity, unlike the guide methods that require FragmentActivity, so
            // it accepts activities that are not FragmentActivity subclasses.
            Router.post(EnterpriseContextCompanionShowEnterpriseGuidePopClosure(activity))
        }

        /**
        * 企业空间证书过期
        */
        @JvmStatic
        fun showEnterpriseCertificationInvalidGuide(activity: FragmentActivity, dialogInfo: PriorityDialogInfo) {
            // This method and showOfficialPackageGuide are the two here that take a
            // PriorityDialogInfo; it is forwarded together with the activity.
            Router.post(EnterpriseContextCompanionShowEnterpriseCertificationInvalidGuideClosure(activity, dialogInfo))
        }
        /**
        * showOfficialPackageGuide
        */
        @JvmStatic
        fun showOfficialPackageGuide(activity: FragmentActivity, dialogInfo: PriorityDialogInfo) {
            // Same signature as showEnterpriseCertificationInvalidGuide; only the posted closure
            // differs.
            Router.post(EnterpriseContextCompanionShowOfficialPackageGuideClosure(activity, dialogInfo))
        }
        /**
        * startEnterpriseSharePosterActivity
        * @param activity
        * @param bundle
        */
        @JvmStatic
        fun startEnterpriseSharePosterActivity(activity: Activity, bundle: Bundle) {
            // No key is read or added here, so the caller decides the entire content of the
            // Bundle.
            Router.post(EnterpriseContextCompanionStartEnterpriseSharePosterActivityClosure(activity, bundle))
        }
        /**
        * 企业空间通用引导弹窗
        */
        @JvmStatic
        fun showEnterpriseCommonGuide(activity: FragmentActivity) {
            // Takes only a FragmentActivity, like showEnterpriseKeepInfoGuide and
            // showEnterpriseIntroduceBuyGuide, and reports nothing back.
            Router.post(EnterpriseContextCompanionShowEnterpriseCommonGuideClosure(activity))
        }
        /**
        * 企业空间保密引导弹窗
        */
        @JvmStatic
        fun showEnterpriseKeepInfoGuide(activity: FragmentActivity) {
            // With no callback and no return value, the caller learns nothing about whether the
            // dialog appeared.
            Router.post(EnterpriseContextCompanionShowEnterpriseKeepInfoGuideClosure(activity))
        }
        /**
        * getEnterpriseFilePermissionsCode 获取企业空间文件夹权限集code
        * @param pathRubikParameter
        * @param isFormNet
        * @param resultReceiver
        */
        @JvmStatic
        fun getEnterpriseFilePermissionsCode(pathRubikParameter: String, isFormNet: Boolean, resultReceiver: ResultReceiver) {
            // isFormNet is forwarded unchanged and the answer returns through resultReceiver;
            // pathRubikParameter is non-null by type but is not checked for emptiness.
            Router.post(EnterpriseContextCompanionGetEnterpriseFilePermissionsCodeClosure(pathRubikParameter, isFormNet, resultReceiver))
        }
        /**
        * permissionOperationVideoScreenShoot 获取视频截图权限点集合
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun permissionOperationVideoScreenShoot(rubikReceiveResult0: (Int) -> Unit) {
            // The six permissionOperation and permissionType methods share one shape: no input, an
            // Int delivered to the callback, and the same unchecked cast to (Any?) -> Unit.
            Router.post(EnterpriseContextCompanionPermissionOperationVideoScreenShootClosure(rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * permissionOperationShare 获取分享权限点集合
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun permissionOperationShare(rubikReceiveResult0: (Int) -> Unit) {
            // The Int reaches the caller only through the callback, so code that needs it must
            // continue inside the lambda rather than after this call returns.
            Router.post(EnterpriseContextCompanionPermissionOperationShareClosure(rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * permissionOperationDelete 获取删除权限点集合
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun permissionOperationDelete(rubikReceiveResult0: (Int) -> Unit) {
            // Same pattern as permissionOperationShare; only the closure class differs.
            Router.post(EnterpriseContextCompanionPermissionOperationDeleteClosure(rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * permissionOperationDownload 获取下载权限点集合
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun permissionOperationDownload(rubikReceiveResult0: (Int) -> Unit) {
            // Which Int is delivered is decided entirely by the closure; this method passes
            // nothing but the callback.
            Router.post(EnterpriseContextCompanionPermissionOperationDownloadClosure(rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * permissionTypePreviewVideo 获取预览视频权限集集合
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun permissionTypePreviewVideo(rubikReceiveResult0: (Int) -> Unit) {
            // Named as a type rather than an operation, but built the same way: the callback
            // receives one Int.
            Router.post(EnterpriseContextCompanionPermissionTypePreviewVideoClosure(rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * permissionTypePreviewImage  获取预览图片权限点集合
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun permissionTypePreviewImage(rubikReceiveResult0: (Int) -> Unit) {
            // Same shape as permissionTypePreviewVideo, with the callback cast the same way.
            Router.post(EnterpriseContextCompanionPermissionTypePreviewImageClosure(rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * isOperationNotAvailable 给定权限操作权限码和操作文件，判断是否可以进行权限操作
        * @param operation  权限操作码
        * @param previewType 预览的文件类型
        * @param file 待操作的文件
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun isOperationNotAvailable(operation: Int, previewType: Int, file: CloudFile, rubikReceiveResult0: (Boolean) -> Unit) {
            // operation and previewType are forwarded with no range check and file is non-null by
            // type; the Boolean comes back only through the cast callback.
            Router.post(EnterpriseContextCompanionIsOperationNotAvailableClosure(operation, previewType, file, rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * openPermissionsSetFromBottomBar
        * @param context
        * @param ownerUk
        * @param filePath
        * @param fsid
        */
        @JvmStatic
        fun openPermissionsSetFromBottomBar(context: Context, ownerUk: Long, filePath: String, fsid: Long) {
            // ownerUk, filePath and fsid are forwarded as given; with no callback, the caller gets
            // no result.
            Router.post(EnterpriseContextCompanionOpenPermissionsSetFromBottomBarClosure(context, ownerUk, filePath, fsid))
        }
        /**
        * fileSharePermissionsCheck
        * @param code
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun fileSharePermissionsCheck(code: Int, rubikReceiveResult0: (Boolean) -> Unit) {
            // The five file…PermissionsCheck methods each take an Int code and return a Boolean
            // through the callback; this one, fileOpenWay and fileEditOnline cast the callback to
            // (Any?) -> Unit, while fileDown and fileDelete pass it as typed.
            Router.post(EnterpriseContextCompanionFileSharePermissionsCheckClosure(code, rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * fileDownPermissionsCheck
        * @param code
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun fileDownPermissionsCheck(code: Int, rubikReceiveResult0: (Boolean) -> Unit) {
            // Passed without a cast, so this closure's constructor must take (Boolean) -> Unit as
            // declared.
            Router.post(EnterpriseContextCompanionFileDownPermissionsCheckClosure(code, rubikReceiveResult0))
        }
        /**
        * fileDeletePermissionsCheck
        * @param code
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun fileDeletePermissionsCheck(code: Int, rubikReceiveResult0: (Boolean) -> Unit) {
            // As in fileDownPermissionsCheck, the callback goes over uncast; changing its type
            // here means changing the closure's parameter as well.
            Router.post(EnterpriseContextCompanionFileDeletePermissionsCheckClosure(code, rubikReceiveResult0))
        }
        /**
        * fileOpenWayPermissionsCheck
        * @param code
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun fileOpenWayPermissionsCheck(code: Int, rubikReceiveResult0: (Boolean) -> Unit) {
            // code is forwarded as is; whether a given code passes is decided in the closure, not
            // here.
            Router.post(EnterpriseContextCompanionFileOpenWayPermissionsCheckClosure(code, rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * fileEditOnlinePermissionsCheck
        * @param code
        * @param rubikReceiveResult0 携带返回值的函数
        */
        @JvmStatic
        fun fileEditOnlinePermissionsCheck(code: Int, rubikReceiveResult0: (Boolean) -> Unit) {
            // The callback is cast the same way as in fileSharePermissionsCheck; the Boolean still
            // arrives only through it.
            Router.post(EnterpriseContextCompanionFileEditOnlinePermissionsCheckClosure(code, rubikReceiveResult0 as (Any?) -> Unit))
        }
        /**
        * startFilesPermissionsSetActivity
        * @param context
        * @param files
        */
        @JvmStatic
        fun startFilesPermissionsSetActivity(context: Context, files: ArrayList<CloudFile>) {
            // files is typed as Kotlin's ArrayList, which maps to java.util.ArrayList, the type
            // switchEnterpriseSpace spells out in full; here it must be non-null.
            Router.post(EnterpriseContextCompanionStartFilesPermissionsSetActivityClosure(context, files))
        }
        /**
         * Only builds a Toucher. Nothing is posted here, unlike the other companion methods, and
         * any failure from Router.touch reaches the caller.
         */
        @JvmStatic
        @Throws(Throwable::class)
        fun touch(action: () -> Unit): Toucher {
            // Each call builds a new Toucher and so calls Router.touch with URI once more; the
            // returned object is the caller's only handle for attaching a fallback through miss.
            return Toucher(action)
        }
    }
    /**
     * Pairs an action registered against URI with a fallback passed to miss. The constructor calls
     * Router.touch, so building a Toucher can throw; callers of touch must be ready for any
     * Throwable, not only checked exceptions.
     */
    class Toucher @Throws(Throwable::class) constructor(action: () -> Unit) {
        /**
         * Captured once at construction and never reassigned, so every miss call on this Toucher
         * goes to the same holder.
         */
        private val holder: TouchHolder = Router.touch(URI, action)
        @Throws(Throwable::class)
        fun miss(action: () -> Unit) {
            holder.miss(action)
        }
    }
    /**
     * Each constant is URI plus a slash and the exact name of the matching companion method,
     * folded at compile time because it is const; for example, SWITCH_ENTERPRISE_SPACE is URI
     * followed by /switchEnterpriseSpace.
     */
    object Uris {
        /**
        * 切换空间
        */
        const val SWITCH_ENTERPRISE_SPACE = URI + "/switchEnterpriseSpace"
        /**
        * 切换空间不播动画
        */
        const val SWITCH_ENTERPRISE_SPACE_NO_ANIM = URI + "/switchEnterpriseSpaceNoAnim"
        /**
         * Route of notifySwitchAnimStart, the only companion method here that posts a closure
         * without constructing one per call.
         */
        const val NOTIFY_SWITCH_ANIM_START = URI + "/notifySwitchAnimStart"
        /**
         * Route of resetSwitchAnim; nothing ties this string to the method except the text, so
         * renaming one without the other leaves them out of step.
         */
        const val RESET_SWITCH_ANIM = URI + "/resetSwitchAnim"
        /**
        * checkToShowPrivilegeGuide
        */
        const val CHECK_TO_SHOW_PRIVILEGE_GUIDE = URI + "/checkToShowPrivilegeGuide"
        /**
        * showBottomCertificationInvalidDialog
        */
        const val SHOW_BOTTOM_CERTIFICATION_INVALID_DIALOG = URI + "/showBottomCertificationInvalidDialog"
        /**
        * showBottomEnterpriseCertificationInvalidDialog
        */
        const val SHOW_BOTTOM_ENTERPRISE_CERTIFICATION_INVALID_DIALOG = URI + "/showBottomEnterpriseCertificationInvalidDialog"
        /**
        * getPersonalCardName
        */
        const val GET_PERSONAL_CARD_NAME = URI + "/getPersonalCardName"
        /**
        * getAllEnterpriseInfo
        */
        const val GET_ALL_ENTERPRISE_INFO = URI + "/getAllEnterpriseInfo"
        /**
        * trySaveToEnterpriseSpace
        */
        const val TRY_SAVE_TO_ENTERPRISE_SPACE = URI + "/trySaveToEnterpriseSpace"
        /**
        * startFolderDialogActivity
        */
        const val START_FOLDER_DIALOG_ACTIVITY = URI + "/startFolderDialogActivity"
        /**
        * initEnterpriseProductEntry1
        */
        const val INIT_ENTERPRISE_PRODUCT_ENTRY1 = URI + "/initEnterpriseProductEntry1"
        /**
        * initEnterpriseProductEntry2
        */
        const val INIT_ENTERPRISE_PRODUCT_ENTRY2 = URI + "/initEnterpriseProductEntry2"
        /**
        * fetchAllSpacesByViewModel
        */
        const val FETCH_ALL_SPACES_BY_VIEW_MODEL = URI + "/fetchAllSpacesByViewModel"
        /**
        * getSpaceInfos
        */
        const val GET_SPACE_INFOS = URI + "/getSpaceInfos"
        /**
        * getEnterpriseExpirationReminderDays
        */
        const val GET_ENTERPRISE_EXPIRATION_REMINDER_DAYS = URI + "/getEnterpriseExpirationReminderDays"
        /**
        * refreshCurSpace
        */
        const val REFRESH_CUR_SPACE = URI + "/refreshCurSpace"
        /**
        * trialCombo
        */
        const val TRIAL_COMBO = URI + "/trialCombo"
        /**
        * startContactsFollowActivity
        */
        const val START_CONTACTS_FOLLOW_ACTIVITY = URI + "/startContactsFollowActivity"
        /**
        * fetchAllSpacesWithOutObserve
        */
        const val FETCH_ALL_SPACES_WITH_OUT_OBSERVE = URI + "/fetchAllSpacesWithOutObserve"
        /**
        * getEnterpriseHomeActivityIntent
        */
        const val GET_ENTERPRISE_HOME_ACTIVITY_INTENT = URI + "/getEnterpriseHomeActivityIntent"
        /**
        * getSpaceTempList
        */
        const val GET_SPACE_TEMP_LIST = URI + "/getSpaceTempList"
        /**
        * setSpaceTempList
        */
        const val SET_SPACE_TEMP_LIST = URI + "/setSpaceTempList"
        /**
        * isEnterpriseHomeActivity
        */
        const val IS_ENTERPRISE_HOME_ACTIVITY = URI + "/isEnterpriseHomeActivity"
        /**
        * 展示企业空间产品能力介绍引导
        */
        const val SHOW_ENTERPRISE_INTRODUCE_BUY_GUIDE = URI + "/showEnterpriseIntroduceBuyGuide"
        /**
        * showEnterpriseGuidePop
        */
        const val SHOW_ENTERPRISE_GUIDE_POP = URI + "/showEnterpriseGuidePop"
        /**
        * 企业空间证书过期
        */
        const val SHOW_ENTERPRISE_CERTIFICATION_INVALID_GUIDE = URI + "/showEnterpriseCertificationInvalidGuide"
        /**
        * showOfficialPackageGuide
        */
        const val SHOW_OFFICIAL_PACKAGE_GUIDE = URI + "/showOfficialPackageGuide"
        /**
        * startEnterpriseSharePosterActivity
        */
        const val START_ENTERPRISE_SHARE_POSTER_ACTIVITY = URI + "/startEnterpriseSharePosterActivity"
        /**
        * 企业空间通用引导弹窗
        */
        const val SHOW_ENTERPRISE_COMMON_GUIDE = URI + "/showEnterpriseCommonGuide"
        /**
        * 企业空间保密引导弹窗
        */
        const val SHOW_ENTERPRISE_KEEP_INFO_GUIDE = URI + "/showEnterpriseKeepInfoGuide"
        /**
        * getEnterpriseFilePermissionsCode 获取企业空间文件夹权限集code
        */
        const val GET_ENTERPRISE_FILE_PERMISSIONS_CODE = URI + "/getEnterpriseFilePermissionsCode"
        /**
        * permissionOperationVideoScreenShoot 获取视频截图权限点集合
        */
        const val PERMISSION_OPERATION_VIDEO_SCREEN_SHOOT = URI + "/permissionOperationVideoScreenShoot"
        /**
        * permissionOperationShare 获取分享权限点集合
        */
        const val PERMISSION_OPERATION_SHARE = URI + "/permissionOperationShare"
        /**
        * permissionOperationDelete 获取删除权限点集合
        */
        const val PERMISSION_OPERATION_DELETE = URI + "/permissionOperationDelete"
        /**
        * permissionOperationDownload 获取下载权限点集合
        */
        const val PERMISSION_OPERATION_DOWNLOAD = URI + "/permissionOperationDownload"
        /**
        * permissionTypePreviewVideo 获取预览视频权限集集合
        */
        const val PERMISSION_TYPE_PREVIEW_VIDEO = URI + "/permissionTypePreviewVideo"
        /**
        * permissionTypePreviewImage  获取预览图片权限点集合
        */
        const val PERMISSION_TYPE_PREVIEW_IMAGE = URI + "/permissionTypePreviewImage"
        /**
        * isOperationNotAvailable 给定权限操作权限码和操作文件，判断是否可以进行权限操作
        */
        const val IS_OPERATION_NOT_AVAILABLE = URI + "/isOperationNotAvailable"
        /**
        * openPermissionsSetFromBottomBar
        */
        const val OPEN_PERMISSIONS_SET_FROM_BOTTOM_BAR = URI + "/openPermissionsSetFromBottomBar"
        /**
        * fileSharePermissionsCheck
        */
        const val FILE_SHARE_PERMISSIONS_CHECK = URI + "/fileSharePermissionsCheck"
        /**
        * fileDownPermissionsCheck
        */
        const val FILE_DOWN_PERMISSIONS_CHECK = URI + "/fileDownPermissionsCheck"
        /**
        * fileDeletePermissionsCheck
        */
        const val FILE_DELETE_PERMISSIONS_CHECK = URI + "/fileDeletePermissionsCheck"
        /**
        * fileOpenWayPermissionsCheck
        */
        const val FILE_OPEN_WAY_PERMISSIONS_CHECK = URI + "/fileOpenWayPermissionsCheck"
        /**
        * fileEditOnlinePermissionsCheck
        */
        const val FILE_EDIT_ONLINE_PERMISSIONS_CHECK = URI + "/fileEditOnlinePermissionsCheck"
        /**
        * startFilesPermissionsSetActivity
        */
        const val START_FILES_PERMISSIONS_SET_ACTIVITY = URI + "/startFilesPermissionsSetActivity"
    }
}
