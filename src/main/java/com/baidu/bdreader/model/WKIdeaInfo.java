/*
 * Describes one marked range from a begin position to an end position. Each position is given as a
 * file, paragraph, word and character index. The range also carries a tag, a screen index, an
 * optional selected string and a rectangle array.
 */
package com.baidu.bdreader.model;

public class WKIdeaInfo {

    public int _tag;                    //摘要类型，正数为idea，负数为印线
    public int _begin_file_index;       //起始文件序号
    public int _begin_para_index;       //起始段落序号
    public int _begin_word_index;       //起始句子序号
    public int _begin_char_index;       //起始字符序号

    public int _end_file_index;         //终止文件序号
    public int _end_para_index;         //终止段落序号
    public int _end_word_index;         //终止句子序号
    public int _end_char_index;         //终止字符序号

    public int _screen_index;           //屏幕序号(用于页内调整)

    public String _select_string;        //选择字符串(用于分享分析)
    public boolean _have_str;           //是否包含字符串
    public int[][] _rects;
}
