/*
 * A card that inflates its guide layout into itself and offers setters for title, description,
 * button text and a rounded icon, plus click callbacks. The shorter constructors chain to the
 * three-argument one, which does the inflation. Each setter looks up its child by id on every
 * call, so they work only after construction has inflated the layout. Title and description accept
 * plain or spanned text.
 */
package com.baidu.netdisk.cloudimage.ui.timeline

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.RoundedCorners
import com.baidu.netdisk.modules.R
import com.baidu.netdisk.ui.view.widget.UISVGView

class YiKeCanCloseGuideView : CardView {

    constructor(context: Context) : this(context, null)

    /**
     * -1 is passed on as defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // attachToRoot true makes the inflated views children of this card.
        LayoutInflater.from(context).inflate(R.layout.view_guide_yike, this, true)
    }

    /**
     * Only the close icon gets this listener; the card's own click is set separately.
     */
    fun closeAction(action: () -> Unit) =
        findViewById<UISVGView>(R.id.iv_yike_close).setOnClickListener { action() }

    /**
     * The listener covers the whole card. A click on the close icon is taken by the icon's own
     * listener.
     */
    fun clickAction(action: () -> Unit) = setOnClickListener { action() }

    fun setTitle(title: String) = findViewById<TextView>(R.id.tv_guide_yike).run { text = title }

    fun setDesc(desc: String) = findViewById<TextView>(R.id.tv_guide_des).run { text = desc }

    fun setBtnText(text: String) = findViewById<TextView>(R.id.tv_go_button).run { this.text = text }

    /**
     * No placeholder resource (0); all corners are rounded by 12dp.
     */
    fun setIcon(logoUrl: String) {
        ImageLoader.getInstance().displayRounded(
            logoUrl,
            0,
            findViewById<ImageView>(R.id.iv_yike_logo),
            resources.getDimensionPixelOffset(R.dimen.dimen_12dp),
            RoundedCorners.CornerType.ALL
        )
    }

    fun setTitle(title: SpannableString) =  findViewById<TextView>(R.id.tv_guide_yike).run { text = title }

    fun setDesc(desc: SpannableString) = findViewById<TextView>(R.id.tv_guide_des).run { text = desc }
}
