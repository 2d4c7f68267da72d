/*
 * CursorAdapter for audio-folder rows that also keeps the user's selection, as a SparseArray from
 * cursor position to a folder item built from the row's local_audio_dir. newView builds a row and
 * caches its views in a holder. bindView fills in the name and count and marks the selection icon
 * from that array, tagging the icon with its position so the owner's click listener can find the
 * row. The owning fragment makes all selection calls, and adding a selection moves the adapter's
 * cursor.
 */
package com.baidu.netdisk.backup.album.ui;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.localfile.model.LocalAudioDirItem;

public class LocalPathListAdapter extends CursorAdapter {
    private static final String TAG = "LocalPathListAdapter";

    public static final int CHOICE_MODE_NONE = 0;

    public static final int CHOICE_MODE_SELECT = 1;

    /**
     * Keyed by cursor position, not by folder path, so an entry refers to whichever row currently
     * sits at that position.
     */
    private SparseArray<LocalAudioDirItem> mSelectedItems = new SparseArray<LocalAudioDirItem>();

    private int mChoiceMode;

    private View.OnClickListener mClicklistener;

    public LocalPathListAdapter(Context context, int choiceMode) {
        // Starts with no cursor and no automatic requery; rows arrive later through swapCursor.
        super(context, null, false);
        mChoiceMode = choiceMode;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int position = cursor.getPosition();
        LocalPathAudioViewHolder vh = (LocalPathAudioViewHolder) view.getTag();
        vh.selectionView.setVisibility(View.VISIBLE);
        vh.selectionView.setSelected(isSelected(position));
        vh.selectionView.setOnClickListener(mClicklistener);
        // Row views are recycled, so the tag, click listener and selected state are reset on every
        // bind to match the row now shown.
        vh.selectionView.setTag(position);
        String musicDir = cursor.getString(cursor.getColumnIndex("local_audio_dir_name"));
        vh.nameText.setText(musicDir);
        int count = cursor.getInt(cursor.getColumnIndex("audio_count"));
        // Formats the track count into a string resource that takes one integer argument.
        String countText = vh.countText.getContext().getString(R.string.local_dir_audio_count, count);
        vh.countText.setText(countText);
    }

    private static class LocalPathAudioViewHolder {
        TextView nameText;
        TextView countText;
        ImageView selectionView;
    }

    @Override
    public View newView(Context context, Cursor cursory, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.local_path_audio_item, null);
        LocalPathAudioViewHolder vh = new LocalPathAudioViewHolder();
        vh.nameText = (TextView) view.findViewById(R.id.file_name_text);
        vh.countText = (TextView) view.findViewById(R.id.audio_file_count);
        vh.selectionView = (ImageView) view.findViewById(R.id.selection_frag_view);
        view.setTag(vh);
        return view;
    }

    public void addSelectedPosition(int position) {
        // getItem moves the shared cursor to this position. The path is copied when the item is
        // selected, and adding a position that is already present replaces its item.
        Cursor cursor = (Cursor) getItem(position);
        String audioPath = cursor.getString(cursor.getColumnIndex("local_audio_dir"));
        LocalAudioDirItem item = new LocalAudioDirItem(audioPath, 0);
        mSelectedItems.append(position, item);
    }

    public void removeSelectedPosition(int position) {
        mSelectedItems.remove(position);
    }

    /**
     * A position counts as selected whenever it is a key in the array, whatever item it holds.
     */
    public boolean isSelected(int position) {
        return (mSelectedItems.indexOfKey(position) >= 0);
    }

    public int getChoiceMode() {
        return mChoiceMode;
    }

    public SparseArray<LocalAudioDirItem> getSelectedItems() {
        return mSelectedItems;
    }

    public int getSelectedCount() {
        return mSelectedItems.size();
    }

    public void removeAllSelectItem() {
        mSelectedItems.clear();
    }

    public void setOnClickListener(View.OnClickListener clicklistener) {
        mClicklistener = clicklistener;
    }
}
