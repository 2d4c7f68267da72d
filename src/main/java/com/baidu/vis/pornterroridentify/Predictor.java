/*
 * Runs on-device image classification in native code and returns two arrays of category
 * probabilities. Loading the class loads the native libraries and records failures instead of
 * throwing. An init method authenticates a license, stores the status in shared static state and
 * loads the model files once. After that, three predict variants accept raw pixel bytes, an image
 * object or a file path, and modelRelease frees the models. Each predict and the release throw
 * unless the license status is 0 and the models are loaded.
 */
package com.baidu.vis.pornterroridentify;

import android.content.Context;
import android.util.Log;

import com.baidu.vis.unified.license.AndroidLicenser;

import java.io.File;
import java.util.List;
import java.util.Vector;

public class Predictor {

    public static enum DeviceType {
        CPU,
        FPGA,
        GPU_MALI,
        GPU_CL
    }

    /**
     * The predict methods map these to 0, 1, 2 and 3 in declaration order.
     */
    public static enum ImageOrientation {
        ImageOrientationUp,
        ImageOrientationLeft,
        ImageOrientationDown,
        ImageOrientationRight
    }


    /**
     * Only the ordinal reaches native code. NONE is 0 and is sent for object and path input, NV21
     * is 1, and so on down to BGR at 5.
     */
    enum ImagePixelFormat {
        IMAGE_PIX_FMT_NONE,
        IMAGE_PIX_FMT_NV21,
        IMAGE_PIX_FMT_NV12,
        IMAGE_PIX_FMT_RGBA,
        IMAGE_PIX_FMT_BGRA,
        IMAGE_PIX_FMT_BGR
    }


    private static final String TAG = "porn_terror_identification";
    /**
     * Set true only when native init returns 0 and false only when native release returns 0; while
     * true, the init methods return 0 at once.
     */
    private static boolean isInited = false;

    /**
     * Null after a successful load; authenticate throws whichever is non-null, checking the native
     * library error first.
     */
    public static SDKExceptions.LoadNativeLibraryError loadNativeLibraryError;
    public static SDKExceptions.Loadlicenselibraryerror loadLicenseLibraryError;

    static {
        // Runs once at class initialization, before getInstance can return. A load failure is
        // logged and kept in a field rather than thrown, so the class still loads and the error
        // surfaces from authenticate.
        try {
            System.loadLibrary("paddle-mobile");
            loadLicenseLibraryError = null;
        } catch (Throwable e) {
            Log.e(TAG, "loadLibrary libpaddle-mobile.so error");
            loadLicenseLibraryError = new SDKExceptions.Loadlicenselibraryerror();
        }

        try {
            System.loadLibrary("bd_unifylicense");
            loadLicenseLibraryError = null;
        } catch (Throwable e) {
            Log.e(TAG, "loadLibrary libbd_unifylicense.so error");
            loadLicenseLibraryError = new SDKExceptions.Loadlicenselibraryerror();
        }
        try {
            System.loadLibrary("cv_core");
            loadLicenseLibraryError = null;
        } catch (Throwable e) {
            Log.e(TAG, "loadLibrary cv_core error");
            loadLicenseLibraryError = new SDKExceptions.Loadlicenselibraryerror();
        }

        try {
            System.loadLibrary("opencv_java3");
            loadLicenseLibraryError = null;
        } catch (Throwable e) {
            Log.e(TAG, "loadLibrary opencv_java3 error");
            loadLicenseLibraryError = new SDKExceptions.Loadlicenselibraryerror();
        }


        try {
            // Only the model library sets the native error field; the earlier loads share the
            // license error field.
            System.loadLibrary("porn_terror_identification_1_0_0");
            loadNativeLibraryError = null;
        } catch (Throwable e) {
            Log.e(TAG, "loadNativeLibrary Error");
            loadNativeLibraryError = new SDKExceptions.LoadNativeLibraryError();
        }


    }

    private static final boolean sCheckAuthority = true;

    /**
     * Static and shared by all instances: -1 before any authenticate, 0 after success, otherwise
     * the failing code's ordinal.
     */
    private static int mAuthorityStatus = -1;

    /**
     * Detect modes sent to native code, one per predict variant: 0 with an image object, 1 with a
     * path, 2 with a byte array.
     */
    private final int IMAGE_LOCAL_BY_BITMAP = 0x00;

    private final int IMAGE_LOCAL_BY_PATH = 0x01;

    private final int IMAGE_LOCAL_BY_CAMERA = 0x02; // NV21



    public Predictor() {
    }

    private static Predictor mInstance = null;
    private static final int argId = 219;

    /**
     * Creates the shared instance on the first call while holding the class lock; later calls
     * return the same object.
     */
    public static Predictor getInstance() {
        synchronized (Predictor.class) {
            if (mInstance == null) {
                synchronized (Predictor.class) {
                    if (mInstance == null) {
                        mInstance = new Predictor();
                    }
                }
            }
        }
        return mInstance;
    }


    /**
     * Throws a stored load error before contacting the licenser. It then authenticates using
     * licenseCheckDir and the file name from meta-data key PORN_LICENSE_NAME. SUCCESS is stored as
     * 0 and any other code as its ordinal, so an error with ordinal 3 is stored and returned as 3.
     */
    public synchronized int authenticate(Context context, String licenseCheckDir)
            throws SDKExceptions.LoadNativeLibraryError,
            SDKExceptions.Loadlicenselibraryerror {

        if (loadNativeLibraryError != null) {
            throw loadNativeLibraryError;
        }
        if (loadLicenseLibraryError != null) {
            throw loadLicenseLibraryError;
        }

        AndroidLicenser permissionManager = AndroidLicenser.getInstance();
        int argId = 219;
        AndroidLicenser.ErrorCode err =
                permissionManager.authFromFile(context, licenseCheckDir,
                        Util.getMetaData(context, "PORN_LICENSE_NAME"), false, argId);
        if (err == AndroidLicenser.ErrorCode.SUCCESS) {
            mAuthorityStatus = 0;
        } else {
            mAuthorityStatus = err.ordinal();
        }

        return mAuthorityStatus;

    }

    /**
     * @param context          上下文
     * @param files            模型文件列表
     * @param useCount         加载模型个数
     * @param paddleDeviceType 指定预测设备
     * @param threadCount      指定开启线程数
     */
    public synchronized int initModel(Context context, String[] files, int useCount,
                          int paddleDeviceType, int threadCount)
            throws SDKExceptions.IlleagleLicense, SDKExceptions.MissingModleFileInAssetFolder,
            SDKExceptions.IlleagleCpuArch, SDKExceptions.NoSDCardPermission,
            SDKExceptions.LoadNativeLibraryError,
            SDKExceptions.Loadlicenselibraryerror {

        // Returns 0 without work if models are already loaded, even when different files are
        // passed.
        if (isInited) {
            return 0;
        }


        // The meta-data value PORN_LICENSE_API_KEY is passed as the directory argument; the return
        // is ignored and the stored status is checked instead.
        String api_key = Util.getMetaData(context, "PORN_LICENSE_API_KEY");
        authenticate(context, api_key);

        if (mAuthorityStatus != 0) {
            Log.d(TAG, "license error : " + mAuthorityStatus);
            throw new SDKExceptions.IlleagleLicense();//不合法的证书
        }

        List<String> plist = new Vector<String>(useCount);
        // Copies each of the first useCount assets to the external files directory, where native
        // init reads them by absolute path. A files array shorter than useCount throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < useCount; i++) {
            Util.copyAssets(context, files[i]);
            String p = new File(context.getExternalFilesDir(null), files[i]).getAbsolutePath();
            plist.add(p);
        }


        int status = nativeModelInit(plist.toArray(new String[plist.size()]), plist.size(), paddleDeviceType, threadCount);
        // A nonzero native status is returned with isInited still false, so a later call repeats
        // authentication and copying.
        if (status == 0) {
            isInited = true;
        }

        return status;
    }


    /**
     * Same flow as initModel, but the caller's paths go to native init as given, with no asset
     * copy and no ABI or permission check.
     */
    public synchronized int initModelWithAbsolutePath(Context context, String[] files, int useCount,
                                      int paddleDeviceType, int threadCount)
            throws SDKExceptions.IlleagleLicense, SDKExceptions.MissingModleFileInAssetFolder,
            SDKExceptions.IlleagleCpuArch, SDKExceptions.NoSDCardPermission,
            SDKExceptions.LoadNativeLibraryError,
            SDKExceptions.Loadlicenselibraryerror {

        if (isInited) {
            return 0;
        }


        String api_key = Util.getMetaData(context, "PORN_LICENSE_API_KEY");
        authenticate(context, api_key);

        if (mAuthorityStatus != 0) {
            Log.d(TAG, "license error : " + mAuthorityStatus);
            throw new SDKExceptions.IlleagleLicense();//不合法的证书
        }

        List<String> plist = new Vector<String>(useCount);
        for (int i = 0; i < useCount; i++) {
            plist.add(files[i]);
        }


        int status = nativeModelInit(plist.toArray(new String[plist.size()]), plist.size(), paddleDeviceType, threadCount);
        if (status == 0) {
            isInited = true;
        }

        return status;
    }


    /**
     * Static, so it locks the class object rather than an instance. isInited is cleared only when
     * native release returns 0, so after a failed release the models still count as loaded.
     */
    public synchronized static int modelRelease()
            throws SDKExceptions.IlleagleLicense, SDKExceptions.NotInit {
        if (mAuthorityStatus != 0) {
            Log.d(TAG, "license error : " + mAuthorityStatus);
            throw new SDKExceptions.IlleagleLicense();//不合法的证书
        }

        if (!isInited) {
            Log.d(TAG, "models not init");
            throw new SDKExceptions.NotInit();//检测模型未加载，请确保加载模型成功
        }


        int nativeReleaseResultCode = nativeRelease();

        if (nativeReleaseResultCode == 0) {
            isInited = false;
        }

        return nativeReleaseResultCode;

    }

    public synchronized Response predict(byte[] NV21Bytes, int width, int height,
                                         ImagePixelFormat imagePixelFormat,
                                         ImageOrientation imageOrientation)
            throws SDKExceptions.IlleagleLicense, SDKExceptions.NotInit,
            SDKExceptions.NV21BytesLengthNotMatch {

        if (mAuthorityStatus != 0) {
            Log.d(TAG, "license error : " + mAuthorityStatus);
            throw new SDKExceptions.IlleagleLicense();//不合法的证书
        }

        if (!isInited) {
            Log.d(TAG, "models not init");
            throw new SDKExceptions.NotInit();//检测模型未加载，请确保加载模型成功
        }

        // Only a zero-length array is rejected here; a null array throws NullPointerException at
        // the length read.
        if (NV21Bytes.length == 0) {
            Log.d(TAG, "NV21Bytes Length NotMatch");
            throw new SDKExceptions.NV21BytesLengthNotMatch();//NV21Bytes为空
        }

        // Declaration order gives the code, so ImageOrientationDown maps to 2; a null orientation
        // throws NullPointerException at the switch.
        int orientation = 0;

        switch (imageOrientation) {
            case ImageOrientationUp:
                orientation = 0;
                break;
            case ImageOrientationLeft:
                orientation = 1;
                break;
            case ImageOrientationDown:
                orientation = 2;
                break;
            case ImageOrientationRight:
                orientation = 3;
                break;
        }
        Log.e(TAG, "=====pixelFormat.ordinal()= " + imagePixelFormat.ordinal());
        // Sends the bytes with the format ordinal, size and camera mode; for NV21 the format value
        // is 1.
        return nativePredict(null, null, 0,
                NV21Bytes, imagePixelFormat.ordinal(), width, height, orientation, IMAGE_LOCAL_BY_CAMERA);


    }

    /**
     * Passes the object as the native bitmap argument with format NONE, zero width and height, and
     * bitmap mode.
     */
    public synchronized Response predict(Object image, ImageOrientation imageOrientation) throws SDKExceptions.IlleagleLicense,
            SDKExceptions.NotInit {


        if (mAuthorityStatus != 0) {
            Log.d(TAG, "license error : " + mAuthorityStatus);
            throw new SDKExceptions.IlleagleLicense();//不合法的证书
        }

        if (!isInited) {
            Log.d(TAG, "models not init");
            throw new SDKExceptions.NotInit();//检测模型未加载，请确保加载模型成功
        }


        int orientation = 0;

        switch (imageOrientation) {
            case ImageOrientationUp:
                orientation = 0;
                break;
            case ImageOrientationLeft:
                orientation = 1;
                break;
            case ImageOrientationDown:
                orientation = 2;
                break;
            case ImageOrientationRight:
                orientation = 3;
                break;
        }


        return nativePredict(image, null, 0,
                null, ImagePixelFormat.IMAGE_PIX_FMT_NONE.ordinal(), 0, 0, orientation, IMAGE_LOCAL_BY_BITMAP);


    }

    /**
     * The path goes to native code unchanged, with format NONE, zero size and path mode.
     */
    public synchronized Response predictImageByLocalPath(String path, ImageOrientation imageOrientation)
            throws SDKExceptions.IlleagleLicense, SDKExceptions.NotInit {


        if (mAuthorityStatus != 0) {
            Log.d(TAG, "license error : " + mAuthorityStatus);
            throw new SDKExceptions.IlleagleLicense();//不合法的证书
        }

        if (!isInited) {
            Log.d(TAG, "models not init");
            throw new SDKExceptions.NotInit();//检测模型未加载，请确保加载模型成功
        }


        int orientation = 0;

        switch (imageOrientation) {
            case ImageOrientationUp:
                orientation = 0;
                break;
            case ImageOrientationLeft:
                orientation = 1;
                break;
            case ImageOrientationDown:
                orientation = 2;
                break;
            case ImageOrientationRight:
                orientation = 3;
                break;
        }


        return nativePredict(null, path, 0,
                null, ImagePixelFormat.IMAGE_PIX_FMT_NONE.ordinal(), 0, 0, orientation, IMAGE_LOCAL_BY_PATH);


    }

    /**
     * Returns 0 on success, which the init methods treat as loaded.
     */
    public static native int nativeModelInit(String[] models, int modelCount, int paddleDeviceType, int threadCount);

    /**
     * Each shown caller fills exactly one of bitmap, path and NV21BytesData, sets detectMode to
     * match, and passes 0 for BGRDataPtr.
     */
    public static native Response nativePredict(Object bitmap, String path, long BGRDataPtr, byte[] NV21BytesData, int pixelFormat,
                                                int width, int height, int orientation, int detectMode);

    public static native int nativeRelease();

}
