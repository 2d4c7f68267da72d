/*
 * A bottom bar for the video detail page that inflates its layout into itself, shows a description
 * line and forwards close-button taps to an optional listener. updateBottomView falls back to a
 * string resource when the description is empty. The listener can be set or replaced at any time
 * because the click handler reads it on each tap.
 */
package com.baidu.searchbox.ad.dazzle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.feed.ad.R;

public class AdVideoDetailBottomView extends FrameLayout {

    private TextView mDescText;
    private ImageView mCloseBtn;
    private AdVideoDetailBottomViewListener mBottomViewListener;

    public void setBottomViewListener(AdVideoDetailBottomViewListener bottomViewListener) {
        this.mBottomViewListener = bottomViewListener;
    }

    public AdVideoDetailBottomView(Context context) {
        this(context,null);
    }

    public AdVideoDetailBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdVideoDetailBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views directly to this bar, so the
        // findViewById lookups below must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.ad_video_detail_bottom_view,this);
        mDescText = (TextView) findViewById(R.id.ad_video_detail_bottom_btn_desc);
        mCloseBtn = (ImageView) findViewById(R.id.ad_video_detail_bottom_btn_close);
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if(mBottomViewListener != null){
                    mBottomViewListener.onCloseClicked();
                }
            }
        });
    }

    public void updateBottomView(String descContent){
        if(!TextUtils.isEmpty(descContent)){
            mDescText.setText(descContent);
        }else {
            mDescText.setText(getContext().getResources().getString(R.string.ad_video_detail_bottom_btn_txt));
        }
    }

    public interface AdVideoDetailBottomViewListener{
        void onCloseClicked();
    }
}
