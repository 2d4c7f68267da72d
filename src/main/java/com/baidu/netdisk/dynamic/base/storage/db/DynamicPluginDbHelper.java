/*
 * Reads and writes plugin records and download task records through the app's ContentResolver,
 * using the DynamicPluginContract URIs for the two tables. Single-row calls go straight to the
 * resolver. Bulk writes are first built as ContentProviderOperation lists by
 * buildInsertOperations, buildInsertOperation or buildUpdateOperation, and then run together in
 * applyOperations. Every plugin row that is read back passes through cursorToPlugin, which also
 * rebuilds the extension info. Query methods close their cursor in a finally block; most of them
 * turn any failure into LocalDBException, while getDownloadState returns -1 instead.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.dynamic.IDynamicPluginProviderHelper;
import com.baidu.netdisk.dynamic.base.exception.LocalDBException;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;
import com.baidu.netdisk.dynamic.base.model.DynamicPluginExtInfo;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 此类提供数据库操作api接口
 *
 * @see DynamicPluginContract.Plugins
 * @see DynamicPluginContract.DownloadTasks
 */
public class DynamicPluginDbHelper implements IDynamicPluginProviderHelper {

    private static final String TAG = "DynamicPluginProviderHelper";

    /**
     * 插入download task纪录
     *
     * @param pluginId 插件标识id
     * @param remoteUrl 远程下载地址
     * @param localUrl 本地保存路径
     * @return 执行插入操作后的URI，可通过此URI获取记录插入的id
     */
    public Uri insertDownloadTask(String pluginId, String remoteUrl, String localUrl) {
        // The capacity of 5 matches the five columns put below. The row is stamped with the
        // current time in milliseconds and always starts in state 100.
        ContentValues values = new ContentValues(5);
        values.put("remote_url", remoteUrl);
        values.put("plugin_id", pluginId); // 对应插件的标识id
        values.put("local_url", localUrl);
        values.put("date", System.currentTimeMillis());
        values.put("state", 100);
        return BaseApplication.getInstance().getContentResolver().insert(DynamicPluginContract.DownloadTasks.CONTENT_URI, values);

    }

    /**
     * 删除download task
     *
     * @param dbId 数据库id
     */
    public void deleteDownloadTask(int dbId) {
        // Removes the task rows whose _id equals dbId; the int is turned into the text argument
        // that the selection placeholder needs.
        BaseApplication.getInstance().getContentResolver().delete(DynamicPluginContract.DownloadTasks.CONTENT_URI,
                "_id=?",
                new String[]{String.valueOf(dbId)});
    }

    /**
     * 通过插件id删除download task
     *
     * @param pluginId 插件标识id
     */
    public void deleteDownloadTasksByPluginId(String pluginId) {
        // Removes every task row of the plugin. String.valueOf turns a null pluginId into the text
        // "null" instead of putting null into the argument array.
        BaseApplication.getInstance().getContentResolver().delete(DynamicPluginContract.DownloadTasks.CONTENT_URI,
                "plugin_id=?",
                new String[]{String.valueOf(pluginId)});
    }

    /**
     * 根据插件id获取下载任务的本地保存路径
     *
     * @param pluginId 插件标识id
     * @return 下载任务的local_url，查询不到时为null
     * @throws LocalDBException 数据库异常
     */
    public String getDownloadLocalUrl(String pluginId) throws LocalDBException {
        String saveUrl = null;
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver().query(DynamicPluginContract.DownloadTasks.CONTENT_URI,
                    DynamicPluginContract.DownloadTasks.Query.PROJECTION,
                    "plugin_id=?",
                    new String[]{pluginId},
                    null);
            // Only the first matching row is read, so when a plugin has several tasks the result
            // comes from whichever row the provider returns first. A null or empty cursor leaves
            // saveUrl null.
            if (cursor != null && cursor.moveToNext()) {
                int columnSaveUrl = cursor.getColumnIndex("local_url");
                saveUrl = cursor.getString(columnSaveUrl);
            }
        } catch (Exception e) {
            // The cause is logged here because the LocalDBException thrown next is created without
            // it.
            KernelLog.e(TAG, "", e);
            throw new LocalDBException();
        } finally {
            // Closing in finally releases the cursor on both the normal path and the failing path.
            if (null != cursor) {
                cursor.close();
            }
        }

        return saveUrl;
    }

    /**
     * 根据插件id, 取对应的下载状态
     *
     * @param pluginId 插件标识id
     * @return 插件对应的下载状态，查询不到或出错时为-1
     */
    public int getDownloadState(String pluginId) {
        int state = -1;
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver().query(DynamicPluginContract.DownloadTasks.CONTENT_URI,
                    DynamicPluginContract.DownloadTasks.Query.PROJECTION,
                    "plugin_id=?",
                    new String[]{pluginId},
                    null);
            // As in getDownloadLocalUrl, only the first row counts; with no match, state stays at
            // -1.
            if (cursor != null && cursor.moveToNext()) {
                state = cursor.getInt(cursor.getColumnIndex("state"));
            }
        } catch (Exception e) {
            // Unlike getDownloadLocalUrl, a failure is only logged and not rethrown, so a caller
            // cannot tell an error from a missing task.
            KernelLog.e(TAG, "", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return state;
    }

    /**
     * 更新download task的状态
     *
     * @param pluginId 插件标识id
     * @param downloadStatus 只更新当前状态在此数组中的记录，为null时不限制
     * @param state 新的状态
     * @param extraInfoNum 不为0时一并写入extra_info_num
     * @return 更新的记录数
     */
    public int updateDownloadState(String pluginId, int[] downloadStatus, int state, int extraInfoNum) {
        // extra_info_num is written only when extraInfoNum is nonzero, so passing 0 keeps the
        // stored value unchanged.
        ContentValues values = new ContentValues();
        values.put("state", state);
        if (extraInfoNum != 0)
            values.put("extra_info_num", extraInfoNum);

        // 补充query条件，如状态为PLUGIN_UPDATED/PLUGIN_ADDED等
        String statusSelection = "plugin_id=?";
        // There is one slot for pluginId plus one per allowed state. A null array gives only the
        // plugin_id filter, and so does an empty array, because the loop below never runs.
        String[] selectionArgs = new String[downloadStatus == null ? 1 : downloadStatus.length + 1];

        selectionArgs[0] = pluginId;

        // Builds the IN list and its arguments in step. Example: downloadStatus {3, 5} gives
        // roughly "plugin_id=? and state in ( ? , ? )" with args [pluginId, "3", "5"], so only
        // rows whose state is currently 3 or 5 are changed.
        for (int i = 0; downloadStatus != null && i < downloadStatus.length; i++) {

            if (i == 0) {
                statusSelection += " and state in (";
            }
            statusSelection += " ? ";
            if (i != downloadStatus.length - 1) {
                statusSelection += ",";
            } else {
                statusSelection += " ) ";
            }

            selectionArgs[i + 1] = String.valueOf(downloadStatus[i]);
        }

        // 打印日志来看下selection拼接结果
        KernelLog.d(TAG, " DP DBG statusSelection:" + statusSelection + " selectionArgs:" + selectionArgs.length);

        // Returns the row count reported by the resolver; 0 means no task matched both the plugin
        // and the state filter.
        return BaseApplication.getInstance().getContentResolver().update(DynamicPluginContract.DownloadTasks.CONTENT_URI, values,
                statusSelection,
                selectionArgs);
    }

    /**
     * 获取所有插件信息
     *
     * @return 所有插件信息列表
     * @throws LocalDBException 数据库异常
     */
    public ArrayList<DynamicPlugin> getAllPlugins() throws LocalDBException {
        ArrayList<DynamicPlugin> list = new ArrayList<>();
        Uri uri = DynamicPluginContract.Plugins.CONTENT_URI;
        Cursor cursor = null;
        try {
            // Rows come ordered by the sort column, highest first, with no filter, and each row is
            // converted by cursorToPlugin.
            cursor = BaseApplication.getInstance().getContentResolver().query(uri, DynamicPluginContract.Plugins.Query.PROJECTION, null, null,
                    "sort DESC ");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    DynamicPlugin pluginInfo = cursorToPlugin(cursor);
                    list.add(pluginInfo);
                }
            }
        } catch (Exception e) {
            // The exception is logged with its cause, then replaced by a LocalDBException that
            // carries no cause.
            KernelLog.w(TAG, "DB CLOSE", e);
            throw new LocalDBException();
        } finally {
            if ( null != cursor) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 根据插件id获取插件信息
     *
     * @param pluginId 插件标识id
     * @return 插件信息{@link DynamicPlugin}
     * @throws LocalDBException 数据库异常
     */
    public DynamicPlugin getPlugin(String pluginId) throws LocalDBException {
        DynamicPlugin plugin = null;
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver().query(DynamicPluginContract.Plugins.CONTENT_URI,
                    DynamicPluginContract.Plugins.Query.PROJECTION,
                    "plugin_id=?",
                    new String[]{pluginId},
                    null);
            // Only the first row for pluginId is used. No match returns null rather than throwing.
            if (cursor != null && cursor.moveToNext()) {
                plugin = cursorToPlugin(cursor);
            }
        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
            throw new LocalDBException();
        } finally {
            if ( null != cursor) {
                cursor.close();
            }
        }
        return plugin;
    }

    /**
     * 根据插件id列表来批量获取插件信息列表
     *
     * @param pluginIds 插件标识id list
     * @return 插件信息{@link DynamicPlugin}列表
     * @throws LocalDBException 数据库异常
     */
    public ArrayList<DynamicPlugin> getPluginsByIds(List<String> pluginIds) throws LocalDBException {
        ArrayList<DynamicPlugin> list = new ArrayList<>();
        // A null or empty id list returns an empty list without a query, while getPluginsByTypes
        // returns null in the same case.
        if (pluginIds == null || pluginIds.size() < 1)
            return list;

        String selection = "";
        String[] selectionArgs = new String[pluginIds.size()];

        // Builds "plugin_id in ( ? , ... )" with one placeholder per id, so the ids travel as
        // arguments and are not spliced into the SQL text. Example: ids [a, b] give two
        // placeholders and selectionArgs [a, b].
        for (int i = 0; i < pluginIds.size(); i++) {

            if (i == 0) {
                selection = "plugin_id in (";
            }
            selection += " ? ";
            if (i != pluginIds.size() - 1) {
                selection += ",";
            } else {
                selection += " ) ";
            }

            selectionArgs[i] = String.valueOf(pluginIds.get(i));
        }

        Cursor cursor = null;
        try {
            // No sort order is passed, so rows come back in the provider's order, not in the order
            // of pluginIds; ids with no row are simply absent from the result.
            cursor = BaseApplication.getInstance().getContentResolver().query(DynamicPluginContract.Plugins.CONTENT_URI,
                    DynamicPluginContract.Plugins.Query.PROJECTION,
                    selection,
                    selectionArgs,
                    null);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    DynamicPlugin plugin = cursorToPlugin(cursor);
                    list.add(plugin);
                }
            }
        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
            throw new LocalDBException();
        } finally {
            if ( null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据插件类型列表来批量获取插件信息列表
     *
     * @param types 插件类型列表
     * @return 插件信息{@link DynamicPlugin}列表，types为空时返回null
     * @throws LocalDBException 数据库异常
     */
    @Override
    public List<DynamicPlugin> getPluginsByTypes(int[] types) throws LocalDBException {
        if (types == null || types.length < 1)
            return null;

        String selection = "";
        String[] selectionArgs = new String[types.length];

        // Same construction as in getPluginsByIds, over the type column, with each int turned into
        // its text form.
        for (int i = 0; i < types.length; i++) {

            if (i == 0) {
                selection = "type in (";
            }
            selection += " ? ";
            if (i != types.length - 1) {
                selection += ",";
            } else {
                selection += " ) ";
            }

            selectionArgs[i] = String.valueOf(types[i]);
        }

        // A Vector is returned through the List interface, so its single-element calls are
        // synchronized.
        List<DynamicPlugin> list = new Vector<>();
        Cursor cursor = null;
        try {
            cursor = BaseApplication.getInstance().getContentResolver().query(DynamicPluginContract.Plugins.CONTENT_URI,
                    DynamicPluginContract.Plugins.Query.PROJECTION,
                    selection,
                    selectionArgs,
                    null);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    DynamicPlugin plugin = cursorToPlugin(cursor);
                    list.add(plugin);
                }
            }
        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
            throw new LocalDBException();
        } finally {
            if ( null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据插件的本地状态及远程状态列表来查询满足条件的插件列表
     *
     * @param localStatus 本地状态值数组
     * @param remoteStatus 远程状态值数组
     * @return 插件信息{@link DynamicPlugin}列表
     * @throws LocalDBException 数据库异常
     */
    public ArrayList<DynamicPlugin> getPluginsByStates(int[] localStatus, int[] remoteStatus)
            throws LocalDBException {
        ArrayList<DynamicPlugin> list = new ArrayList<>();

        String selection = "";
        // 补充query条件，如状态为PLUGIN_UPDATED/PLUGIN_ADDED等
        String[] selectionArgs = new String[
                (localStatus == null ? 0 : localStatus.length) +
                        (remoteStatus == null ? 0 : remoteStatus.length)];

        String statusSelection = "";
        // local_state conditions collect in statusSelection and state conditions in selection, so
        // that the two can be joined afterwards.
        for (int i = 0; localStatus != null && i < localStatus.length; i++) {

            if (i == 0) {
                statusSelection = "local_state in (";
            }
            statusSelection += " ? ";
            if (i != localStatus.length - 1) {
                statusSelection += ",";
            } else {
                statusSelection += " ) ";
            }

            selectionArgs[i] = String.valueOf(localStatus[i]);
        }

        for (int i = 0; remoteStatus != null && i < remoteStatus.length; i++) {

            if (i == 0) {
                selection = "state in (";
            }
            selection += "?";
            if (i != remoteStatus.length - 1) {
                selection += ",";
            } else {
                selection += " ) ";
            }

            // Remote arguments are placed after the local ones, which matches the order in which
            // the two clauses are joined below.
            selectionArgs[(localStatus == null ? 0 : localStatus.length) + i] = String.valueOf(remoteStatus[i]);
        }

        // With both lists present the clauses are ANDed: local {1} and remote {2, 3} give roughly
        // "local_state in ( ? ) and state in (?,?)" with args ["1", "2", "3"]. With one list, only
        // its clause is used. With neither, the selection is an empty string and no arguments are
        // passed.
        if (!TextUtils.isEmpty(statusSelection) && !TextUtils.isEmpty(selection)) {
            selection = statusSelection + " and " + selection;
        } else {
            selection = statusSelection + selection;
        }

        // 打印日志来看下selection拼接结果
        KernelLog.d(TAG, " DP DBG selection:" + selection + " selectionArgs:" + selectionArgs.length);


        Cursor cursor = null;
        try {
            // Results are ordered by the sort column, highest first, just as in getAllPlugins.
            cursor = BaseApplication.getInstance().getContentResolver().query(DynamicPluginContract.Plugins.CONTENT_URI,
                    DynamicPluginContract.Plugins.Query.PROJECTION,
                    selection,
                    selectionArgs,
                    "sort DESC ");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    DynamicPlugin plugin = cursorToPlugin(cursor);
                    list.add(plugin);
                }
            }
        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
            throw new LocalDBException();
        } finally {
            if ( null != cursor) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 将cursor指定游标位打包成DynamicPlugin.
     *
     * @param cursor 传入的数据库游标
     * @return 返回处理包装好的插件信息
     */
    private DynamicPlugin cursorToPlugin(Cursor cursor) {
        // Columns are looked up by name, so the projection in use must contain each column read
        // here.
        DynamicPlugin plugin = new DynamicPlugin();
        plugin.id = cursor.getString(cursor.getColumnIndex("plugin_id"));
        plugin.state = cursor.getInt(cursor.getColumnIndex("state"));
        plugin.localState = cursor.getInt(cursor.getColumnIndex("local_state"));
        plugin.type = cursor.getInt(cursor.getColumnIndex("type"));
        plugin.version = cursor.getInt(cursor.getColumnIndex("version"));
        plugin.startTime = cursor.getLong(cursor.getColumnIndex("start_time"));
        plugin.endTime = cursor.getLong(cursor.getColumnIndex("end_time"));
        plugin.fileSize = cursor.getLong(cursor.getColumnIndex("file_size"));
        plugin.fileMd5 = cursor.getString(cursor.getColumnIndex("file_md5"));
        plugin.downloadUrl = cursor.getString(cursor.getColumnIndex("download_url"));
        plugin.tag = cursor.getString(cursor.getColumnIndex("tag"));
        plugin.info = cursor.getString(cursor.getColumnIndex("info"));
        plugin.tempFilePath = cursor.getString(cursor.getColumnIndex("temp_file_path"));
        plugin.tempFileRes = cursor.getInt(cursor.getColumnIndex("temp_file_res"));
        plugin.installPath = cursor.getString(cursor.getColumnIndex("install_path"));
        plugin.strExtInfo = cursor.getString(cursor.getColumnIndex("ext_info"));
        // When ext_info parses, its result is used as is and the separate extension columns are
        // not read.
        plugin.extInfo = DynamicPluginExtInfo.parse(plugin.strExtInfo);
        if (null == plugin.extInfo) {
            // ext_info无法解析时，从各单独的列读取扩展信息
            plugin.extInfo = new DynamicPluginExtInfo();
            plugin.extInfo.sort = cursor.getInt(cursor.getColumnIndex("sort"));
            plugin.extInfo.packageName = cursor.getString(cursor.getColumnIndex("package_name"));
            plugin.extInfo.versionCode = cursor.getInt(cursor.getColumnIndex("version_code"));
            // Only the value 1 counts as true, so the -1 that buildInsertOperation writes when
            // extInfo is null reads back as false.
            plugin.extInfo.autoDownload = cursor.getInt(cursor.getColumnIndex("auto_download")) == 1;
            plugin.extInfo.autoInstall = cursor.getInt(cursor.getColumnIndex("auto_install")) == 1;
            plugin.extInfo.cpuType = cursor.getString(cursor.getColumnIndex("cpu_type"));
        }

        return plugin;
    }

    /**
     * 将插件list的数据替换原有数据
     *
     * @param list 待插入数据库插件列表
     * @throws LocalDBException 数据库异常
     */
    public void replacePlugins(ArrayList<DynamicPlugin> list) throws LocalDBException {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The delete has no selection, so it clears every plugin row. It comes before the inserts
        // in the same batch, so it cannot remove the new rows. A null list leaves the table empty.
        operations.add(ContentProviderOperation.newDelete(DynamicPluginContract.Plugins.CONTENT_URI).build());
        operations.addAll(buildInsertOperations(list));
        applyOperations(BaseApplication.getInstance(), operations);
    }

    /**
     * 批量插入插件信息
     *
     * @param list 插件信息列表
     * @throws LocalDBException 数据库异常
     */
    public void insertPlugins(ArrayList<DynamicPlugin> list) throws LocalDBException {
        // A null list builds an empty batch.
        applyOperations(BaseApplication.getInstance(), buildInsertOperations(list));
    }

    /**
     * 删除表中plugin_id为pluginId对应的行
     *
     * @param pluginId 插件标识id
     */
    public void deletePluginsById(String pluginId) {
        BaseApplication.getInstance().getContentResolver().delete(DynamicPluginContract.Plugins.CONTENT_URI,
                "plugin_id=?",
                new String[]{String.valueOf(pluginId)});
    }

    /**
     * 更新列.
     *
     * @param pluginId 插件标识id
     * @param columns 列名
     * @param values 变化的值
     * @return 返回ContentProviderOperation实例用于批量操作或单次操作，参数不合法时为null
     */
    public ContentProviderOperation buildUpdateOperation(String pluginId, String[] columns, Object[] values) {
        // Each column is paired with the value at the same index, so both arrays must be non-null
        // and of equal length. Otherwise null is returned instead of an operation, and callers
        // must check for that before adding the result to a batch.
        if (columns == null || values == null || columns.length != values.length)
            return null;

        ContentProviderOperation.Builder operation = ContentProviderOperation.newUpdate(
                DynamicPluginContract.Plugins.CONTENT_URI);
        for (int i = 0; i < columns.length; i++) {
            operation.withValue(columns[i], values[i]);
        }
        // Limits the update to the rows of this plugin. The operation is only built here; nothing
        // runs until it is applied, for example through applyOperations.
        operation.withSelection("plugin_id=? ",
                new String[]{pluginId});
        return operation.build();
    }

    /**
     * 获取Plugins的插入命令.
     *
     * @param list 传入插件列表
     * @return 返回批量insert操作命令
     */
    public ArrayList<ContentProviderOperation> buildInsertOperations(ArrayList<DynamicPlugin> list) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // A null list yields an empty operation list; otherwise there is one insert per plugin, in
        // list order.
        if (list != null) {
            for (DynamicPlugin srcPlugin : list) {
                operations.add(buildInsertOperation(srcPlugin));
            }
        }
        return operations;
    }

    /**
     * 获取单条Plugins数据的插入命令.
     *
     * @param plugin 传入插件
     * @return 返回insert单次操作命令
     */
    public ContentProviderOperation buildInsertOperation(DynamicPlugin plugin) {
        // plugin must not be null. When extInfo is null, the extension columns get -1 for numbers
        // and flags and an empty string for text; otherwise the flags are stored as Boolean
        // values. ext_info keeps the raw text that cursorToPlugin tries to parse first.
        return ContentProviderOperation.newInsert(DynamicPluginContract.Plugins.CONTENT_URI)
                .withValue("plugin_id", plugin.id)
                .withValue("state", plugin.state)
                .withValue("local_state", plugin.localState)
                .withValue("type", plugin.type)
                .withValue("version", plugin.version)
                .withValue("start_time", plugin.startTime)
                .withValue("end_time", plugin.endTime)
                .withValue("file_size", plugin.fileSize)
                .withValue("file_md5", plugin.fileMd5)
                .withValue("download_url", plugin.downloadUrl)
                .withValue("tag", plugin.tag)
                .withValue("info", plugin.info)
                .withValue("temp_file_path", plugin.tempFilePath)
                .withValue("temp_file_res", plugin.tempFileRes)
                .withValue("install_path", plugin.installPath)
                .withValue("ext_info", plugin.strExtInfo)
                .withValue("sort", plugin.extInfo == null ? -1 : plugin.extInfo.sort)
                .withValue("package_name", plugin.extInfo == null ? "" : plugin.extInfo.packageName)
                .withValue("version_code", plugin.extInfo == null ? -1 : plugin.extInfo.versionCode)
                .withValue("auto_download",
                        plugin.extInfo == null ? -1 : plugin.extInfo.autoDownload)
                .withValue("auto_install",
                        plugin.extInfo == null ? -1 : plugin.extInfo.autoInstall)
                .withValue("cpu_type", plugin.extInfo == null ? "" : plugin.extInfo.cpuType)
                .build();
    }

    /**
     * Runs all operations as one applyBatch call on the contract's authority, so every operation
     * must target a URI under that authority. RemoteException, OperationApplicationException and
     * any other exception are each logged and rethrown as a LocalDBException without a cause, so
     * callers only ever see one exception type.
     */
    public void applyOperations(Context context, ArrayList<ContentProviderOperation> operations)
            throws LocalDBException {
        try {
            context.getContentResolver().applyBatch(DynamicPluginContract.CONTENT_AUTHORITY, operations);
        } catch (RemoteException e) {
            KernelLog.e(TAG, "", e);
            throw new LocalDBException();
        } catch (OperationApplicationException e) {
            KernelLog.e(TAG, "", e);
            throw new LocalDBException();
        } catch (Exception e) {
            KernelLog.e(TAG, "", e);
            throw new LocalDBException();
        }
    }
}
