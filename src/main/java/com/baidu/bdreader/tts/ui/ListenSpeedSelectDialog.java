package com.baidu.bdreader.tts.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.manager.ICallback;
import com.baidu.bdreader.tts.listenr.OnSelectedListener;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

/**
 * Bottom sheet for choosing the reading speed: one row a gear, the current one highlighted. A pick
 * is stored, handed to the listener, and shown on the menu's speed label once it took effect.
 */
public class ListenSpeedSelectDialog extends VoiceDialog implements View.OnClickListener {

    private final Context mContext;
    private final OnSelectedListener mListener;
    private final TextView mSpeedLabel;

    public ListenSpeedSelectDialog(Context context, int theme, OnSelectedListener listener, TextView speedLabel) {
        super(context, theme);
        mContext = context;
        mListener = listener;
        mSpeedLabel = speedLabel;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.speed_view_id_outside).setOnClickListener(this);
        view.findViewById(R.id.speed_choose_cancel).setOnClickListener(this);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.voice_speed_list);
        ConfigManager.SpeedItem current = ConfigManager.getInstance().getCurrentSpeed();
        for (ConfigManager.SpeedItem item : ConfigManager.getInstance().getSpeedList()) {
            TextView row = new TextView(mContext);
            row.setText(item.getDes());
            row.setTag(item);
            row.setPadding(0, 24, 0, 24);
            row.setTextColor(mContext.getResources().getColor(item == current ? R.color.color_06a7ff : R.color.color_333333));
            row.setOnClickListener(this);
            list.addView(row);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() instanceof ConfigManager.SpeedItem && mListener != null) {
            final ConfigManager.SpeedItem item = (ConfigManager.SpeedItem) view.getTag();
            ConfigManager.getInstance().setCurrentSpeed(item.getValue());
            mListener.onSpeedChange(item.getValue(), new ICallback() {
                @Override
                public void onSuccess(int id, Object msg) {
                    mSpeedLabel.post(new Runnable() {
                        @Override
                        public void run() {
                            mSpeedLabel.setText(item.getDesOther());
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, Object msg) {
                }
            });
        }
        close();
    }
}
