/*
 * Reads the open book aloud with text-to-speech, one sentence at a time. Page layout strings from
 * a LayoutManager are parsed on a worker thread into LDFEntity sentence lists, one for the current
 * page and one cached for the next page. A main-looper Handler takes each sentence off the list
 * and passes it to the shared ListenBookManager engine. The engine's finish, progress and error
 * callbacks post further messages, so reading runs as a chain of FLAG_LISTEN messages. A sentence
 * that crosses a page boundary is joined to the next page's first sentence, and reaching the join
 * point turns the page. Volatile flags (listen request, entity ready, paging) decide whether a
 * message actually speaks, and the class also manages the menu, the notification state and a
 * minute-based exit timer.
 */
package com.baidu.bdreader.tts.listenr.imp;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.autoflip.AutoFlipManager;
import com.baidu.bdreader.bdnetdisk.event.Event;
import com.baidu.bdreader.bdnetdisk.event.EventDispatcher;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.bdnetdisk.widget.YueduLoadingToast;
import com.baidu.bdreader.bdnetdisk.widget.YueduMsgDialog;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;
import com.baidu.bdreader.manager.ICallback;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.tts.broadcast.LocalBroadcast;
import com.baidu.bdreader.tts.controller.BookController;
import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.bdreader.tts.entity.LDFEntity;
import com.baidu.bdreader.tts.listenr.IBDListenBookListener;
import com.baidu.bdreader.tts.listenr.ListenBookManager;
import com.baidu.bdreader.tts.listenr.OnPlayListener;
import com.baidu.bdreader.tts.listenr.OnSelectedListener;
import com.baidu.bdreader.tts.modle.Book;
import com.baidu.bdreader.tts.modle.Chapter;
import com.baidu.bdreader.tts.notification.NovelNotificationClientImpl;
import com.baidu.bdreader.tts.ui.ListenMenuDialog;
import com.baidu.bdreader.tts.utils.FilterWordUtil;
import com.baidu.bdreader.tts.utils.ToastUtils;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.utils.ClickUtils;
import com.baidu.netdisk.novel.basecomponent.BaseApplication;
import com.baidu.netdisk.novel.basecomponent.thread.HandlerTaskExecutor;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.netdisk.player.control.AudioState;
import com.baidu.netdisk.player.control.AudioControlManager;
import com.baidu.netdisk.player.control.AudioInfo;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({ "unchecked", "rawtypes", "unused" })
public class BdListenBookListenerImp implements IBDListenBookListener {

	// Static, yet each constructor call appends that instance's hash code to it, so every later
	// instance logs under a tag that also carries all earlier hash codes.
	private static String TAG = "NetdiskNovel/BdListenBookListenerImp";
	// 是否需要继续
	private volatile boolean mNeedContinue = false;
	// 是否有听书需求
	private volatile boolean mHasListenRequest = false;
	// 当前章节的信息是否已经准备好了
	private volatile boolean mEntityReady = false;
	// 当前正在听的LDF对象信息
	private LDFEntity mNowLdfEntity = null;
	// 下页的数据
	private LDFEntity mNextLdfEntity = null;
	// 听书生命周期回调
	private ListenCallback mListenCallback = null;
	// 听书对象管理引擎
	private ListenBookManager mManager;
	// 正在朗读的一句话的数据
	private LDFEntity.SentenceEntity mReadingSentenceEntity = null;
	// 缓存下一页的第一句话数据,防止跨段
	private LDFEntity.SentenceEntity mNextPageFirstSentenceEntity = null;
	// 是否换页中
	private volatile AtomicBoolean mIsChangePaging = new AtomicBoolean(false);
	// 换页中是否需要朗读
	private volatile AtomicBoolean mIsSpeak = new AtomicBoolean(false);
	// 是否自动退出
	private volatile boolean mIsAutoQuite = false;
	// 是否正在下载离线音包
	private volatile boolean mIsDowloading = false;

	// Page index last handled by realLoad; -1 means none yet, so the first page that was not
	// turned by hand is always treated as new.
	private int mLastPage = -1;

	private IBDListenBookListener.BookInfoInterface mBookInfoInterface;

	// Weak, so holding it does not keep the activity alive; only the no-argument stopSpeak reads
	// it.
	private WeakReference<Activity> mActivityRef;

	// The exit task that timeOut has pending, kept so a new timer or a cancel can remove it from
	// mHandler.
	private Runnable mTimeExitRunnable;
	// 解析的操作
	private static final int FLAG_TRANS = 100;
	// 等待下一次听书的操作
	private static final int FLAG_LISTEN = 200;
	// 等待继续下一页的操作
	private static final int FLAG_NEXT_PAGE = 101;
	// 等待退出听书的操作
	private static final int FLAG_EXIT = 102;

	// 当前的页
	private static final int ARG_NOW = 1;
	// 下一页
	private static final int ARG_NEXT = 2;
	// 一秒钟
	private static final int ONE_SECOND = 1000;
	// 显示DEBUG日志
	private static final boolean DEBUG = true;

	// Consecutive engine errors: onSpeechFinish resets it to 0, and onSpeechError exits once it
	// goes past MAX_ERRORS, which is on the 11th error in a row.
	private int mNowErrorTimes = 0;
	// 最大错误次数
	private static final int MAX_ERRORS = 10;

	// 等待的对话框
	private YueduLoadingToast mLoadingDlg = null;
	// 是否正在把当前句子放回待读列表
	private volatile boolean isAdding = false;
	// 通知栏面板
	private NovelNotificationClientImpl mClientImpl;
	// 听书面板
	private ListenMenuDialog dlg = null;
	// 抱歉的提示
	private YueduMsgDialog mBugYueduMsgDialog = null;
	// 下载的对话框
	private YueduMsgDialog mDownloadOfflineVoice = null;

	// The engine callback field is declared further down, but instance field initializers run
	// before the constructor body, so mListenEngineCallback is already set when it is installed
	// here on the manager shared through ListenBookFactory.
	public BdListenBookListenerImp() {
		TAG = TAG + hashCode();
		LogUtil.i(TAG, "BdListenBookListenerImp init" + LogUtil.getStackTrace("BdListenBookListenerImp"));
		mClientImpl = new NovelNotificationClientImpl();
		AudioControlManager.getInstance().registerNotificationClient("com.baidu.netdisk.novel", mClientImpl);
		mManager = ListenBookFactory.getListenBookManager();
		mManager.setListenEngineCallback(mListenEngineCallback);
	}

	// Logs only when DEBUG is set, which is constant true; the "" + msg concatenation turns a null
	// message into the text "null" instead of throwing.
	private static void logError(String tag, Object msg) {
		if (DEBUG)
			LogUtil.e(tag, "" + msg);
	}

	// Bound to the main looper, so goListen, page turns and exits run one at a time on the UI
	// thread, whichever thread sent the message.
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {

			LogUtil.i(TAG, "msg.what = " + msg.what);

			// arg1 carries ARG_NOW or ARG_NEXT, and the obj + "" concatenation turns a null
			// payload into the text "null".
			if (FLAG_TRANS == msg.what) {
				transData(msg.obj + "", msg.arg1);
				return;
			}

			else if (FLAG_LISTEN == msg.what) {

				LogUtil.i(TAG,
						"FLAG_LISTEN mIsChangePaging.get() = "
								+ mIsChangePaging.get());

				// While a page turn is running, the listen is not lost: mIsSpeak records it, and
				// the task scheduled in the FLAG_NEXT_PAGE branch replays it once the turn ends.
				if (!mIsChangePaging.get()) {
					goListen();
				} else {
					mIsSpeak.set(true);
				}
				return;
			} else if (FLAG_NEXT_PAGE == msg.what) {

				LogUtil.i(TAG, "FLAG_NEXT_PAGE mIsChangePaging.get() = "
						+ mIsChangePaging.get());

				// Repeated page-turn requests are dropped for the whole 190 ms window, so one
				// crossing triggers only one onNextPage.
				if (!mIsChangePaging.get()) {

					LogUtil.i(TAG, "goNextPage() >>> ");

					mIsChangePaging.set(true);
					goNextPage();

					// 190毫秒后结束换页状态
					HandlerTaskExecutor.scheduleTask(190,
							new Runnable() {
								@Override
								public void run() {
									mIsChangePaging.set(false);

									LogUtil.i(TAG,
											"mIsSpeak.get() = "
													+ mIsSpeak.get());
									// 换页完成后，判断是否需要朗读
									if (mIsSpeak.get()) {
										mIsSpeak.set(false);
										mHandler.removeMessages(FLAG_LISTEN);
										sendEmptyBookMessage(FLAG_LISTEN);
									}
								}
							});
				}
				return;
			} else if (FLAG_EXIT == msg.what) {
				// Acts only while the auto-quit flag is still set; timeOut(-1) clears it, so an
				// exit message that is already queued does nothing.
				if (mIsAutoQuite) {
					exitListenMode();
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 
	 * 退出听书模式
	 * 
	 * 
	 */
	@Override
	public void exitListenMode() {
		// Shows the exit toast by default.
		exitListenMode(true);
	}

	/**
	 * 
	 * 
	 * @param needtoast
	 */
	@Override
	public void exitListenMode(boolean needtoast) {
		LogUtil.i(TAG,
				"exitListenMode , mListenCallback = " + mListenCallback
						+ LogUtil.getStackTrace("exitListenMode")
						+ " needtoast = " + needtoast);
		// Passes no activity and no toast, but stopService is true, so the engine stops on a
		// worker thread and the exit timer is cancelled before onExit runs.
		stopSpeak(null, false,true);
		if (mListenCallback != null) {
			mListenCallback.onExit(needtoast);
		}
	}

	/**
	 * 翻页
	 */
	private void goNextPage() {
		// Clears the sentence being read so that addNow cannot push a sentence from the page being
		// left into the new page; a callback exception is logged and swallowed so the handler
		// keeps working.
		if (mListenCallback != null) {
			mReadingSentenceEntity = null;
			try {
				mListenCallback.onNextPage();
			} catch (Exception e) {
				logError(TAG, e.getMessage());
			}
		}
	}

	private void transData(String content, int from) {
		LogUtil.i(TAG, "transData content = " + content);
		// Loading the current page marks it not ready first, so startSpeak and the error retry
		// cannot speak stale data before TransTask sets it ready again.
		if (ARG_NOW == from) {
			setEntityReady(false);
		}

		HandlerTaskExecutor.executeTask(new TransTask(content, from));
	}

	/**
	 * 
	 * @param ready
	 */
	private void setEntityReady(boolean ready) {
		LogUtil.i(TAG, " setEntityReady = " + ready
				+ LogUtil.getStackTrace("setEntityReady"));
		this.mEntityReady = ready;
	}

	/**
	 * 听书功能
	 */
	private void goListen() {
		// Stops any current utterance, then takes the head of the current page's list, so each
		// call advances reading by exactly one sentence.
		mManager.stop();
		logError(TAG, "goListen:" + (mNowLdfEntity != null));
		if (mNowLdfEntity != null && mNowLdfEntity.getSentences() != null && mNowLdfEntity.getSentences().size() > 0) {
			PlayerController.getInstance().updateState(OnPlayListener.State.PLAYING);
			List<LDFEntity.SentenceEntity> list = mNowLdfEntity.getSentences();
			int size = list.size();
			logError(TAG, "goListen:还有几个句子没有读:" + size);
			if (size > 0) {
				LDFEntity.SentenceEntity seEntity = list.remove(0);
				
				// A sentence flagged as not to be read is dropped, and the chain moves on only
				// while a listen request is still active.
				if (!seEntity.getNeedRead()) {
					if (mHasListenRequest) {
						sendEmptyBookMessage(FLAG_LISTEN);
					}
					return;
				}
				
				String content = seEntity.getContent();
				
				if (TextUtils.isEmpty(content)) {
					if (mHasListenRequest) {
						sendEmptyBookMessage(FLAG_LISTEN);
					}
					return;
				}

				mReadingSentenceEntity = seEntity;

				logError(TAG, "addNow :" + mReadingSentenceEntity.getContent() + " seEntity.isAll() = " + seEntity.isAll());
				
				// 合并下一页的首句数据
				if (!seEntity.isAll()) {
					if (mNextLdfEntity != null && mNextLdfEntity.getSentences() != null
							&& mNextLdfEntity.getSentences().size() > 0) {
						// Takes a lock on the cached next-page entity while removing its first
						// sentence and joining it.
						synchronized (mNextLdfEntity) {
							LDFEntity.SentenceEntity nextSeEntity = mNextLdfEntity.getSentences().remove(0);
							mNextPageFirstSentenceEntity = nextSeEntity;
							String nextContent = nextSeEntity.getContent();
							nextSeEntity.setNeedRead(false);
							seEntity.setTxtPercent(content.length());
							content += nextContent;
							seEntity.setContent(content);
							logError(TAG, "两页都有数据：content=" + content);
						}
					}
				}

				logError(TAG, "句子完整:" + seEntity.isAll() + ",念的文字：" + content);
				// 只含标点的文字不念
				if (FilterWordUtil.isOnlyContainPunctuation(content)) {
					mHandler.removeMessages(FLAG_LISTEN);
					sendEmptyBookMessage(FLAG_LISTEN);
				} 
				// 将这段读完
				else {
					mManager.speak(content + "");
					if (mListenCallback != null) {
						mListenCallback.onSpeakStateChange(true, false);
					}
					// Highlight positions are skipped during a page turn, because the indexes
					// belong to the sentence just taken from the page being left.
					if (mListenCallback != null && !mIsChangePaging.get()) {
						mListenCallback.onListenParagraph(false,seEntity.getBaseFileIndex(), 
												seEntity.getBaseParagraphIndex(), 
												seEntity.getBaseWordIndex(), 
												seEntity.getStartPhIndex(), 
												seEntity.getStartWordIndex(), 
												seEntity.getEndPhIndex(), 
												seEntity.getEndWordIndex());
					}
				}

				

			} else {
				logError(TAG, "不会走到这里的，但还是意思意思~~~翻页");
				mHandler.removeMessages(FLAG_NEXT_PAGE);
				sendEmptyBookMessage(FLAG_NEXT_PAGE);
			}
		} else {
			// When the current page has no sentences left, the page turns only if it is still
			// empty 500 ms later. This gives realLoad time to refill the page, for example after
			// an automatic return to the previous page.
			logError(TAG, "goListen-else:nextPage,翻页 + mListenCallback = " + mListenCallback);
			if (mListenCallback != null) {
				HandlerTaskExecutor.scheduleTask(500, new Runnable() {
							@Override
							public void run() {
								// 防止自动返回上一页后，跳不到下一页的问题
								if (mNowLdfEntity == null
										|| mNowLdfEntity.getSentences() == null
										|| mNowLdfEntity.getSentences().size() <= 0) {
									mHandler.removeMessages(FLAG_NEXT_PAGE);
									sendEmptyBookMessage(FLAG_NEXT_PAGE);
								}
							}
						});
			}

		}
	}

	// Every message goes through here with a logged stack trace; callers that first call
	// removeMessages keep at most one message of that kind pending.
	private void sendEmptyBookMessage(int flag) {
		LogUtil.i(TAG,
				"flag =  " + flag + LogUtil.getStackTrace("sendEmptyMessage"));
		mHandler.sendEmptyMessage(flag);
	}

	@Override
	public void onPageData(int page, LayoutManager manager, boolean isByHand) {
		if (DEBUG) {
			realLoad(page, manager, isByHand);
		}
	}

	// There are four cases: a page turned by hand, the same page reported again, a forward turn
	// with the next page cached, and any other change, which reparses the page. Example: with
	// mLastPage 4, page 5 with a cache is promoted, and page 3 is reloaded.
	private void realLoad(int page, LayoutManager manager, boolean isByHand) {

		logError(TAG, "onPageData,page=" + page + " mLastPage = "
				+ mLastPage + ",hasNextCache=" + (mNextLdfEntity != null)
				+ " mHasListenRequest = " + mHasListenRequest
				+ " mManager.isSpeaking() = " + mManager.isSpeaking());

		// 如果是手动翻页
		if (isByHand) {
			// 换页时清除掉当前朗读的内容，重新设置朗读内容
			// 清空当前页，下页缓存
			mNowLdfEntity = null;
			mNextLdfEntity = null;
			mLastPage = page;
			mHandler.removeMessages(FLAG_LISTEN);
			sendEmptyBookMessage(FLAG_LISTEN);
			return;
		}

		// The same page reported again reparses only when the current entity exists but has a null
		// or empty sentence list, as stopSpeak leaves it; in that case no next-page preload
		// happens either.
		if (page == this.mLastPage) {
			// 没拿到当前页数据再去拿一次
			if (mNowLdfEntity != null
					&& (mNowLdfEntity.getSentences() == null || mNowLdfEntity
							.getSentences().size() == 0)) {

				String currentPage = manager.getPageLDF(page);
				loadEntity(currentPage, ARG_NOW);

			}
			return;
		}

		// 如果有下页缓存
		if (mNextLdfEntity != null && page > mLastPage) {
			mLastPage = page;
			// 设置当前页为下页
			logError(TAG, "onPageDataCome1");

			mNowLdfEntity = mNextLdfEntity;
			mEntityReady = true;
			mNextLdfEntity = null;
			if (mHasListenRequest && !mManager.isSpeaking()) {
				sendEmptyBookMessage(FLAG_LISTEN);
			}
		} else {
			// 其他情况清空数据，就朗读当前页
			this.mLastPage = page;
			mNowLdfEntity = null;
			mNextLdfEntity = null;
			logError(TAG, "onPageDataCome2");
			setEntityReady(false);
			String currentPage = manager.getPageLDF(page);
			loadEntity(currentPage, ARG_NOW);
		}
		// 开始加载下页，失败时再请求一次
		int nextPageIndex = page + 1;
		if (!loadEntity(manager.getPageLDF(nextPageIndex), ARG_NEXT)) {
			loadEntity(manager.getPageLDF(nextPageIndex), ARG_NEXT);
		}
	}

	// Returns true only when the content is non-empty and a parse task was queued. For the current
	// page it also drops pending FLAG_TRANS messages.
	private boolean loadEntity(String content, int flag) {
		logError(TAG, "#loadEntity ,content = " + content + " type = " + flag);
		// 加载当前页代表着先释放其他资源
		if (ARG_NOW == flag) {
			setEntityReady(false);
			mHandler.removeMessages(FLAG_TRANS);
		}
		if (!TextUtils.isEmpty(content)) {
			transData(content, flag);
			return true;
		} else {
			logError(TAG, "居然没有拿到数据，只能再次请求了");
		}
		return false;
	}

	@Override
	public void startSpeak(Activity activity) {
		logError(TAG, "#startSpeak ,mEntityReady = " + mEntityReady);
		mHasListenRequest = true;
		if (activity != null && activity instanceof BDReaderActivity) {
			((BDReaderActivity) activity).enableListenBook();
		}
		if (mEntityReady) {
			sendEmptyBookMessage(FLAG_LISTEN);
		} 
	}

	@Override
	@SuppressWarnings("static-access")
	public void setActivity(Activity activity) {
		mActivityRef = new WeakReference<Activity>(activity);
	}

	@Override
	public void stopSpeak() {
		if (mActivityRef != null) {
			Activity activity = mActivityRef.get();
			stopSpeak(activity, false,true);
		} else {
			stopSpeak(null);
		}

	}

	@Override
	public void stopSpeak(Activity activity) {
		stopSpeak(activity, true,true);
	}

	@Override
	public void stopSpeak(Activity activity, boolean needToast,boolean stopService) {
		LogUtil.i(TAG, "stopSpeak, needToast = " + needToast
				+ " stopService = "+stopService
				+ " activity = " + activity);
		if (activity instanceof BDReaderActivity) {
			((BDReaderActivity) activity).disableListenBook(stopService);
		}
		mHasListenRequest = false;

		setEntityReady(false);
		mHandler.removeMessages(FLAG_LISTEN);
		
		if (stopService) {
			// On a worker thread it publishes an event, cancels the exit timer with timeOut(-1)
			// and stops the engine.
			HandlerTaskExecutor.executeTask(new Runnable() {
				@Override
				public void run() {

					EventDispatcher.getInstance().publish(new Event(176, ""));

					timeOut(-1, TimeUnit.MINUTES);
					mManager.stop();
				}
			});
		} 
		
		if (mNowLdfEntity != null) {
			mNowLdfEntity.setSentences(null);
		}
		if (mListenCallback != null) {
			mListenCallback.onSpeakStateChange(false, true);
		}
		mNextLdfEntity  = null;

		hideScreenCard(activity);
		if (needToast) {
			ToastUtils.showToast(R.string.listen_auto_exit);
		}
	}

	@Override
	public void needPause() {
		mHasListenRequest = false;
		mManager.pause();

	}

	// Puts the sentence being read back at the head of the current list, so the FLAG_LISTEN sent
	// after a voice or speed change reads it again. isAdding guards against reentry. Nothing is
	// inserted while paging, when the list is empty or null, or when the head already has the same
	// content.
	private void addNow() {
		LogUtil.i(TAG, "addNow mReadingSentenceEntity = "
				+ mReadingSentenceEntity + LogUtil.getStackTrace("addNow"));
		if (isAdding) {
			return;
		}
		isAdding = true;
		if (mReadingSentenceEntity != null && !mIsChangePaging.get()) {
			if (mNowLdfEntity != null) {
				List<LDFEntity.SentenceEntity> list = mNowLdfEntity
						.getSentences();
				if (list == null) {
					list = new ArrayList<LDFEntity.SentenceEntity>();
				}
				// 不同才加
				if (list.size() > 0) {
					LogUtil.i(TAG, "addNow mReadingSentenceEntity.getContent() = "
									+ mReadingSentenceEntity.getContent()
									+ " list.get(0).getContent() = "
									+ list.get(0).getContent()
									+ mIsChangePaging.get());
					
				} else {
					LogUtil.i(TAG, "list.size() < = 0");
				}

				if (list.size() > 0
						&& !(list.get(0).getContent() + "")
								.equals(mReadingSentenceEntity.getContent())
						&& !mIsChangePaging.get()) {
					list.add(0, mReadingSentenceEntity);
					mNowLdfEntity.setSentences(list);
				}
			}
		}
		isAdding = false;
	}

	/**
	 * @param currentActivity
	 */
	private void showScreenCard(Activity currentActivity) {
		if (ListenBookFactory.getListenBookManager().isSpeaking()) {
			changeNotifyView(AudioState.playing);
		} else {
			changeNotifyView(AudioState.pause);
		}
	}

	// Registers the notification client again if it is missing. The title comes from the current
	// chapter when one exists, and then the state is set under the same key used in the
	// constructor.
	private void changeNotifyView(AudioState state) {
		if (mClientImpl == null) {
			mClientImpl = new NovelNotificationClientImpl();
			AudioControlManager.getInstance().registerNotificationClient(
					"com.baidu.netdisk.novel", mClientImpl);
		}

		Book book = BookController.getInstance().getBookInfo();
		if (book != null) {
			Chapter chapter = book.currentChapter;
			if (chapter != null) {
				String title = chapter.name;
				AudioControlManager.getInstance().setAudioInfo(
						"com.baidu.netdisk.novel",
						new AudioInfo(title));
			}
		}
		AudioControlManager.getInstance().setAudioState(
				"com.baidu.netdisk.novel", state);
	}

	@Override
	public void needResume() {
		mHasListenRequest = true;
		mManager.resume();
	}

	// addNow runs first so the interrupted sentence is replayed in the new voice. Success and
	// failure both restart listening and pass the result to the caller on the UI thread. If
	// useModel throws, the error is swallowed and the caller's callback is not invoked.
	@Override
	public void onVoiceChange(ConfigManager.Speaker speaker, final ICallback callback) {
		addNow();
		try {
			mManager.useModel(speaker, new ICallback() {

				@Override
				public void onSuccess(final int statusCode,
						final Object result) {
					mHandler.removeMessages(FLAG_LISTEN);
					sendEmptyBookMessage(FLAG_LISTEN);
					HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								callback.onSuccess(statusCode, result);
							}
						}
					});

				}

				@Override
				public void onFail(final int statusCode, final Object result) {
					mHandler.removeMessages(FLAG_LISTEN);
					sendEmptyBookMessage(FLAG_LISTEN);
					HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								callback.onFail(statusCode, result);
							}
						}
					});

				}
			});
		} catch (Throwable e) {

		}

	}

	// Caps the speed at 10, so 15 becomes 10, while lower values pass unchanged. Unlike
	// onVoiceChange, this callback runs on the worker thread with code 0.
	@Override
	public void onSpeedChange(final int speed, final ICallback callback) {
		addNow();
		HandlerTaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				int maxSpeed = 10;
				mManager.setSpeed(speed > maxSpeed ? maxSpeed : speed);
				mHandler.removeMessages(FLAG_LISTEN);
				sendEmptyBookMessage(FLAG_LISTEN);
				if (callback != null) {
					callback.onSuccess(0, null);
				}
			}
		});

	}

	@Override
	public void onActivityResume(final Activity activity) {
		if (mNeedContinue) {
			mNeedContinue = false;
		}

		// 已不在听书模式时，退出听书
		if (mManager != null && !ListenBookFactory.getListenBookManager().isListenMode()) {
			if (activity != null && activity.getWindow() != null) {
				activity.getWindow().getDecorView().post(new Runnable() {
					@Override
					public void run() {
						exitListenMode();
					}
				});
			}
		} else {
			// 隐藏小图标
			hideScreenCard(activity);
		}
	}

	@Override
	public void onActivityPause(Activity activity) {
		mNeedContinue = true;
		if (mHasListenRequest) {
			// 显示小图标
			showScreenCard(activity);
		}
		
		if (dlg != null) {
			dlg.dismissPopupWindow();
			dlg = null;
		}
	}

	@Override
	public void onActivityStop(Activity activity, LayoutManager manager) {
		logError(TAG, "onActivityStop");

		if (this.dlg != null && dlg.isShowing()) {
			dlg.dismissPopupWindow();
		}

		this.dlg = null;
	}

	@Override
	public void onActivityDestroy(Activity activity) {
		HandlerTaskExecutor.executeTask(new Runnable() {
			@Override
			public void run() {
				mManager.stop();
			}
		});

		releaseDilagResource();
		hideScreenCard(activity);
	}

	// The whole block is one try, so an exception while dismissing one dialog skips the ones after
	// it, which then keep their references.
	public void releaseDilagResource() {

		try {
			if (mDownloadOfflineVoice != null && mDownloadOfflineVoice.isShowing()) {
				mDownloadOfflineVoice.dismiss();
			}
			mDownloadOfflineVoice = null;

			if (mBugYueduMsgDialog != null && mBugYueduMsgDialog.isShowing()) {
				mBugYueduMsgDialog.dismiss();
			}
			mBugYueduMsgDialog = null;

			if (dlg != null && dlg.isShowing()) {
				dlg.dismiss();
			}
			dlg = null;

			if (mLoadingDlg != null && mLoadingDlg.isShowing()) {
				mLoadingDlg.dismiss();
			}

			mLoadingDlg = null;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setListenCallback(ListenCallback callback) {
		this.mListenCallback = callback;
	}

	@Override
	public String getSex() {
		return mManager.getSpeakSex();
	}

	@Override
	public ConfigManager.SpeedItem getSpeed() {
		return mManager.getSpeed();
	}

	@Override
	public boolean hasLocal() {
		return mManager.hasLocal();
	}

	/**
	 * 显示等待的对话框
	 * 
	 * @param activity
	 */
	private void showLoading(final Activity activity) {
		HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (mLoadingDlg == null) {
							mLoadingDlg = new YueduLoadingToast(activity);
						}
						mLoadingDlg.setLoadingString("");
						mLoadingDlg.showLoadingTest(false);
						mLoadingDlg.show(false);
					}
				});

	}

	private void showLoadingToast(final Activity activity, String msg) {
		if (mLoadingDlg == null) {
			mLoadingDlg = new YueduLoadingToast(activity);
		}
		mLoadingDlg.setLoadingString(msg);
		mLoadingDlg.showLoadingTest(true);
		mLoadingDlg.show(false);
	}

	

	/**
	 * 关闭加载提示
	 */
	private void dismissLoading() {

		HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (mLoadingDlg != null) {
					mLoadingDlg.dismiss();
					mLoadingDlg = null;
				}
				mIsDowloading = false;
			}
		});
	}

	/**
	 * 
	 * @param time
	 * @param timeUnit
	 */
	@Override
	public void timeOut(int time, TimeUnit timeUnit) {

		LogUtil.i(TAG,
				"timeOut time = " + time + LogUtil.getStackTrace("mmaa"));

		if (time > 0) {
			mIsAutoQuite = true;
			mHandler.removeCallbacks(mTimeExitRunnable);
			mTimeExitRunnable = new Runnable() {
				@Override
				public void run() {
					sendEmptyBookMessage(FLAG_EXIT);
				}
			};
			// time 按分钟计算
			mHandler.postDelayed(mTimeExitRunnable, time * 60
							* ONE_SECOND);
		} else {
			mIsAutoQuite = false;
			mHandler.removeCallbacks(mTimeExitRunnable);
		}
	}

	/**
	 * 阅读界面的点击消息
	 * 
	 * @param ac
	 * @param view
	 * @param timeItem
	 */
	@Override
	public void showSpeakMenu(Activity ac, View view, ConfigManager.TimerItem timeItem,
			OnSelectedListener callback) {
		LogUtil.i(TAG, "showSpeakMenu");
		if (ClickUtils.clickInner(ONE_SECOND)) {
			return;
		}
		if (mListenCallback != null) {
			mListenCallback.onSpeakStateChange(false, false);
		}
		if (dlg != null) {
			dlg.dismissPopupWindow();
			dlg = null;
		}
		dlg = new ListenMenuDialog(ac, callback, BDReaderBrightnessManager.instance().getNightMode(
				BaseApplication.mContext));
		dlg.showPopupWindow(view);
		dlg.setDefaultValue(getSex(), getSpeed(), timeItem);
		
	}

	@Override
	public void setDefaultValue() {
		if (dlg != null) {
			dlg.setDefaultValue(getSex(), getSpeed(), ConfigManager.getInstance().getCurrentTimer());
		}
	}
	
	
	/**
	 * 阅读界面触发的点击消息
	 * 
	 * @param ac
	 * @param view
	 * @param timeItem
	 * @param callback
	 * @param fromBottom 为true时不关闭已有面板
	 */
	@Override
	public void showSpeakMenu(Activity ac, View view, ConfigManager.TimerItem timeItem,
			OnSelectedListener callback,boolean fromBottom) {
		
		
		if (ClickUtils.clickInner(ONE_SECOND)) {
			return;
		}
		if (mListenCallback != null) {
			mListenCallback.onSpeakStateChange(false, false);
		}
		if (dlg != null && !fromBottom) {
			dlg.dismissPopupWindow();
			dlg = null;
		}
		
		dlg = new ListenMenuDialog(ac, callback, BDReaderBrightnessManager.instance().getNightMode(BaseApplication.mContext));
		dlg.showPopupWindow(view);
		dlg.setDefaultValue(getSex(), getSpeed(), timeItem);
	}

	/**
	 * 解析排版数据的线程任务
	 */
	private class TransTask implements Runnable {

		private String content;
		private int from;

		public TransTask(String content, int from) {
			this.content = content;
			this.from = from;
		}

		@Override
		public void run() {
			logError(TAG, "from = " + from + " mHasListenRequest = "
					+ mHasListenRequest + "来至排版引擎的数据：" + content);
			LDFEntity entity = LDFEntity.parseLDFEntity(content);
			if (null != entity) {
				if (ARG_NOW == from) {
					logError(TAG, "只有第一次进来或者向前翻页时会执行这句话");
					mNowLdfEntity = entity;
					setEntityReady(true);
				} else {
					logError(TAG, "下一页数据拿到");
					mNextLdfEntity = entity;
				}
				logError(TAG, "mEntityReady = " + mEntityReady + " from = "
						+ from + "mHasListenRequest：" + mHasListenRequest);
				// 只有当前页数据刷新后才让播放
				if (mHasListenRequest && ARG_NOW == from) {
					sendEmptyBookMessage(FLAG_LISTEN);
				}
			}
		}
	}

	@Override
	public void setBookInfoInterface(BookInfoInterface bookInfoInterface) {
		mBookInfoInterface = bookInfoInterface;
	}

	@Override
	public boolean isSpeechMenuShow() {
		return dlg != null && dlg.isShowing();
	}

	@Override
	public void onPlayOrPause(ImageView imageView) {
		if (mManager.isSpeaking()) {
			imageView.setImageResource(R.drawable.ic_media_pause_dark);
			mManager.pause();
			// 统计埋点---开始
			if (NetDiskEvent.ibdReaderEventListener != null) {
				NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(28, -1));
			}
			// 统计埋点---结束
		} else {
			imageView.setImageResource(R.drawable.ic_media_play_dark);
			mManager.resume();
			// 统计埋点---开始
			if (NetDiskEvent.ibdReaderEventListener != null) {
				NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(27, -1));
			}
			// 统计埋点---结束
		}

	}

	@Override
	public void onPreChapter() {
		if(PlayerController.getInstance().hasPreChapter() ){
			PlayerController.getInstance().clearHighLight();
			PlayerController.getInstance().playPreChapter();
		}else{
			ToastUtils.showToast("已经是第一章了");
		}
		if(ListenBookFactory.getBdListenBookListener() != null){
			ListenBookFactory.getBdListenBookListener().setDefaultValue();
		}
	}

	@Override
	public void onNextChapter() {
		if(PlayerController.getInstance().hasNextChapter() ){
			 //发送播放下一章的广播
			LocalBroadcast.sendBroadcast("netdisk_action_listenbook_play_next");
		}else{
			ToastUtils.showToast("已经是最后一章了");
		}
		if(ListenBookFactory.getBdListenBookListener() != null){
			ListenBookFactory.getBdListenBookListener().setDefaultValue();
		}
	}

//	TTS的监听事件
	private ListenBookManager.ListenEngineCallback mListenEngineCallback = new ListenBookManager.ListenEngineCallback() {

		// 为false时表示跨页句子的下一页部分正在朗读
		private boolean isAll = true;
		// 是否高亮
		private boolean highLight = false;
		// 下页预告的数据
		private LDFEntity.SentenceEntity tmp = null;

		@Override
		public void onSpeechStart(String id) {
			logError(TAG, "onSpeechStart");
			isAll = true;
			// 开始朗读的时候初始化下页数据
			highLight = false;
			tmp = null;

		}

		@Override
		public void onSpeechFinish(String id) {
			logError(TAG, "onSpeechFinish,tag=" + id);
			PlayerController.getInstance().updateState(OnPlayListener.State.END);
			HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mListenCallback != null) {
						mListenCallback.onSpeakStateChange(false, true);
					}
				}
			});

			mNowErrorTimes = 0;

			sendEmptyBookMessage(FLAG_LISTEN);
		}

		@Override
		public void onSpeechProgressChanged(String id, int progress) {
			try {
				if (mReadingSentenceEntity == null
						|| mReadingSentenceEntity.isAll()) {
					// 更新高亮
					if (highLight && tmp != null) {
						highLight = false;
						HandlerTaskExecutor.scheduleTask(200,
								new Runnable() {
									@Override
									public void run() {
										// After 200 ms, just past the 190 ms paging window, the
										// highlight is drawn only if the second part is still
										// being read and no page turn is running.
										if (!isAll
												&& tmp != null
												&& mNowLdfEntity != null
												&& mManager.isSpeaking()
												&& !mIsChangePaging.get()) {
											final LDFEntity.SentenceEntity entity = tmp;
											// 只有真正的第二轮念的时候，并且也当前处于朗读的时候
											HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
														@Override
														public void run() {
															if (mListenCallback != null) {
																mListenCallback.onListenParagraph(
																		true,
																		entity.getBaseFileIndex(), 
																		entity.getBaseParagraphIndex(), 
																		entity.getBaseWordIndex(), 
																		entity.getStartPhIndex(), 
																		entity.getStartWordIndex(), 
																		entity.getEndPhIndex(), 
																		entity.getEndWordIndex());
															}
														}
													});
											tmp = null;
										}
									}
								});
					}
					return;
				}

				try {
					if (mReadingSentenceEntity != null
							&& mReadingSentenceEntity.getTxtPercent() <= progress + 1) {
						// Checking isAll again under the lock means only one progress callback
						// marks the sentence whole and requests the turn.
						synchronized (mReadingSentenceEntity) {
							if (mReadingSentenceEntity != null
									&& !mReadingSentenceEntity.isAll()) {
								// 第一轮是已经完成了的
								mReadingSentenceEntity.setAll(true);
								isAll = false;
								highLight = true;
								// 要预告下页信息

								if (mHandler != null) {
									logError(TAG,
											"自动翻页,onSpeechProgressChanged2,进入下一页,翻页"
													+ progress);
									mHandler.removeMessages(FLAG_NEXT_PAGE);
									sendEmptyBookMessage(FLAG_NEXT_PAGE);

									// 如果有下页第一句话的缓存，就要预告
									if (mNextPageFirstSentenceEntity != null) {
										tmp = mNextPageFirstSentenceEntity;
									}
								}
							}
						}
					}
				} catch (Throwable e) {

				}
			} catch (Throwable e) {

			}
		}

		@Override
		public void onSpeechError(String id, Exception e) {
			logError(TAG, "onSpeechError" + mNowErrorTimes);
			mNowErrorTimes++;

			HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mListenCallback != null) {
						mListenCallback.onSpeakStateChange(false, true);
					}
				}
			});
			HandlerTaskExecutor.executeTask(new Runnable() {
				public void run() {
					mManager.stop();
					// 错误次数过多时，认为要退出语音合成
					if (mNowErrorTimes > MAX_ERRORS && !AutoFlipManager.isByHand()) {
						mNowErrorTimes = 0;
						HandlerTaskExecutor.runTaskOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (dlg != null) {
									dlg.dismissPopupWindow();
									dlg = null;
								}
								if (mListenCallback != null) {
									mListenCallback.onExit(true);
								}
							}
						});
					} else {
						if (mHasListenRequest && mEntityReady) {
							sendEmptyBookMessage(FLAG_LISTEN);
						}
					}
				}
			});
			logError(TAG, e.getMessage());
		}

	};

	// Has an empty body, so the calls from stopSpeak, onActivityResume and onActivityDestroy do
	// nothing.
	private void hideScreenCard(Activity activity) {
	}

	@Override
	public void onExitListenMode() {
	}

}
