/*
 * Holds the four child views of one play-list row, looked up once when the row is inflated so that
 * each bind reuses them instead of searching the view tree again.
 */
package com.baidu.netdisk.audio.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.audio.R;
import com.baidu.netdisk.ui.view.widget.UITextView;

public class AudioItemViewHolder extends RecyclerView.ViewHolder {
    ImageView playingIcon;
    TextView sizeText;
    TextView nameText;
    UITextView fromText;

    /**
     * Each cast relies on the row layout declaring that id with a matching view type.
     */
    AudioItemViewHolder(View itemView) {
        super(itemView);
        playingIcon = (ImageView) itemView.findViewById(R.id.audio_playing_flag);
        sizeText = (TextView) itemView.findViewById(R.id.audio_playing_size);
        nameText = (TextView) itemView.findViewById(R.id.audio_playing_name);
        fromText = (UITextView) itemView.findViewById(R.id.audio_playing_from);
    }
}
