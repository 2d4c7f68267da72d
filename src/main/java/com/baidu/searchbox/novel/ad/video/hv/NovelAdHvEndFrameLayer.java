/*
 * A player layer that shows an end card once the bound video completes. On completion it reads the
 * suffix ad info from the player wrapper, fills the title and icon, and sets the action button up
 * as a download button or a plain action button depending on the wrapper tag. It then reveals
 * itself. Clicks on the card, icon, name, replay and next-page views go to a single Listener;
 * replay restarts the player and hides the card. Every player info event hides the card again.
 */
package com.baidu.searchbox.novel.ad.video.hv;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.novel.videoplayeradapter.PlayerEventCodes;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.BasePlayerLayer;
import com.baidu.searchbox.novel.videoplayeradapter.wrapper.SuffixAdInfo;
import com.baidu.searchbox.skin.SkinManager;

/**
 * 
 * 视频播放器的尾帧层
 *
 */
public class NovelAdHvEndFrameLayer extends BasePlayerLayer implements View.OnClickListener {

    /**
     * Root of the inflated layout. Its visibility is the layer's shown state, which
     * isEndFrameLayerVisible reads.
     */
    private View containerLayout;
    private BaseNovelImageView sdvIcon;
    private TextView tvName;
    private NovelDownloadBtnDefaultView novelBtn;
    private TextView tvReplay;
    private TextView tvJump2NextPage;

    /**
     * May be null, so every call on it is guarded.
     */
    private Listener listener;
    
    /**
     * Cached at completion so onNightModeChanged can reload the icon. It stays null until the
     * first completion that carries suffix info.
     */
    private SuffixAdInfo suffixAdInfo;

    public static interface Listener {
        
        /**
         * 尾帧展示事件
         */
        void onEndFrameShow();

        /**
         * 下载按钮点击事件
         */
        void onDownloadBtnClick();

        void onIconClick();

        void onNameClick();

        /**
         * Called from the button when it is in plain action mode, that is, when the wrapper tag
         * held no download ability.
         */
        void onActionBtnClick();

        void onEndFrameClick();

        void onReplayClick();

        void onJumpNextPageClick();

        /**
         * Queried only when the listener is set and when the layer is initialised; a later change
         * in its answer is not picked up.
         */
        boolean shouldShowJumpNextPage();

    }

    public NovelAdHvEndFrameLayer(Context context) {
        super(context);
    }

    @Override
    public int[] getSubscribeEvent() {
        // Only player events are subscribed, which is how the completion and info callbacks reach
        // this layer.
        return new int[] {
                PlayerEventCodes.PLAYER_EVENT,
        };
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        // The view may not be inflated yet. initLayer repeats this check, so setListener and
        // initLayer can run in either order.
        if (listener != null && tvJump2NextPage != null) {
            tvJump2NextPage.setVisibility(listener.shouldShowJumpNextPage() ? View.VISIBLE : View.GONE);
        }
    }
    
    @Override
    protected void initLayer() {
        // Inflated with no parent and kept hidden until the video completes.
        containerLayout = View.inflate(getContext(), R.layout.novel_ad_hv_end_frame_layer_layout, null);
        containerLayout.setVisibility(View.GONE);

        sdvIcon = (BaseNovelImageView) containerLayout.findViewById(R.id.sdv_icon);
        tvName = (TextView) containerLayout.findViewById(R.id.tv_name);
        novelBtn = (NovelDownloadBtnDefaultView) containerLayout.findViewById(R.id.novel_btn);
        tvReplay = (TextView) containerLayout.findViewById(R.id.tv_replay);
        tvJump2NextPage = (TextView) containerLayout.findViewById(R.id.tv_jump_2_next_page);
        if (listener != null && tvJump2NextPage != null) {
            tvJump2NextPage.setVisibility(listener.shouldShowJumpNextPage() ? View.VISIBLE : View.GONE);
        }
        
        initListener();
    }

    @Override
    public View getContentView() {
        return containerLayout;
    }

    @Override
    public void playerEventOnComplete() {
        // Completion is the only trigger that fills and shows the card.
        initViewData();
    }
    
    @Override
    public void playerEventOnInfo(int type) {
        // The type is not inspected; every info event hides the card.
        if (containerLayout != null) {
            containerLayout.setVisibility(View.GONE);
        }
    }

    private void initViewData() {
        // Without suffix ad info the card stays hidden and onEndFrameShow is not called.
        if (getBindPlayer() == null || getBindPlayer().getPlayerWrapper() == null
                || getBindPlayer().getPlayerWrapper().getSuffixAdInfo() == null) {
            return;
        }

        suffixAdInfo = getBindPlayer().getPlayerWrapper().getSuffixAdInfo();
        if (tvName != null) {
            tvName.setText(suffixAdInfo.getTitle());
        }

        // A download ability stored as the wrapper tag switches the button into download mode;
        // otherwise it acts as a plain action button.
        NovelAdDownloadAbility ddDownloadAbility = getDdDownloadAbility();
        if (ddDownloadAbility != null && novelBtn != null) {
            novelBtn.setDownloadMode(true, false, ddDownloadAbility);
            ddDownloadAbility.preCheckDownloadState();
            novelBtn.setListener(new NovelDownloadBtnDefaultView.Listener() {
                @Override
                public void onDownloadBtnClick() {
                    if (listener != null) {
                        listener.onDownloadBtnClick();
                    }
                }
            });
        } else if (ddDownloadAbility == null && novelBtn != null) {
            novelBtn.setDownloadMode(false, false, null);
            novelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onActionBtnClick();
                    }
                }
            });
        }
        // Applies theme colours and loads the icon, now that suffixAdInfo is set.
        onNightModeChanged();
        if (listener != null) {
            // The show event fires before the container becomes visible.
            listener.onEndFrameShow();
        }
        if (containerLayout != null) {
            containerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        if (containerLayout != null) {
            // The container itself is clickable. Child views registered below consume their own
            // clicks, so those clicks reach their own branches in onClick.
            containerLayout.setOnClickListener(this);
        }
        if (sdvIcon != null) {
            sdvIcon.setOnClickListener(this);
        }
        if (tvName != null) {
            tvName.setOnClickListener(this);
        }
        if (tvReplay != null) {
            tvReplay.setOnClickListener(this);
        }
        if (tvJump2NextPage != null) {
            tvJump2NextPage.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
            // Views are told apart by identity. novelBtn is not handled here because initViewData
            // gives it its own listeners.
            if (view == containerLayout) {
                if (listener != null) {
                listener.onEndFrameClick();
                }
            } else if (view == sdvIcon) {
                if (listener != null) {
                listener.onIconClick();
                }
            } else if (view == tvName) {
                if (listener != null) {
                listener.onNameClick();
            }
        } else if (view == tvReplay) {
            // 重新开始播放
            if (getBindPlayer() != null) {
                // Playback restarts first, then the listener is told, and finally the card is
                // hidden if it is showing.
                getBindPlayer().start();
            }
            if (listener != null) {
                listener.onReplayClick();
            }
            if (isEndFrameLayerVisible()) {
                containerLayout.setVisibility(View.GONE);
            }
        } else if (view == tvJump2NextPage) {
            if (listener != null) {
                listener.onJumpNextPageClick();
            }
        }
    }
    
    public boolean isEndFrameLayerVisible() {
        return containerLayout != null && containerLayout.getVisibility() == View.VISIBLE;
    }

    private NovelAdDownloadAbility getDdDownloadAbility() {
        if (getBindPlayer() != null && getBindPlayer().getPlayerWrapper() != null) {
            Object downloadAbilityTag = getBindPlayer().getPlayerWrapper().getTag();
            // The wrapper tag is the only source of a download ability; any other tag type, or a
            // missing player or wrapper, yields null.
            if (downloadAbilityTag != null && downloadAbilityTag instanceof
                    NovelAdDownloadAbility) {
                return (NovelAdDownloadAbility) downloadAbilityTag;
            }
        }
        return null;
    }

    public void onNightModeChanged() {
        boolean isNight = SkinManager.isNightMode();
        // The icon is loaded only when the image value is non-empty.
        if (sdvIcon != null && suffixAdInfo != null && !TextUtils.isEmpty(suffixAdInfo.getImage())) {
            sdvIcon.setImage(suffixAdInfo.getImage());
            // setForeground and Context.getColor are used only on API 23 and above, so older
            // devices get no night dimming of the icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isNight) {
                    sdvIcon.setForeground(new ColorDrawable(getContext().getColor(R.color.novel_color_66000000)));
                } else {
                    sdvIcon.setForeground(new ColorDrawable(getContext().getColor(
                            android.R.color.transparent)));
                }
            }
        }
        if (tvName != null) {
            // Colours are ARGB literals. Night mode turns the name grey and the button text
            // half-transparent white.
            tvName.setTextColor(isNight ? 0xff999999 : 0xffffffff);
        }
        if (tvReplay != null) {
            tvReplay.setBackgroundResource(R.drawable.novel_bg_shape_color_66000000_corners_2);
            tvReplay.setTextColor(isNight ? 0x7fffffff : 0xffffffff);
        }
        if (tvJump2NextPage != null) {
            tvJump2NextPage.setBackgroundResource(R.drawable.novel_bg_shape_color_66000000_corners_2);
            tvJump2NextPage.setTextColor(isNight ? 0x7fffffff : 0xffffffff);
        }
    }

}
