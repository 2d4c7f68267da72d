/*
 * Chooses and launches third-party apps to open local files and directories, and remembers a
 * default app for each extension. An open request looks up the stored default and checks
 * asynchronously with CompatAsyncTask that it is installed. It then builds an ACTION_VIEW intent
 * and starts it, reporting through IAppRecommendOpenFileListener and recording statistics.
 * queryOpenType combines the database's open type for an extension with the stored default to tell
 * an IAppRecommendOpenTypeListener which app to use. Defaults are kept as a package name in
 * AppConfig3 settings plus an optional activity class in AppConfig2 preferences, both keyed by
 * extension.
 */
package com.baidu.netdisk.preview.apprecommend;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.SearchBoxConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig3;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.task.CompatAsyncTask;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendCheckInstalledListener;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenFileListener;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenTypeListener;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendProviderHelper;
import com.baidu.netdisk.preview.apprecommend.transfer.download.ApkDownloadItem;
import com.baidu.netdisk.preview.apprecommend.transfer.download.ApkDownloadProcessorFactory;
import com.baidu.netdisk.preview.apprecommend.transfer.download.ApkDownloadSource;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.stats.StatisticsType;
import com.baidu.netdisk.stats.StatsManager;
import com.baidu.netdisk.ui.preview.apprecommend.ui.AppRecommendDialog;
import com.baidu.netdisk.utils.ContentUriUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.path.MimeTypeHelper;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppRecommendHelper {

	private static final String TAG = "AppRecommendHelper";

	/**
	 * Extra key and value that buildOpenFileIntent puts on every open-file intent, naming the
	 * launching app.
	 */
	private static final String APP_RECOMMEND_FROM = "app_recommend_from";
	private static final String BAIDU_NETDISK = "baidunetdisk";

	public static final String DOCUMENT_READER = "document_reader";

	// ai开头的都是金山wps类型的
	public static final String AI_APPS_PREFIX="aiapps_";

	public static final String DIR_EXTENSION = "dir_extension"; // 相当于文件后缀名，默认支持打开文件夹

	/**
	 * getAppInstallStatus only ever returns NOT_INSTALLED, INSTALLED or OUTDATED; these ints reach
	 * IAppRecommendCheckInstalledListener unchanged.
	 */
	public interface AppInstallStatus {

		int NOT_INSTALLED = 0;
		int INSTALLED = 1;
		int OUTDATED = 2;

		int DOWNLOADING = 3;

		int DOWNLOAD_FAILED = 4;

		int INSTALL_FAILED = 5;

	}

	/**
	 * 构建打开文件的intent
	 */
	private Intent buildOpenFileIntent(Intent intent, String filePath,
			Uri uriData) {
		// From Android N the grant flags let the receiving activity read and write a content URI
		// passed as data; NEW_TASK allows starting from a non-activity context.
		intent.setFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? (
				Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_GRANT_READ_URI_PERMISSION
						| Intent.FLAG_GRANT_WRITE_URI_PERMISSION) :
				(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
		intent.setAction(Intent.ACTION_VIEW);
		intent.putExtra(APP_RECOMMEND_FROM, BAIDU_NETDISK);

		// 根据文件路径和文件类型确定mimetype
		MimeTypeHelper mimeTypehelper = new MimeTypeHelper();
		String mime = mimeTypehelper.getMimeType(filePath);

		Uri uri = null;
		if (uriData != null) {
			uri = uriData;
		} else {
			StringBuilder sb = new StringBuilder();
			if (TextUtils.equals(mime, "text/html")) {
				sb.append("content://");
			} else {
				sb.append("file:///");
			}
			sb.append(filePath);
			uri = Uri.parse(sb.toString());
		}
		intent.setDataAndType(uri, mime);
		Logger2.d(TAG, " AR_DBG performOpenFile data: " + uri);
		Logger2.d(TAG, " AR_DBG performOpenFile type: " + mime);
		return intent;
	}

	/**
	 * 构建打开目录的intent
	 * 
	 * @param intent
	 * @param uriData
	 * @return
	 */
	private Intent buildOpenDirIntent(Intent intent, Uri uriData) {

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Uri uri = null;
		if (uriData != null) {
			uri = uriData;
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("file:///");
			uri = Uri.parse(sb.toString());
		}

		intent.setData(uri);

		Logger2.d(TAG, " AR_DBG handleOpenDirIntent data: " + uri);

		return intent;

	}

	/**
	 * 查询所有支持目录打开处理的应用
	 * 
	 * @param context
	 * @return
	 */
	public List<ResolveInfo> queryOpenDirApps(Context context) {
		Intent dirIntent = new Intent();
		dirIntent = buildOpenDirIntent(dirIntent, null);
		return queryActivities(context, dirIntent);
	}

	/**
	 * 查询当前支持打开这类文件的应用
	 * 
	 * @param context
	 * @param extension
	 * @return
	 */
	public List<ResolveInfo> queryOpenFileApps(Context context,
			String extension) {
		// A dummy name such as "tmp.pdf" for extension "pdf" lets the MIME type come from the
		// extension alone; no file has to exist.
		Intent intent = new Intent();
		intent = buildOpenFileIntent(intent,
				"tmp." + extension, null);
		return queryActivities(context, intent);
	}

	/**
	 * 查询当前操作系统内支持打开该文件的应用
	 * 
	 * @param context
	 * @param intent
	 *            打开文件/目录
	 * @return
	 */
	private List<ResolveInfo> queryActivities(Context context, Intent intent) {
		// MATCH_DEFAULT_ONLY limits results to activities declaring CATEGORY_DEFAULT, the ones an
		// implicit startActivity can reach.
		List<ResolveInfo> resolveInfos = context.getPackageManager()
				.queryIntentActivities(intent,
						PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfos;
	}

	/**
	 * 直接调第三方应用打开某个文件
	 * 
	 * @param context
	 * @param file
	 * @param packageName
	 * @param className
	 */
	public boolean performOpenFile(Context context, File file,
			String packageName, String className,
			IAppRecommendOpenFileListener listener) {
		// A missing file or an empty package name is reported as LOCAL_FILE_ERROR before any
		// intent is built.
		if (file == null || !file.exists() || TextUtils.isEmpty(packageName)) {
			// 本地文件异常
			if (listener != null) {
				listener.onOpenFileError(OpenFileError.LOCAL_FILE_ERROR);
			}
			return false;
		}

		try {
			Intent intent = new Intent();
			if (!TextUtils.isEmpty(className)) {
				// 保存的默认应用中会有className
				intent.setComponent(new ComponentName(packageName, className));
			} else {
				// Without a class only the package is fixed, so the system picks the matching
				// activity inside that package.
				intent.setPackage(packageName);
			}
			addSourceExtra(packageName,intent);
			try {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					Method method = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
					method.invoke(null);
				}

				// Android 11及以上强制使用Uri而不是File
				Uri uri = Build.VERSION.SDK_INT < Build.VERSION_CODES.R? Uri.fromFile(file):
						new ContentUriUtils().getUriForFile(context,file);
				// Only the file name is passed because the URI is already given; the name just
				// drives the MIME type lookup.
				intent = buildOpenFileIntent(intent, file.getName(), uri);
				context.startActivity(intent);
			} catch (Exception e) {
				// 其他上下文异常
				Logger2.e(TAG, "performOpenFile", e);
				if (listener != null) {
					listener.onOpenFileError(OpenFileError.APP_ERROR);
				}
				return false;
			}

			// The listener hears of success before statistics are recorded; the usage count is
			// keyed by the package and the file's extension pair.
			if (listener != null) {
				listener.onOpenFileReady();
			}
			// 记录文件格式所使用的应用
			String extension = FileUtils2.getExtension(file.getName());
			NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
					"open_file_by_3rd", true, packageName, extension);
			NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
					"app_recommend_open_app", packageName);

			return true;
		} catch (ActivityNotFoundException ane) {
			Logger2.e(TAG, " performOpenFile ", ane);
			// 没找到
			if (listener != null) {
				listener.onOpenFileError(OpenFileError.APP_ERROR);
			}
			return false;
		} catch (Exception e) {
			Logger2.e(TAG, " performOpenFile ", e);
			// 客户端错误
			if (listener != null) {
				listener.onOpenFileError(OpenFileError.APP_ERROR);
			}
			return false;
		}
	}

	/**
	 * 添加参数 当第三方应用是searchbox时
	 * @param packageName
	 * @param intent
	 */
	private void addSourceExtra(String packageName, Intent intent) {
		// Only the exact searchbox package gets the extra source value; other intents are left
		// unchanged.
		if ("com.baidu.searchbox".equals(packageName)&&intent != null){
			intent.putExtra("source","1024111i");
		}
	}

	public void performOpenDir(Context context, File dir, String packageName,
			String className, IAppRecommendOpenFileListener listener) {
		if (dir == null || !dir.exists() || TextUtils.isEmpty(packageName)) {
			if (listener != null) {
				listener.onOpenFileError(OpenFileError.LOCAL_FILE_ERROR);
			}
			return;
		}

		try {
			Intent intent = new Intent();
			if (!TextUtils.isEmpty(className)) {
				intent.setComponent(new ComponentName(packageName, className));
			} else {
				intent.setPackage(packageName);
			}
			intent = buildOpenDirIntent(intent, Uri.fromFile(dir));
			context.startActivity(intent);
			if (listener != null) {
				listener.onOpenFileReady();
			}
			NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
					"app_recommend_open_app", packageName);
		} catch (ActivityNotFoundException ane) {
			Logger2.e(TAG, " performOpenDir ", ane);
			if (listener != null) {
				listener.onOpenFileError(OpenFileError.APP_ERROR);
			}
		} catch (Exception e) {
			Logger2.e(TAG, " performOpenFile ", e);
			if (listener != null) {
				listener.onOpenFileError(OpenFileError.APP_ERROR);
			}
		}
	}

	/**
	 * 本地获取应用安装状态，未安装，已安装，已过期
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public int getAppInstallStatus(Context context, String packageName,
			int openType) {
		try {

			// getPackageInfo throws for a package that is not installed, and the catch turns that
			// into NOT_INSTALLED. An installed app is compared with the minimum version stored for
			// this open type, where -1 means no minimum. For example, versionCode 50 against a
			// minimum of 60 gives OUTDATED, while against 40 or -1 it gives INSTALLED.
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				// 已安装，并检测版本号
				AppRecommendProviderHelper providerHelper = new AppRecommendProviderHelper();
				int minVersionCode = providerHelper.getVersionCode(
						packageName, openType);
				if (minVersionCode == -1
						|| packageInfo.versionCode >= minVersionCode) {
					return AppInstallStatus.INSTALLED;
				}
				return AppInstallStatus.OUTDATED;
			}

		} catch (Exception e) {
			Logger2.e(TAG, e.getMessage(), e);
		}
		return AppInstallStatus.NOT_INSTALLED;
	}

	/**
	 * 本地异步检测 应用是否安装
	 * 
	 * @param context
	 * @param packageName
	 * @param openType
	 * @param checkListener
	 */
	public void checkAppInstalled(final Context context,
			final String packageName, final int openType,
			final IAppRecommendCheckInstalledListener checkListener) {
		// 本地应用检查放在异步线程
		new CompatAsyncTask() {
			// This raw CompatAsyncTask passes Objects: doInBackground casts the Void[] given to
			// execute, and onPostExecute casts the result back to Integer before notifying a
			// non-null listener.
			@Override
			protected Object doInBackground(Object[] params) {
				return checkInstallStatus((Void[]) params);
			}

			protected Integer checkInstallStatus(Void... params) {
				return getAppInstallStatus(context, packageName, openType);
			}

			@Override
			protected void onPostExecute(Object integer) {
				notifyInstallChecked((Integer) integer);
			}

			protected void notifyInstallChecked(Integer integer) {
				super.onPostExecute(integer);
				if (checkListener != null) {
					checkListener.onCheckInstalledResult(integer);
				}
			}
		}.execute(new Void[0]);
	}

	/**
	 * Same prefix test as isWPS, applied to the stored default for the extension; no stored
	 * default gives false.
	 */
	public boolean isDefaultAiApp(String extension) {
		String defaultApp = getDefaultApp(extension);
		if(TextUtils.isEmpty(defaultApp)){
			return false;
		}
		return defaultApp.startsWith(AI_APPS_PREFIX);
	}

	/**
	 * 是否是wps
	 * @param selectedApp
     * @return
     */
	public boolean isWPS(String selectedApp) {
		if(TextUtils.isEmpty(selectedApp)){
			return false;
		}
		return selectedApp.startsWith(AI_APPS_PREFIX);
	}

	/**
	 * 是否是默认应用
	 * @param app
	 */
	public boolean isDefaultAppFlag(String app) {
		if(TextUtils.isEmpty(app)){
			return false;
		}
		// A stored value of exactly "1" is a flag rather than a package name;
		// openFileWithDefaultApp treats it as success without launching anything.
		return app.equals("1");
	}

	/**
	 * 用默认应用打开文件
	 * 
	 * @param context
	 * @param file
	 * @param fileListener
	 */
	public void openFileWithDefaultApp(final Context context, final File file,
			final IAppRecommendOpenFileListener fileListener) {
		if (file == null || !file.exists()) {
			if (fileListener != null) {
				fileListener.onOpenFileError(OpenFileError.LOCAL_FILE_ERROR);
			}
			return;
		}

		// The extension without its dot, e.g. "pdf" for report.pdf, is the key suffix read here
		// and later by getDefaultAppClass.
		final String extension = FileUtils2.getExtensionWithoutDot(file.getAbsolutePath());
		// 用户设置的默认打开应用
		final String selectedApp = getDefaultApp(extension);
		if (!TextUtils.isEmpty(selectedApp)) {

			// A stored "aiapps_" app cannot be launched here, so OTHER_ERROR is reported.
			if (isWPS(selectedApp)) {
				if (fileListener != null) {
					fileListener.onOpenFileError(OpenFileError.OTHER_ERROR);
				}
				return;
			}

			// A null context ends the request silently, with no callback to the listener.
			if (context == null) {
				return;
			}

			// For the "1" flag the listener receives that value and the file path as a success,
			// and no app is started.
			if (isDefaultAppFlag(selectedApp)) {
				if (fileListener != null) {
					fileListener.onOpenFileSuccess(selectedApp, file.getPath());
				}
			} else {
				// Installation is checked asynchronously against TYPE_DEFAULT; only INSTALLED
				// leads to a launch, and any other status gives APP_ERROR.
				checkAppInstalled(context, selectedApp, OpenType.TYPE_DEFAULT,
						new IAppRecommendCheckInstalledListener() {
							@Override
							public void onCheckInstalledResult(int installState) {

								// 本地获取应用安装状态，
								if (installState != AppInstallStatus.INSTALLED) {
									// 应用未安装
									if (fileListener != null) {
										fileListener
												.onOpenFileError(OpenFileError.APP_ERROR);
									}

								} else {
									// 跳转到第三方应用打开
									String selectedAppClass = getDefaultAppClass(extension);
									boolean openSucced = performOpenFile(
											context, file, selectedApp, selectedAppClass,
											fileListener);
									// After a launch, PDF stats are recorded by package, and TXT
									// or EPUB opens also log a JSON event naming the app.
									if (openSucced) {
										recordPdfOpenStats(selectedApp,file.getAbsolutePath());

										if(FileType.isTxt(file.getAbsolutePath()) || FileType.isEpub(file.getAbsolutePath())){
											//添加统计需求
											Map<String,String> map = new HashMap<>();
											map.put("app_name",selectedApp);
											StatsManager.getInstance().withType(
													StatisticsType.JSON).record("jump_to_third_party_app",new Gson().toJson(map));
										}

									}
								}
							}
						});
			}
		} else {// 无默认打开应用

			// With no stored default, only a PDF can still open through searchbox; false means
			// nothing was tried, so NO_DEFAULT_APP_ERROR is reported.
			boolean canOpenPdf = openWithSearchBoxApp(context,file,fileListener);
			if (!canOpenPdf && fileListener != null) {
				fileListener.onOpenFileError(OpenFileError.NO_DEFAULT_APP_ERROR);
			}
		}
	}

	/**
	 * searchbox 相关统计
	 * @param packageName
	 * @param path
     */
	private void recordPdfOpenStats(String packageName, String path) {
        // Non-PDF paths record nothing; the searchbox package comparison here ignores case.
        if(!FileType.isPDF(path)){
            return;
        }

		if("com.baidu.searchbox".equalsIgnoreCase(packageName)){
			NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_search_box_with_default_pdf");
			NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_pdf_by_search_box");

		}else{
			NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_other_default_pdf_reader");
		}
	}

	/**
	 * 没有默认应用的时候，searchbox 可以获取pdf 类型默认应用时 统计相关
	 * @return true --已有相关默认应用 false--没有默认应用
     */
	private boolean openWithSearchBoxApp(Context context,final File file, final IAppRecommendOpenFileListener fileListener){


		final String path = file.getAbsolutePath();
		//是没有默认应用
		final String extension = FileUtils2.getExtensionWithoutDot(file.getAbsolutePath());

		// Needs both a PDF path and defaultPdfReader enabled in the SEARCH_BOX config value;
		// otherwise it returns false without touching the listener.
		SearchBoxConfig searchBoxConfig = new SearchBoxConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.SEARCH_BOX));
		if (FileType.isPDF(path)&& searchBoxConfig.defaultPdfReader) {
			//获取pdf 查看方式列表，查找searchbox 是否存在于该列表中
			List<ResolveInfo> packageList = queryOpenFileApps(context,extension);
			//searchbox and className
			String targetPackageName = null;
			String targentActivityName = null;
			// Takes the first exported activity whose package name contains the searchbox package,
			// so any package including that substring matches.
			for(ResolveInfo resolveInfo : packageList){
				if (resolveInfo.activityInfo.exported && resolveInfo.activityInfo.packageName.contains("com.baidu.searchbox")) {
					targetPackageName = resolveInfo.activityInfo.packageName;
					targentActivityName = resolveInfo.activityInfo.name;
					break;
				}
			}
			if(TextUtils.isEmpty(targetPackageName)){
				return false;
			}
			boolean openSucced = performOpenFile(context, file, targetPackageName, targentActivityName,
					fileListener);
			// true is returned once a target was found, even if the launch failed, because
			// performOpenFile has already reported that failure to the listener and the caller
			// must not add NO_DEFAULT_APP_ERROR.
			if(openSucced){
				NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_search_box_when_no_default_pdf");
				NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("open_pdf_by_search_box");
			}

			return true;
		}

		return false;
	}

	/**
	 * 用来打开目录的
	 * 
	 * @param context
	 * @param dir
	 * @param fileListener
	 */
	public void openDirWithDefaultApp(final Context context, final File dir,
			final IAppRecommendOpenFileListener fileListener) {
		if (dir == null || !dir.exists()) {
			if (fileListener != null) {
				fileListener.onOpenFileError(OpenFileError.LOCAL_FILE_ERROR);
			}
			return;
		}

		// Directories reuse the per-extension default lookup by using DIR_EXTENSION as their key
		// suffix.
		final String extension = DIR_EXTENSION;
		// 用户设置的默认打开应用
		final String selectedApp = getDefaultApp(extension);
		// 没有设置默认打开应用
		if (TextUtils.isEmpty(selectedApp)) {
			if (fileListener != null) {
				fileListener
						.onOpenFileError(OpenFileError.NO_DEFAULT_APP_ERROR);
			}
			return;
		}

		// As with files, a null context ends silently; only an INSTALLED default app goes on to
		// open the directory.
		if (context != null) {
			checkAppInstalled(context, selectedApp, OpenType.TYPE_DEFAULT,
					new IAppRecommendCheckInstalledListener() {

						@Override
						public void onCheckInstalledResult(int installState) {

							// 本地获取应用安装状态，
							if (installState != AppInstallStatus.INSTALLED) {
								// 应用未安装
								if (fileListener != null) {
									fileListener
											.onOpenFileError(OpenFileError.APP_ERROR);
								}

							} else {
								// 跳转到第三方应用打开
								String selectedAppClass = getDefaultAppClass(extension);
								performOpenDir(context, dir, selectedApp,
										selectedAppClass, fileListener);
							}
						}
					});
		}

	}

	/**
	 * 查询默认打开方式
	 * 
	 * @param extension
	 */
	public void queryOpenType(final Context context, final String extension,
			final IAppRecommendOpenTypeListener typeListener) {
		// The background step returns either the default package name as a String or an
		// OpenFileError, and onPostExecute dispatches on that type.
		new CompatAsyncTask<Void, Void, Object>() {

			@Override
			protected Object doInBackground(Void[] params) {
				return queryOpenTypeInBackground(params);
			}

			protected Object queryOpenTypeInBackground(Void... params) {
				// 数据库查询当前文件后缀的打开方式
				AppRecommendProviderHelper providerHelper = new AppRecommendProviderHelper();
				int openType = providerHelper.getOpenTypeByFileType(extension);
				// Only TYPE_DLINK extensions are checked further; any other open type from the
				// database becomes NOT_DLINK_ERROR.
				if (openType == AppRecommendHelper.OpenType.TYPE_DLINK) {

					// 当前用户本地已设置默认打开应用
					String defaultSelectedApp = getDefaultApp(extension);

					// 没有设置默认打开应用
					if (TextUtils.isEmpty(defaultSelectedApp)) {
						return OpenFileError.NO_DEFAULT_APP_ERROR;
					}

					if (context == null) {
						return OpenFileError.OTHER_ERROR;
					}

					// Checked against the minimum version stored for TYPE_DLINK, so an outdated
					// app is reported as APP_ERROR like a missing one.
					int installState = getAppInstallStatus(context,
							defaultSelectedApp, OpenType.TYPE_DLINK);

					// 本地获取应用安装状态，
					if (installState == AppInstallStatus.INSTALLED) {
						return defaultSelectedApp;
					} else {
						// 未安装
						return OpenFileError.APP_ERROR;
					}

				} else {
					// 不支持打开的文格式
					return OpenFileError.NOT_DLINK_ERROR;
				}
			}

			@Override
			protected void onPostExecute(Object obj) {
				super.onPostExecute(obj);
				if (typeListener != null) {
					// A String is reported as found and counted as an open. NOT_DLINK_ERROR maps
					// to onOpenTypeError(TYPE_DEFAULT). NO_DEFAULT_APP_ERROR, APP_ERROR and
					// OTHER_ERROR all map to onOpenTypeUnknown.
					if (obj instanceof String) {
						// 找到了默认应用
						String selectedApp = (String) obj;
						typeListener.onOpenTypeFound(selectedApp);

						NetdiskStatisticsLogForMutilFields.getInstance()
								.recordEvent(
										"app_recommend_open_app",
										selectedApp);

					} else if (obj instanceof OpenFileError) {
						// 未找到可打开的应用
						if (obj == OpenFileError.NOT_DLINK_ERROR) {
							// 非dlink支持的文件
							typeListener
									.onOpenTypeError(OpenType.TYPE_DEFAULT);
						} else {
							// dlink支持的文件，但是没有找到默认应用
							typeListener.onOpenTypeUnknown();
						}
					}
				}
			}

		}.execute(new Void[0]);

	}

	/**
	 * 设置某个文件后缀的默认方式
	 * 
	 * @param extension
	 * @param packageName
	 */
	public void saveDefaultApp(String extension, String packageName,
			String className) {
		// The package goes to AppConfig3 settings and the class to AppConfig2 preferences;
		// extension pdf, for example, uses key_default_app_pdf and key_default_app_class_pdf.
		AppConfig3.getSettings().put(
				"key_default_app_" + extension,
				packageName);
		// An empty className clears any class stored earlier for this extension.
		if (!TextUtils.isEmpty(className)) {
			AppConfig2.getPreferences().putString(
					"key_default_app_class_" + extension,
					className);
		} else {
			AppConfig2.getPreferences().putString(
					"key_default_app_class_" + extension,
					"");
		}

		// 异步写入文件
		AppConfig2.getPreferences().asyncCommit();

	}

	/**
	 * 当前文件后缀有无默认打开应用
	 * 
	 * @param extension
	 * @return
	 */
	public String getDefaultApp(String extension) {

		// Callers treat a null or empty result as no default set for the extension.
		return (String) AppConfig3.getSettings().get(
				"key_default_app_" + extension);

	}

	/**
	 * 清除用户设置的默认应用
	 * 
	 * @param extension
	 */
	public void clearDefaultApp(String extension) {
		// Removes only the package entry; the class entry under key_default_app_class_ stays until
		// saveDefaultApp writes that extension again.
		AppConfig3.getSettings().remove(
				"key_default_app_" + extension);
	}

	/**
	 * 获取默认应用 className
	 * 
	 * @param extension
	 * @return
	 */
	private String getDefaultAppClass(String extension) {
		return AppConfig2.getPreferences().getString(
				"key_default_app_class_" + extension);
	}

	/**
	 * 添加apk下载任务
	 * 
	 * @param packageName
	 * @param url
	 */
	public void downloadApk(String packageName, String url) {

		// The url feeds both the download item and the factory's source. A null receiver means no
		// result callback, and the task queues on the shared single download thread.
		ApkDownloadItem apkDownloadable= new ApkDownloadItem(url,packageName);
		ApkDownloadSource apkDownloadSource = new ApkDownloadSource(url);
		ApkDownloadProcessorFactory processorFactory = new ApkDownloadProcessorFactory(apkDownloadSource);

		new ApkDownloadTaskManager().addApkDownloadTask(apkDownloadable,processorFactory,null);
	}

	/**
	 * Shows the list of apps recommended for files of this type (the dialog's by-type mode).
	 */
	public void showRecommendDialog(String extension) {
		AppRecommendDialog.startActivityByDlink(BaseApplication.getInstance(), new ArrayList<String>(),
				new ArrayList<Integer>(), extension, 1);
	}

	/**
	 * Errors handed to IAppRecommendOpenFileListener, which queryOpenType also returns internally
	 * as a result type.
	 */
	public enum OpenFileError {
		LOCAL_FILE_ERROR, PACKAGE_NAME_ERROR, APP_ERROR, NO_DEFAULT_APP_ERROR, NOT_DLINK_ERROR, OTHER_ERROR
	}

	/**
	 * queryOpenType treats only TYPE_DLINK as openable by a default app; opening files and
	 * directories checks installation against TYPE_DEFAULT.
	 */
	public interface OpenType {
		// 非推荐打开方式
		int TYPE_DEFAULT = 0;
		// dlink推荐的默认打开方式
		int TYPE_DLINK = 1;
		int TYPE_OTHER = 2;
	}

}
