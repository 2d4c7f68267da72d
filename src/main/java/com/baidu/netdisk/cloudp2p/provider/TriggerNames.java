/*
 * Names the module's SQLite triggers as string constants, so the statements that create triggers
 * and any DROP TRIGGER can share one spelling. Most come in pairs, one for the people side and one
 * for the groups side.
 */
package com.baidu.netdisk.cloudp2p.provider;

/**
 * 触发器名定义
 */
interface TriggerNames {

    /**
     * Each value is its constant name written in lower snake case.
     */
    String peopleMessagesDeleteUploads = "people_messages_delete_uploads";
    String groupsMessagesDeleteUploads = "groups_messages_delete_uploads";
    String peopleMessagesFilesFsidUpdate = "people_messages_files_fsid_update";
    String groupsMessagesFilesFsidUpdate = "groups_messages_files_fsid_update";
    String peopleMessagesStateUpdate = "people_messages_state_update";
    String groupMessagesStateUpdate = "group_messages_state_update";
    String peopleMessagesMsgIdUpdate = "people_messages_msg_id_update";
    String groupMessagesMsgIdUpdate = "group_messages_msg_id_update";
    String conversationsDeletePeopleMessages = "conversations_delete_people_messages";
    String conversationsDeleteGroupsMessages = "conversations_delete_groups_messages";
    String conversationsDeleteRecommendPeople = "conversations_delete_recommend_people";
    String peopleMessagesDeleteFiles = "people_messages_delete_files";
    String groupsMessagesDeleteFiles = "groups_messages_delete_files";

}
