package com.baidu.netdisk.cloudp2p.provider;

/**
 * 视图名常量
 */
interface ViewNames {
    // 用户消息视图
    final String peopleMessagesView = "v_people_messages";

    // 群消息视图
    final String groupsMessagesView = "v_groups_messages";

    // 群与群成员视图
    final String groupsPeopleView = "v_groups_people";

    // 会话列表视图
    final String conversationsView = "v_conversations";

    // 用户消息按发送用户分类视图
    final String peopleMessagesCategoryFromUsersView = "v_people_messsages_category_from_users";

    // 群消息按发送用户分类视图
    final String groupMessagesCategoryFromUsersView = "v_group_messages_category_from_users";

    // 用户消息分类时间详细视图
    final String peopleMessagesCategoryMonthDetailsView = "v_people_messages_category_month_details";

    // 用户消息按发送用户分类详细视图
    final String peopleMessagesCategoryFromUserDetailsView = "v_people_messages_category_from_user_details";

    // 黑名单列表视图
    final String blacklistView = "v_blacklist";

    // 推荐好友列表视图
    final String recommendPeopleListView = "v_recommend_people_list";

    // 微信推荐好友列表视图
    final String weixinRecommendPeopleListView = "v_weixin_recommend_people_list";

    // 关注列表视图
    final String followlistView = "v_followlist";

    // 用户详细信息视图
    final String peopleDetailView = "v_people_detail";

    // 用户消息文件视图
    final String peopleFilesView = "v_people_files";

    // 群消息文件视图
    final String groupsFilesView = "v_groups_files";

    // 群详细信息视图
    final String groupsDetailView = "v_groups_detail";

    // 用户未读消息统计视图
    final String peopleMessagesUnreadCountView = "v_people_messages_unread_count";

    // 用户未读文件消息统计视图
    final String peopleMessagesUnreadFileCountView = "v_people_messages_unread_file_count";

    // 群未读消息统计视图
    final String groupsMessagesUnreadCountView = "v_groups_messages_unread_count";

    // 群消息未读文件统计视图
    final String groupMessagesUnreadFileCountView = "v_group_messages_unread_file_count";

    // 群文件消息文件类型详细视图
    final String groupMessagesCategoryFiletypeDetailsView = "v_group_messages_category_filetype_details";

    //群文件消息标签详细视图
    final String groupMessagesCategoryFromTagView = "v_group_messages_category_from_tag";

    // 消息附件上传视图
    final String messageUploadsView = "v_message_uploads";

    // 新关注推荐好友列表视图
    final String newFollowRecommendPeopleListView = "v_new_follow_recommend_people_list";

    // 分享路径的分享列表视图
    final String sharePathShareListView = "v_share_path_share_list";

    // 用户文件消息文件类型详细视图
    final String peopleMessagesCategoryFiletypeDetailsView = "v_people_messages_category_filetype_details";

    // 群消息分类时间详细视图
    final String groupMessagesCategoryMonthDetailsView = "v_group_messages_category_month_details";

    // 群消息按发送用户分类详细视图
    final String groupMessagesCategoryFromUserDetailsView = "v_group_messages_category_from_user_details";

    // 分享目录成员列表视图
    final String shareDirectoryMembersView = "v_share_directory_members";

}
