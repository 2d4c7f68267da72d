/*
 * Shared constants for the note, selection, search and magnifier views, together with
 * getShareColor, which maps a note colour index to a translucent highlight colour. The TOUCH_TYPE
 * values drive BDReaderSearchButton.setUI, and the SEARCH colours supply its fill. Colour strings
 * are in the form accepted by Color.parseColor: six hex digits, or eight with a leading alpha
 * byte.
 */
package com.baidu.bdreader.note.ui;

import android.content.Context;
import android.graphics.Color;

import com.baidu.bdreader.R;

public class NoteGlobalDefine {


    public static final String NOTE_CONTENT_TIME_COLOR = "#755b46";
    public static final String NOTE_CONTENT_TIME_NIGHT_COLOR = "#1a100a";
    /**
     * Prefix strings for rectangle keys; they differ from MARK_KEY_PRE, so keys built from each
     * kind stay apart.
     */
    public static final String THINKRECT_KEY_PRE = "@thinkRectId:";  //思考矩形的前缀
    public static final String NOTERECT_KEY_PRE = "@noteRectId:";  //矩形的前缀
    public static final String NOTERECT_COLOR = "#4c755b46";

    /**
     * Tolerance of one page when checking an automatic page turn, with page numbers starting at 0.
     */
    public static final int SCROLL_MAX_ALLOWED = 1; //自动翻页容忍的误差偏移量(IDEA页标从0开始)
    /**
     * Notation source flag: NOTATION_FROM_NEW for a note just created, NOTATION_FROM_OLD for one
     * that already existed.
     */
    public static final int NOTATION_FROM_NEW = 0; //新生成的注释来源
    public static final int NOTATION_FROM_OLD = 1; //之前存在的注释来源

    //边距的padding的大小，以及笔记及子元素控件的宽度和高度
    public static final int POINT_OFFSET_LEFT = 20;
    public static final int POINT_OFFSET_TOP = 20;
    public static final int POINT_OFFSET_RIGHT = 20;
    public static final int POINT_OFFSET_BOTTOM = 20; //保存四边的偏移量

    /**
     * Measured in dip, not pixels.
     */
    public static final float NOTE_CHECK_MAX_LENGTH = 50f; //选中笔记检查选中文字大小的最大值(DIP)


    //点颜色值
    public static final String POINT_LINE_COLOR = "#755b46";
    public static final int POINT_LINE_WIDTH = 4; //笔记中间竖线宽度
    public static final int POINT_CIRCLE_RADIUS = 6;  //笔记头上小点拟似圆大小
    /**
     * Downward shift of the small dot at the head of the note line.
     */
    public static final int POINT_CIRCLE_OFFSET_Y = 2; //笔记头上小点拟似圆点下拉的正偏移高度


    //上下左右的padding Flowbar
    public static final int NOTE_FLOWCONTENT_PADDING_LEFT = 14;
    public static final int NOTE_FLOWCONTENT_PADDING_TOP = 6;
    public static final int NOTE_FLOWCONTENT_PADDING_RIGHT = 14;
    public static final int NOTE_FLOWCONTENT_PADDING_BOTTOM = 6;




    public static final int NOTE_FLOWBAR_WIDTH = 320; //下笔记FLOWBAR的宽度
    public static final int NOTE_FLOWBAR_HEIGHT = 96;  //下笔记FLOWBAR的高度 1行/2行/3行
    public static final int NOTE_FLOWBAR_BAIKE_MIN_HEIGHT = 70;//百科区最小高度
    public static final int NOTE_FLOWBAR_BAIKE_MAX_HEIGHT = 150;//百科区最大高度

    public static final int EDITNOTATION_OPERATIONTYPE_START = 0;

    //思考的高度不固定，需要延长
    public static final int THINK_FLOWBAR_OFFSET = 4; //思考的高度和划线 的间隔
    /**
     * Starting height of the think bar, which grows as its content needs; THINK_FLOWBAR_OFFSET is
     * its gap from the underline.
     */
    public static final int THINK_FLOWBAR_HEIGHT = 240; //思考的高度不固定，需要延长

    //多标注的高度固定
    public static final int SELECT_FLOWBAR_HEIGHT = 48; //选中多标注FLOWBAR的高度
    public static final int SELECT_FLOWBAR_WIDTH = 320; //选中多标注FLOWBAR的宽度
    public static final int SELECT_FLOWBAR_OFFSET = 20; //多标注的高度和划线 的间隔

    //FLOW Bar 弹出的模式类型
    public static final int TYPE_FLOWBAR_POSITION_FIX = 0; //普通固定
    public static final int TYPE_FLOWBAR_POSITION_CENTER = 1; //居中

    /**
     * Continues the numbering after 0 and 1, so all five flow bar position modes are distinct.
     */
    public static final int TYPE_FLOWBAR_THINK_SHOW_TOP = 2;
    public static final int TYPE_FLOWBAR_THINK_SHOW_CENTER = 3;
    public static final int TYPE_FLOWBAR_THINK_SHOW_BOTTOM = 4;

    public static final String FLOWBAR_PRESSED_TEXT_COLOR = "#ff61b864";
    public static final String FLOWBAR_SELECTED_TEXT_COLOR = "#ff61b814";
    public static final String FLOWBAR_NIGHT_PRESSED_TEXT_COLOR = "#ff666666";
    public static final String FLOWBAR_TEXT_COLOR = "#ffeee9e4";
    public static final float FLOWBAR_PRESSED_ALPHA = 0.9f;

    //放大镜
    public static final float MAGNIFIER_WIDTH = 2f; //放大镜的宽度（字号的倍数）
    public static final float MAGNIFIER_HEIGHT = 1f; //放大镜的高度（字号的倍数）
    public static final float MAGNIFIER_FACTOR = 1.3f; //放大倍数
    public static final int MAGNIFIER_RADIUS = 60; //圆角
    public static final float MAGNIFIER_CORNER_PX = 6; //圆角
    public static final float TOUCH_OFFSET_Y = 0; //touch时的偏移量
    public static final int MAGNIFIER_Y_OFFSET = 20; //放大镜显示的时候，Y向上偏移量


    //笔色彩相关的定义
    public static final int TOUCH_TYPE_NOTE = 0; //触摸类型，笔记，
    /**
     * BDReaderSearchButton.setUI reacts only to values 2 and 3; 0 and 1 leave it unchanged.
     */
    public static final int TOUCH_TYPE_SELECTION = 1; //触摸类型，选中
    public static final int TOUCH_TYPE_SEARCH = 2; //触摸类型，搜索
    public static final int TOUCH_TYPE_SEARCH_NIGHT = 3; //触摸类型，搜索 夜间模式

    /**
     * Indices 0 to 4 match the order of the _RESID and _PRESSED_RESID drawables below and the
     * cases in getShareColor.
     */
    public static final int NOTE_STYLE_COLOR_GREEN = 0; //笔记颜色，绿色
    public static final int NOTE_STYLE_COLOR_BROWN = 1; //笔记颜色，橙色
    public static final int NOTE_STYLE_COLOR_ROSE = 2; //笔记颜色，红色
    public static final int NOTE_STYLE_COLOR_RED = 3; //笔记颜色，红色
    public static final int NOTE_STYLE_COLOR_BLUE = 4; //笔记颜色，蓝色

    public static final int NOTE_STYLE_COLOR_GREEN_RESID = R.drawable.bdreader_note_green;
    public static final int NOTE_STYLE_COLOR_BROWN_RESID = R.drawable.bdreader_note_brown;
    public static final int NOTE_STYLE_COLOR_ROSE_RESID = R.drawable.bdreader_note_rose;
    public static final int NOTE_STYLE_COLOR_RED_RESID = R.drawable.bdreader_note_red;
    public static final int NOTE_STYLE_COLOR_BLUE_RESID = R.drawable.bdreader_note_blue;

    public static final int NOTE_STYLE_COLOR_GREEN_PRESSED_RESID = R.drawable.bdreader_note_green_pressed;
    public static final int NOTE_STYLE_COLOR_BROWN_PRESSED_RESID = R.drawable.bdreader_note_brown_pressed;
    public static final int NOTE_STYLE_COLOR_ROSE_PRESSED_RESID = R.drawable.bdreader_note_rose_pressed;
    public static final int NOTE_STYLE_COLOR_RED_PRESSED_RESID = R.drawable.bdreader_note_red_pressed;
    public static final int NOTE_STYLE_COLOR_BLUE_PRESSED_RESID = R.drawable.bdreader_note_blue_pressed;



    /**
     * Used by BDReaderSearchButton as its fill for day and night mode.
     */
    public static final String SEARCH_COLOR = "#8046b751"; //透明度50%
    public static final String SEARCH_COLOR_NIGHT = "#80306232"; //透明度50%

    public static final float NOTE_EDGE = 1; //笔记边沿
    public static final int NOTERECT_OFFSET_LEFT = 6;
    public static final int NOTERECT_OFFSET_TOP = 1;
    public static final int NOTERECT_OFFSET_RIGHT = 6;
    public static final int NOTERECT_OFFSET_BOTTOM = 1; //保存四边的偏移量
    public static final int MARK_OFFSET_LEFT = 0;
    public static final int MARK_OFFSET_RIGHT = 0; //保存四边的偏移量
    public static final String MARK_KEY_PRE = "@markId:";  //矩形的前缀

    //图片加载的IMAGEACTION 的定义
    public static final int IMAGEACTIONTYPE_SINGELIMAGE = 0;
    public static final int IMAGEACTIONTYPE_BACKGROUNDIMAGE = 1;
    public static final int IMAGEACTIONTYPE_TALBEMATHIMAGE = 2;
    public static final int IMAGEACTIONTYPE_SUIWENIMAGE = 3;
    public static final int IMAGEACTIONTYPE_JINGUBANGIMAGE = 4;
    public static final int IMAGEACTIONTYPE_FROMPROJECT = 5;


    //mark 的颜色
    public static final int getShareColor(Context context, int id) {
        int strResId;
        switch (id) {
            case 0:
                strResId = Color.parseColor("#3261b864");
                break;
            case 1:
                strResId = Color.parseColor("#32ffaa00");//橙色
                break;
            case 2:
                strResId = Color.parseColor("#32f24421");
                break;
            case 3:
                strResId = Color.parseColor("#322d97cc");
                break;
            case 4:
                strResId = Color.parseColor("#327649c1");
                break;
            default:
                strResId = Color.parseColor("#3261b864");
                break;
        }

        return strResId;
    }

}
