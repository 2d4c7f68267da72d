/*
 * Runs the second-password (safe box) steps of a file list as a set of inner use cases, each of
 * which returns true from execute when it claims a call. The use cases share this feature's
 * captured activity, presenter and check helper. InitPresenterUseCase has to run before the
 * face-ID and open-safe-box steps do anything, because those steps call through the nullable
 * presenter. The activity-result use cases read the request code, result code and Intent from
 * params. The bind-phone path can start the set-password screen with request code 1000, and
 * SetPasswordResultUseCase handles that result. PageHeadView is the view handed to the presenter,
 * and it reads the activity back from this feature.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.app.Activity
import android.content.Intent
import android.view.View
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.secondpwd.IRefreshSecondPwdInfoListener
import com.baidu.netdisk.secondpwd.SecondPwdCheckHelper
import com.baidu.netdisk.secondpwd.SecondPwdPresenter
import com.baidu.netdisk.secondpwd.SecondPwdUnlockActivity
import com.baidu.netdisk.secondpwd.SetSecondPwdActivity
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType

/**
 * 文件列表二级密码功能。
 * 持有二级密码相关的 UseCase，负责初始化 Presenter、打开保险箱以及处理相关页面的返回结果。
 */
class FileListSecondPwdFeature : FileListLifecycleUseCase<FileListViewModel<Any>>() {

    /**
     * Set from the view model by the first use case that runs while this is null, and it is not
     * replaced after that; until then PageHeadView has no activity and openSafeBox returns early.
     */
    private var activity: Activity? = null

    /**
     * Null until InitPresenterUseCase runs; later calls use ?. so they are skipped instead of
     * failing.
     */
    private var secondPwdPresenter: SecondPwdPresenter? = null

    /**
     * When true, OpenSafeBoxUseCase returns false before it captures the activity or touches the
     * presenter.
     */
    private var safeBoxBlocked: Boolean = false

    /**
     * Built once from the application context; both refresh callbacks read isEmailBound and
     * hasBoundContact from this same instance after refreshInfo finishes.
     */
    private val secondPwdCheckHelper = SecondPwdCheckHelper(BaseApplication.mContext)

    private val verifyTimeoutMillis: Long = 3000L

    // ---- UseCase ----

    val initPresenterUseCase = InitPresenterUseCase()

    val faceIdVerifyUseCase = FaceIdVerifyUseCase()

    val bindPhoneUseCase = BindPhoneResultUseCase()

    val setPasswordUseCase = SetPasswordResultUseCase()

    val openSafeBoxUseCase = OpenSafeBoxUseCase()

    val noOpUseCase = NoOpUseCase()

    private val headView = PageHeadView()

    // ---- 二级密码 UseCase ----

    inner class InitPresenterUseCase : FileListUseCase<FileListViewModel<Any>>() {
        // Each call builds a new presenter around the shared headView and replaces any earlier
        // one; it always returns true.
        override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
            if (activity == null) activity = viewModel.activity
            secondPwdPresenter = SecondPwdPresenter(headView)
            return true
        }
    }

    inner class FaceIdVerifyUseCase : FileListUseCase<FileListViewModel<Any>>() {
        override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
            if (activity == null) activity = viewModel.activity
            // A missing or mistyped param ends the use case with false.
            val requestCode = params["activity_request_code"] as? Int ?: return false
            val resultCode = params["activity_result_code"] as? Int ?: return false
            val data = params["activity_result_data"] as? Intent ?: return false
            // 仅处理请求码 9 且结果为 RESULT_OK 的返回
            if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
                // A default of -1 marks an absent type; an absent cardPackageFrom is passed on as
                // -1.
                val type = data.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", -1)
                val cardPackageFrom = data.getIntExtra("cardPackageFrom", -1)
                // Type 1 with the verify-ok flag opens the safe box directly; any other present
                // type goes to the presenter, so type 2 without the extras calls
                // startFaceIdVerify(2, -1).
                if (1 == type && data.getBooleanExtra("action_second_pwd_verify_ok", false)) {
                    headView.openSafeBox()
                    return true
                }
                if (type != -1) {
                    secondPwdPresenter?.startFaceIdVerify(type, cardPackageFrom)
                }
            }
            // Returns true for every result with complete params, including request codes other
            // than 9 and non-OK results.
            return true
        }
    }

    inner class BindPhoneResultUseCase : FileListUseCase<FileListViewModel<Any>>() {
        override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
            if (activity == null) activity = viewModel.activity
            val requestCode = params["activity_request_code"] as? Int ?: return false
            val resultCode = params["activity_result_code"] as? Int ?: return false
            val data = params["activity_result_data"] as? Intent ?: return false
            // Only the bind-phone request code is claimed; any other code returns false. After
            // this check, non-OK or unsuccessful results still return true with no action.
            if (requestCode != ConstantApiFacade.getBindPhoneActivity2StartBindActivityRequestCode()) {
                return false
            }
            if (Activity.RESULT_OK != resultCode) return true
            val success = data.getBooleanExtra(ConstantApiFacade.getBindPhoneActivity2ExtraBindSuccess(), false)
            if (!success) return true
            // The type defaults to 0 here, unlike the -1 used by the face-ID step.
            val type = data.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0)
            secondPwdCheckHelper.refreshInfo(viewModel.activity, BindPhoneSecondPwdType(type),
                object : IRefreshSecondPwdInfoListener {
                    override fun onSecondPwdInfoRefreshed(fromType: Int) {
                        // A bound email takes precedence and opens the unlock screen; otherwise a
                        // bound contact starts set-password with request code 1000; with neither,
                        // nothing happens.
                        if (secondPwdCheckHelper.isEmailBound) {
                            SecondPwdUnlockActivity.startActivity(viewModel.activity, fromType)
                        } else if (secondPwdCheckHelper.hasBoundContact()) {
                            SetSecondPwdActivity.startSetPasswdSafeBoxActivity(
                                viewModel.activity, fromType, 1000)
                        }
                    }
                })
            return true
        }
    }

    inner class SetPasswordResultUseCase : FileListUseCase<FileListViewModel<Any>>() {
        override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
            if (activity == null) activity = viewModel.activity
            val requestCode = params["activity_request_code"] as? Int ?: return false
            val resultCode = params["activity_result_code"] as? Int ?: return false
            val data = params["activity_result_data"] as? Intent ?: return false
            // 1000 matches the request code used when the bind-phone callback starts the
            // set-password screen.
            if (requestCode != 1000) {
                return false
            }
            if (Activity.RESULT_OK != resultCode) return true
            val setPasswordSuccess = data.getBooleanExtra("extra_set_password_success", false)
            if (!setPasswordSuccess) return true
            val type = data.getIntExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 0)
            secondPwdCheckHelper.refreshInfo(viewModel.activity, SetPasswordSecondPwdType(type),
                object : IRefreshSecondPwdInfoListener {
                    override fun onSecondPwdInfoRefreshed(fromType: Int) {
                        // Acts only when an email is bound: fromType 1 opens the safe box,
                        // fromType 2 opens the card package route, and other values do nothing.
                        if (secondPwdCheckHelper.isEmailBound) {
                            if (fromType == 1) {
                                headView.openSafeBox()
                            } else if (fromType == 2) {
                                Router.open("bdnetdisk://router/cardPackage/native/MyCardPackageActivity")
                            }
                        }
                    }
                })
            return true
        }
    }

    inner class OpenSafeBoxUseCase : FileListUseCase<FileListViewModel<Any>>() {
        override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
            if (safeBoxBlocked) return false
            if (activity == null) activity = viewModel.activity
            // If the presenter is still null this does nothing, yet it still returns true.
            secondPwdPresenter?.startSafeBox()
            return true
        }
    }

    // ---- 其他 UseCase ----

    inner class NoOpUseCase : FileListUseCase<FileListViewModel<Any>>() {
        /**
         * Reports every call as handled without reading the view model or params.
         */
        override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
            return true
        }
    }

    // ---- 类型定义 ----

    inner class PageHeadView : ISecondPwdHeadView {

        /**
         * Reads the outer feature's field, so it reflects whichever activity the use cases
         * captured.
         */
        override fun getActivity(): Activity? = this@FileListSecondPwdFeature.activity

        /**
         * This head view reports no safe box or card package entry, and the add and remove calls
         * discard the views.
         */
        override fun isShowSafeBox(): Boolean = false

        override fun isShowCardPackage(): Boolean = false

        override fun addHeaderView(view: View) {}

        override fun removeHeaderView(view: View) {}

        override fun openSafeBox() {
            // Returns without action when no activity has been captured, and does nothing unless
            // the activity is the my-netdisk one.
            val currentActivity = getActivity() ?: return
            if (CommonApiCaller.isMyNetdiskActivity(currentActivity)) {
                CommonApiCaller.openMyNetdiskActivitySafeBox(currentActivity)
            }
        }
    }

    /**
     * This class and the next wrap the Int type taken from a result Intent so refreshInfo can read
     * it through getFromType.
     */
    private class BindPhoneSecondPwdType(private val type: Int) : ISecondPwdType {
        override fun getFromType(): Int = type
    }

    private class SetPasswordSecondPwdType(private val type: Int) : ISecondPwdType {
        override fun getFromType(): Int = type
    }
}
