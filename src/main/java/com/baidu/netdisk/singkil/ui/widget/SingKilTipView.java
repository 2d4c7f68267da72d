/*
 * A tip bubble that shows a reading guide, a bind prompt or a buy prompt, or hides itself. The XML
 * constructor inflates the bubble layout into this RelativeLayout and registers the view as click
 * listener for both the action button and the close button. setViewStyle sets the text, button
 * label and visibility, and remembers the style. onClick then hands that remembered style to the
 * listener, so callers learn which bubble was acted on.
 */
package com.baidu.netdisk.singkil.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * SingKilTipView 主要用于实现新手引导气泡、绑定气泡、购买气泡。
 * 可根据接口根据已绑定、未绑定、开启新手引导三种情况显示不同的气泡。
 */
public class SingKilTipView extends RelativeLayout implements View.OnClickListener {
    public static final int STYLE_EMPTY = 0;
    public static final int STYLE_TO_READ = 1;
    public static final int STYLE_TO_BIND = 2;
    public static final int STYLE_TO_BUY = 3;

    private TextView tipText;
    private Button btn;
    private View closeBtn;
    private LayoutInflater mInflater;

    /**
     * Optional; while it is null, clicks on either button are ignored.
     */
    private SingKilTipView.OnSingKilTipListener listener;

    /**
     * Last value passed to setViewStyle. It starts at 0, the same value as STYLE_EMPTY, and is
     * passed back with each click callback.
     */
    private int viewStyle;

    public SingKilTipView(Context context) {
        super(context);
    }

    public SingKilTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly, which lets the
        // findViewById calls below find them.
        mInflater.inflate(R.layout.singkil_tip_layout, this);
        tipText = (TextView)findViewById(R.id.singkil_tip_title);
        btn = (Button) findViewById(R.id.btn_bind_or_buy);
        btn.setOnClickListener(this);
        closeBtn = findViewById(R.id.close_singkil_tip_layout);
        closeBtn.setOnClickListener(this);
    }

    public void setListener(OnSingKilTipListener listener) {
        this.listener = listener;
    }



    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the clicked view's id decides which callback fires.
        int id = v.getId();
        if (id == R.id.btn_bind_or_buy) {
            onConfirmBtnClicl();

        } else if (id == R.id.close_singkil_tip_layout) {
            onCloseBtnClick();

        }
    }


    private void onCloseBtnClick() {
        if (listener != null) {
            listener.onSingKilTipCloseClick(viewStyle);
        }
    }

    private void onConfirmBtnClicl() {
        if (listener != null) {
            listener.onSingKilTipBtnClick(viewStyle);
        }
    }

    /**
     * 设置绑定提示view的展现形态，目前有未绑定、已绑定、新手引导，默认隐藏
     *
     * @param type 展现形态
     */
    public void setViewStyle(int type) {
        // Stored before the switch, so an unknown type is still reported to the listener even
        // though it leaves the view unchanged.
        viewStyle = type;
        switch (type) {
            // The reading guide hides the action button, which leaves only close to click.
            case STYLE_TO_READ: {
                tipText.setText(R.string.singkil_tip_text);
                btn.setVisibility(GONE);
                setVisibility(VISIBLE);
            }
            break;
            case STYLE_TO_BIND: {
                tipText.setText(R.string.singkil_to_bind_tip_text);
                btn.setVisibility(VISIBLE);
                btn.setText(R.string.bind_singkil_btn_text);
                setVisibility(VISIBLE);
            }
            break;
            case STYLE_TO_BUY: {
                tipText.setText(R.string.singkil_to_buy_tip_text);
                btn.setVisibility(VISIBLE);
                btn.setText(R.string.buy_singkil_btn_text);
                setVisibility(VISIBLE);
            }
            break;
            // Hides the whole bubble; the text and button keep their previous state until another
            // visible style is set.
            case STYLE_EMPTY: {
                this.setVisibility(GONE);
            }
            break;
        }
    }

    public interface OnSingKilTipListener {

        void onSingKilTipBtnClick(int style);

        void onSingKilTipCloseClick(int style);
    }

}
