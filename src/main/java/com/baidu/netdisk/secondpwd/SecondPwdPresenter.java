/*
 * Puts hidden-space (safe box) and card-package entry headers into a file list, reacts to taps on
 * them, and gates entry to either area behind a second password or face verification. A tap leads
 * to startSafeBox or startCardPackage. If a second password is set and the area's lock flag is on,
 * gotoUnlock picks face verification or the password screen. If no second password is set, a
 * server refresh is run and its listener chooses between unlocking, binding a phone or setting a
 * password. A successful face check sends an unlock request while a loading dialog shows, and
 * FaceSecondPwdVerifyReceiver either opens the target or offers a retry. onInitHeaderView creates
 * the header views, so it has to run before any add, remove or refresh call.
 */
package com.baidu.netdisk.secondpwd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.netdisk.account.data.AccountConfig;
import com.baidu.netdisk.account.data.FaceConfig;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.component.filesystem.caller.ActivityStarter;
import com.baidu.netdisk.component.filesystem.caller.CardPackageCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.router.Router;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.dialog.CenterPagerGuideDialog;
import com.baidu.netdisk.ui.dialog.GuideItem;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;
import com.baidu.netdisk.ui.widget.IGuideClickListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.sapi2.result.SapiResult;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Type code 1 means hidden space and 2 means card package throughout, for unlocking, routing and
 * the lock parameter.
 */
public class SecondPwdPresenter implements View.OnClickListener, IPrepareVerifyInfoView {

    private static final String TAG = "SecondPwdPresenter";

    /**
     * Host view that supplies the Activity, adds and removes list headers, says whether each area
     * may be shown, and opens the hidden space.
     */
    private final ISecondPwdHeadView mHeaderView;

    private final SecondPwdCheckHelper mSecondPwdCheckHelper;

    /**
     * Set when the card header is added and cleared when it is removed, so a repeated add does not
     * insert the same view twice.
     */
    private boolean mHasCardPackageHeader = false;

    /**
     * Same duplicate guard as mHasCardPackageHeader, for the hidden-space header.
     */
    private boolean mHasSafeBoxHeader = false;

    private View mSafeBoxHeaderView;

    private View mCardPackageHeadView;

    /**
     * Replaced on every refreshSecondPwdInfo call, so only the most recent refresh's listener is
     * held here.
     */
    private IRefreshSecondPwdInfoListener mIRefreshSecondPwdInfoListener;

    private Activity mActivity;

    /**
     * Holds at most one loading dialog. showLoadingDialog sets it and dismissLoadingDialog clears
     * it once the unlock request answers.
     */
    private Dialog mLoadingDialog;

    /**
     * The Activity is captured once here for dialogs and launches, while getActivity asks the
     * header view again on each call.
     */
    public SecondPwdPresenter(ISecondPwdHeadView headerView) {
        mHeaderView = headerView;
        mActivity = headerView.getActivity();
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(mActivity);
    }

    /**
     * From-type 2, the card package, passed to the second-password refresh.
     */
    private ISecondPwdType mCardPackageType = new ISecondPwdType() {
        @Override
        public int getFromType() {
            return 2;
        }
    };

    /**
     * From-type 1, the hidden space, passed to the second-password refresh.
     */
    private ISecondPwdType mSafeBoxType = new ISecondPwdType() {
        @Override
        public int getFromType() {
            return 1;
        }
    };

    /**
     * Confirm sends the user to the main activity with index 4 after setting the lottie flag. Both
     * buttons mark the guide as seen and remove the card header.
     */
    private IGuideClickListener cardClickListener = new IGuideClickListener() {
        @Override
        public void onClickConfirm() {
            UBCStatistics.onEventStatistics("2222", "file",
                    "clk", "entrance_move", "card_go", "");
            playMyCradLottie();
            ActivityStarter.openMainActivity(mHeaderView.getActivity(), 4);
            setMyCradGuideDisplayed();
            // Passing false always takes the remove branch of onRefreshCardPkgHeadViews, whatever
            // isShowCardPackage returns.
            onRefreshCardPkgHeadViews(false);
        }

        @Override
        public void onClickClose() {
            setMyCradGuideDisplayed();
            onRefreshCardPkgHeadViews(false);
        }
    };

    /**
     * Both buttons behave the same: they mark the hidden-space guide as seen and remove that
     * header.
     */
    private IGuideClickListener safeBoxClickListener = new IGuideClickListener() {
        @Override
        public void onClickConfirm() {
            setSafeBoxGuideDisplayed();
            onRefreshSafeBoxHeadViews(false);
        }

        @Override
        public void onClickClose() {
            setSafeBoxGuideDisplayed();
            onRefreshSafeBoxHeadViews(false);
        }
    };

    /**
     * 标记卡包引导图已出现
     */
    private void setMyCradGuideDisplayed() {
        // Persisted flag read by addCardPackageHeadView. Once it is true, the card header is never
        // added again.
        AppConfig4.getInstance().putBoolean("key_has_displayed_mycard_guide", true);
    }

    /**
     * 播放入驻卡包lottie
     */
    private void playMyCradLottie() {
        // Only stores the key_play_mycard_lottie flag; nothing in this class reads it or plays an
        // animation.
        AppConfig4.getInstance().putBoolean("key_play_mycard_lottie", true);
    }

    /**
     * 标记隐藏空间引导图已出现
     */
    private void setSafeBoxGuideDisplayed() {
        AppConfig4.getInstance().putBoolean("key_has_displayed_safebox_guide", true);
    }

    @Override
    public void onClick(View v) {
        // Matches by reference against the stored header views, so clicks from any other view fall
        // through both branches.
        if (v == mCardPackageHeadView) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("card_package_head_view_click");
            UBCStatistics.onEventStatistics("2215", "file",
                    "display", "entrance_move", "card", "");
            // is_view_mode defaults to true when unset. When it is false, the tap only records
            // statistics.
            if (AppConfig4.getInstance().getBoolean("is_view_mode", true)) {
                // Tapping the card header opens the guide dialog instead of the card package
                // itself.
                showCardPackageGuide();
            }
        } else if (v == mSafeBoxHeaderView) {
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("safe_box_click_entrance");
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("filelist_hidden_quota_click");
            if (AppConfig4.getInstance().getBoolean("is_view_mode", true)) {
                startSafeBox();
            }
        }
    }


    private void showCardPackageGuide() {
        // The view-mode flag is checked again here, so the guide never shows when it is off, even
        // if the method is called some other way.
        if (!AppConfig4.getInstance().getBoolean("is_view_mode", true)) {
            return;
        }
        // A single-page guide whose fourth GuideItem argument is null. The dialog's buttons are
        // handled by cardClickListener.
        List<GuideItem> itemList = new ArrayList<GuideItem>();
        itemList.add(new GuideItem(R.drawable.image_mycard_guide, mHeaderView.getActivity().getString(R
                .string.mycard_dialog_title), mHeaderView.getActivity().getString(R.string.macard_dialog_content), null));
        CenterPagerGuideDialog guideDialog = new CenterPagerGuideDialog(mHeaderView.getActivity(),
                itemList, mHeaderView.getActivity().getString(R.string.macard_dialog_commit_text), cardClickListener);
        guideDialog.show();
    }

    private void showSafeBoxGuide() {
        if (!AppConfig4.getInstance().getBoolean("is_view_mode", true)) {
            return;
        }
        // Same single-page guide as the card one, but with the hidden-space image and texts and
        // safeBoxClickListener.
        List<GuideItem> itemList = new ArrayList<GuideItem>();
        itemList.add(new GuideItem(R.drawable.image_safebox_guide, mHeaderView.getActivity().getString(R
                .string.safebox_dialog_title), mHeaderView.getActivity().getString(R.string.safebox_dialog_content), null));
        CenterPagerGuideDialog guideDialog = new CenterPagerGuideDialog(mHeaderView.getActivity(),
                itemList, mHeaderView.getActivity().getString(R.string.safebox_dialog_commit_text), safeBoxClickListener);
        guideDialog.show();
    }

    /**
     * 启动卡包
     */
    public void startCardPackage(int from) {
        // Example: a password is set and card_package_lock is missing (default true), so
        // gotoUnlock(2, from) runs. With the lock off and from = 3, the router opens the card
        // activity URI with cardPackageFrom=3.
        if (mSecondPwdCheckHelper.isSecondPwdSet()) {
            if (AppConfig4.getInstance().getBoolean("card_package_lock", true)) {
                gotoUnlock(2, from);
            } else {
                String uri = "bdnetdisk://router/cardPackage/native/MyCardPackageActivity";
                Uri routerUri = Uri.parse(uri);
                Router.INSTANCE.openUri(routerUri.buildUpon()
                        .appendQueryParameter("cardPackageFrom", String.valueOf(from))
                        .toString());
            }
        } else {
            Logger2.d(TAG, "『二级密码』关闭，发起云端检测");
            Logger2.d(TAG, "refreshResultSuccess refreshSecondPwdInfo");
            // The outcome of the server check is handled in the listener built by
            // refreshSecondPwdInfo.
            refreshSecondPwdInfo(mActivity, mCardPackageType);
        }
    }

    /**
     * 判断配置中是否开启人脸识别
     */
    public boolean isOpenFace() {

        // Stays false unless the stored JSON parses and its first FaceConfig has open == 1.
        boolean isOpenFace = false;

        String json = AppConfig4.getInstance().getString("key_account_setting_area_config");

        try {
            // A null config string makes Gson return null, and an empty list makes get(0) throw.
            // Both end in the catch, so the method returns false.
            AccountConfig accountConfig = new Gson().fromJson(json, AccountConfig.class);
            List<FaceConfig> faceConfigs = accountConfig.getList();
            FaceConfig faceConfig = faceConfigs.get(0);
            isOpenFace = (faceConfig.getOpen() == 1) ? true : false;
        } catch (Exception e) {
            Logger2.d(TAG, "get openface status fail message " + e.getMessage());
        }

        return isOpenFace;
    }

    /**
     * 启动隐藏空间
     */
    public void startSafeBox() {
        // Mirrors startCardPackage, except that from is fixed at -1 because hidden-space routing
        // never reads it.
        if (mSecondPwdCheckHelper.isSecondPwdSet()) {
            if (AppConfig4.getInstance().getBoolean("safe_box_lock", true)) {
                gotoUnlock(1, -1);
            } else {
                mHeaderView.openSafeBox();
            }
        } else {
            Logger2.d(TAG, "『二级密码』关闭，发起云端检测");
            refreshSecondPwdInfo(mActivity, mSafeBoxType);
        }
    }

    /**
     * 校验二级密码信息
     */
    private void refreshSecondPwdInfo(final Activity activity, final ISecondPwdType type) {

        // Once the refresh completes, a password that is now set leads straight to unlocking.
        // Otherwise the user must first bind a phone, or, if a phone is already bound, set a
        // password with request code 1000.
        mIRefreshSecondPwdInfoListener = new IRefreshSecondPwdInfoListener() {
            @Override
            public void onSecondPwdInfoRefreshed(int type) {
                // 二级密码开关打开
                if (mSecondPwdCheckHelper.isSecondPwdSet()) {
                    gotoUnlock(type, -1);
                } else {
                    Logger2.d(TAG, "『二级密码』云端检测完毕，缺失基础账户信息");

                    boolean isPhoneBound = mSecondPwdCheckHelper.isPhoneBound();
                    // 没有绑定手机
                    if (!isPhoneBound) {
                        // The bind-phone result comes back to the calling activity under the
                        // request code from ConstantApiFacade, so this presenter never sees it.
                        UiRouterHelper.startBindPhoneActivityForResult(activity, type,
                                ConstantApiFacade.getBindPhoneActivity2StartBindActivityRequestCode());
                    } else {
                        SetSecondPwdActivity.startSetPasswdSafeBoxActivity(activity, type, 1000);
                    }
                }
            }
        };
        mSecondPwdCheckHelper.refreshInfo(activity, type, mIRefreshSecondPwdInfoListener);
    }


    /**
     * 配置头部控件
     */
    public void onInitHeaderView() {
        // Inflated without a parent so the host list can attach it as a header. Clicks route to
        // onClick.
        mSafeBoxHeaderView = LayoutInflater.from(mHeaderView.getActivity()).inflate(R.layout.safe_box_listview_header, null);
        ((TextView) mSafeBoxHeaderView.findViewById(R.id.text)).setText(R.string.safe_box);
        mSafeBoxHeaderView.setOnClickListener(this);
        // The card header may be null. addCardPackageHeadView and removeCardPackageHeadView return
        // early in that case.
        mCardPackageHeadView = CardPackageCaller.getMyCardPackageHeadView(mHeaderView.getActivity());
        if (mCardPackageHeadView != null) {
            mCardPackageHeadView.setOnClickListener(this);
        }
    }

    /**
     * 刷新顶部配置面板
     */
    public void onRefreshCardPkgHeadViews(boolean isEmptyView) {
        // The header is added only when the host allows the card package and isEmptyView is true.
        // Any other combination removes it.
        if (mHeaderView.isShowCardPackage() && isEmptyView) {
            addCardPackageHeadView();
        } else {
            removeCardPackageHeadView();
        }
    }

    public void onRefreshSafeBoxHeadViews(boolean isEmptyView) {
        if (mHeaderView.isShowSafeBox() && isEmptyView) {
            addSafeBoxHeadView();
            // Counted each time this branch runs, even when addSafeBoxHeadView adds nothing
            // because the header is already present or switched off.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("filelist_hidden_quota_show");
        } else {
            removeSafeBoxHeadView();
        }
    }

    /**
     * 添加隐藏空间hearder
     */
    public void addSafeBoxHeadView() {
        // The StorageConfig switch must be on and the header not already added. Otherwise nothing
        // changes.
        if (StorageConfig.getInstance().isShowSafeBoxHeader) {
            if (!mHasSafeBoxHeader) {
                mHeaderView.addHeaderView(mSafeBoxHeaderView);
                mHasSafeBoxHeader = true;
            }
        }
    }

    /**
     * 移除隐藏空间
     */
    public void removeSafeBoxHeadView() {
        // Unlike the card version, there is no null check, and the flag is reset even if the
        // header was never added.
        mHeaderView.removeHeaderView(mSafeBoxHeaderView);
        mHasSafeBoxHeader = false;
    }

    /**
     * 添加卡包hearder
     */
    public void addCardPackageHeadView() {
        if (null == mCardPackageHeadView) {
            return;
        }

        /**
         * 判断是否出现过引导框，出现过则不显示
         */
        if (AppConfig4.getInstance().getBoolean("key_has_displayed_mycard_guide", false)) {
            return;
        }

        /**
         * 引导图曝光UBC埋点
         */
        UBCStatistics.onEventStatistics("2223", "file", "display",
                "file_list", "old_card", "");
        if (StorageConfig.getInstance().isShowCardPackageHeader) {
            // Duplicate guard: a second call while the header is present only records the exposure
            // event again.
            if (!mHasCardPackageHeader) {
                mHeaderView.addHeaderView(mCardPackageHeadView);
                mHasCardPackageHeader = true;
            }
        }
    }

    /**
     * 移除卡包
     */
    public void removeCardPackageHeadView() {
        if (mCardPackageHeadView == null) {
            return;
        }
        // Resets the flag so a later add can attach the header again.
        mHeaderView.removeHeaderView(mCardPackageHeadView);
        mHasCardPackageHeader = false;
    }

    /**
     * 是否包含卡包
     */
    public boolean hasCardPackageHeader() {
        return mHasCardPackageHeader;
    }

    /**
     * 是否包含隐藏空间
     */
    public boolean hasSafeBoxHeader() {
        return mHasSafeBoxHeader;
    }

    // -------以下是人脸相关-----------

    /**
     * 跳转解锁页面：人脸验证或二级密码
     */
    private void gotoUnlock(int type, int from) {

        // 判断人脸开关是否打开
        if (AppConfig4.getInstance().getBoolean("key_use_face_id", false) && isOpenFace()) {
            Logger2.d(TAG, "『人脸开关』打开，使用人脸验证");
            startFaceIdVerify(type, from);
            // Usage is counted per type, passed as a string such as "1" for the hidden space.
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("face_second_pws_use", String.valueOf(type));
        } else {
            Logger2.d(TAG, "『人脸开关』关闭，使用二级密码");
            startSecondPwdActivity(type, from);
        }
    }

    public void startFaceIdVerify(int type, int from) {
        // A new verifier is built on each attempt, with a callback bound to this type and from.
        // Retries from the failure dialogs come back here.
        FaceIdVerifyPresenter faceIdVerifyPresenter = new FaceIdVerifyPresenter(mActivity);
        faceIdVerifyPresenter.setVerifyCallback(getFaceVerifyCallback(type, from));
        faceIdVerifyPresenter.checkFaceIdStatus(null);
    }

    private void startSecondPwdActivity(int type, int from) {
        // Both screens use request code 9. The card intent also carries from, while the
        // hidden-space helper only gets type 1. Any other type starts nothing.
        if (type == 2) {
            Intent intent = new Intent(mActivity, SecondPwdUnlockActivity.class);
            intent.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA", 2);
            intent.putExtra("cardPackageFrom", from);
            mActivity.startActivityForResult(intent, 9);
        } else if (type == 1) {
            SecondPwdUnlockActivity.startSecondPwdActivityForResult(mActivity, 1, 9);
        }
    }

    private FaceIdVerifyPresenter.FaceIdVerifyCallback getFaceVerifyCallback(final int type, final int from) {
        return new FaceIdVerifyPresenter.FaceIdVerifyCallback() {

            @Override
            public void onSuccess(String callbackKey) {
                Logger2.d(TAG, "『解锁请求』携带CallbackKey访问网盘服务端");
                // Shown before the request goes out. FaceSecondPwdVerifyReceiver dismisses it on
                // both success and failure.
                showLoadingDialog();
                // The face callbackKey is sent together with the lock parameter from getLockParam.
                // For example, the hidden space, type 1, sends 0.
                SafeBoxApiHelper.unlockSafeBoxWithType(
                        new BindStatusCallback(mActivity, new FaceSecondPwdVerifyReceiver(mActivity, new Handler(), type, from)),
                        "", null, null, getLockParam(type), 1, callbackKey);
            }

            @Override
            public void onFailure5(int requestCode, SapiResult sapiResult) {
                // Result code -204 is treated as the user cancelling, which falls back to the
                // password page. Any other code shows the failure dialog, which offers both
                // routes.
                if (sapiResult.getResultCode() == -204) {
                    Logger2.d(TAG, "『人脸验证』用户取消，跳转二级密码页");
                    startSecondPwdActivity(type, from);
                } else {
                    Logger2.d(TAG, "『人脸验证』展现错误弹窗");
                    showFaceVerifyFailDialog(type, from);
                }
            }
        };
    }

    /**
     * 启动目标activity
     */
    private void startTargetActivity(int type, int from) {
        // Called only after the server accepts the face unlock, so the area opens without asking
        // for the password.
        if (type == 1) {
            Logger2.d(TAG, "『解锁请求』跳转隐藏空间页面");
            // 启动隐藏空间
            mHeaderView.openSafeBox();
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("enter_safe_box_by_face_id");
        } else if (type == 2) {
            Logger2.d(TAG, "『解锁请求』跳转卡包页面");
            // 启动卡包
            String uri = "bdnetdisk://router/cardPackage/native/MyCardPackageActivity";
            Uri routerUri = Uri.parse(uri);
            // Same router URI and cardPackageFrom parameter that startCardPackage uses when the
            // card lock is off.
            Router.INSTANCE.openUri(routerUri.buildUpon()
                    .appendQueryParameter("cardPackageFrom", String.valueOf(from))
                    .toString());
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount("enter_card_page_by_face_id");
        }
    }

    /**
     * Maps type to the server's lock parameter: 1 gives 0, 2 gives 1, and anything else gives -1.
     */
    private int getLockParam(int type) {
        switch (type) {
            case 1:
                return 0;
            case 2:
                return 1;
            default:
                return -1;
        }
    }

    /**
     * OK goes to the password page and cancel retries face verification, both keeping the original
     * type and from.
     */
    private void showFaceVerifyFailDialog(final int type, final int from) {
        Logger2.d(TAG, "【失败弹窗】展示弹窗");
        CardPackageCaller.buildImageAlertDialog(
                mActivity,
                R.string.face_verify_fail_second_pwd,
                R.string.face_verify_fail_retry,
                true,
                R.drawable.face_id_turn_on_fail,
                R.string.face_verify_fail,
                R.string.face_verify_fail_text,
                new DialogCtrListener() {

                    @Override
                    public void onOkBtnClick() {
                        // 跳转二级密码页面
                        Logger2.d(TAG, "『解锁请求失败弹窗』跳转输入二级密码页面");
                        startSecondPwdActivity(type, from);
                        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("face_verify_fail_dialog_ok_btn_click");
                    }

                    @Override
                    public void onCancelBtnClick() {
                        // 重新刷脸
                        Logger2.d(TAG, "『解锁请求失败弹窗』重新刷脸");
                        startFaceIdVerify(type, from);
                    }
                });
    }

    /**
     * 解锁请求失败
     */
    private void showUnlockFailDialog(final int type, final int from) {

        // Shown when the unlock request itself fails. Only cancel has an action, which retries
        // face verification.
        CardPackageCaller.buildImageAlertDialog(
                mActivity,
                R.string.face_verify_unlock_fail,
                R.string.face_verify_fail_retry,
                true,
                R.drawable.face_id_turn_on_fail,
                R.string.face_verify_fail,
                R.string.face_verify_unlock_no_network,
                new DialogCtrListener() {
                    // Empty handler: OK just lets the dialog close, if the dialog closes itself.
                    @Override
                    public void onOkBtnClick() {

                    }

                    @Override
                    public void onCancelBtnClick() {
                        // 重新刷脸
                        Logger2.d(TAG, "『解锁请求失败弹窗』重新刷脸");
                        startFaceIdVerify(type, from);
                    }
                });
    }

    /**
     * 显示等待框
     */
    private void showLoadingDialog() {
        // Any dialog still showing is dismissed before the reference is replaced.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        // Uses the Activity captured in the constructor, not a fresh getActivity call.
        mLoadingDialog = LoadingDialog.show(mActivity, mActivity.getString(R.string.face_verify_loading));
    }

    private void dismissLoadingDialog() {
        // Returns early when nothing is showing, so a second call after success or failure changes
        // nothing.
        if (mLoadingDialog == null) {
            return;
        }
        mLoadingDialog.dismiss();
        mLoadingDialog = null;
    }

    @Override
    public Activity getActivity() {
        // Delegates to the header view on each call instead of returning the Activity captured in
        // the constructor.
        return mHeaderView.getActivity();
    }

    /**
     * Receives the unlock response for one face-verified request and keeps its type and from so
     * the right area opens or the retry dialog matches.
     */
    private class FaceSecondPwdVerifyReceiver extends BaseResultReceiver<Activity> {

        private int fromType;
        private int from;

        public FaceSecondPwdVerifyReceiver(Activity target, Handler handler, int type, int from) {
            // The Handler is created on the thread that sent the request, which is the thread the
            // result callbacks are posted to.
            super(target, handler, null);
            fromType = type;
            this.from = from;
        }

        @Override
        protected void onSuccess(final Activity activity, Bundle resultData) {
            // The base handling runs first, then the dialog is dismissed and the target opened.
            super.onSuccess(activity, resultData);
            Logger2.d(TAG, "『解锁请求』请求成功，resultData : " + resultData);

            dismissLoadingDialog();
            startTargetActivity(fromType, from);
        }

        @Override
        protected boolean onFailed(Activity activity, ErrorType errorType, int errno, Bundle resultData) {
            Logger2.d(TAG, "『解锁请求』请求失败 errno : " + errno + " resultData : " + resultData);

            dismissLoadingDialog();
            showUnlockFailDialog(fromType, from);

            // The dialog is shown before the base class sees the failure, and its return value is
            // passed on unchanged.
            return super.onFailed(activity, errorType, errno, resultData);
        }
    }
}
