package com.baidu.netdisk.sharedirectory;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryDeleteMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for share-directory operations. Every method takes the caller's userBduss and cookie
 * explicitly and reports its outcome through the given ResultReceiver, not through a return value.
 */
public interface IShareDirectory {

	/**
	 * 创建链接
	 *
	 * @param callerData      调用者携带的信息
	 * @param fid             被分享目录的fid
	 * @param relation        关系的role替换json
	 * @param inviteResultKey 处理完成回调
	 */
	public abstract void createLink(final Context context, long callerData, long fid, String relation,
									ResultReceiver inviteResultKey, String userBduss, String cookie);

	/**
	 * 删除群成员
	 *
	 * @param callerData      调用者携带的信息
	 * @param relation        relation 关系的role替换json
	 * @param deleteResultKey 处理完成回调
	 */
	public abstract void removeMember(final Context context, long callerData, boolean isRemoveFile,
									  String relation, ResultReceiver deleteResultKey, String userBduss, String cookie);

	/**
	 * 删除群成员
	 *
	 * @param shareDirectoryDeleteMembers 删除群成员model数组
	 * @param resultKey                   分享文件更改的结果
	 */
	void deleteMembers(Context context, long callerData, ShareDirectoryDeleteMember[] shareDirectoryDeleteMembers,
					   ResultReceiver resultKey, String userBduss, String cookie);

	/**
	 * 删除群
	 *
	 * @param resultKey       处理完成回调
	 * @param isRemoveFile    是否删除本地文件
	 * @param shareDirectory  要删除的群
	 */
	public abstract void deleteDirectory(final Context context, String shareDirectory, boolean isRemoveFile,
										 ResultReceiver resultKey, String userBduss, String cookie);

	/**
	 * 撤销发的群邀请
	 *
	 * @param giveUpResultKey    处理完成回调
	 * @param shareDirectoryFids 群的fid
	 */
	public abstract void cancelInvites(final Context context, final ArrayList<String> shareDirectoryFids,
									   final ResultReceiver giveUpResultKey, String userBduss, String cookie);

	/**
	 * 刷新群列表逻辑
	 *
	 * @param dirKey      当前刷新的目录的key，根目录为ShareDirectoryContract.SHARE_DIRECTORY_ROOT
	 * @param reset       是否重置
	 * @param resultKey   刷新结果key
	 */
	public abstract void listDirectories(final Context context, final String dirKey,
										 final boolean reset, final ResultReceiver resultKey, String userBduss, String cookie);

	/**
	 * 刷新分享的目录底的子目录和文件
	 *
	 * @param serverPath             当前刷新的目录的key
	 * @param reset                  是否重置
	 * @param resultKey              刷新结果key
	 */
	public abstract void diffDirectories(final Context context, final String serverPath,
										 final boolean reset, final ResultReceiver resultKey, String userBduss, String cookie);

	/**
	 * 获取文件的信息
	 *
	 * @param fids               文件id
	 * @param loadFileInfoResult 要返回的结果key
	 */
	public abstract void getFileMeta(final Context context, final List<String> fids,
									 final ResultReceiver loadFileInfoResult, String userBduss, String cookie);

	/**
	 * 获取群邀请链接
	 *
	 * @param inviteResultKey  邀请的链接
	 */
	public abstract void getConversationLink(final Context context, final ResultReceiver inviteResultKey,
											 String userBduss, String cookie);

	/**
	 * 获取群邀请链接
	 *
	 * @param inviteResultKey  邀请的链接
	 */
	public abstract void getLinkInfo(final Context context, final ResultReceiver inviteResultKey,
										  String userBduss, String cookie);

	/**
	 * 接受邀请
	 *
	 * @param ownerUk           群邀请所属的uk
	 * @param inviteShareFileFs 邀请入群的链接中的fid
	 * @param inviterUk         邀请者的uk
	 * @param timestamp         邀请入群的链接中的tt
	 * @param inviteSign        邀请入群的链接中的sign
	 * @param inviteToken       邀请入群的链接中的token
	 * @param acceptInviteKey   邀请入群的结果key
	 */
	public abstract void acceptInvite(final Context context, long ownerUk, long inviteShareFileFs,
									  long inviterUk, long timestamp, String inviteSign, String inviteToken, ResultReceiver acceptInviteKey,
									  String userBduss, String cookie);

	/**
	 * 拷贝文件到某个目录
	 *
	 * @param callerData  调用者携带的信息
	 * @param targetPath  目标路径
	 * @param fileList    文件列表
	 * @param resultKey   回调
	 * @param start       目标群开始的位置
	 * @param limit       目标群的大小
	 */
	public abstract void copyFiles(final Context context, long callerData, long targetPath, long fileList,
								   int start, int limit, ResultReceiver resultKey, String userBduss, String cookie);

}
