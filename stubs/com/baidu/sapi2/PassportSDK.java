// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2;

import android.app.Activity;
import android.content.Context;

import com.baidu.sapi2.callback.AccountCenterCallback;
import com.baidu.sapi2.callback.ActivityResultCallback;
import com.baidu.sapi2.callback.ImageCropCallback;
import com.baidu.sapi2.callback.OneKeyLoginCallback;
import com.baidu.sapi2.callback.QrLoginCallback;
import com.baidu.sapi2.callback.RegisterUserFaceIDCallback;
import com.baidu.sapi2.callback.SmsViewLoginCallback;
import com.baidu.sapi2.callback.VerifyUserFaceIDCallback;
import com.baidu.sapi2.callback.WebBindWidgetCallback;
import com.baidu.sapi2.dto.AccountCenterDTO;
import com.baidu.sapi2.dto.FaceIDRegDTO;
import com.baidu.sapi2.dto.FaceIDVerifyDTO;
import com.baidu.sapi2.dto.WebBindWidgetDTO;
import com.baidu.sapi2.dto.WebLoginDTO;
import com.baidu.sapi2.dto.WebRegDTO;
import com.baidu.sapi2.dto.WebSocialLoginDTO;
import com.baidu.sapi2.result.AccountCenterResult;
import com.baidu.sapi2.result.OneKeyLoginResult;
import com.baidu.sapi2.result.QrLoginResult;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.WebBindWidgetResult;
import com.baidu.sapi2.share.ShareStorage;
import com.baidu.sapi2.shell.listener.WebAuthListener;
import com.baidu.sapi2.shell.result.WebAuthResult;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) web pages and login flows. The sign-in
 * service and its pages are not rebuilt: every login, registration, QR or share login finishes at
 * once, not signed in (WebAuthResult.ERROR_CODE_UNAVAILABLE); the account center and bind widget
 * close at once. The callbacks the app hands in are kept for the pages that would call them.
 */
public class PassportSDK {

    private static final PassportSDK INSTANCE = new PassportSDK();

    private ImageCropCallback imageCropCallback;

    private ActivityResultCallback activityResultCallback;

    public static PassportSDK getInstance() {
        return INSTANCE;
    }

    public void setImageCropCallback(ImageCropCallback callback) {
        imageCropCallback = callback;
    }

    public void setActivityResultCallback(ActivityResultCallback callback) {
        activityResultCallback = callback;
    }

    public void loadBindWidget(WebBindWidgetCallback callback, WebBindWidgetDTO dto) {
        WebBindWidgetResult result = new WebBindWidgetResult();
        result.setResultCode(WebBindWidgetResult.ERROR_CODE_UNAVAILABLE);
        callback.onFinish(result);
    }

    public void loadAccountCenter(AccountCenterCallback callback, AccountCenterDTO dto) {
        callback.onFinish(new AccountCenterResult());
    }

    /** No WeChat login is pending here, so a WeChat answer has nothing to finish. */
    public void handleWXLoginResp(Activity activity, String code, String state, int errCode) {
    }

    public void loadQrLogin(QrLoginCallback callback, String url) {
        QrLoginResult result = new QrLoginResult();
        result.setResultCode(WebAuthResult.ERROR_CODE_UNAVAILABLE);
        callback.onFinish(result);
    }

    public void startLogin(Context context, WebAuthListener listener, WebLoginDTO dto) {
        listener.onFailure(WebAuthResult.unavailable());
    }

    public void startRegister(WebAuthListener listener, WebRegDTO dto) {
        listener.onFailure(WebAuthResult.unavailable());
    }

    public void loadThirdPartyLogin(WebAuthListener listener, WebSocialLoginDTO dto) {
        listener.onFailure(WebAuthResult.unavailable());
    }

    public void invokeV2ShareLogin(Activity activity, WebAuthListener listener, ShareStorage.StorageModel model) {
        listener.onFailure(WebAuthResult.unavailable());
    }

    public void loadOneKeyLogin(Context context, String token, OneKeyLoginCallback callback) {
        callback.onFail(new OneKeyLoginResult());
    }

    public void startSmsViewLogin(SmsViewLoginCallback callback, String props) {
        callback.onFailure(WebAuthResult.unavailable());
    }

    /** The face check page is not rebuilt: the check fails (SapiResult.ERROR_CODE_UNAVAILABLE). */
    public void verifyUserFaceId(Activity activity, VerifyUserFaceIDCallback callback, FaceIDVerifyDTO dto) {
        callback.onFailure(new SapiResult());
    }

    /** The face registration page is not rebuilt: registering fails (SapiResult.ERROR_CODE_UNAVAILABLE). */
    public void registerUserFaceID(Activity activity, RegisterUserFaceIDCallback callback, FaceIDRegDTO dto) {
        callback.onFailure(new SapiResult());
    }
}
