/*
 * A mutable holder for one group's id, name and color, set all at once by the constructor or one
 * field at a time by the setters. The two color constants are plain string values, and nothing
 * here checks that a color matches either of them.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

public class GroupTag {

    public static final String COLOR_GREEN = "green";

    public static final String COLOR_BLUE = "blue";

    private String mGroupId;

    private String mGroupName;

    private String groupColor;

    public GroupTag(String groupId, String groupName, String groupColor) {
        // No argument is checked, so null or empty values are stored as given.
        mGroupId = groupId;
        mGroupName = groupName;
        this.groupColor = groupColor;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public String getGroupColor() {
        return groupColor;
    }

    public void setGroupColor(String groupColor) {
        this.groupColor = groupColor;
    }
}
