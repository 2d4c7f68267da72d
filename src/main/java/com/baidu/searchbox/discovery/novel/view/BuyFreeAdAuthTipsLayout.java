/*
 * Shows one tip image and an optional close button, and reports a tap on either one to a listener.
 * The constructor stores its arguments and then inflates the layout. Next it sets the close
 * button's visibility, loads the image and attaches both click handlers, in that order.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;

public class BuyFreeAdAuthTipsLayout extends RelativeLayout {

    private BaseNovelImageView sdvImageView;
    private ImageView ivClose;

    private String imageUrl;
    private boolean isShowClose;

    private Listener listener;

    public BuyFreeAdAuthTipsLayout(Context context, String imageUrl, boolean isShowClose,
                                   Listener listener) {
        super(context);
        this.imageUrl = imageUrl;
        this.isShowClose = isShowClose;
        this.listener = listener;
        init(context);
    }

    private void init(Context context) {
        if (loadViewLayout() != 0) {
            LayoutInflater.from(context).inflate(loadViewLayout(), this, true);
            initView();
            initListener();
        }
    }

    private int loadViewLayout() {
        return R.layout.novel_layout_buy_free_ad_auth_tips;
    }

    private void initView() {
        sdvImageView = (BaseNovelImageView) findViewById(R.id.sdv_image_view);
        ivClose = (ImageView) findViewById(R.id.iv_close);
        // The close button's visibility is fixed here from the constructor flag, and nothing in
        // this class changes it later.
        ivClose.setVisibility(isShowClose ? VISIBLE : GONE);

        // 设置封面图
        if (!TextUtils.isEmpty(imageUrl)) {
            sdvImageView.setImage(imageUrl);
        }
    }

    private void initListener() {
        sdvImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, taps on the image and the close button are ignored.
                if (listener != null) {
                    listener.onImageClick();
                }
            }
        });

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
    }

    public interface Listener {

        void onImageClick();

        void onCloseClick();
    }

}
