/*
 * Holds SQLite index names as compile-time string constants, so code that creates or drops these
 * indexes can share one spelling.
 */
package com.baidu.netdisk.cloudp2p.provider;

/**
 *    cloudp2p模块的索引常量
 */
interface CloudP2pIndexNames {

    /**
     * Each value is a table name followed by the indexed column names. For example,
     * groups_messages plus group_id.
     */
    String cloudp2pGroupsMessagesGroupId = "cloudp2p_groups_messages_group_id";

    String cloudp2pPeopleMessagesConversationUk = "cloudp2p_people_messages_conversation_uk";

    String cloudp2pPeopleMessagesFilesMsgId = "cloudp2p_people_messages_files_msg_id";

    String cloudp2pPeopleMessagesCtime = "cloudp2p_people_messages_ctime";

    String cloudp2pGroupsCtime = "cloudp2p_groups_ctime";

    String cloudp2pGroupsMessagesUk = "cloudp2p_groups_messages_uk";

    String cloudp2pGroupsMessagesCtime = "cloudp2p_groups_messages_ctime";

    String cloudp2pGroupsMessagesFilesMsgId = "cloudp2p_groups_messages_files_msg_id";

    String cloudp2pConversationsGroupIdConversationUk = "cloudp2p_conversations_group_id_conversation_uk";

    String cloudp2pConversationsUk = "cloudp2p_conversations_uk";

}
