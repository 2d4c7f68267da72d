/*
 * Keeps the app-wide audio play list: a cursor-backed source, the index now playing, and an
 * IPlayOrder that picks the next or previous index. setAudioSource or updateAudioSource load a
 * list and rebuild the order. playNext, playPrevious, play and onTrackCompleted move the index,
 * and notifyPlay then saves it and tells play listeners on the main thread. peekNextSource looks
 * ahead and stores its pick, which the following playNext uses so the peeked and played tracks
 * match. Cursor reads and closes lock on the cursor, and a background task preloads a few items
 * after the one playing.
 */
package com.baidu.netdisk.audio.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.netdisk.audio.preload.AudioPreLoadHelper;
import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller.AudioApiCaller;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.media.common.VideoTaskCallbackAdapter;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.IAudioServiceFileFragment;
import com.baidu.netdisk.ui.preview.audio.helper.OnAudioListPlayListener;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 播放列表帮助类.
 */
public class AudioPlayListHelper {

    /**
     * Current list. Its mCursor is closed here when a new source replaces it or clear() runs.
     */
    private VideoSource playingSource;

    /**
     * 当前播放位置
     */
    private int currentIndex = -1;

    /**
     * 预选播放位置
     */
    private int preselectIndex = -1;

    /**
     * 已播放歌曲位置集合
     */
    private List<Integer> playedIndexes = new ArrayList<>();

    /**
     * 是否在播放
     */
    public boolean playing = false;

    /**
     * Set to true when a finished track triggers playNext. This class never clears it; the
     * accessors let other code tell an automatic advance from a manual one.
     */
    private boolean shouldAdvance = false;

    private boolean fromPlayList = false;

    /**
     * 播放监听
     */
    private List<OnAudioListPlayListener> playListeners = new ArrayList<>();

    /**
     * 播放列表数据源变化监听
     */
    private List<OnAudioListChangeListener> changeListeners = new ArrayList<>();

    /**
     * 单例
     */
    private volatile static AudioPlayListHelper instance = null;

    /**
     * 播放顺序类型
     */
    private int playOrderType;

    /**
     * 当前播放顺序对象
     */
    private IPlayOrder playOrder;

    /**
     * 默认预加载个数
     */
    private static final int DEFAULT_PRELOAD_COUNT = 3;

    /**
     * 预加载个数
     */
    public static final int PRELOAD_COUNT = DEFAULT_PRELOAD_COUNT;

    /**
     * 播放顺序类型
     */
    public interface PlayOrderType {
        /**
         * 顺序播放
         */
        public int ORDER_SEQUENTIAL = 0;

        /**
         * 随机播放
         */
        public int ORDER_RANDOM = 2;

        /**
         * 单曲播放
         */
        public int ORDER_SINGLE = 1;
    }

    /**
     * Private, so getInstance is the only way to reach the shared helper.
     */
    private AudioPlayListHelper() {
    }

    /**
     * 获取单例
     *
     * @return singleton
     */
    public static AudioPlayListHelper getInstance() {
        // Double-checked locking. The volatile field lets the unlocked first check see a fully
        // built object, and the second check inside the lock stops two threads from each creating
        // one.
        if (instance == null) {
            synchronized (AudioPlayListHelper.class) {
                if (instance == null) {
                    instance = new AudioPlayListHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置新的播放列表
     *
     * @param source 音频音频数据源
     */
    public void setAudioSource(VideoSource source) {
        // The order type is re-read from saved settings on every load, which replaces playOrder
        // with a fresh object. This happens before the empty check, so an empty source still
        // resets the order but keeps the old list.
        AppConfig4 appConfig4 = AppConfig4.getInstance();
        setPlayOrderType(appConfig4.getInt("play_order", PlayOrderType.ORDER_SEQUENTIAL));
        // A null or empty source is ignored, leaving the previous list and index in place.
        if (source == null || source.mCursor == null || source.mCursor.getCount() <= 0) {
            return;
        }
        if (playingSource != null && playingSource.mCursor != null) {
            // Locks on the cursor so that a getSourceAt on another thread is not in the middle of
            // reading a row when the cursor is closed.
            synchronized (playingSource.mCursor) {
                playingSource.mCursor.close();
            }
        }
        playingSource = source;
        // -1 means nothing has played yet, so the next playNext starts at startOffset instead of
        // calling playOrder.next().
        currentIndex = -1;
        preselectIndex = -1;
        playedIndexes = new ArrayList<>();
        // The count must match the cursor, or next and previous would wrap at the wrong place.
        playOrder.setCount(playingSource.mCursor.getCount());
        // 数据源变化
        for (OnAudioListChangeListener listener : changeListeners) {
            listener.onSourceChanged(source);
        }
    }

    /**
     * 根据缓存来构建数据源
     *
     * @param source AudioVideoSource
     */
    public void updateAudioSource(VideoSource source) {
        // Same as setAudioSource except that the list resumes at source.startOffset. The index is
        // set directly and pushed into the order, so playNext advances from it instead of starting
        // on it.
        AppConfig4 appConfig4 = AppConfig4.getInstance();
        setPlayOrderType(appConfig4.getInt("play_order", PlayOrderType.ORDER_SEQUENTIAL));
        if (source == null || source.mCursor == null || source.mCursor.getCount() <= 0) {
            return;
        }
        if (playingSource != null && playingSource.mCursor != null) {
            synchronized (playingSource.mCursor) {
                playingSource.mCursor.close();
            }
        }
        playingSource = source;
        currentIndex = source.startOffset;
        preselectIndex = -1;
        playedIndexes = new ArrayList<>();
        playOrder.setCount(playingSource.mCursor.getCount());
        playOrder.setCurrentIndex(currentIndex);
        // 数据源变化
        for (OnAudioListChangeListener listener : changeListeners) {
            listener.onSourceChanged(source);
        }

    }

    /**
     * 当前音频播放完成时调用
     */
    public void onTrackCompleted() {
        // Single-track mode replays the same index without moving. Other modes mark an automatic
        // advance and then step forward.
        if (playOrder instanceof SingleTrackPlayOrder) {
            notifyPlay(currentIndex);
        } else {
            shouldAdvance = true;
            playNext();
        }
    }

    /**
     * 播放下一首
     */
    public void playNext() {
        if (!canPlay()) {
            return;
        }
        // A prior peekNextSource stored its pick here, and playing it keeps the looked-ahead track
        // and the played track the same. The order is synced to it because peeks never move the
        // order's own current slot.
        if (preselectIndex != -1) { // 有人已经peek过下一首
            currentIndex = preselectIndex;
            preselectIndex = -1;
            playOrder.setCurrentIndex(currentIndex);
            notifyPlay(currentIndex);
            return;
        } else if (currentIndex == -1 && playingSource.startOffset >= 0) {
            // 初始化播放列表，从起始位置开始播放
            currentIndex = playingSource.startOffset;
            // First play of a fresh list starts at startOffset. For example, startOffset 4 plays
            // item 4, and the order is moved there so the following sequential next() gives 5.
            playOrder.setCurrentIndex(currentIndex);
            notifyPlay(currentIndex);
            return;
        }
        // Otherwise the order picks the index. Sequential order wraps past the end to the first
        // item, and shuffle order maps the slot through its table.
        currentIndex = playOrder.next();
        notifyPlay(currentIndex);
    }

    /**
     * 查询下一首歌
     */
    public NormalVideoSource peekNextSource() {
        // Makes the same choice as playNext without playing. It stores the index in preselectIndex
        // so the next playNext returns this same item.
        if (!canPlay()) {
            return null;
        }
        if (currentIndex == -1 && playingSource.startOffset >= 0) {
            // 初始化播放列表，从起始位置开始播放
            preselectIndex = playingSource.startOffset;
            return getSourceAt(preselectIndex);
        } else {
            // Shuffle order returns -1 at the end of its table and single-track order always
            // returns -1, so no next source is offered in those cases.
            int nextIndex = playOrder.peekNext();
            if (nextIndex < 0) {
                return null;
            }
            preselectIndex = nextIndex;
            return getSourceAt(preselectIndex);
        }
    }

    /**
     * 根据位置获取音频资源
     *
     * @param index 在播放列表中的位置
     */
    public NormalVideoSource getSourceAt(int index) {
        // Returns null for a negative or too-large index, for a missing list, or when the move or
        // the parse fails; exceptions are swallowed.
        NormalVideoSource source = null;
        if (index >= 0 && playingSource != null && playingSource.mCursor != null
                && index < playingSource.mCursor.getCount()) {
            // moveToPosition changes the cursor's shared position, so the move and the parse that
            // reads that row must run under one lock.
            synchronized (playingSource.mCursor) {
                try {
                    if (playingSource.mCursor.moveToPosition(index)) {
                        source = AudioApiCaller.parserNormalVideoSource(playingSource);
                    }
                } catch (Exception e) {
                }
            }
            // When the row has no title, one is fetched asynchronously and set later on the same
            // returned object, so callers may first see an empty title.
            if (source != null && TextUtils.isEmpty(source.getTitle())){
                final NormalVideoSource titledSource = source;
                source.getVideoTitle(BaseApplication.getContext(), new VideoTaskCallbackAdapter(){
                    @Override
                    public void onVideoTitleFinish(String title) {
                        super.onVideoTitleFinish(title);
                        if (TextUtils.isEmpty(title)) {
                            return;
                        }
                        titledSource.setTitle(title);
                    }
                });
            }
            return source;
        }
        return null;
    }

    /**
     * 播放前一首
     */
    public void playPrevious() {
        if (!canPlay()) {
            return;
        }
        currentIndex = playOrder.previous();
        // The peeked next no longer follows the new index, so it is dropped.
        preselectIndex = -1;
        notifyPlay(currentIndex);
    }

    /**
     * 播放指定位置
     *
     * @param position 指定在列表中的位置
     */
    public void play(int position) {
        // Jumps straight to a position, drops any peek, and syncs the order so that next and
        // previous continue from there.
        if (playingSource == null || playingSource.mCursor == null || position >= playingSource.mCursor.getCount()) {
            return;
        }
        currentIndex = position;
        preselectIndex = -1;
        playOrder.setCurrentIndex(currentIndex);
        notifyPlay(currentIndex);
    }

    /**
     * 清除所有数据，释放Helper
     */
    public void clear() {
        // Closes and drops the list but keeps the listeners, the order and currentIndex. canPlay
        // stays false until a new source is set.
        if (playingSource != null && playingSource.mCursor != null) {
            synchronized (playingSource.mCursor) {
                playingSource.mCursor.close();
            }
        }
        playedIndexes.clear();
        playingSource = null;
    }

    /**
     * 销毁Helper
     */
    public void destory() {
        // Only drops the singleton reference, and the next getInstance builds a fresh helper with
        // no listeners. The cursor is not closed here.
        instance = null;
    }

    /**
     * 通知播放列表通知UI更新
     *
     * @param currentPosition 当前位置
     */
    private void notifyPlay(final int currentPosition) {
        final int position = currentPosition;
        // Marks the helper as playing, saves the position for resume when the setting allows, and
        // counts a play event before telling listeners.
        playing = true;
        if (AppConfig4.getInstance().getBoolean("can_as_audio_play_history", true)) {
            AppConfig4.getInstance().putInt("current_position", currentPosition);
            AppConfig4.getInstance().commit();
        }
        NetdiskStatisticsLogForMutilFields.getInstance().updateCount("audio_play_success");

        if (playListeners == null) {
            return;
        }
        // The source is read once, on the calling thread, and the same object goes to every
        // listener.
        final NormalVideoSource source = getSourceAt(currentPosition);
        // 触发监听
        if (isMainThread()) {
            for (OnAudioListPlayListener listener : playListeners) {
                listener.onPlay(source, position);
            }
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (OnAudioListPlayListener listener : playListeners) {
                        listener.onPlay(source, position);
                    }
                }
            });
        }

    }

    /**
     * 获取当前正在播放的数据源
     *
     * @return 播放列表数据源
     */
    public VideoSource getPlayingAudios() {
        return playingSource;
    }

    /**
     * 获取当前播放位置
     *
     * @return 当前正在播放音频在列表中的位置
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 注册播放监听器
     *
     * @param listener
     */
    public void registerOnAudioListPlayListener(OnAudioListPlayListener listener) {
        // Duplicates are ignored, so each listener is called once per play.
        if (playListeners != null && !playListeners.contains(listener)) {
            playListeners.add(listener);
        }
    }

    /**
     * 取消注册播放监听器
     *
     * @param listener
     */
    public void unregisterOnAudioListPlayListener(OnAudioListPlayListener listener) {
        if (playListeners != null && playListeners.contains(listener)) {
            playListeners.remove(listener);
        }
    }

    /**
     * 注册播放列表数据源变化监听器
     *
     * @param listener
     */
    public void registerOnAudioListChangeListener(OnAudioListChangeListener listener) {
        if (changeListeners != null && !changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    /**
     * 取消注册播放列表数据源变化监听器
     *
     * @param listener
     */
    public void unregisterOnAudioListChangeListener(OnAudioListChangeListener listener) {
        if (changeListeners != null && changeListeners.contains(listener)) {
            changeListeners.remove(listener);
        }
    }

    /**
     * 设置播放顺序类型
     *
     * @param type 播放顺序类型
     */
    public void setPlayOrderType(int type) {
        // An unknown type falls back to sequential and is stored that way; e.g. type 7 becomes
        // ORDER_SEQUENTIAL. A new order object is built each time, so its peek state and shuffle
        // table start fresh. It is synced to the loaded list and index if there is one, and any
        // pending preselectIndex is dropped because it came from the old order.
        playOrderType = type;
        switch (type) {
            case PlayOrderType.ORDER_SINGLE:
                playOrder = new SingleTrackPlayOrder();
                break;
            case PlayOrderType.ORDER_RANDOM:
                playOrder = new ShufflePlayOrder();
                break;
            case PlayOrderType.ORDER_SEQUENTIAL:
            default:
                playOrderType = PlayOrderType.ORDER_SEQUENTIAL;
                playOrder = new SequentialPlayOrder();
        }
        if (playingSource != null && playingSource.mCursor != null) {
            playOrder.setCount(playingSource.mCursor.getCount());
            playOrder.setCurrentIndex(currentIndex);
        }
        preselectIndex = -1;
    }

    /** Whether the play list holds no item. */
    public boolean isListEmpty() {
        return playingSource == null || playingSource.mCursor == null || playingSource.mCursor.getCount() == 0;
    }

    /** Whether the track now starting was picked in the play list (its prepare skips the resume seek). */
    public boolean isFromPlayList() {
        return fromPlayList;
    }

    public void setFromPlayList(boolean fromPlayList) {
        this.fromPlayList = fromPlayList;
    }

    /**
     * True when a non-empty list is loaded and playedIndexes holds fewer entries than the list has
     * items.
     */
    public boolean canPlay() {
        return playingSource != null && playingSource.mCursor != null &&
                playedIndexes.size() < playingSource.mCursor.getCount()
                && playingSource.mCursor.getCount() > 0;
    }

    /**
     * 获取当前播放顺序
     *
     * @return 当前播放顺序类型
     */
    public int getPlayOrderType() {
        return playOrderType;
    }

    /**
     * 设置当前播放状态
     *
     * @param isPlaying 是否正在播放
     */
    public void setPlaying(boolean isPlaying) {
        this.playing = isPlaying;
    }

    /**
     * 播放列表数据源变化监听
     */
    public interface OnAudioListChangeListener {

        /**
         * 数据源变化
         *
         * @param source 数据源变化
         */
        public void onSourceChanged(VideoSource source);
    }


    /**
     * Only one preload runs at a time. Starting a new one interrupts the previous task.
     */
    private BackgroundTask preloadTask;

    /**
     * Works out a start position in the fragment's list, then hands up to PRELOAD_COUNT items from
     * there to AudioPreLoadHelper on a background task.
     */
    public void addPreloadM3u8Task(final Context context, final IAudioServiceFileFragment fragment) {
        if (preloadTask != null) {
            preloadTask.interrupt();
            preloadTask = null;
        }

        preloadTask = new BackgroundTask("AddPreloadM3u8Runnable") {
            @Override
            protected void performExecute() throws Exception {
                if (isCancelled()) {
                    return;
                }
                List<ImageLoadRequest> preloadList = new ArrayList<>();
                int position = 0;
                KernelLog.d("AudioPreloadTag","AudioServiceFileFragment 默认从头预加载" +
                        PRELOAD_COUNT + "个, position = " + position);
                // The start position is 0 by default. The saved resume position, and then the
                // currently playing index, can each move it to just after the matching fragment
                // item, and the playing index wins when both match. For example, if the playing
                // item is found at fragment index 5, items 6, 7 and 8 are preloaded.
                boolean hasPlayRecord = AppConfig4.getInstance().getBoolean("has_audio_play_history", false);
                if (hasPlayRecord) {
                    int historyPosition = AppConfig4.getInstance().getInt("current_position", -1);
                    KernelLog.d("AudioPreloadTag","AudioServiceFileFragment 有续播记录" +
                            ", historyPosition = " + historyPosition);
                    if (historyPosition >= 0) {
                        // Play-list indexes and fragment adapter positions can differ, so the item
                        // is matched by its server path against the fragment's file paths.
                        NormalVideoSource source = AudioPlayListHelper.getInstance().getSourceAt(historyPosition);
                        if (source != null && source.getServerPath() != null) {
                            int index = findPositionByPath(source.getServerPath(), fragment);
                            if (index >= 0) {
                                position = index + 1;
                            }
                        }
                        KernelLog.d("AudioPreloadTag","AudioServiceFileFragment 有续播记录，" +
                                "往后加载" + PRELOAD_COUNT + "个, position = " + position);
                    }
                }

                int currentPlayIndex = AudioPlayListHelper.getInstance().getCurrentIndex();
                KernelLog.d("AudioPreloadTag","AudioServiceFileFragment 有正在播放的，" +
                        " currentPlayIndex = " + currentPlayIndex);
                if (currentPlayIndex >= 0) {
                    NormalVideoSource source = AudioPlayListHelper.getInstance().getSourceAt(currentPlayIndex);
                    if (source != null && source.getServerPath() != null) {
                        int index = findPositionByPath(source.getServerPath(), fragment);
                        if (index >= 0) {
                            position = index + 1;
                        }
                    }
                    KernelLog.d("AudioPreloadTag","AudioServiceFileFragment 有正在播放的，" +
                            "往后加载" + PRELOAD_COUNT + "个, position = " + position);
                }

                // The loop stops at the adapter's last item. For example, with 10 items and a
                // start position of 8, only items 8 and 9 are preloaded.
                for (int i = position; i < position + PRELOAD_COUNT && i <= fragment.getAdapterCount()
                        - 1; i++) {
                    CloudFile cloudFile = fragment.getItem(i);
                    if (cloudFile != null) {
                        KernelLog.d("AudioPreloadTag","预加载列表加入第 "
                                + i + "个");
                        preloadList.add(new ImageLoadRequest(cloudFile.getFilePath(), cloudFile.getServerMD5()));
                    }
                }
                KernelLog.d("AudioPreloadTag","AudioServiceFileFragment " +
                        " preloadList size = " + preloadList.size());
                AudioPreLoadHelper preloadHelper = new AudioPreLoadHelper();
                preloadHelper.addM3u8PreloadTask(context, preloadList);
            }
        };
        preloadTask.start();
    }

    /**
     * Linear scan that returns the first adapter position whose file path equals path. It returns
     * -1 for an empty path or when nothing matches.
     */
    public int findPositionByPath(String path, IAudioServiceFileFragment fragment) {
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        for (int i = 0; i < fragment.getAdapterCount(); i++) {
            if(fragment.getItem(i) != null) {
                String serverPath = fragment.getItem(i).getFilePath();
                if (!TextUtils.isEmpty(serverPath) && serverPath.equals(path)) {
                    KernelLog.d("AudioPreloadTag","getPositionFromCursor " +
                            " 找到对应的， i = " + i);
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 设置是否因播放完成而自动切到下一首
     * @param shouldAdvance
     */
    public void setShouldAdvance(boolean shouldAdvance) {
        this.shouldAdvance = shouldAdvance;
    }

    /**
     * 是否因播放完成而自动切到下一首
     * @return
     */
    public boolean getShouldAdvance() {
        return shouldAdvance;
    }

}
