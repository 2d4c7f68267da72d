/*
 * Adapts the web engine's VideoPlayer calls to an inner NovelVideoPlayer, or to a LockablePlayer
 * in light mode, held in mPlayer. It forwards playback, seek and size queries, and maps numeric
 * notify codes to full-screen, surface, URL, mute and orientation changes. Each instance adds
 * itself to H5PlayerCache when constructed and removes itself in end(), after the inner player is
 * detached and released. The static sLastFullMode carries whether the player that just ended was
 * in full screen over to the next setVideoViewHolder call, which then picks the full-screen
 * container and clears the flag.
 */
package com.baidu.searchbox.novel.player;

import android.app.Activity;
import android.content.Context;
import android.view.Surface;
import android.widget.FrameLayout;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.novel.player.assistant.H5PlayerCache;
import com.baidu.searchbox.novel.video.videoplayer.utils.FullScreenUtils;
import com.baidu.webkit.sdk.VideoPlayer;

import java.util.HashMap;

/**
 * H5 视频播放器代理类
 */
public class H5ProxyPlayer extends VideoPlayer implements NoProGuard {

    public static final String TAG = "Html5Player";
    private final NovelVideoPlayer mPlayer;
    private boolean mLightMode = false;
    /**
     * Static, so all instances share it: end() writes it, and setVideoViewHolder reads it and then
     * resets it.
     */
    private static boolean sLastFullMode = false;

    public H5ProxyPlayer(Context context) {
        super(context);
        mPlayer = new NovelVideoPlayer();
        mPlayer.attachContext(this, context);

        // This registration is paired with the remove call in end().
        H5PlayerCache.getInstance().add(this);
    }

    public H5ProxyPlayer(Context context, String name) {
        super(context);
        mPlayer = new NovelVideoPlayer(name);
        mPlayer.attachContext(this, context);

        H5PlayerCache.getInstance().add(this);
    }

    public H5ProxyPlayer(Context context, boolean lightMode) {
        super(context);

        mLightMode = lightMode;

        // Light mode is the only path that builds a LockablePlayer, which the code 7 branch of
        // notify can suppress.
        if (lightMode) {
            mPlayer = new LockablePlayer();
        } else {
            mPlayer = new NovelVideoPlayer();
        }
        mPlayer.attachContext(this, context);

        H5PlayerCache.getInstance().add(this);
    }

    @Override
    public void setDataSource(HashMap<Integer, String> data) {
        // The listener is pushed to the inner callbacks here, in play() and in setVideoViewHolder,
        // so it reaches the inner player whichever of these runs first.
        mPlayer.getPlayerCallbacks().setPlayerListener(mListener);
        mPlayer.loadSeriesFromMap(data);
        if (mListener != null) {
            // Reports info code 102 once the series map is loaded; this is skipped when no
            // listener is set.
            mListener.onInfo(102, false);
        }
    }

    @Override
    public void play() {
        mPlayer.getPlayerCallbacks().setPlayerListener(mListener);
        // Only light mode turns on the orientation sensor when playback starts.
        if (mLightMode) {
            mPlayer.enableOrientationSensor();
        }
        mPlayer.start();
    }

    @Override
    public boolean prepareAsync() {
        mPlayer.prepare();
        return true;
    }

    @Override
    public void pause() {
        mPlayer.setPaused(true);
    }

    @Override
    public void resume() {
        mPlayer.resume();
    }

    @Override
    public void end() {
        // Records the mode in sLastFullMode first, then switches back to half screen.
        sLastFullMode = mPlayer.isFullMode();
        // The half-screen switch runs before detach and release, while the inner player still
        // holds its context.
        if (sLastFullMode) {
            mPlayer.onAutoSwitchHalf(0);
        }

        mPlayer.detachContext();
        mPlayer.release();
        FullScreenUtils.detachView(mPlayer.getFullScreenView());

        H5PlayerCache.getInstance().remove(this);
    }

    @Override
    public void seekTo(int position) {
        // Integer division by 1000 drops the remainder: 65432 becomes 65, and any value below 1000
        // becomes 0.
        mPlayer.seekTo(position / 1000);
    }

    @Override
    public int getDuration() {
        return mPlayer.getTotalDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer.getPlayPosition();
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public void setVideoViewHolder(FrameLayout holder) {
        mPlayer.getPlayerCallbacks().setPlayerListener(mListener);
        if (sLastFullMode) {
            mPlayer.setFullScreenContainer(holder);
        } else {
            mPlayer.setContainer(holder, false);
        }
        // Cleared after one use, so only the first holder set after a full-screen end() gets the
        // full-screen container.
        sLastFullMode = false;
    }

    @Override
    public boolean goBackOrForground(boolean background) {
        mPlayer.onOrientationSensorChanged(background);
        // Passes the flag to the inner player's orientation handling and returns it unchanged.
        return background;
    }

    @Override
    public void notify(int type, Object param) {
        // Codes 1 to 5 and 7 are handled; 6 and any other value do nothing. Code 2 passes the type
        // itself, 2, to onAutoSwitchHalf, whereas end() passes 0.
        switch (type) {
            case 1: {
                mPlayer.switchToFull();
            }
            break;
            case 2: {
                mPlayer.onAutoSwitchHalf(type);
            }
            break;
            case 3: {
                if (param instanceof Surface) {
                    mPlayer.setSurface((Surface) param);
                }
            }
            break;
            case 4: {
                mPlayer.setUrlFromParams(param);
            }
            break;
            case 5: {
                muteUpdate(param);
            }
            break;
            case 7: {
                // Outside light mode this returns early and leaves the orientation sensor as it
                // is.
                if (!mLightMode) {
                    return;
                }
                if (param instanceof HashMap) {
                    HashMap<Integer, Object> obj = (HashMap<Integer, Object>) param;
                    // Keys 12 and 13 are unboxed to int, so both must be present with Integer
                    // values for these casts to succeed.
                    int nc = (int) obj.get(12);
                    int ss = (int) obj.get(13);
                    // If either value is zero or negative, the sensor is turned off and a
                    // LockablePlayer is suppressed. For example, 3 and 0 disables the sensor,
                    // while 3 and 1 enables it and lifts suppression.
                    if (nc <= 0 || ss <= 0) {
                        mPlayer.disableOrientationSensor();
                        if (mPlayer instanceof LockablePlayer) {
                            ((LockablePlayer) mPlayer).setSuppressed(true);
                        }
                    } else {
                        mPlayer.enableOrientationSensor();
                        if (mPlayer instanceof LockablePlayer) {
                            ((LockablePlayer) mPlayer).setSuppressed(false);
                        }
                    }
                }
            }
            default:
                break;
        }
    }

    private void muteUpdate(Object param) {
        if (param instanceof Double) {
            Double vol = (Double) param;
            // Only a volume of exactly zero acts, muting and showing the main layer. Any other
            // Double, or a non-Double param, is ignored, so this path never unmutes.
            if (vol == 0) {
                mPlayer.mute(true);
                mPlayer.setMainLayerVisible(true);
            }
        }
    }

    /**
     * 设置播放器回调
     */
    @Override
    public void setListener(VideoPlayerListener listener) {
        // Keeps the base class's listener and the inner player's callbacks pointing at the same
        // listener.
        super.setListener(listener);
        mPlayer.getPlayerCallbacks().setPlayerListener(listener);
    }

    public Activity getActivity() {
        // Null when the player was built with a context that is not an Activity.
        return mContext instanceof Activity ? (Activity) mContext : null;
    }

    public boolean onKeyBack(Activity act) {
        // Returns false when there is no inner player; otherwise the inner player decides whether
        // the back key was consumed.
        return mPlayer != null && mPlayer.onKeyBack(act);

    }
}
