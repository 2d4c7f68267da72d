/*
 * Gathers int keys that name layout and drawing attributes, from coordinates and sizes to file,
 * paragraph and word indexes, notation flags and search data. Each one is a compile-time constant,
 * so its value is copied into the code that uses it, and changing a value means rebuilding that
 * code. No two constants here share a value; a new key needs a value not yet used.
 */
package com.baidu.bdreader.model;

public class LayoutFields {

    public static final int fullX = 10330; // 全屏绘制x坐标

    public static final int fullY = 10340; // 全屏绘制y坐标

    public static final int fullWidth = 10350; // 全屏绘制宽

    public static final int fullHeight = 10360; // 全屏绘制高

    public static final int isFullScreen = 10380;// 是否是全屏绘制图像标识

    public static final int sdfText = 10390;// 分析语义块的text

    public static final int charIndex = 10400; // 排版字符索引

    public static final int sdfIndex = 10420;// 语义块索引

    public static final int pageInSdf = 10430; // 语义块中对应页码

    public static final int refresh = 10440;// 刷新判断标识

    public static final int progressBar = 10450; // 进度条

    public static final int fontsize = 10460;// 绘制的字体大小

    public static final int fontname = 10470; // 绘制字体的类型

    public static final int linecount = 10480;// 页面的行数

    public static final int imageSourcewidth = 10490; // 图片的原宽度

    public static final int pagetype = 10500; // 页面类型

    /**
     * Values 10491 to 10496 are spread over the image and background keys out of numeric order, so
     * check the whole list, not just the neighbors, before picking a new value.
     */
    public static final int bgimage = 10496; // 背景图

    public static final int z = 10495; // 坐标属性

    public static final int xreaderimageoriginx = 10493;// 图像的原始横坐标

    public static final int xreaderimageoriginy = 10494; // 图像的原始纵坐标

    public static final int xreaderimageoriginwidth = 10491; // 图像格式原始宽度

    public static final int xreaderimageoriginheight = 10492; // 图像格式原始高度

    public static final int pagestate = 10520; // 页面状态

    public static final int bookmark = 10510; // 书签

    public static final int wordBeginIndex = 10530;// 字开始坐标

    public static final int wordEndIndex = 10540; // 字结束坐标

    public static final int retrievalPosData = 10550;// 搜索页面排版段落信息

    public static final int pagelayoutheight = 10552; // 页面高

    public static final int retrievalcontent = 10551;// 段落排版内容

    public static final int ldfstartfileIndex = 10553; // ldf加载开始文件索引

    public static final int ldfendfileIndex = 10554;// ldf加载结束文件索引

    public static final int videotype = 10555;// 视频类型

    public static final int imageColor = 10556; // 图片背景色

    // ----------------------------------------------
    public static final int drawType = 0; // 绘制类型(全屏绘制等)
    /**
     * The keys below start a second block counting up from 10010, while drawType just above is 0,
     * well apart from the rest.
     */
    public static final int bookUri = 10010; // 书籍URI

    public static final int screenIndex = 10020; // 文件内屏数 screen-index

    public static final int brackOff = 10030; // 分析字符偏移 bracket-offset

    public static final int fileOffset = 10040; // 文件偏移 file-offset

    public static final int screenOffset = 10050; // 屏偏移 screen-offset

    public static final int screenCount = 10060; // 屏数 screen-count

    public static final int lastScreenCount = 10070; // last-screen-count

    public static final int pageInLdf = 10080; // ldf的页码

    public static final int handler = 10090; // handler

    public static final int error = 10100; // 字处理异常信息

    public static final int message = 10110; // message

    /**
     * iExtandHeight is 10113 and iExtandWidth 10112, so height sorts above width here, unlike x
     * and y just below.
     */
    public static final int iExtandHeight = 10113; // 字高信息

    public static final int iExtandWidth = 10112; // 字宽信息

    public static final int notationTag = 10111; // 标注标记

    public static final int x = 10120; // 横坐标

    public static final int y = 10130; // 纵坐标

    public static final int width = 10140; // 字宽

    public static final int height = 10150; // 字高

    /**
     * imageType takes 10151, one above height, and the notation and selection keys further down
     * fill 10152 to 10159.
     */
    public static final int imageType = 10151;// 图片资源类型

    public static final int data = 10180; // 处理的数据(字符串等，具体视情况而定)

    public static final int type = 10170;// data 处理时的数据类型

    public static final int coverIndex = 10190; // 封面索引

    public static final int pageCount = 10210;// 书籍总页数

    public static final int paragraphIndex = 10230; // 段落编号

    public static final int wordIndex = 10240; // 第几个字

    public static final int isLast = 10250; // 是否是范围末尾

    /**
     * 书籍末页字索引所在的文件索引
     */
    public static final int endFileIndex = 10260;

    public static final int endParagraphIndex = 10270;// 书籍末页字索引的段落索引

    public static final int endWordIndex = 10280; // 书籍末页字符索引的编号

    public static final int ldfText = 10290;// ldf的具体text

    public static final int ldfIndex = 10300; // ldfIndex

    public static final int target = 10310; // 绘制目标

    /**
     * needNext is 10220, placed here out of order between pageCount 10210 and paragraphIndex
     * 10230.
     */
    public static final int needNext = 10220;// 是否需要排下一页

    public static final int validNotation = 10159;// notation有效标识位

    public static final int deteleCurrentNotation = 10158;// 是否删除当前notation

    public static final int deleteTags = 10157;// 是否删除当前标记

    // OffsetInfo信息
    public static final int offsetInfo = 10156;

    public static final int selectString = 10155; // 选中段文本

    public static final int operationType = 10154; // 操作类型标识

    /**
     * headBeforeTailAfter and rectData take 10153 and 10152, continuing the count down from
     * offsetInfo at 10156.
     */
    public static final int headBeforeTailAfter = 10153;

    public static final int rectData = 10152;

    /**
     * haveCustomeStr has six digits, 101591, so it falls outside the five-digit range the other
     * keys share and will not collide with them as long as new keys stay five digits.
     */
    public static final int haveCustomeStr = 101591;// 是否使用自定义文本
    
    public static final int action = 10320;// action
}
