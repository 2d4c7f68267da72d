/*
 * Binds a list of SubtitleInfo entries to numbered rows of a subtitle list view, showing the
 * fragment's current selection and download. On every bind, getView asks the fragment for its
 * selected and downloading positions and reads the list view's choice mode, so changes in those
 * states only appear when rows are rebound, for example after notifyDataSetChanged. The fragment
 * is reached through a weak reference, so the adapter does not keep it from being collected.
 */
package com.baidu.netdisk.video.ui.preview.video;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.preview.video.model.SubtitleInfo;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.ui.widget.RotateImageView;
import com.baidu.netdisk.video.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 字幕下载对话列表的Adapter
 *
 */

public class VideoSubtitleListAdapter extends BaseAdapter {

    private final WeakReference<VideoPlayerPanelFragment> mFragmentReference;
    /**
     * Stored as passed, not copied, so getCount and getItem read the caller's current list.
     */
    private ArrayList<SubtitleInfo> subTitleList;
    private LayoutInflater mInflater;
    private PullWidgetListView mObjectListListView;
    private static final String TAG = "VideoSubtitleListAdapter";

    public VideoSubtitleListAdapter(VideoPlayerPanelFragment fragment, ArrayList<SubtitleInfo> subTitleList, PullWidgetListView mObjectListListView) {
        mFragmentReference = new WeakReference<VideoPlayerPanelFragment>(fragment);
        this.subTitleList = subTitleList;
        mInflater = (LayoutInflater) BaseApplication.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.mObjectListListView = mObjectListListView;
    }

    @Override
    public int getCount() {
        return subTitleList.size();
    }

    @Override
    public Object getItem(int position) {
        return subTitleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        int choiceMode = mObjectListListView.getChoiceMode();
        View resultView = convertView;
        VideoPlayerPanelFragment fragment = mFragmentReference.get();
        // If the fragment has been collected, the row is returned without binding: the recycled
        // view as passed in, or null when none was supplied.
        if (fragment == null) {
            return resultView;
        }
        int selectedPosition = fragment.getSelectedPosition();
        int downloadingPosition = fragment.getDownloadingPosition();
        // ViewHolder pattern: a new row is inflated and its child views cached in a holder stored
        // as the view's tag, so recycled rows skip the findViewById lookups.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            resultView = mInflater.inflate(R.layout.item_video_subtitle_listview, parent, false);
            viewHolder.subtitleName = (TextView) resultView.findViewById(R.id.subtitle_name);
            viewHolder.indexText = (TextView) resultView.findViewById(R.id.index);
            viewHolder.checkMark = (ImageView) resultView.findViewById(R.id.image_check_mark);
            viewHolder.rotateImage = (RotateImageView) resultView.findViewById(R.id.rotate_image_refreshing);
            resultView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) resultView.getTag();
        }
        SubtitleInfo subTitle = subTitleList.get(position);
        // Numbering is 1-based: position 0 shows "1. ".
        viewHolder.indexText.setText((position+1) + ". ");
        viewHolder.subtitleName.setText(subTitle.display_name);
        // Every branch sets both text colours and the spinner state, because a recycled row may
        // still carry the highlight or rotation of the row it showed before.
        if(ListView.CHOICE_MODE_SINGLE == choiceMode) {
            if (position == selectedPosition) {
                viewHolder.subtitleName.setTextColor(Color.parseColor("#409be4"));
                viewHolder.indexText.setTextColor(Color.parseColor("#409be4"));
            } else {
                viewHolder.subtitleName.setTextColor(Color.parseColor("#ffffff"));
                viewHolder.indexText.setTextColor(Color.parseColor("#B5B5B5"));
            }
            // Only the row at the fragment's downloading position shows and spins the rotate
            // image; every other row hides it and stops it.
            if (position == downloadingPosition) {
                viewHolder.rotateImage.setVisibility(View.VISIBLE);
                viewHolder.rotateImage.startRotate();
            } else {
                viewHolder.rotateImage.setVisibility(View.GONE);
                viewHolder.rotateImage.stopRotate();
            }
        } else {
            // Outside single-choice mode no row is highlighted and no spinner is shown.
            viewHolder.subtitleName.setTextColor(Color.parseColor("#ffffff"));
            viewHolder.indexText.setTextColor(Color.parseColor("#B5B5B5"));
            viewHolder.rotateImage.setVisibility(View.GONE);
            viewHolder.rotateImage.stopRotate();
        }

        return resultView;
    }

    /**
     * Caches one row's child views so getView can rebind without searching the view hierarchy.
     */
    class ViewHolder {
        TextView subtitleName;
        TextView indexText;
        ImageView checkMark;
        RotateImageView rotateImage;
    }

}
