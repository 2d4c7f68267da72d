package com.baidu.netdisk.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.EditText

/**
 * An input field that takes at most a given number of characters.
 */
open class LengthLimitedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    fun setMaxCharacterLength(length: Int) {
        filters = arrayOf(InputFilter.LengthFilter(length))
    }
}
