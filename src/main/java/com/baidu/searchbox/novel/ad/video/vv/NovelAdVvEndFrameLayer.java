/*
 * A player layer that puts an end-of-video panel over the player and fills it from the bound video
 * model's suffix ad info when playback completes. On completion, initViewData binds the title,
 * sets up the buttons and shows the panel; any info event hides it again. The buttons run in
 * download mode or as plain action buttons depending on whether the model's tag is a
 * NovelAdDownloadAbility. listener.isLegalAd() decides which of two buttons and whether the
 * next-page entry are visible. It is applied in both initLayer and setListener, so either call
 * order works. All clicks go through one onClick that maps each view to a Listener callback.
 */
package com.baidu.searchbox.novel.ad.video.vv;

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

public class NovelAdVvEndFrameLayer extends BasePlayerLayer implements View.OnClickListener {
    /**
     * Inflated without a parent and handed to the base class through getContentView; it stays
     * hidden until data is bound.
     */
    private View containerLayout;
    private BaseNovelImageView sdvIcon;
    private TextView tvName;
    private NovelDownloadBtnDefaultView novelBtn;
    private NovelDownloadBtnDefaultView novelBtn4Illegal;
    private TextView tvReplay;
    private TextView tvJump2NextPage;
    private Listener listener;
    /**
     * Cached at bind time. onNightModeChanged only loads the icon after this is set, so a theme
     * change before completion skips the icon.
     */
    private SuffixAdInfo suffixAdInfo;

    public NovelAdVvEndFrameLayer(Context context) {
        super(context);
    }

    /**
     * Only the end-frame event is subscribed here.
     */
    @Override
    public int[] getSubscribeEvent() {
        return new int[]{
            PlayerEventCodes.END_FRAME_EVENT
        };
    }

    @Override
    protected void initLayer() {
        containerLayout = View.inflate(getContext(), R.layout.novel_ad_vv_end_frame_layer_layout,
            null);
        containerLayout.setVisibility(View.GONE);

        sdvIcon = (BaseNovelImageView) containerLayout.findViewById(R.id.sdv_icon);

        tvName = (TextView) containerLayout.findViewById(R.id.tv_name);

        novelBtn = (NovelDownloadBtnDefaultView) containerLayout.findViewById(R.id.novel_btn);
        novelBtn4Illegal = (NovelDownloadBtnDefaultView) containerLayout.findViewById(R.id
            .novel_btn_4_illegal);

        tvReplay = (TextView) containerLayout.findViewById(R.id.tv_replay);

        tvJump2NextPage = (TextView) containerLayout.findViewById(R.id.tv_jump_2_next_page);
        // If setListener has not run yet, the visibility from the layout stays until setListener
        // applies it.
        if (listener != null) {
            final boolean isLegal = listener.isLegalAd();
            if (novelBtn != null) {
                novelBtn.setVisibility(isLegal ? View.VISIBLE : View.GONE);
            }
            if (novelBtn4Illegal != null) {
                novelBtn4Illegal.setVisibility(isLegal ? View.GONE : View.VISIBLE);
            }
            if (tvJump2NextPage != null) {
                tvJump2NextPage.setVisibility(isLegal ? View.VISIBLE : View.GONE);
            }
        }

        initListener();
    }

    @Override
    public View getContentView() {
        return containerLayout;
    }

    /**
     * Every info event hides the panel, whatever its type value.
     */
    @Override
    public void playerEventOnInfo(int type) {
        if (containerLayout != null) {
            containerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void playerEventOnComplete() {
        initViewData();
    }

    /**
     * Returns with the panel unchanged if the player, model or suffix info is missing, so the
     * panel only appears when suffix data exists.
     */
    private void initViewData() {
        if (getBindPlayer() == null || getBindPlayer().getVideoModel() == null ||
            getBindPlayer().getVideoModel().getSuffixAdInfo() == null) {
            return;
        }
        suffixAdInfo = getBindPlayer().getVideoModel().getSuffixAdInfo();
        if (tvName != null) {
            tvName.setText(suffixAdInfo.getTitle());
        }

        // Both buttons are set up whichever one is visible. With a download ability they run in
        // download mode; otherwise download mode is off and a click reports onActionBtnClick.
        NovelAdDownloadAbility ddDownloadAbility = getDdDownloadAbility();
        if (ddDownloadAbility != null) {
            if (novelBtn != null) {
                novelBtn.setDownloadMode(true, false, ddDownloadAbility);
                // Runs once for each button that exists, so twice when both are found.
                ddDownloadAbility.preCheckDownloadState();
                novelBtn.setListener(new NovelDownloadBtnDefaultView.Listener() {
                    @Override
                    public void onDownloadBtnClick() {
                        if (listener != null) {
                            listener.onDownloadBtnClick();
                        }
                    }

                });
            }
            if (novelBtn4Illegal != null) {
                novelBtn4Illegal.setDownloadMode(true, false, ddDownloadAbility);
                ddDownloadAbility.preCheckDownloadState();
                novelBtn4Illegal.setListener(new NovelDownloadBtnDefaultView.Listener() {
                    @Override
                    public void onDownloadBtnClick() {
                        if (listener != null) {
                            listener.onDownloadBtnClick();
                        }
                    }

                });
            }
        } else {
            if (novelBtn != null) {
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
            if (novelBtn4Illegal != null) {
                novelBtn4Illegal.setDownloadMode(false, false, null);
                novelBtn4Illegal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onActionBtnClick();
                        }
                    }
                });
            }
        }

        // Applied after binding so the icon loads from the new suffixAdInfo and the colours match
        // the current skin.
        onNightModeChanged();

        // onViewDataBound fires while the panel is still hidden, before it becomes visible.
        if (listener != null) {
            listener.onViewDataBound();
        }

        if (containerLayout != null) {
            containerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        if (containerLayout != null) {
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
    public void onClick(View v) {
        if (v == containerLayout) {
            if (listener != null) {
                listener.onContainerClick();
            }
        } else if (v == sdvIcon) {
            if (listener != null) {
                listener.onIconClick();
            }
        } else if (v == tvName) {
            if (listener != null) {
                listener.onNameClick();
            }
        } else if (v == tvReplay) {
            if (getBindPlayer() != null) {
                getBindPlayer().start();
            }
            if (listener != null) {
                listener.onReplayClick();
            }
            // A true result also means containerLayout is non-null.
            if (isEndFrameLayerVisible()) {
                containerLayout.setVisibility(View.GONE);
            }
        } else if (v == tvJump2NextPage) {
            if (listener != null) {
                listener.onJumpToNextPageClick();
            }
        }
    }

    public boolean isEndFrameLayerVisible() {
        return containerLayout != null && containerLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Applies the legality-based visibility again so it takes effect even after initLayer has run.
     * A null listener leaves the current visibility as it is.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        if (listener != null) {
            final boolean isLegal = listener.isLegalAd();
            if (novelBtn != null) {
                novelBtn.setVisibility(isLegal ? View.VISIBLE : View.GONE);
            }
            if (novelBtn4Illegal != null) {
                novelBtn4Illegal.setVisibility(isLegal ? View.GONE : View.VISIBLE);
            }
            if (tvJump2NextPage != null) {
                tvJump2NextPage.setVisibility(isLegal ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Returns null when there is no player or model, or when the model's tag is of another type.
     */
    private NovelAdDownloadAbility getDdDownloadAbility() {
        if (getBindPlayer() != null && getBindPlayer().getVideoModel() != null) {
            final Object tag = getBindPlayer().getVideoModel().getTag();
            if (tag != null && tag instanceof NovelAdDownloadAbility) {
                return (NovelAdDownloadAbility) tag;
            }
        }
        return null;
    }

    /**
     * Reads the skin from SkinManager directly. The icon is set only when bound suffix info has a
     * non-empty image, and the foreground only on API 23 and above.
     */
    public void onNightModeChanged() {
        final boolean isNightMode = SkinManager.isNightSkin();

        if (sdvIcon != null && suffixAdInfo != null && !TextUtils.isEmpty(suffixAdInfo.getImage
            ())) {
            sdvIcon.setImage(suffixAdInfo.getImage());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // dim the icon with a translucent foreground at night
                if (isNightMode) {
                    sdvIcon.setForeground(new ColorDrawable(
                        getContext().getColor(R.color.novel_color_66000000)));
                } else {
                    sdvIcon.setForeground(new ColorDrawable(
                        getContext().getColor(android.R.color.transparent)));
                }
            }
        }

        if (tvName != null) {
            // Grey text at night, white by day.
            tvName.setTextColor(isNightMode ? 0xFF999999 : 0xFFFFFFFF);
        }

        if (tvReplay != null) {
            // The background is the same in both modes; only the text colour changes.
            tvReplay.setBackgroundResource(R.drawable
                .novel_bg_shape_color_66000000_corners_2);
            tvReplay.setTextColor(isNightMode ? 0x7FFFFFFF : 0xFFFFFFFF);

        }
        if (tvJump2NextPage != null) {
            tvJump2NextPage.setBackgroundResource(R.drawable
                .novel_bg_shape_color_66000000_corners_2);
            tvJump2NextPage.setTextColor(isNightMode ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
    }

    /**
     * Receives click and binding events from the panel and answers which button set to show.
     */
    public interface Listener {
        void onContainerClick();

        void onJumpToNextPageClick();

        void onIconClick();

        void onNameClick();

        void onReplayClick();

        void onActionBtnClick();

        void onDownloadBtnClick();

        /**
         * Checked only in initLayer and setListener, not when a click happens.
         */
        boolean isLegalAd();

        void onViewDataBound();
    }
}
