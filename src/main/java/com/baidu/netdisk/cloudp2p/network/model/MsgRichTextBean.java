/*
 * Holds the attributes of a rich-text chat message and moves them between three forms: JSON
 * through Gson, an Android Parcel, and direct construction. objectToJson and jsonToObject handle
 * JSON, and Gson reads or writes every instance field by its serialized key. The Parcel
 * constructor and writeToParcel carry only a subset of the fields, and both must use the same
 * order. The telescoping constructors each fill the remaining arguments with null or 0 and pass
 * them on to the full constructor.
 */
package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.kernel.KernelLog;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Msg_Base消息中对应的RichText类型消息属性类
 */
public class MsgRichTextBean implements Parcelable {

    /**
     * Used only by the debug log line in jsonToObject.
     */
    private static final String TAG = "MsgRichTextBean";

    /**
     * 标题
     */
    @SerializedName("title")
    public String mTitle;

    /**
     * 正文
     */
    @SerializedName("desc")
    public String mContent;

    /**
     * 跳转链接
     */
    @SerializedName("url")
    public String mUrl;

    /**
     * 图片路径
     */
    @SerializedName("thumbnail")
    public String mThumbUrl;

    @SerializedName("link_type")
    public String mLinkType;

    @SerializedName("button_content")
    public String mRichTextButton;

    @SerializedName("wechatShare")
    public String mWechatShareType;

    /**
     * These non-empty defaults survive only through the no-arg and Parcel paths; the shorter
     * constructors pass null explicitly and overwrite them.
     */
    @SerializedName("from_id")
    public String mFromId = "";

    @SerializedName("path")
    public String mPath = "";

    @SerializedName("reserve")
    public String mReserve = "";

    @SerializedName("wechatId")
    public String mWechatId;

    /**
     * Defaults to "0" when the JSON has no "wechatType" key, because Gson keeps field initializers
     * when it uses the no-arg constructor.
     */
    @SerializedName("wechatType")
    public String mWechatType = "0";

    @SerializedName("wbtitle")
    public String mWbTitle;

    @SerializedName("wbcontent")
    public String mWbContent;

    @SerializedName("viewtype")
    public int mViewType = 0;

    /**
     * Has no serialized name, so Gson uses the key "mCopyLink". Only the field constructors set
     * it, and writeToParcel does not write it.
     */
    public String mCopyLink;

    @SerializedName("card_img")
    public String mCardImgUrl;

    /**
     * A boxed Long defaulting to 0. It and the expired/disabled fields below are never parcelled,
     * so an unparcelled copy holds their declared defaults: 0 here, 0 for mDisabled, null for the
     * texts.
     */
    @SerializedName("expire_time")
    public Long mExpireTime = Long.valueOf(0);

    @SerializedName("expired_thumbnail")
    public String mExpiredThumbnail;
    /**
     * 过期模式下的一句话文案
     */
    @SerializedName("expired_desc")
    public String mExpireDesc;
    /**
     * 过期模式下的按钮文案
     */
    @SerializedName("expired_click_hint")
    public String mExpiredClickHint;
    /**
     * 过期模式下打开端外页面的过度 toast 文案
     */
    @SerializedName("expired_toast")
    public String mExpiredToast;

    @SerializedName("disabled")
    public int mDisabled = 0;
    /**
     * 禁用模式下的一句话文案
     */
    @SerializedName("disabled_desc")
    public String mDisabledDesc;
    /**
     * 禁用模式下的按钮文案
     */
    @SerializedName("disabled_click_hint")
    public String mDisabledClickHint;
    /**
     * 禁用模式下打开端外页面的过度 toast 文案
     */
    @SerializedName("disabled_toast")
    public String mDisabledToast;

    @SerializedName("disabled_thumbnail")
    public String mDisabledThumbnail;

    /**
     * 转换后 docs 类文件 fsid
     */
    @SerializedName("doc_fsid")
    public String mDocFsId;
    /**
     * 转换后 PDF 文件 fsid
     */
    @SerializedName("pdf_fsid")
    public String mPDFFsId;
    /**
     * 文件转换状态
     */
    @SerializedName("trans_status")
    public int mTransStatus;
    /**
     * 转换类型 1: pdf 转换 docx
     */
    @SerializedName("trans_type")
    public int mTransType = 0;

    /**
     * 客户端实现差异控制参数
     */
    @SerializedName("clienttype")
    public int mClinetType;

    /**
     * 是否隐藏
     */
    @SerializedName("is_hidden")
    public int mIsHidden;

    /**
     * Android端本地scheme调起的信息
     */
    @SerializedName("android_scheme")
    public String mAndroidScheme;

    /**
     * mAudioUrl, mAudioDuration, mFromFsid and mToFsid travel only through JSON. Of this group,
     * only mTips, mEndTips, mEndTime, mAvatar, mTargetClient, mDocType and pands are parcelled.
     */
    @SerializedName("audio_url")
    public String mAudioUrl;

    @SerializedName("audio_duration")
    public String mAudioDuration;

    @SerializedName("tips")
    public String mTips;

    @SerializedName("end_tips")
    public String mEndTips;

    @SerializedName("end_time")
    public long mEndTime;

    @SerializedName("avatar")
    public String mAvatar;

    @SerializedName("target_client")
    public ArrayList<String> mTargetClient;

    @SerializedName("doc_type")
    public String mDocType;

    @SerializedName("from_fsid")
    public String mFromFsid;

    @SerializedName("to_fsid")
    public String mToFsid;

    @SerializedName("pandFiles")
    public ArrayList<SharePand> pands;

    public static final String TARGET_TYPE_ANDROID = "Android";

    public enum ViewType {
        NORMAL, MINI_PROGRAM, CARD_2, CARD_3, CARD_4, CARD_5, CARD_6,VOICE
    }

    /**
     * Matches the value 1 documented on mTransType.
     */
    public static final int TRANS_TYPE_PDF_2_DOCX = 1;

    /**
     * Used when Gson builds an instance, so keys missing from the JSON keep the field initializers
     * declared above.
     */
    public MsgRichTextBean(){ }

    /**
     * Rebuilds instances through the Parcel constructor, so it depends on that constructor's read
     * order.
     */
    public static final Parcelable.Creator<MsgRichTextBean> CREATOR =
            new Creator<MsgRichTextBean>() {

                @Override
                public MsgRichTextBean[] newArray(int size) {
                    return new MsgRichTextBean[size];
                }

                @Override
                public MsgRichTextBean createFromParcel(Parcel source) {
                    return new MsgRichTextBean(source);
                }
            };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reading one value out of place
     * shifts every value after it. Field initializers run first, so fields absent from the parcel
     * keep their declared defaults.
     */
    public MsgRichTextBean(Parcel parcel) {
        mTitle = parcel.readString();
        mContent = parcel.readString();
        mUrl = parcel.readString();
        mThumbUrl = parcel.readString();
        mFromId = parcel.readString();
        mPath = parcel.readString();
        mReserve = parcel.readString();
        mLinkType = parcel.readString();
        mRichTextButton = parcel.readString();
        mWechatShareType = parcel.readString();
        mWechatId = parcel.readString();
        mWechatType = parcel.readString();
        mWbTitle = parcel.readString();
        mWbContent = parcel.readString();
        mCardImgUrl = parcel.readString();
        mViewType = parcel.readInt();
        mTransType = parcel.readInt();
        mPDFFsId = parcel.readString();
        mDocFsId = parcel.readString();
        mTransStatus = parcel.readInt();
        mClinetType = parcel.readInt();
        mIsHidden = parcel.readInt();
        mAndroidScheme = parcel.readString();
        mEndTips = parcel.readString();
        mEndTime = parcel.readLong();
        mTips = parcel.readString();
        // readStringList fills the list it is given, so a fresh list must exist first. This keeps
        // mTargetClient non-null after unparcelling.
        mTargetClient = new ArrayList<>();
        parcel.readStringList(mTargetClient);
        mAvatar = parcel.readString();
        mDocType = parcel.readString();
        // Passes the SharePand class loader so the list elements written by writeList can be
        // recreated.
        pands = parcel.readArrayList(SharePand.class.getClassLoader());
    }

    /**
     * For example, this five-argument form leaves mWechatType null rather than "0", because each
     * shorter constructor forwards literal nulls.
     */
    public MsgRichTextBean(String title, String content, String url, String thumbUrl, String copyLink) {
        this(title, content, url, thumbUrl, copyLink, null, null, null, null, null);
    }

    public MsgRichTextBean(String title, String content, String url, String thumbUrl, String copyLink,
                           String wechatShareType, String fromId, String path, String wechatId, String wechatType) {
        this(title, content, url, thumbUrl, copyLink, wechatShareType, fromId, path, wechatId, wechatType, null, null);
    }

    public MsgRichTextBean(String title, String content, String url, String thumbUrl, String copyLink,
                           String wechatShareType, String fromId, String path, String wechatId, String wechatType,
                           String wbTitle, String wbContent) {
        this(title, content, url, thumbUrl, copyLink, wechatShareType, fromId, path, wechatId, wechatType, wbTitle, wbContent, 0,
                null, null, 0, 0, 0);
    }


    /**
     * Assigns only the listed fields; all others keep their initializers. The parameters mPDFFsId
     * and mDocFsId shadow the fields, which is why those two assignments need "this.".
     */
    public MsgRichTextBean(String title, String content, String url, String thumbUrl, String copyLink,
                           String wechatShareType, String fromId, String path, String wechatId, String wechatType,
                           String wbTitle, String wbContent, int transType, String mPDFFsId, String mDocFsId,
                           int transStatus, int clinetType, int isHidden){
        mTitle = title;
        mContent = content;
        mUrl = url;
        mThumbUrl = thumbUrl;
        mCopyLink = copyLink;
        mWechatShareType = wechatShareType;
        mFromId = fromId;
        mPath = path;
        mWechatId = wechatId;
        mWechatType = wechatType;
        mWbTitle = wbTitle;
        mWbContent = wbContent;
        mTransType = transType;
        this.mPDFFsId = mPDFFsId;
        this.mDocFsId = mDocFsId;
        mTransStatus = transStatus;
        mClinetType = clinetType;
        mIsHidden = isHidden;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeString(mUrl);
        dest.writeString(mThumbUrl);
        dest.writeString(mFromId);
        dest.writeString(mPath);
        dest.writeString(mReserve);
        dest.writeString(mLinkType);
        dest.writeString(mRichTextButton);
        dest.writeString(mWechatShareType);
        dest.writeString(mWechatId);
        dest.writeString(mWechatType);
        dest.writeString(mWbTitle);
        dest.writeString(mWbContent);
        dest.writeString(mCardImgUrl);
        dest.writeInt(mViewType);
        dest.writeInt(mTransType);
        dest.writeString(mPDFFsId);
        dest.writeString(mDocFsId);
        dest.writeInt(mTransStatus);
        dest.writeInt(mClinetType);
        dest.writeInt(mIsHidden);
        dest.writeString(mAndroidScheme);
        dest.writeString(mEndTips);
        dest.writeLong(mEndTime);
        dest.writeString(mTips);
        dest.writeStringList(mTargetClient);
        dest.writeString(mAvatar);
        dest.writeString(mDocType);
        dest.writeList(pands);
    }

    /**
     * 对象转json字符串
     *
     * @param object 要转换的对象，类型为MsgRichTextBean
     * @return json字符串
     */
    public static String objectToJson(MsgRichTextBean object) {
        // Serializes every instance field, including those writeToParcel skips; static constants
        // such as TAG are excluded.
        return new Gson().toJson(object);
    }

    /**
     * json字符串转对象
     *
     * @param json 要转换的json数据
     * @return MsgRichTextBean对象 类型
     */
    public static MsgRichTextBean jsonToObject(String json) {
        // Stays null when Gson throws on malformed JSON. The exception is only logged, so callers
        // must check for null.
        MsgRichTextBean object = null;
        try {
            object = new Gson().fromJson(json, MsgRichTextBean.class);
        } catch(Exception e){
            KernelLog.d(TAG, "message = " + e.getLocalizedMessage());
        }
        return object;
    }

}
