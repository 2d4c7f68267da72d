/*
 * Lets the user crop a chosen image and save it, either as the account portrait or, when the
 * "extra_function" extra is "from_enterprise_cover", as an uploaded cover file. onCreate decodes
 * the image, initView wires the crop view and buttons, and the save button runs saveAvatar, which
 * crops and compresses off the main thread. The portrait path sends the JPEG bytes to the SAPI
 * account service and closes on success. The cover path writes the crop to a file and queues an
 * upload whose finish message reaches UploadHandler, which closes the screen. mProgressDialog and
 * cropImage are shared across these steps.
 */
package com.baidu.netdisk.mysettings.avater;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.component.audio.binaryapi.caller.FlowAlertApi;
import com.baidu.netdisk.kernel.android.ext.WeakFragmentHandler;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.mysettings.R;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask;
import com.baidu.netdisk.transferlist.AddUploadCallback;
import com.baidu.netdisk.transferlist.UploadTaskScheduler;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.upload.UploadFileInfoGenerator;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.image.ImageUtil;
import com.baidu.netdisk.widget.CropImageView;
import com.baidu.netdisk.widget.SquareImageView;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.SetPortraitCallback;
import com.baidu.sapi2.result.SapiResult;
import com.baidu.sapi2.result.SetPortraitResult;

import java.io.File;
import java.util.ArrayList;

public class CropImageActivity extends BaseActivity {

    private static final String TAG = "CropImageActivity";
    // 图片裁剪框比例
    private static final float PROPORTION = 1.25f;
    private CropImageView mImageView;
    /**
     * Decoded source image; when it is null, saveAvatar shows the failure toast instead of
     * cropping.
     */
    public Bitmap mBitmap;

    public static final String IMAGE_PATH = "image_path";
    private static final int MAX_RESOLUTION = 512;
    /**
     * Set after the first centering in onWindowFocusChanged so later focus changes do not
     * re-center the image.
     */
    boolean hasSetImageViewCentered = false;

    public static final String EXTRA_SOURCE = "extra_source";

    private String mSource;
    private Dialog mProgressDialog;
    /**
     * Cropped bitmap kept from saveAvatar's background step so processECover can write it to a
     * file after onPostExecute.
     */
    private Bitmap cropImage;
    /**
     * Value of the "extra_function" extra; "from_enterprise_cover" switches both the crop frame
     * ratio and the save path.
     */
    private String function;
    /**
     * Receives upload messages for the cover path; registered in onCreate and unregistered in
     * onDestroy.
     */
    private UploadHandler mTransferHandler;

    /**
     * Portrait callback that, on success, clears the image memory cache, asks AvatarManager to
     * refresh and closes the screen.
     */
    private SetPortraitCallback mSetPortraitCallback = new SetPortraitCallback() {
        @Override
        public void onBdussExpired(SapiResult sapiResult) {
            showBdussExpiredToast((SetPortraitResult) sapiResult);
        }

        @Override
        public void onFailure(SapiResult sapiResult) {
            showFailureToast((SetPortraitResult) sapiResult);
        }

        @Override
        public void onSuccess(SapiResult sapiResult) {
            handleSuccess((SetPortraitResult) sapiResult);
        }

        public void showBdussExpiredToast(SetPortraitResult result) {
            // Shows the message with its code in parentheses, e.g. message "failed" with code 5
            // becomes "failed(5)".
            ToastUtils2.showToast(String.format("%s(%d)",
                    result.getResultMsg(), result.getResultCode()));
        }

        public void handleSuccess(SetPortraitResult result) {
            ToastUtils2.showToast(result.getResultMsg());
            ImageLoader.getInstance().clearMemoryCache();
            AvatarManager.getInstance().refreshAvatar();
            finish();
        }

        public void showFailureToast(SetPortraitResult result) {
            ToastUtils2.showToast(String.format("%s(%d)",
                    result.getResultMsg(), result.getResultCode()));
        }

        @Override
        public void onStart() {
            try {
                // Progress dialog shown while the request runs; a failure to build it is only
                // logged, so the request continues without it.
                mProgressDialog = new DialogBuilder().buildProgressDialog(
                        CropImageActivity.this, -1, R.string.saveing_image, -1);
            } catch (Exception e) {
                Logger2.e(TAG, e.getMessage());
            }
        }

        @Override
        public void onFinish() {
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e) {
                Logger2.w(TAG, "onFinish", e);
            }
        }
    };

    /**
     * 获取初始启动参数
     *
     * @param savedInstanceState 保存的数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields read by initView are set before super.onCreate is called.
        mBitmap = null;

        // 获取传递的图片的路径
        String imagePath = getIntent().getStringExtra(IMAGE_PATH);
        mSource = getIntent().getStringExtra(EXTRA_SOURCE);

        // 读取图片，并限制最大尺寸。
        mBitmap = ImageUtil.decodeSampledBitmap(imagePath, MAX_RESOLUTION);
        function = getIntent().getStringExtra("extra_function");
        mTransferHandler = new UploadHandler(this);
        // Registered so upload messages can reach this screen; the matching unregister is in
        // onDestroy.
        HandlerRegistry.registerHandler(mTransferHandler);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    /**
     * 用户确认保存头像
     */
    private void saveAvatar() {
        // With no decoded image there is nothing to crop, so the failure toast is shown and no
        // task starts.
        if (mBitmap == null) {
            ToastUtils2.showToast(R.string.set_avatar_failed);
            return;
        }

        // Cropping and compression run on a worker thread; onPostExecute then picks the save path
        // on the main thread.
        new CompatAsyncTask<Void, Void, byte[]>() {
            @Override
            protected byte[] doInBackground(Void... params) {
                // The crop rectangle from the view selects the region of mBitmap to cut out.
                Rect rect = mImageView.getMapCropRect();
                // Stored in the field so processECover can reuse it; a null crop ends the task
                // with null bytes.
                cropImage = ImageUtil.cropBitmapRect(mBitmap, rect);
                if (cropImage == null) {
                    return null;
                }

                return ImageUtil.compressToJpeg(cropImage, true);
            }

            @Override
            protected void onPostExecute(byte[] avatarBytes) {
                // Null bytes mean the background step produced nothing to save.
                if (avatarBytes == null) {
                    ToastUtils2.showToast(R.string.set_avatar_failed);
                    return;
                }

                // The cover mode skips the portrait service and uploads the cropped bitmap as a
                // file instead; avatarBytes are not used on that path.
                if ("from_enterprise_cover".equals(function)) {
                    processECover();
                    return;
                }

                SapiAccount account = SapiAccountManager.getInstance().getSession();
                // Without a logged-in session there is no bduss to authorize the portrait change,
                // so the screen stays open with no message.
                if (account == null) {
                    return;
                }

                // The callback keeps the JPEG bytes so a successful upload can also store them
                // locally.
                SetPortraitCallback savePortraitCallback = new SavePortraitCallback(avatarBytes);

                SapiAccountManager.getInstance().getAccountService()
                        .setPortrait(savePortraitCallback, account.bduss, avatarBytes, null);
            }
        }.execute();
    }

    /**
     * 处理头像设置结果
     */
    private class SavePortraitCallback extends SetPortraitCallback {

        /**
         * Bytes that were sent to the service; on success they are saved through AvatarManager.
         */
        private byte[] avatarBytes;

        public SavePortraitCallback(byte[] avatarBytes) {
            this.avatarBytes = avatarBytes;
        }

        @Override
        public void onBdussExpired(SapiResult sapiResult) {
            showBdussExpiredToast((SetPortraitResult) sapiResult);
        }

        public void showBdussExpiredToast(SetPortraitResult result) {
            ToastUtils2.showToast(String.format("%s(%d)",
                    result.getResultMsg(), result.getResultCode()));
        }

        @Override
        public void onFailure(SapiResult sapiResult) {
            showFailureToast((SetPortraitResult) sapiResult);
        }

        public void showFailureToast(SetPortraitResult result) {
            ToastUtils2.showToast(String.format("%s(%d)",
                    result.getResultMsg(), result.getResultCode()));
        }

        @Override
        public void onSuccess(SapiResult sapiResult) {
            handleSuccess((SetPortraitResult) sapiResult);
        }

        public void handleSuccess(SetPortraitResult result) {
            // 显示操作结果
            ToastUtils2.showToast(result.getResultMsg());

            // 清空内存缓存，防止照片缓存。
            ImageLoader.getInstance().clearMemoryCache();
            // 保存新头像数据
            AvatarManager.getInstance().setNeedRefresh(false);
            AvatarManager.getInstance().saveAvatarBytes(avatarBytes);
            // 更新内存数据
            LocalBroadcastManager.getInstance(getApplicationContext())
                    .sendBroadcast(new Intent("com.baidu.netdisk.ACTION_GET_SELF_INFO"));

            // 退出活动
            finish();
        }

        @Override
        public void onStart() {
            try {
                // Same progress handling as the field callback: shown on start and dismissed in
                // onFinish, with failures only logged.
                mProgressDialog = new DialogBuilder().buildProgressDialog(
                        CropImageActivity.this, -1, R.string.saveing_image, -1);
            } catch (Exception e) {
                Logger2.e(TAG, e.getMessage());
            }
        }

        @Override
        public void onFinish() {
            try {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e) {
                Logger2.w(TAG, "onFinish", e);
            }
        }
    }

    /**
     * Shows the progress dialog, writes cropImage to a JPEG in the thumbnail directory and queues
     * the upload; UploadHandler dismisses the dialog and closes the screen when the finish message
     * arrives.
     */
    private void processECover() {
        try {
            mProgressDialog = new DialogBuilder().buildProgressDialog(CropImageActivity.this, -1,
                    R.string.saveing_image, -1);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
        }
        String fileName = AccountUtils.getInstance().getUserName();
        // The name depends only on the user name, so each save replaces the previous cover file,
        // e.g. user name "demo" writes thumbnailDir + "demo.jpg".
        File cropImageFile = new File(ImageUtil.thumbnailDir + fileName + ".jpg");
        Uri cropImageUri = ImageUtil.saveBitmapToFile(cropImageFile, cropImage, 100);
        Logger2.w(TAG, "cropImageUri = " + cropImageUri);
        if (cropImageUri == null) {
            // A failed write stops here, before any upload is queued.
            return;
        }
        ArrayList<Uri> successPathList = new ArrayList<Uri>();
        successPathList.add(cropImageUri);
        // The destination is a fixed folder name prefixed by FileUtils2.PATH_CONNECTOR.
        String destPath = FileUtils2.PATH_CONNECTOR + "企业封面";
        doUpload(successPathList, destPath);
    }

    private void doUpload(final ArrayList<Uri> successPathList, String destPath) {
        // Transfer task authorized with the current bduss and uid; its supplier argument always
        // returns false.
        final BdussUidTransferTask transferTask = new BdussUidTransferTask(
                AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid(), () -> false);

        // Describes the upload: the single file URI, a per-file info generator sized to the list
        // (1 here) and the destination folder.
        final UploadInfoGenerator infoGenerator = new UploadInfoGenerator(successPathList,
                new UploadFileInfoGenerator(successPathList.size()), destPath, 0);

        final UploadTaskScheduler scheduler = new UploadTaskScheduler(AccountUtils.getInstance().getBduss(), AccountUtils.getInstance().getUid());
        // The callback routes the scheduler's non-WiFi alert checks and dialogs to FlowAlertApi.
        scheduler.addTask(infoGenerator, transferTask, null, new AddUploadCallback() {
            @Override
            public boolean isCanShowNonWifiAlertDialog() {
                return FlowAlertApi.isCanShowNonWifiAlertDialog();
            }

            @Override
            public void showNonWiFiAlertUploadDialog(DialogCtrListener uiController) {
                FlowAlertApi.showNonWiFiAlertUploadDialog(uiController);
            }

            @Override
            public boolean isShowing() {
                return FlowAlertApi.isShowing();
            }

            @Override
            public void onShowSingkilDialog() {
                FlowAlertApi.showSingkilDialog(null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so the registry keeps no handler for a
        // destroyed screen.
        HandlerRegistry.unregisterHandler(mTransferHandler);
    }

    /**
     * 实例化组建并为按钮添加事件监听器
     */
    @Override
    protected void initView() {
        // mBitmap may be null here; saveAvatar checks for that when the user saves.
        mImageView = (CropImageView)findViewById(R.id.crop_image);
        mImageView.setImageBitmap(mBitmap);

        SquareImageView squareImageView = (SquareImageView)findViewById(R.id.crop_rect);
        // Only the enterprise-cover mode sets the crop frame's aspect ratio to PROPORTION; other
        // modes keep the frame's own setting.
        if ("from_enterprise_cover".equals(function)) {
            squareImageView.setAspectRatio(PROPORTION);
        }
        mImageView.setCropView(squareImageView);

        ((Button)findViewById(R.id.save_button)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveAvatar();
                    }
                }
        );

        ((Button)findViewById(R.id.cancel_button)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Centering waits for window focus, when the views have been laid out; the flag stops
        // later focus changes, such as those around the progress dialog, from centering again.
        if (hasSetImageViewCentered) {
            return;
        }

        // A null view leaves the flag unset, so a later focus change can still center.
        if (mImageView == null) {
            return;
        }

        mImageView.center(true, true);
        hasSetImageViewCentered = true;
    }

    /**
     * Upload message receiver; it acts only on messages whose what is 111 and ignores the rest.
     */
    private static class UploadHandler extends WeakFragmentHandler<CropImageActivity> {

        private UploadHandler(CropImageActivity fragment) {
            super(fragment);
        }

        @Override
        protected void handleReferencedMessage(CropImageActivity fragment, Message msg) {
            // Messages that arrive after the screen has started finishing are dropped.
            if (fragment == null || fragment.isFinishing()) {
                return;
            }
            if (msg.what == 111) {
                try {
                    if (fragment.mProgressDialog != null) {
                        fragment.mProgressDialog.dismiss();
                    }
                    // Only arg2 106 shows the upload-failed toast; any other arg2 closes the
                    // screen with no message.
                    if (msg.arg2 == 106) {
                        ToastUtils2.showToast(fragment.getString(R.string.upload_failed_normal));
                    }
                } catch (Exception e) {
                    Logger2.w(TAG, "onFinish", e);
                }

                // The screen closes for every what-111 message, even if dismissing the dialog
                // threw.
                fragment.finish();
            }
        }
    }
}
