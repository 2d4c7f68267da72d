/*
 * A bottom confirm button whose text shows how many items are selected; it is disabled when none
 * are selected. Clicks are passed to the IOnBottomClickListener that was registered. The host
 * calls setBottomBtnText as the selection changes, and onViewCreated sets the starting zero-count
 * text that matches mFromStyle.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

/**
 * 底部按钮，实现按钮点击接口
 */
public class BucketBottomFragment extends BaseFragment implements View.OnClickListener, IBucketBottomFragment {

    private static final String TAG = "BucketBottomFragment";

    private static final String ARG_FROM_STYLE = "from_style";

    private Button mBottomBtn;

    private IOnBottomClickListener mOnBottomClickListener;

    /**
     * The style of this instance, read from the arguments set by newInstance.
     */
    private int mFromStyle;

    @Override
    public void setOnBottomClickListener(IOnBottomClickListener onBottomClickListener) {
        mOnBottomClickListener = onBottomClickListener;
    }

    public static BucketBottomFragment newInstance(int fromStyle) {
        BucketBottomFragment fragment = new BucketBottomFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FROM_STYLE, fromStyle);
        fragment.setArguments(args);
        // The field is set directly here, and the same value is also kept in the arguments so that
        // a recreated fragment can restore it in onViewCreated.
        fragment.mFromStyle = fromStyle;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upload_file_bucket_bottom_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBottomBtn = (Button) view.findViewById(R.id.bottomBtn);
        mBottomBtn.setOnClickListener(this);
        Bundle args = getArguments();
        if (args != null) {
            // The field value is the fallback when the arguments lack the key.
            mFromStyle = args.getInt(ARG_FROM_STYLE, mFromStyle);
        }
        // The voice style gets voice wording; photo and every other style get the album wording.
        if (mFromStyle == ConstantApiFacade.getCommonBackupListActivity2VoiceType()) {
            setBottomBtnText(0, R.string.alread_selected_voice, R.string.please_select_one_voice);
        } else if (mFromStyle == BucketActivity.PHOTO_TYPE) {
            setBottomBtnText(0, R.string.alread_selected_album, R.string.please_select_one_album);
        } else {
            setBottomBtnText(0, R.string.alread_selected_album, R.string.please_select_one_album);
        }

    }

    @Override
    public void setBottomBtnText(int count, int countResId, int noneResId) {
        // A count above zero is formatted into countResId and enables the button; zero or less
        // shows noneResId and disables it. mBottomBtn exists only after onViewCreated, so calls
        // must come after that.
        if (count > 0) {
            String txt = getResources().getString(countResId, count);
            mBottomBtn.setText(txt);
            setBottomBtnEnable(true);
        } else {
            mBottomBtn.setText(noneResId);
            setBottomBtnEnable(false);
        }
    }

    private void setBottomBtnEnable(boolean isEnabled) {
        mBottomBtn.setEnabled(isEnabled);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottomBtn) {
            // Without a registered listener the click is ignored.
            if (null != mOnBottomClickListener) {
                mOnBottomClickListener.onBottomClick();
            }
        }
    }
}
