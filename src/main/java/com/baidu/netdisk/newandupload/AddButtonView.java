package com.baidu.netdisk.newandupload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade;

/**
 * The floating "new / upload" button of a file list: a tap opens the home entry screen (create a
 * folder, upload) for the folder shown, as the title bar's upload button does; it hides while the
 * list is scrolled and comes back when the list stops.
 */
public class AddButtonView extends ImageView implements View.OnClickListener {

    private boolean mCanShow = true;
    /** Where the entry screen is opened from: 0 the file list, 2 the safe box. */
    private int mFrom;
    private Activity mActivity;
    private CloudFile mFile;
    private View.OnClickListener mAdditionalClickListener;

    public AddButtonView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public AddButtonView(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void canShow(boolean canShow) {
        mCanShow = canShow;
        setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    public void initFrom(int from, Activity activity) {
        mFrom = from;
        mActivity = activity;
    }

    public void setFile(CloudFile file) {
        mFile = file;
    }

    public void setAdditionalClickListener(View.OnClickListener listener) {
        mAdditionalClickListener = listener;
    }

    /**
     * A folder was entered: new files go there, and the button shows again.
     */
    public void enterDir(CloudFile dir, int position, int top, AbsListView listView) {
        mFile = dir;
        canShow(mCanShow);
    }

    public void addListenerView(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    onScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);
                }
            });
        }
    }

    public void scrollStateChanged(AbsListView view, int scrollState) {
        onScrolling(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    public void scroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void onScrolling(boolean scrolling) {
        if (mCanShow) {
            setVisibility(scrolling ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mAdditionalClickListener != null) {
            mAdditionalClickListener.onClick(v);
        }
        Activity activity = mActivity != null ? mActivity : (getContext() instanceof Activity ? (Activity) getContext() : null);
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ConstantApiFacade.getHomeEntryActivity());
        if (mFile != null && !"/".equals(mFile.getFilePath())) {
            intent.putExtra("create_folder_path", mFile);
        }
        intent.putExtra(ConstantApiFacade.getHomeEntryFragment2SourceFrom(), mFrom);
        activity.startActivityForResult(intent, 11);
    }
}
