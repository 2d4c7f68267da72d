/*
 * Routes person-info requests that arrive as Intents to background jobs, and defines the string
 * keys that callers use for actions and extras. onHandleIntent first drops any request whose BDUSS
 * extra names a different account than the current one, or that arrives while no one is logged in.
 * It then reads the UID and ResultReceiver extras and tests the action against a fixed chain of
 * constants. A matching action builds one job from the same five values (context, intent,
 * receiver, BDUSS, UID) and hands it to the JobScheduler supplied at construction, through either
 * its serial or its parallel entry point. Actions that match no branch are dropped without
 * scheduling anything.
 */
package com.baidu.netdisk.personinfo;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.service.ISchedulerService;
import com.baidu.netdisk.personinfo.job.CheckNicknameJob;
import com.baidu.netdisk.personinfo.job.CleanLocalMemberJob;
import com.baidu.netdisk.personinfo.job.GetSelfInfoJob;
import com.baidu.netdisk.personinfo.job.GetUserInfoFromUkJob;
import com.baidu.netdisk.personinfo.job.GetUserInfoJob;
import com.baidu.netdisk.personinfo.job.ListShareDirectoryMembersJob;
import com.baidu.netdisk.personinfo.job.SearchUserJob;
import com.baidu.netdisk.personinfo.job.SetNicknameJob;
import com.baidu.netdisk.sharedirectory.service.Actions;

/**
 * [功能简述]
 * 个人信息相关 action 的任务分发
 */
public class PersonInfoService implements ISchedulerService {

    /**
     * Log tag used only for the cancel line written in onHandleIntent; log filters must match this
     * value, which is not the class name.
     */
    private static final String TAG = "CloudP2PService";

    /**
     * Public keys can be used by callers outside com.baidu.netdisk.personinfo to build intents,
     * while package-private keys are reachable only from inside this package. Senders and readers
     * match on the string value, not on the field name, so a field can be renamed freely but a
     * value must never change on one side alone.
     */
    public static final String ACTION_SEND = "com.baidu.netdisk.ACTION_SEND";

    public static final String EXTRA_CATEGORY = "com.baidu.netdisk.cloundp2p.extra.EXTRA_CATEGORY";

    static final String EXTRA_INFO = "com.baidu.netdisk.cloundp2p.extra.EXTRA_INFO";

    /**
     * Unlike most extras in this class, this value has no cloundp2p segment, and several others
     * below differ in the same way; copy a key whole rather than rebuilding it from a common
     * prefix.
     */
    public static final String EXTRA_LOCAL_FILES = "com.baidu.netdisk.EXTRA_LOCAL_FILES";
    public static final String EXTRA_MSG_ID = "com.baidu.netdisk.cloundp2p.extra.EXTRA_MSG_ID";

    /**
     * 获取页码
     */
    static final String EXTRA_PAGE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_PAGE";
    /**
     * 路径
     */
    static final String EXTRA_PATH = "com.baidu.netdisk.cloundp2p.extra.EXTRA_PATH";

    /**
     * 搜索关键字
     */
    static final String EXTRA_QUERY = "com.baidu.netdisk.cloundp2p.extra.EXTRA_QUERY";

    /**
     * 场景
     */
    static final String EXTRA_SCENE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_SCENE";

    /**
     * 选择好友列表or发送对象列表
     */
    public static final String EXTRA_SELECTION = "com.baidu.netdisk.cloundp2p.extra.EXTRA_SELECTION";

    public static final String EXTRA_UK = "com.baidu.netdisk.cloundp2p.extra.EXTRA_UK";

    /**
     * 排序
     */
    static final String EXTRA_ORDER = "com.baidu.netdisk.cloundp2p.extra.EXTRA_ORDER";


    /**
     * 类型
     */
    static final String EXTRA_TYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TYPE";



    /**
     * 文件数量
     */
    public static final String EXTRA_FILE_COUNT = "com.baidu.netdisk.cloundp2p.extra.FILE_COUNT";


    /**
     * 服务回调的intent表示状态
     */
    static final String EXTRA_STATUS = "com.baidu.netdisk.cloundp2p.extra.EXTRA_STATUS";

    /**
     * 页面size
     */
    static final String EXTRA_SIZE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_SIZE";

    /**
     * onHandleIntent reads the ResultReceiver under its own literal key, not under this one, so an
     * intent meant for the dispatch below must put the receiver under that literal key.
     */
    static final String EXTRA_RECEIVER = "com.baidu.netdisk.cloundp2p.extra.EXTRA_RECEIVER";


    public static final String EXTRA_FILE_SOURCE = "com.baidu.netdisk.EXTRA_FILE_SOURCE";


    static final String ACTION_ACCOUNT_SWITCH_SET = "com.baidu.netdisk.ACTION_ACCOUNT_SWITCH_SET";
    static final String ACTION_ACCOUNT_SWITCH_GET = "com.baidu.netdisk.ACTION_ACCOUNT_SWITCH_GET";
    /**
     * 创建群组
     */
    static final String ACTION_CREATE_GROUP = "com.baidu.netdisk.ACTION_CREATE_GROUP";
    /**
     * 创建多人会话
     */
    static final String ACTION_SPECIAL_CREATE_GROUP = "com.baidu.netdisk.ACTION_SPECIAL_CREATE_GROUP";
    /**
     * 添加群空会话
     */
    static final String ACTION_ADD_GROUP_EMPTY_CONVERSATIONS = "com.baidu.netdisk.ACTION_ADD_GROUP_EMPTY_CONVERSATIONS";
    /**
     * 删除群
     */
    static final String ACTION_DELETE_GROUP = "com.baidu.netdisk.ACTION_DELETE_GROUP";

    /**
     * 选人后添加群成员
     */
    static final String ACTION_ADD_GROUP_USER = "com.baidu.netdisk.ACTION_ADD_GROUP_USER";

    /**
     * 加入群
     */
    static final String ACTION_JOIN_GROUP = "com.baidu.netdisk.ACTION_JOIN_GROUP";

    /**
     * 邀请加入群
     */
    static final String ACTION_INVITE_USER_TO_GROUP = "com.baidu.netdisk.ACTION_INVITE_USER_TO_GROUP";

    /**
     * 删除群成员
     */
    static final String ACTION_REMOVE_GROUP_USER = "com.baidu.netdisk.ACTION_REMOVE_GROUP_USER";

    /**
     * 收藏群聊
     */
    static final String ACTION_COLLECT_GROUP = "com.baidu.netdisk.ACTION_COLLECT_GROUP";

    /**
     * 修改群信息
     */
    static final String ACTION_SET_GROUP_INFO ="com.baidu.netdisk.ACTION_SET_GROUP_INFO";

    /**
     * 获取群信息
     */
    static final String ACTION_GET_GROUP_INFO = "com.baidu.netdisk.ACTION_GET_GROUP_INFO";
    /**
     * 获取单个群信息
     */
    static final String ACTION_GET_SINGLE_GROUP_INFO = "com.baidu.netdisk.ACTION_GET_SINGLE_GROUP_INFO";
    // 群发消息
    public static final String ACTION_SUBMIT_GROUP_SEND_MSG = "com.baidu.netdisk.ACTION_SUBMIT_GROUP_SEND_MSG";
    //  发送消息前检查用户是否被封禁
    public static final String ACTION_CHECK_USER_BAN_STATE = "com.baidu.netdisk.ACTION_CHECK_USER_BAN_STATE";
    // 获取某个群发消息的发送列表
    public static final String ACTION_LIST_GROUP_SEND_MSG = "com.baidu.netdisk.ACTION_LIST_GROUP_SEND_MSG";
    // 获取某个群发消息的详情
    public static final String ACTION_QUERY_GROUP_SEND_MSG = "com.baidu.netdisk.ACTION_QUERY_GROUP_SEND_MSG";
    // 删除群发消息
    public static final String ACTION_DELETE_GROUP_SEND_MSG = "com.baidu.netdisk.ACTION_DELETE_GROUP_SEND_MSG";

    public static final String ACTION_SEND_LOCAL = "com.baidu.netdisk.ACTION_SEND_LOCAL";

    static final String ACTION_LIST_GROUPS = "com.baidu.netdisk.ACTION_LIST_GROUPS";

    static final String ACTION_LIST_GROUP_USER = "com.baidu.netdisk.ACTION_LIST_GROUP_USER";

    static final String ACTION_LIST_GROUP_MSG = "com.baidu.netdisk.ACTION_LIST_GROUP_MSG";

    static final String ACTION_SESSION_LIST_MSG = "com.baidu.netdisk.ACTION_SESSION_LIST_MSG";

    /**
     * 会话详情
     */
    static final String ACTION_SESSION_DETAIL_MSG = "com.baidu.netdisk.ACTION_SESSION_DETAIL_MSG";



    public static final String EXTRA_HASMORE = "com.baidu.netdisk.EXTRA_HASMORE";
    public static final String EXTRA_COUNT = "com.baidu.netdisk.EXTRA_COUNT";

    public static final String EXTRA_FSIDS = "com.baidu.netdisk.EXTRA_FSIDS";

    public static final String EXTRA_DEVICE_ID = "com.baidu.netdisk.EXTRA_DEVICE_ID";


    public static final String EXTRA_IS_OFFICIAL = "com.baidu.netdisk.EXTRA_IS_OFFICIAL";


    public static final String EXTRA_NETDISK_FILES = "com.baidu.netdisk.EXTRA_NETDISK_FILES";

    public static final String FORCE_REFRESH = "com.baidu.netdisk.FORCE_REFRESH";


    /**
     * 搜索联系人
     */
    static final String ACTION_SEARCH_CONTACTS =  "com.baidu.netdisk.ACTION_SEARCH_CONTACTS";


    /**
     * The action string carried by an intent is this exact value, which is not spelled the same as
     * the field name; an intent built from the literal text of the name would not equal it.
     */
    static final String ACTION_LIST_MSG_FIELDS = "com.baidu.netdisk.ACTION_LIST_MSG_FIELS";

    /**
     * 查询黑名单
     */
    static final String ACTION_LIST_BLACK_RELATION = "com.baidu.netdisk.ACTION_LIST_BLACK_RELATION";

    /**
     * 删除分享
     */
    static final String ACTION_DELETE_MSGSHARE = "com.baidu.netdisk.ACTION_DELETE_MSGSHARE";


    /**
     * 服务启动
     */
    static final String ACTION_START_UP = "com.baidu.netdisk.ACTION_START_UP";

    static final String ACTION_ALL_LIST_MSG = "com.baidu.netdisk.ACTION_ALL_LIST_MSG";
    static final String ACTION_TRANSFER_SHARE = "com.baidu.netdisk.ACTION_TRANSFER_SHARE";
    static final String ACTION_BATCHTRANSFER_MSG_AND_TAG = "com.baidu.netdisk.ACTION_BATCHTRANSFER_MSG_AND_TAG";
    /**
     * 查询批量转存状态
     */
    static final String ACTION_QUERY_BATCHTRANSFER_STATUS = "com.baidu.netdisk.ACTION_QUERY_BATCHTRANSFER_STATUS";
    /**
     * 查询tag内message的数量
     */
    static final String ACTION_QUERY_BATCHTRANSFER_MSG_COUNT_IN_TAG = "com.baidu.netdisk.ACTION_QUERY_BATCHTRANSFER_MSG_COUNT_IN_TAG";
    static final String ACTION_GET_DIRECTORY_SHARE_FILES = "com.baidu.netdisk.ACTION_GET_DIRECTORY_SHARE_FILES";
    static final String ACTION_GET_SHARE_VIDEO_DURATION = "com.baidu.netdisk.ACTION_GET_SHARE_VIDEO_DURATION";
    static final String ACTION_GET_MESSAGE_FILE_SHARE_INFO = "com.baidu.netdisk.ACTION_GET_MESSAGE_FILE_SHARE_INFO";
    /**
     * 加载所有tag
     */
    static final String ACTION_GET_CATEGORY_LIST = "com.baidu.netdisk.ACTION_GET_CATEGORY_LIST";
    /**
     * 获取tag对应的文件列表
     */
    static final String ACTION_GET_CATEGORY_MSG_DETAIL = "com.baidu.netdisk.ACTION_GET_CATEGORY_MSG_DETAIL";
    /**
     * 新建tag
     */
    static final String ACTION_CREATE_CATEGORY_TAG = "com.baidu.netdisk.ACTION_CREATE_CATEGORY_TAG";
    /**
     * 编辑tag名称
     */
    static final String ACTION_MODIFY_TAG_NAME = "com.baidu.netdisk.ACTION_MODIFY_TAG_NAME";
    /**
     * 移动tag内的文件到另一个tag
     */
    static final String ACTION_MOVE_TAG_AND_MSG = "com.baidu.netdisk.ACTION_MOVE_TAG_AND_MSG";
    /**
     * 从Tag中删除文件
     */
    static final String ACTION_REMOVE_TAG_AND_MSG = "com.baidu.netdisk.ACTION_REMOVE_TAG_AND_MSG";
    /**
     * 批量加载tag内的文件
     */
    static final String ACTION_GET_CATEGORY_TAG_LIST = "com.baidu.netdisk.ACTION_GET_CATEGORY_TAG_LIST";
    /**
     * 加载所有字段
     */
    static final String ACTION_BATCH_LIST_MSG_FIELDS = "com.baidu.netdisk.ACTION_BATCH_LIST_MSG_FIELS";
    /**
     * 群名片
     */
    static final String ACTION_MODIFY_GROUP_NAME_CARD = "com.baidu.netdisk.ACTION_MODIFY_GROUP_NAME_CARD";


    /**
     * 新关注列表
     */
    static final String ACTION_LIST_NEW_FOLLOW_MSG = "com.baidu.netdisk.ACTION_LIST_NEW_FOLLOW_MSG";
    /**
     * 置关注消息为已读状态
     * */
    static final String ACTION_SET_NEW_FOLLOW_STATUS = "com.baidu.netdisk.ACTION_SET_NEW_FOLLOW_STATUS";


    /**
     * 发送系统消息
     */
    static final String ACTION_SEND_SYSTEM_MESSAGE = "com.baidu.netdisk.ACTION_SEND_SYSTEM_MESSAGE";

    /**
     * 获取验证码接口
     */
    static final String ACTION_GET_CAPTCHA = "com.baidu.netdisk.ACTION_GET_CAPTCHA";

    /**
     * 获取群分享列表
     */
    static final String ACTION_LIST_GROUP_SHARE = "com.baidu.netdisk.ACTION_LIST_GROUP_SHARE";

    /**
     * 获取群分享里某个目录下的分享
     */
    static final String ACTION_LIST_GROUP_SHARE_FILE = "com.baidu.netdisk.ACTION_LIST_GROUP_SHARE_FILE";

    /**
     * 删除群消息
     */
    static final String ACTION_DELETE_GROUP_MSGS = "com.baidu.netdisk.ACTION_DELETE_GROUP_MSGS";

    /**
     * 设置消息已读
     */
    static final String ACTION_SET_MSG_READ = "com.baidu.netdisk.ACTION_SET_MSG_READ";

    static final String ACTION_DELETE_AND_SET_MSG_READ = "com.baidu.netdisk.ACTION_DELETE_AND_SET_MSG_READ";

    /**
     * 获取关注列表（并非好友列表）
     */
    static final String ACTION_GET_FOLLOW_LIST = "com.baidu.netdisk.ACTION_GET_FOLLOW_LIST";

    /**
     * 设置昵称
     */
    static final String ACTION_SET_NICKNAME = "com.baidu.netdisk.ACTION_SET_NICKNAME";

    /**
     * 检查设置昵称是否可用
     */
    static final String ACTION_CHECK_NICKNAME = "com.baidu.netdisk.ACTION_CHECK_NICKNAME";

    /**
     * 添加关注
     */
    static final String ACTION_ADD_FOLLOW = "com.baidu.netdisk.ACTION_ADD_FOLLOW";

    /**
     * 取消关注
     */
    static final String ACTION_CANCEL_FOLLOW = "com.baidu.netdisk.ACTION_CANCEL_FOLLOW";

    /**
     * 获取分享流式文件下载地址
     */
    static final String ACTION_GET_SHARE_STREAMING_URL = "com.baidu.netdisk.ACTION_GET_SHARE_STREAMING_URL";

    /**
     * 检查好友关系
     */
    static final String ACTION_CHECK_RELATION = "com.baidu.netdisk.ACTION_CHECK_RELATION";

    static final String ACTION_DIFF_RELATION = "com.baidu.netdisk.ACTION_DIFF_RELATION";

    /**
     * 发送文本消息，支持分享
     */
    static final String ACTION_SEND_MSG_SHARE = "com.baidu.netdisk.ACTION_SEND_MSG_SHARE";

    /**
     * 更新备注
     */
    static final String ACTION_UPDATE_REMARK = "com.baidu.netdisk.ACTION_UPDATE_REMARK";

    /**
     * 拉黑某个人
     */
    static final String ACTION_BLOCK_RELATION = "com.baidu.netdisk.ACTION_BLOCK_RELATION";

    /**
     * 取消拉黑某个人
     */
    static final String ACTION_UNBLOCK_RELATION = "com.baidu.netdisk.ACTION_UNBLOCK_RELATION";

    /**
     * 获取用户信息请求
     */
    static final String ACTION_GET_USERINFO = "com.baidu.netdisk.ACTION_GET_USERINFO";

    static final String ACTION_GET_USERINFO_WAP = "com.baidu.netdisk.ACTION_GET_USERINFO_WAP";

    /**
     * 获取自己用户信息请求
     */
    static final String ACTION_GET_SELFINFO = "com.baidu.netdisk.ACTION_GET_SELFINFO";

    static final String ACTION_DIFF_SHARE = "com.baidu.netdisk.ACTION_DIFF_SHARE";

    /**
     * 取消分享
     */
    static final String ACTION_CANCEL_SHARE = "com.baidu.netdisk.ACTION_CANCEL_SHARE";

    /**
     * 推荐好友
     */
    static final String ACTION_GET_RECOMMAND = "com.baidu.netdisk.ACTION_GET_RECOMMAND";

    /**
     * 微信好友推荐
     */
    static final String ACTION_GET_WEIXIN_RECOMMEND = "com.baidu.netdisk.ACTION_GET_WEIXIN_RECOMMEND";

    /**
     * 从推荐列表去关注
     */
    static final String ACTION_ADD_RECOMMAND = "com.baidu.netdisk.ACTION_ADD_RECOMMAND";


    /**
     * 搜索用户
     */
    static final String ACTION_SEARCH_USER = "com.baidu.netdisk.ACTION_SEARCH_USER";



    public static final String EXTRA_NEED_RELATION = "com.baidu.netdisk.cloundp2p.extra.EXTRA_NEED_RELATION";


    /**
     * 创建群加密
     */
    public static final String EXTRA_ENCRYPT = "com.baidu.netdisk.cloundp2p.extra.EXTRY_ENCRYPT";
    /**
     * 创建群 群名
     */
    public static final String EXTRA_GROUP_NAME = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_NAME";
    public static final String EXTRA_GROUP_DESC = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_DESC";
    /**
     * 群公告
     */
    public static final String EXTRA_GROUP_ANNOUNCE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_ANNOUNCE";
    static final String EXTRA_GROUP_BLANK_FIELD = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_BLANK_FILED";

    /**
     * 群搜状态
     */
    static final String EXTRA_GROUP_SEARCH_STATUS = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_SEARCH_STATUS";

    /**
     * 群密码
     */
    public static final String EXTRA_GROUP_PWD = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_PWD";

    /**
     * 群名片
     */
    static final String EXTRA_GROUP_NAME_CARD = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_NAME_CARD";


    /**
     * 邀请加群状态
     */
    static final String EXTRA_GROUP_INVITE_STATUS = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_INVITE_STATUS";
    /**
     * 群id
     */
    static final String EXTRA_GROUP_ID = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_ID";


    /**
     * 优惠券状态
     */
    public static final String EXTRA_USE_COUPON = "com.baidu.netdisk.cloundp2p.extra.USE_COUPON";

    static final String EXTRA_GROUP_IDS = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_IDS";


    public static final String EXTRA_USER_NICKNAME = "com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_NICKNAME";
    /**
     * 个性签名
     */
    static final String EXTRA_USER_INTRO = "com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_INTRO";


    // 页码
    public static final String EXTRA_PAGE_START = "com.baidu.netdisk.cloundp2p.extra.EXTRA_PAGE_START";

    // 每页返回条数
    public static final String EXTRA_PAGE_LIMIT = "com.baidu.netdisk.cloundp2p.extra.EXTRA_PAGE_LIMIT";

    // 是否原图
    public static final String EXTRA_IS_ORIGIN_PHOTO = "com.baidu.netdisk.cloundp2p.extra.EXTRA_IS_ORIGIN_PHOTO";

    // timestamp
    static final String EXTRA_TIMESTAMP = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TIMESTAMP";

    // 显示用的名称
    static final String EXTRA_DISPLAYNAME = "com.baidu.netdisk.cloundp2p.extra.EXTRA_DISPLAYNAME";



    // 备注信息
    static final String EXTRA_REMARK = "com.baidu.netdisk.cloundp2p.extra.EXTRA_REMARK";

    public static final String EXTRA_TOKEN = "com.baidu.netdisk.cloundp2p.extra.TOKEN";
    public static final String EXTRA_CAPTCHA_TYPE = "com.baidu.netdisk.cloundp2p.extra.CAPTCHA_TYPE";
    public static final String EXTRA_VERIFY_DIALOG_TIPS = "com.baidu.netdisk.EXTRA_VERIFY_DIALOG_TIPS";

    public static final String EXTRA_VERIFY_CODE = "com.baidu.netdisk.EXTRA_VERIFY_CODE";

    // tagid
    static final String EXTRA_TAG_ID = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TAG_ID";


    // msgids
    static final String EXTRA_MSGS_ID = "com.baidu.netdisk.cloundp2p.extra.EXTRA_MSGS_ID";

    /**
     * fid
     */
    public static final String EXTRA_FILE_ID = "com.baidu.netdisk.cloundp2p.extra.EXTRA_FILE_ID";

    // tag name
    static final String EXTRA_TAG_NAME = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TAG_NAME";


    // fromtagid
    static final String EXTRA_FROM_TAG_ID = "com.baidu.netdisk.cloundp2p.extra.EXTRA_FROM_TAG_ID";

    /**
     * 获取群状态
     */
    static final String ACTION_GET_GROUPS_STATUS = "com.baidu.netdisk.ACTION_GET_GROUPS_STATUS";

    static final String ACTION_DIFF_SHARE_DIRECTORY_MEMBERS = "com.baidu.netdisk.ACTION_DIFF_SHARE_DIRECTORY_MEMBERS";

    /**
     * 查询指定分享id的目录分享成员
     */
    static final String ACTION_LIST_SHARE_DIRECTORY_MEMBERS = "com.baidu.netdisk.ACTION_LIST_SHARE_DIRECTORY_MEMBERS";

    /**
     * 查询聊天的分享成员
     */
    static final String ACTION_GET_SHARE_DIRECTORY_MEMBERS = "com.baidu.netdisk.ACTION_GET_SHARE_DIRECTORY_MEMBERS";

    /**
     * 修改关系
     */
    static final String ACTION_MODIFY_RELATION = "com.baidu.netdisk.ACTION_MODIFY_RELATION";


    /**
     * 设置pcode
     */
    static final String ACTION_SET_PCODE = "com.baidu.netdisk.ACTION_SET_PCODE";

    /**
     * 获取pcode
     */
    static final String ACTION_GET_PCODE = "com.baidu.netdisk.ACTION_GET_PCODE";

    /**
     * 获取我的二维码
     */
    static final String ACTION_GET_MY_QRCODE = "com.baidu.netdisk.ACTION_GET_MY_QRCODE";

    /**
     * 获取群二维码
     */
    static final String ACTION_GET_GROUP_QRCODE = "com.baidu.netdisk.ACTION_GET_GROUP_QRCODE";

    /**
     * 设置新朋友验证
     */
    static final String ACTION_NEW_FRIEND_VERIFICATION_SET = "com.baidu.netdisk.ACTION_NEW_FRIEND_VERIFICATION_SET";

    /**
     * 获取新朋友验证
     */
    static final String ACTION_NEW_FRIEND_VERIFICATION_GET = "com.baidu.netdisk.ACTION_NEW_FRIEND_VERIFICATION_GET";

    /**
     * 获取个人标签
     */
    static final String ACTION_PERSONAL_LABEL_GET = "com.baidu.netdisk.ACTION_PERSONAL_LABEL_GET";
    /**
     * 获取分享链接
     */
    static final String ACTION_SHARE_LINK_GET = "com.baidu.netdisk.ACTION_SHARE_LINK_GET";
    /**
     * 获取单个分享链接
     */
    static final String ACTION_SINGLE_SHARE_LINK_GET = "com.baidu.netdisk.ACTION_SINGLE_SHARE_LINK_GET";
    /**
     * 保存个人标签
     */
    static final String ACTION_PERSONAL_LABEL_SAVE = "com.baidu.netdisk.ACTION_PERSONAL_LABLE_SAVE";
     /**
     * 个人备注审核词
     */
    static final String ACTION_PERSONAL_ANTI_CHECK_WORD = "com.baidu.netdisk.ACTION_PERSONAL_ANTI_CHECK_WORD";
    /**
     * 个人标签开关设置
     */
    static final String ACTION_PERSONAL_TAG_OPTIONSET = "com.baidu.netdisk.ACTION_PERSONAL_TAG_OPTIONSET";

    /**
     * 删除会话信息
     */
     static final String  ACTION_DELETE_CONVERSATION_MESSAGES = "com.baidu.netdisk.ACTION_DELETE_CONVERSATION_MESSAGES";

    /**
     * 获取所有有关官方消息信息
     */
    static final String ACTION_GET_ALL_OFFICIAL_NOTIFY = "com.baidu.netedisk.ACTION_GET_ALL_OFFICIAL_NOTIFY";


    /**
     * 设置官方消息是否免打扰
     */
    static final String ACTION_SET_OFFICIAL_NOTIFY = "com.baidu.netedisk.ACTION_SET_OFFICIAL_NOTIFY";

    /**
     * 获取邀请人信息
     */
    static final String ACTION_GET_INVITOR_INFO = "com.baidu.netdisk.GET_INVITOR_INFO";
    /**
     * 分享显示内容有变化
     */
    public static final String BROADCAST_ACTION_SHARE_SHOW_NEW = "com.baidu.netdisk.BROADCAST_ACTION_SHARE_SHOW_NEW";

    /**
     * 同意、拒绝好友
     */
    static final String ACTION_ACCEPT_REJECT_FRIEND = "action_accept_reject_friend";



    public static final String EXTRA_USER_INFO = "com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_INFO";

    static final String EXTRA_AVATAR_URL = "com.baidu.netdisk.cloundp2p.extra.EXTRA_AVATAR_URL";


    public static final String EXTRA_USER_LIST = "com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_LIST";

    static final String EXTRA_DIST_TYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_DIST_TYPE";

    static final String EXTRA_TYPE_MSGTYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TYPE_MSGTYPE";

    static final String EXTRA_TYPE_USERTYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TYPE_USERTYPE";

    static final String EXTRA_ONDUP = "com.baidu.netdisk.cloundp2p.extra.EXTRA_ONDUP";


    /**
     * 发消息所需的toGid 或uk
     */
    static final String EXTRA_TO_UK_OR_GID = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TO_UK_OR_GID";

    /**
     * 邀请加入多人会话时间 timestamp
     */
    static final String EXTRA_INVITE_TIME = "com.baidu.netdisk.cloundp2p.extra.EXTRA_INVITE_TIME";

    /**
     * 邀请加入多人会话  签名
     */
    static final String EXTRA_INVITE_SIGN = "com.baidu.netdisk.cloundp2p.extra.EXTRA_INVITE_SIGN";

    /**
     * 邀请加入多人会话  邀请人
     */
    static final String EXTRA_INVITE_SOURCE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_INVITE_SOURCE";

    /**
     * 从加群确认页 发送加群申请
     */
    static final String EXTRA_PRE_JOIN = "com.baidu.netdisk.cloundp2p.extra.EXTRA_PRE_JOIN";

    /**
     * 下载地址
     */
    public static final String EXTRA_DOWNLOAD_URL = "com.baidu.netdisk.cloundp2p.extra.EXTRA_DOWNLOAD_URL";

    /**
     * 未读消息数目
     */
    public static final String EXTRA_UNREAD_MSG_COUNT = "com.baidu.netdisk.cloundp2p.extra.EXTRA_UNREAD_MSG_COUNT";


    static final String EXTRA_BATCH_FLUSH_DB = "com.baidu.netdisk.cloundp2p.extra.EXTRA_BATCH_FLUSH_DB";

    public static final String EXTRA_BATCHTRANSFER_RESULT = "com.baidu.netdisk.cloundp2p.extra.EXTRA_BATCHTRANSFER_RESULT";

    public static final String EXTRA_TASK_ID = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TASK_ID";

    static final String EXTRA_ONLY_QUERY = "com.baidu.netdisk.cloundp2p.extra.EXTRA_ONLY_QUERY";

    /**
     * 传输转存统计数据的list
     */
    public static final String EXTRA_STATISTICS_PARAMS = "com.baidu.netdisk.cloundp2p.extra.EXTRA_STATISTICS_PARAMS";

    static final String EXTRA_CTIME = "com.baidu.netdisk.cloundp2p.extra.EXTRA_CTIME";

    static final String EXTRA_PROD = "com.baidu.netdisk.cloundp2p.extra.EXTRA_PROD";

    /**
     * 链接信息
     */
    static final String EXTRA_LINK = "com.baidu.netdisk.cloundp2p.extra.LINK";
    /**
     * 链接类型
     */
    static final String EXTRA_LINK_TYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_LINK_TYPE";
    /**
     * 消息类型
     */
    static final String EXTRA_MG_TYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_MG_TYPE";

    /**
     * 消息体
     */
    static final String EXTRA_MG_PDATA = "com.baidu.netdisk.cloundp2p.extra.EXTRA_MG_PDATA";

    /**
     * to tagId
     */
    static final String EXTRA_TO_TAG_ID = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TO_TAG_ID";
    /**
     * Tag ids
     */
    static final String EXTRA_TAG_IDS = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TAG_IDS";

    static final String EXTRA_MSG_IDS = "com.baidu.netdisk.cloundp2p.extra.EXTRA_MSG_IDS";

    static final String EXTRA_GROUP_MSG_BEANS = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_MSG_BEANS";
    static final String EXTRA_CURSOR = "com.baidu.netdisk.cloundp2p.extra.EXTRA_CURSOR";

    public static final String EXTRA_TYPE_SEND = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TYPE_SEND";
    static final String EXTRA_TYPE_MSG = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TYPE_MSG";

    /**
     * 短信验证码
     */
    public static final String EXTRA_VCODE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_VCODE";
    /**
     * 输入短信验证码
     */
    public static final String EXTRA_VCODE_INPUT = "com.baidu.netdisk.cloundp2p.extra.EXTRA_VCODE_INPUT";
    static final String EXTRA_MSG = "com.baidu.netdisk.cloundp2p.extra.EXTRA_MSG";
    static final String EXTRA_GROUP_SEND_MSG = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_SEND_MSG";
    static final String EXTRA_GROUP_SEND_MSG_START = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_SEND_MSG_START";
    static final String EXTRA_GROUP_SEND_MSG_LIMIT = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_SEND_MSG_LIMIT";
    static final String EXTRA_GROUP_SEND_MSG_TASKID = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_SEND_MSG_TASKID";
    static final String EXTRA_GROUP_SEND_MSG_DELETE_TYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_SEND_MSG_DELETE_TYPE";
    static final String EXTRA_VERIFY_MESSAGE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_VERIFY_MESSAGE";
    static final String EXTRA_VERIFY_ANSWER = "com.baidu.netdisk.cloundp2p.extra.EXTRA_VERIFY_ANSWER";
    static final String EXTRA_NEED_INSERT_IF_SUCCESS = "com.baidu.netdisk.cloundp2p.extra.EXTRA_NEED_INSERT_IF_SUCCESS";
    static final String EXTRA_VALUE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_VALUE";
    static final String EXTRA_SEND_TYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_SEND_TYPE";
    public static final int SEND_TYPE_3 = 3;
    public static final int SEND_TYPE_4 = 4;
    static final String EXTRA_FROM_UK = "com.baidu.netdisk.cloundp2p.extra.EXTRA_FROM_UK";
    static final String EXTRA_TO_UK = "com.baidu.netdisk.cloundp2p.extra.EXTRA_TO_UK";

    /**
     * 接口的switch string
     */
    static final String EXTRA_SWITCH = "com.baidu.netdisk.cloundp2p.extra.EXTRA_SWITCH";
    /**
     * 接口的switch type
     */
    static final String EXTRA_SWITCH_TYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_SWITCH_TYPE";
    /**
     * pcode
     */
    static final String EXTRA_PCODE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_PCODE";

    /**
     * messageId
     */
    public static final String EXTRA_MESSAGE_ID = "com.baidu.netdisk.cloundp2p.extra.EXTRA_MESSAGE_ID";

    /**
     * 新朋友验证设置类型
     */
    static final String EXTRA_NEW_FRIEND_VERIFICATION_TYPE = "com.baidu.netdisk.cloundp2p.extra.EXTRA_NEW_FRIEND_VERIFICATION_TYPE";
    /**
     * 新朋友验证设置问题
     */
    static final String EXTRA_NEW_FRIEND_VERIFICATION_QUESTION = "com.baidu.netdisk.cloundp2p.extra.EXTRA_NEW_FRIEND_VERIFICATION_QUESTION";
    /**
     * 新朋友验证设置
     */
    static final String EXTRA_NEW_FRIEND_VERIFICATION_SETTING = "com.baidu.netdisk.cloundp2p.extra.EXTRA_NEW_FRIEND_VERIFICATION_SETTING";

    /*群二维码id*/
    public static final String EXTRA_GROUP_QRCODE_ID = "extra_group_qrcode_id";

    /*会话id*/
    public static final String EXTRA_SESSIONID = "extra_sessionid";

    /*push时间戳*/
    static final String EXTRA_PUSH_TIME = "extra_push_tiem";

    /*分享id */
    static final String EXTRA_SHARE_ID = "extra_share_id";

    static final String ACTION_VOICE_DELETE = "com.baidu.netdisk.ACTION_VOICE_DELETE";

    /**
     * Set once in the constructor and used for every job that is dispatched; it is the only
     * instance state, and onHandleIntent never checks it for null, so the service must be built
     * with a real scheduler.
     */
    private final JobScheduler scheduler;

    /**
     * Holds nothing per request: everything a request needs travels in its Intent, so one instance
     * can take any number of intents in turn without carrying data from one to the next.
     */
    public PersonInfoService(JobScheduler scheduler) {
        this.scheduler = scheduler;
    }

    /**
     * 按 action 把请求分发给对应的任务
     */
    @Override
    public void onHandleIntent(Intent intent, Context context) {

        // Every job constructor below takes the context and intent, so a null in either case
        // returns before the account check and before any logging; no cancel line is written for
        // such a call.
        if (intent == null || context == null) {
            return;
        }
        // May be null when the sender did not attach an account token; the check below treats a
        // missing token as belonging to the current account, not as a mismatch.
        String bduss = intent.getStringExtra("com.torsavio.extra.BDUSS");
        // May be null. Every comparison below is written as CONSTANT.equals(action), so a null
        // action matches no branch instead of throwing.
        String action = intent.getAction();

        // 来自别的账户 取消处理
        boolean sameAccount = !(bduss != null && !bduss.equals(AccountUtils.getInstance().getBduss()));

        // sameAccount is true when the BDUSS extra is absent or equals the current account's
        // BDUSS. For example, a null extra gives true, an extra equal to the current value gives
        // true, and any other value gives false. The request proceeds only when sameAccount is
        // true and isLogin() also reports a logged-in account; in every other case the else branch
        // cancels it.
        if (sameAccount && AccountUtils.getInstance().isLogin()) {
        } else {
            // String concatenation turns a null action into the text "null cancel", so this log
            // call cannot throw on the values that reach it.
            KernelLog.d(TAG, action + " cancel");
            // No job is created and the receiver is never read for a cancelled request, so nothing
            // is delivered to the caller from this method.
            return;
        }

        // Read only after the account check passes, and passed to the job as an unparsed string,
        // possibly null; this method does not validate it.
        String uidStr = intent.getStringExtra("com.torsavio.extra.UID");
        // Read after the account check and passed unchanged to whichever job is built; it is null
        // when the sender attached no receiver, and this method does not test for that.
        ResultReceiver receiver = intent.getParcelableExtra("com.torsavio.extra.RESULT_RECEIVER");

        // The branches test distinct actions and each one returns right after scheduling, so a
        // single intent produces at most one job. A new action needs its own branch ahead of the
        // end of the chain, plus a choice between addSerialJob and addParallelJob.
        if (ACTION_SET_NICKNAME.equals(action)) {
            // Goes through the scheduler's serial entry point, as do the nickname check and the
            // self-info request below; the remaining lookups use the parallel entry point.
            scheduler.addSerialJob(new SetNicknameJob(context, intent, receiver, bduss, uidStr));
            return;
        } else if (ACTION_CHECK_NICKNAME.equals(action)) {
            // Uses the same serial entry point as SetNicknameJob, so both nickname jobs go through
            // one scheduler path; moving one of them to the parallel path separates them.
            scheduler.addSerialJob(new CheckNicknameJob(context, intent, receiver, bduss, uidStr));
            return;
        } else if (ACTION_GET_USERINFO.equals(action)) {
            // Passes the whole intent instead of single extras, so any extras the job needs must
            // already be on the intent the caller sent.
            scheduler.addParallelJob(new GetUserInfoJob(context, intent, receiver, bduss, uidStr));
            return;
        } else if (ACTION_GET_USERINFO_WAP.equals(action)) {
            // The action name ends in WAP while the job it builds is GetUserInfoFromUkJob, so
            // searching by action name alone does not find this handler.
            scheduler.addParallelJob(new GetUserInfoFromUkJob(context, intent, receiver, bduss, uidStr));
            return;
        } else if (ACTION_GET_SELFINFO.equals(action)) {
            // Requests for the signed-in user's own info go to the serial path, unlike the
            // parallel GetUserInfoJob used for other users.
            scheduler.addSerialJob(new GetSelfInfoJob(context, intent, receiver, bduss, uidStr));
            return;
        }else if (ACTION_SEARCH_USER.equals(action)) {
            // Scheduled on the parallel path, so several searches can be queued independently of
            // the serial nickname and self-info jobs.
            scheduler.addParallelJob(new SearchUserJob(context, intent, receiver, bduss, uidStr));
            return;
        } else if (ACTION_LIST_SHARE_DIRECTORY_MEMBERS.equals(action) || ACTION_GET_SHARE_DIRECTORY_MEMBERS.equals(action)) {
            // Two actions share one job. The intent still carries its action, so the job has it
            // available if the two cases ever need to behave differently.
            scheduler.addParallelJob(new ListShareDirectoryMembersJob(context, intent, receiver, bduss, uidStr));
            return;
        } else if (Actions.ACTION_CLEAN_LOCAL_MEMBER.equals(action)) {
            // Sent by the share-directory service's cancel and leave jobs once the server has done them.
            scheduler.addParallelJob(new CleanLocalMemberJob(context, intent, receiver, bduss, uidStr));
            // After the last branch, any other action, including a null action, leaves the method
            // with no job scheduled and the receiver untouched.
            return;
        }
    }

}
