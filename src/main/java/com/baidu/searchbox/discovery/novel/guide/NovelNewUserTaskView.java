/*
 * Popup view shown when a new-user task completes, inflated from its own layout with a title,
 * bonus text and image, next-task text and two buttons. setData fills the texts, reports a show
 * stat for read or tts tasks and then applies the reader's day or night theme. The left button
 * runs the command carried in the data, the right button just closes, and both report a click stat
 * and finish the hosting Activity.
 */
package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelStatHelper;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.reader.ReaderManager;

import org.json.JSONObject;

public class NovelNewUserTaskView extends FrameLayout implements  View.OnClickListener {
    private static final String TAG = "NovelNewUserTaskView";
    /**
     * Reader theme name that switches this view to night styling; compared ignoring case.
     */
    public static final String READER_THEME_NIGHT = "defaultDark";
    private static final int THEME_DAY = 0;
    private static final int THEME_NIGHT = 1;
    private View mContainer;
    private ImageView mLogo;
    private TextView mTitleTv;
    private TextView mBonusTv;
    private BaseNovelImageView mBonusImageView;
    private TextView mNextTv;
    private TextView mLeftBtn;
    private TextView mRightBtn;
    private View mDividerHor;
    private View mDividerVer;
    private NovelNewUserTaskData mData;

    public NovelNewUserTaskView(Context context) {
        super(context);
        // Inflated with attach set to true, so inflate returns this view itself, which is why the
        // FrameLayout cast holds.
        FrameLayout layout = (FrameLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.novel_new_user_task_complete, this, true);
        mContainer = layout.findViewById(R.id.container);
        mLogo = layout.findViewById(R.id.novel_new_user_logo);
        mTitleTv = layout.findViewById(R.id.new_user_task_title);
        mBonusTv = layout.findViewById(R.id.new_user_task_bonus);
        mBonusImageView = layout.findViewById(R.id.new_user_task_image);
        mNextTv = layout.findViewById(R.id.new_user_task_next);
        mLeftBtn = layout.findViewById(R.id.left_btn);
        mRightBtn = layout.findViewById(R.id.right_btn);
        mDividerHor = layout.findViewById(R.id.divider_horizontal);
        mDividerVer = layout.findViewById(R.id.divider_vertical);
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The left button does nothing until data has been set; the getContext cast requires the
        // view to be created with an Activity context.
        if (v == mLeftBtn) {
            if (mData != null) {
                try {
                    // The command string is parsed as JSON and dispatched; a parse or dispatch
                    // failure is only logged, and the stat and finish still follow.
                    NovelAppContext.getInstance().handleCommand(getContext(), new JSONObject(mData.getCommand()));
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
                if (TextUtils.equals(mData.getTaskType(), "read")) {
                    NovelStatHelper.reportNewUserTask("click","read_task","check_task_list");
                } else if (TextUtils.equals(mData.getTaskType(), "tts")) {
                    NovelStatHelper.reportNewUserTask("click","tts_task","check_task_list");
                }
                ((Activity)getContext()).finish();
            }
        } else if (v == mRightBtn) {
            // Unlike the left button, closing works without data; no stat is sent then, since a
            // null task type matches neither case.
            String taskType = mData != null ? mData.getTaskType() : null;
            if (TextUtils.equals(taskType, "read")) {
                NovelStatHelper.reportNewUserTask("click","read_task","close");
            } else if (TextUtils.equals(taskType, "tts")) {
                NovelStatHelper.reportNewUserTask("click","tts_task","close");
            }
            ((Activity)getContext()).finish();
        }
    }

    /**
     * Expects non-null data, since its getters are called directly. The day image set here is
     * replaced by handleTheme with the image for the active theme.
     */
    public void setData(NovelNewUserTaskData data) {
        mData = data;
        mTitleTv.setText(data.getTitle());
        mBonusTv.setText(data.getBonusStr());
        mBonusImageView.setImage(data.getBonusImgUrlDay());
        mNextTv.setText(data.getNextTaskStr());
        mLeftBtn.setText(data.getLeftBtnStr());
        mRightBtn.setText(data.getRightBtnStr());

        // Task types other than read and tts show normally but send no show stat.
        if (TextUtils.equals(mData.getTaskType(), "read")) {
            NovelStatHelper.reportNewUserTask("show","read_task","");
        } else if (TextUtils.equals(mData.getTaskType(), "tts")) {
            NovelStatHelper.reportNewUserTask("show","tts_task","");
        }

        handleTheme(data);
    }

    /**
     * Asks the reader for its theme through a reflective invoke call; any failure is printed and
     * leaves the layout's own colors and the day image in place.
     */
    private void handleTheme(NovelNewUserTaskData data) {
        try {
            String theme = (String) ReaderManager.getInstance(getContext()).invoke("getReaderTheme");
            if (theme != null && theme.equalsIgnoreCase(READER_THEME_NIGHT)) {
                setDayOrNight(THEME_NIGHT);
                mBonusImageView.setImage(data.getBonusImgUrlNight());
            } else {
                setDayOrNight(THEME_DAY);
                mBonusImageView.setImage(data.getBonusImgUrlDay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies logo, text colors, divider colors and background for one theme; a value other than
     * THEME_DAY or THEME_NIGHT changes nothing.
     */
    private void setDayOrNight(int day_night) {
        switch (day_night) {
            case THEME_DAY:
                mLogo.setImageDrawable(getResources().getDrawable(R.drawable.novel_new_user));
                mTitleTv.setTextColor(getResources().getColor(R.color.novel_color_000000));
                mBonusTv.setTextColor(getResources().getColor(R.color.novel_color_ee6420));
                mNextTv.setTextColor(getResources().getColor(R.color.novel_color_999999));
                mLeftBtn.setTextColor(getResources().getColor(R.color.novel_color_000000));
                mRightBtn.setTextColor(getResources().getColor(R.color.novel_color_000000));
                mDividerHor.setBackgroundColor(getResources().getColor(R.color.novel_color_e0e0e0));
                mDividerVer.setBackgroundColor(getResources().getColor(R.color.novel_color_e0e0e0));
                mContainer.setBackground(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg));
                break;
            case THEME_NIGHT:
                mLogo.setImageDrawable(getResources().getDrawable(R.drawable.novel_new_user_night));
                mTitleTv.setTextColor(getResources().getColor(R.color.novel_color_666666));
                mBonusTv.setTextColor(getResources().getColor(R.color.novel_color_ad5023));
                mNextTv.setTextColor(getResources().getColor(R.color.novel_color_4d4d4d));
                mLeftBtn.setTextColor(getResources().getColor(R.color.novel_color_666666));
                mRightBtn.setTextColor(getResources().getColor(R.color.novel_color_666666));
                mDividerHor.setBackgroundColor(getResources().getColor(R.color.novel_color_303030));
                mDividerVer.setBackgroundColor(getResources().getColor(R.color.novel_color_303030));
                mContainer.setBackground(getResources().getDrawable(R.drawable.novel_shelf_position_guide_bg_night));
                break;
        }
    }
}
