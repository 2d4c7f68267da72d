/*
 * Wraps a BaseCard as a RecyclerView view holder. The constructor builds the card's view and hands
 * it to super, and bind, onAttach and onDetach forward to the card.
 */
package com.baidu.netdisk.uiframe.card;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.uiframe.container.Containerable;

/**
 * 卡片容器的ViewHolder
 */
public class CardViewHolder extends RecyclerView.ViewHolder {
    private BaseCard card;

    public CardViewHolder(Context context, BaseCard card, ViewGroup parent, Containerable containerable) {
        // createView runs inside the super call, so the card's context and container are set
        // before this holder exists.
        super(card.createView(context, parent, containerable));
        this.card = card;
    }

    public void bind(Object data, int position) {
        card.bindData(data, position);
    }

    public void onAttach() {
        card.onAttach();
    }

    public void onDetach() {
        card.onDetach();
    }
}
