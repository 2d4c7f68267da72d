/*
 * Downloads an APK from a URL and installs it when the download finishes. downloadApk ignores
 * calls that come within two seconds of the last accepted one. It queues the file under the hex
 * MD5 of the URL and registers a listener for the returned download Uri. When that Uri reports
 * DOWNLOADED, the listener removes itself and calls installApk once. The fields set by downloadApk
 * are shared by the listener and by installApk, checkApkInstalled and isDownloaded, so those
 * methods return false or fail until a download has started.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.searchbox.SearchBoxHelper;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.novel.download.bean.DownloadState;
import com.baidu.searchbox.novel.download.bean.DownloadInfo;
import com.baidu.searchbox.novel.download.interfaces.IApkUtil;
import com.baidu.searchbox.novel.download.listener.DownloadListener;
import com.baidu.searchbox.novel.download.provider.ApkUtilProvider;
import com.baidu.searchbox.novel.download.provider.DownloadManagerExtProvider;
import com.baidu.searchbox.novel.frameworkadapter.NovelActivityHelper;
import com.baidu.searchbox.novel.lightbrowser.utils.IDownloadApkAbility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ApkDownloadHelper implements IDownloadApkAbility {
    private String mPackageName;
    private Context mContext;
    private Uri mUri;
    /**
     * Time in milliseconds of the last accepted downloadApk call. Because it starts at 0, the
     * first call always passes the two-second check.
     */
    private long lastTime = 0;
    private DownloadListener downloadListener;
    /**
     * Makes sure install runs at most once per download, even if DOWNLOADED is reported more than
     * once.
     */
    private boolean installTriggered = false;
    private IApkUtil apkUtil = ApkUtilProvider.getApkUtil();

    public ApkDownloadHelper() {
    }

    @Override
    public void downloadApk(String apkUrl, Context context) {
        if (TextUtils.isEmpty(apkUrl) || context == null) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: an accepted call at 10000 ms, then another at 11500 ms, gives a gap of 1500,
        // which is at most 2000, so the second call is dropped and lastTime stays 10000.
        if (currentTime - lastTime <= 2000) {
            return;
        }
        lastTime = currentTime;
        // Cleared here so the listener for this new download can trigger install again.
        installTriggered = false;
        Toast.makeText(context, "开始下载", Toast.LENGTH_LONG).show();
        // The 32-character hex hash serves as the file name and is later passed to apkUtil as the
        // package name.
        mPackageName = getMd5(apkUrl);
        // The application context is kept instead of the caller's context, because the listener
        // and install use it after the download finishes.
        mContext = context.getApplicationContext();
        // The Uri returned here is the key that the listener, removeListener and isDownloaded use
        // to match this download.
        mUri = DownloadManagerExtProvider.getDownloadManagerExt().enqueue(apkUrl, getDownloadDir(), mPackageName);
        downloadListener = new DownloadListener() {
            @Override
            public void onDownloadStateChanged(DownloadInfo info) {
                if (info == null || info.getUri() == null || TextUtils.isEmpty(info.getUri().toString())) {
                    return;
                }

                if (info.getState() == DownloadState.DOWNLOADED) {
                    Uri uri = info.getUri();

                    // mUri is read when the event arrives, so once a newer download has replaced
                    // mUri, events for the older Uri are ignored.
                    if (TextUtils.equals(uri.toString(), mUri.toString()) && !installTriggered) {
                        // The listener unregisters itself before installing, so later callbacks
                        // for this Uri are not handled.
                        DownloadManagerExtProvider.getDownloadManagerExt().removeListener(mContext, mUri, downloadListener);
                        installTriggered = true;
                        installApk(uri);
                    }
                }
            }
        };
        // The listener must be built before this call, because it is registered here together with
        // the Uri.
        DownloadManagerExtProvider.getDownloadManagerExt().download(mContext, mUri, downloadListener);
    }

    /**
     * Does nothing unless the download manager reports this Uri as DOWNLOADED.
     */
    public void installApk(Uri uri) {

        if (isDownloaded(uri)) {
            // On Android O and later, the install permission is requested from the top activity
            // only when the app cannot yet request installs and such an activity exists. The
            // install call below runs in either case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !mContext.getPackageManager().canRequestPackageInstalls()) {
                if (NovelActivityHelper.getRealTopActivity() != null) {
                    NovelActivityHelper.getRealTopActivity().requestPermissions(new String[]{android.Manifest.permission.REQUEST_INSTALL_PACKAGES}, 0);

                }
            }

            apkUtil.install(mContext, mPackageName, uri, null);
        }
    }

    public boolean checkApkInstalled() {
        if (TextUtils.isEmpty(mPackageName)) {
            return false;
        }
        return apkUtil.isInstalled(mContext, mPackageName);
    }

    /**
     * Returns false until downloadApk has set mPackageName, whatever the state of the Uri.
     */
    public boolean isDownloaded(Uri uri) {
        if (TextUtils.isEmpty(mPackageName)) {
            return false;
        }

        DownloadInfo info = DownloadManagerExtProvider.getDownloadManagerExt().getDownloadInfo(uri);
        return info != null && info.getState() != null && info.getState() == DownloadState.DOWNLOADED;
    }

    /**
     * Returns "" if any step throws, for example when getExternalFilesDir returns null and getPath
     * is called on it.
     */
    private String getDownloadDir() {
        String dir = "";
        try {
            Context appContext = AppRuntime.getAppContext();
            String hostName = SearchBoxHelper.getHostPackageName(appContext);
            dir = appContext.getExternalFilesDir(hostName).getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * Returns null for null input or when MD5 is unavailable. Otherwise it returns 32 lowercase
     * hex characters.
     */
    private String getMd5(String str) {

        if (str == null)
            return null;

        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};

        // Uses the platform default charset, so the hash of non-ASCII URLs depends on that
        // charset.
        byte[] btInput = str.getBytes();
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();

            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char bufferChar[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The unsigned shift and the mask take the high nibble even for negative bytes.
                // Example: byte 0xAB (-85) writes 'a', and the line below writes 'b'.
                bufferChar[k++] = hexDigits[byte0 >>> 4 & 0xf];
                bufferChar[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(bufferChar);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

}
