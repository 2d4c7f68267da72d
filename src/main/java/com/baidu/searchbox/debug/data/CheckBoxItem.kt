/*
 * Checkbox row model holding text, a change listener and the initial checked state, with no
 * prebuilt view.
 */
package com.baidu.searchbox.debug.data

import android.widget.CompoundButton

class CheckBoxItem(
        var content: String?,
        var checkedChangeListener: CompoundButton.OnCheckedChangeListener?,
        val isChecked: Boolean?
): ViewItem(null, ViewType.CHECKBOX_VIEW)
