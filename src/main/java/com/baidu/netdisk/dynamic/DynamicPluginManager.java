/*
 * Drives the plugin lifecycle: fetching the online plugin list, then downloading, installing and
 * launching, with each step broadcast to listeners. Public entry points register a listener and
 * queue work on the sync or launch queue of DynamicPluginExecutor. From there the work chains
 * through callbacks from PluginVersionController, PluginDownloader and PluginExecutor, and every
 * result funnels into dispatchMessage. Listeners sit in two static lists of weak references shared
 * by all instances, and adding, removing and dispatching all lock the class object.
 */
package com.baidu.netdisk.dynamic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.baidu.netdisk.dynamic.base.IDownloadPluginListener;
import com.baidu.netdisk.dynamic.base.IExecutePluginListener;
import com.baidu.netdisk.dynamic.base.IInstallPluginListener;
import com.baidu.netdisk.dynamic.base.ISyncOnlinePluginResultReceiver;
import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.PluginExecutor;
import com.baidu.netdisk.dynamic.base.PluginVersionController;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 插件管理类
 * 
 */
public class DynamicPluginManager implements IDynamicPluginManager {

	private static final String TAG = "DynamicPluginManager";

	/**
	 * Install failures retry only while retryCount is below this. Counts 0 through 3 can retry,
	 * and a failure at count 4 is final.
	 */
	private static final int MAX_RETRY_COUNT = 4;

	// 下载列表的KEY值
	public static final String SYNC_PLUGIN_LIST_KEY = "sync_dynamic_plugin_list";

	/**
	 * Serializes list fetches between the sync-all flow and the install retry path, since both
	 * call performSyncPlugins.
	 */
	private static final Object SYNC_LOCK = new Object();

	/**
	 * Weak references keep this list from holding listeners alive. A listener nothing else
	 * references is dropped silently, and its cleared entry stays in the list.
	 */
	private static Vector<WeakReference<SyncPluginListener>> syncListeners;

	private static Vector<WeakReference<ILaunchPluginListener>> launchListeners;

	/**
	 * Registers the listener and announces FLOW_SYNC_ALL_START on the caller's thread, then queues
	 * the steps on the sync queue. There they run in order: fetch the list, download all, clean up
	 * stale plugins, then FLOW_SYNC_ALL_FINISH with status 0. With one thread, a second call waits
	 * for the first task to return.
	 */
	@Override
	public void startSyncAll(final SyncPluginListener syncPluginListener, final boolean forceDownload) {
		Logger2.d(TAG, " DP DBG startSyncAllPlugin");
		addSyncListener(syncPluginListener);
		notifySyncMessage(DynamicPluginConstant.SyncMessage.FLOW_SYNC_ALL_START);

		new DynamicPluginExecutor().executeSync(new Runnable() {

			@Override
			public void run() {
				// 拉取下载列表
				performSyncPlugins(false);

				// 下载
				performDownloadAllPlugins(forceDownload);

				// 更新
				applySyncedVersions();

				// 结果通知
				notifyListeners(DynamicPluginConstant.SyncMessage.FLOW_SYNC_ALL_FINISH, 0, 0);

			}
		});
	}

	/**
	 * A fresh controller is created per call, and the answer comes back through the receiver
	 * rather than a return value.
	 */
	@Override
	public void queryPluginVersion(Context context, String pluginId, ResultReceiver resultReceiver) {
		PluginVersionController pluginVersionController = new PluginVersionController();
		pluginVersionController.syncPluginById(context, pluginId, resultReceiver);
	}

	/**
	 * 拉取插件列表
	 * 
	 */
	private void performSyncPlugins(boolean isForce){
		// Holding SYNC_LOCK makes a forced refetch from an install retry wait for any fetch
		// already in progress.
		synchronized (SYNC_LOCK) {
			Logger2.d(TAG, " DP DBG performSyncPlugins");

			PluginVersionController versionController = new PluginVersionController();
			versionController.syncOnlinePlugins(BaseApplication.getInstance(), isForce, new ISyncOnlinePluginResultReceiver(this, new Handler(Looper.getMainLooper())) {

				@Override
				public void onFinish(int code, int reason, Bundle bundle) {
					// A non-zero code means the fetch failed. The reason is passed on with status
					// 1 and recorded as the failure event's field.
					if(code != 0){
						notifyListeners(DynamicPluginConstant.SyncMessage.GET_LIST_FINISH, 1, reason);
						NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("dynamic_plugin_sync_failed", String.valueOf(reason));
					}else{
						// On success the fetched list arrives in the bundle under
						// SYNC_PLUGIN_LIST_KEY and goes only to sync listeners.
						ArrayList<DynamicPlugin> pluginList = bundle.getParcelableArrayList(SYNC_PLUGIN_LIST_KEY);
						notifySyncListFinish(pluginList);

						NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("dynamic_plugin_sync");
					}
				}
			});
		}
	}

	/**
	 * 下载全量插件
	 * 
	 */
	private void performDownloadAllPlugins(final boolean forceDownload){
		Logger2.d(TAG, " DP DBG performDownloadAllPlugins");

		PluginDownloader downloader = new PluginDownloader();

		downloader.performDownloadAllPlugins(new IDownloadPluginListener() {

			@Override
			public void onFinish(String pluginId, int status, int failedReason) {
				// Status 0 is success, and each downloaded plugin is installed right away, once
				// per callback. Failures are only reported, with status 1 and the downloader's
				// reason.
				if (status == 0) {
					dispatchMessage(DynamicPluginConstant.SyncMessage.DOWNLOAD_FINISH, 0, failedReason, pluginId);

					// 下载成功后立即安装
					Logger2.d(TAG, " DP DBG priority performInstallFileAfterSyncAll:" + pluginId);
					performInstallAfterSyncAll(pluginId);
				}else{
					dispatchMessage(DynamicPluginConstant.SyncMessage.DOWNLOAD_FINISH, 1, failedReason, pluginId);
				}
			}

			@Override
			public void onProgress(String pluginId, long current, long total, long rate) {
				notifyDownloadRate(pluginId, current, total, rate);
			}

		}, forceDownload);
	}

	/**
	 * 版本更新
	 * 
	 */
	private void applySyncedVersions(){
		PluginVersionController versionController = new PluginVersionController();
		versionController.cleanupStalePlugins();
	}

	/**
	 * 安装
	 * 
	 */
	private void performInstallAfterSyncAll(final String pluginId){
		PluginExecutor executor = new PluginExecutor();
		// After a sync-all the plugin is installed but not launched, so only INSTALL_FINISH is
		// reported.
		executor.autoInstallByPluginId(pluginId, new IInstallPluginListener() {

			@Override
			public void onFinish(String pluginId, int status, int failedReason) {
				if(status == 0){
					dispatchMessage(DynamicPluginConstant.SyncMessage.INSTALL_FINISH, 0, failedReason, pluginId);
				}else{
					dispatchMessage(DynamicPluginConstant.SyncMessage.INSTALL_FINISH, 1, failedReason, pluginId);
				}
			}
		});
	}

	/**
	 * 安装并执行插件
	 * 
	 */
	private void performInstallAndLaunch(final Activity activity, final Intent intent, final String pluginId, final DynamicPlugin insidePlugin, final int retryCount,
			final boolean isSilence, final boolean isRealLaunch, final boolean isAllowDownload){
		// The completion handler is built first, and one of the two install calls below triggers
		// it. On success it either launches the plugin or ends the flow. On failure it chooses
		// between a retry and a final report.
		IInstallPluginListener listener = new IInstallPluginListener() {

			@Override
			public void onFinish(String pluginId, int status, int failedReason) {
				if (status == 0) {
					dispatchMessage(DynamicPluginConstant.SyncMessage.INSTALL_FINISH, 0,
							failedReason, pluginId);

					// The background entry points pass isRealLaunch false and no activity or
					// intent. The plugin is then installed but not executed, and the flow ends
					// with status 0.
					if (isRealLaunch) {
						performLaunch(activity, intent, pluginId, isSilence);
					} else {
						dispatchMessage(
								DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH,
								0, failedReason,
								pluginId);
					}

				} else {
					// Example: a first attempt at retryCount 0 failing with 1202 retries at 1. The
					// chain can reach 4, where any failure goes to the final report, so one chain
					// makes at most five install attempts.
					if ((retryCount < MAX_RETRY_COUNT) && (isRetryableError(failedReason))) {
						Logger2.d(TAG, " DP DBG  performInstallFileAndLaunch on failed retry pluginId:" + pluginId + " reason:" + failedReason);

						// The list is refetched with force before deciding, so the checks below
						// see current server data.
						performSyncPlugins(true);
						PluginVersionController versionController = new PluginVersionController();
						// A plugin no longer valid after the refetch ends the flow. INSTALL_FINISH
						// carries 1203, while FLOW_LAUNCH_FINISH keeps the original reason.
						if (!versionController.isPluginValid(pluginId)) {
							// 重新拉取列表后，再次判定retry条件是否依旧存在
							dispatchMessage(DynamicPluginConstant.SyncMessage.INSTALL_FINISH, 1, 1203, pluginId);
							dispatchMessage(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH, 1, failedReason, pluginId);

						} else if (!isAllowDownload && failedReason == 1204) {
							// 不允许下载时，使用内置插件重新安装
							DynamicPlugin plugin = new PluginVersionController().getPluginById(pluginId);
							if (null != plugin) {
								Logger2.d(TAG, " DP DBG  null != insidePlugin pluginId:" + pluginId + " reason:" + failedReason);
								// Marking the record with localState 1 and passing it as
								// insidePlugin makes the next attempt use installPlugin with this
								// record.
								plugin.localState = 1;
								performInstallAndLaunch(activity, intent, pluginId, plugin, retryCount + 1, isSilence, isRealLaunch, isAllowDownload);

							} else {
								// Without a local record the flow ends with 1211 on both the
								// install and the flow message.
								dispatchMessage(
										DynamicPluginConstant.SyncMessage.INSTALL_FINISH,
										1,
										1211,
										pluginId);

								dispatchMessage(
										DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH,
										1,
										1211,
										pluginId);
							}

						} else if (isAllowDownload && new PluginDownloader().isPluginDownloaded(pluginId)) {
							// The first retry only asks launch listeners to confirm a new
							// download, passing 1 as the download type. This chain then stops
							// without sending FLOW_LAUNCH_FINISH.
							if (retryCount == 0) {
								// 首次重试时请求确认重新下载
								notifyDownloadNeedConfirm(pluginId, retryCount + 1);
							} else if (new PluginDownloader().isPluginPaused(pluginId)) {
								// On a later retry, a paused download ends the flow with 1105 on
								// both messages and is not resumed.
								dispatchMessage(
										DynamicPluginConstant.SyncMessage.DOWNLOAD_FINISH,
										1,
										1105,
										pluginId);
								dispatchMessage(
										DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH,
										1,
										1105,
										pluginId);

							} else {
								// Otherwise the plugin is downloaded again, and the raised count
								// carries into the install that follows.
								performDownloadAndLaunch(activity, intent, pluginId, retryCount + 1, isSilence, isRealLaunch, isAllowDownload);
							}
						} else {
							// Any other retryable case reinstalls by id at the next count.
							performInstallAndLaunch(activity, intent, pluginId, null, retryCount + 1, isSilence, isRealLaunch, isAllowDownload);
						}
					} else {
						// Final failure, either out of retries or for a reason isRetryableError
						// rejects. Both finish messages go out, and a per-plugin failure count is
						// updated with the reason.
						dispatchMessage(
								DynamicPluginConstant.SyncMessage.INSTALL_FINISH,
								1, failedReason,
								pluginId);
						dispatchMessage(
								DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH,
								1, failedReason,
								pluginId);
						NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
								"dynamic_plugin_install_failed", true, pluginId,
								String.valueOf(failedReason));
					}
				}
			}
		};
		
		// insidePlugin is non-null only on the 1204 branch above. Otherwise the installer looks
		// the plugin up by id.
		if (null != insidePlugin) {
			PluginExecutor executor = new PluginExecutor();
			executor.installPlugin(pluginId, insidePlugin,
					listener);

		} else {
			PluginExecutor executor = new PluginExecutor();
			executor.installByPluginId(pluginId,
					listener);
		}

	}

	// 可重试的安装失败原因
	private boolean isRetryableError(int failedReason){
		// Only these four reasons lead to a retry, so any other reason is final on the first
		// failure.
		return failedReason == 1202
				|| failedReason == 1205
				|| failedReason == 1204
				|| failedReason == 1206;
	}

	/**
	 * 下载并执行插件
	 * 
	 */
	private void performDownloadAndLaunch(final Activity activity, final Intent intent, final String pluginId, final int retryCount, final boolean isSilence, final boolean isRealLaunch, final boolean isAllowDownload){
		// When downloads are not allowed, the download step is skipped and the install keeps the
		// same retryCount, so no retry is spent here.
		if(!isAllowDownload){
			performInstallAndLaunch(activity, intent, pluginId, null, retryCount, isSilence, isRealLaunch, isAllowDownload);
			return;
		}

		PluginDownloader pluginDownloader = new PluginDownloader();
		pluginDownloader.downloadPluginById(pluginId, new IDownloadPluginListener() {

			@Override
			public void onFinish(String pluginId, int status, int failedReason) {
				// A good download is followed by an install with the unchanged retryCount. A
				// failed download ends the whole flow with the download's reason.
				if(status == 0){
					dispatchMessage(DynamicPluginConstant.SyncMessage.DOWNLOAD_FINISH, 0, failedReason, pluginId);

					performInstallAndLaunch(activity, intent, pluginId, null, retryCount, isSilence, isRealLaunch, isAllowDownload);
				}else{
					dispatchMessage(DynamicPluginConstant.SyncMessage.DOWNLOAD_FINISH, 1, failedReason, pluginId);
					dispatchMessage(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH, 1, failedReason, pluginId);
				}
			}

			@Override
			public void onProgress(String pluginId, long current, long total, long rate) {
				notifyDownloadRate(pluginId, current, total, rate);
			}

		});
	}

	/**
	 * 启动插件
	 * 
	 */
	private void performLaunch(Activity activity, Intent intent, final String pluginId, final boolean isSilence) {

		PluginExecutor executor = new PluginExecutor();
		executor.executePlugin(activity, intent, pluginId, new IExecutePluginListener() {

			@Override
			public void onFinish(String pluginId, int status, int failedReason) {
				if (status == 0) {
					dispatchMessage(DynamicPluginConstant.SyncMessage.LAUNCH_FINISH, 0,
							failedReason, pluginId);
				} else {
					dispatchMessage(DynamicPluginConstant.SyncMessage.LAUNCH_FINISH, 1,
							failedReason, pluginId);
				}

				// The flow is closed with status 0 and reason 0 after either outcome; the launch
				// outcome itself travels in LAUNCH_FINISH.
				dispatchMessage(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_FINISH, 0,
						0, pluginId);
			}

		}, isSilence);
	}

	/**
	 * FLOW_LAUNCH_START goes out on the caller's thread before queuing, so listeners see it even
	 * while an earlier launch occupies the launch thread. The task starts at retryCount 0, with
	 * downloads allowed and a real launch.
	 */
	@Override
	public void launchPlugin(final Activity activity, final Intent intent, final String pluginId, ILaunchPluginListener listener, final boolean isSilence) {
		addLaunchListener(listener);

		notifyListenersWithId(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_START, pluginId);

		DynamicPluginExecutor executor = new DynamicPluginExecutor();
		executor.executeLaunch(new Runnable() {

			@Override
			public void run() {
				performInstallAndLaunch(activity, intent, pluginId, null, 0, isSilence, true, true);

			}
		});
	}

	/**
	 * Background variant: no activity or intent, silent, and isRealLaunch false.
	 */
	public void launchPluginInBackground(final String pluginId, LaunchPluginListener listener) {
		addLaunchListener(listener);

		notifyListenersWithId(DynamicPluginConstant.SyncMessage.FLOW_LAUNCH_START, pluginId);

		DynamicPluginExecutor executor = new DynamicPluginExecutor();
		executor.executeLaunch(new Runnable() {

			@Override
			public void run() {
				performInstallAndLaunch(null, null, pluginId, null, 0, true, false, true);

			}
		});
	}

	/**
	 * Starts with a download step and takes retryCount from the caller. Unlike launchPlugin, it
	 * sends no FLOW_LAUNCH_START.
	 */
	@Override
	public void launchPluginWithDownload(final Activity activity, final Intent intent, final String pluginId, ILaunchPluginListener listener, final int retryCount, final boolean isSilence, final boolean isAllowDownload) {
		addLaunchListener(listener);

		DynamicPluginExecutor executor = new DynamicPluginExecutor();
		executor.executeLaunch(new Runnable() {

			@Override
			public void run() {
				performDownloadAndLaunch(activity, intent, pluginId, retryCount, isSilence, true, isAllowDownload);
			}
		});

	}

	public void launchPluginWithDownloadInBackground(final String pluginId, LaunchPluginListener listener, final int retryCount, final boolean isAllowDownload) {
		addLaunchListener(listener);

		DynamicPluginExecutor executor = new DynamicPluginExecutor();
		executor.executeLaunch(new Runnable() {

			@Override
			public void run() {
				performDownloadAndLaunch(null, null, pluginId, retryCount, true, false, isAllowDownload);
			}
		});
	}

	@Override
	public void loadActivatedPlugin(ILaunchPluginListener listener, boolean isAllowDownload) {
		addLaunchListener(listener);
		// Each installed plugin gets its own background task, queued in list order on the single
		// launch queue. A null listener is passed, which addLaunchListener ignores.
		for (DynamicPlugin plugin : getInstalledPlugins()) {
			launchPluginWithDownloadInBackground(plugin.id, null, 0, isAllowDownload);
		}
	}

	@Override
	public void cancelDownload(String pluginId) {
		PluginDownloader pluginDownloader = new PluginDownloader();
		pluginDownloader.pausePluginDownload(pluginId);
	}

	public List<DynamicPlugin> getSyncedPlugins() {
		PluginVersionController pvc = new PluginVersionController();
		return pvc.getPendingDownloads();
	}

	public List<DynamicPlugin> getInstalledPlugins() {
		PluginVersionController pvc = new PluginVersionController();
		return pvc.getPluginsByState();
	}

	@Override
	public void addSyncListener(SyncPluginListener listener) {
		// Locks the class object, the same lock the static synchronized methods use, so
		// registration cannot interleave with a dispatch.
		synchronized (DynamicPluginManager.class) {

			if (listener == null) {
				return;
			}

			if (syncListeners == null) {
				syncListeners = new Vector<WeakReference<SyncPluginListener>>();
			}

			// Duplicates are found by identity, so adding the same listener twice keeps one entry.
			if (isSyncListenerRegistered(listener)) {
				return;
			}

			syncListeners.add(new WeakReference<SyncPluginListener>(listener));
		}
	}

	/**
	 * Static synchronized, so it shares the class lock with addSyncListener and dispatch. A null
	 * listener is ignored, and an identical one is not added twice.
	 */
	public static synchronized void addLaunchListener(ILaunchPluginListener listener) {
		if (listener == null) {
			return;
		}

		if (launchListeners == null) {
			launchListeners = new Vector<WeakReference<ILaunchPluginListener>>();
		}

		if (isLaunchListenerRegistered(listener)) {
			return;
		}

		launchListeners.add(new WeakReference<ILaunchPluginListener>(listener));
	}

	/**
	 * Callers must hold the class lock and have created the list, since it is iterated without a
	 * null check. A cleared reference yields null and so never matches a non-null listener.
	 */
	private static boolean isSyncListenerRegistered(SyncPluginListener listener) {
		for (WeakReference<SyncPluginListener> reference : syncListeners) {
			if (reference != null && reference.get() == listener) {
				return true;
			}
		}
		return false;
	}

	private static boolean isLaunchListenerRegistered(ILaunchPluginListener listener) {
		for (WeakReference<ILaunchPluginListener> reference : launchListeners) {
			if (reference != null && reference.get() == listener) {
				return true;
			}
		}
		return false;
	}

	private static synchronized void notifyListenersWithId(DynamicPluginConstant.SyncMessage message, String pluginId) {
		dispatchMessage(message, 0, 0, pluginId);
	}

	private static synchronized void notifySyncMessage(DynamicPluginConstant.SyncMessage message) {
		notifyListeners(message, 0, 0);
	}

	private static synchronized void notifyListeners(DynamicPluginConstant.SyncMessage message, int success, int failedType) {
		dispatchMessage(message, success, failedType, null);
	}

	/**
	 * Every message goes to both lists, and each list maps it to its own callbacks. A message with
	 * no case in a list's switch, such as FLOW_LAUNCH_START for sync listeners, is dropped for
	 * that list. Callbacks run on the caller's thread with the class lock held.
	 */
	private static synchronized void dispatchMessage(DynamicPluginConstant.SyncMessage message, int status,
			int failedReason, String pluginId) {
		Logger2.d(TAG, " DP DBG NL notifyListeners message:" + message + " status:" + status + " failedReason:" + failedReason + " pluginId:" + pluginId);

		if (syncListeners != null) {
			SyncPluginListener syncListener = null;
			for (WeakReference<SyncPluginListener> reference : syncListeners) {
				// Null slots and cleared references are skipped, not removed; only removeListener
				// and clearSyncListeners remove entries.
				if (reference != null) {
					syncListener = reference.get();
					if (syncListener != null) {
						Logger2.d(TAG, "H5Offline syncPluginListener:" + syncListener.getClass().getSimpleName()
								+ " message:" + message);
						switch (message) {
							case FLOW_SYNC_ALL_START:
								syncListener.sendStart();
								break;
							case FLOW_SYNC_ALL_FINISH:
								syncListener.sendFinish(status, failedReason);
								break;
							case DOWNLOAD_START:
								syncListener.sendDownloadStart(pluginId);
								break;
							case DOWNLOAD_FINISH:
								syncListener.sendDownloadFinish(pluginId, status, failedReason);
								break;
							case INSTALL_START:
								syncListener.sendInstallStart(pluginId);
								break;
							case INSTALL_FINISH:
								syncListener.sendInstallFinish(pluginId, status, failedReason);
								break;
						}
					}
				}
			}
		}

		if (launchListeners != null) {
			ILaunchPluginListener launchListener = null;
			for (WeakReference<ILaunchPluginListener> reference : launchListeners) {
				if (reference != null) {
					launchListener = reference.get();
					if (launchListener != null) {
						switch (message) {
							case DOWNLOAD_START:
								launchListener.sendDownloadStart(pluginId);
								break;
							case DOWNLOAD_FINISH:
								launchListener.sendDownloadFinish(pluginId, status, failedReason);
								break;
							case INSTALL_START:
								launchListener.sendInstallStart(pluginId);
								break;
							case INSTALL_FINISH:
								launchListener.sendInstallFinish(pluginId, status, failedReason);
								break;
							case FLOW_LAUNCH_START:
								launchListener.sendStart(pluginId);
								break;
							case FLOW_LAUNCH_FINISH:
								launchListener.sendFinish(pluginId, status, failedReason);
								break;
							case LAUNCH_START:
								launchListener.sendLaunchStart(pluginId);
								break;
							case LAUNCH_FINISH:
								launchListener.sendLaunchFinish(pluginId, status, failedReason);
								break;

						}
					}
				}
			}
		}
	}

	private static synchronized void notifySyncListFinish(ArrayList<DynamicPlugin> list) {
		if (syncListeners != null) {
			SyncPluginListener infoListener = null;
			for (WeakReference<SyncPluginListener> reference : syncListeners) {
				if (reference != null) {
					infoListener = reference.get();
					if (infoListener != null) {
						infoListener.sendSyncListFinish(list);
					}
				}
			}
		}

	}

	/**
	 * Progress goes to both kinds of listener, with the downloader's figures passed through
	 * unchanged.
	 */
	private static synchronized void notifyDownloadRate(String pluginId, long current, long total, long rate) {
		if (syncListeners != null) {
			SyncPluginListener infoListener = null;
			for (WeakReference<SyncPluginListener> reference : syncListeners) {
				if (reference != null) {
					infoListener = reference.get();
					if (infoListener != null) {
						infoListener.sendDownloadRate(pluginId, current, total, rate);
					}
				}
			}
		}

		if (launchListeners != null) {
			ILaunchPluginListener launchListener = null;
			for (WeakReference<ILaunchPluginListener> reference : launchListeners) {
				if (reference != null) {
					launchListener = reference.get();
					if (launchListener != null) {
						launchListener.sendDownloadRate(pluginId, current, total, rate);
					}
				}
			}
		}
	}

	/**
	 * Goes to launch listeners only. Its one caller passes retryCount + 1, so the value is 1.
	 */
	private static synchronized void notifyDownloadNeedConfirm(String pluginId, int downloadtype) {
		if (launchListeners != null) {
			ILaunchPluginListener launchListener = null;
			for (WeakReference<ILaunchPluginListener> reference : launchListeners) {
				launchListener = reference.get();
				if (launchListener != null) {
					launchListener.sendDownloadNeedConfirm(pluginId, downloadtype);
				}
			}
		}
	}

	/**
	 * Removes every entry referring to this listener from both lists. It walks backwards, so a
	 * removal never shifts an index still to be visited. An emptied list becomes null and is
	 * rebuilt by the next add.
	 */
	protected static synchronized void removeListener(SyncPluginListener listener) {
		if (syncListeners != null) {
			for (int i = syncListeners.size() - 1; i >= 0; i--) {
				WeakReference<SyncPluginListener> reference = syncListeners.get(i);
				if (reference != null && reference.get() == listener) {
					syncListeners.remove(reference);
				}
			}

			if (syncListeners.isEmpty()) {
				syncListeners = null;
			}
		}
		if (launchListeners != null) {
			for (int i = launchListeners.size() - 1; i >= 0; i--) {
				WeakReference<ILaunchPluginListener> reference = launchListeners.get(i);
				if (reference != null && reference.get() == listener) {
					launchListeners.remove(reference);
				}
			}

			if (launchListeners.isEmpty()) {
				launchListeners = null;
			}
		}
	}

	@Override
	public void clearSyncListeners() {
		// Drops all sync listeners under the class lock, leaving launch listeners as they are.
		synchronized (DynamicPluginManager.class) {

			if (syncListeners == null) {
				return;
			}

			syncListeners.clear();
			syncListeners = null;
		}
	}
}
