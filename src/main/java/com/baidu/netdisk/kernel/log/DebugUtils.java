/*
 * Debug-only helpers: turning on StrictMode logging, showing a toast when DebugSetConfig found its
 * file, and warning when the device clock differs from a server's clock by more than an hour. The
 * clock check fetches the HTTP Date header of SERVER_URL on a background thread through
 * CompatAsyncTask. It then compares that time with the local clock in onPostExecute, which runs on
 * the UI thread. Each helper returns at once when KernelLog does not report debug mode, except the
 * toast, which depends only on the config file.
 */
package com.baidu.netdisk.kernel.log;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.widget.Toast;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;

import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;

public class DebugUtils {

    private static final String TAG = "DebugUtils";
    /**
     * 服务器地址
     */
    private static final String SERVER_URL = "http://pan.baidu.com/";

    /**
     * 本地与服务器时间差最大阀值
     */
    private static final long MAX_TIME_SKEW_MS = 3600000; // 1 小时

    public static void enableStrictMode() {
        // Runs only in debug mode on API 16 or higher; violations are logged, not fatal.
        if (KernelLog.isDebug() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build()
            );
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedClosableObjects()
                    .detectLeakedRegistrationObjects()
                    .detectLeakedSqlLiteObjects()
                    .penaltyLog()
                    .detectAll()
                    .build());

        }
    }

    /**
     * 弹出Toast提示是否为测试模式
     */
    public static void showTestModeToast(final Context context) {
        // If this is the first use of DebugSetConfig, the singleton is created here and checks for
        // its file.
        if (DebugSetConfig.getInstance().isEnabled()) Toast.makeText(context, "当前为测试环境", Toast.LENGTH_SHORT).show();
    }

    /**
     * 检测本地时间与服务器时间是否相差1小时
     */
    public static void checkSystemTime(final Context context) {
        if (KernelLog.isDebug()) {
            new CompatAsyncTask<Void, Void, Long>() {

                @Override
                protected Long doInBackground(final Void... params) {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(SERVER_URL).openConnection();
                        connection.setRequestProperty("Accept-Encoding", "");
                        // Replaces the process-wide default CookieManager before connecting.
                        CookieManager.setDefault(new CookieManager());
                        // 连接服务器
                        connection.connect();
                        // getDate gives the response's Date header in milliseconds since the
                        // epoch, or 0 when the header is absent.
                        return connection.getDate();

                    } catch (Exception e) {
                        KernelLog.e(TAG, e.getMessage(), e);
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    // 0 marks failure, and onPostExecute ignores it, so no toast appears when the
                    // server can't be reached.
                    return 0L;
                }

                @Override
                protected void onPostExecute(final Long date) {
                    if (date != null && date != 0) {
                        // Example: a server date 2 hours ahead gives 7200000 ms, above the 3600000
                        // ms threshold, so the toast shows; a 30 minute gap (1800000 ms) shows
                        // nothing.
                        long absTimeDiff = Math.abs(System.currentTimeMillis() - date);
                        if (absTimeDiff > MAX_TIME_SKEW_MS) {
                            Toast.makeText(context, "当前系统时间不正确", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }.execute((Void) null);
        }
    }


}
