/*
 * Compression helpers built on java.util.zip. They gzip a string or byte array into a new byte
 * array, gunzip bytes back into a string, and extract zip archives into a given folder, into the
 * app's private files area, or from a zip stored in assets. Each routine copies through a fixed
 * buffer and closes its streams in a finally block. The gzip helpers log or swallow I/O failures
 * and return null. The extract routines pass IOException on to the caller.
 */
package com.baidu.netdisk.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.baidu.netdisk.kernel.KernelLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ZipUtils {

	private static final String TAG = "ZipUtils";
	/**
	 * A 1,048,576-byte copy buffer. unzipToFolder and unzipToPrivateFiles allocate one per
	 * extracted entry, and unzipAsset allocates one per call.
	 */
	private static final int BUFF_SIZE = 1024 * 1024;

	public static final byte[] gzipString(String s) {
		// A null or empty string gives null, not an empty gzip stream.
		if (s == null || s.length() == 0) {
			return null;
		}

		GZIPOutputStream gzip = null;
		ByteArrayOutputStream out = null;
		ByteArrayInputStream bais = null;
		byte[] res = null;

		try {
			// getBytes uses the platform default charset. gunzipToString decodes with the same
			// default, so a round trip depends on both sides sharing it.
			bais = new ByteArrayInputStream(s.getBytes());
			out = new ByteArrayOutputStream();
			gzip = new GZIPOutputStream(out);

			byte[] buffer = new byte[1024];
			int offset = -1;
			while ((offset = bais.read(buffer)) != -1) {
				gzip.write(buffer, 0, offset);
			}
			// finish writes the gzip trailer into out. Calling toByteArray before it would return
			// a stream without its trailer.
			gzip.finish();
			res = out.toByteArray();
		} catch (IOException e) {
			KernelLog.e(TAG, e.getMessage(), e);
		} finally {
			try {
				if (gzip != null) {
					gzip.close();
				}
				if (out != null) {
					out.close();
				}
				if (bais != null) {
					bais.close();
				}
				if(gzip != null) {
					gzip.close();
				}
			} catch (IOException e) {
				KernelLog.v(TAG, e.getMessage(), e);
			}
		}

		return res;
	}

	public static final byte[] gzipBytes(byte[] b) {
		// Only null is rejected. An empty array still yields a valid gzip stream holding just a
		// header and trailer.
		if (null == b) {
			return null;
		}

		GZIPOutputStream gzip = null;
		ByteArrayOutputStream out = null;
		ByteArrayInputStream bais = null;
		byte[] res = null;

		try {
			bais = new ByteArrayInputStream(b);
			out = new ByteArrayOutputStream();
			gzip = new GZIPOutputStream(out);

			byte[] buffer = new byte[1024];
			int offset = -1;
			while ((offset = bais.read(buffer)) != -1) {
				gzip.write(buffer, 0, offset);
			}
			gzip.finish();
			res = out.toByteArray();
		} catch (IOException e) {
			KernelLog.v(TAG, e.getMessage(), e);
		} finally {
			try {
				if (gzip != null) {
					gzip.close();
				}
				if (out != null) {
					out.close();
				}
				if (bais != null) {
					bais.close();
				}
				if(gzip != null) {
					gzip.close();
				}
			} catch (IOException e) {
				KernelLog.v(TAG, e.getMessage(), e);
			}
		}

		return res;
	}

	public static final String gunzipToString(byte[] b) {
		// Only null returns null early. An empty array reaches GZIPInputStream, which throws on
		// the missing header, and that is caught as null.
		if (b == null || b.length < 0) {
			return null;
		}

		ByteArrayOutputStream out = null;
		ByteArrayInputStream bais = null;
		GZIPInputStream gzip = null;
		String result;
		try {
			out = new ByteArrayOutputStream();
			bais = new ByteArrayInputStream(b);
			gzip = new GZIPInputStream(bais);
			byte[] buffer = new byte[1024];
			int offset = -1;
			while ((offset = gzip.read(buffer)) != -1) {
				out.write(buffer, 0, offset);
			}
			result = out.toString();
		} catch (IOException e) {
			// A bad header, corrupt data or truncated input all end here as null.
			result = null;
		} finally {
			if (gzip != null) {
				try {
					gzip.close();
				} catch (IOException e) {
				}
			}
			if (bais != null) {
				try {
					bais.close();
				} catch (IOException e) {
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}

		return result;
	}

	/**
	 * Receives each entry's name as stored in the archive, including any folder path. Returning
	 * false skips that entry. A null filter accepts every entry.
	 */
	public static interface ZipFileFilter {
		boolean accept(String zipName);
	}

	/**
	 * 解压zip文件
	 * 
	 * @param zipFile
	 *            需要解压的Zip文件
	 * @param dstDirFullPath
	 *            输出文件夹名，完整路径。
	 * @return zip解压后文件夹
	 * @throws IOException
	 */
	public static File unzipToFolder(File zipFile,
			String dstDirFullPath, ZipFileFilter filter) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;
		ZipFile zipFileHandle = null;
		File dstDir = new File(dstDirFullPath);
		KernelLog.d(TAG, " DP DBG priority upZipFile folderPath:" + dstDirFullPath);
		if (!dstDir.exists()) {
			dstDir.mkdirs();
		}
		try {
			zipFileHandle = new ZipFile(zipFile);
			Enumeration<?> enumeration = zipFileHandle.entries();
			while (enumeration.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) enumeration.nextElement();
				if (null == filter || filter.accept(entry.getName())) {
					String fileFullPath = dstDirFullPath + File.separator
						+ entry.getName();
					File file = new File(fileFullPath);
					// The entry's resolved path is checked before anything is written. A name such
					// as "../x" resolves outside the target and aborts the whole extraction,
					// leaving earlier entries already written in place.
					if (!isInsideDir(new File(dstDirFullPath + File.separator), file)) {
						throw new IOException("Zip entry is outside of the target dir: " + entry.getName());
					}
					// An existing file is not recreated, but the FileOutputStream below still
					// truncates and overwrites it. An existing folder is skipped by the
					// isDirectory test.
					if (!file.exists()) {
						File parent = file.getParentFile();
						if (!parent.exists()) {
							parent.mkdirs();
						}
						if (entry.isDirectory()) { // 如果是文件夹，则创建
							file.mkdir();
							continue;
						} else {
							file.createNewFile();
						}
					}
					if (!file.isDirectory()) {
						// Opened only for a file, so a directory entry leaves no stream open.
						inputStream = zipFileHandle.getInputStream(entry);
						outputStream = new FileOutputStream(file);
						byte[] buffer = new byte[BUFF_SIZE];
						int len = 0;
						while (0 < (len = inputStream.read(buffer))) {
							outputStream.write(buffer, 0, len);
						}
						if (null != inputStream) {
							inputStream.close();
							inputStream = null;
						}
						outputStream.close();
						outputStream = null;
					}
				}
			}
		} finally {
			// Closes any stream left open when a copy threw partway through an entry.
			if (null != inputStream) {
				try {
					inputStream.close();
				} catch (IOException e) {
					KernelLog.e(TAG, "", e);
				}
			}
			if (null != outputStream) {
				try {
					outputStream.close();
				} catch (IOException e) {
					KernelLog.e(TAG, "", e);
				}
			}
			if (zipFileHandle != null) {
				try {
					zipFileHandle.close();
				} catch (IOException e) {
					KernelLog.e(TAG, "", e);
				}
			}
		}
		return dstDir;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links, so the check compares real locations.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// A path equal to the folder itself, as from an entry named ".", counts as inside.
		if (filePath.equals(dirPath)) {
			return true;
		}
		// The trailing separator stops sibling names from matching. For example, /data/output/a
		// does not pass for folder /data/out, because it lacks the prefix "/data/out/".
		String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
		return filePath.startsWith(prefix);
	}

	/**
	 * 写入上下文内部文件存储空间
	 * @param context
	 * @param zipFile
	 * @throws IOException
	 */
	public static void unzipToPrivateFiles(Context context,File zipFile) throws IOException {
		ZipFile zipfileHandler = null;
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			zipfileHandler = new ZipFile(zipFile);
			Enumeration<?> enumeration = zipfileHandler.entries();
			while (enumeration.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
				inputStream = zipfileHandler.getInputStream(zipEntry);
				// The entry name is used directly as the private file name. openFileOutput rejects
				// names containing a path separator, so only flat archives extract. MODE_PRIVATE
				// overwrites any existing file.
				outputStream = context.openFileOutput(zipEntry.getName(), Context.MODE_PRIVATE);
				byte[] buffer = new byte[BUFF_SIZE];
				int len;
				while (0 < (len = inputStream.read(buffer))){
					 outputStream.write(buffer, 0, len);
				}

				if (null != inputStream) {
					inputStream.close();
					inputStream = null;
				}

				if (null != outputStream) {
					outputStream.close();
					outputStream = null;
				}
			}
		}
		finally {
			// Closes whatever a failed copy left open. An exception from close here propagates to
			// the caller.
			if (null != inputStream) inputStream.close();
			if (null != outputStream) outputStream.close();
			if (null != zipfileHandler) zipfileHandler.close();
		}
	}

	public static void unzipAsset(Context context, String zipFileName) throws IOException {
		AssetManager manager = context.getAssets();
		InputStream inputStream = null;
		OutputStream outputStream = null;
		ZipInputStream zipInputStream = null;
		try {
			inputStream = manager.open(zipFileName);
			// Assets are read as a stream, so entries are walked in order with ZipInputStream
			// rather than opened by random access through ZipFile.
			zipInputStream = new ZipInputStream(inputStream);
			ZipEntry zipEntry = zipInputStream.getNextEntry();
			byte[] buffer = new byte[BUFF_SIZE];
			int len;
			while (null != zipEntry) {
				outputStream = context.openFileOutput(zipEntry.getName(),
						Context.MODE_PRIVATE);
				// read returns -1 at the end of the current entry, so each pass of this loop
				// copies exactly one entry.
				while (0 < (len = zipInputStream.read(buffer))){
					 outputStream.write(buffer, 0, len);
				}
				outputStream.close();
				outputStream = null;

				// getNextEntry returns null after the last entry, which ends the outer loop.
				zipEntry = zipInputStream.getNextEntry();
			}
		} finally {
			if (null != inputStream)
				inputStream.close();
			if (null != outputStream)
				outputStream.close();
			if (null != zipInputStream)
				zipInputStream.close();
		}
	}
}
