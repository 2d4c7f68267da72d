/*
 * Lets the user pick a new avatar image from the camera or the gallery and passes the chosen file
 * to CropImageActivity. setAvatar shows a list dialog whose clicks reach onItemClick, which starts
 * the camera or gallery flow. Request code 11 marks a camera capture, whose file URI is kept in
 * mUri between startCamera and onResult. Request code 12 marks a gallery pick, which is resolved
 * to a file path through the media store. onResult then starts CropImageActivity with that path
 * and any "extra_function" value from the result.
 */
package com.baidu.netdisk.mysettings.avater;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.mysettings.R;
import com.baidu.netdisk.mysettings.permission.PermissionChecker;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.share.ISetAvatarPresenter;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.utils.image.ImageUtil;
import com.baidu.netdisk.utils.ContentUriUtils;

import java.util.concurrent.atomic.AtomicReference;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_permission.PermissionContext;

public class SetAvatarPresenter implements AdapterView.OnItemClickListener, ISetAvatarPresenter {
    private static final String TAG = "ISetAvatarPresenter";

    private IBaseView mView;
    /**
     * Option dialog built by setAvatar; onItemClick dismisses it, so setAvatar must run before any
     * item click.
     */
    private Dialog mDialog;

    /**
     * File URI of the pending camera capture, set when the camera is launched and read by onResult
     * for request code 11.
     */
    private Uri mUri = null;

    public SetAvatarPresenter(IBaseView view) {
        mView = view;
    }

    /**
     * Returns a new path in the thumbnail directory, thumbnailDir + a timestamp name + ".jpeg";
     * the directory is ensured first so the file can be written there.
     */
    public static String getImagePath() {
        ImageUtil.ensureThumbnailDir();
        return ImageUtil.thumbnailDir + ImageUtil.createTimestampFileName() + ".jpeg";
    }

    public String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String imagePath = null;
        if (uri.getScheme().equals("content")) {
            String[] columns = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, columns, null, null,
                    null);
            if (cursor == null) {
                return null;
            }
            try {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(columns[0]);
                    // A negative index means the provider has no DATA column, so the path stays
                    // null.
                    if (index >= 0) {
                        imagePath = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                Logger2.w(TAG, "getImagePath", e);
                return null;
            } finally {
                // The cursor is closed on every path, including the early return in the catch.
                cursor.close();
            }
        } else {
            imagePath = uri.getPath();
        }

        return imagePath;
    }

    /**
     * 设置新的头像
     */
    public void setAvatar() {
        // 调用 Builder 生成 UI 控制器对象
        mDialog = new DialogBuilder().buildListDialog(mView.getActivity(),
                -1, -1, -1, -1,
                mView.getActivity().getResources().getStringArray(
                        R.array.setavatar_options), 0, this);
        // Tapping outside closes the dialog without making a choice.
        mDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public void startCamera() {
        // 从相机获取图片
        UBCStatistics.onEventStatistics("5018", "home", "clk",
                "infopage", "photo_clk", "");
        if (mView == null) {
            return;
        }

        AtomicReference<Boolean> permit = new AtomicReference<Boolean>(false);
        if (permit.get()) {
            return;
        }

        if (mView == null) {
            return;
        }
        boolean isCameraGranted = new PermissionChecker(mView.getActivity())
                .isGranted(Manifest.permission.CAMERA);
        // Permission is requested only when the checker reports the camera as not granted. The camera
        // is launched directly when it is.
        if (!isCameraGranted) {
            // Request code 6 identifies this permission request; the callback only records the
            // answer in permit.
            PermissionContext.requestPermission(mView.getActivity(), new String[]{Manifest.permission.CAMERA},
                    6, grant -> {
                        permit.set(grant);
                        return null;
                    });
        } else {
            // Keeping the returned URI lets onResult find the captured file for request code 11.
            mUri = startCamera(11);
        }
    }

    /**
     * Launches the capture with the given request code and tells the camera to write to a content
     * URI for a new file. It returns a file URI for that same path whether or not the launch
     * succeeded.
     */
    public Uri startCamera(final int requestCode) {
        // 从相机获取图片
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 将从相机获取的图片先存储到本地文件中
        String imagePath = getImagePath();
        Uri uri = new ContentUriUtils().getUriForFilePath(mView.getActivity(), imagePath);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and later the camera app needs read and write grants on the content URI
            // to store the photo.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        Activity activity = mView.getActivity();
        // A missing or finishing activity skips the launch.
        if (activity != null && !activity.isFinishing()) {
            try {
                // this-->OnActivityResult函数
                activity.startActivityForResult(intent, requestCode);
            } catch (SecurityException e) {
                Logger2.e(TAG, e.getMessage());
            } catch (ActivityNotFoundException e) {
                Logger2.e(TAG, e.getMessage());
            }
        }
        // The returned path names the same file that was given to the camera.
        return Uri.parse("file://" + imagePath);
    }

    @Override
    public void startGallery() {
        // 从图库获取图片
        UBCStatistics.onEventStatistics("5018", "home", "clk",
                "infopage", "album_clk", "");
        if (mView == null) {
            return;
        }

        AtomicReference<Boolean> permit = new AtomicReference<Boolean>(false);

        // The callback's value is true when the permission is missing and its request screen was
        // started, and false when it is already granted; the user taps again after granting.
        PermissionContext.requestPermission(mView.getActivity(),
                IPermission.STORAGE_PERMISSIONS, 11,
                grant -> {
                    permit.set(grant);
                    return null;
                });

        if (permit.get()) {
            return;
        }

        if (mView == null) {
            return;
        }
        // Picks from the external image collection, limited to image types.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // 处理后续业务逻辑
        // this-->OnAcitivtyResult函数
        Activity activity = mView.getActivity();
        if (activity != null && !activity.isFinishing()) {
            PermissionContext.reportAlbumInfo(activity);
            try {
                // Request code 12 is matched in onResult as a gallery pick. If no app can handle
                // the pick, the error is logged.
                activity.startActivityForResult(intent, 12);
            } catch (ActivityNotFoundException e) {
                Logger2.e(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or pick starts nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            // 如果没有选中图片则直接退出
            return;
        }
        Activity activity = mView.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String filePath;
        switch (requestCode) {
            case 11:
                if (mUri == null) {
                    // 获取从相机拍摄的图片文件路径失败下，则直接退出
                    return;
                }
                // getPath on the stored file URI gives the plain path of the captured photo.
                filePath = mUri.getPath();
                break;
            case 12:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                // The picked content URI is turned into a file path through the media store.
                filePath = getImagePath(activity, uri);
                break;
            default:
                return;
        }

        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(CropImageActivity.IMAGE_PATH, filePath);

        // A camera result can arrive without data, so the function extra is copied only when data
        // is present; "from_enterprise_cover" puts the crop screen into its cover mode.
        if (data != null) {
            intent.putExtra("extra_function", data.getStringExtra("extra_function"));
        }
        activity.startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 starts the camera flow and 1 the gallery flow; other positions do nothing.
        switch (position) {
            case 0:
                startCamera();
                break;
            case 1:
                startGallery();
                break;
            default:
                break;
        }
        // The dialog closes after any click, including positions other than 0 and 1.
        mDialog.dismiss();
    }
}
