/*
 * Opens GET connections for video preload requests and copies response bodies into files, as the
 * base of jobs run through BaseReportJob. openConnection4 adds query parameters to the URL and
 * sets timeouts and headers through setRequestHeaders. It then connects and returns the
 * connection, or null on failure. The caller reads the response and passes its stream to
 * writeStream. Closing streams and disconnecting are left to the caller.
 */
package com.baidu.netdisk.preload.service;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.util.CookieUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

/**
 * 视频预加载请求基类，该类中预定义了预加载相关请求的UA及Cookie等
 *
 */
public abstract class PreloadJob extends BaseReportJob {

	private static final String TAG = "BaseVideoPreloadJob";

	public PreloadJob(String tag) {
		super(tag);
	}

	/**
	 * 建立http connection连接，失败时返回null
	 */
	protected HttpURLConnection openConnection4(String url, boolean needRange, int start, int end) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		// 追加esl=1，url中没有isplayer时一并追加isplayer=1
		String isPlayer = url.contains("isplayer") ? "esl=1" : "esl=1&isplayer=1";
		// Example: a URL ending in "?a=1" becomes "...?a=1&esl=1&isplayer=1", while one already
		// ending in "&" gets no extra separator before "esl=1".
		String requestUrl = url + (url.endsWith("&") ? "" : "&") + isPlayer;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) (new URL(requestUrl)).openConnection();
			conn.setInstanceFollowRedirects(true);
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.setRequestMethod("GET");
			conn.setUseCaches(false);
			conn.setAllowUserInteraction(false);
			// set request headers
			setRequestHeaders(conn, needRange, start, end);
			CookieManager cookiemanager = new CookieManager();
			// A fresh, empty CookieManager becomes the process-wide default handler on every call.
			CookieManager.setDefault(cookiemanager);
			conn.connect();
			// The connection comes back connected but unread, and the caller must disconnect it.
			return conn;
		} catch (ProtocolException e) {
			Logger2.e(TAG, e.getMessage(), e);
			if (conn != null) {
				conn.disconnect();
			}
		} catch (IOException e) {
			Logger2.e(TAG, e.getMessage(), e);
			if (conn != null) {
				conn.disconnect();
			}
		} catch (NullPointerException e) {
			Logger2.e(TAG, e.getMessage(), e);
			if (conn != null) {
				conn.disconnect();
			}
		}

		// Reached only after one of the three caught exceptions; any other runtime exception
		// propagates to the caller.
		return null;
	}

	/**
	 * set http headers.
	 */
	private void setRequestHeaders(HttpURLConnection conn, boolean needRange, int range_s, int range_e) {
		conn.setRequestProperty("Content-Transfer-Encoding", "binary");
		conn.setRequestProperty("Cookie", CookieUtils.getEncodedBduss());
		conn.setRequestProperty("User-Agent", RequestCommonParams.getUserAgent());
		conn.setRequestProperty("Content-Encoding", "gzip");
		// A Range header is sent only when asked for and non-empty: start 0 and end 1023 give
		// "bytes=0-1023", while end <= start sends none.
		if (needRange && range_e > range_s) {
			conn.setRequestProperty("Range", "bytes=" + range_s + "-" + range_e);
		}
	}

	/**
	 * 数据写入指定的文件流中
	 * 
	 * @param raf
	 *            输出文件流
	 * @param in
	 *            数据源输入流
	 * @throws IOException
	 *             抛出IOException
	 */
	protected void writeStream(RandomAccessFile raf, BufferedInputStream in) throws IOException {
		Logger2.d(TAG, "开始从输入流中读取数据");
		byte[] data = new byte[32 * 1024];
		// Copies 32 KB at a time from raf's current position until read returns -1; neither stream
		// is closed here.
		while (in != null) {
			int len = in.read(data);
			if (len == -1) {
				break;
			}
			raf.write(data, 0, len);
		}
		Logger2.d(TAG, "数据传输完成");
	}

}
