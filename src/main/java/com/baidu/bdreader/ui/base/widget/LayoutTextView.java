/*
 * Lays out and draws multi-line text with the native layout engine. setText turns each input line
 * into a JSON paragraph object and joins them into one document, setTextSizeAndfontname fills in
 * the font size, and layoutMeasure has the engine lay out that document at double scale.
 * layoutMeasure then reads the engine's "&"-separated result into width, height and a four-line
 * height, which onMeasure reports and onDraw paints at half scale. createLayoutEngine must run
 * before layoutMeasure or onDraw, and setText before setTextSizeAndfontname, because the font-size
 * placeholder only exists once setText has built the document.
 */
package com.baidu.bdreader.ui.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.bdreader.jni.LayoutEngineInterface;
import com.baidu.bdreader.manager.LayoutManager;
import com.baidu.bdreader.model.WKLayoutStyle;
import com.baidu.bdreader.theme.BDBookTheme;
import com.baidu.bdreader.theme.BDBookThemeManager;
import com.baidu.bdreader.utils.DeviceUtils;

/**
 * 自定义View，使用引擎绘制内容
 */
public class LayoutTextView extends View {
	
    private static final String TAG = LayoutTextView.class.getSimpleName();
    private Paint mPaint;
    private Point mPoint;
    public int width;
    public int height;
    private static int icount = 1;
    private String mfileTextString;
    /**
     * Document template; {{allpara}} receives the comma-joined paragraph objects built in setText.
     */
    private final String mjsonModel = "{\"blockNum\":1,\"c\":[{{allpara}}],\"style\":[],\"t\":\"div\"}";
    /**
     * Paragraph template; setText fills every placeholder except {{fontsize}}, which is left for
     * setTextSizeAndfontname.
     */
    private final String mParajsonModel = "{\"c\":\"{{content}}\",\"r\":[\"color:{{color}}\",\"margin-left:{{paddingleft}}\",\"margin-right:0\",\"margin-top:{{paddingtop}}\",\"margin-bottom:{{paddingbottom}}\",\"margin-right:{{paddingright}}\",\"line-height:132%\",\"text-align:justify\",\"ext_font-family_yahei\",\"indent:0em\",\"font-size:{{fontsize}}dip\"],\"t\":\"p\"}";
    private final int mEngineLayoutMaxHeight = 2000;
    private final int mContentpadding = 10;   
    private final int mContentpaddingtop = 10;   
    private boolean mIsNightModel;
    
    
    private LayoutEngineInterface mLayoutEngineInterface;
    private int mFourLineHeight;

    public LayoutTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    public LayoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public LayoutTextView(Context context) {
        super(context);

        initView(context);
    }

    private void initView(Context context) {
        
        // A plain View skips onDraw unless setWillNotDraw(false) is set, so this line is what lets
        // the engine paint.
        setWillNotCacheDrawing(false);
        setWillNotDraw(false);
        mfileTextString = "";
        mPaint = new Paint();
        mPoint = new Point(0, 0);
        mPaint.setColor(Color.WHITE);
    }
    
    public void createLayoutEngine(){
    	// The theme style file is corrected against a freshly built WKLayoutStyle, and the engine
    	// is then created from that style, the corrected JSON and the general style file.
    	String styleText = LayoutManager.textFromFile(getContext(), BDBookThemeManager.getStyleFileName());
        String styleGenJson = loadBdBookStyle().correctCommonStyle(styleText);
        mLayoutEngineInterface =  LayoutEngineInterface.create(loadBdBookStyle(), styleGenJson, LayoutManager.textFromFile(getContext(),
                BDBookThemeManager.getGeneralStyleFileName()), null, true, 1, 1, 0, 1, false, 2, 1, "",null);
    }
    
    public void deleteLayoutEngine(){
    	// Frees the native engine; layoutMeasure and onDraw must not run after this.
    	mLayoutEngineInterface.free();
    }
    
    public void setNightModel(boolean nightModel){
    	this.mIsNightModel = nightModel;
    }
    
    
    public void setText(CharSequence value){
    	// Colours are hex digits without '#', substituted into "color:{{color}}".
    	String color = "2e2e2e";
    	if(mIsNightModel){
    		color = "a8a8a8";
    	}
    	
    	String fileTextString = "";
    	
    	String fileString = value.toString();
    	// String.split drops trailing empty strings, so trailing newlines add no paragraphs, while
    	// an empty value still yields one empty paragraph.
    	String[] lines = fileString.split("\n");
    	
    	String mtemParajsonModel = mParajsonModel.replace("{{color}}", color);
    	mtemParajsonModel = mtemParajsonModel.replace("{{paddingleft}}", Integer.toString(mContentpadding));
    	mtemParajsonModel = mtemParajsonModel.replace("{{paddingright}}", Integer.toString(mContentpadding));
    	mtemParajsonModel = mtemParajsonModel.replace("{{paddingtop}}", Integer.toString(mContentpaddingtop));
    	mtemParajsonModel = mtemParajsonModel.replace("{{paddingbottom}}", Integer.toString(mContentpaddingtop));
    	
        String temp;
		for(int i = 0; i< lines.length; i++){
			
    		// Line text is escaped before it is inserted into the JSON, so quotes or backslashes
    		// in the input keep the document structure.
    		temp = mtemParajsonModel.replace("{{content}}", escapeJsonString(lines[i]));
    		// Commas go only between objects, so three lines give "p1,p2,p3".
    		if((lines.length - 1 ) != i ){
    			temp += ",";
    		}
    		fileTextString += temp;
    	}
        fileTextString = mjsonModel.replace("{{allpara}}", fileTextString);
        mfileTextString = fileTextString;
    }
    
    private static String escapeJsonString(String s) {
    	// Backslashes are escaped first so the ones added before quotes are not doubled: a"b
    	// becomes a\"b.
    	return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
    
    public void setTextSizeAndfontname(int fontsize,String fontname){
    	// The size is doubled to match the double-scale layout, so 16 becomes 32dip. Only the
    	// first call after setText has an effect, because the placeholder is then gone.
    	String mtemfileTextString = mfileTextString.replace("{{fontsize}}", Integer.toString(fontsize * 2));
    	mfileTextString = mtemfileTextString;
    }
    
    public void layoutMeasure(int maxWidth, int maxLines){
    	
    	int thewidth = DeviceUtils.px2dipForInt(getContext(), maxWidth);
    	int theheight = DeviceUtils.px2dipForInt(getContext(), maxLines);
    	
    	// Layout width is doubled here, and onDraw undoes this by scaling the canvas by 0.5.
    	mLayoutEngineInterface.ReSetEngineWidthHeight(thewidth * 2, mEngineLayoutMaxHeight);//放大两倍布局
    	mLayoutEngineInterface.write(0, mfileTextString, 0, false, 0, 0);
    
    	String echoLayoutinfor = mLayoutEngineInterface.engineGetAnnotationDrawParam();
    	
    	// With no result, width, height and mFourLineHeight keep their values from an earlier
    	// call.
    	if(TextUtils.isEmpty(echoLayoutinfor)){
    		return;
    	}
    	String[] echoinfos = echoLayoutinfor.split("&");
    	
    	int lineNumber = 0;
    	int theviewwidth = 0;
    	int theviewheight = 0;
    	try{
	    	// Fields 0 to 2 are the line count, width and height in dip. A non-numeric field
	    	// returns early and leaves the earlier sizes unchanged.
	    	lineNumber = Integer.parseInt(echoinfos[0]);
	    	theviewwidth = Integer.parseInt(echoinfos[1]) + mContentpadding;
	    	theviewheight = Integer.parseInt(echoinfos[2]) + mContentpadding;
    	}catch(NumberFormatException e){
    		return ;
    	}
    	
    	icount ++;
    	
    	// Converts to px and halves with integer division. For example, 300 dip at density 2 gives
    	// 600 px, then 2*601/4 = 300.
    	int tempwidth = (2 * (DeviceUtils.dip2pxforInt(getContext(), theviewwidth) + 1))/4;
    	width = tempwidth ;
    	width = width <=  maxWidth ? width : maxWidth;
    	
    	int tempheight = (2 * (DeviceUtils.dip2pxforInt(getContext(), theviewheight) + 1))/4;
    	height = tempheight;
    	if(lineNumber > 4){//4行高度
    		// Average line height times 14/3. For example, 600 px over 10 lines gives 8400/30 =
    		// 280, which is then capped at maxLines.
    		int mtem = tempheight * 14/ (lineNumber * 3);
    		mFourLineHeight = mtem ;
    		mFourLineHeight = mFourLineHeight <= maxLines ? mFourLineHeight : maxLines;
    	}else{
    		// Four lines or fewer fit entirely, so the cap itself is used.
    		mFourLineHeight = maxLines;
    	}
    }
    
    public int GetFourLineHeight() {
    	return mFourLineHeight;
    }
   
    /**
     * 计算引擎宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; both sizes stay zero until layoutMeasure succeeds.
        setMeasuredDimension(width, height);
    }



    /**
     * 按两倍布局，绘制时缩小一半
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float scaleXY = 1 / (float) 2;
        canvas.scale(scaleXY, scaleXY);
        
        mLayoutEngineInterface.LightEngineDrawPage(canvas, mPoint);  
        
    }

    // data for display
    private WKLayoutStyle loadBdBookStyle() {
        Context context = getContext();
        BDBookTheme theme = BDBookThemeManager.getInstance(context).getTheme(context);
        // The style is square, using the screen width in dp for both sides.
        int wkWidth = DeviceUtils.getScreenWidthDp(getContext());
        int wkHeight = wkWidth;

        int halfPadding = 0;

        return new WKLayoutStyle(wkWidth, 50000, wkHeight, 50000, halfPadding, halfPadding,
                DeviceUtils.getDensity(), halfPadding, halfPadding, 0, halfPadding, theme.getLineSpacing(),
                theme.getParagraphSpacing(), theme.getKerning(), theme.getFontFamily(), theme.getFontSize(),
                theme.getTextColor(), Color.WHITE, "");
    }
}
