/*
 * Inflates a fixed layout into this vertical container, reads optional styled attributes for the
 * icon, info text, title, button background and button text, and applies each only when it is set,
 * so unset attributes keep the layout's defaults. The four child views are looked up once in the
 * constructor and kept in fields. The public methods then toggle their visibility or replace their
 * content, and showWith swaps this view with a content view.
 */
package com.baidu.netdisk.platform.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.netdisk.platform.core.R
import com.baidu.netdisk.platform.extension.setGone
import com.torsavio.kotlin.extension.Tag

/**
 * 空状态页面
 */
@Tag("EmptyView")
class EmptyView: LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context,attrs: AttributeSet?) : super(context, attrs){
        // Inflating must come before the findViewById calls below, or the lookups would not find
        // the children for the non-null fields.
        LayoutInflater.from(context).inflate(R.layout.business_view_empty, this)
        //获取自定义属性
        val typedArray = context.obtainStyledAttributes(attrs,R.styleable.EmptyView)
        val icon_src= typedArray.getDrawable(R.styleable.EmptyView_icon_src)
        val info_text: CharSequence? =typedArray.getText(R.styleable.EmptyView_info_text)
        val title_text = typedArray.getText(R.styleable.EmptyView_title_text);
        val button_background= typedArray.getDrawable(R.styleable.EmptyView_button_background)
        val button_text = typedArray.getText(R.styleable.EmptyView_button_text);
        // Recycled only after every attribute has been read, since the array must not be read once
        // recycled.
        typedArray.recycle()

        image = findViewById(R.id.empty_res)
        icon_src?.let {
            image.setImageDrawable(it)
        }
        text = findViewById(R.id.empty_info)
        info_text?.let {
            text.text = it
        }

        title = findViewById(R.id.empty_title)
        title_text?.let {
            title.text = it
        }
        button =  findViewById(R.id.empty_retry_button)
        button_background?.let{
            button.setBackgroundDrawable(it)
        }
        button_text?.let{
            button.text = it
        }
    }

    private val image: ImageView

    private val text: TextView

    private val title: TextView

    private val button: Button

    /**
     * 显示空白页面或者内容页面
     *
     */
    fun showWith(condition:Boolean,view:View){
        // The two calls always get opposite flags, so this view and the content view are switched
        // in opposite directions.
        this.setGone(!condition)
        view.setGone(condition)
    }

    /**
     *设置Button区域是否显示
     */
    fun showButton(isShow:Boolean){
        button.setGone(!isShow)
    }

    /**
     *设置Text区域是否显示
     */
    fun showText(isShow:Boolean){
        text.setGone(!isShow)
    }

    /**
     *设置Title区域是否显示
     */
    fun showTitle(isShow:Boolean){
        title.setGone(!isShow)
    }

    /**
     * 设置Image区域是否显示
     */
    fun showImage(isShow:Boolean){
        image.setGone(!isShow)
    }


    /**
     *设置Button区域背景
     */
    fun setButtonBackground(resId:Int){
        // Replaces any background applied from the button_background attribute.
        button.setBackgroundResource(resId)
    }


    /**
     *设置按钮点击事件
     */
    fun setButtonClick(clickListener : OnClickListener){
        button.setOnClickListener(clickListener)
    }

    /**
     *设置Image区域图片
     */
    fun setImageRes(resId:Int){
        image.setImageResource(resId)
    }


    /**
     *设置Button区域文字
     */
    fun<T> setButtonText(text:T){
       // An Int is taken as a string resource id, so setButtonText(42) looks up resource 42 rather
       // than showing "42". A String is set directly, and anything else goes through toString, so
       // null shows as "null".
       when(text){
          is Int-> button.setText(text)
          is String->button.text = text
          else->button.text = text.toString()
       }

    }

    /**
     *设置Text区域文字
     */
    fun<T> setText(text:T){
        // Same dispatch as setButtonText; this.text is needed because the parameter shadows the
        // field.
        when(text){
            is Int-> this.text.setText(text)
            is String->this.text.text = text
            else->this.text.text = text.toString()
        }
    }

    /**
     *设置Title区域文字
     */
    fun<T> setTitleText(text:T){
        when(text){
            is Int-> title.setText(text)
            is String->title.text = text
            else->title.text = text.toString()
        }
    }


}
