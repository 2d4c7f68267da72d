/*
 * Handles common file jobs for the app: checking and using external storage, reading and writing
 * files in the private data directory or at absolute paths, copying files and assets, deleting
 * directory trees, reading assets and raw resources as text, and extracting ZIP archives from a
 * file or a byte array. Most methods catch their own exceptions, print them, and return null,
 * false or an empty string instead of throwing. The SD helpers build their paths by joining
 * getSDPath() and the given name with "//". The two unzip methods share the static currentZipEntry
 * field. They call getNextEntry to set it and read it right after each call, so extraction runs as
 * a loop of getNextEntry and read over one stream.
 */
package com.baidu.browser.core.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.browser.core.ContextProvider;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/**
 * 文件 processing 辅助类
 * 
 *
 */
public final class FileUtils2 {

    private static final String TAG = "BdFileUtils";
    
    /**
     * 工具类，不可实例化
     */
    private FileUtils2() {}

    /**
     * 判断sd卡是否已挂载
     * 
     * @return sd卡已挂载 return true, otherwise return false
     */
    public static boolean isSdCardMounted() {
        // Any exception while reading the storage state counts as not mounted, so callers get
        // false instead of an exception.
        try {
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            BdLog.printStackTrace(e);
            return false;
        }
    }
    
    /**
     * 获取sd卡根目录
     * 
     * @return 根目录
     */
    public static String getSDPath() {
        File sdDir = null;
        // The SD helpers below join this root and a relative name with "//". For example, root
        // "/sdcard" and "a.txt" give "/sdcard//a.txt", which File normalizes to "/sdcard/a.txt".
        sdDir = Environment.getExternalStorageDirectory();//获取根目录
        return sdDir.getPath();
    }

    /**
     * assets下get到资源
     * 
     * @param context context, 为null时使用应用context
     * @param name filename
     * @return 返回InputStream文件 资源, 失败返回null
     */
    public static InputStream openAssetStream(Context context, String name) {
        Context context2 = context;
        InputStream is = null;
        // A null context falls back to the application context from ContextProvider, so callers
        // without a Context can still read assets.
        if (context2 == null) {
            context2 = ContextProvider.getAppContext();
        }
        try {
            AssetManager am = context2.getAssets();
            is = am.open(name);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return is;
    }

    /**
     * 获取应用私有数据目录下的files路径
     * 
     * @param context context
     * @return files path in data
     */
    public static String getFilesPath(Context context) {
        // The context must be non-null. Unlike getAppFilesDir, this method has no null check.
        return context.getFilesDir().getPath();
    }
    
    public static boolean isFileExist(String path) {
    	File file = null;
    	// The path is resolved against the SD root, not used as an absolute path. For example,
    	// "a/b.txt" tests "<sd root>/a/b.txt".
    	file = new File(getSDPath() + "//" + path);
    	return file.exists();
    }
    
    /**
     * create目录 in sd卡
     * 
     * @param dirName the dir name of resource
     * @return the dir created
     */
    public static File createSdDir(String dirName) {
        File dir = null;
        dir = new File(getSDPath() + "//" + dirName);  
        // mkdir creates only the last level, and its result is ignored. The returned File may not
        // exist if the parent is missing or creation fails.
        dir.mkdir();
        return dir;
    }

    /**
     * create文件 in sd卡
     * 
     * @param fileName the file name of resource
     * @return the file created
     * @throws IOException exception
     */
    public static File createSdFile(String fileName) throws IOException {
        File file = null;
        file = new File(getSDPath() + "//" + fileName);
        // An existing file is returned untouched. An IOException from createNewFile propagates to
        // the caller.
        if (!file.exists()) {
            file.createNewFile();  
        }
        return file;
    }

    /**
     * 获取应用files目录: sd卡已挂载时使用sd卡上的目录, 否则使用Context的files目录
     * 
     * @param context context
     * @return the app files dir
     */
    public static String getAppFilesDir(Context context) {

        // A null context returns null before any storage lookup.
        if (context == null) {
            return null;
        }
        try {
            // External storage is preferred when mounted. Internal storage is used when it is not
            // mounted or when no external directory can be had.
            if (isSdCardMounted()) {
                File dir = null;
                // On API levels above 7, the app-specific external directory "file" is used. Older
                // levels use a fixed folder under the SD root.
                if (Build.VERSION.SDK_INT > 7) {
                    dir = context.getExternalFilesDir("file");
                } else {
                    dir = new File(getSDPath(), "/baidu/flyflow/files");
                }
                // getExternalFilesDir can return null. In that case control falls through to the
                // internal files directory.
                if (dir != null) {
                    if (!dir.exists()) {
                        // The mkdirs result is ignored, so the path is returned even if creation
                        // failed.
                        dir.mkdirs();
                    }
                    return dir.getAbsolutePath();
                }
            }
            //try to get internal storage path
            if ((context != null) && (context.getFilesDir() == null)) {
                context.getFilesDir();
            }
            // Any null along this chain yields null. Any exception thrown anywhere above is caught
            // below and also yields null.
            if ((context == null) || (context.getFilesDir() == null)
                    || (context.getFilesDir().getAbsolutePath() == null)) {
                return null;
            }
            return context.getFilesDir().getAbsolutePath();
        } catch (Exception e) {
            BdLog.printStackTrace(e);
            return null;
        }
    }
    
    /**
     * delete文件
     * 
     * @param fileName filename
     * @return succeed delete return true, otherwise return false
     */
    public static boolean deleteSdFile(String fileName) {
        File file = new File(getSDPath() + "//" + fileName);
        // Directories are refused here; deleteFile handles those.
        if (file.isDirectory()) {
            return false;
        } else if (file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * read 内容
     * 
     * @param filePath 文件路径
     * @return 内容str
     */
    public static String readSdFileAsString(String filePath) {
        StringBuffer sb = new StringBuffer();
        File file = new File(getSDPath() + "//" + filePath);
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int c;
            // Reads one byte per call. Each byte becomes a char with the same value from 0 to 255,
            // so multi-byte text such as UTF-8 is not decoded.
            while ((c = in.read()) != -1) {
                sb.append((char) c);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After an error this holds the characters read before the failure. It is "" if the file
        // could not be opened.
        return sb.toString();
    }
    
    public static void deleteFile (File file) {
    	// Removes a file or a whole directory tree. Children are removed first so each directory
    	// is empty when its own delete runs. A null or missing file does nothing.
    	if (file != null && file.exists()) {
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				// An empty directory only logs a warning; it is still deleted below.
				if (files.length == 0) {
					BdLog.w("no file");
				} else {
					for (File temp : files) {
						if (temp.isDirectory()) {
							deleteFile (temp);
						} else {
							temp.delete();
						}
					}
				}
				// The directory is deleted after the loop because File.delete fails on a non-empty
				// directory. Delete results are ignored, so a child that could not be removed
				// leaves its parent in place too.
				file.delete();
			} else {
				file.delete();
			}
		}
    }
    
	/**
	 * reads a byte[] from a file in the private data directory.
	 * 
	 * @param cxt
	 *            the application's Context
	 * @param name
	 *            name of the file to read
	 * @return the data read in a byte[] or null if an error occured.
	 */
	public static byte[] readInternalFile(final Context cxt, final String name) {
		FileInputStream fis = null;
		byte[] data = null; // returned data.

		try {
			// Opens a file in the app's private files directory. The name must be a plain file
			// name, because openFileInput rejects path separators.
			fis = cxt.openFileInput(name);

			// The size comes from available() and is read in one call. An empty file returns null
			// rather than an empty array, as does a missing file or a read error.
			if (fis.available() > 0) {
				data = new byte[fis.available()];
				fis.read(data);
			}

			fis.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return data;
	}

	/**
	 * writes a byte[] into a file in the application's private data dir. the
	 * file will be created if it doesn't exists. existing files will be
	 * overwritten silently.
	 * 
	 * @param cxt
	 *            the application's Context
	 * @param b
	 *            the data to write
	 * @param name
	 *            the name of the file to write to.
	 */
	public static void writeInternalFile(final Context cxt, final byte[] b,
			final String name) {
		FileOutputStream fos = null;

		try {
			// MODE_PRIVATE replaces any existing file with this name. A null array throws
			// NullPointerException to the caller, since only IO exceptions are caught.
			fos = cxt.openFileOutput(name, Context.MODE_PRIVATE);
			fos.write(b);
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
    
    /**
     * reads the raw data from a file into a byte[].
     * 
     * @param path
     *            filename with relative path to read
     * @return the file contents or null if an error occured.
     */
    public static byte[] readFileBytes(final String path) {
        // Any Throwable, including OutOfMemoryError on a large file, is logged and gives null.
        try {
            File willLoad = new File(path);
            if (!willLoad.exists())  {
                return null;
            }
            final InputStream is = new FileInputStream(willLoad);
            try {
                // getByteFromInputStream leaves closing to the caller, which is why the finally
                // block closes the stream.
                return getByteFromInputStream(is);
            } finally {
                is.close();
            }
        } catch (Throwable e) {
            BdLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * write raw data to a file.
     * 
     * @param bytes
     *            the data to write
     * @param path
     *            the file to write to.
     */
    public static void writeFileBytes(final byte[] bytes,
            final String path) {
        // Null bytes or an empty path make the call a no-op.
        if ((bytes != null) && !TextUtils.isEmpty(path)) {
            FileOutputStream os = null;
            try {
                final File file = new File(path);
                // Missing parent directories are created first so FileOutputStream can open the
                // file.
                final File parent = file.getParentFile();
                if(!parent.exists())
                    parent.mkdirs();
                // Existing contents are replaced, not appended.
                os = new FileOutputStream(file);
                os.write(bytes);
                os.flush();
                os.close();
            } catch (final FileNotFoundException e) {
                e.printStackTrace();
            } catch (final IOException e) {
                e.printStackTrace();
            } catch (final Error e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * copy file.
     * 
     * @param oldPath
     *            src file to copy
     * @param newPath
     *            dst file to write
     * @return true if succeeded
     */
    public static boolean copyFile(final String oldPath, final String newPath) {
        int byteread = 0;
        boolean result = false;
        FileInputStream inStream = null;
        FileOutputStream fs = null;
        try {
            final File oldfile = new File(oldPath);
            // A missing source returns false without touching the destination.
            if (oldfile.exists())  { //文件存在时
                inStream = new FileInputStream(oldPath); //读入原文件
                // The destination is truncated. Its parent directory must already exist, or the
                // open fails and false is returned.
                fs = new FileOutputStream(newPath);
                final byte[] buffer = new byte[1444];
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
                // true is set only after the whole stream is copied. An exception before that
                // leaves false, and the destination may hold part of the data.
                result = true;
            }
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fs != null)  {
                    fs.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * copy 文件from assets.
     * 
     * @param context
     *            the application's Context
     * @param src
     *            src file from assets
     * @param dst
     *            dst file to write
     * @return true if succeeded
     */
    public static boolean copyAssetFile(final Context context, final String src, final String dst) {
        int byteread = 0;
        boolean result = false;
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
        	
        	File file = new File(dst);
        	File dir = file.getParentFile();
        	// Parent directories of dst are created so the output stream can be opened.
        	if (!dir.exists()) {
        		file.getParentFile().mkdirs();
        	}
        	        	
        	// src is a path relative to the assets root, as AssetManager.open expects.
        	inStream = context.getAssets().open(src);
        	fs = new FileOutputStream(dst);
            final byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            // true only after a full copy. A missing asset or a write error returns false.
            result = true;
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fs != null)  {
                    fs.close();
                }
                if (inStream != null) {
                    inStream.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    
    /**
     * rename文件
     * 
     * @param src
     *            原始文件
     * @param dst
     *            目标rename 文件
     */
    public static void renameFile(final String src, final String dst) {
        final File oldfile = new File(src);
        if (oldfile.exists()) {
            final File newfile = new File(dst);
            // The boolean result of renameTo is not passed back. A missing src does nothing.
            oldfile.renameTo(newfile);
        }
    }

    /**
     * createdir file(path)
     * 
     * @param path
     *            the path to create
     */
    public static void createDir(final String path) {
        final File cacheDir = new File(path);
        // Existing directories are left alone. If a plain file sits at path, mkdirs is attempted
        // and returns false, because the name is taken.
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
    }

    /**
     * returns contents of a file in the assets directory.
     * 
     * @param context
     *            the application's Context
     * @param fileName
     *            filename to read
     * @return the file contents
     */
    public static String readAssetsFile(final Context context, final String fileName) {

        try {
            // openAssetStream turns a null context into the application context.
            String jsString = "";
            final InputStream is = openAssetStream(context, fileName);
            if (is != null) {
                try {
                    // The whole asset is read with one read sized by available(). It is decoded
                    // with the platform default charset.
                    final int size = is.available();
                    final byte[] buffer = new byte[size];
                    is.read(buffer);
                    jsString = new String(buffer);
                } finally {
                    is.close();
                }
            }
            return jsString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception. A missing asset already returned "" above.
        return "";
    }

    /**
     * readRawResource: 读取raw资源的字符串内容
     * 
     * @param context 上下文
     * @param res 资源id
     * @return 返回字符串内容
     */
    public static String readRawResource(final Context context, final int res) {
        try {
            final InputStream inputStream = context.getResources().openRawResource(res);
            if (inputStream != null) {
                try {
                    // Uses the same single-read pattern as readAssetsFile. OutOfMemoryError is
                    // caught separately because it is not an Exception, and both cases end with
                    // "".
                    final int size = inputStream.available();
                    final byte[] buffer = new byte[size];
                    inputStream.read(buffer);
                    final String s = new String(buffer);
                    return s;
                } finally {
                    inputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * getByteFromInputStream: 读取输入流的全部内容, 由调用者关闭流
     * 
     * @param is 输入流
     * @return 返回byte[]
     */
    public static byte[] getByteFromInputStream(final InputStream is) {
        // Null input returns null. Either way the stream is left open for the caller to close.
        if (is == null) {
            return null;
        }
        // 不需要预先知道size
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final byte[] b = new byte[1024];
        int len = 0;
        // -1 ends the loop. An IOException also ends it, keeping the bytes read so far.
        while (true) {
            try {
                // The buffer grows as needed. For example, a 2500-byte stream takes reads of 1024,
                // 1024 and 452, then -1.
                len = is.read(b, 0, 1024);
            } catch (IOException e) {
                len = -1;
                e.printStackTrace();
            }

            if (len == -1) {
                break;
            }
            bos.write(b, 0, len);
        }
        final byte[] data = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * 解压zip file to 指定path.
     * 
     * @param zip: zip临时文件完整path
     * @param path: 需要解压 到path
     * @return boolean
     */
    public static boolean unzipFile(String zip, String path) {
        // Extracts every non-directory entry of the ZIP file at zip into path. Each entry name is
        // sanitized and checked to resolve inside path before anything is written.
        SkippingZipInputStream zis = null;
        try {
            FileInputStream inStream = new FileInputStream(zip);

            // The subclass is used so that skip() works by reading through the stream.
            zis = new SkippingZipInputStream(new BufferedInputStream(inStream));
            // Loads the first file entry into currentZipEntry. An archive with no file entries
            // returns false. An unreadable one throws from getNextEntry and is caught below, also
            // giving false.
            getNextEntry(zis);

            if (currentZipEntry == null) {
                return false;
            }
            /**
             * Start extracting the ZIP file
             */
            while (currentZipEntry != null) {

                BdLog.i("Unzip=" + currentZipEntry);
                final byte[] buffer = new byte[4096];

                // write uncompressed data to file
                final String fileName = sanitizeEntryPath(currentZipEntry.getName());
                // path and the entry name are joined by plain concatenation, so path should end
                // with a separator. For example, "/data/out/" + "img/a.png".
                File outputFile = new File(path + fileName);

                // An entry that resolves outside path after canonicalization is logged and
                // skipped. This covers symlinks and ".." forms left by sanitizing.
                if (!isWithinDir(path, outputFile)) {
                    BdLog.e("skip entry outside of " + path + ": " + currentZipEntry.getName());
                    getNextEntry(zis);
                    continue;
                }

                // Any existing file at the target is deleted first, and the log records whether
                // that deletion succeeded.
                BdLog.e("deleteFile ok=" + outputFile.delete());
                // getNextEntry skips directory entries, so each file's parent directories are
                // created here.
                File parent = new File(outputFile.getParent());
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                FileOutputStream foutS = new FileOutputStream(outputFile);
                BufferedOutputStream fout = new BufferedOutputStream(foutS, 4096);
                try {
                    // ZipInputStream.read returns the current entry's decompressed bytes and -1 at
                    // the entry's end, which ends this loop.
                    int count = zis.read(buffer, 0, 4096);
                    while (count > 0) {
                        fout.write(buffer, 0, count);
                        count = zis.read(buffer, 0, 4096);
                    }
                    // Advances before the output is closed. Once no entries remain, this call also
                    // closes zis, and the outer loop ends.
                    getNextEntry(zis);
                } finally {
                    fout.close();
                }
            }
            zis.close();
            return true;
        } catch (ZipException e) {
            // Any failure returns false. Files extracted before the failure stay on disk.
            BdLog.e("error: " + e.getMessage());
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            BdLog.e("error: " + e.getMessage());
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            BdLog.e("error: " + e.getMessage());
            return false;
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * 解压zip数据 to 指定path. 
     * 
     * @param zipbytes zip数据
     * @param path 需要解压 to path
     * @return true 解压 succeeded, otherwise fail
     */
    public static boolean unzipBytes(final byte[] zipbytes, String path) {
        try {
            ByteArrayInputStream inStream = null;
            // A null zipbytes throws NullPointerException here, which the catch below turns into
            // false.
            inStream = new ByteArrayInputStream(zipbytes);

            // Extraction follows the same steps as unzipFile, but the archive is read from memory.
            SkippingZipInputStream zis = new SkippingZipInputStream(new BufferedInputStream(inStream));
            getNextEntry(zis);

            if (currentZipEntry == null) {
                return false;
            }
            /**
             * Start extracting the ZIP file
             */
            while (currentZipEntry != null) {

                BdLog.i("Unzip=" + currentZipEntry);
                final byte[] buffer = new byte[4096];

                // write uncompressed data to file
                final String fileName = sanitizeEntryPath(currentZipEntry.getName());
                File outputFile = new File(path + fileName);

                if (!isWithinDir(path, outputFile)) {
                    BdLog.e("skip entry outside of " + path + ": " + currentZipEntry.getName());
                    getNextEntry(zis);
                    continue;
                }

                BdLog.e("deleteFile ok=" + outputFile.delete() );
                File parent = new File(outputFile.getParent());
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                FileOutputStream foutS = new FileOutputStream(outputFile);
                BufferedOutputStream fout = new BufferedOutputStream(foutS, 4096);
                int count = zis.read(buffer, 0, 4096);
                while (count > 0) {
                    fout.write(buffer, 0, count);
                    count = zis.read(buffer, 0, 4096);
                }
                getNextEntry(zis);
                fout.close();
            }
            zis.close();
            return true;
        } catch (ZipException e) {
            BdLog.e("error: " + e.getMessage());
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            BdLog.e("error: " + e.getMessage());
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            BdLog.e("error: " + e.getMessage());
            return false;
        }
    }

    /**
     * sanitizeEntryPath: 去除条目名中的 ".." 路径片段
     * 
     * @param entryName String
     * @return String
     */
    public static String sanitizeEntryPath(String entryName) {
        // Strips ".." segments so entry names cannot climb out of the target directory. For
        // example, "a/../../b" first becomes "a/../b" because replace matches do not overlap, and
        // the loop repeats to "a/b". "/.." and ".." give "". A null name throws
        // NullPointerException.
        if (entryName.equals("/..")) {
            return "";
        }
        while (entryName.contains("/../")) {
            entryName = entryName.replace("/../", "/");
        }
        // Runs after the loop, so "../../x" first becomes "../x" and then "/x". Only one leading
        // ".." pair is cut.
        if (entryName.startsWith("..")) {
            if (entryName.length() == 2) {
                return "";
            }
            entryName = entryName.substring(2);
        }
        // Cuts a trailing "..". For example, "x/.." becomes "x/", and a name such as "a.." becomes
        // "a".
        if (entryName.endsWith("..")) {
            if (entryName.length() == 2) {
                return "";
            }
            entryName = entryName.substring(0, entryName.length() - 2);
        }
        return entryName;
    }

    /**
     * 判断解压目标文件是否位于指定path之内.
     */
    private static boolean isWithinDir(final String path, final File outputFile) throws IOException {
        // Compares canonical paths, so ".", ".." and symlinks are resolved before the prefix test.
        String base = new File(path).getCanonicalPath();
        // A path given with a trailing separator keeps it on the base. For example, "/data/out/"
        // canonicalizes to "/data/out" and becomes "/data/out/". Then "/data/outer/a" fails the
        // prefix test while "/data/out/a" passes.
        if ((path.endsWith("/") || path.endsWith(File.separator)) && !base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return outputFile.getCanonicalPath().startsWith(base);
    }

    /**
     * 当前ZipEntry.
     */
    private static ZipEntry currentZipEntry;

    /**
     * 获取下一个非目录的ZipEntry, 没有时关闭流.
     */
    private static void getNextEntry(final ZipInputStream zis) {
        // Leaves the next non-directory entry in the shared currentZipEntry, or null when the
        // archive is exhausted.
        try {
            try {
                currentZipEntry = zis.getNextEntry();
                // Directory entries are skipped. Their folders are made when a file inside them is
                // written.
                while ((currentZipEntry != null) && currentZipEntry.isDirectory()) {
                    currentZipEntry = zis.getNextEntry();
                }
            } catch (final IOException e) {
                // An IOException is rethrown as a RuntimeException, which the unzip methods' catch
                // (Exception) turns into false. A RuntimeException thrown by getNextEntry itself
                // reaches the next catch, where it is logged and swallowed.
                throw new RuntimeException("could not get next zip entry", e);
            } catch (RuntimeException re) {
                BdLog.e("error: " + re.getMessage());
            }
        } finally {
            // The stream is closed here once entries run out, so it is already closed when the
            // unzip loops finish.
            if ((currentZipEntry == null) && (zis != null)) {
                try {
                    zis.close();
                } catch (IOException e) {
                    BdLog.e("exception while trying to close ZIP input stream. " +e.getMessage());
                }
            }
        }

    }

    /**
     * assets目录名.
     */
    public static final String assetsDir = "assets";

    /**
     * get assets base url.
     * 
     * @return url string
     */
    public static String getAssetsBaseUrl() {
    	return "file:///android_asset/";
    }

    /**
     * 通过分块读取数据实现skip的ZipInputStream.
     */
    private static class SkippingZipInputStream extends ZipInputStream {
        /**
         * Passes the stream straight to ZipInputStream; only skip is changed.
         */
        public SkippingZipInputStream(InputStream is) {
            super(is);
        }

        /**
         * Skips by reading and discarding the current entry's decompressed bytes in chunks of at
         * most 2048. For example, skip(5000) reads 2048, 2048 and 904 and returns 5000. It returns
         * fewer if the entry ends first, and skip(0) returns 0.
         */
        @Override
        public long skip(long byteCount) throws IOException {
            if (byteCount < 0)
                throw new IllegalArgumentException();
            long read = 0;
            int maxSkipBufferSize = 2048;
            int bufferSize = (int) Math.min(byteCount, maxSkipBufferSize);
            byte[] buffer = new byte[bufferSize];
            while (read != byteCount) {
                long readCount = Math.min(byteCount - read, bufferSize);
                int readResult = (int) read(buffer, 0, (int) readCount);
                // read gives -1 at the entry's end. A result of 0 also stops the loop, so it
                // cannot spin without progress.
                if (readResult <= 0)
                    break;
                read += readResult;
            }
            return read;
        }
    }
}
