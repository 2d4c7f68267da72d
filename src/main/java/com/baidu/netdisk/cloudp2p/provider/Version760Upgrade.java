/*
 * Creates the local messaging schema for this database version and then rebuilds the
 * v_conversations view on top of it. upgrade first calls createTables, which runs one CREATE TABLE
 * IF NOT EXISTS statement per table through db.execSQL and lets any SQLiteException escape. It
 * then drops and recreates the view through executeSqlSafely, which only logs a failure. The view
 * joins many of the tables made in the first step, so that step has to come first. A single
 * sqlFragments instance supplies the DEFAULT expressions for several time and id columns and the
 * SQL pieces placed in the view's column list.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 7.6.0版本数据库
 */
class Version760Upgrade implements IVersion {

    /**
     * One instance serves every statement in this class. Its defaultMsgId, currentTimeDefault and
     * serverTimeDefault results are concatenated directly into DEFAULT clauses, and its coalesce
     * and latestOf results go into the view's select list. Whatever text they return must
     * therefore be valid SQL at exactly those positions, or the matching CREATE statement fails.
     */
    private final ColumnCoalescer sqlFragments = new ColumnCoalescer();

    /**
     * Runs three steps in a fixed order on the given database and opens no transaction itself. A
     * failure in the first step leaves any tables already created in place and skips the rest. A
     * failure in either view step is only logged, and upgrade returns normally.
     */
    @Override
    public void upgrade(SQLiteDatabase db) {
        // Must come before the view is rebuilt. The view joins conversations, draft_messages,
        // people, followlist, remarks, groups, groups_people, groups_local_setttings and
        // people_messages_detail, which are all created here. An SQLiteException from this call is
        // not caught, so upgrade stops and neither view step runs.
        createTables(db);

        // 先删除旧的VIEW再重新创建，删除失败时只记录日志
        executeSqlSafely(db, "DROP VIEW v_conversations");
        // The drop just above is needed because the view is created with IF NOT EXISTS. Without
        // the drop, a v_conversations left by an earlier schema would survive with its old column
        // list. If the drop fails, for example because no such view exists yet on this database,
        // this create still runs.
        createConversationsView(db);
    }

    /**
     * Every statement uses IF NOT EXISTS, so on a database that already has a table, that
     * statement does nothing and the table keeps its existing columns. Nothing here adds columns
     * to an existing table. Every table pairs an AUTOINCREMENT _id with a UNIQUE key that has a
     * conflict clause. REPLACE deletes the older row and inserts the new one, under a fresh _id
     * unless the insert supplies one. IGNORE keeps the older row and silently drops the new
     * insert. For example, inserting uk 42 twice into blacklist keeps the first row, while doing
     * the same in people leaves one row with the second insert's values.
     */
    private void createTables(SQLiteDatabase db) {
        // 通讯录好友和用户
        db.execSQL("CREATE TABLE IF NOT EXISTS people"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," // 自增字段
                + "uk BIGINT NOT NULL," // 好友uk
                + "uname TEXT," // 好友百度帐号
                + "nick_name TEXT," // 好友昵称
                + "avatar_url TEXT," // 好友头像地址
                + "intro TEXT," // 好友个性签名
                + "nick_name_pinyin_index TEXT," // 好友昵称对应的拼音首字母
                + "uname_pinyin_index TEXT," // 好友帐号对应的拼音首字母
                + "third INTEGER," // 好友来源
                + "UNIQUE(uk) ON CONFLICT REPLACE)");
        // Keyed by the same uk as people, also with REPLACE, so each write replaces that uk's
        // whole row here, not single columns. A row written with only mobile set leaves email
        // null, even if an earlier row for that uk had an email.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_extend_infos"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL," // 好友的uk
                + "mobile TEXT," // 手机号
                + "email TEXT," // 邮箱地址
                + "UNIQUE(uk) ON CONFLICT REPLACE)");

        // 备注
        db.execSQL("CREATE TABLE IF NOT EXISTS remarks"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL,"
                + "remark TEXT," // 备注内容
                + "remark_pinyin_index TEXT," // 备注对应的拼音首字母
                + "UNIQUE(uk) ON CONFLICT REPLACE)");

        // 黑名单记录
        db.execSQL("CREATE TABLE IF NOT EXISTS blacklist"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL," // 黑名单用户的uk
                + "UNIQUE(uk) ON CONFLICT IGNORE)");

        // 推荐用户
        db.execSQL("CREATE TABLE IF NOT EXISTS recommend_people_list"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL," // 推荐用户的uk
                + "source INTEGER,"
                + "remark TEXT," // 备注
                + "status INTEGER NOT NULL DEFAULT 0, " // 新推荐用户消息处理标识
                + "UNIQUE(uk) ON CONFLICT IGNORE)");
        //follow信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS followlist"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk BIGINT NOT NULL, "
                + "source INTEGER,"
                + "UNIQUE(uk) ON CONFLICT REPLACE)");
        //通讯录中匹配
        db.execSQL("CREATE TABLE IF NOT EXISTS contacts"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," // 自增字段
                + "phone TEXT NOT NULL," // 电话号码，唯一索引
                + "pinyin_index TEXT," // 姓名对应的拼音首字母
                + "uk BIGINT," // 百度成员uk
                + "contact_name TEXT," // 联系人的名字，不存在可以为空
                + "is_follow BOOLEAN NOT NULL DEFAULT 0," // true已关注 , false未关注，默认为false
                + "is_baidu_member BOOLEAN NOT NULL DEFAULT 0," // true是百度成员
                + "is_baiduyun_member BOOLEAN NOT NULL DEFAULT 0," // true 为百度云成员
                + "avatar_url TEXT," // 头像地址
                + "UNIQUE(phone) ON CONFLICT REPLACE)");

        // Holds one mute flag row per uk, and a new write for the same uk replaces the old row.
        // v_conversations joins this table only for conversation_type 0. A one-to-one conversation
        // with no row here gets a null is_ignore_notify in the view, not 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "uk TEXT NOT NULL," // 用户uk
                + "is_ignore_notify BOOLEAN NOT NULL DEFAULT 0," // 消息免打扰
                + "UNIQUE(uk) ON CONFLICT REPLACE)");

        // P2P对话消息
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + // 自增字段
                "conversation_uk BIGINT NOT NULL," + // 会话uk,这里表示好友
                "msg_id BIGINT NOT NULL DEFAULT " + sqlFragments.defaultMsgId() + "," + // 消息id
                "msg_content TEXT," + // 消息内容
                "rich_text_title TEXT," + // 富文本消息消息标题
                "rich_text_content TEXT," + // 富文本消息消息内容
                "rich_text_url TEXT," + // 富文本消息消息跳转地址
                "rich_text_thumb_url TEXT," + // 富文本消息消息小图标地址
                "msg_type NOT NULL DEFAULT 0," + // 消息类型
                "uk TEXT NOT NULL," + // 消息发送者uk
                "uname TEXT," + // 消息发送者百度帐号
                "avatar_url TEXT," + // 头像地址
                "ctime BIGINT NOT NULL DEFAULT" + sqlFragments.currentTimeDefault() + "," + // 发送时间，默认为当前系统时间
                "send_state INTEGER NOT NULL DEFAULT 1," + // 发送状态
                "status INTEGER NOT NULL DEFAULT 0," + // 消息状态，读未读
                "min_server_ctime_fsid BIGINT," +
                "files_count INTEGER," + // 媒体消息包含的文件总数
                "local_insert_time INTEGER," + // 本地数据库记录插入时间
                "image_prev_url2 TEXT," + // 媒体消息预览图片url
                "image_prev_url3 TEXT," + // 媒体消息预览图片url
                "image_prev_url4 TEXT," + // 媒体消息预览图片url
                "image_prev_url5 TEXT," + // 媒体消息预览图片url
                "image_prev_url6 TEXT," + // 媒体消息预览图片url
                "UNIQUE(conversation_uk,msg_id) ON CONFLICT IGNORE)");

        // 各消息类型的最新消息时间
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_last_time" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + //自增字段
                "msg_type INTEGER NOT NULL," + // 消息类型
                "ctime BIGINT NOT NULL," + // 最新消息的时间
                "UNIQUE(msg_type) ON CONFLICT REPLACE)");

        // P2P文件消息
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," // 自增字段
                + "conversation_uk BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "fsid BIGINT NOT NULL,"
                + "path TEXT NOT NULL," // 文件路径
                + "server_filename TEXT NOT NULL," // 文件名
                + "size BIGINT NOT NULL DEFAULT 0,"
                + "server_ctime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 服务器创建时间
                + "server_mtime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 服务器修改时间
                + "local_ctime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 本地创建时间
                + "local_mtime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 本地修改时间
                + "is_dir BOOLEAN NOT NULL DEFAULT 0," // 是否是文件夹，默认为否
                + "thumbnail_url TEXT, " // 缩略图
                + "thumbnail_small_url TEXT, " // 缩略图
                + "dlink TEXT," // 下载链接
                + "md5 TEXT,"
                + "msg_id BIGINT NOT NULL,"
                + "ctime BIGINT NOT NULL," // 发送时间
                + "status INTEGER NOT NULL DEFAULT 0," // 消息状态，读未读
                + "category INTEGER,"
                + "file_status INTEGER NOT NULL DEFAULT 0,"
                + "dlink_time BIGINT,"
                + "files_msg_type NOT NULL DEFAULT 0,"
                + "UNIQUE(conversation_uk,msg_id,fsid) ON CONFLICT REPLACE)");

        // P2P文件消息 子目录
        db.execSQL("CREATE TABLE IF NOT EXISTS people_subdir_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "parent_dir_id BIGINT NOT NULL," // 所属目录的id
                + "fsid BIGINT NOT NULL,"
                + "path TEXT NOT NULL," // 文件路径
                + "server_filename TEXT NOT NULL," // 文件名
                + "size BIGINT NOT NULL DEFAULT 0,"
                + "server_ctime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 服务器创建时间
                + "server_mtime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 服务器修改时间
                + "local_ctime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 本地创建时间
                + "local_mtime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 本地修改时间
                + "is_dir BOOLEAN NOT NULL DEFAULT 0," // 是否是文件夹，默认为否
                + "thumbnail_url TEXT, " // 缩略图
                + "thumbnail_small_url TEXT, " // 缩略图
                + "dlink TEXT," // 下载链接
                + "md5 TEXT,"
                + "msg_id BIGINT NOT NULL,"
                + "ctime BIGINT NOT NULL," // 发送时间
                + "status INTEGER NOT NULL DEFAULT 0," // 消息状态，读未读
                + "category INTEGER,"
                + "file_status INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(conversation_uk,msg_id,fsid) ON CONFLICT REPLACE)");
        // 群组信息
        db.execSQL("CREATE TABLE IF NOT EXISTS groups" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," // 自增字段
                + "group_id BIGINT NOT NULL,"             // gid
                + "name TEXT,"                          // 群组名
                + "pinyin_index TEXT,"                  // 群组名对应的拼音首字母
                + "desc TEXT,"                          // 群描述
                + "announce TEXT,"                      // 群公告
                + "type INTEGER,"                       // 群类型
                + "ctime BIGINT,"                       // 创建时间
                + "is_save_to_contacts BOOLEAN NOT NULL DEFAULT 0,"  // 该群是否保存到通讯录
                + "create_uk BIGINT,"                   // 创建群的uk
                + "people_limit INTEGER,"
                + "avatar_part1_url TEXT,"              // 群拼接头像，第一张头像地址
                + "avatar_part2_url TEXT,"
                + "avatar_part3_url TEXT,"
                + "avatar_part4_url TEXT,"
                + "is_banded BOOLEAN NOT NULL DEFAULT 0,"   // 群是否被封禁
                + "UNIQUE(group_id) ON CONFLICT REPLACE)");

        // 群本地设置
        db.execSQL("CREATE TABLE IF NOT EXISTS groups_local_setttings" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," // 自增字段
                + "group_id BIGINT NOT NULL,"           // gid
                + "is_ignore_notify BOOLEAN NOT NULL DEFAULT 0," // 消息免打扰
                + "is_group_members_name_visible BOOLEAN,"// 群成员名称是否可见
                + "UNIQUE(group_id) ON CONFLICT REPLACE)");

        // 记录每个群消息同步的最新msg_id字段
        db.execSQL("CREATE TABLE IF NOT EXISTS groups_messages_last_synced" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," // 自增字段
                + "group_id BIGINT NOT NULL,"           // gid
                + "last_sync_msg_id BIGINT,"             // msg id
                + "UNIQUE(group_id) ON CONFLICT REPLACE)");

        // 群组消息
        db.execSQL("CREATE TABLE IF NOT EXISTS groups_messages" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + // 自增字段
                "msg_id BIGINT NOT NULL DEFAULT " + sqlFragments.defaultMsgId() + "," + // 消息id
                "group_id BIGINT NOT NULL," + // 群组id
                "msg_content TEXT," + // 消息内容
                "rich_text_title TEXT," + // 富文本消息消息标题
                "rich_text_content TEXT," + // 富文本消息消息内容
                "rich_text_url TEXT," +// 富文本消息消息跳转地址
                "rich_text_thumb_url TEXT," + // 富文本消息消息小图标地址
                "msg_type NOT NULL DEFAULT 1," + // 消息类型
                "uk TEXT NOT NULL," + // 消息发送者uk
                "uname TEXT," + // 消息发送者百度帐号
                "avatar_url TEXT," + // 头像地址
                "ctime BIGINT NOT NULL DEFAULT " + sqlFragments.currentTimeDefault() + "," + // 发送时间，默认为当前系统时间
                "send_state INTEGER NOT NULL DEFAULT 0," + // 发送状态
                "status INTEGER NOT NULL DEFAULT 0," + // 消息状态，读未读
                "min_server_ctime_fsid BIGINT," +
                "files_count INTEGER," + // 媒体消息包含的文件总数
                "local_insert_time INTEGER," + // 本地数据库记录插入时间
                "image_prev_url2 TEXT," + // 媒体消息预览图片url
                "image_prev_url3 TEXT," + // 媒体消息预览图片url
                "image_prev_url4 TEXT," + // 媒体消息预览图片url
                "image_prev_url5 TEXT," + // 媒体消息预览图片url
                "image_prev_url6 TEXT," + // 媒体消息预览图片url
                "UNIQUE(group_id,msg_id) ON CONFLICT IGNORE)");

        // 群组文件消息
        db.execSQL("CREATE TABLE IF NOT EXISTS groups_messages_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," // 自增字段
                + "group_id BIGINT NOT NULL,"            // gid
                + "msg_id TEXT NOT NULL,"           // 文件消息id
                + "fsid BIGINT NOT NULL,"           // 文件id
                + "path TEXT NOT NULL," // 文件路径
                + "server_filename TEXT NOT NULL," // 文件名
                + "size BIGINT NOT NULL DEFAULT 0,"
                + "server_ctime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 服务器创建时间
                + "server_mtime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 服务器修改时间
                + "local_ctime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 本地创建时间
                + "local_mtime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + "," // 本地修改时间
                + "is_dir BOOLEAN NOT NULL DEFAULT 0," // 是否是文件夹，默认为否
                + "thumbnail_url TEXT,"
                + "thumbnail_small_url TEXT, "
                + "category INTEGER,"                 // 文件分类
                + "dlink TEXT,"                     // 下载链接
                + "md5 TEXT,"
                + "ctime BIGINT NOT NULL,"          // 发送时间
                + "status INTEGER NOT NULL DEFAULT 0," // 消息状态，读未读
                + "uk TEXT NOT NULL,"               // 发送者uk
                + "uname TEXT,"
                + "file_status INTEGER NOT NULL DEFAULT 0,"
                + "dlink_time BIGINT,"
                + "UNIQUE(group_id,msg_id,fsid) ON CONFLICT REPLACE)");

        // The key is (group_id, msg_id, fsid) with REPLACE. Listing the same fsid twice under one
        // group message keeps only the later row, along with whatever parent_dir_id that row
        // carries. Unlike groups_messages_files, this table has no dlink_time column.
        db.execSQL("CREATE TABLE IF NOT EXISTS group_subdir_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"               // gid
                + "parent_dir_id BIGINT NOT NULL,"          // 所属目录的id
                + "fsid BIGINT NOT NULL,"                   // 文件id
                + "path TEXT NOT NULL,"                     // 文件路径
                + "server_filename TEXT NOT NULL,"          // 文件名
                + "size BIGINT NOT NULL DEFAULT 0,"
                + "server_ctime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + ","   // 服务器创建时间
                + "server_mtime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + ","   // 服务器修改时间
                + "local_ctime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + ","    // 本地创建时间
                + "local_mtime BIGINT NOT NULL DEFAULT " + sqlFragments.serverTimeDefault() + ","    // 本地修改时间
                + "is_dir BOOLEAN NOT NULL DEFAULT 0,"      // 是否是文件夹，默认为否
                + "thumbnail_url TEXT,"                     //缩略图下载链接
                + "thumbnail_small_url TEXT, "
                + "dlink TEXT,"                             // 下载链接
                + "md5 TEXT,"
                + "category INTEGER,"                       // 文件分类
                + "msg_id TEXT NOT NULL,"                     //这里记录消息id，不记录文件id
                + "ctime BIGINT NOT NULL,"                  // 发送时间
                + "status INTEGER NOT NULL DEFAULT 0,"      // 消息状态，读未读
                + "uk TEXT NOT NULL,"                       // 发送者uk
                + "uname TEXT,"
                + "file_status INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(group_id,msg_id,fsid) ON CONFLICT REPLACE)");

        // 各群的最新消息时间
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_last_time" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT," + //自增字段
                "group_id BIGINT NOT NULL," +
                "ctime BIGINT NOT NULL," + // 最新消息的时间
                "UNIQUE(group_id) ON CONFLICT REPLACE)");
        // 群组成员记录
        db.execSQL("CREATE TABLE IF NOT EXISTS groups_people"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," // 自增字段
                + "role INTEGER NOT NULL DEFAULT 0," // 成员角色
                + "status INTEGER," // 成员状态
                + "ctime BIGINT," // 创建时间
                + "mtime BIGINT," // 修改时间
                + "uk TEXT NOT NULL," // 成员的uk
                + "group_id TEXT NOT NULL," // 群组id
                + "name_card TEXT,"         // 群内昵称
                + "name_card_pinyin_index TEXT," // 群内昵称对应的拼音首字母
                + "UNIQUE(uk,group_id) ON CONFLICT REPLACE)");

        // Holds one summary row per conversation. The key (conversation_type,
        // group_id_conversation_uk) with REPLACE means that writing a newer latest message
        // replaces that conversation's earlier row. A one-to-one chat with uk 42 and a group with
        // id 42 stay as two rows because their conversation_type differs (0 versus 1). This is the
        // driving table of v_conversations; every other source there is LEFT JOINed onto it.
        db.execSQL("CREATE TABLE IF NOT EXISTS conversations"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"            // 自增字段
                + "msg_type INTEGER NOT NULL,"                         // 最新一条消息的消息类型
                + "group_id_conversation_uk BIGINT NOT NULL,"                         // gid或者对方uk
                + "conversation_name TEXT,"                            // 会话名称
                + "conversation_type INTEGER NOT NULL,"                            // 会话类型 0 p2p 1 群
                + "avatar_url TEXT,"                               // 头像
                + "msg_content TEXT,"                              // 消息内容
                + "uk BIGINT,"                                     // 最新消息发送者uk
                + "uname TEXT,"                                    // 最新消息发送者uname
                + "ctime BIGINT NOT NULL DEFAULT" + sqlFragments.currentTimeDefault() + ","   // 最新消息发送时间，默认为当前系统时间
                + "send_state INTEGER NOT NULL DEFAULT 0,"         // 最新一条消息的发送状态
                + "UNIQUE(conversation_type,group_id_conversation_uk) ON CONFLICT REPLACE)");

        //未读消息数
        db.execSQL("CREATE TABLE IF NOT EXISTS notification_counts"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id_conversation_uk BIGINT NOT NULL,"
                + "msg_type INTEGER NOT NULL,"
                + "notification_count INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(msg_type,group_id_conversation_uk) ON CONFLICT REPLACE)");

        // 文件下载关联关系
        db.execSQL("CREATE TABLE IF NOT EXISTS downloads"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"             // 自增字段
                + "from_uk BIGINT NOT NULL,"                        // 发送者uk
                + "msg_id BIGINT NOT NULL,"                         // 下载文件对应的消息id
                + "file_id BIGINT NOT NULL,"         // 下载文件对应的文件id
                + "msg_type INTEGER NOT NULL,"                      // 消息对应类型
                + "group_id_conversation_uk BIGINT NOT NULL,"       // 下载文件对应的gid或uk
                + "task_id INTEGER NOT NULL,"                       // 下载任务id
                + "UNIQUE(task_id) ON CONFLICT REPLACE)");


        // 上传
        createUploadsTable(db);

        //按月分类消息
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_months"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "ctime_month BIGINT NOT NULL,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(conversation_uk,ctime_month) ON CONFLICT REPLACE)");

        //按用户分类消息
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_from_users"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "uname_pinyin_index TEXT,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(conversation_uk,uk) ON CONFLICT REPLACE)");

        //按文件分类消息
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_filetypes"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "category BIGINT NOT NULL,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(conversation_uk,category) ON CONFLICT REPLACE)");

        //按月分类消息
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_months"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "ctime_month BIGINT NOT NULL,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(group_id,ctime_month) ON CONFLICT REPLACE)");

        //按用户分类消息
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_from_users"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "uname TEXT,"
                + "uname_pinyin_index TEXT,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(group_id,uk) ON CONFLICT REPLACE)");

        //按文件分类消息
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_filetypes"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "category BIGINT NOT NULL,"
                + "msg_count INTEGER NOT NULL,"
                + "UNIQUE(group_id,category) ON CONFLICT REPLACE)");

        //按月消息分类详情
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_months_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "ctime_month BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE)");

        //按用户消息分类详情
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_from_users_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE)");

        //按文件分类消息详情
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_category_filetypes_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "category BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE)");

        //single 所有消息
        db.execSQL("CREATE TABLE IF NOT EXISTS people_messages_all_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "conversation_uk BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(conversation_uk,msg_id) ON CONFLICT REPLACE)");

        //按月消息分类详情
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_months_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "ctime_month BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(group_id,msg_id) ON CONFLICT REPLACE)");

        //按用户消息分类详情
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_from_users_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "uk BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(group_id,msg_id) ON CONFLICT REPLACE)");

        //按文件分类消息详情
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_filetypes_detail"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "category BIGINT NOT NULL,"
                + "msg_id BIGINT NOT NULL,"
                + "min_server_ctime_fsid BIGINT,"
                + "files_count INTEGER NOT NULL DEFAULT 0,"
                + "UNIQUE(group_id,msg_id) ON CONFLICT REPLACE)");

        //message 标签
        db.execSQL("CREATE TABLE IF NOT EXISTS group_messages_category_tag"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "group_id BIGINT NOT NULL,"
                + "tag_msg_id BIGINT NOT NULL,"
                + "is_tag INTEGER NOT NULL,"
                + "tag_name TEXT,"
                + "parent_tag BIGINT NOT NULL,"
                + "tag_msg_ctime BIGINT NOT NULL,"
                + "tag_msg_mtime BIGINT NOT NULL,"
                + "tag_msg_count INTEGER,"
                + "tag_msg_fsid BIGINT,"
                + "UNIQUE(group_id,tag_msg_id,is_tag) ON CONFLICT REPLACE)");

        // Stores one cursor string per conversation_uk. REPLACE on that key means saving a new
        // cursor overwrites the old one and never adds a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS people_cursor"
                +"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                +"conversation_uk BIGINT NOT NULL,"
                +"cursor TEXT NOT NULL, "
                +"UNIQUE(conversation_uk) ON CONFLICT REPLACE)");

        // Allows at most one draft per (drafts_group_id_conversation_uk, draft_conversation_type).
        // This matters because v_conversations LEFT JOINs drafts on both columns, and a second
        // match would list the conversation twice. SQLite treats NULLs as distinct in a UNIQUE
        // key, so rows with a null draft_conversation_type are never merged. They also never
        // satisfy the view's equality join.
        db.execSQL("CREATE TABLE IF NOT EXISTS draft_messages"
                +"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                +"drafts_group_id_conversation_uk BIGINT NOT NULL,"
                +"draft_content TEXT NOT NULL,"
                +"draft_ctime BIGINT NOT NULL,"
                +"draft_conversation_type INTEGER, "
                +"UNIQUE(drafts_group_id_conversation_uk,draft_conversation_type) ON CONFLICT REPLACE)");

        // 新关注人列表
        db.execSQL("CREATE TABLE IF NOT EXISTS new_follow_recommend"
         + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
         + "uk BIGINT NOT NULL," // 被关注的好友的uk
         + "source INTEGER,"
         + "remark TEXT," // 备注
         + "ctime  BIGINT NOT NULL,"
         + "mtime  BIGINT NOT NULL,"
         + "msg_id  BIGINT NOT NULL,"
         + "status INTEGER NOT NULL DEFAULT 0, " // 读取状态
         + "UNIQUE(uk) ON CONFLICT IGNORE)");

        // Keeps one load_time per (group_id_conversation_uk, conversation_type). This is the same
        // key shape as draft_messages, so a p2p entry and a group entry with the same number stay
        // separate. A newer write replaces the older row.
        db.execSQL("CREATE TABLE IF NOT EXISTS converation_load_detail_time"
                +"(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                +"group_id_conversation_uk BIGINT NOT NULL,"
                +"load_time BIGINT NOT NULL,"
                +"conversation_type INTEGER, "
                +"UNIQUE(group_id_conversation_uk,conversation_type) ON CONFLICT REPLACE)");
    }

    /**
     * Builds a single CREATE VIEW statement and hands it to executeSqlSafely. Every source is LEFT
     * JOINed onto conversations, so each conversation row appears even when it has no draft,
     * contact, remark, group or settings data; those columns are simply null. Each joined table
     * has a UNIQUE key on its join columns. As a result, those joins match at most one row each
     * and do not multiply a conversation's rows.
     */
    private void createConversationsView(SQLiteDatabase db) {

        // Most ON clauses also test conversation_type. p1, f1, r1 and people_messages_detail match
        // only type 0 rows, keyed by the other person's uk. p2, f2, r2, groups and groups_people
        // match only type 1 rows, where p2, r2 and groups_people describe the latest sender in
        // conversations.uk. Example: a type 1 row with id 7 builds conversation_name from
        // groups.name of group 7 and the stored name, while r1 and p1 stay null. A type other than
        // 0 or 1 takes both ELSE branches with all these joins null. groups_local_setttings is
        // joined on id alone, but the CASE reads it only for type 1.
        String sqlView = "CREATE VIEW IF NOT EXISTS v_conversations AS "
                + "SELECT conversations._id,"
                + "conversation_type,"
                + "conversations.msg_type,"
                + "group_id_conversation_uk,"
                + "send_state,"
                + "conversations.avatar_url,"
                // 单聊的情况下优先取备注名，其次用户填写的昵称，最后显示百度号  群聊的情况下优先显示群名称
                + "CASE WHEN conversation_type=1 "
                + "THEN " + sqlFragments.coalesce("groups.name", "conversation_name")
                + " ELSE " + sqlFragments.coalesce("r1.remark", "p1.nick_name", "p1.uname", "conversation_name")
                + " END AS conversation_name,"
                + "avatar_part1_url,"
                + "avatar_part2_url,"
                + "avatar_part3_url,"
                + "avatar_part4_url,"
                + "conversations.uk,"
                + "CASE WHEN conversation_type=1 "
                + "THEN " + sqlFragments.coalesce("r2.remark", "name_card", "p2.nick_name", "p2.uname", "conversations.uname")
                + " ELSE " + sqlFragments.coalesce("r2.remark", "p2.nick_name", "p2.uname", "conversations.uname")
                + " END AS name,"
                + "conversations.msg_content,"
                + sqlFragments.latestOf("conversations.ctime","draft_ctime") + " AS ctime,"
                + "people_message_unread_count,"
                + "group_message_unread_count,"
                + "CASE WHEN conversation_type=1 "
                + "THEN groups_local_setttings.is_ignore_notify "
                + "ELSE people_messages_detail.is_ignore_notify "
                + "END AS is_ignore_notify,"
                + "draft_content "

                + "FROM conversations "
                + "LEFT JOIN draft_messages "
                + "ON group_id_conversation_uk=drafts_group_id_conversation_uk "
                + "AND conversation_type=draft_conversation_type "
                + "LEFT JOIN v_people_messages_unread_count "
                + "ON conversation_type=0 "
                + "AND group_id_conversation_uk=v_people_messages_unread_count.conversation_uk "
                + "LEFT JOIN v_groups_messages_unread_count "
                + "ON conversation_type=1 "
                + "AND group_id_conversation_uk=v_groups_messages_unread_count.group_id "
                + "LEFT JOIN people AS p1 "
                + "ON conversation_type=0 "
                + "AND group_id_conversation_uk=p1.uk "
                + "LEFT JOIN people AS p2 "
                + "ON conversation_type=1 "
                + "AND conversations.uk=p2.uk "
                + "LEFT JOIN followlist AS f1 "
                + "ON conversation_type=0 "
                + "AND group_id_conversation_uk=f1.uk "
                + "LEFT JOIN followlist AS f2 "
                + "ON conversation_type=1 "
                + "AND conversations.uk=f2.uk "
                + "LEFT JOIN remarks AS r1 "
                + "ON conversation_type=0 "
                + "AND group_id_conversation_uk=r1.uk "
                + "LEFT JOIN remarks AS r2 "
                + "ON conversation_type=1 "
                + "AND conversations.uk=r2.uk "
                + "LEFT JOIN groups ON conversation_type=1 "
                + "AND group_id_conversation_uk=groups.group_id "
                + "LEFT JOIN groups_people "
                + "ON conversation_type=1 "
                + "AND group_id_conversation_uk=groups_people.group_id "
                + "AND conversations.uk=groups_people.uk "
                + "LEFT JOIN groups_local_setttings "
                + "ON group_id_conversation_uk=groups_local_setttings.group_id "
                + "LEFT JOIN people_messages_detail "
                + "ON conversation_type=0 "
                + "AND group_id_conversation_uk=people_messages_detail.uk";

        // Runs through executeSqlSafely, not db.execSQL. If this statement fails after upgrade has
        // dropped the earlier view, the database has no v_conversations at all, and only a log
        // entry records it.
        executeSqlSafely(db, sqlView);
    }


    // 上传
    private void createUploadsTable(SQLiteDatabase db) {
        // uploads is keyed by (msg_id, msg_type, group_id_conversation_uk, fsid) with REPLACE.
        // Re-inserting the same file of the same message replaces its row, which resets
        // offset_size to 0 and state to 100 unless the insert supplies them. The same fsid in
        // another message, or in another conversation, gets its own row.
        String createUploadsSql = "CREATE TABLE IF NOT EXISTS uploads"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT," // 自增字段
                + "local_url TEXT NOT NULL," // 本地路径
                + "remote_url TEXT NOT NULL," // 远程路径
                + "size BIGINT NOT NULL," // 总大小
                + "offset_size BIGINT NOT NULL DEFAULT 0," // 已传大小
                + "state INTEGER NOT NULL DEFAULT 100," // 状态
                + "date BIGINT NOT NULL DEFAULT " + sqlFragments.currentTimeDefault() + "," // 当前时间
                + "extra_info_num INTEGER NOT NULL DEFAULT 0," // 扩展信息个数
                + "is_delete_file BOOLEAN NOT NULL DEFAULT 0," // 是否删除上传后的文件

                + "msg_id BIGINT NOT NULL,"             // msg_id
                + "msg_type INTEGER NOT NULL,"          // msg_type
                + "fsid BIGINT NOT NULL,"               // fsid
                + "group_id_conversation_uk BIGINT NOT NULL," // group_id or uk
                + "server_filename TEXT, "               // 文件名

                + "UNIQUE(msg_id,msg_type,group_id_conversation_uk,fsid) ON CONFLICT REPLACE )";
        // Not wrapped in executeSqlSafely, so an SQLiteException here propagates through
        // createTables and upgrade. In that case the category, cursor, draft and later tables that
        // createTables creates after this call are never reached.
        db.execSQL(createUploadsSql);
    }
    /**
     * Catches only SQLiteException, the type SQLiteDatabase.execSQL uses for SQL errors; any other
     * runtime exception still propagates. upgrade uses it for the two steps allowed to fail
     * without stopping the upgrade: the DROP VIEW, which fails when the view does not exist, and
     * the CREATE VIEW. It returns nothing, so callers cannot tell whether the statement ran.
     */
    private void executeSqlSafely(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            // Passes the exception text and the exception itself to KernelLog.w under TAG, then
            // returns normally. The failed statement leaves no effect, and execution continues
            // with the caller's next step.
            KernelLog.w(TAG, e.toString(), e);
        }
    }
    /**
     * Log tag passed to KernelLog.w by executeSqlSafely, which is its only use in this class.
     */
    private static final String TAG = "Version760";
}
