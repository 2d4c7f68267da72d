/*
 * Defines the module's SQLite table names as string constants. The upgrade steps pass them to
 * TableBuilder; for example, Version1005Upgrade uses newFollowRecommendTable. The values are the
 * names stored in existing databases. Changing a value without a migration that renames the table
 * would make queries point at a table that does not exist. Some steps write table names as
 * literals, so a search for the string finds more uses than a search for the constant.
 */
package com.baidu.netdisk.cloudp2p.provider;

/**
 * 表名定义
 */
interface TableNames {

    String CONTACTS = "contacts";

    String followlistTable = "followlist";

    String peopleMessagesTable = "people_messages";

    String peopleMessagesDetailTable = "people_messages_detail";

    String peopleMessagesFilesTable = "people_messages_files";

    String peopleMessagesLastTimeTable = "people_messages_last_time";

    String groupsTable = "groups";

    /**
     * The value must stay exactly as spelled here, since it is the name SQL uses on disk.
     */
    String groupsLocalSetttingsTable = "groups_local_setttings";

    String groupsMessagesLastSyncedTable = "groups_messages_last_synced";

    String groupsMessagesTable = "groups_messages";

    String groupsMessagesFilesTable = "groups_messages_files";

    /**
     * group_messages_ and groups_messages_ are different prefixes. Check the exact prefix when
     * writing a join.
     */
    String groupMessagesLastTimeTable = "group_messages_last_time";

    String groupsPeopleTable = "groups_people";

    String groupsStatusTable = "groups_status";

    String conversationsTable = "conversations";

    String peopleSubdirFilesTable = "people_subdir_files";

    String groupSubdirFilesTable = "group_subdir_files";

    String notificationCountsTable = "notification_counts";

    String downloadsTable = "downloads";

    /**
     * The category tables come in people and group pairs for months, from_users and filetypes.
     * Each has a _detail table listed below, which Qualified references by msg_id.
     */
    String peopleMessagesCategoryMonthsTable = "people_messages_category_months";

    String peopleMessagesCategoryFromUsersTable = "people_messages_category_from_users";

    String peopleMessagesCategoryFiletypesTable = "people_messages_category_filetypes";

    String groupMessagesCategoryMonthsTable = "group_messages_category_months";

    String groupMessagesCategoryFromUsersTable = "group_messages_category_from_users";

    String groupMessagesCategoryFiletypesTable = "group_messages_category_filetypes";

    String peopleMessagesCategoryMonthsDetailTable = "people_messages_category_months_detail";

    String peopleMessagesCategoryFromUsersDetailTable = "people_messages_category_from_users_detail";

    String peopleTable = "people";

    String peopleExtendInfosTable = "people_extend_infos";

    String remarksTable = "remarks";

    String blacklistTable = "blacklist";

    String recommendPeopleListTable = "recommend_people_list";

    String weixinRecommendPeopleListTable = "weixin_recommend_people_list";

    String peopleMessagesAllDetailTable = "people_messages_all_detail";

    String peopleMessagesCategoryFiletypesDetailTable = "people_messages_category_filetypes_detail";

    String groupMessagesCategoryMonthsDetailTable = "group_messages_category_months_detail";

    String groupMessagesCategoryFromUsersDetailTable = "group_messages_category_from_users_detail";

    String groupMessagesCategoryFiletypesDetailTable = "group_messages_category_filetypes_detail";

    String groupMessagesCategoryTagTable = "group_messages_category_tag";

    String peopleCursorTable = "people_cursor";

    String uploadsTable = "uploads";

    String draftMessagesTable = "draft_messages";

    String newFollowRecommendTable = "new_follow_recommend";

    /**
     * The value, not the constant name, is what reaches SQL, so both must be kept as spelled.
     */
    String converationLoadDetailTimeTable = "converation_load_detail_time";

    String shareDirectoryMembersTable = "share_directory_members";

    String shareDirectoryMembersDifferencesTable = "share_directory_members_differences";

    /**
     * 分享链接表
     */
    String shareLinkListTable = "share_link_list";

    /**
     * 分享链接的文件表
     */
    String shareLinkFileTable = "share_link_file";

    /**
     * 分享链接文件的通知表
     */
    String shareLinkFileNoticeTable = "share_link_file_notice";

    /**
     * Qualified.messageReadStatusMsgId builds its prefix from this same value.
     */
    String messageReadStatusTable = "message_read_status";
}
