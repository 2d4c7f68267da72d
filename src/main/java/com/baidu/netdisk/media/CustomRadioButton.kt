/*
 * Extends the AppCompat radio button with one constructor for inflation from layout attributes,
 * leaving toggling to the superclass.
 */
package com.baidu.netdisk.media

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

class CustomRadioButton : AppCompatRadioButton {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun toggle() {
        super.toggle()
    }
}
