/*
 * Holds one paragraph of a text book: its type, raw content, start and end offsets, break kind,
 * theme tag and a list of style strings. PhysicEntity stores these by paragraph number and hands
 * out clones trimmed at a page boundary, so clone and the offset fields are what other code relies
 * on. The style helpers turn the list into an array or a comma-joined string.
 */
package com.baidu.bdreader.bdnetdisk.txt.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;

/**
 * 小段落信息：offset，content，文件id号，小段落号
 * 大段落信息：小段落信息的集合
 * 
 */
public class ParagraphEntity implements Serializable {

    private static final long serialVersionUID = -2290621124649356397L;
    //段落类型可以扩充；
    public static final String TYPE_TEXT = "txt";
    public static final String TYPE_PICTURE = "pic";
    public static final String TYPE_PICTURES = "pics";
    public static final String TYPE_BR = "br";
    public static final String TYPE_COVER = "cover";
    public static final String TYPE_IMAGE_TEXT = "image-text";
    
    public static final int BR_NO = 0;
    public static final int BR_LINE = 1;
    public static final int BR_PARAGRAPH = 2;
    public static final int BR_PAGE = 3;
    
    
    public static final int ERROR_GETNUM = -1;
    public static final int ERROR_PUTPIC = -2;
    public static final int ERROR_DONOTHING = -3; 

    public String oString;
    public int start;
    public int end;
    public int paragraphNo ;
    /**
     * Defaults to a paragraph break; PhysicEntity sets it to BR_NO on a slice that starts inside
     * the paragraph.
     */
    public int brType = BR_PARAGRAPH;
    
    public ThemeTagDefine themeTagDefine = ThemeTagDefine.TEXT;
    public int firstLevelNo ;//一级别的标题编号；
    
    public String type;
    public String index;
    public String content;
    public LinkedList<String> styleLinkedList = new LinkedList<String>();

    
    /**
     * Text counts each character of content; picture, br and image-text count as one unit; any
     * other type, such as pics or cover, counts as zero. type must be non-null, and for text so
     * must content.
     */
    public int getContentLength(){
        if(type.equals(TYPE_TEXT)){
            return content.length();
        }
        if( type.equals(TYPE_PICTURE) || type.equals(TYPE_BR)|| type.equals(TYPE_IMAGE_TEXT)){
            return 1;
        }
        return 0;
    }
    
    /**
     * Copies the list in order into a new array, so an empty list gives a zero-length array.
     */
    public String[] getStyleArray(){
        String[] styles = new String[styleLinkedList.size()];
        for(int i=0; i<styles.length; i++){
            styles[i]=styleLinkedList.get(i);
        }
        return styles;
    }
    
    public String[] addStyleArray(String style){
        if(TextUtils.isEmpty(style)){
            return getStyleArray();
        }
        String[] style2=getStyleArray();
        String[] extraStyle=new String[]{style};
        System.arraycopy(extraStyle, 0, style2, style2.length-1, extraStyle.length);
        return style2;
    }
    
    public String[] addStyleArray(JSONArray jsona){
        if(jsona==null){
            return getStyleArray();
        }
        String[] style2 = null;
        try{
            style2=getStyleArray();
            String[] extraStyle=new String[jsona.length()];
            for(int i=0; i<jsona.length(); i++){
                extraStyle[i]=jsona.get(i).toString();
            }
            System.arraycopy(extraStyle, 0, style2, style2.length-1, extraStyle.length);
        }catch(Exception igone){
            style2 = getStyleArray();
        }
        return style2;
    }
    
    /**
     * Joins the styles with commas and no trailing comma, so [bold, red] gives "bold,red", and an
     * empty list gives an empty string.
     */
    public String getStyleString(){
        String string = "";
        for(int i = 0; i < styleLinkedList.size(); i++){
            string += styleLinkedList.get(i);
            if (i < styleLinkedList.size() - 1)
                string += ",";
        }



        return string;
    }
    
    /**
     * Appends every string of every array in list order, after any styles already present.
     */
    public void setStyle(LinkedList<String[]> infoList) {
        for (String[] info: infoList) {
            for (String str: info) {
                styleLinkedList.addLast(str);
            }
        }
    }
    
    /**
     * Each field is copied, but the style list is the same object, so adding styles to a clone
     * also changes the original.
     */
    @Override
    public ParagraphEntity clone(){
        ParagraphEntity newPage = new ParagraphEntity();
        newPage.brType = this.brType;
        newPage.content = this.content;
        newPage.end = this.end;
        newPage.firstLevelNo = this.firstLevelNo;
        newPage.index = this.index;
        newPage.oString = this.oString;
        newPage.paragraphNo = this.paragraphNo;
        newPage.start = this.start;
        newPage.styleLinkedList = this.styleLinkedList;
        newPage.themeTagDefine = this.themeTagDefine;
        newPage.type = this.type;
        return newPage;
    }
    
}
