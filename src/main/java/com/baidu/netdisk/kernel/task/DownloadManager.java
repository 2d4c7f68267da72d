/*
 * Downloads a URL into a file under a given directory with a blocking HTTP GET on the calling
 * thread, returning the file's absolute path or null. It returns early when there is no network or
 * the URL is empty, and when a non-empty file of that name already exists it treats it as
 * downloaded. Otherwise it creates the directory if needed and streams the response body into the
 * file in 16 KB chunks. On any caught error it logs, deletes the file and returns null.
 */
package com.baidu.netdisk.kernel.task;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.utils.PathUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public class DownloadManager {

	private static final String TAG = "DownloadManager";

	private static final int BUFFER_SIZE = 16384;

	public static String downloadFile(Context context,
			String strUrl,
			String fileSavePath,
			String fileSaveName) {
		HttpURLConnection connection = null;
		RandomAccessFile saveFile = null;
		BufferedInputStream bis = null;
		String filePath = null;

		// filePath is still null here, so both early exits return null.
		if (!NetworkState.isConnected(context)) {
			return filePath;
		}

		if (TextUtils.isEmpty(strUrl)) {
			return filePath;
		}

		File file = new File(fileSavePath, fileSaveName);
		filePath = file.getAbsolutePath();
		// A missing file gets its directory tree created. An existing file with content is
		// returned as is, without checking that it is complete. An empty one is deleted and
		// fetched again.
		if (!file.exists()) {
			File fileSaveDiretory = new File(PathUtils
					.getFileDirectoryWithOutSlash(fileSavePath));
			if (!fileSaveDiretory.exists()) {
				fileSaveDiretory.mkdirs();
			}
		} else if (file.length() > 0) {
			return filePath;
		} else {
			file.delete();
		}

		int hasRead;

		byte[] buffer = new byte[BUFFER_SIZE];

		try {
			URL url = new URL(strUrl);

			connection = (HttpURLConnection) url.openConnection();
			// 6 s to connect and 10 s between reads; a timeout throws SocketTimeoutException,
			// caught below as IOException.
			connection.setConnectTimeout(6000);
			connection.setReadTimeout(10000);
			connection.setDoInput(true);
			connection.setDoOutput(false);
			connection.setRequestMethod("GET");
			connection.setUseCaches(false);
			connection.setAllowUserInteraction(false);

			// Writing starts at offset 0. On failure the partial file is deleted, so a later call
			// fetches it again.
			saveFile = new RandomAccessFile(filePath, "rw");
			saveFile.seek(0);

			// For an HTTP error status getInputStream throws, so an error page is never written to
			// the file.
			bis = new BufferedInputStream(connection.getInputStream());
			// Only hasRead bytes are written, so a short final read adds no stale buffer contents.
			while ((hasRead = bis.read(buffer)) != -1) {
				saveFile.write(buffer, 0, hasRead);
			}
		} catch (ProtocolException e) {
			KernelLog.e(TAG, e.getMessage(), e);
			filePath = null;
		} catch (FileNotFoundException e) {
			// Raised when the file can't be opened for writing, or by getInputStream on a 404
			// response.
			KernelLog.e(TAG, e.getMessage(), e);
			filePath = null;
		} catch (IOException e) {
			KernelLog.e(TAG, e.getMessage(), e);
			filePath = null;
		} catch (SecurityException e) {
			KernelLog.e(TAG, e.getMessage(), e);
			filePath = null;
		} finally {
			try {
				if (bis != null)
					bis.close();
			} catch (IOException e) {
				KernelLog.e(TAG, e.getMessage(), e);
			}
			try {
				if (saveFile != null)
					saveFile.close();
			} catch (IOException e) {
				KernelLog.e(TAG, e.getMessage(), e);
			}
			if (connection != null)
				connection.disconnect();
			if (filePath == null)
				file.delete();
		}

		return filePath;
	}

}
