/*
 * Gives fully qualified column references in table.column form. They are used in SQL joins and
 * conditions, where the same column name exists in several joined tables and an unqualified name
 * would be ambiguous to SQLite. Examples of such shared names are uk, msg_id, status, ctime, uname
 * and group_id. The table part of every constant matches a value in TableNames, so a renamed table
 * must be changed in both places. Fields of an interface are implicitly public static final, so
 * the repeated modifiers change nothing.
 */
package com.baidu.netdisk.cloudp2p.provider;

public interface Qualified {
    /**
     * groups_messages and groups_messages_files both carry msg_id. v_groups_messages joins the two
     * on this pair.
     */
    public static final String groupsMessagesMsgId = "groups_messages.msg_id";

    public static final String groupsMessagesFilesGroupId = "groups_messages_files.group_id";

    public static final String peopleMessagesUk = "people_messages.uk";

    public static final String peopleMessagesFilesUk = "people_messages_files.uk";

    public static final String groupsMessagesFilesUk = "groups_messages_files.uk";

    /**
     * people.uk is the key the message views left-join people on, as in
     * people_messages.uk=people.uk.
     */
    public static final String peopleUk = "people.uk";

    public static final String followlistUk = "followlist.uk";

    public static final String blacklistUk = "blacklist.uk";

    public static final String remarksUk = "remarks.uk";

    public static final String recommendPeopleListUk = "recommend_people_list.uk";

    public static final String weixinRecommendPeopleListUk = "weixin_recommend_people_list.uk";

    public static final String groupsPeopleUk = "groups_people.uk";

    public static final String groupsGroupId = "groups.group_id";

    public static final String groupsName = "groups.name";

    /**
     * The avatar, vip, widget and label columns exist on both message tables, so there is one
     * constant per table.
     */
    public static final String peopleMessagesAvatarUrl = "people_messages.avatar_url";

    public static final String peopleMessagesVipType = "people_messages.vip_type";

    public static final String peopleMessagesWidgetUrl = "people_messages.widget_url";

    public static final String peopleMessagesWidgetId = "people_messages.widget_id";

    public static final String peopleMessagesUserLabel = "people_messages.user_label";

    public static final String groupsMessagesAvatarUrl = "groups_messages.avatar_url";

    public static final String groupsMessagesVipType = "groups_messages.vip_type";

    public static final String groupsMessagesWidgetUrl = "groups_messages.widget_url";

    public static final String groupsMessagesWidgetId = "groups_messages.widget_id";

    public static final String groupsMessagesUserLabel = "groups_messages.user_label";

    public static final String conversationsMsgType = "conversations.msg_type";

    public static final String peopleMessagesStatus = "people_messages.status";

    public static final String groupsMessagesGroupId = "groups_messages.group_id";

    public static final String peopleMessagesConversationUk = "people_messages.conversation_uk";

    public static final String peopleMessagesFilesMsgId = "people_messages_files.msg_id";

    public static final String peopleMessagesCtime = "people_messages.ctime";

    public static final String groupsMessagesUk = "groups_messages.uk";

    public static final String groupsMessagesCtime = "groups_messages.ctime";

    public static final String groupsMessagesFilesMsgId = "groups_messages_files.msg_id";

    public static final String conversationsUk = "conversations.uk";

    /**
     * uname appears in people, conversations, both message tables and both file tables. For this
     * reason v_people_messages must write people.uname and people_messages.uname to tell them
     * apart.
     */
    public static final String peopleMessagesUname = "people_messages.uname";

    public static final String groupsMessagesUname = "groups_messages.uname";

    public static final String peopleUname = "people.uname";

    public static final String conversationsUname = "conversations.uname";

    public static final String peopleMessagesFilesUname = "people_messages_files.uname";

    public static final String groupsMessagesFilesUname = "groups_messages_files.uname";

    public static final String peopleMessagesMsgId = "people_messages.msg_id";

    public static final String peopleMessagesFilesStatus = "people_messages_files.status";

    public static final String groupsMessagesStatus = "groups_messages.status";

    public static final String groupsMessagesFilesStatus = "groups_messages_files.status";

    public static final String peopleMessagesFilesConversationUk = "people_messages_files.conversation_uk";

    /**
     * Note the people_ versus group_ prefixes, not groups_, on the category tables. These must
     * match TableNames exactly, or the reference names a table that does not exist.
     */
    public static final String peopleMessagesCategoryFromUsersUk = "people_messages_category_from_users.uk";

    public static final String groupMessagesCategoryFromUsersUk = "group_messages_category_from_users.uk";

    public static final String groupMessagesCategoryFromUsersGroupId = "group_messages_category_from_users.group_id";

    /**
     * Each category _detail table is referenced by msg_id, one constant per table and per people
     * or group side.
     */
    public static final String peopleMessagesCategoryFromUsersDetailMsgId = "people_messages_category_from_users_detail.msg_id";

    public static final String peopleMessagesCategoryFiletypesDetailMsgId = "people_messages_category_filetypes_detail.msg_id";

    public static final String peopleMessagesCategoryMonthsDetailMsgId = "people_messages_category_months_detail.msg_id";

    public static final String groupMessagesCategoryFromUsersDetailMsgId = "group_messages_category_from_users_detail.msg_id";

    public static final String groupMessagesCategoryFiletypesDetailMsgId = "group_messages_category_filetypes_detail.msg_id";

    public static final String groupMessagesCategoryMonthsDetailMsgId = "group_messages_category_months_detail.msg_id";

    public static final String groupsPeopleGroupId = "groups_people.group_id";

    public static final String conversationsCtime = "conversations.ctime";

    public static final String groupsMessagesFilesCtime = "groups_messages_files.ctime";

    public static final String shareDirectoryMembersUk = "share_directory_members.uk";

    /**
     * The share link tables are reached through file ids: sfsid on share_link_file and fsid on the
     * notice table.
     */
    public static final String shareLinkFileSfsid = "share_link_file.sfsid";

    public static final String shareLinkFileNoticeFsid = "share_link_file_notice.fsid";

    /**
     * Qualified msg_id for the read status table, which can be joined against the message tables
     * that also have msg_id.
     */
    public static final String messageReadStatusMsgId = "message_read_status.msg_id";
}
