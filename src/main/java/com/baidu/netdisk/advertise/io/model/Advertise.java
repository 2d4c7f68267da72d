/*
 * Describes one advertisement: its timing window, display options, content files, click action and
 * tracking URLs, with JSON keys mapped through Gson's SerializedName and the whole object carried
 * between components as a Parcelable. The Parcel constructor and writeToParcel must keep the same
 * field order, and CREATOR rebuilds instances through that constructor. Small helpers turn the
 * integer flags into booleans, isValid checks the time window against the current clock, and
 * getReplaceTsUrl stamps the current time into tracking URLs.
 */
package com.baidu.netdisk.advertise.io.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.utils.NoProguard;
import com.baidu.netdisk.utils.TimeUtils2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Advertise implements Parcelable, NoProguard {

	// 广告的内容
	public String id;
	public String source; // 广告来源
	public String type; // 广告类型

	// 广告列表的变量
	public String version; // 广告的版本
	public long start; // 广告开始时间,单位为秒
	public long end; // 广告结束时间,单位为秒
	@SerializedName("flowrate")
	public int flowRate; // 广告出现的概率
	public int skip; // 可否被跳过，0不可跳过，１可跳过
	// 是否显示浮动条0不显示，1显示，默认显示
	@SerializedName("float_bar_show")
	public int floatBarShow = 1;
	// 是否可点击前往浮动条：0不可以，1可以，默认可以
	@SerializedName("click_float_opt")
	public int clickJumpOpt = 1;
	@SerializedName("showtime")
	public long showTime; // 广告展示的时间
	@SerializedName("switchtime")
	public long switchTime; // 广告的切换时间
	@SerializedName("img_time")
	public long imgTime; // 广告下载图片时间
	public int callback; // 是否单独下载图片
	public HashMap<String, ArrayList<String>> content; // 广告内容 name, mime
	                                                   // md5, size, url
	public Action action; // 广告点击后跳转的动作
	@SerializedName("show_url")
	public ArrayList<String> showUrl;
	@SerializedName("click_url")
	public ArrayList<String> clickUrl;
	@SerializedName("dsp_name")
	public String dspName; // 广告名字，分析用
	@SerializedName("channel_id")
	public String channelId; // 广告触发ID
	@SerializedName("channel_show")
	public String channelShow; // 广告展示监控ID
	@SerializedName("channel_click")
	public String channelClick; // 广告点击监控ID
	public int close; // 是否出现关闭按钮，0不出现，１出现
	public int isClosed; // 后台通知关闭
	@SerializedName("ad_warn")
	public String adWarn; // 广告警告语
	public String tag;
	@SerializedName("ad_btn")
	public int adBtn; // 会员广告是否出现立即开通按钮
	@SerializedName("ad_countdown")
	public int adCountdown; // 会员广告是否显示倒计时
	@SerializedName("ad_recharge")
	public int adRecharge; // 会员广告是否显示冲钱

	// 广告本地存放文件路径
	public String localPath;

	/**
	 * 广告位ID
	 */
	public String posId;

	// 广告接口增加的变量
	public int showCount; // 这个广告已经展示过的次数
	public int index; // 这个广告的位置 下来框中的第几个

	//新增字段｛"used":"ad"｝  为”ad“正常展示，为“op”换量策略的广告
	public static final String ADVERTISE_USED_AD = "ad";
	public static final String ADVERTISE_USED_OP = "op";

	@SerializedName("used")
	public String used;
	// 新增字段｛"replace_ts":1｝值为1时替换时间戳
	@SerializedName("replace_ts")
	public int replaceTs;

	// 浮动条广告文本
	@SerializedName("float_bar_name")
	public String floatBarText;

	// 广告内容
	@SerializedName("banner_title")
	public String adContent;
	//广告提供商
	@SerializedName("adver")
	public String adOwner;

	@SerializedName("xz_extra")
	public String downLoadExt;
	
	/**
	 * Placeholder token in tracking URLs that getReplaceTsUrl swaps for the current time.
	 */
	private static final String CALLBACK_REPLACE_STRING = "_TS_";

	public Advertise(String posId) {
		this.posId = posId;
	}

	/**
	 * Only the exact value 1 allows skipping; 0 or any other number means the ad cannot be
	 * skipped.
	 */
	public boolean canSkip() {
		return skip == 1;
	}

	public boolean canClose() {
		return close == 1;
	}

	/**
	 * Compares the second-based start and end with the current time divided by 1000, where end ==
	 * 0 means no end. Example: start=100, end=0, now=150 gives true; with end=150 the check end >
	 * now fails, so the ad is already invalid at its end second.
	 */
	public boolean isValid() {

		long now = TimeUtils2.getTime() / 1000;
		return start <= now && (end == 0 || end > now);
	}

	public Advertise() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
	 * mirrored in the other, or every later field is misread.
	 */
	public Advertise(Parcel in) {
		id = in.readString();
		source = in.readString();
		type = in.readString();
		start = in.readLong();
		end = in.readLong();
		flowRate = in.readInt();
		skip = in.readInt();
		showTime = in.readLong();
		switchTime = in.readLong();
		imgTime = in.readLong();
		callback = in.readInt();

		// writeToParcel always writes a Bundle, which is empty when content was null or empty, so
		// after a round trip content is an empty map rather than null.
		Bundle bundle = in.readBundle(getClass().getClassLoader());
		if (bundle != null) {
			content = new HashMap<String, ArrayList<String>>();
			for (String key : bundle.keySet()) {
				content.put(key, bundle.getStringArrayList(key));
			}
		}

		action = in.readParcelable(Action.class.getClassLoader());

		// showUrl and clickUrl are created here and filled in place, so they are never null after
		// unparceling.
		showUrl = new ArrayList<String>();
		in.readStringList(showUrl);

		clickUrl = new ArrayList<String>();
		in.readStringList(clickUrl);

		dspName = in.readString();
		channelId = in.readString();
		channelShow = in.readString();
		channelClick = in.readString();
		close = in.readInt();
		isClosed = in.readInt();
		adWarn = in.readString();
		tag = in.readString();
		adBtn = in.readInt();
		adCountdown = in.readInt();
		adRecharge = in.readInt();
		showCount = in.readInt();
		index = in.readInt();
		used = in.readString();
		floatBarText = in.readString();
		floatBarShow = in.readInt();
		clickJumpOpt = in.readInt();
		adContent = in.readString();
		adOwner = in.readString();
		replaceTs = in.readInt();
		downLoadExt = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		// Skips null text fields, but prints the numeric fields and downLoadExt unconditionally,
		// so a missing downLoadExt appears as null.
		StringBuilder builder = new StringBuilder();
		builder.append("Advertise [");
		builder.append(id != null ? "id=" + id + ", " : "");
		builder.append(source != null ? "source=" + source + ", " : "");
		builder.append(type != null ? "type=" + type + "," : "");
		builder.append("start=").append(start).append(", end=").append(end)
				.append(",");
		builder.append(version != null ? "version=" + version + ", " : "");
		builder.append("flowRate=").append(flowRate).append(", skip=")
				.append(skip).append(", showtime=").append(showTime)
				.append(", switchtime=").append(switchTime)
				.append(", imgTime=").append(imgTime).append(", callback=")
				.append(callback).append(", ");
		builder.append(content != null ? "content=" + content.toString() + ", "
				: "");
		builder.append(action != null ? ", action=" + action.toString() : "");
		builder.append(showUrl != null ? ", showUrl=" + showUrl.toString()
				: "");
		builder.append(clickUrl != null ? ", clickUrl=" + clickUrl.toString()
				: "");
		builder.append(posId != null ? ", posId=" + posId : "");
		builder.append(dspName != null ? ", dspName=" + dspName : "");
		builder.append(channelId != null ? ", channelId=" + channelId : "");
		builder.append(channelShow != null ? ", channelShow=" + channelShow : "");
		builder.append(channelClick != null ? ", channelClick=" + channelClick
				: "");
		builder.append(", close=").append(close);
		builder.append(adWarn != null ? ", adWarn=" + adWarn : "");
		builder.append(tag != null ? ",tag=" + tag : "");
		builder.append(",adBtn=").append(adBtn).append(",adCountdown=")
				.append(adCountdown).append(",adRecharge=").append(adRecharge)
				.append(",downLoadExt=").append(downLoadExt).append("]");
		return builder.toString();
	}

	public static final Parcelable.Creator<Advertise> CREATOR = new Parcelable.Creator<Advertise>() {
		public Advertise createFromParcel(Parcel in) {
			return new Advertise(in);
		}

		public Advertise[] newArray(int size) {
			return new Advertise[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(source);
		dest.writeString(type);
		dest.writeLong(start);
		dest.writeLong(end);
		dest.writeInt(flowRate);
		dest.writeInt(skip);
		dest.writeLong(showTime);
		dest.writeLong(switchTime);
		dest.writeLong(imgTime);
		dest.writeInt(callback);

		// content
		Bundle bundle = new Bundle();
		// Each map entry becomes a Bundle key holding its string list, which the Parcel
		// constructor turns back into a HashMap entry.
		if (content != null && !content.isEmpty()) {
			for (Map.Entry<String, ArrayList<String>> i : content.entrySet()) {
				bundle.putStringArrayList(i.getKey(), i.getValue());
			}
		}
		dest.writeBundle(bundle);

		// Both branches write the action slot, null included, so the reader's readParcelable finds
		// a value at this position either way.
		if (action != null) {
			dest.writeParcelable(action, flags);
		} else {
			dest.writeParcelable(null, flags);
		}

		dest.writeStringList(showUrl);
		dest.writeStringList(clickUrl);
		dest.writeString(dspName);

		dest.writeString(channelId);
		dest.writeString(channelShow);
		dest.writeString(channelClick);

		dest.writeInt(close);
		dest.writeInt(isClosed);
		dest.writeString(adWarn);
		dest.writeString(tag);
		dest.writeInt(adBtn);
		dest.writeInt(adCountdown);
		dest.writeInt(adRecharge);
		dest.writeInt(showCount);
		dest.writeInt(index);
		dest.writeString(used);
		dest.writeString(floatBarText);
		dest.writeInt(floatBarShow);
		dest.writeInt(clickJumpOpt);
		dest.writeString(adContent);
		dest.writeString(adOwner);
		dest.writeInt(replaceTs);
		dest.writeString(downLoadExt);
	}

	/**
	 * Only adCountdown == 1 shows the countdown; the same exact-1 rule applies to isAdRecharge and
	 * isNeedReplaceTs.
	 */
	public boolean showCountDown() {
		return adCountdown == 1;
	}

	public boolean isAdRecharge() {
		return adRecharge == 1;
	}
	
	/**
	 * A null or empty used value counts as a real ad, as does "ad"; "op" or any other value does
	 * not. Example: used="op" returns false.
	 */
	public  boolean isRealAd() {
		return TextUtils.isEmpty(used) || used.equals(ADVERTISE_USED_AD);
	}

	/**
	 * 广告监控Url时间戳替换
	 */
	public static String getReplaceTsUrl(String url) {
		// Null or empty URLs are returned unchanged, so callers get back exactly what they passed.
		if (TextUtils.isEmpty(url)) {
			return url;
		}
		// Every occurrence of the token is replaced with the raw TimeUtils2.getTime() value, which
		// is not divided by 1000 as in isValid; e.g. "x?t=_TS_" becomes "x?t=" followed by that
		// number.
		return url.replace(CALLBACK_REPLACE_STRING, TimeUtils2.getTime() + "");
	}
	
	public boolean isNeedReplaceTs() {
		return replaceTs == 1;
	}
}
