/*
 * One permission entry from the server's conf_info list: display text, icon, the jump target and
 * guide, the type and config-from codes that the controllers branch on, and three statistics keys.
 * Gson fills the annotated fields, the Parcelable code carries ten of them between components, and
 * clone gives a field-for-field copy. The getters and setters read and write the public fields
 * directly and do no checking.
 */
package com.baidu.netdisk.ui.permission.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PermissionModel implements Parcelable, Cloneable {

    private static final String TAG = "PermissionModel";

    /**
     * 权限标题
     */
    public String mPermissionName;
    /**
     * 权限名称
     */
    public String mPermissionGroup;
    /**
     * 权限icon url地址
     */
    @SerializedName("permission_icon_url")
    public String mPermissionIconUrl;
    /**
     * 权限icon资源id
     */
    public int mPermissionIconRes;
    /**
     * 权限标题（子标题）
     */
    @SerializedName("permission_label")
    public String mPermissionLabel;
    /**
     * 权限描述
     */
    @SerializedName("permission_des")
    public String mPermissionDes;

    /**
     *  页面跳转路径
     */
    @SerializedName("permission_jump")
    public String mPermissionJump;
    /**
     * 操作文档路径
     */
    @SerializedName("permission_guide")
    public String mPermissionGuide;

    /**
     * 权限类型
     */
    @SerializedName("permission_type")
    public int mPermissionType;

    /**
     * 数据来源
     */
    @SerializedName("permission_config_from")
    public int mPermissionConfigFrom;

    /**
     * 权限弹窗展示时的埋点key
     */
    @SerializedName("statistics_permission_view")
    public String mKeyOfPermissionView;

    /**
     * 权限点击时的埋点key
     */
    @SerializedName("statistics_permission_click")
    public String mKeyOfPermissionClick;

    /**
     * 没有找到入口时的埋点key
     */
    @SerializedName("statistics_permission_click_error")
    public String mKeyOfPermissionClickError;

    /**
     * Rebuilds instances through the Parcel constructor; ListPermissionsResponse depends on it
     * when reading its list back.
     */
    public static final Creator<PermissionModel> CREATOR = new Creator<PermissionModel>() {

        @Override
        public PermissionModel createFromParcel(Parcel in) {
            return new PermissionModel(in);
        }

        @Override
        public PermissionModel[] newArray(int size) {
            return new PermissionModel[size];
        }

    };

    public String getPermissionName() {
        return mPermissionName;
    }

    public void setPermissionName(String permissionName) {
        this.mPermissionName = permissionName;
    }

    public String getPermissionGroup() {
        return mPermissionGroup;
    }

    public void setPermissionGroup(String permissionGroup) {
        this.mPermissionGroup = permissionGroup;
    }

    public String getPermissionIconUrl() {
        return mPermissionIconUrl;
    }

    public void setPermissionIconUrl(String permissionIconUrl) {
        this.mPermissionIconUrl = permissionIconUrl;
    }

    /**
     * Neither annotated for Gson nor written to a parcel, so the value survives only direct
     * assignment and clone.
     */
    public int getPermissionIconRes() {
        return mPermissionIconRes;
    }

    public void setPermissionIconRes(int permissionIconRes) {
        this.mPermissionIconRes = permissionIconRes;
    }

    public String getPermissionLabel() {
        return mPermissionLabel;
    }

    public void setPermissionLabel(String permissionLabel) {
        this.mPermissionLabel = permissionLabel;
    }

    public String getPermissionDes() {
        return mPermissionDes;
    }

    public void setPermissionDes(String permissionDes) {
        this.mPermissionDes = permissionDes;
    }

    /**
     * A null or empty jump makes PermissionSettingController call openPermissionCenter instead;
     * otherwise it must be in "package/class" form for startJumpActivity.
     */
    public String getPermissionJump() {
        return mPermissionJump;
    }

    public void setPermissionJump(String permissionJump) {
        this.mPermissionJump = permissionJump;
    }

    public String getPermissionGuide() {
        return mPermissionGuide;
    }

    public void setPermissionGuide(String permissionGuide) {
        this.mPermissionGuide = permissionGuide;
    }

    /**
     * Only the value 2 (TYPE_SPECIAL) changes which controller the factory builds.
     */
    public int getPermissionType() {
        return mPermissionType;
    }

    public void setPermissionType(int permissionType) {
        this.mPermissionType = permissionType;
    }

    /**
     * Read by PermissionDynamicController.handlePermission: 1 starts the jump activity, 0 and 2
     * call openPermissionSettings, and any other value does nothing.
     */
    public int getPermissionConfigFrom() {
        return mPermissionConfigFrom;
    }

    public void setPermissionConfigFrom(int permissionConfigFrom) {
        this.mPermissionConfigFrom = permissionConfigFrom;
    }

    public String getKeyOfPermissionView() {
        return mKeyOfPermissionView;
    }

    public void setKeyOfPermissionView(String keyOfPermissionView) {
        this.mKeyOfPermissionView = keyOfPermissionView;
    }

    public String getKeyOfPermissionClick() {
        return mKeyOfPermissionClick;
    }

    public void setKeyOfPermissionClick(String keyOfPermissionClick) {
        this.mKeyOfPermissionClick = keyOfPermissionClick;
    }

    public String getKeyOfPermissionClickError() {
        return mKeyOfPermissionClickError;
    }

    public void setKeyOfPermissionClickError(String keyOfPermissionClickError) {
        this.mKeyOfPermissionClickError = keyOfPermissionClickError;
    }

    /**
     * Gson calls a no-argument constructor when one exists, so fields missing from the JSON keep
     * their Java defaults of null or 0; the clone fallback uses it too.
     */
    public PermissionModel() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: five strings, two ints, three strings.
     * mPermissionName, mPermissionGroup and mPermissionIconRes are not read, so they come back
     * null or 0.
     */
    public PermissionModel(Parcel in) {
        mPermissionIconUrl = in.readString();
        mPermissionLabel = in.readString();
        mPermissionDes = in.readString();
        mPermissionJump = in.readString();
        mPermissionGuide = in.readString();
        mPermissionType = in.readInt();
        mPermissionConfigFrom = in.readInt();
        mKeyOfPermissionView = in.readString();
        mKeyOfPermissionClick = in.readString();
        mKeyOfPermissionClickError = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field here needs a matching read at the same position in the Parcel constructor, or
     * every later value is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPermissionIconUrl);
        dest.writeString(mPermissionLabel);
        dest.writeString(mPermissionDes);
        dest.writeString(mPermissionJump);
        dest.writeString(mPermissionGuide);
        dest.writeInt(mPermissionType);
        dest.writeInt(mPermissionConfigFrom);
        dest.writeString(mKeyOfPermissionView);
        dest.writeString(mKeyOfPermissionClick);
        dest.writeString(mKeyOfPermissionClickError);
    }

    /**
     * Returns a shallow copy; every field is a String or an int, and strings are immutable, so
     * nothing in the copy can be changed through the original.
     */
    @Override
    public Object clone() {
        PermissionModel cloned;
        try {
            // Object.clone copies every field, because this class implements Cloneable.
            cloned = (PermissionModel) super.clone();
        } catch (CloneNotSupportedException e) {
            // The fallback builds the same copy by hand across all thirteen fields, so a new field
            // must be added here as well.
            cloned = new PermissionModel();
            cloned.mPermissionName = this.mPermissionName;
            cloned.mPermissionGroup = this.mPermissionGroup;
            cloned.mPermissionIconUrl = this.mPermissionIconUrl;
            cloned.mPermissionIconRes = this.mPermissionIconRes;
            cloned.mPermissionLabel = this.mPermissionLabel;
            cloned.mPermissionDes = this.mPermissionDes;
            cloned.mPermissionJump = this.mPermissionJump;
            cloned.mPermissionGuide = this.mPermissionGuide;
            cloned.mPermissionType = this.mPermissionType;
            cloned.mPermissionConfigFrom = this.mPermissionConfigFrom;
            cloned.mKeyOfPermissionView = this.mKeyOfPermissionView;
            cloned.mKeyOfPermissionClick = this.mKeyOfPermissionClick;
            cloned.mKeyOfPermissionClickError = this.mKeyOfPermissionClickError;
        }
        // Callers must cast the Object result back to PermissionModel.
        return cloned;
    }
}
