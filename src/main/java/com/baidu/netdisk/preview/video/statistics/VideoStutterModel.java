/*
 * Holds the data for one stutter during playback and turns it into a JSON object for the stutters
 * array of VideoStatistics. Callers set the public fields; toJSONObject writes only the values
 * that are set and reduces the list of speed samples to an average, a minimum and a maximum.
 */
package com.baidu.netdisk.preview.video.statistics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.netdisk.kernel.KernelLog;

/**
 * 
 * Description 正在播放时, 卡顿统计model
 *
 */
public class VideoStutterModel {

	private static final String TAG = "VideoStutterModel";
	
	public String networkType;						//播放时networkType, 如wifi, 3G, 4G, 2G
	public ArrayList<Integer> speeds = new ArrayList<Integer>();	//单次卡顿中的分段数据
	/**
	 * -1 marks that no RSSI was recorded, and toJSONObject leaves out wifi_rssi while the value is
	 * -1.
	 */
	public int wifiRssi = -1;
	public long duration;							//卡顿时长
	public long playTime;							//播放过程卡顿时的播放时间
	public long startTime;
	public String endUrl;
	public int playModel;
	public int playType = 0;
	public String p2pVersion;
	public int isInAd = 0;
	
	/**
	 * 视频出现卡顿时的状态信息
	 * 包含网络状态信息，卡顿时的播放状态信息等多项数据。
	 * @return JSONObject
	 */
	public JSONObject toJSONObject() {
		
		JSONObject obj = new JSONObject();
		try {
			if (!TextUtils.isEmpty(networkType)) {
				obj.put("network_type", networkType);
			}
			if (speeds != null && speeds.size() > 0) {
				int sum = 0;
				for (int i : speeds) {
					sum += i;
				}
				// The average uses integer division: speeds 300, 100 and 250 sum to 650, and 650 /
				// 3 gives 216.
				obj.put("average_speed", sum / speeds.size());
				
				// The sort changes the speeds field itself, so after serialization its order is
				// ascending rather than the order the samples were taken.
				Collections.sort(speeds);
				// After sorting, the first element is the minimum and the last is the maximum:
				// 300, 100, 250 become 100, 250, 300, so min_speed is 100 and max_speed is 300.
				obj.put("min_speed", speeds.get(0));
				obj.put("max_speed", speeds.get(speeds.size() - 1));
			}
			// The key is written exactly as it stands, and it is always present even when
			// playModel is 0.
			obj.put("play_modle", playModel);
			
			if (0 < duration) {
				obj.put("duration", duration);
			}
			if (0 < playTime) {
				obj.put("play_time", playTime);
			}
			if (0 < startTime) {
				obj.put("start_time", startTime);
			}
			if (!TextUtils.isEmpty(endUrl)) {
				obj.put("end_URL", endUrl);
			}
			// Any value except -1 is written, including 0 or a negative reading.
			if (-1 != wifiRssi) {
				obj.put("wifi_rssi", wifiRssi);
			}
			obj.put("play_type", playType);

			if (!TextUtils.isEmpty(p2pVersion)) {
				obj.put("p2p_version", p2pVersion);
			}

			obj.put("is_in_ad", isInAd);

		} catch (JSONException e) {
			// On a JSONException the keys added so far are kept and the partial object is still
			// returned.
			KernelLog.e(TAG, "JSONException", e);
		}
		
		return obj;
	}

}
