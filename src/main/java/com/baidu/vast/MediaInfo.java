/*
 * Describes one media file as container-level values plus one video stream and one audio stream.
 * An instance is filled from a JSON string, from the all-field constructor, or through the
 * setters, and is read back through package-private getters. Only the JSON constructor keeps the
 * source text, so getJsonStr returns null for objects built any other way. Setters do not update
 * that stored text, so it can disagree with the fields after a change.
 */
package com.baidu.vast;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaInfo {
	private String mCompleteName;
	private String mDecodeMode;
	private String mMediaFormat; 
	private long mFileSize;
	private long mDuration;
	private int mOverallAvgBitRate;
	
	
	private String mVideoStreamFormat;
	private long mVideoStreamDuration;
	private long mVideoStreamSize;
	private int	 mVideoStreamWidth;
	private int  mVideoStreamHeight;
	private float mVideoStreamFrameRate;
	
	private String mAudioStreamFormat;
	private long   mAudioStreamDuration;
	private long mAudioStreamSize;
	private int mChannels;
	private int mSampleBit;
	private int mSampleRate;
	
	/**
	 * Raw JSON passed to the parsing constructor; stays null unless every key in that constructor
	 * was read without error.
	 */
	private String mJsonStr;

	public MediaInfo() {
		super();
	}
	
	/**
	 * Each get call throws JSONException when its key is absent or its value cannot be converted.
	 * The catch only prints the trace, so fields read before the failing key keep their values and
	 * the later ones stay null or zero.
	 */
	public MediaInfo(String jsonStr){
		super();
		try {
			JSONObject mediaInfo = new JSONObject(jsonStr);
			this.mCompleteName = mediaInfo.getString("completeName");
			this.mDecodeMode = mediaInfo.getString("decodeMode");
			this.mMediaFormat = mediaInfo.getString("mediaFormat");
			this.mFileSize = mediaInfo.getLong("fileSize");
			this.mDuration = mediaInfo.getLong("duration");
			this.mOverallAvgBitRate = mediaInfo.getInt("overallAvgBitRate");
			
			this.mVideoStreamFormat = mediaInfo.getString("videoStreamFormat");
			this.mVideoStreamDuration = mediaInfo.getLong("videoStreamDuration");
			// The key is "videoStreamsize" with a lowercase s, unlike the other keys, so the input
			// must use exactly this spelling.
			this.mVideoStreamSize = mediaInfo.getLong("videoStreamsize");
			this.mVideoStreamWidth = mediaInfo.getInt("videoStreamWidth");
			this.mVideoStreamHeight = mediaInfo.getInt("videoStreamHeight");
			// The value is read as a double and narrowed to float, so it can lose precision; 29.97
			// comes back as the nearest float.
			this.mVideoStreamFrameRate = (float) mediaInfo.getDouble("videoStreamFrameRate");
			
			this.mAudioStreamFormat = mediaInfo.getString("audioStreamFormat");
			this.mAudioStreamDuration = mediaInfo.getLong("audioStreamDuration");
			this.mAudioStreamSize = mediaInfo.getLong("audioStreamSize");
			this.mChannels = mediaInfo.getInt("channels");
			this.mSampleBit = mediaInfo.getInt("sampleBit");
			this.mSampleRate = mediaInfo.getInt("sampleRate");
			
			// Assigned only after the last key parses, so a non-null value means the whole object
			// was filled from this string.
			this.mJsonStr = jsonStr;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets every field except mJsonStr, so getJsonStr on this object returns null. Several
	 * adjacent parameters share a type, so swapping them still compiles without error.
	 */
	public MediaInfo(String mCompleteName, String mDecodeMode,
			String mMediaFormat, long mFileSize, long mDuration,
			int mOverallAvgBitRate, String mVideoStreamFormat,
			long mVideoStreamDuration, long mVideoStreamSize,
			int mVideoStreamWidth, int mVideoStreamHeight,
			float mVideoStreamFrameRate, String mAudioStreamFormat,
			long mAudioStreamDuration, long mAudioStreamSize, int mChannels,
			int mSampleBit, int mSampleRate) {
		super();
		this.mCompleteName = mCompleteName;
		this.mDecodeMode = mDecodeMode;
		this.mMediaFormat = mMediaFormat;
		this.mFileSize = mFileSize;
		this.mDuration = mDuration;
		this.mOverallAvgBitRate = mOverallAvgBitRate;
		this.mVideoStreamFormat = mVideoStreamFormat;
		this.mVideoStreamDuration = mVideoStreamDuration;
		this.mVideoStreamSize = mVideoStreamSize;
		this.mVideoStreamWidth = mVideoStreamWidth;
		this.mVideoStreamHeight = mVideoStreamHeight;
		this.mVideoStreamFrameRate = mVideoStreamFrameRate;
		this.mAudioStreamFormat = mAudioStreamFormat;
		this.mAudioStreamDuration = mAudioStreamDuration;
		this.mAudioStreamSize = mAudioStreamSize;
		this.mChannels = mChannels;
		this.mSampleBit = mSampleBit;
		this.mSampleRate = mSampleRate;
	}

	/**
	 * Returns the text given to the parsing constructor as is, not a fresh serialization of the
	 * current fields.
	 */
	public String getJsonStr() {
		return mJsonStr;
	}
	
	public void setCompleteName(String completeName) {
		mCompleteName = completeName;
	}
	
	public void setMediaFormat(String mediaFormat) {
		mMediaFormat = mediaFormat;
	}

	public void setFileSize(long fileSize) {
		this.mFileSize = fileSize;
	}

	public void setDuration(long duration) {
		this.mDuration = duration;
	}

	public void setOverallAvgBitRate(int overallAvgBitRate) {
		this.mOverallAvgBitRate = overallAvgBitRate;
	}

	public void setVideoStreamFormat(String VideoStreamFormat) {
		this.mVideoStreamFormat = VideoStreamFormat;
	}

	public void setVideoStreamDuration(long VideoStreamDuration) {
		this.mVideoStreamDuration = VideoStreamDuration;
	}

	public void setmVideoStreamSize(long VideoStreamSize) {
		this.mVideoStreamSize = VideoStreamSize;
	}

	public void setVideoStreamWidth(int VideoStreamWidth) {
		this.mVideoStreamWidth = VideoStreamWidth;
	}

	public void setVideoStreamHeight(int VideoStreamHeight) {
		this.mVideoStreamHeight = VideoStreamHeight;
	}

	public void setVideoStreamFrameRate(float VideoStreamFrameRate) {
		this.mVideoStreamFrameRate = VideoStreamFrameRate;
	}

	public void setAudioStreamFormat(String AudioStreamFormat) {
		this.mAudioStreamFormat = AudioStreamFormat;
	}

	public void setAudioStreamDuration(long AudioStreamDuration) {
		this.mAudioStreamDuration = AudioStreamDuration;
	}

	public void setAudioStreamSize(long AudioStreamSize) {
		this.mAudioStreamSize = AudioStreamSize;
	}

	public void setChannels(int channels) {
		this.mChannels = channels;
	}

	public void setSampleBit(int sampleBit) {
		this.mSampleBit = sampleBit;
	}

	public void setSampleRate(int ampleRate) {
		this.mSampleRate = ampleRate;
	}

	/**
	 * These getters have no modifier, so they can be called only from classes in com.baidu.vast.
	 */
	String getCompleteName() {
		return mCompleteName;
	}
	
	String getMediaFormat() {
		return mMediaFormat;
	}


	long getFileSize() {
		return mFileSize;
	}


	long getDuration() {
		return mDuration;
	}


	int getOverallAvgBitRate() {
		return mOverallAvgBitRate;
	}


	String getVideoStreamFormat() {
		return mVideoStreamFormat;
	}


	long getVideoStreamDuration() {
		return mVideoStreamDuration;
	}


	long getVideoStreamSize() {
		return mVideoStreamSize;
	}


	int getVideoStreamWidth() {
		return mVideoStreamWidth;
	}


	int getVideoStreamHeight() {
		return mVideoStreamHeight;
	}


	float getVideoStreamFrameRate() {
		return mVideoStreamFrameRate;
	}


	String getAudioStreamFormat() {
		return mAudioStreamFormat;
	}


	long getAudioStreamDuration() {
		return mAudioStreamDuration;
	}


	long getAudioStreamSize() {
		return mAudioStreamSize;
	}


	int getChannels() {
		return mChannels;
	}


	int getSampleBit() {
		return mSampleBit;
	}

	int getmSampleRate() {
		return mSampleRate;
	}
	
}
