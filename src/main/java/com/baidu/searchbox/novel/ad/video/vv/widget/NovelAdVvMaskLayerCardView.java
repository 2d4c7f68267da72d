/*
 * A card laid over an ad video that shows an icon, a name, a title, an action button and a close
 * icon. setData fills the views, stores the Listener and makes the card visible. onClick then
 * sends each child click to the matching Listener callback. The action button runs in download
 * mode when a NovelAdDownloadAbility is supplied, and in plain click mode otherwise.
 * onNightModeChanged restyles the background, text colors, close icon and icon overlay from
 * SkinManager's night-skin state.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.novel.common.download.NovelAdDownloadAbility;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.skin.SkinManager;

public class NovelAdVvMaskLayerCardView extends BaseNovelCustomView {

    private RelativeLayout rootLayout;
    private BaseNovelImageView sdvIcon;
    private TextView tvName;
    private TextView tvTitle;
    private NovelDownloadBtnDefaultView cardBtn;
    private ImageView ivClose;

    /**
     * Kept so onNightModeChanged can set the icon image again after a theme switch.
     */
    private String iconUrl;
    /**
     * Set only by setData; until then every click in onClick is ignored.
     */
    private Listener listener;

    public NovelAdVvMaskLayerCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_vv_mask_layer_card;
    }

    @Override
    protected void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        sdvIcon = (BaseNovelImageView) findViewById(R.id.sdv_icon);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        cardBtn = (NovelDownloadBtnDefaultView) findViewById(R.id.card_btn);
        ivClose = (ImageView) findViewById(R.id.iv_close);
    }

    @Override
    protected void initListener() {
        // The five views send their clicks to onClick here; cardBtn is left out because setData
        // gives it its own listener.
        rootLayout.setOnClickListener(this);
        sdvIcon.setOnClickListener(this);
        tvName.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNightModeChanged() {
        boolean isNightSkin = SkinManager.isNightSkin();
        if (rootLayout != null) {
            rootLayout.setBackgroundResource(isNightSkin ? R.drawable.novel_bg_shape_color_ff222222_corners_8_5 : R.drawable.novel_bg_shape_color_f2ffffff_corners_8_5);
        }
        // The icon is only touched when a URL is known. The overlay uses View.setForeground and
        // Context.getColor, which both require API 23 (M), so older devices get the image without
        // any overlay.
        if (sdvIcon != null && !TextUtils.isEmpty(iconUrl)) {
            sdvIcon.setImage(iconUrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isNightSkin) {
                    sdvIcon.setForeground(new ColorDrawable(getContext().getColor(R.color.novel_color_66000000)));
                } else {
                    // The day skin sets a transparent foreground, which clears an overlay left
                    // from the night skin.
                    sdvIcon.setForeground(new ColorDrawable(getContext().getColor(android.R.color.transparent)));
                }
            }
        }
        if (tvName != null) {
            tvName.setTextColor(isNightSkin ? 0xff666666 : 0xff000000);
        }
        if (tvTitle != null) {
            tvTitle.setTextColor(isNightSkin ? 0xff444444 : 0xff333333);
        }
        if (ivClose != null) {
            ivClose.setImageResource(isNightSkin ? R.drawable.novel_ic_video_card_close_icon_night : R.drawable.novel_ic_video_card_close_icon_day);
        }
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, and clicks on cardBtn never reach this method.
        if (view == rootLayout) {
            if (listener != null) {
                listener.onRootClick();
            }
        } else if (view == sdvIcon) {
            if (listener != null) {
                listener.onIconClick();
            }
        } else if (view == tvName) {
            if (listener != null) {
                listener.onNameClick();
            }
        } else if (view == tvTitle) {
            if (listener != null) {
                listener.onTitleClick();
            }
        } else if (view == ivClose) {
            // The card hides itself before the callback, so it closes even when no listener is
            // set.
            setVisibility(GONE);
            if (listener != null) {
                listener.onCloseClick();
            }
        }
    }

    /**
     * Fills the card and wires the action button; calling it again replaces the data, the button
     * mode and the listener, and shows the card again.
     */
    public void setData(String iconUrl, String name, String title, final NovelAdDownloadAbility ability, final Listener clickListener) {
        this.iconUrl = iconUrl;
        if (sdvIcon != null && !TextUtils.isEmpty(iconUrl)) {
            sdvIcon.setImage(iconUrl);
            // Here the dark overlay is only added in the night skin and only on API 23 or higher.
            if (SkinManager.isNightSkin()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    sdvIcon.setForeground(new ColorDrawable(getContext().getColor(R.color.novel_color_66000000)));
                }
            }
        }
        if (tvName != null) {
            tvName.setText(name);
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (cardBtn != null) {
            if (ability != null) {
                // Download mode: the ability's state is checked right away, and button taps go to
                // onDownloadBtnClick.
                cardBtn.setDownloadMode(true, true, ability);
                ability.preCheckDownloadState();
                cardBtn.setListener(new NovelDownloadBtnDefaultView.Listener() {
                    @Override
                    public void onDownloadBtnClick() {
                        if (clickListener != null) {
                            clickListener.onDownloadBtnClick();
                        }
                    }
                });
            } else {
                // Plain mode with no ability: taps go through a normal click listener to
                // onCardBtnClick.
                cardBtn.setDownloadMode(false, true, null);
                cardBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onCardBtnClick();
                        }
                    }
                });
            }
        }
        // The button callbacks above capture clickListener directly, so they do not depend on this
        // field being set.
        listener = clickListener;
        // Makes the card visible again even if it was closed earlier.
        setVisibility(VISIBLE);
    }

    /**
     * Receives the card's clicks: two callbacks for the action button depending on its mode, and
     * one each for the root, the icon, the name, the title and the close icon.
     */
    public interface Listener {

        void onDownloadBtnClick();

        void onCardBtnClick();

        void onRootClick();

        void onIconClick();

        void onNameClick();

        void onTitleClick();

        void onCloseClick();

    }
}
