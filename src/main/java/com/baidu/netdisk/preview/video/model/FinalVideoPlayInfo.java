/*
 * Mutable holder for what the player needs about one video. It keeps source URLs and paths, the
 * title and online flag, and the quality and resolution choices. It also keeps the last position
 * and subtitle, file identity (md5, fsid, ctime, size), the thumbnail, P2P values and the
 * advertisement result. Values are set one at a time through setters and read back through
 * getters, with no checks between them, so callers decide which combinations make sense. The
 * numeric ad results start at -1, 0 and 0, and resetAdInfo restores those values. hasLocalM3u8 is
 * the only method that looks outside the object, checking smoothPath against the file system.
 */
package com.baidu.netdisk.preview.video.model;

import android.graphics.Bitmap;

import com.baidu.netdisk.preview.video.VideoPlayerConstants;
import com.baidu.vast.ISettingConstant;

public class FinalVideoPlayInfo {

    @SuppressWarnings("unused")
    private static final String TAG = "FinalVideoPlayInfo";
    /**
     * Server path of the video; it is read through getServerPath and printed by toString.
     */
    private String mServerPath;
    private String mSmoothFormat;
    /**
     * Besides its getter, only hasLocalM3u8 reads this, and it treats the value as a file path.
     */
    private String smoothPath;

    /** Player video url */
    private String mUrl;
    /** Video name */
    private String mTitle;
    /** net-disk or local */
    private boolean online = false;
    /** ORGINAL or SMOOTH */
    private VideoPlayerConstants.VideoPlayQuality quality = VideoPlayerConstants.VideoPlayQuality.ORIGINAL;
    /** 480P or 720P or 1080p */
    private VideoPlayerConstants.VideoPlayResolution resolution = VideoPlayerConstants.VideoPlayResolution.RESOLUTION_480P;
    /** 默认清晰度,加载完视频信息后获取到的最大清晰度 */
    private VideoPlayerConstants.VideoPlayResolutionUI defaultResolutionUi = VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;
    /** resolution对应的用户选择清晰度 */
    private VideoPlayerConstants.VideoPlayResolutionUI resolutionUi = VideoPlayerConstants.VideoPlayResolutionUI.MAST_RESOLUTION_UI_480P;
    /** 在线视频的地址 */
    private String onlineUrl;

    /** 上次播放的位置 */
    private int mLastPosition = 0;
    /**
     * Pairs with mLastPosition and stays null until setLastSubtitle is called.
     */
    private SubtitleLocalInfo mLastSubtitle;

    // 本地视频的md5
    private String mMd5;
    /**
     * Stored by setDlink and returned unchanged by getDlink; toString does not print it.
     */
    private String mDlink;

    /**
     * The getter isUploadOrBackup and the setter setmIsUploadOrBackup use different names for this
     * one flag.
     */
    private boolean mIsUploadOrBackup;

    public boolean isAdPlaying() {
        return adPlaying;
    }

    public void setAdPlaying(boolean adPlaying) {
        this.adPlaying = adPlaying;
    }

    /**
     * False until setAdPlaying(true). It is kept apart from skipAd and adFinished, and resetAdInfo
     * clears none of the three.
     */
    private boolean adPlaying = false;

    public ISettingConstant.MediaFromEnum getmMediaFrom() {
        return mMediaFrom;
    }

    public void setmMediaFrom(ISettingConstant.MediaFromEnum mMediaFrom) {
        this.mMediaFrom = mMediaFrom;
    }

    /**
     * skipAd and adFinished both start false and change only through their own setters.
     */
    private boolean skipAd = false;
    private boolean adFinished = false;

    /**
     * Defaults to MEDIA_FROM_NORMAL, so a caller that never sets the source still reads a non-null
     * value.
     */
    private ISettingConstant.MediaFromEnum mMediaFrom = ISettingConstant.MediaFromEnum.MEDIA_FROM_NORMAL;

    public int getP2pWebType() {
        return p2pWebType;
    }

    public void setP2pWebType(int p2pWebType) {
        this.p2pWebType = p2pWebType;
    }

    public String getP2pPuk() {
        return p2pPuk;
    }

    public void setP2pPuk(String p2pPuk) {
        this.p2pPuk = p2pPuk;
    }

    public String getP2pUk() {
        return p2pUk;
    }

    public void setP2pUk(String p2pUk) {
        this.p2pUk = p2pUk;
    }

    /**
     * The three P2P values are stored and printed by toString but not interpreted here. p2pWebType
     * starts at 0 and the two strings start at null.
     */
    private int p2pWebType;
    private String p2pPuk;
    private String p2pUk;

    /** 视频文件的CTime */
    private long mCTime;

    /** 来自UI的缩略图 */
    private Bitmap mThumb;

    /** 来自网络的缩略图url */
    private String mThumbUrl;

    /**
     * Kept as a String here, while the file size and ctime are longs.
     */
    private String mFsid;

    /**
     * Zero until setmSize is called.
     */
    private long mSize;
    /** 广告返回结果, ad播放状态 **/
    private int mAdResultCode = -1;
    /** 广告返回结果, 广告播放时间 **/
    private int mAdTime = 0;
    /** 广告返回结果, 广告token **/
    private String mAdToken = null;
    /** 广告返回结果, 广告播放持续时长 **/
    private int mAdLTime = 0;
    /** 视频是否有内嵌字幕 **/
    private boolean mIsHaveInlineSubtitle = false;
    /**在线视频播放地址*/
    private String onlinePlayUrl;

    public boolean isUploadOrBackup() {
        return mIsUploadOrBackup;
    }

    public void setmIsUploadOrBackup(boolean uploadOrBackupFlag) {
        this.mIsUploadOrBackup = uploadOrBackupFlag;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    /**
     * Kept separate from mUrl and onlinePlayUrl; setting one leaves the others unchanged.
     */
    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public String getSmoothPath() {
        return smoothPath;
    }

    public void setSmoothPath(String smoothPath) {
        this.smoothPath = smoothPath;
    }

    /** Whether the smooth path is an m3u8 cached on the device (set in place of the server's). */
    public boolean hasLocalM3u8() {
        // Touches the file system on each call. It is true only when smoothPath is non-null and
        // names an existing regular file, so a directory or a missing path gives false. A null
        // smoothPath gives false without ever building a File.
        return smoothPath != null && new java.io.File(smoothPath).isFile();
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public VideoPlayerConstants.VideoPlayQuality getQuality() {
        return quality;
    }

    /**
     * Replaces the ORIGINAL default. The resolution fields are set separately, so changing quality
     * does not update them.
     */
    public void setQuality(VideoPlayerConstants.VideoPlayQuality mQuality) {
        this.quality = mQuality;
    }

    public VideoPlayerConstants.VideoPlayResolution getResolution() {
        return resolution;
    }

    public void setResolution(VideoPlayerConstants.VideoPlayResolution mResolution) {
        this.resolution = mResolution;
    }

    public VideoPlayerConstants.VideoPlayResolutionUI getResolutionUi() {
        return resolutionUi;
    }

    public void setResolutionUi(VideoPlayerConstants.VideoPlayResolutionUI resolutionUi) {
        this.resolutionUi = resolutionUi;
    }

    public void setDefaultResolutionUi(VideoPlayerConstants.VideoPlayResolutionUI defaultResolutionUI) {
        this.defaultResolutionUi = defaultResolutionUI;
    }

    /**
     * 0 until setLastPosition is called.
     */
    public int getLastPosition() {
        return mLastPosition;
    }

    public void setLastPosition(int mLastPosition) {
        this.mLastPosition = mLastPosition;
    }
    
    public SubtitleLocalInfo getLastSubtitle() {
        return mLastSubtitle;
    }

    public void setLastSubtitle(SubtitleLocalInfo mLastSubtitle) {
        this.mLastSubtitle = mLastSubtitle;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Starts false.
     */
    public void setOnline(boolean mIsOnline) {
        this.online = mIsOnline;
    }

    public String getMd5() {
        return mMd5;
    }

    public void setMd5(String mMd5) {
        this.mMd5 = mMd5;
    }

    public String getFsid() {
        return mFsid;
    }

    public void setFsid(String mFsid) {
        this.mFsid = mFsid;
    }

    public String getServerPath() {
        return mServerPath;
    }

    public void setServerPath(String mServerPath) {
        this.mServerPath = mServerPath;
    }

    public String getSmoothFormat() {
        return mSmoothFormat;
    }

    public void setSmoothFormat(String mSmoothFormat) {
        this.mSmoothFormat = mSmoothFormat;
    }

    public String getThumbUrl() {
        return mThumbUrl;
    }

    public void setThumbUrl(String mThumbUrl) {
        this.mThumbUrl = mThumbUrl;
    }

    public Bitmap getThumb() {
        return mThumb;
    }

    public void setThumb(Bitmap mThumb) {
        this.mThumb = mThumb;
    }

    public long getmCTime() {
        return mCTime;
    }

    public void setmCTime(long mCTime) {
        this.mCTime = mCTime;
    }

    public long getmSize() {
        return mSize;
    }

    public void setmSize(long mSize) {
        this.mSize = mSize;
    }

    /**
     * Starts at -1, and resetAdInfo puts it back to -1.
     */
    public int getAdResultCode() {
        return mAdResultCode;
    }

    /**
     * Restores the three numeric ad results to -1, 0 and 0. mAdToken, adPlaying, skipAd and
     * adFinished keep their current values.
     */
    public void resetAdInfo() {
        mAdResultCode = -1;
        mAdTime = 0;
        mAdLTime = 0;
    }

    public void setAdResultCode(int adResultCode) {
        this.mAdResultCode = adResultCode;
    }

    public int getAdTime() {
        return mAdTime;
    }

    public void setAdTime(int adTime) {
        this.mAdTime = adTime;
    }

    public String getAdToken() {
        return mAdToken;
    }

    public void setAdToken(String adToken) {
        this.mAdToken = adToken;
    }

    public void setIsHaveInlineSubtitle(boolean haveInlineSubtitle) {
        this.mIsHaveInlineSubtitle = haveInlineSubtitle;
    }

    /**
     * False unless setIsHaveInlineSubtitle(true) was called.
     */
    public boolean getIsHaveInlineSubtitle() {
        return mIsHaveInlineSubtitle;
    }

    public int getAdLTime() {
        return mAdLTime;
    }

    public void setAdLTime(int adLTime) {
        this.mAdLTime = adLTime;
    }

    public String getDlink() {
        return mDlink;
    }

    public void setDlink(String dlink) {
        this.mDlink = dlink;
    }
    
    public boolean isSkipAd() {
        return skipAd;
    }

    public void setSkipAd(boolean skipAd) {
        this.skipAd = skipAd;
    }

    public boolean isAdFinished() {
        return adFinished;
    }

    public void setAdFinished(boolean adFinished) {
        this.adFinished = adFinished;
    }

    /**
     * Stored apart from onlineUrl and mUrl; setting it does not change either of them.
     */
    public void setOnlinePlayUrl(String url) {
        this.onlinePlayUrl = url;
    }

    public String getOnlinePlayUrl() {
        return this.onlinePlayUrl;
    }

    /**
     * Builds a one-line text of most fields. smoothPath, onlineUrl, onlinePlayUrl, mDlink, mFsid,
     * the resolution UI values and the ad and subtitle flags are not included. mThumb prints
     * through Bitmap.toString, not its pixels.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FinalVideoPlayInfo{");
        builder.append("mUrl='").append(mUrl).append('\'');
        builder.append(", mTitle='").append(mTitle).append('\'');
        builder.append(", mIsOnline=").append(online);
        builder.append(", mQuality=").append(quality);
        builder.append(", mResolution=").append(resolution);
        builder.append(", mLastPosition=").append(mLastPosition);
        builder.append(", mLastSubtitle=").append(mLastSubtitle);
        builder.append(", mMd5='").append(mMd5).append('\'');
        builder.append(", mServerPath='").append(mServerPath).append('\'');
        builder.append(", mSmoothFormat='").append(mSmoothFormat).append('\'');
        builder.append(", mThumbUrl='").append(mThumbUrl).append('\'');
        builder.append(", mThumb=").append(mThumb);
        builder.append(", mCTime=").append(mCTime);
        builder.append(", mP2pWebtype=").append(p2pWebType);
        builder.append(", mP2pPuk='").append(p2pPuk).append('\'');
        builder.append(", mP2pUk='").append(p2pUk).append('\'');
        builder.append(", mSize='").append(mSize).append('\'');
        builder.append(", mAdResultCode='").append(mAdResultCode).append('\'');
        builder.append(", mAdTime='").append(mAdTime).append('\'');
        builder.append(", mAdToken='").append(mAdToken).append('\'');
        builder.append(", mAdLTime=").append(mAdLTime);
        builder.append('}');
        return builder.toString();
    }
}
