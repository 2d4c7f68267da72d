/*
 * Bottom bar for the image preview screen, showing how many images are picked against the limit
 * and offering a done button. newInstance packs the current count and limit into the arguments.
 * onViewCreated finds the views, hides the bar and fills in the counts. The host can then show or
 * hide the bar and push new counts through the interface methods. Pressing done hands the finish
 * step to CommonApiCaller with the host activity.
 */
package com.baidu.netdisk.ui.localfile.aiapps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.ISwanPickLocalImageOPFragment;

/**
 * Aiapps专用图片操作
 */
public class SwanPickLocalImageOPFragment extends BaseFragment implements ISwanPickLocalImageOPFragment{
    private static final String TAG = "SwanImageOPFragment";
    private static final String EXTRA_SIZE = "extra_size";
    private Button mDoneButton;
    private TextView mDesTextView;

    /**
     * The limit key comes from ImageApiCaller. onViewCreated reads it back under that same
     * key.
     */
    public static SwanPickLocalImageOPFragment newInstance(int size, int limitCount) {
        Bundle args = new Bundle();
        // The count is stored under EXTRA_SIZE and read back in onViewCreated.
        args.putInt(EXTRA_SIZE, size);
        args.putInt(ImageApiCaller.getSwanPickLocalImagePagerActivity2LimitCount(), limitCount);
        SwanPickLocalImageOPFragment fragment = new SwanPickLocalImageOPFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aiapp_image_operate, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDoneButton = (Button) view.findViewById(R.id.button_done);
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneButtonClick();
            }
        });

        mDesTextView = (TextView) view.findViewById(R.id.tv_select_des);
        // The bar starts hidden; the host must call setBottomBarVisible(true) to show it.
        setBottomBarVisible(false);
        mDoneButton.setTextColor(getResources().getColorStateList(R.color.swan_choose_image_done_preview));
        mDoneButton.setBackgroundResource(R.drawable.swan_choose_image_done_preview_bg);

        // Without arguments, the texts keep their layout defaults.
        Bundle args = getArguments();
        if (args != null) {
            updateSelectSize(args.getInt(EXTRA_SIZE), args.getInt(ImageApiCaller.getSwanPickLocalImagePagerActivity2LimitCount()));
        }
    }

    /**
     * 设置底部可见性
     */
    @Override
    public void setBottomBarVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when it
        // toggles. This method must not be called before onViewCreated has found the views.
        if (visible) {
            mDoneButton.setVisibility(View.VISIBLE);
            mDesTextView.setVisibility(View.VISIBLE);
        } else {
            mDoneButton.setVisibility(View.INVISIBLE);
            mDesTextView.setVisibility(View.INVISIBLE);
        }
    }

    private void onDoneButtonClick() {
        // The finish step is delegated with the host activity as its only input.
        CommonApiCaller.finishSwanPickLocalImagePagerActivityForResult(getActivity());
    }

    @Override
    public void updateSelectSize(int size, int limitCount) {
        // Same format as the grid's bar: 2 picks with a limit of 9 enables done and formats both
        // texts with 2 and 9, while 0 picks disables done.
        mDoneButton.setEnabled(size > 0);
        mDesTextView.setText(getString(R.string.aiapps_select_image, size));
        mDoneButton.setText(getString(R.string.aiapps_select_image_done, size, limitCount));
    }
}
