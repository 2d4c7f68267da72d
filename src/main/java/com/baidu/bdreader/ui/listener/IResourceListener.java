package com.baidu.bdreader.ui.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.bdreader.jni.LayoutEngineInterface;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.widget.YueduButton;

/** 阅读器资源回调接口 */
public interface IResourceListener {

    /** 电子书属性按钮，获取属性文字时调用 */
    public String onParseButtonText( final YueduButton button,
                                     final String attr,
                                     final int screen,
                                     final int left,
                                     final int top,
                                     final int index );

    /** 获取小图时调用 */
    public String onParseSmallPic( final String picPos, final int type );

    /** 获取大图时调用 */
    public String onParseGalleryPic( final String picPos );

    /** 获取普通图片前调用，准备填充图片 */
    public void onImageBefore( final ImageView imageView );

    /** 获取普通图片失败调用，提示加载失败图片 */
    public void onImageFail( final ImageView imageView );

    /** 获取大图之前 */
    public void onGalleryPicBefore( final ImageView imageView );

    /** 获取大图失败 */
    public void onGalleryPicFail( final ImageView imageView );

    /** 需要获取广告条广告 */
    public void onNeedBannerAdView( final Activity bdreader, final ViewGroup parent );

    /** 需要插入广告 */
    public void onNeedInsertAdView( final Activity bdreader, final ViewGroup parent );

    /** 图片被点击时调用 */
    public void onImageClick( final String picPos, final float x, final int y );

    /** 按钮被点击时调用 */
    public void onButtonClick( final BDReaderActivity bdreader,
                               final String attr,
                               final int screen );

    /** 源码被点击时调用 */
    public void onCodeButtonClick( final BDReaderActivity bdreader, final int screen, final int index,
                                   final LayoutEngineInterface resourceHandler, final Rect location, final int offset,
                                   final String code );

    /** 退出大图 */
    public void onGalleryClick( final int currentIndex, final String code );

    /** 超链接被点击时调用 */
    public void onHrefButtonClick( final BDReaderActivity bdreader, final String href );
}
