/*
 * Shows a sleep-timer picker for text-to-speech playback and applies the chosen
 * ConfigManager.TimerItem. initView receives the inflated layout and wires every option, the outer
 * view and the cancel text to the single onClick handler. It then highlights the button that
 * matches ConfigManager's current timer. onClick maps each button id to a TimerItem and passes it
 * to changeTime, which notifies OnSelectedListener, then OnTimerTextViewListener, recolors the
 * buttons and closes the dialog. The only record of which option is highlighted is the button text
 * colors, which setTextViewColor keeps consistent.
 */
package com.baidu.bdreader.tts.ui;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.tts.listenr.OnSelectedListener;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

public class ListenTimeSelectDialog extends VoiceDialog implements View.OnClickListener {
    private static final String TAG = "NetdiskNovel/ListenTimeSelectDialog";
    private Context mContext;
    /**
     * Receives the chosen timer; when null, changeTime skips both callbacks and the recolor and
     * only closes the dialog.
     */
    private OnSelectedListener mListener;
    private View mTimeTopView;
    private RadioButton mTimeClose, mTimeFifteen, mTimeThirty, mTimeOneHour, mTimeNinty, mTimeChapter;
    private TextView mTimeCancel;
    /**
     * Optional second callback, reached only when mListener is also set.
     */
    private OnTimerTextViewListener onTimerTextViewListener;

    public ListenTimeSelectDialog(Context context, int theme, OnSelectedListener listener, OnTimerTextViewListener listener1) {
        super(context, theme);
        this.mContext = context;
        this.mListener = listener;
        this.onTimerTextViewListener = listener1;
    }

    @Override
    protected void initView(View view) {
        // Outer container view; clicking it closes the dialog, just like the cancel text.
        mTimeTopView = view.findViewById(R.id.time_view_id_outside);

        mTimeClose = (RadioButton) view.findViewById(R.id.voice_close_time_now_id);
        mTimeFifteen = (RadioButton) view.findViewById(R.id.voice_close_time_fifteen_id);
        mTimeThirty = (RadioButton) view.findViewById(R.id.voice_close_time_thirty_id);
        mTimeOneHour = (RadioButton) view.findViewById(R.id.voice_close_time_one_hour_id);
        mTimeNinty = (RadioButton) view.findViewById(R.id.voice_close_time_ninety_id);
        mTimeChapter = (RadioButton) view.findViewById(R.id.voice_close_time_after_charpter_id);
        mTimeCancel = (TextView) view.findViewById(R.id.time_choose_cancel);
        mTimeTopView.setOnClickListener(this);
        mTimeClose.setOnClickListener(this);
        mTimeFifteen.setOnClickListener(this);
        mTimeThirty.setOnClickListener(this);
        mTimeOneHour.setOnClickListener(this);
        mTimeNinty.setOnClickListener(this);
        mTimeChapter.setOnClickListener(this);
        mTimeCancel.setOnClickListener(this);

        //设置当前所选定时字体颜色
        if(ConfigManager.getInstance().getCurrentTimer() == ConfigManager.TimerItem.SECOND_GEAR){
            setTextViewColor(mTimeFifteen);
        }else if(ConfigManager.getInstance().getCurrentTimer() == ConfigManager.TimerItem.THIRD_GEAR){
            setTextViewColor(mTimeThirty);
        }else if(ConfigManager.getInstance().getCurrentTimer() == ConfigManager.TimerItem.FOURTH_GEAR){
            setTextViewColor(mTimeOneHour);
        }else if(ConfigManager.getInstance().getCurrentTimer() == ConfigManager.TimerItem.FIFTH_GEAR){
            setTextViewColor(mTimeNinty);
        }else{
            setTextViewColor(null);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.time_view_id_outside) {
            close();
        } else if (view.getId() == R.id.voice_close_time_now_id) {
            // Only the close-now button sends event 25. It is sent before changeTime, so the
            // reported value is the timer that was active before this click. The static listener
            // may be unset, hence the null check.
            if(NetDiskEvent.ibdReaderEventListener != null){
                NetDiskEvent.ibdReaderEventListener.bdreaderEvent(NetDiskEvent.createEventJSON(
                        25, ConfigManager.getInstance().getCurrentTimer().getValue()));
            }
            changeTime(ConfigManager.TimerItem.FIRST_GEAR, (TextView) view);
        } else if (view.getId() == R.id.voice_close_time_fifteen_id) {
            changeTime(ConfigManager.TimerItem.SECOND_GEAR, (TextView) view);
        } else if (view.getId() == R.id.voice_close_time_thirty_id) {
            changeTime(ConfigManager.TimerItem.THIRD_GEAR, (TextView) view);
        } else if (view.getId() == R.id.voice_close_time_one_hour_id) {
            changeTime(ConfigManager.TimerItem.FOURTH_GEAR, (TextView) view);
        } else if (view.getId() == R.id.voice_close_time_ninety_id) {
            changeTime(ConfigManager.TimerItem.FIFTH_GEAR, (TextView) view);
        } else if (view.getId() == R.id.voice_close_time_after_charpter_id) {
            changeTime(ConfigManager.TimerItem.SIXTH_GEAR, (TextView) view);
        } else if (view.getId() == R.id.time_choose_cancel) {
            close();
        }
    }

    /**
     * The order is the selection listener, then the text-view callback, then the recolor. close()
     * runs in every case, so a click always dismisses the dialog.
     */
    private void changeTime(ConfigManager.TimerItem sleepTime, TextView view) {
        if (mListener != null) {
            mListener.onSleepChange(sleepTime);

            if(onTimerTextViewListener != null) {
                onTimerTextViewListener.setTimerTextView(sleepTime);
            }
            setTextViewColor(view);
        }
        close();
    }

    /**
     * Applies the highlight color to view if it is non-null, then resets each of the four timed
     * buttons that is not view to the normal color. For example, passing mTimeThirty highlights it
     * and resets the fifteen, one-hour and ninety buttons. Only those four buttons are ever reset,
     * so the close-now and after-chapter buttons keep whatever color they were given.
     */
    private void setTextViewColor(TextView view){
        if(view != null){
            view.setTextColor(mContext.getResources().getColor(R.color.color_06a7ff));
        }
        // This is a reference comparison, so the button just highlighted is skipped and keeps its
        // highlight.
        if(view != mTimeFifteen){
            mTimeFifteen.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        if(view != mTimeThirty){
            mTimeThirty.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        if(view != mTimeOneHour){
            mTimeOneHour.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        if(view != mTimeNinty){
            mTimeNinty.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
    }
}
