package com.baidu.netdisk.document.ui.view.adapter;

/**
 * Receives thumbnail taps; the position is the zero-based adapter position, not the printed page
 * number.
 */
public interface IRecyViewThumbListener {
    /**
     * thumb click callback
     * @param position clicked page position
     */
    void onThumbClick(int position);
}
