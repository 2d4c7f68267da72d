/*
 * Supplies download-link data for one cloud P2P download task by reading that task's records from
 * the cloudp2p database, all keyed by the taskId passed to the constructor. getDlink goes through
 * CloudP2pDlinkCaller, and clearDlinkRecord deletes the task's stored link. getUk, getNetdiskPath
 * and getFsid share one pattern: fetch a cursor from CloudP2pDbFacade, read column 0 of the first
 * row, and close the cursor in a finally block. getDlinkParameters reads five columns of one row
 * and turns them into a "dlink_info" query string through buildDlinkInfoRequest.
 */
package com.baidu.netdisk.cloudp2p.task;

import android.database.Cursor;

import com.baidu.netdisk.file.download.component.caller.CloudP2pDbFacade;
import com.baidu.netdisk.file.download.component.caller.CloudP2pDlinkCaller;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.log.ILogField;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.transfer.transmitter.IDlinkExpireTimeProcessor;
import com.baidu.netdisk.transfer.transmitter.throwable.StopRequestException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description从cloudp2p的数据库中拿dlink
 */
public class CloudP2PDlinkProcessor implements IDlinkExpireTimeProcessor {

    private static final String TAG = "CloudP2PTaskDlinkExpireTimeProcessor";

    /**
     * 任务id
     */
    private int taskId;

    /**
     * bduss
     */
    private String mBduss;

    /**
     * uid
     */
    private final String mUid;

    /**
     * The same taskId, bduss and uid are used by every query, so one instance serves exactly one
     * task.
     */
    public CloudP2PDlinkProcessor(int taskId, String bduss, String uid) {
        this.taskId = taskId;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public String getDlink() {
        return CloudP2pDlinkCaller.getDlinkByTaskId(taskId, mBduss, mUid);
    }

    @Override
    public void clearDlinkRecord() {
        CloudP2pDbFacade.delDlinkRecordByTaskId(taskId);
    }

    @Override
    public long getUk() {
        // -1 is the sentinel returned when the cursor is null, has no rows, or the read throws;
        // callers cannot tell these cases apart.
        long uk = -1;
        Cursor cursor = CloudP2pDbFacade.getDownloadUKRecordByTaskId(taskId);
        if (cursor == null) {
            return uk;
        }
        try {
            // Returning from inside try still runs the finally block, so the cursor is closed on
            // the empty-result path too.
            if (!cursor.moveToFirst()) {
                return uk;
            }
            uk = cursor.getLong(0);
        } catch (Exception e) {
            KernelLog.w(TAG, "getUK", e);
        } finally {
            cursor.close();
        }
        return uk;
    }

    @Override
    public String getNetdiskPath() {
        // Null is returned for a missing cursor, an empty result or a failed read, so callers must
        // handle a null path.
        String ans = null;
        Cursor cursor = CloudP2pDbFacade.getDownloadPathRecordByTaskId(taskId);
        if (cursor == null) {
            return ans;
        }
        try {
            if (!cursor.moveToFirst()) {
                return ans;
            }
            ans = cursor.getString(0);
        } catch (Exception e) {
            KernelLog.w(TAG, "getNetdiskPath", e);
        } finally {
            cursor.close();
        }
        return ans;
    }

    @Override
    public String getFsid() {
        String ans = null;
        Cursor cursor = CloudP2pDbFacade.getDownloadFileIdRecordByTaskId(taskId);
        if (cursor == null) {
            return ans;
        }
        try {
            if (!cursor.moveToFirst()) {
                return ans;
            }
            ans = cursor.getString(0);
        } catch (Exception e) {
            KernelLog.w(TAG, "getNetdiskPath", e);
        } finally {
            cursor.close();
        }
        return ans;
    }

    @Override
    public Map<String, String> getDlinkParameters(ILogField iLogField)
            throws StopRequestException {
        Cursor cursor = null;
        // The map starts empty and gains at most one entry, "dlink_info"; an empty map means no
        // database row was found.
        Map<String, String> parameters = new HashMap<String, String>();
        try {
            cursor = CloudP2pDbFacade.getDownloadParameterRecordByTaskId(taskId);
            if (null != cursor && cursor.moveToFirst()) {
                // Column order is fixed by the query behind getDownloadParameterRecordByTaskId: 0
                // from uk, 1 primary id, 2 fid, 3 to uk or group id, 4 the single/group type flag.
                long fuk = cursor.getLong(0);
                long primaryId = cursor.getLong(1);
                long fid = cursor.getLong(2);
                long tuk = cursor.getLong(3);
                int parameterType = cursor.getInt(4);
                parameters.put("dlink_info", buildDlinkInfoRequest(fuk, primaryId,
                        fid, tuk, parameterType));
            }

            // The log text says "null" only when the facade returned no cursor; a cursor with no
            // rows is reported as "nodata".
            if (parameters.isEmpty()) {
                iLogField.printUbcLog("CloudP2PTaskDlinkExpireTimeProcessor::"
                        + "no data in database: cursor is "
                        + (null == cursor ? "null" : "nodata"));
            }
        } catch (JSONException e) {
            KernelLog.e(TAG, "JSONException::getDlinkParameters:" + e.getMessage(), e);
            iLogField.printUbcLog("CloudP2PTaskDlinkExpireTimeProcessor::JSONException:"
                    + e.getMessage());
            // A JSON failure returns null rather than an empty map, so callers see two distinct
            // failure shapes; the finally block still closes the cursor.
            return null;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return parameters;
    }

    /**
     * 用http请求参数的方式拼接P2P下载接口的
     * "dlink_info"参数
     */
    private String buildDlinkInfoRequest(long fuk, long primaryid, long feedId, long tuk,
                                         int parameterType) throws JSONException {
        // If any of these three ids is 0, null is returned and getDlinkParameters stores
        // "dlink_info" with a null value, so the map is non-empty and the "no data" log is not
        // written.
        if (fuk == 0 || primaryid == 0 || feedId == 0) {
            return null;
        }
        // 构建fid列表
        String fidList = "[" + feedId + "]";
        // 构建extra信息
        JSONObject jsonObject = new JSONObject();
        // Type 1 builds a single-chat extra with from_uk and to_uk; every other value is treated
        // as a group, and tuk is reused as the gid. Example: fuk=5, primaryid=9, feedId=42, tuk=7,
        // type 2 gives fid_list "[42]" and extra {"type":"group","gid":7}.
        if (parameterType == 1) {
            jsonObject.put("type", "single");
            jsonObject.put("from_uk", fuk);
            jsonObject.put("to_uk", tuk);
        } else {
            jsonObject.put("type", "group");
            jsonObject.put("gid", tuk);
        }
        RequestParams requestParams = new RequestParams();
        // uk is always tuk, in both the single and the group case.
        requestParams.addRaw("uk", String.valueOf(tuk));
        requestParams.addRaw("primaryid", String.valueOf(primaryid));
        requestParams.addRaw("fid_list", fidList);
        requestParams.addRaw("product", "mbox");
        requestParams.add("extra", jsonObject.toString());
        return requestParams.toString();
    }
}
