/*
 * Base class for reader background jobs: a subclass implements execute(), which a ZLServiceThread
 * runs, and reports back through notifyResult to the ResultListener given at construction. Before
 * queuing, the thread stamps each task with an id, key and type. It calls finish() to preempt or
 * cancel the task, and finish() also releases any caller blocked on the model service callback.
 * Static helpers build cache names and keys from a book id, read type and model type. writeCache
 * and deleteCache keep chapter text as .txt files in the temp directory, after the whitespace
 * rules have cleaned it.
 */
package org.geometerplus.zlibrary.core.service;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.ReaderServiceHelper;
import com.baidu.searchbox.reader.enums.ReaderBaseEnum;
import com.baidu.searchbox.reader.interfaces.ReaderBaseServiceTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.text.model.ChapterList;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.ReadTypeNames;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

public abstract class ServiceTask extends ReaderBaseServiceTask {

	/**
	 * Each rule is a regex and replacement pair that applyRules applies in order; this one
	 * collapses three or more spaces before a newline, so "ab    \nc" becomes "ab\nc".
	 */
	protected static String[][] whitespaceRules = new String[][]{
			new String[]{" {3,}\\n", "\n"},
	};
    private String taskKey;
    private int taskId;
    private ReaderBaseEnum.ServiceTaskType taskType;
    private boolean finished;
    private Context context;
	/**
	 * The service thread uses this key for duplicate checks and cancelTask, and a task whose cache
	 * key is empty is never queued.
	 */
	private String cacheKey;
    private ResultListener listener;

    /**
     * notifyResult locks on this object, so listener callbacks never run at the same time as the
     * thread's synchronized methods such as addTask.
     */
    private ZLServiceThread thread;

	public interface ResultListener {
		void onResult(int resultCode, Object... result);
	}

	public ServiceTask(Context context, String cacheKey, ResultListener listener) {
   		// The task keeps the application context rather than the one passed in, so it does not
   		// hold on to an activity.
   		this.context = context.getApplicationContext();
		this.cacheKey = cacheKey;
        this.listener = listener;
	}

	/**
	 * With err set, the result is the last index whatever the title, e.g. 9 for 10 chapters.
	 * Otherwise, or for an empty list, it is the first index whose title equals title, and -1 for
	 * a null list, an empty title or no match.
	 */
	protected static int findIndexByTitle(ChapterList chapterList, String title, boolean err) {
		int index=-1;
		if (chapterList != null) {
			if (err) {
				index = chapterList.getChapterCount()-1;
			}
			if (index < 0 && !TextUtils.isEmpty(title)) {
				for (int i = 0; i < chapterList.getChapterCount(); i++) {
					ChapterList.ChapterEntry entry = chapterList.getChapter(i);
					if (entry != null && title.equals(entry.getTitle())) {
						index = i;
						return index;
					}
				}
			}
		}
		return index;
	}

	public static String buildCacheName(String bookMd5, int chapterQueryType, ZLTextModelList.ReadType readingType, int modelType) {
		return buildCacheNameOut(bookMd5, chapterQueryType, readingType, modelType, true);
	}

    /**
     * The parts are joined with underscores: md5 "abc", query type 2 and model type 3 give
     * "abc_2_" + read type name + "_organized", and "_out" is appended only when isTempCache is
     * false.
     */
    public static String buildCacheNameOut(String bookMd5, int chapterQueryType, ZLTextModelList.ReadType readingType, int modelType, boolean isTempCache) {
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(bookMd5).append("_");
        nameBuilder.append(chapterQueryType).append("_");

		String nameTemp = ReadTypeNames.toName(readingType);
        nameBuilder.append(nameTemp);
        nameBuilder.append(typeSuffix(modelType));
        nameBuilder.append(isTempCache ? "" : "_out");

        return nameBuilder.toString();
    }
	/**
	 * Returns null rather than the input when text or pattern is empty or replace is null; pattern
	 * is a regular expression.
	 */
	protected static String replacePattern(String text, String pattern, String replace) {
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(pattern) || replace == null) {
			return null;
		}
		return text.replaceAll(pattern, replace);
	}
	public static String buildTypedKey(String rawKey, ZLTextModelList.ReadType readingType, int modelType) {
		return buildTypedKeyOut(rawKey, readingType, modelType, true);
	}
	public static String buildTypedKeyOut(String rawKey, ZLTextModelList.ReadType readingType, int modelType, boolean isTempCache) {
		StringBuilder keyBuilder = new StringBuilder();
		keyBuilder.append(rawKey).append("_");
		String nameTemp = ReadTypeNames.toName(readingType);
		keyBuilder.append(nameTemp);
		keyBuilder.append(typeSuffix(modelType));
		keyBuilder.append(isTempCache ? "" : "_out");
		return keyBuilder.toString();
	}
	/**
	 * Each rule runs on the previous output, and the loop stops early once a step yields empty or
	 * null; an empty or null text, or null rules, comes back unchanged.
	 */
	protected static String applyRules(String text, String[][] rules) {
		if (TextUtils.isEmpty(text) || rules == null) {
			return text;
		}
		int n = rules.length;
		String result = text;
		for (int i = 0; i < n; i++) {
			result = replacePattern(result, rules[i][0], rules[i][1]);
			if (TextUtils.isEmpty(result)) {
				return result;
			}
		}
		return result;
	}
	public static String buildFileKey(ZLTextModelList.ReadType readingType, String bookPath, int chapterQueryType, String filePath) {
		String base = bookPath+"_"+ReadTypeNames.toName(readingType)+"_"+chapterQueryType;
		if (!TextUtils.isEmpty(filePath)) {
			base += "_"+filePath;
		}
		return base;
	}
	protected static void deleteCache(String cacheId) {
		String fullPath = getTempFilePath(cacheId);
		File cachefile = new File(fullPath);
		if (cachefile.exists()) {
			cachefile.delete();
		}
	}
	/**
	 * Returns -1 when the title or the cleaned content is empty, -2 on an I/O failure, and 0 once
	 * the title, a "   \n" separator and the content are written as UTF-8, overwriting any earlier
	 * file with the same id.
	 */
	protected static int writeCache(String cacheId, String title, String content) {
		content = applyRules(content, whitespaceRules);

		if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
			return -1;
		}

		File file;
		OutputStreamWriter writer = null;
		FileOutputStream stream = null;

		String cacheDir = getTempDirectory();
		String cacheName = getTempFilePath(cacheId);
		File fileDir = new File(cacheDir);
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		file = new File(cacheName);

		final int UNIT_MAX_SIZE = 25 * 1024*1024;
		final int UNIT_BUFFER_WRITE_SIZE = 1024*1024;
		try {
			stream = new FileOutputStream(file);
			writer = new OutputStreamWriter(stream, StandardCharsets.UTF_8);

			writer.write(title.toCharArray());
			writer.write("   \n".toCharArray());

			// very large content is written in 1 MB chunks
			int size = content.length();
			if (size > UNIT_MAX_SIZE) {
				// Sizes count chars, not bytes: 30,000,000 chars exceed 26,214,400, so count is
				// 28, giving 28 pieces of 1,048,576 chars and then the remaining 639,872.
				int count = size / (UNIT_BUFFER_WRITE_SIZE);
				for (int j=0;j<count;j++){
					writer.write(content.substring(j*UNIT_BUFFER_WRITE_SIZE, (j+1)*UNIT_BUFFER_WRITE_SIZE));
					writer.flush();
				}
				writer.write(content.substring(count*UNIT_BUFFER_WRITE_SIZE, size));
			} else {
				writer.write(content.toCharArray());
			}
			writer.flush();
		} catch (IOException ioex) {
			return -2;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
		return 0;
	}

	/**
	 * Model types 1 to 7 map to fixed suffixes; any other value, such as 0 or 8, gets "_unknown",
	 * so different unknown types yield the same name.
	 */
	private static String typeSuffix(int modelType) {
		switch (modelType) {
			case 1:
				return "_clean";
			case 2:
				return "_plain";
			case 3:
				return "_organized";
			case 4:
				return "_refresh";
			case 5:
				return "_getLastPageData";
			case 6:
				return "_remain";
			case 7:
				return "_offlineable";
			default:
				return "_unknown";
		}
	}

	/**
	 * Returns the MD5 of the text's bytes in lowercase hex, or null for empty input or when MD5 is
	 * unavailable. BigInteger drops leading zeros, so a digest that starts with a zero byte gives
	 * fewer than 32 digits.
	 */
	public static String md5Hex(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return null;

		}
		byte[] bytes = text.getBytes();
		md5.update(bytes, 0, bytes.length);
		BigInteger x = new BigInteger(1, md5.digest());
		return x.toString(16);
	}

	/**
	 * A directory is skipped when its configured path is empty.
	 */
	protected static void ensureDirectories() {
		String cache = getCacheDirectory();
		String temp = getTempBookDirectory();

		if (!TextUtils.isEmpty(cache)) {
			File fileCacheDir = new File(cache);
			if (!fileCacheDir.exists()) {
				fileCacheDir.mkdirs();
			}
		}

		if (!TextUtils.isEmpty(temp)) {
			File fileTempDir = new File(temp);
			if (!fileTempDir.exists()) {
				fileTempDir.mkdirs();
			}
		}
	}

	protected static String getCacheDirectory() {
        return Paths.cacheDirectory();
    }

	protected static String getTempFilePath(String cacheId) {
		return getTempDirectory() + File.separator + cacheId + ".txt";
	}

	protected static String getTempDirectory() {
		return Paths.TempFilesDirectoryOption().getValue();
	}

	protected static String getTempBookDirectory() {
		return Paths.tempBookDirectory();
	}

	public abstract void execute();

	/**
	 * The finished flag makes the service thread treat this task as idle. The no-argument
	 * notifyLoadDataFinished then clears the model callback's lock unconditionally, so a task
	 * blocked waiting for data is released.
	 */
	public void finish() {
		finished = true;
        ZLAndroidLibrary lib = (ZLAndroidLibrary) ZLibrary.Instance();
		if (lib != null && lib.getActivity() != null) {
			ZLService service = ReaderServiceHelper.getModelService(lib.getActivity().getActivity());
			if (service != null) {
				ZLServiceCallback callback = service.getServiceCallback();
				if (callback != null) {
					callback.notifyLoadDataFinished();
				}
			}
		}
	}

	public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Nothing happens without a listener; when a thread is set, the callback runs while holding
     * that thread's monitor.
     */
    protected void notifyResult(int resultCode, Object... result) {
        if (listener != null) {
            if (thread != null) {
                synchronized (thread) {
                    listener.onResult(resultCode, result);
                }
            } else {
                listener.onResult(resultCode, result);
            }

        }
    }

    public void setTaskType(ReaderBaseEnum.ServiceTaskType taskType) {
        this.taskType = taskType;
    }

    public void setThread(ZLServiceThread taskExecThread) {
        this.thread = taskExecThread;
    }

    public Context getContext() {
        return context;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public String getCacheKey() {
		return cacheKey;
	}

    public ReaderBaseEnum.ServiceTaskType getTaskType() {
        return taskType;
    }

    public boolean isFinished() {
        return finished;
    }
}
