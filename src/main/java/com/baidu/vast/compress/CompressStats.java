/*
 * Gathers string key-value pairs, where a repeated key replaces its old value, and renders them as
 * one JSON object string until resetContent empties the map.
 */
package com.baidu.vast.compress;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompressStats {
	
	Map<String, String> mData = null;
	
	public CompressStats() {
		mData = new HashMap<String, String>();
	}
	
	public void setKeyStr(String key, String value) {
		mData.put(key, value);
	}
	
	public String getContent() {
		JSONObject jsonObject = new JSONObject(mData);
		return jsonObject.toString();
	}
	
	public void resetContent() {
		mData.clear();
	}
	
}
