/*
 * Crops an image, given as the launching intent's data URI, to a square and returns it to the
 * caller as JPEG bytes. onCreate resets the shared image cache and loads the bitmap asynchronously
 * into the crop view, along with its EXIF data. Save crops the image and runs a background task
 * that scales it, recompresses it until it fits the size cap, and finishes with RESULT_OK and the
 * bytes under EXTRA_IMAGE. Cancel finishes with RESULT_CANCELED.
 */
package com.baidu.netdisk.account.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.netdisk.account.R;
import com.baidu.netdisk.account.ui.cropper.CropImageView;
import com.baidu.netdisk.account.ui.imgloader.AsyncImageLoader;
import com.baidu.netdisk.account.ui.imgloader.ImageCache;
import com.baidu.netdisk.doubleclick.ClickUtils2;
import com.baidu.netdisk.kernel.log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageCropActivity extends Activity {

    /**
     * cropImage launches with this request code, so the caller's onActivityResult should match
     * against it.
     */
    public static final int REQUEST_CROP_IMAGE = 1099;

    public static final int BUSSINESS_SET_PORTRAIT = 0;

    public static final int BUSINESS_FROM_ACCOUNT_CENTER = 0x01;

    public static final int BUSSINESS_FROM_EXTERNAL = 2;

    public static final String EXTRA_PARAM_FROM_BUSINESS = "extra_business_from";

    public static final String EXTRA_IMAGE = "extra_image";

    /**
     * Cap of 524288 bytes on the JPEG. The compress loop also stops at quality 0, so output can
     * still be larger than this.
     */
    public static final int UPLOAD_IMAGE_MAX_SIZE = 512 * 1024;

    /**
     * Together with the height, this is applied only for business types other than account center
     * and external. Those two keep the cropped size.
     */
    public static final int UPLOAD_IMAGE_WIDTH = 160;

    public static final int UPLOAD_IMAGE_HEIGHT = 160;

    private static final String TAG = "ImageCropActivity";

    private CropImageView cropImageView;

    private int businessType;

    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache is cleaned and its sample size set to 1048576 before setupViews starts the
        // load through the same cache.
        ImageCache.clean();
        ImageCache.getInstance().setSampleSize(1024 * 1024);
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.activity_image_crop);
        // A missing extra falls back to BUSSINESS_SET_PORTRAIT (0), which gives the 160x160
        // output.
        businessType = getIntent().getIntExtra(EXTRA_PARAM_FROM_BUSINESS, BUSSINESS_SET_PORTRAIT);
        cropImageView = (CropImageView) findViewById(R.id.sapi_image_crop_view);
        Button saveButton = (Button) findViewById(R.id.image_corp_save);
        Button cancelButton = (Button) findViewById(R.id.image_corp_cancel);

        ImageCache.getInstance().load(this, getIntent().getData(), new AsyncImageLoader.IAsyncImageLoaderListener() {
            @Override
            public void onComplete(Bitmap bitmap) {
                // A null bitmap means the load failed. The activity finishes without setting a
                // result, so the caller receives Android's default RESULT_CANCELED.
                if (null == bitmap) {
                    finish();
                } else {
                    ExifInterface exifInterface = null;
                    // If the URI path cannot be read as a file, the exception is logged and
                    // exifInterface stays null, which is passed on to the crop view as it is.
                    try {
                        String imagePath = getIntent().getData().getPath();
                        exifInterface = new ExifInterface(imagePath);
                    } catch (IOException e) {
                        Logger2.e(TAG, e.getMessage(), e);
                    }
                    cropImageView.setImageBitmap(bitmap, exifInterface);
                    // Locks the crop frame to a 1:1 square.
                    cropImageView.setFixedAspectRatio(true);
                    cropImageView.setAspectRatio(1, 1);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A second tap that ClickUtils2 treats as a fast double click is dropped.
                if (ClickUtils2.isFastDoubleClick()) {
                    return;
                }
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (ClickUtils2.isFastDoubleClick()) {
                    return;
                }
                compressImage();
            }
        });
    }

    private void compressImage() {
        Bitmap croppedBitmap = cropImageView.getCroppedImage();
        // With no cropped bitmap, or a recycled one, nothing happens and the activity stays open.
        if (null == croppedBitmap || croppedBitmap.isRecycled()) {
            return;
        }

        AsyncTask<Bitmap, Void, byte[]> task = new AsyncTask<Bitmap, Void, byte[]>() {

            @Override
            protected byte[] doInBackground(Bitmap... bitmaps) {
                if (null == bitmaps[0] || bitmaps[0].isRecycled()) {
                    return null;
                }
                int width = UPLOAD_IMAGE_WIDTH;
                int height = UPLOAD_IMAGE_HEIGHT;
                // Portrait (0) and any other value are scaled to 160x160. Account center (1) and
                // external (2) keep the cropped width and height.
                if (businessType == BUSINESS_FROM_ACCOUNT_CENTER || businessType == BUSSINESS_FROM_EXTERNAL) {
                    width = bitmaps[0].getWidth();
                    height = bitmaps[0].getHeight();
                }
                // createScaledBitmap can return the source bitmap itself when the size is
                // unchanged. That is why only a distinct copy is recycled further down.
                Bitmap realUploadBitmap = Bitmap.createScaledBitmap(bitmaps[0], width, height, true);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int quality = 100;
                realUploadBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                // Quality halves on each pass while the output exceeds the cap: 100, 50, 25, 12,
                // 6, 3, 1, 0. For example, 800 KB at 100 and 400 KB at 50 stops at 50.
                while ((baos.toByteArray().length > UPLOAD_IMAGE_MAX_SIZE) && quality > 0) {
                    quality /= 2;
                    baos.reset();
                    realUploadBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                }
                if (realUploadBitmap != bitmaps[0]) {
                    realUploadBitmap.recycle();
                }
                // The cropped source is recycled after compressing, so the crop view's result
                // cannot be reused after save.
                bitmaps[0].recycle();
                byte[] data = baos.toByteArray();
                try {
                    baos.close();
                } catch (IOException e) {
                    if (Logger2.isDebug()) {
                        Logger2.e(TAG, "close outputstream fail", e);
                    }
                }
                return data;
            }

            @Override
            protected void onPostExecute(byte[] data) {
                Intent intent = new Intent();
                Bundle extras = new Bundle();
                extras.putByteArray(EXTRA_IMAGE, data);
                intent.putExtras(extras);
                setResult(RESULT_OK, intent);
                finish();
            }

        };
        task.execute(croppedBitmap);

    }

    /**
     * Launches with the account-center type, so the crop keeps its own size. It starts only when
     * context is an Activity; any other context does nothing.
     */
    public static void cropImage(Context context, final Uri uri) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra(ImageCropActivity.EXTRA_PARAM_FROM_BUSINESS, ImageCropActivity.BUSINESS_FROM_ACCOUNT_CENTER);
        intent.setData(uri);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, ImageCropActivity.REQUEST_CROP_IMAGE);
        }
    }

}
