/*
 * Shows the audio play list from a cursor, highlighting the row at playingPosition and animating
 * its icon unless playback is paused. The player side drives it: setPlaySource swaps in the
 * source's cursor and starting row, play moves the highlight, and pause, resume and playError
 * rebind rows so the animation follows the player. Each bind moves the shared cursor to the row
 * under a lock, parses it into a NormalVideoSource, and renders the title, size, colours and click
 * handlers from that object. Row taps and delete taps go to the registered OnAudioItemLickListener
 * with the parsed source and position.
 */
package com.baidu.netdisk.audio.ui.adapter;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.audio.ubc.PlaybackUbcParams;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.component.audio.binaryapi.caller.OpenActivityApiCaller;
import com.baidu.netdisk.component.baidunetdisk_extra.binaryapi.caller.AudioApiCaller;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.media.common.VideoTaskCallbackAdapter;
import com.baidu.netdisk.media.video.source.NormalVideoSource;
import com.baidu.netdisk.statistics.BackgroundTask;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.preview.video.source.VideoSource;
import com.baidu.netdisk.util.toast.SafeToast;
import com.baidu.netdisk.utils.FileSizeUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.widget.DoubleClickGuard;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * 播放列表数据适配器
 */
public class AudioPlayListCursorAdapter extends RecyclerCursorAdapter {
    private static final String TAG = "audio_list_adapter";
    private static final int INVALID_POSITION = -1;
    private static final String CHECK_FILE_TASK = "check_file";

    /**
     * Row currently highlighted, compared with each bound position in renderItem; it stays -1
     * until setPlaySource or play sets it.
     */
    private int playingPosition = INVALID_POSITION;
    /**
     * Source whose cursor backs the list, read by bindItem, pause, resume and playError; it stays
     * null until setPlaySource accepts a source.
     */
    private VideoSource currentSource;
    private OnAudioItemLickListener itemClickListener;
    /**
     * True while playback is paused: the highlighted row keeps its visible icon but the animation
     * is stopped.
     */
    private boolean paused = false;
    private DoubleClickGuard fastClickFilter = new DoubleClickGuard();

    public AudioPlayListCursorAdapter(Cursor cursor) {
        super(cursor);
    }

    /**
     * A null source or one without a cursor is ignored and the previous list stays shown.
     * Otherwise the cursor is swapped in, the highlight jumps to the source's start offset, and
     * every row is rebound because any row's highlight may have changed.
     */
    public void setPlaySource(VideoSource videoSource) {
        if (videoSource == null || videoSource.mCursor == null) {
            return;
        }
        currentSource = videoSource;
        swapCursor(videoSource.mCursor);
        playingPosition = videoSource.startOffset;
        notifyDataSetChanged();
    }

    /**
     * The paused flag is cleared even when the position is unchanged, but the refresh is skipped
     * in that case. A new position rebinds every row so the old row loses the highlight and the
     * new one gains it.
     */
    public void play(int position) {
        paused = false;
        if (position == playingPosition) {
            return;
        }
        playingPosition = position;
        notifyDataSetChanged();
        Logger2.i(TAG, "notify play position highlight, position = " + playingPosition);
    }

    /**
     * With no open cursor this returns without setting the paused flag. Otherwise only the
     * highlighted row is rebound, which stops its icon animation in renderItem.
     */
    public void pause() {
        if (currentSource == null || currentSource.mCursor == null || currentSource.mCursor.isClosed()) {
            return;
        }
        paused = true;
        notifyItemChanged(playingPosition);
        Logger2.i(TAG, "notify play position pause, position = " + playingPosition);
    }

    /**
     * Rebinds just the highlighted row, so its animation restarts now that the paused flag is
     * cleared.
     */
    public void resume() {
        if (currentSource == null || currentSource.mCursor == null || currentSource.mCursor.isClosed()) {
            return;
        }
        paused = false;
        notifyItemChanged(playingPosition);
        Logger2.i(TAG, "notify play position resume, position = " + playingPosition);
    }

    /**
     * Rebinds all rows without moving the highlight, so each row is redrawn from the current
     * playingPosition and paused flag.
     */
    public void playError() {
        if (currentSource == null || currentSource.mCursor == null || currentSource.mCursor.isClosed()) {
            return;
        }
        notifyDataSetChanged();
        Logger2.i(TAG, "notify play position error, position = " + playingPosition);
    }

    public int getPlayingPosition() {
        return playingPosition;
    }

    /**
     * Fetches a title for a row whose source has none. The result is posted to the main looper so
     * the TextView is changed on the UI thread, and an empty result leaves the placeholder text in
     * place.
     */
    private void loadVideoTitle(NormalVideoSource normalVideoSource , TextView titleView) {
        normalVideoSource.getVideoTitle(titleView.getContext(), new VideoTaskCallbackAdapter() {
            @Override
            public void onVideoTitleFinish(String videoTitle) {
                super.onVideoTitleFinish(videoTitle);
                this.showTitle(videoTitle);
            }

            private void showTitle(final String videoTitle) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(videoTitle)) {
                            return;
                        }
                        titleView.setText(videoTitle);
                    }
                });
            }
        });
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    public AudioItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_play_list, parent,
                false);
        return new AudioItemViewHolder(itemView);
    }

    @Override
    public ImageView getHolderImageView(RecyclerView.ViewHolder holder) {
        return getPlayingIcon((AudioItemViewHolder) holder);
    }

    @Override
    public void bindCursorToViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        bindCursorToItem((AudioItemViewHolder) viewHolder, cursor);
    }

    /**
     * Binding does not call super, so every row is bound by bindItem from currentSource's cursor.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((AudioItemViewHolder) viewHolder, position);
    }

    public ImageView getPlayingIcon(AudioItemViewHolder viewHolder) {
        return null;
    }

    public void bindCursorToItem(AudioItemViewHolder viewHolder, Cursor cursor) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setOnAudioItemClickListener(OnAudioItemLickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Binding is skipped when hasValidCursor fails. The move and the parse sit in one block
     * synchronized on the cursor, so no other code holding the same lock can reposition the cursor
     * between them and hand back another row's data.
     */
    public void bindItem(AudioItemViewHolder viewHolder, final int position) {
        if (!hasValidCursor()) {
            return;
        }
        final NormalVideoSource normalVideoSource;
        synchronized (currentSource.mCursor) {
            currentSource.mCursor.moveToPosition(position);
            normalVideoSource = AudioApiCaller.parserNormalVideoSource(currentSource);
        }
        renderItem(viewHolder, normalVideoSource, position);
    }

    /**
     * An empty title shows the default placeholder and starts loadVideoTitle. A size of zero or
     * less is shown as 0, so a size of -1 is formatted exactly like an empty file.
     */
    private void renderItem(AudioItemViewHolder viewHolder, final NormalVideoSource normalVideoSource, final int position) {
        if (TextUtils.isEmpty(normalVideoSource.getTitle())) {
            viewHolder.nameText.setText(R.string.audio_play_empty_title_default_title);
            loadVideoTitle(normalVideoSource, viewHolder.nameText);
        } else {
            viewHolder.nameText.setText(normalVideoSource.getTitle());
        }

        long normalVideoSourceSize = normalVideoSource.getSize();
        viewHolder.sizeText.setText(FileSizeUtils.formatFileSize(normalVideoSourceSize <= 0 ? 0 : normalVideoSourceSize));
        // The highlighted row gets the light_blue colour, the larger name size and a visible icon.
        // Every other row gets the theme skin colour, the normal size and a hidden icon.
        boolean isPlaying = playingPosition == position;
        int color = isPlaying ?
                viewHolder.itemView.getResources().getColor(R.color.light_blue) :
                ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_lighter_black);
        viewHolder.nameText.setTextColor(color);
        viewHolder.fromText.setVisibility(View.GONE);
        // This display event is sent each time the highlighted row is bound, so rebinds from pause
        // and resume also send it.
        if (isPlaying) {
            UBCStatistics.onEventStatistics("4197","audio","display","playlist_page","ListLocationDis","");
        }
        float playingNameSize = isPlaying
                ? viewHolder.itemView.getResources().getDimension(R.dimen.audio_list_playing_name_size)
                : viewHolder.itemView.getResources().getDimension(R.dimen.audio_list_name_size);
        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX.
        viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, playingNameSize);

        viewHolder.sizeText.setTextColor(viewHolder.itemView.getResources().getColor(R.color.color_999999));
        viewHolder.playingIcon.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        // The icon's drawable must be an AnimationDrawable for this cast. A recycled holder can
        // still carry a running animation from an earlier playing row, so rows that are not
        // playing, or are paused, stop it explicitly.
        AnimationDrawable drawable = (AnimationDrawable) viewHolder.playingIcon.getDrawable();
        if (isPlaying && !paused) {
            drawable.start();
        } else {
            if (drawable.isRunning()) {
                drawable.stop();
            }
        }
        // The listeners are replaced on every bind and capture this bind's source and position, so
        // a recycled view reports the row it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemPlay(normalVideoSource, position);
                }
                // The file name sent with the statistics event falls back to the placeholder
                // string only when the title is null.
                String fileName = BaseApplication.getInstance().getString(R.string.audio_play_empty_title_default_title);
                if (normalVideoSource != null && normalVideoSource.getTitle() != null) {
                    fileName = normalVideoSource.getTitle();
                }
                UBCStatistics.onEventStatistics("5020", "home", "clk", "audio_playback_page", "listfile_clk", "",
                        new PlaybackUbcParams().buildFileNameJson(fileName));
            }
        });
        // Taps that DoubleClickGuard treats as a fast double click are dropped before they reach
        // the listener or the statistics calls.
        viewHolder.itemView.findViewById(R.id.audio_playing_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fastClickFilter.isFastDoubleClick()){
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemDelete(normalVideoSource, position);
                }
                UBCStatistics.onEventStatistics("4197","audio","clk","playlist_page","DeleteAudio","");
                UBCStatistics.onEventStatistics("5020", "home", "clk", "audio_playback_page", "delete_clk", "");
            }
        });
    }

    /**
     * Runs only when the row's context is an Activity. A background task looks up the cloud file
     * for the source's server path using the current account's bduss, then posts the result
     * through the row view so openFileLocation runs on the UI thread.
     */
    private void locateFileInCloud(final AudioItemViewHolder viewHolder, final NormalVideoSource normalVideoSource) {
        if (viewHolder == null || viewHolder.itemView == null || normalVideoSource == null) {
            return;
        }
        if (viewHolder.itemView.getContext() != null && viewHolder.itemView.getContext() instanceof Activity) {
            final Activity activity = (Activity)viewHolder.itemView.getContext();
            new BackgroundTask(CHECK_FILE_TASK) {
                @Override
                protected void performExecute() {
                    if (activity == null) {
                        return;
                    }
                    String bduss = AccountUtils.getInstance().getBduss();
                    CloudFile cloudFile = new CloudFileProviderHelper(bduss).queryCloudFileByPath(activity, normalVideoSource.getServerPath());
                    viewHolder.itemView.post(() -> onFileResolved(activity, cloudFile, normalVideoSource));
                }

                private void onFileResolved(final Activity activity, CloudFile cloudFile, NormalVideoSource normalVideoSource) {
                    openFileLocation(activity, cloudFile, normalVideoSource);
                }
            }.start();
        }
    }

    /**
     * When no cloud file is found, a toast is shown and the media's origin is reported. Otherwise
     * the file's parent directory is opened with the file located in it; an empty parent path
     * stops before anything opens.
     */
    private void openFileLocation(Activity activity, CloudFile cloudFile, NormalVideoSource normalVideoSource) {
        if (activity == null || normalVideoSource == null) {
            return;
        }
        if (cloudFile == null) {
            SafeToast.makeText(activity, R.string.file_store_in, Toast.LENGTH_SHORT).show();
            reportMediaFrom(normalVideoSource);
            return;
        }
        String fsFilePath = cloudFile.getFilePath();
        String fsFileParentPath = FileUtils2.getParentPath(fsFilePath);
        if (TextUtils.isEmpty(fsFileParentPath)) {
            return;
        }
        CloudFile parentFile = new CloudFile(fsFileParentPath);
        OpenActivityApiCaller.openDirAndLocateFile(activity, parentFile, fsFilePath);
        UBCStatistics.onEventStatistics("4197","audio","clk","playlist_page","ListLocationClk","");
    }

    /**
     * Maps the media origin to a statistics label. Any origin other than the three named cases
     * counts as FromOthersSum, and a null origin reports nothing.
     */
    private void reportMediaFrom(NormalVideoSource normalVideoSource) {
        if (normalVideoSource == null || normalVideoSource.getmMediaFrom() == null) {
            return;
        }
        String dirFlag = null;
        switch (normalVideoSource.getmMediaFrom()) {
            case MEDIA_FROM_TRANSMIT:
                dirFlag = "FromDownSum";
                break;
            case MEDIA_FROM_WAP:
                dirFlag = "FromLinkSum";
                break;
            case MEDIA_FROM_CLOUDP2P:
                dirFlag = "FromGroupSum";
                break;
            default:
                dirFlag = "FromOthersSum";
                break;
        }
        Logger2.d(TAG, "media from :" + dirFlag);
        UBCStatistics.onEventStatistics("4197","audio","display","playlist_page", dirFlag, "");
    }

    /**
     * Callbacks for row taps and delete taps; both receive the tapped row's parsed source and
     * adapter position.
     */
    public interface OnAudioItemLickListener {
        void onItemPlay(NormalVideoSource normalVideoSource, int position);

        void onItemDelete(NormalVideoSource normalVideoSource, int position);
    }

}
