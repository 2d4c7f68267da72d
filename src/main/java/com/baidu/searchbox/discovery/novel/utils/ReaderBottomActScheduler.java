/*
 * Shows a series of timed acts in the reader's bottom bar. parseCommonActs parses a JSON array on
 * a background executor into actList, giving each act a deadline of parse time plus its timer. It
 * then starts a chain of one-shot Timer tasks. Each task sends a completion reward request for the
 * act's task id, shows the act on the UI thread through ReaderBottomViewManager and schedules the
 * next act. Once the reader is gone, parsing returns early and the chain stops. release cancels
 * the timer and drops the singleton, so a later getInstance starts from an empty list and index 0.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.text.TextUtils;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.newuser.TaskRewardRequest;
import com.baidu.searchbox.elasticthread.ElasticExecutor;
import com.baidu.searchbox.story.ReaderManagerCallbackImpl;
import com.baidu.searchbox.story.data.EntryIcon;

import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReaderBottomActScheduler {
	public static final String TAG = "NovelCommonActUtils";
	private static ReaderBottomActScheduler instance = null;
	/**
	 * Index of the next act to show. Each timer firing advances it, and it is never reset within
	 * one instance.
	 */
	private AtomicInteger currentIndex = new AtomicInteger(0);

	/**
	 * Static: set on the first parse that finds a live reader and cleared only by release. Later
	 * parseCommonActs calls are ignored until release is called.
	 */
	private static AtomicBoolean isParsing = new AtomicBoolean(false);
	/**
	 * A copy-on-write list lets the timer thread read acts while the parse thread is adding them.
	 */
	private CopyOnWriteArrayList<ReaderBottomAct> actList = new CopyOnWriteArrayList<ReaderBottomAct>();
	private Timer mTimer = new Timer();

	private static final String KEY_TASK_ID = "taskId";
	private static final String KEY_ICON = "icon";
	private static final String KEY_TIMER = "timer";
	private static final String KEY_ICON_GRAY = "iconGray";
	private static final String KEY_TEXT = "text";
	private static final String KEY_COLOR = "color";
	private static final String KEY_COLOR_NIGHT = "colorNight";

	private ReaderBottomActScheduler() {

	}

	public static ReaderBottomActScheduler getInstance() {
		if (instance == null) {
			synchronized (ReaderBottomActScheduler.class) {//多线程同步锁
				if (instance == null) {
					instance = new ReaderBottomActScheduler();
				}
			}
		}
		return instance;
	}

	public void parseCommonActs(final JSONArray acts, final boolean showRewardToast) {
		ElasticExecutor.post(new Runnable() {
			@Override
			public void run() {
				// The class lock keeps two posted parse runs from interleaving their list changes.
				synchronized (ReaderBottomActScheduler.class) {
					if (isParsing.get()) {
						return;
					}
					// Cleared even when no reader exists. In that case isParsing stays false, so a
					// later call can still parse.
					actList.clear();
					if (!ReaderManagerCallbackImpl.isReaderCreated()) {
						return;
					}
					// Set before the empty check, so even a null or empty array blocks further
					// parses until release.
					isParsing.set(true);
					if (acts == null || acts.length() == 0) {
						return;
					}
					for (int i = 0; i < acts.length(); i++) {
						try {
							JSONObject readerBottomJson = acts.getJSONObject(i);
							if (readerBottomJson != null) {
								NovelLog.d(TAG, "bookfree, readerBottom = " + " " + readerBottomJson.toString());
								ReaderBottomAct item = new ReaderBottomAct();
								long time = readerBottomJson.optLong(KEY_TIMER);
								item.mTaskId = readerBottomJson.optString(KEY_TASK_ID);
								// A missing or zero timer becomes 1000 ms. For example, timer 0
								// gives a deadline one second after parsing, and timer 5000 gives
								// one five seconds after.
								time = time == 0 ? 1000 : time;
								item.mTime = time + System.currentTimeMillis();
								item.icon = readerBottomJson.optString(KEY_ICON);
								item.iconGray = readerBottomJson.optString(KEY_ICON_GRAY);
								item.mText = readerBottomJson.optString(KEY_TEXT);
								item.color = readerBottomJson.optString(KEY_COLOR);
								item.colorNight = readerBottomJson.optString(KEY_COLOR_NIGHT);
								actList.add(item);
								NovelLog.d(TAG, "readerBottom data.size = " + " " + actList.size());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (actList.size() > 0) {
						startTimer();
					}
				}
			}
		}, "parseCommonActDatas", 1);
	}


	/**
	 * Schedules only the act at currentIndex. Each firing moves the index on and calls this again,
	 * forming a chain. The chain stops when the index passes the end of the list. An act whose
	 * deadline has already passed is scheduled without delay.
	 */
	public synchronized void startTimer() {
		if (actList == null || actList.size() == 0 || currentIndex.get() < 0 || currentIndex.get() >= actList.size()) {
			return;
		}
		final ReaderBottomAct bottomAct = actList.get(currentIndex.get());
		if (bottomAct == null) {
			return;
		}
		if (mTimer == null) {
			mTimer = new Timer();
		}
		// Deadlines are absolute, so acts with timers 3000 and 5000 fire about 3 s and 5 s after
		// parsing, not 3 s and 8 s. Acts are taken in list order.
		long countDown = bottomAct.mTime - System.currentTimeMillis();
		NovelLog.d(TAG, "countDown，nextCountDownTime =： " + " " + countDown);
		if (countDown < 0) {
			countDown = 0;
		}
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					// Stops the chain and discards the timer once the reader is gone. A later
					// startTimer call creates a fresh Timer.
					if (!ReaderManagerCallbackImpl.isReaderCreated()) {
						mTimer.cancel();
						mTimer = null;
						return;
					}
					NovelLog.d(TAG, "count down complete, show act ");
					// getAndIncrement reads the current act and advances the index in one step, so
					// the following startTimer call schedules the next act.
					final ReaderBottomAct bottomAct = actList.get(currentIndex.getAndIncrement());
					// The reward request is sent for the act's task id before the act is shown.
					new TaskRewardRequest("afterComplete", bottomAct.mTaskId).execute();
					showReaderBottom(bottomAct);
					startTimer();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, countDown);
	}

	public synchronized void showReaderBottom(final ReaderBottomAct act) {
		UiThreadUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (act == null) {
					return;
				}
				String bottomStr = act.mText;
				NovelLog.d(TAG, "handleReaderBottom, bottomStr = " + " " + bottomStr);
				ReaderBottomViewManager bottomViewManager = ReaderBottomViewManager.getInstance();
				if (!TextUtils.isEmpty(bottomStr)) {
					bottomViewManager.setBottomText(bottomStr);
				}
				EntryIcon entryIcon = new EntryIcon();
				entryIcon.icon = act.icon;
				entryIcon.iconGray = act.iconGray;
				entryIcon.textColor = act.color;
				entryIcon.textColorNight = act.colorNight;
				entryIcon.jumpUrl = null;
				// Built fresh for each act, with no jump URL.
				ReaderBottomViewManager.getInstance().setReaderBottomAnimData(entryIcon);
				bottomViewManager.setTaskId(act.mTaskId);
				bottomViewManager.show(2, true, "");
			}
		});
	}

	/**
	 * Values parsed from one JSON entry. mTime holds an absolute deadline in epoch milliseconds,
	 * not a delay.
	 */
	private class ReaderBottomAct {
		public String mText;
		public long mTime;
		public String icon;
		public String iconGray;
		public String mTaskId;
		public String color;
		public String colorNight;
	}

	/**
	 * Orders acts by deadline, earliest first.
	 */
	static Comparator<ReaderBottomAct> mComparator = new Comparator<ReaderBottomAct>() {
		@Override
		public int compare(ReaderBottomAct l_r, ReaderBottomAct r_r) {
			if (l_r.mTime > r_r.mTime) {
				return 1;
			} else if (l_r.mTime < r_r.mTime) {
				return -1;
			} else {
				return 0;
			}
		}
	};

	/**
	 * Cancelling the old timer discards its queued tasks, although a task that is already running
	 * may still finish. Clearing isParsing and the singleton lets the next parse start over.
	 */
	public static void release() {
		ReaderBottomActScheduler old = instance;
		if (old != null) {
			Timer timer = old.mTimer;
			if (timer != null) {
				timer.cancel();
			}
		}
		isParsing.set(false);
		instance = null;
	}
}
