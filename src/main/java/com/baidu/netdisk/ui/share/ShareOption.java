/*
 * Describes a share panel: which targets it shows, in which layout, and the data to share
 * (selected cloud files, a rich-text message, plugin text) together with flags such as whether a
 * period or password is needed. Callers create a ShareOptionBuilder with a Context, choose a
 * layout type, call add methods and then call build(). Each add call appends one TypeItem, to
 * mTypeItems in the column layout or to mLine1Items or mLine2Items otherwise, so items keep the
 * order of the calls. Some add methods first check preferences, remote config or the installed
 * package, and may add nothing. The finished option is Parcelable, and its write and read methods
 * must keep the same field order.
 */
package com.baidu.netdisk.ui.share;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.base.storage.config.LimitShareEntryProvider;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.lib.app.PackageChecks;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.TypeItem;
import com.baidu.netdisk.ui.share.model.PluginShareBean;

import java.util.ArrayList;

public class ShareOption implements Parcelable {

    /**
     * Layout types that every add method reads: TYPE_COLUMNS sends items to mTypeItems, and any
     * other value splits them between mLine1Items and mLine2Items. TYPE_ONE_LINES differs from
     * TYPE_TWO_LINES only for copy-link and QR-code items, which it puts in the first row.
     */
    public static final int TYPE_COLUMNS = 0;

    public static final int TYPE_TWO_LINES = 1;

    public static final int TYPE_ONE_LINES = 3;

    public static final int SHARE_BY_MESSAGE = 0; // 短信分享

    public static final int SHARE_BY_MAIL = 1; // 邮件分享

    public static final int SHARE_COPY_LINK = 2; // 复制链接分享

    public static final int SHARE_LOADING = -1; // 等待分享

    public static final int SHARE_TO_OTHERS = 3; //分享到其他

    public static final int SHARE_TO_WEIXIN = 4; // 分享到微信

    public static final int SHARE_TO_WEIXIN_QUAN = 5; // 分享到微信朋友圈

    public static final int SHARE_TO_FRIENDS = 6; // 分享到好友

    public static final int SHARE_LOCAL_TO_FRIENDS = 7; // 上传并分享到好友

    public static final int SHARE_QR_CODE = 8; // 二维码分享

    public static final int SHARE_QR_CODE_TO_WX = 9; // 获取二维码分享图片并分享到微信

    public static final int SHARE_QR_CODE_TO_WX_QUAN = 10; // 获取二维码分享图片并分享到微信朋友圈

    public static final int SHARE_TO_PCODE = 11; // 跳转口令生成页

    public static final int SHARE_SINA = 11; // 分享到新浪微博

    public static final int SHARE_QQ = 9; // 分享到QQ好友

    public static final int SHARE_QQ_ZONE = 10; // 分享到QQ空间

    public static final int SHARE_PDF_LONG_PIC = 12; // PDF转长图分享

    public static final int SHARE_OFFICE_TO_PDF = 13; // Office转PDF分享

    public static final int SHARE_TO_PC = 14; // 二维码分享到电脑

    public static final int SHARE_VIEW_LIMIT = 15; // 查看限制

    public static final int SHARE_VIEW_LIMIT_WX = 16; // 查看限制-微信

    public static final int SHARE_VIEW_LIMIT_QQ = 17; // 查看限制-QQ

    public static final int SHARE_VIEW_LIMIT_COPY = 18; // 查看限制-激活复制

    public static final int SHARE_POSTER = 19; // 分享海报

    /**
     * Preference key in AppConfig2 that addPcOption reads; a missing value counts as true, so the
     * tip flag stays on until something stores false.
     */
    public static final String KEY_SHARE_DIALOG_PC_TIPS_SHOW = "key_share_dialog_pc_tips_show";

    public static final String BAIDU_FRIEND = "to_baidu_friend";

    public static final String WEIXIN = "to_weixin";

    public static final String WEIXIN_QUAN = "to_weixin_quan";

    public static final String SINA = "to_sina";

    public static final String COPY_LINK = "to_copy_link";

    public static final String QQ_ZONE = "to_qq_zone";

    public static final String QQ_FRIEND = "to_qq_friend";

    public static final String OTHER_APP = "to_other_app";

    public static final String QR_CODE = "to_qr_code";

    public static final String PCODE = "to_pcode";

    /**
     * Files chosen for sharing; this stays null when the builder's setSelectList was never called.
     */
    public ArrayList<CloudFile> mSelectList;

    /**
     * Per-file directory flags, stored exactly as passed to setIsDirectory, with no length check
     * against mSelectList.
     */
    public boolean[] mIsDirectory;

    public MsgRichTextBean mRichTextBean;

    public boolean mNeedPeriod;

    public boolean mNeedPassword;

    public boolean isBackup;

    public int mPlatformFlag;

    public boolean mHideTitle;

    public boolean mNeedShowC2c;

    public String mTitlePrompt = "";

    /**
     * Copied from the builder, where it is the string "0" unless setShareContentStyle replaces it.
     */
    public String mShareContentStyle;

    public PluginShareBean mPluginText;

    public int mType = TYPE_COLUMNS;

    public boolean isInHideDir;

    /**
     * Items for the column layout; they are filled only while the builder's type is TYPE_COLUMNS.
     */
    public ArrayList<TypeItem> mTypeItems;

    /**
     * First-row items for the non-column layouts: the friend, poster and external-app targets,
     * plus the copy-link and QR-code items under TYPE_ONE_LINES.
     */
    public ArrayList<TypeItem> mLine1Items;

    /**
     * Second-row items for the non-column layouts: view limit, other, pcode, PDF long picture,
     * office-to-PDF and PC, plus the copy-link and QR-code items unless the type is
     * TYPE_ONE_LINES.
     */
    public ArrayList<TypeItem> mLine2Items;

    /**
     * constructor.
     *
     * @param builder the builder
     */
    public ShareOption(ShareOptionBuilder builder) {
        // The three item lists and the selection list are the builder's own objects, not copies,
        // so add calls made on the builder after build() also change this option.
        mTypeItems = builder.mTypeItems;
        mLine1Items = builder.mLine1Items;
        mLine2Items = builder.mLine2Items;
        mSelectList = builder.mSelectList;
        mIsDirectory = builder.mIsDirectory;
        mRichTextBean = builder.mRichTextBean;
        mNeedPeriod = builder.mNeedPeriod;
        mNeedPassword = builder.mNeedPassword;
        isBackup = builder.isBackup;
        mPlatformFlag = builder.mPlatformFlag;
        mHideTitle = builder.mHideTitle;
        mPluginText = builder.mPluginText;
        mTitlePrompt = builder.mTitlePrompt;
        mType = builder.mType;
        mNeedShowC2c = builder.mNeedShowC2c;
        mShareContentStyle = builder.mShareContentStyle;
        isInHideDir = builder.isInHideDir;
    }

    /**
     * The write order here must match the Parcel constructor exactly, because a Parcel stores no
     * field names; a write added without the matching read shifts every later value. Booleans are
     * written as one byte each, 1 or 0.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(mTypeItems);
        dest.writeTypedList(mLine1Items);
        dest.writeTypedList(mLine2Items);
        dest.writeTypedList(mSelectList);
        // A null list or array is written with a marker and read back as null, so an unset
        // selection survives the round trip.
        dest.writeBooleanArray(mIsDirectory);
        // writeParcelable records the class name before the data, and a null bean is read back as
        // null.
        dest.writeParcelable(mRichTextBean, flags);
        dest.writeByte((byte) (mNeedPeriod ? 1 : 0));
        dest.writeByte((byte) (mNeedPassword ? 1 : 0));
        dest.writeByte((byte) (isBackup ? 1 : 0));
        dest.writeInt(mPlatformFlag);
        dest.writeByte((byte) (mHideTitle ? 1 : 0));
        dest.writeParcelable(mPluginText, flags);
        dest.writeString(mTitlePrompt);
        dest.writeInt(mType);
        dest.writeByte((byte) (mNeedShowC2c ? 1 : 0));
        dest.writeString(mShareContentStyle);
        dest.writeByte((byte) (isInHideDir ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // The option carries no file descriptors, so it reports no special content flags.
        return 0;
    }

    /**
     * Rebuilds options through the protected Parcel constructor, which reads the fields in the
     * written order.
     */
    public static final Parcelable.Creator<ShareOption> CREATOR = new Parcelable.Creator() {
        @Override
        public ShareOption createFromParcel(Parcel source) {
            return new ShareOption(source);
        }

        @Override
        public ShareOption[] newArray(int size) {
            return new ShareOption[size];
        }
    };

    /**
     * Reads the fields in the same order that writeToParcel wrote them; any byte other than 0
     * reads as true.
     */
    protected ShareOption(Parcel in) {
        mTypeItems = in.createTypedArrayList(TypeItem.CREATOR);
        mLine1Items = in.createTypedArrayList(TypeItem.CREATOR);
        mLine2Items = in.createTypedArrayList(TypeItem.CREATOR);
        mSelectList = in.createTypedArrayList(CloudFile.CREATOR);
        mIsDirectory = in.createBooleanArray();
        // The bean's own class loader is passed so the class named in the Parcel can be loaded
        // when the data is read.
        mRichTextBean = in.readParcelable(MsgRichTextBean.class.getClassLoader());
        mNeedPeriod = in.readByte() != 0;
        mNeedPassword = in.readByte() != 0;
        isBackup = in.readByte() != 0;
        mPlatformFlag = in.readInt();
        mHideTitle = in.readByte() != 0;
        mPluginText = in.readParcelable(PluginShareBean.class.getClassLoader());
        mTitlePrompt = in.readString();
        mType = in.readInt();
        mNeedShowC2c = in.readByte() != 0;
        mShareContentStyle = in.readString();
        isInHideDir = in.readByte() != 0;
    }

    /**
     * Share option builder.
     */
    public static final class ShareOptionBuilder {

        private ArrayList<TypeItem> mTypeItems;

        public ArrayList<TypeItem> mLine1Items;

        public ArrayList<TypeItem> mLine2Items;

        private ArrayList<CloudFile> mSelectList;

        private boolean[] mIsDirectory;

        private MsgRichTextBean mRichTextBean;

        private boolean mNeedPeriod;

        private boolean mNeedShowC2c = false;

        private boolean mNeedPassword;

        private boolean isBackup;

        private int mPlatformFlag = 0;

        private boolean mHideTitle;

        /**
         * Unless setShareContentStyle is called, the built option carries the string "0" here.
         */
        private String mShareContentStyle = "0";

        private PluginShareBean mPluginText;

        public String mTitlePrompt = "";

        public int mType = TYPE_COLUMNS;

        private boolean isInHideDir = false;

        /**
         * Used to resolve item titles through getString in every add method except
         * addCopyLinkOption, which receives its title from the caller.
         */
        private Context mContext;

        /**
         * Creates all three item lists empty, so build() never hands out null item lists; the
         * layout stays TYPE_COLUMNS unless setType is called.
         */
        public ShareOptionBuilder(Context context) {
            mContext = context;
            mTypeItems = new ArrayList<>();
            mLine1Items = new ArrayList<>();
            mLine2Items = new ArrayList<>();
        }

        /**
         * Works like the one-argument constructor but fixes the layout before any item is added,
         * which matters because each add method picks its list from the type at the time of the
         * call.
         */
        public  ShareOptionBuilder(Context context, int type) {
            mContext = context;
            mType = type;
            mTypeItems = new ArrayList<>();
            mLine1Items = new ArrayList<>();
            mLine2Items = new ArrayList<>();
        }

        /**
         * Affects only later add calls; items already added stay in the list they went to. For
         * example, addWeixinOption on a new builder lands in mTypeItems, and after
         * setType(TYPE_TWO_LINES) a following addOtherOption lands in mLine2Items.
         */
        public ShareOptionBuilder setType(int type) {
            mType = type;
            return this;
        }

        public ShareOptionBuilder setShareContentStyle(String shareContentStyle) {
            mShareContentStyle = shareContentStyle;
            return this;
        }

        /**
         * add the option to share to friends
         *
         * @return
         */
        public ShareOptionBuilder addFriendsOption() {
            // TYPE_COLUMNS appends to mTypeItems; every other type, one-line or two-line, appends
            // to the first row.
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_to_friends),
                        R.drawable.ic_share_to_friends_selector,
                        SHARE_TO_FRIENDS));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_to_friends),
                        R.drawable.ic_share_to_friends_selector,
                        SHARE_TO_FRIENDS));
            }
            return this;
        }

        /**
         * Uses the same SHARE_TO_FRIENDS code as addFriendsOption and differs only in the title,
         * so code that dispatches on the item code treats both items alike.
         */
        public ShareOptionBuilder addPrivacyFriendsOption() {
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.privacy_share_to_friends),
                        R.drawable.ic_share_to_friends_selector,
                        SHARE_TO_FRIENDS));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.privacy_share_to_friends),
                        R.drawable.ic_share_to_friends_selector,
                        SHARE_TO_FRIENDS));
            }
            return this;
        }

        /**
         * add the option to share to Weixin
         *
         * @return
         */
        public ShareOptionBuilder addWeixinOption() {
            // Delegates with the default icon, so placement follows addWeixinOptionWithIcon.
            return addWeixinOptionWithIcon(R.drawable.ic_share_weixin_selector);
        }

        /**
         * add the option to share to Weixin with icon
         *
         * @return
         */
        public ShareOptionBuilder addWeixinOptionWithIcon(int resId) {
            // The caller's icon id is used as given; the item goes to mTypeItems in columns and to
            // the first row otherwise.
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_weixin), resId, SHARE_TO_WEIXIN));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_weixin), resId, SHARE_TO_WEIXIN));
            }
            return this;
        }

        /**
         * add the option to share to Weixin Quan
         *
         * @return
         */
        public ShareOptionBuilder addWeixinQuanOption() {
            // Delegates with the default icon; the item carries SHARE_TO_WEIXIN_QUAN.
            return addWeixinQuanOptionWithIcon(R.drawable.ic_share_quan_selector);
        }

        /**
         * add the option to share to the Weixin Quan with icon
         *
         * @return
         */
        public ShareOptionBuilder addWeixinQuanOptionWithIcon(int resId) {
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_weixin_quan),
                        resId,
                        SHARE_TO_WEIXIN_QUAN));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_weixin_quan),
                        resId,
                        SHARE_TO_WEIXIN_QUAN));
            }
            return this;
        }

        /**
         * add the option to share to poster
         *
         */
        public ShareOptionBuilder addPosterOption() {
            // Delegates with the poster's normal icon; the item carries SHARE_POSTER.
            return addPosterOptionWithIcon(R.drawable.ic_share_poster_normal);
        }

        /**
         * add the option to share with poster pic
         *
         */
        public ShareOptionBuilder addPosterOptionWithIcon(int resId) {
            // The item goes to mTypeItems in columns and to the first row in both row layouts.
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_poster),
                        resId,
                        SHARE_POSTER));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_poster),
                        resId,
                        SHARE_POSTER));
            }
            return this;
        }

        /**
         * add the option to copy link of the file
         *
         * @return
         */
        public ShareOptionBuilder addSecretLinkOption() {
            // Goes through addCopyLinkOption, so the item carries SHARE_COPY_LINK and follows that
            // method's three-way placement.
            return addCopyLinkOption(mContext.getString(R.string.share_secrete_link), R.drawable.ic_share_copy_selector);
        }

        /**
         * add the option to view limit
         *
         * @return
         */
        public ShareOptionBuilder addViewLimitOption() {
            // The limit-share entry config is loaded on each call; when it says the entry is
            // hidden, nothing is added to any list.
            if (!LimitShareEntryProvider.loadLimitShareEntryConfig().getShowLimitShareEntry()) {
                return this;
            }
            // Outside the column layout this item goes to the second row for both row types.
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_view_limit),
                        R.drawable.ic_share_secret_link_selector, ShareOption.SHARE_VIEW_LIMIT));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.share_view_limit),
                        R.drawable.ic_share_secret_link_selector, ShareOption.SHARE_VIEW_LIMIT));
            }
            return this;
        }

        /**
         * @param title string of the item
         * @param resId resource Id of the item
         */
        public ShareOptionBuilder addCopyLinkOption(String title, int resId) {
            // Example: with TYPE_COLUMNS (0) the item joins mTypeItems, with TYPE_ONE_LINES (3) it
            // joins mLine1Items, and with TYPE_TWO_LINES (1) it joins mLine2Items. Any other type
            // value also falls to the second row.
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(title, resId, SHARE_COPY_LINK));
            } else {
                if (mType == TYPE_ONE_LINES) {
                    mLine1Items.add(new TypeItem(title, resId, SHARE_COPY_LINK));
                } else {
                    mLine2Items.add(new TypeItem(title, resId, SHARE_COPY_LINK));
                }

            }
            return this;
        }

        /**
         * add the option to share to other apps
         *
         * @return the builder
         */
        public ShareOptionBuilder addOtherOption() {
            // Every non-column type puts this item in the second row, TYPE_ONE_LINES included.
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_other),
                        R.drawable.ic_share_other_selector,
                        SHARE_TO_OTHERS));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.share_other),
                        R.drawable.ic_share_other_selector,
                        SHARE_TO_OTHERS));
            }
            return this;
        }

        /**
         * The item carries SHARE_TO_PCODE and goes to mTypeItems in columns and to the second row
         * for every other type.
         */
        public ShareOptionBuilder addPcodeOption() {
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_pcode), R.drawable.ic_share_pcode_selector, SHARE_TO_PCODE));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.share_pcode), R.drawable.ic_share_pcode_selector, SHARE_TO_PCODE));
            }
            return this;
        }

        /**
         * add the option to share to QR code
         *
         * @return the builder
         */
        public ShareOptionBuilder addQrCodeOption() {
            // Uses the same three-way placement as addCopyLinkOption: columns, the first row for
            // TYPE_ONE_LINES, and the second row otherwise.
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_qr_code), R.drawable.ic_share_qr_code_selector, SHARE_QR_CODE));
            } else if (mType == TYPE_ONE_LINES) {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_qr_code), R.drawable.ic_share_qr_code_selector, SHARE_QR_CODE));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.share_qr_code), R.drawable.ic_share_qr_code_selector, SHARE_QR_CODE));
            }
            return this;
        }

        /**
         * Sets whether a share period is needed.
         *
         * @return the builder
         */
        public ShareOptionBuilder setNeedPeriod(boolean needPeriod) {
            mNeedPeriod = needPeriod;
            return this;
        }

        /**
         * Sets whether a password is needed.
         *
         * @return the builder
         */
        public ShareOptionBuilder setNeedPassword(boolean needPassword) {
            mNeedPassword = needPassword;
            return this;
        }

        public ShareOptionBuilder setNeedShowC2c(boolean needShowC2c) {
            mNeedShowC2c = needShowC2c;
            return this;
        }

        /**
         * add the QQ share option to the option builder
         *
         * @return the builder
         */
        public ShareOptionBuilder addQqOption() {
            // When the package check on the application context returns true, the builder comes
            // back unchanged and no SHARE_QQ item is added in any layout. The check uses
            // BaseApplication's context, not mContext.
            if (PackageChecks.isSamsungApp(BaseApplication.getContext())) {
                return this;
            }
            if(mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_qq), R.drawable.ic_share_qq_selector, SHARE_QQ));
            }  else{
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_qq), R.drawable.ic_share_qq_selector, SHARE_QQ));
            }
            return this;
        }

        /**
         * add the QQZone share option
         *
         * @return the builder
         */
        public ShareOptionBuilder addQqZoneOption() {
            // Runs the same package check as addQqOption; when it returns true, no SHARE_QQ_ZONE
            // item is added.
            if (PackageChecks.isSamsungApp(BaseApplication.getContext())) {
                return this;
            }
            if(mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_qq_zone), R.drawable.ic_share_zone_selector, SHARE_QQ_ZONE));
            }  else{
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_qq_zone), R.drawable.ic_share_zone_selector, SHARE_QQ_ZONE));
            }
            return this;
        }

        /**
         * add the sina share option.
         */
        public ShareOptionBuilder addSinaOption() {
			// The item goes to mTypeItems in columns and to the first row otherwise, and both
			// cases use the pressed-state drawable.
			if (mType == TYPE_COLUMNS) {
				// 1. add a resource in the strings.xml file, the res is share_sina)
				mTypeItems.add(new TypeItem(mContext.getString(R.string.share_sina), R.drawable.share_icon_sina_pressed,
						SHARE_SINA));
            }  else{
				// 2. add a drawble resource in the drawable-xxdpi folder.(the res is share_icon_sina_pressed)
				mLine1Items.add(new TypeItem(mContext.getString(R.string.share_sina), R.drawable.share_icon_sina_pressed,
						SHARE_SINA));
            }
            return this;
        }

        public ShareOptionBuilder addPdfLongPicOption() {
            // Read on each call, so a stored change shows the next time the panel's options are
            // built; the value is true when nothing is stored. It becomes the item's last TypeItem
            // argument.
            boolean pdfLongPicEnable = PdfLongPicPrefs.isPdfLongPicEnabled();
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.pdf_long_pic_share), R.drawable.ic_share_pdf_long_pic_selector, -1, SHARE_PDF_LONG_PIC, pdfLongPicEnable));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.pdf_long_pic_share), R.drawable.ic_share_pdf_long_pic_selector, -1, SHARE_PDF_LONG_PIC, pdfLongPicEnable));
            }
            // A statistics event is sent on every call in both layouts, so calling this twice on
            // one builder sends two events.
            UBCStatistics.onEventStatistics("1567", "doc", "display", "pdfshare", "pdftopicshow", "");
            return this;
        }

        public ShareOptionBuilder addOfficeToPdfOption() {
            if (mType == TYPE_COLUMNS) {
                // Passes false as the last TypeItem argument in both layouts, where
                // addPdfLongPicOption passes the stored preference.
                mTypeItems.add(new TypeItem(mContext.getString(R.string.office_to_pdf_share), R.drawable.ic_share_office_to_pdf_selector, -1, SHARE_OFFICE_TO_PDF, false));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.office_to_pdf_share), R.drawable.ic_share_office_to_pdf_selector, -1, SHARE_OFFICE_TO_PDF, false));
            }
            return this;
        }

        /**
         * add the option to share to PC
         *
         * @return the builder
         */
        public ShareOptionBuilder addPcOption() {
            // Reads the tip flag from AppConfig2 under KEY_SHARE_DIALOG_PC_TIPS_SHOW and uses true
            // when no value is stored.
            boolean showTips = AppConfig2.getPreferences().getBoolean(KEY_SHARE_DIALOG_PC_TIPS_SHOW, true);
            return addPcOptionWithTips(showTips);
        }

        /**
         * Takes the tip flag directly and skips the preference read; the flag becomes the fourth
         * TypeItem argument.
         */
        public ShareOptionBuilder addPcOptionWithTips(boolean showTips) {
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_pc), R.drawable.ic_share_pc_selector, SHARE_TO_PC, showTips));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.share_pc), R.drawable.ic_share_pc_selector, SHARE_TO_PC, showTips));
            }
            return this;
        }

        /**
         * Sets whether the share comes from a backup.
         *
         * @return the builder
         */
        public ShareOptionBuilder setBackup(boolean isBackup) {
            this.isBackup = isBackup;
            return this;
        }

        /**
         * Sets the platform flag.
         *
         * @param flag the flag
         * @return the share option builder
         */
        public ShareOptionBuilder setPlatformFlag(int flag) {
            mPlatformFlag = flag;
            return this;
        }

        /**
         * Sets hide title.
         *
         * @param isHide the hide flag
         * @return the share option builder
         */
        public ShareOptionBuilder setHideTitle(boolean isHide) {
            mHideTitle = isHide;
            return this;
        }

        /**
         * Sets select list of the cloud file.
         *
         * @param selectList the selectList
         * @return the share option builder
         */
        public ShareOptionBuilder setSelectList(ArrayList<CloudFile> selectList) {
            // Stores the caller's list itself, so later changes to that list show in the built
            // option.
            mSelectList = selectList;
            return this;
        }

        /**
         * Sets an array that stores file and folder information.
         *
         * @param isDirectory an array that stores file and folder information
         * @return the share option builder
         */
        public ShareOptionBuilder setIsDirectory(boolean[] isDirectory) {
            // Stores the caller's array itself, so later writes to it show in the built option.
            mIsDirectory = isDirectory;
            return this;
        }

        /**
         * Sets the MsgRichTextBean to share.
         *
         * @param bean the MsgRichTextBean
         * @return the share option builder
         */
        public ShareOptionBuilder setRichTextBean(MsgRichTextBean bean) {
            mRichTextBean = bean;
            return this;
        }

        /**
         * Sets any plugin text.
         *
         * @param pluginText
         * @return the share option builder
         */
        public ShareOptionBuilder setPluginText(PluginShareBean pluginText) {
            mPluginText = pluginText;
            return this;
        }

        /**
         * Set title prompt string
         *
         * @param titlePrompt title prompt string
         * @return the share option builder
         */
        public ShareOptionBuilder setTitlePrompt(String titlePrompt) {
            // A null argument is stored as given and replaces the empty-string default.
            mTitlePrompt = titlePrompt;
            return this;
        }

        public ShareOptionBuilder setInHideDir(boolean isInhideDir) {
            this.isInHideDir = isInhideDir;
            return this;
        }


        public ShareOptionBuilder ignoreFlag(boolean isNeedIgnoreFlag) {
            return this;
        }

        /**
         * to build the option according to the builder
         *
         * @return the share option
         */
        public ShareOption build() {
            // Performs no validation; each call creates a new option, but all options built from
            // one builder share its lists.
            return new ShareOption(this);
        }
    }
}
