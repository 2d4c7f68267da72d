/*
 * Wraps the share-directory server endpoints. Each method builds an endpoint URL from ApiHost,
 * fills RequestParams with ids written as decimal strings, picks a parser and runs the request
 * synchronously through a new RequestExecutor. Failures reach the caller as the declared checked
 * exceptions. Most methods return parsed data and leave any ContentProviderOperation lists for the
 * caller to apply. diffDirectories is the exception: its parser writes to the local providers
 * itself. History calls go to ApiHost.getHistoryHost(); all other calls go to the share-directory
 * host.
 */
package com.baidu.netdisk.sharedirectory.io;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.netdisk.base.network.ApiHost;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.base.network.parser.VoidResponseParser;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig2;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.cloudp2p.sharedirecrotry.network.response.ShareDirectoryMember;
import com.baidu.netdisk.sharedirectory.io.parser.DiffSubDirectoryParser;
import com.baidu.netdisk.sharedirectory.io.parser.GetShareDirectoryLinkParser;
import com.baidu.netdisk.sharedirectory.io.parser.ListRootDirectoryParser;
import com.baidu.netdisk.sharedirectory.io.parser.ListShareDirectoryMembersParser;
import com.baidu.netdisk.sharedirectory.io.parser.ShareDirectoryOperationLogParser;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryLinkResponse;
import com.baidu.netdisk.sharedirectory.io.parser.mode.ShareDirectoryOperationLogResponse;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.utils.CollectionUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

public class ShareDirectoryApi extends BaseNetworkApi {

	private static final String TAG = "ShareDirectoryApi";

	/**
	 * Binds the instance to one account: the bduss and cookie go to the base class together with a
	 * DefaultFallbackInterceptor, and the config is the per-user CloudFileConfig2 for that bduss.
	 */
	public ShareDirectoryApi(final String userBduss, final String cookie) {
		super(userBduss, cookie, new DefaultFallbackInterceptor());
		setConfig(CloudFileConfig2.getInstance().forUser(userBduss));
	}

	/**
	 * 生成邀请链接
	 *
	 * @param dirFsId  群的fid
	 * @param relation 过滤的role参数
	 */
	public ShareDirectoryLinkResponse createLink(long dirFsId, boolean overlay, final String relation,
												 boolean forSingle) throws KeyManagementException,
			UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException,
			JSONException, RemoteException {
		// The overlay flag is sent as "1" or "0", so the server always receives it.
		final String url = ApiHost.getShareDirectoryHost() + "create";

		final RequestParams params = new RequestParams();
		params.add("fid", String.valueOf(dirFsId));
		params.add("overlay", overlay ? "1" : "0");
		// A null or empty relation leaves the parameter out entirely rather than sending an empty
		// value.
		if (!TextUtils.isEmpty(relation)) {
			params.add("relation", relation);
		}

		// invite_link is added only for single links; when forSingle is false the key is absent
		// instead of being "0".
		if (forSingle) {
			params.add("invite_link", "1");
		}

		final IApiResultParseable<ShareDirectoryLinkResponse> parser =
				new GetShareDirectoryLinkParser();

		final RequestExecutor<ShareDirectoryLinkResponse> executor = new RequestExecutor<>();
		return executor.execute(buildRequest(url, params), parser);
	}

	/**
	 * 删除群
	 *
	 * @param dirFsId 群的fid
	 */
	public void delete(long dirFsId) throws KeyManagementException, UnrecoverableKeyException,
			NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {
		// VoidResponseParser produces no value, so success is only the absence of an exception.
		final String url = ApiHost.getShareDirectoryHost() + "del";

		final RequestParams params = new RequestParams();
		params.add("fid", String.valueOf(dirFsId));

		final IApiResultParseable<Void> parser = new VoidResponseParser();
		final RequestExecutor<Void> executor = new RequestExecutor<>();
		executor.execute(buildRequest(url, params), parser);
	}

	/**
	 * 通过分享文件方式的list
	 *
	 * @param start  开始位置
	 * @param limit  大小
	 * @param ownerUk 群所在的共享目录的uk
	 */
	public Pair<ArrayList<ContentProviderOperation>, Boolean> listReceivedDirectories(
			int start, int limit, final long ownerUk) throws KeyManagementException,
			UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException, IOException,
			JSONException, RemoteException {
		// The receive method is selected through a query string in the URL itself. ownerUk is not
		// sent; it only goes to ListRootDirectoryParser along with mBduss for building the local
		// operations.
		final String url = ApiHost.getShareDirectoryHost() + "list?method=receive";
		final RequestParams params = new RequestParams();
		params.add("start", String.valueOf(start));
		params.add("limit", String.valueOf(limit));

		final IApiResultParseable<Pair<ArrayList<ContentProviderOperation>, Boolean>> parser =
				new ListRootDirectoryParser(mBduss, ownerUk);
		final RequestExecutor<Pair<ArrayList<ContentProviderOperation>, Boolean>> executor =
				new RequestExecutor<>();
		return executor.execute(buildRequest(url, params), parser);
	}

	/**
	 * Same start and limit paging as listReceivedDirectories, but with no method query, and the
	 * request is built with buildGetRequest instead of buildRequest.
	 */
	public Pair<ArrayList<ContentProviderOperation>, Boolean> listDirectories(
			int start, int limit, final long ownerUk) throws KeyManagementException, UnrecoverableKeyException,
			NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {

		final String url = ApiHost.getShareDirectoryHost() + "list";

		final RequestParams params = new RequestParams();
		params.add("start", String.valueOf(start));
		params.add("limit", String.valueOf(limit));

		final IApiResultParseable<Pair<ArrayList<ContentProviderOperation>, Boolean>> parser =
				new ListRootDirectoryParser(mBduss, ownerUk);
		final RequestExecutor<Pair<ArrayList<ContentProviderOperation>, Boolean>> executor =
				new RequestExecutor<>();
		return executor.execute(buildGetRequest(url, params), parser);
	}

	/**
	 * Returns whatever DiffSubDirectoryParser returns, which is the response's hasMore flag.
	 * Calling this also writes the diffed rows and the new cursor into the local providers through
	 * contentResolver, so it has side effects even though it returns only a boolean.
	 */
	public boolean diffDirectories(final ContentResolver contentResolver, final String viewKey,
								   String bucketKey) throws KeyManagementException, UnrecoverableKeyException,
			NoSuchAlgorithmException, KeyStoreException, IOException, JSONException, RemoteException {

		final String url = ApiHost.getShareDirectoryHost() + "diff";

		final RequestParams params = new RequestParams();
		// The view key is split into an owner uk and a directory fid. pair.first is used twice: as
		// the uk request parameter and as the owner uk stored on every row the parser inserts.
		final Pair<Long, Long> pair = ShareDirectoryContract.Directories.parseShareIds(viewKey);
		params.add("uk", String.valueOf(pair.first));
		params.add("fid", String.valueOf(pair.second));
		// bucketKey is the cursor from the previous diff and is passed through as given.
		params.add("cursor", bucketKey);

		final IApiResultParseable<Boolean> parser = new DiffSubDirectoryParser(contentResolver, mBduss, viewKey,
				pair.first);
		final RequestExecutor<Boolean> executor = new RequestExecutor<>();
		return executor.execute(buildRequest(url, params), parser);
	}

	/**
	 * 获取群的邀请链接
	 *
	 * @param ownerUk  群所有者的uk
	 * @param dirFsId  群的fid
	 * @param relation 过滤的role参数
	 */
	public ShareDirectoryLinkResponse getInviteLink(final long ownerUk, long dirFsId, final String relation)
			throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
			KeyStoreException, IOException, JSONException, RemoteException {

		// Uses the same GetShareDirectoryLinkParser as createLink, but this endpoint also takes
		// the owner's uk, so it can ask for a directory owned by someone else.
		final String url = ApiHost.getShareDirectoryHost() + "invite/link";

		final RequestParams params = new RequestParams();
		params.add("uk", String.valueOf(ownerUk));
		params.add("fid", String.valueOf(dirFsId));
		if (!TextUtils.isEmpty(relation)) {
			params.add("relation", relation);
		}

		final IApiResultParseable<ShareDirectoryLinkResponse> parser =
				new GetShareDirectoryLinkParser();

		final RequestExecutor<ShareDirectoryLinkResponse> executor = new RequestExecutor<>();
		return executor.execute(buildRequest(url, params), parser);
	}

	/**
	 * 通过分享方式邀请
	 *
	 * @param dirFsId        群的fid
	 * @param ownerUk        群的所属uk
	 * @param inviter        分享者的uk
	 * @param timestamp      链接中的参数
	 * @param inviteSign     链接中的参数
	 * @param inviteToken    链接中的参数
	 */
	public void acceptInvite(long dirFsId, long ownerUk, long inviter, long timestamp,
							 String inviteSign, String inviteToken)
			throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
			KeyStoreException, IOException, JSONException, RemoteException {
		// The invite parameters are sent under the server's keys as they stand: inviter as
		// invitor, timestamp as tt, and the token under relation.
		final String url = ApiHost.getShareDirectoryHost() + "invite/accept";
		final RequestParams params = new RequestParams();
		params.add("uk", String.valueOf(ownerUk));
		params.add("fid", String.valueOf(dirFsId));
		params.add("invitor", String.valueOf(inviter));
		params.add("tt", String.valueOf(timestamp));
		// String.valueOf turns a null sign into the text "null", so sign is always present. In
		// contrast, an empty token is omitted.
		params.add("sign", String.valueOf(inviteSign));
		if (!TextUtils.isEmpty(inviteToken)) {
			params.add("relation", inviteToken);
		}

		final IApiResultParseable<Void> parser = new VoidResponseParser();
		final RequestExecutor<Void> executor = new RequestExecutor<>();
		executor.execute(buildRequest(url, params), parser);
	}

	/**
	 * 取消邀请
	 *
	 * @param dirFids 群的fid数组
	 */
	public void cancelInvites(final ArrayList<String> dirFids)
			throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
			KeyStoreException, IOException, JSONException, RemoteException {
		// An empty list sends no request at all and returns normally.
		if (CollectionUtils.isNotEmpty(dirFids)) {
			final StringBuilder builder = new StringBuilder();
			builder.append(ApiHost.getShareDirectoryHost()).append("cancel");

			final RequestParams params = new RequestParams();
			// One fid uses the plain cancel endpoint. Several switch the URL to the batch method
			// and send ArrayList.toString() as fidlist; for example, ["12", "34"] becomes "[12,
			// 34]".
			if (dirFids.size() == 1) {
				params.add("fid", dirFids.get(0));
			} else {
				builder.append("?method=batch");
				params.add("fidlist", dirFids.toString());
			}
			final IApiResultParseable<Void> parser = new VoidResponseParser();
			final RequestExecutor<Void> executor = new RequestExecutor<>();
			executor.execute(buildRequest(builder.toString(), params), parser);
		}
	}

	/**
	 * 退出群
	 *
	 * @param dirFsId      群的fid
	 * @param selfUk       群所属uk
	 * @param deleteSource 是否删除文件
	 */
	public void leaveDirectory(long dirFsId, long selfUk, boolean deleteSource)
			throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
			KeyStoreException, IOException, JSONException, RemoteException {

		// delete_files is "1" or "0", so the server is always told whether to remove the member's
		// copies.
		final String url = ApiHost.getShareDirectoryHost() + "member/leave";

		final RequestParams params = new RequestParams();
		params.add("fid", String.valueOf(dirFsId));
		params.add("uk", String.valueOf(selfUk));
		params.add("delete_files", deleteSource ? "1" : "0");
		final IApiResultParseable<Void> parser = new VoidResponseParser();
		final RequestExecutor<Void> executor = new RequestExecutor<>();
		executor.execute(buildRequest(url, params), parser);
	}

	/**
	 * 成员列表
	 *
	 * @param dirFsId 群的fid
	 * @param ownerUk 群所属uk
	 */
	public Pair<ArrayList<ContentProviderOperation>, ArrayList<ShareDirectoryMember>> listMembers(long dirFsId, long ownerUk)
			throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
			KeyStoreException, IOException, JSONException, RemoteException {
		// Sent through buildGetRequest. The parser gets the fid and uk as well as mBduss, so it
		// can tag the returned operations with this directory. It returns them together with the
		// parsed member list.
		final String url = ApiHost.getShareDirectoryHost() + "member/list";
		final RequestParams params = new RequestParams();
		params.add("fid", String.valueOf(dirFsId));
		params.add("uk", String.valueOf(ownerUk));
		final IApiResultParseable<Pair<ArrayList<ContentProviderOperation>, ArrayList<ShareDirectoryMember>>> parser =
				new ListShareDirectoryMembersParser(mBduss, dirFsId, ownerUk);
		final RequestExecutor<Pair<ArrayList<ContentProviderOperation>, ArrayList<ShareDirectoryMember>>> executor =
				new RequestExecutor<>();
		return executor.execute(buildGetRequest(url, params), parser);
	}

	/**
	 * 删除成员
	 *
	 * @param dirFsId  群的fid
	 * @param deleteCode 删除的成员uk
	 * @param deleteSource    是否删除文件
	 */
	public void deleteMember(long dirFsId, long deleteCode, boolean deleteSource)
			throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
			KeyStoreException, IOException, JSONException, RemoteException {
		// The deleteCode argument is sent as delete_uk, meaning the uk of the member being
		// removed.
		final String url = ApiHost.getShareDirectoryHost() + "member/del";
		final RequestParams params = new RequestParams();
		params.add("fid", String.valueOf(dirFsId));
		params.add("delete_uk", String.valueOf(deleteCode));
		params.add("delete_files", deleteSource ? "1" : "0");
		final IApiResultParseable<Void> parser = new VoidResponseParser();
		final RequestExecutor<Void> executor = new RequestExecutor<>();
		executor.execute(buildRequest(url, params), parser);
	}

	/**
	 * 获取群日志
	 *
	 * @param parent    群的key
	 * @param page      日志的页数
	 */
	public Pair<ArrayList<ContentProviderOperation>, ShareDirectoryOperationLogResponse>
	getHistory(final long parent, final long fsId, final long lastTime, final int page, final int limit)
			throws KeyManagementException, UnrecoverableKeyException, NoSuchAlgorithmException,
			KeyStoreException, IOException, JSONException, RemoteException {

		// History is served by a separate host from the other share-directory calls.
		final String url = ApiHost.getHistoryHost() + "history/list";
		final RequestParams params = new RequestParams();
		// Exactly one of groupid or fid is sent. For example, parent 0 with fsId 99 sends fid=99,
		// while parent 7 sends groupid=7 and ignores fsId.
		if (parent > 0) {
			params.add("groupid", String.valueOf(parent));
		} else {
			params.add("fid", String.valueOf(fsId));
		}
		// tpl and category are always sent as fixed "0" values.
		params.add("tpl", "0");
		params.add("category", "0");
		// The condition tests limit, not lastTime: ltime is sent only when limit is positive, so
		// limit 0 sends page and limit without ltime.
		if (limit > 0) {
			params.add("ltime", String.valueOf(lastTime));
		}
		params.add("page", String.valueOf(page));
		params.add("limit", String.valueOf(limit));

		final IApiResultParseable<Pair<ArrayList<ContentProviderOperation>, ShareDirectoryOperationLogResponse>>
				parser = new ShareDirectoryOperationLogParser(mBduss, parent, page);
		final RequestExecutor<Pair<ArrayList<ContentProviderOperation>,
				ShareDirectoryOperationLogResponse>> executor = new RequestExecutor<>();
		return executor.execute(buildGetRequest(url, params), parser);
	}
}
