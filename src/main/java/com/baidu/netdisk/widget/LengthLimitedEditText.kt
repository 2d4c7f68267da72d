package com.baidu.netdisk.widget

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

/**
 * An input field that takes at most a given number of characters, or of bytes (UTF-8): an
 * EditTextWatcher hears each change with the text's byte length, and hears when the text passes
 * the byte limit.
 */
open class LengthLimitedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    /** Hears the text's byte length after each change, and a text longer than the limit. */
    interface EditTextWatcher {
        fun afterTextChanged(length: Int)

        fun onTextOverLength()
    }

    private var maxByteLength = 0

    private var editTextWatcher: EditTextWatcher? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val watcher = editTextWatcher ?: return
                val length = s.toString().toByteArray(Charsets.UTF_8).size
                watcher.afterTextChanged(length)
                if (maxByteLength in 1 until length) {
                    watcher.onTextOverLength()
                }
            }
        })
    }

    fun setMaxCharacterLength(length: Int) {
        filters = arrayOf(InputFilter.LengthFilter(length))
    }

    /** The byte length past which the watcher hears onTextOverLength (0: no limit). */
    fun setMaxByteLength(length: Int) {
        maxByteLength = length
    }

    fun setEditTextWatcher(watcher: EditTextWatcher?) {
        editTextWatcher = watcher
    }
}
