/*
 * Reads entries from an EPUB archive with ZipFile: the package document found by its opf suffix,
 * the directory holding it, or any entry by exact name. Entry bytes are copied into memory, or
 * into a temp file under the .temp cache folder, before the archive closes, so the returned
 * streams stay readable afterwards; clearDirec removes that folder. getReader wraps such a stream
 * and takes the charset from its XML declaration, which needs a stream supporting mark and reset,
 * as the in-memory copies do.
 */
package com.baidu.bdreader.bdnetdisk.epub.parser;

import com.baidu.bdreader.bdnetdisk.util.MiscUtils;
import com.baidu.bdreader.model.ReaderSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class EpubUtils {

	private static final String LOG_TAG = "EpubUtils";
	/**
	 * Cache folder for getChildFile's temp copies, and the folder clearDirec deletes.
	 */
	private static String mDirectoryName = ReaderSettings.DEFAULT_FOLDER + "/.temp/";

	/**
	 * 通过EPub书文件获取.opf文件输入流
	 * 
	 * @throws IOException 
	 */
	public static InputStream getOpfFile(File book) throws IOException {
		// Returns the first entry whose name ends in "opf"; the test has no dot, so any name
		// ending in those letters qualifies. An entry that fails to read is skipped and the scan
		// continues; no match or any other exception returns null, while a failure to open the
		// archive propagates.
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(book);
			Enumeration<? extends ZipEntry> files = zipFile.entries();
			try {
				while (files.hasMoreElements()) {
					ZipEntry entry = files.nextElement();
					String fileName = entry.getName();
					InputStream inputStream = null;
					if (fileName.endsWith("opf")) {
						ByteArrayOutputStream os = null;
						try {
							inputStream = zipFile.getInputStream(entry);
							os = new ByteArrayOutputStream();
							byte[] data = new byte[1024 * 4];
							int len = 0;
							while ((len = inputStream.read(data)) != -1) {
								os.write(data, 0, len);
							}
							// Copying to a byte array lets the result outlive the zip file closed
							// in the outer finally.
							ByteArrayInputStream fInputStream = new ByteArrayInputStream(os.toByteArray());
							return fInputStream;
						} catch (Exception e) {
							// 读取失败时跳过该条目
						} finally {
							if (os != null)
								os.close();
							if (inputStream != null)
								inputStream.close();
						}
					}
				}
				return null;
			} catch (Exception e) {
				return null;
			}

		} finally {
			if (zipFile != null) {
				zipFile.close();
			}
		}
	}

	/**
	 * Returns the directory part, trailing separator included, of an entry with the opf extension.
	 * The scan does not stop at a match, so among several such entries the last one with a
	 * directory wins; a root-level entry leaves the result unchanged, and null comes back when no
	 * match has a directory.
	 */
	public static String getChildFilePath(File book) throws IOException {
		ZipFile zipFile = null;
		zipFile = new ZipFile(book.getAbsolutePath());
		Enumeration<? extends ZipEntry> files = zipFile.entries();
		String childFilePath = null;
		while (files.hasMoreElements()) {
			ZipEntry entry = files.nextElement();
			String fileName = entry.getName();
			String extension = MiscUtils.getExtension(fileName);
			if (extension.equals("opf")) {
				int offset = fileName.lastIndexOf('/');
				if (offset != -1) {
					childFilePath = fileName.substring(0, offset + 1);
				} else {
					// Falls back to a backslash separator, e.g. "OEBPS\content.opf" gives
					// "OEBPS\".
					offset = fileName.lastIndexOf('\\');
					if (offset != -1) {
						childFilePath = fileName.substring(0, offset + 1);
					}
				}
			}
		}
		zipFile.close();
		return childFilePath;
	}

	/**
	 * 获取EPub文件中的子文件,isWriteLocal为true时写入本地缓存文件夹
	 * 
	 * @param book
	 *            EPub文件
	 * @param childFilePath
	 *            EPub子文件相对ePub文件目录
	 * @param isWriteLocal
	 *            是否写入本地缓存文件夹
	 * @throws IOException
	 */
	public static InputStream getChildFile(File book, String childFilePath, boolean isWriteLocal) throws IOException {
		ZipFile zipFile = null;
		zipFile = new ZipFile(book.getAbsolutePath());
		Enumeration<? extends ZipEntry> files = zipFile.entries();
		try {
			while (files.hasMoreElements()) {
				ZipEntry entry = files.nextElement();
				String fileName = entry.getName();
				InputStream inputStream = null;
				// Names must match exactly, including case and directory prefix; with no match the
				// archive is closed and null returned.
				if (fileName.equals(childFilePath)) {
					inputStream = zipFile.getInputStream(entry);
					if (isWriteLocal) {
						File file = new File(mDirectoryName);
						if (!file.exists()) {
							file.mkdirs();
						}
						// Named from the current time with suffix "tmp"; deleteOnExit removes it
						// when the JVM exits, and clearDirec can remove it earlier.
						File tempFile = File.createTempFile(System.currentTimeMillis() + "", "tmp", file);
						if (!tempFile.exists()) {
							return inputStream;
						}
						tempFile.deleteOnExit();
						FileOutputStream outputStream = null;
						try {
							outputStream = new FileOutputStream(tempFile);
							byte[] data = new byte[1024 * 4];
							int len = 0;
							while ((len = inputStream.read(data)) != -1) {
								outputStream.write(data, 0, len);
							}
						} finally {
							if (outputStream != null)
								outputStream.close();
						}
						// A file stream is returned because the entry stream ends with the zip
						// file closed in the finally below.
						return new FileInputStream(tempFile);
					} else {
						ByteArrayOutputStream os = null;
						try {
							os = new ByteArrayOutputStream();
							byte[] data = new byte[1024 * 4];
							int len = 0;
							while ((len = inputStream.read(data)) != -1) {
								os.write(data, 0, len);
							}
							if (inputStream != null)
								inputStream.close();
							// In-memory copy, as in getOpfFile, so it stays readable after the
							// archive closes.
							ByteArrayInputStream fInputStream = new ByteArrayInputStream(os.toByteArray());
							return fInputStream;
						} finally {
							if (os != null)
								os.close();
						}
					}

				}
			}
		} finally {
			zipFile.close();
		}

		return null;
	}

	/**
	 * 清空本地缓存文件夹里的所有子文件和自身文件夹
	 */
	public static void clearDirec() {
		// Deletes only the folder's direct children, then the folder; File.delete does not remove
		// a non-empty subfolder.
		File direc = new File(mDirectoryName);
		if (direc.exists()) {
			File[] files = direc.listFiles();
			for (File file : files) {
				file.delete();
			}
			direc.delete();
		}
	}

	public static InputStreamReader getReader(final InputStream stream) throws IOException {
      String encoding = "utf-8";
      final char[] b = new char[1023];
      if (stream != null) {
          // The 1024 mark limit covers the at most 256 bytes read below, so reset can rewind; the
          // stream must support mark, as ByteArrayInputStream does.
          stream.mark(1024);
          int count = 0;
          boolean found = false;
          // 读取XML声明,直到第一个'>'(最多256个字符)
          while (count < 256) {
              // Each byte is taken as one char, which suffices to read an ASCII declaration before
              // the charset is known.
              final char c = (char) stream.read();
              b[count++] = c;
              if (c == '>') {
                  found = true;
                  break;
              }
          }
          if (found) {
              final String s = new String(b, 0, count).trim();
              if (s.startsWith("<?xml") && s.endsWith("?>")) {
                  // For <?xml version="1.0" encoding="GBK"?> the quotes after encoding bound GBK,
                  // which becomes the charset; single-quoted values are not recognised and leave
                  // utf-8.
                  final int Index = s.indexOf("encoding");
                  if (Index > 0) {
                      final int StartIndex = s.indexOf('"', Index);
                      if (StartIndex > 0) {
                          final int stopIndex = s.indexOf('"', StartIndex + 1);
                          if (stopIndex > 0) {
                              encoding = s.substring(StartIndex + 1, stopIndex);
                          }
                      }
                  }
              }
          }
          // Rewinds to the mark so the returned reader also sees the declaration.
          stream.reset();
      }
      return new InputStreamReader(stream, encoding);
  }
}
