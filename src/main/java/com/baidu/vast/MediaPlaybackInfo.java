/*
 * Holds video and audio playback details as plain values. Each field is set by the full
 * constructor or its own setter and read back unchanged by a public getter. Nothing is validated
 * or derived. The no-argument constructor leaves the strings null and the ints zero until the
 * setters run.
 */
package com.baidu.vast;

public class MediaPlaybackInfo {
	private String mVideoDecoder;
	private String mVideoOutputFormat;
	/**
	 * Kept as a single string, not as separate width and height numbers.
	 */
	private String mResolution;
	private int mShowVideoFrameNum;
	
	private String mAudioDecoder;
	private String mAudioOutputFormat;
	/**
	 * Stored exactly as given, with no range check or clamping.
	 */
	private int mAudioVolume;
	private int mPlayAudioFrameNum;

	public MediaPlaybackInfo() {
		super();
	}


	/**
	 * Arguments go in a fixed order: four video values, then four audio values. Because several
	 * neighbours are strings or ints, passing them in the wrong order still compiles.
	 */
	public MediaPlaybackInfo(String mVideoDecoder, String mVideoOutputFormat,
			String mResolution, int mShowVideoFrameNum, String mAudioDecoder,
			String mAudioOutputFormat, int mAudioVolume, int mPlayAudioFrameNum) {
		super();
		this.mVideoDecoder = mVideoDecoder;
		this.mVideoOutputFormat = mVideoOutputFormat;
		this.mResolution = mResolution;
		this.mShowVideoFrameNum = mShowVideoFrameNum;
		this.mAudioDecoder = mAudioDecoder;
		this.mAudioOutputFormat = mAudioOutputFormat;
		this.mAudioVolume = mAudioVolume;
		this.mPlayAudioFrameNum = mPlayAudioFrameNum;
	}

	public String getVideoDecoder() {
		return mVideoDecoder;
	}

	public String getVideoOutputFormat() {
		return mVideoOutputFormat;
	}

	public String getResolution() {
		return mResolution;
	}

	public int getShowVideoFrameNum() {
		return mShowVideoFrameNum;
	}

	public String getAudioDecoder() {
		return mAudioDecoder;
	}

	public String getAudioOutputFormat() {
		return mAudioOutputFormat;
	}

	public int getAudioVolume() {
		return mAudioVolume;
	}

	public int getPlayAudioFrameNum() {
		return mPlayAudioFrameNum;
	}

	public void setVideoDecoder(String VideoDecoder) {
		this.mVideoDecoder = VideoDecoder;
	}

	public void setVideoOutputFormat(String VideoOutputFormat) {
		this.mVideoOutputFormat = VideoOutputFormat;
	}

	public void setResolution(String Resolution) {
		this.mResolution = Resolution;
	}

	public void setShowVideoFrameNum(int ShowVideoFrameNum) {
		this.mShowVideoFrameNum = ShowVideoFrameNum;
	}

	public void setAudioDecoder(String AudioDecoder) {
		this.mAudioDecoder = AudioDecoder;
	}

	public void setAudioOutputFormat(String AudioOutputFormat) {
		this.mAudioOutputFormat = AudioOutputFormat;
	}

	public void setAudioVolume(int AudioVolume) {
		this.mAudioVolume = AudioVolume;
	}

	public void setPlayAudioFrameNum(int PlayAudioFrameNum) {
		this.mPlayAudioFrameNum = PlayAudioFrameNum;
	}
}
