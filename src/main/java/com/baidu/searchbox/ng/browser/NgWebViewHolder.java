package com.baidu.searchbox.ng.browser;

/**
 * Marker for the holder of an NgWebView.
 */
public interface NgWebViewHolder {

}
