/*
 * Row kind tags, set by each ViewItem subclass through its constructor.
 */
package com.baidu.searchbox.debug.data

enum class ViewType {
    CHECKBOX_VIEW, DOUBLE_TEXT_VIEW, NORMAL_VIEW, CUSTOMIZE_VIEW
}
