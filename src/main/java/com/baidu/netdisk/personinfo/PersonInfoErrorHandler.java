/*
 * Provides static entry points that turn person-info and group actions into intents for a
 * background service. Each entry point resolves the account's bduss and uid, usually from the
 * AccountUtils singleton, and lets checkAccount veto the call. On success it builds an intent
 * through createBaseIntent, sets an action string plus action-specific extras, and passes it to
 * ServiceErrorHandler.startService with a numeric code. Nothing here waits for the outcome.
 * Results, if any, come back through the supplied ResultReceiver.
 */
package com.baidu.netdisk.personinfo;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;

/**
 * Holds no instance state. All behaviour is in static helpers layered on ServiceErrorHandler.
 */
public class PersonInfoErrorHandler extends ServiceErrorHandler{
    
    private static final String TAG = "CloudP2PServiceHelper";

    public static final int PRIORITY_FOUR = 4;
    public static final int ACTION_TYPE_THREE = 3;
    public static final int ACTION_TYPE_TWO = 2;
    public static final int ACTION_TYPE_ONE = 1;

    public static final int PRIORITY_THREE = 3;
    public static final int PRIORITY_TWO = 2;

    public static final String TRIGGER_POLLING = "polling";

    public static final String TRIGGER_PULL_DOWN_REFRESH = "pulldownrefresh";

    public static final String TRIGGER_STARTUP = "startup";

    public static final String TRIGGER_PUSH = "push";

    private static final Object LOCK = new Object();

    private static final int LEVEL_ONE = 1;

    private static final int LEVEL_TWO = 2;

    public static final String MODE_NORMAL = "normal";

    public static final String SOURCE_CONTACTS = "contacts";

    static final String CREATE_GROUP_ACTION = "creatgroup";

    static final String SEND_ACTION = "send";
    public static final int STATE_FOUR = 4;
    public static final int STATE_THREE = 3;
    public static final int STATE_TWO = 2;
    public static final int STATE_ONE = 1;

    static final int FLAG_ZERO = 0;

    private static final int FLAG_ONE = 1;

    public static final String STATUS_ZERO = "0";
    
    public static final String STATUS_ONE = "1";
    
    public static final String STATUS_TWO = "2";
    
    public static final int MODE_ONE = 1;

    static final int DELAY_TIME = 30 * 1000;

    /**
     * Common base for every intent built here, adding the service-type extra with value 5 on top
     * of the account and receiver fields from ServiceErrorHandler.createIntent.
     */
    public static Intent createBaseIntent(Context context, String bduss, String uid,
                                           ResultReceiver resultReceiver) {
        // Every helper below goes through this method, so the service-type extra is present on all
        // intents this class starts.
        return ServiceErrorHandler.createIntent(context, bduss, uid, resultReceiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 5);
    }

    /**
     * start up
     */
    public static void startUp(Context context, ResultReceiver resultReceiver) {
        // Credentials are read at call time, so a call made after an account switch uses the new
        // account.
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // Unlike the other helpers, startUp passes null instead of the receiver to checkAccount.
        if(!checkAccount(context, null, bduss, uid)){
            return;
        }

        // The first argument is a per-action code. Each helper here uses a different one, from 87
        // up to 143.
        ServiceErrorHandler.startService(87, context,
                createBaseIntent(context, bduss, uid, resultReceiver)
                        .setAction("com.baidu.netdisk.ACTION_START_UP"));
    }

    /**
     * provides create group functions
     */
    public static void createGroup(Context context, ResultReceiver resultReceiver, long[] userList,
                                   String groupName, String groupDesc, String groupAnnounce, String groupPwd,
                                   String vcode, String vcodeInput) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // When checkAccount fails, the method returns without starting the service, so no request
        // is queued.
        if(!checkAccount(context, resultReceiver, bduss, uid)){
            return;
        }

        // Every group field, including the captcha pair, is put on the intent as given, even when
        // null.
        ServiceErrorHandler.startService(88, context,
                createBaseIntent(context, bduss, uid, resultReceiver)
                        .setAction("com.baidu.netdisk.ACTION_CREATE_GROUP")
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_LIST", userList)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_NAME", groupName)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_DESC", groupDesc)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_ANNOUNCE", groupAnnounce)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_PWD", groupPwd)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_VCODE", vcode)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_VCODE_INPUT", vcodeInput));
    }

    /**
     * provides create group functions
     * 
     * @param bduss empty for the current account
     * @param uid empty for the current account
     */
    public static void createSpecialGroup(Context context, ResultReceiver resultReceiver, long[] userList,
                                    String groupName, String groupDesc, String groupAnnounce,
                                    String groupPwd, String vcode, String vcodeInput,
                                    String bduss, String uid) {
    	
    	// Only an empty or null bduss or uid is replaced with the current account's value. A
    	// non-empty argument is kept, which lets the group be created for another account.
    	if(TextUtils.isEmpty(bduss)){
    		bduss = AccountUtils.getInstance().getBduss();
    	}
    	if(TextUtils.isEmpty(uid)){
    		uid = AccountUtils.getInstance().getUid();
    	}
    	
        // The check runs on the resolved credentials, after the fallback above.
        if(!checkAccount(context, resultReceiver, bduss, uid)){
            return;
        }

        // The extras are identical to createGroup. Only the action string and the code 89 differ,
        // so the service tells the two apart by action.
        ServiceErrorHandler.startService(89, context,
                createBaseIntent(context, bduss, uid, resultReceiver)
                        .setAction("com.baidu.netdisk.ACTION_SPECIAL_CREATE_GROUP")
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_LIST", userList)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_NAME", groupName)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_DESC", groupDesc)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_ANNOUNCE", groupAnnounce)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_GROUP_PWD", groupPwd)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_VCODE", vcode)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_VCODE_INPUT", vcodeInput));
    }

    /**
     * set my nickname
     */
    public static void setNickname(Context context, ResultReceiver resultReceiver, String nickname) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccount(context, resultReceiver, bduss, uid)){
            return;
        }

        // No empty-nickname check happens here. That is left to NicknameRequest.setNickname, which
        // returns false for an empty name.
        ServiceErrorHandler.startService(105, context,
                createBaseIntent(context, bduss, uid, resultReceiver)
                        .setAction("com.baidu.netdisk.ACTION_SET_NICKNAME")
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_NICKNAME", nickname));
    }


    /**
     * check nickname
     */
    public static void checkNickname(Context context, ResultReceiver resultReceiver){
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccount(context, resultReceiver, bduss, uid)){
            return;
        }

        // Only the base account extras are sent with this action.
        ServiceErrorHandler.startService(106, context,
                createBaseIntent(context, bduss, uid, resultReceiver)
                        .setAction("com.baidu.netdisk.ACTION_CHECK_NICKNAME"));
    }

    /**
     * get one user's info by uk, without relation
     */
    public static void getUserInfoWap(Context context, ResultReceiver resultReceiver, long uk) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccount(context, resultReceiver, bduss, uid)){
            return;
        }

        // The relation extra is the int 0 here, whereas getUserInfo puts a boolean under the same
        // key. The service side must therefore read it according to the action.
        ServiceErrorHandler.startService(107, context,
            createBaseIntent(context, bduss, uid, resultReceiver)
            .setAction("com.baidu.netdisk.ACTION_GET_USERINFO_WAP")
            .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_UK", uk)
            .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_NEED_RELATION", 0));
    }

    /**
     * list the members of the shared directory fid of the owner uk into the members table; with uks, those
     * members are handed to the receiver too
     */
    public static void listShareDirectoryMembers(Context context, long fid, long uk, long[] uks, ResultReceiver resultReceiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, resultReceiver, bduss, uid)) {
            return;
        }
        // A null uks selects the list action. Any non-null array, even an empty one, selects the
        // get action. The uks extra is attached in both cases.
        ServiceErrorHandler.startService(109, context,
                createBaseIntent(context, bduss, uid, resultReceiver)
                        .setAction(uks == null ? "com.baidu.netdisk.ACTION_LIST_SHARE_DIRECTORY_MEMBERS"
                                : "com.baidu.netdisk.ACTION_GET_SHARE_DIRECTORY_MEMBERS")
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_SHARE_FID", fid)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_UK", uk)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_UKS", uks));
    }

    /**
     * provides some info about me
     */
    public static void getSelfInfo(Context context, ResultReceiver resultReceiver, boolean forceRefresh) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccount(context, resultReceiver, bduss, uid)){
            return;
        }

        // forceRefresh travels as a boolean extra. Its effect is decided by the service handling
        // this action.
        ServiceErrorHandler.startService(108, context,
                createBaseIntent(context, bduss, uid, resultReceiver)
                        .setAction("com.baidu.netdisk.ACTION_GET_SELFINFO")
                        .putExtra("com.baidu.netdisk.FORCE_REFRESH", forceRefresh));
    }

    /**
     * provides black list
     */
    public static void listBlackRelation(Context ctx, ResultReceiver resultReceiver, int pageStart, int pageLimit) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccount(ctx, resultReceiver, bduss, uid)){
            return;
        }

        // The page start and limit are passed through unchecked, so the caller is responsible for
        // paging values.
        ServiceErrorHandler.startService(123, ctx,
                createBaseIntent(ctx, bduss, uid, resultReceiver)
                        .setAction("com.baidu.netdisk.ACTION_LIST_BLACK_RELATION")
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_PAGE_START", pageStart)
                        .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_PAGE_LIMIT", pageLimit));
    }

    /**
     * 通过UK 获取UserInfo
     *
     * @param userList all user's uk is in the list
     */
    public static void getUserInfo(Context context, ResultReceiver resultReceiver, long[] userList, boolean needDetailInfo) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if(!checkAccount(context, resultReceiver, bduss, uid)){
            return;
        }

        // needDetailInfo is stored as a boolean under the same relation key that getUserInfoWap
        // fills with an int.
        ServiceErrorHandler.startService(143, context,
            createBaseIntent(context, bduss, uid, resultReceiver)
                .setAction("com.baidu.netdisk.ACTION_GET_USERINFO")
                .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_USER_LIST", userList)
                .putExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_NEED_RELATION", needDetailInfo));
    }
}
