/*
 * Builds and caches, per font name, a JSON description of glyph metrics.
 * getFontCollectionGlyphJson first returns the cached file from external storage if it reads back
 * non-empty. Otherwise it sets up FontProcess for the font at BASE_FONT_SIZE, then measures a
 * reference character, ASCII 32 to 127 and each character of FONT_COLLECTION. It serialises the
 * result and writes it to the same path for later calls. createFontAndPaint is called before any
 * glyph is measured.
 */
package com.baidu.bdreader.manager;

import android.text.TextUtils;

import com.baidu.bdreader.entity.FontCollectionGlyphJson;
import com.baidu.bdreader.entity.FontGlyphInfo;
import com.baidu.bdreader.font.FontProcess;
import com.baidu.bdreader.utils.FileUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * 生成字符集json文件管理类
 */
public class FontGlyphManager {

	private static FontGlyphManager mInstance; 
	/**
	 * Written into the JSON as the string "30" in fontsize, recording the size the metrics were
	 * measured at.
	 */
	public static final int BASE_FONT_SIZE = 30; //生成json文件时用的基准字号
	/**
	 * The external storage root comes before this, and the font name plus ".json" follow, giving
	 * the cache file path.
	 */
	public static final String FONT_COLLECTION_GLYPH_JSON_DIR = "/BaiduYuedu/fonts/";
	/**
	 * Extra characters measured after the ASCII range, one glyph entry each, in string order.
	 */
	private static final String FONT_COLLECTION = "\u00b1\u2022\u2015\u2016\u2018\u2019\u201c\u201d\u2032\u2033\u3001\u3002\u3003\u3008\u3009\u300a\u300b\u300c\u300d\u300e\u300f\u3010\u3011\u3014\u3015\u3016\u3017\u3018\u3019\u301a\u301b\u301d\u301e\u301f\ufe50\ufe51\ufe52\ufe54\ufe55\ufe56\ufe57\ufe58\ufe59\ufe5a\ufe5b\ufe5c\ufe5d\ufe5e\ufe5f\ufe60\ufe61\ufe62\ufe63\ufe64\ufe65\ufe66\ufe68\ufe69\ufe6a\ufe6b\uff01\uff02\uff03\uff04\uff06\uff07\uff08\uff09\uff0a\uff0b\uff0c\uff0d\uff0e\uff0f\uff1a\uff1b\uff1c\uff1d\uff1e\uff1f\uff3b\uff3c\uff3d\uff3e\uff3f\uff40\uff5b\uff5c\uff5d\uff5e\uff5f\uff60\uff61\uff62\uff63\uff64\uff65";


	private FontGlyphManager() {
	}
	
	/**
	 * 获取实例
	 * @return 单例
	 */
	public static FontGlyphManager getInstance() {
		if (null == mInstance) {
			mInstance = new FontGlyphManager();
		}
		return mInstance;
	}


	/**
	 * 获取字符集json文件内容
	 * @param fontname 字体名
	 * @return json内容，失败时返回空串
	 */
	public String getFontCollectionGlyphJson(String fontname) {

		// A null or empty font name yields "" without touching storage or FontProcess.
		if (TextUtils.isEmpty(fontname)) {
			return "";
		}

		String json = FileUtil.getExternalStorageDirectory().getAbsolutePath()
				+ FONT_COLLECTION_GLYPH_JSON_DIR + fontname + ".json";
		//先从缓存中获取
		if (new File(json).exists()) {
			String content = FileUtil.readSDFile(json);
			// An empty read falls through, so the file is regenerated and overwritten.
			if (!TextUtils.isEmpty(content)) {
				return content;
			}
		}
		FontCollectionGlyphJson jsonInfo;
		FontProcess.createFontAndPaint(fontname, 0, BASE_FONT_SIZE);
		jsonInfo = new FontCollectionGlyphJson();
		jsonInfo.fontname = fontname;
		jsonInfo.fontsize = BASE_FONT_SIZE + "";
		jsonInfo.bold = "0";
		jsonInfo.italic = "0";
		// Height and width come from the reference character 中 at BASE_FONT_SIZE.
		jsonInfo.fontheight = FontProcess.getCodeGlyphInfo("中").getFontHeight();
		jsonInfo.fontWidth = FontProcess.getFontWidth("中");
		FontGlyphInfo info;
		// Space (32) up to and including 127 gives 96 entries, added before the FONT_COLLECTION
		// glyphs, so the list is ordered ASCII first.
		for (int i = 32; i <= 127; i++) {
			info = FontProcess.getCodeGlyphInfo("" + (char) i);
			jsonInfo.glyphinfo.add(info);
		}
		for (int i = 0; i < FONT_COLLECTION.length(); i++) {
			info = FontProcess.getCodeGlyphInfo("" + FONT_COLLECTION.charAt(i));
			jsonInfo.glyphinfo.add(info);
		}
		
		JSONObject jsonObject = jsonInfo.changeToJson();
		String jsonStr = "";
		// If changeToJson returns null or an empty string, nothing is saved and "" is returned, so
		// the next call tries generation again.
		if (jsonObject != null) {
			jsonStr = jsonObject.toString();
			if (!TextUtils.isEmpty(jsonStr)) {
				FileUtil.saveStringToFile(json, jsonStr, false);
			}
		}

		return jsonStr;
	}


}
