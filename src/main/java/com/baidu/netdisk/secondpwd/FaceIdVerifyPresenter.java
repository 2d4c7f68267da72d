/*
 * Runs face verification for the second password. checkFaceIdStatus asks the account service for
 * the session's face-ID status, then opens the passport SDK's verify page for a registered user or
 * its register page for an unregistered one. Each outcome goes to the FaceIdCallback passed to
 * checkFaceIdStatus and to optional per-stage callbacks stored through the setters. Failures carry
 * one of the status codes below. The stage callbacks are read when results arrive, so setters
 * should be called before checkFaceIdStatus to catch every event.
 */
package com.baidu.netdisk.secondpwd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.RegisterUserFaceIDCallback;
import com.baidu.sapi2.callback.SapiCallback;
import com.baidu.sapi2.callback.VerifyUserFaceIDCallback;
import com.baidu.sapi2.dto.FaceIDRegDTO;
import com.baidu.sapi2.dto.FaceIDVerifyDTO;
import com.baidu.sapi2.result.CheckUserFaceIdResult;
import com.baidu.sapi2.result.RealNameFaceIDResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.UnRealNameFaceIDResult;

/**
 * 用于混合验证人脸时使用
 */
public class FaceIdVerifyPresenter {
    private Activity mActivity;

    public static final String TAG = "FaceIdTag";

    public static final int CHECK_FAILED = 1; // 用户查询人脸状态失败
    public static final int REGISTER_FAILED = 2; // 用户注册人脸标识失败
    public static final int VERIFY_FAILED = 3; // 用户验证人脸标识失败
    public static final int NOT_LOGGED_IN = 4; // 用户没有登录百度账号
    public static final int OTHER_STATUS = 5; // 其他情况

    /**
     * Per-stage listeners; any may be null, and null ones are skipped.
     */
    FaceIdVerifyCallback verifyCallback;
    FaceIdCheckCallback checkCallback;
    FaceIdRegisterCallback registerCallback;
    /**
     * Replaced by each checkFaceIdStatus call, so a later call also receives results still pending
     * from an earlier one.
     */
    FaceIdCallback callback;

    public FaceIdVerifyPresenter(Activity activity) {
        mActivity = activity;
    }

    public void checkFaceIdStatus(FaceIdCallback callback) {
        this.callback = callback;
        final SapiAccount account = SapiAccountManager.getInstance().getSession();
        // Without a session, no request is made; both callbacks get NOT_LOGGED_IN with a null
        // result straight away.
        if (account == null) {
            Logger2.d(TAG, "【人脸状态】用户未登录");
            if (this.callback != null) {
                this.callback.onFailure2(NOT_LOGGED_IN, null);
            }
            if (checkCallback != null) {
                checkCallback.onFailure3(NOT_LOGGED_IN, null);
            }
            return;
        }
        // The session's bduss is sent with the check and reused by the verify step.
        SapiAccountManager.getInstance().getAccountService().checkUserFaceId(new SapiCallback() {
            @Override
            public void onSuccess(SapiResult result) {
                handleCheckSuccess((CheckUserFaceIdResult)result);
            }

            @Override
            public void onFailure(SapiResult result) {
                handleCheckFailure((CheckUserFaceIdResult)result);
            }

            @Override
            public void onStart() {
                Logger2.d(TAG, "【人脸状态】开始查询请求");
            }

            @Override
            public void onFinish() {
                Logger2.d(TAG, "【人脸状态】查询请求结束");
            }

            /**
             * 查询请求成功，根据人脸状态进行验证或注册
             */
            void handleCheckSuccess(CheckUserFaceIdResult result) {
                Logger2.d(TAG, "【人脸状态】查询请求成功 result : " + result.toString());
                // Status 1 leads to verify and 2 to register; 3 and every other value report
                // OTHER_STATUS and return without onSuccess3.
                if (result.status == 1) { // 已经注册过人脸识别（验证方式）
                    // A non-empty livingUname is passed on to verify; otherwise an empty name is
                    // passed.
                    if (!TextUtils.isEmpty(result.livingUname)) { // 非实名认证用户
                        Logger2.d(TAG, "【人脸状态】用户已注册（非实名）");
                        verifyFaceId(result.livingUname, account.bduss);
                    } else {
                        Logger2.d(TAG, "【人脸状态】用户已注册（实名）");
                        verifyFaceId("", account.bduss);
                    }
                } else if (result.status == 2) { // 没有注册，需要注册人脸识别（刷脸方式）
                    Logger2.d(TAG, "【人脸状态】用户未注册");
                    registerFaceId(result.authsid, result.livingUname, result.authWidgetURL);
                } else if (result.status == 3) {
                    if (FaceIdVerifyPresenter.this.callback != null) {
                        FaceIdVerifyPresenter.this.callback.onFailure2(OTHER_STATUS, result);
                    }
                    if (checkCallback != null) {
                        checkCallback.onFailure3(OTHER_STATUS, result);
                    }
                    return;
                } else {
                    if (FaceIdVerifyPresenter.this.callback != null) {
                        FaceIdVerifyPresenter.this.callback.onFailure2(OTHER_STATUS, result);
                    }
                    if (checkCallback != null) {
                        checkCallback.onFailure3(OTHER_STATUS, result);
                    }
                    return;
                }
                // onSuccess3 fires as soon as the verify or register page is launched, before that
                // page reports back.
                if (checkCallback != null) {
                    checkCallback.onSuccess3(result);
                }
            }

            void handleCheckFailure(CheckUserFaceIdResult result) {
                // Failures report CHECK_FAILED to the check callback first, then to the general
                // callback.
                Logger2.d(TAG, "【人脸状态】查询请求失败 result : " + result.getResultCode());
                if (checkCallback != null) {
                    checkCallback.onFailure3(CHECK_FAILED, result);
                }
                if (FaceIdVerifyPresenter.this.callback != null) {
                    FaceIdVerifyPresenter.this.callback.onFailure2(CHECK_FAILED, result);
                }
            }
        }, account.bduss);
    }

    private void verifyFaceId(String livingUname, String bduss) {
        FaceIDVerifyDTO faceIDVerifyDTO = new FaceIDVerifyDTO();
        faceIDVerifyDTO.livingUname = livingUname;
        faceIDVerifyDTO.subpro = "";
        // The same business scene string is sent for registration.
        faceIDVerifyDTO.businessSence = "netdisk_2pwd";
        faceIDVerifyDTO.bduss = bduss;
        faceIDVerifyDTO.showGuidePage = false;
        Logger2.d(TAG, "【人脸验证】开始验证请求");
        PassportSDK.getInstance().verifyUserFaceId(mActivity, new VerifyUserFaceIDCallback() {
            @Override
            public void onSuccess(SapiResult result) {
                Logger2.d(TAG, "【人脸验证】验证请求成功 result : " + result.toString());
                // callBackKey stays empty when the result is neither a real-name nor an
                // unreal-name result, and verifyCallback still receives it.
                String callBackKey = "";
                // 实名用户
                if (result instanceof RealNameFaceIDResult) {
                    RealNameFaceIDResult realNameFaceIDResult = (RealNameFaceIDResult)result;
                    Logger2.d(TAG, "【人脸验证】实名用户 callBackKey : " + realNameFaceIDResult.callBackKey + " authSid:" + ((RealNameFaceIDResult)result).authSid);
                    callBackKey = realNameFaceIDResult.callBackKey;
                } else if (result instanceof UnRealNameFaceIDResult) {
                    // 非实名用户
                    UnRealNameFaceIDResult unRealNameFaceIDResult = (UnRealNameFaceIDResult)result;
                    Logger2.d(TAG, "【人脸验证】非实名用户  callBackKey : " + unRealNameFaceIDResult.callBackKey);
                    callBackKey = unRealNameFaceIDResult.callBackKey;
                }
                // The verify callback gets the key; the general callback only learns of success.
                if (verifyCallback != null) {
                    verifyCallback.onSuccess(callBackKey);
                }
                if (FaceIdVerifyPresenter.this.callback != null) {
                    FaceIdVerifyPresenter.this.callback.onSuccess();
                }
            }

            @Override
            public void onFailure(SapiResult result) {
                Logger2.d(TAG, "【人脸验证】验证请求失败 result : " + result.getResultCode());
                if (verifyCallback != null) {
                    verifyCallback.onFailure5(VERIFY_FAILED, result);
                }
                if (FaceIdVerifyPresenter.this.callback != null) {
                    FaceIdVerifyPresenter.this.callback.onFailure2(VERIFY_FAILED, result);
                }
                // Besides the failure reports, result code -204 also bumps a separate statistics
                // counter.
                if (result != null && result.getResultCode() == -204) {
                    // 关闭验证页
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("close_btn_click_in_face_verify_page");
                }
            }
        }, faceIDVerifyDTO);
        // 进入页面
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("enter_face_verify_page");
    }

    private void registerFaceId(String authsid, String livingUname, String authWidgetURL) {
        FaceIDRegDTO faceIDRegDTO = new FaceIDRegDTO();
        // authsid, livingUname and authWidgetURL come straight from the status check's result.
        faceIDRegDTO.authsid = authsid;
        faceIDRegDTO.livingUname = livingUname;
        faceIDRegDTO.businessSence = "netdisk_2pwd";
        faceIDRegDTO.authWidgetURL = authWidgetURL;
        faceIDRegDTO.showGuidePage = false;
        Logger2.d(TAG, "【人脸注册】开始注册请求");
        PassportSDK.getInstance().registerUserFaceID(mActivity, new RegisterUserFaceIDCallback() {
            @Override
            public void onSuccess(SapiResult result) {
                Logger2.d(TAG, "【人脸注册】注册请求成功 result : " + result.toString());
                // A successful registration counts as overall success for the general callback,
                // with no callBackKey.
                if (registerCallback != null) {
                    registerCallback.onSuccess(result);
                }
                if (FaceIdVerifyPresenter.this.callback != null) {
                    FaceIdVerifyPresenter.this.callback.onSuccess();
                }
            }

            @Override
            public void onFailure(SapiResult result) {
                Logger2.d(TAG, "【人脸注册】注册请求失败 result : " + result.getResultCode());
                if (registerCallback != null) {
                    registerCallback.onFailure4(REGISTER_FAILED, result);
                }
                if (FaceIdVerifyPresenter.this.callback != null) {
                    FaceIdVerifyPresenter.this.callback.onFailure2(REGISTER_FAILED, result);
                }
                if (result != null && result.getResultCode() == -204) {
                    // 关闭验证页
                    NetdiskStatisticsLogForMutilFields.getInstance().updateCount("close_btn_click_in_face_verify_page");
                }
            }
        }, faceIDRegDTO);
        // 进入页面
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("enter_face_verify_page");
    }

    public void setVerifyCallback(FaceIdVerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    public void setCheckCallback(FaceIdCheckCallback checkCallback) {
        this.checkCallback = checkCallback;
    }

    public void setRegisterCallback(FaceIdRegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    /**
     * Overall outcome of checkFaceIdStatus: success after verify or register, or a status code
     * with the failing result, which may be null.
     */
    public interface FaceIdCallback {
        void onSuccess();
        void onFailure2(int status, SapiResult result);
    }

    /**
     * Gets the callBackKey from a successful verification, or VERIFY_FAILED with the SDK result.
     */
    public interface FaceIdVerifyCallback {
        void onSuccess(String callBackKey);
        void onFailure5(int status, SapiResult result);
    }

    /**
     * Gets the status check's result, or NOT_LOGGED_IN, CHECK_FAILED or OTHER_STATUS.
     */
    public interface FaceIdCheckCallback {
        void onSuccess3(CheckUserFaceIdResult result);
        void onFailure3(int status, CheckUserFaceIdResult result);
    }

    /**
     * Gets the registration result, or REGISTER_FAILED with the SDK result.
     */
    public interface FaceIdRegisterCallback {
        void onSuccess(SapiResult result);
        void onFailure4(int status, SapiResult result);
    }
}
