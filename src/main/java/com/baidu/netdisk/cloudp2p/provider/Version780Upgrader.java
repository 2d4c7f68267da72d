/*
 * Upgrades the database schema to version 780: it adds three TEXT preview columns
 * (image_prev_url2, image_prev_url3, image_prev_url4) to eight message detail and tag tables, then
 * drops and recreates eight views so that they select those columns. upgrade runs the column step
 * first, so the columns exist before the views that name them are rebuilt. Every people view joins
 * its detail table to people_messages_files, people and remarks. Group views also join
 * groups_people, and the tag view adds a row filter. One ColumnCoalescer instance builds the name
 * expression for every view.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 更新版本至780的配置工具
 */
class Version780Upgrader implements IVersion {

    private static final String TAG = "Version780";

    private final ColumnCoalescer helper = new ColumnCoalescer();

    public Version780Upgrader() {
    }

    @Override
    public void upgrade(final SQLiteDatabase db) {

        // Alter failures are caught and logged per table inside this step, so view rebuilding
        // still runs even if some table could not be altered.
        addPreviewColumns(db);

        createCategoryViews(db);
    }

    /**
     * Each view is dropped before it is rebuilt, so create writes the new definition under the old
     * name. The drop and the rebuild stay paired per view.
     */
    private void createCategoryViews(final SQLiteDatabase db) {
        new ViewBuilder("v_group_messages_category_filetype_details").drop(db);
        buildGroupView(db, "group_messages_category_filetypes_detail",
                "v_group_messages_category_filetype_details");

        new ViewBuilder("v_group_messages_category_from_user_details").drop(db);
        buildGroupView(db, "group_messages_category_from_users_detail",
                "v_group_messages_category_from_user_details");

        new ViewBuilder("v_group_messages_category_month_details").drop(db);
        buildGroupView(db, "group_messages_category_months_detail",
                "v_group_messages_category_month_details");

        new ViewBuilder("v_people_messages_category_filetype_details").drop(db);
        buildPeopleView(db, "people_messages_category_filetypes_detail",
                "v_people_messages_category_filetype_details");

        new ViewBuilder("v_people_messages_category_from_user_details").drop(db);
        buildPeopleView(db, "people_messages_category_from_users_detail",
                "v_people_messages_category_from_user_details");

        new ViewBuilder("v_people_messages_category_month_details").drop(db);
        buildPeopleView(db, "people_messages_category_months_detail",
                "v_people_messages_category_month_details");

        // v_people_files is built from people_messages_all_detail through buildPeopleView. Its
        // name matches neither the month nor the filetype case there, so it gets no extra grouping
        // column.
        new ViewBuilder("v_people_files").drop(db);
        buildPeopleView(db, "people_messages_all_detail",
                "v_people_files");

        // The tag view has its own column list, joins and WHERE filter, so it is built by a
        // separate method instead of the shared builders.
        new ViewBuilder("v_group_messages_category_from_tag").drop(db);
        createGroupTagView(db);
    }

    /**
     * Builds one people-conversation view over a detail table. The view name picks an optional
     * grouping column, then a fixed column list joins file, user and remark data.
     */
    private void buildPeopleView(final SQLiteDatabase db, final String tableName, final String viewName) {
        // Only the month and filetype views get an extra column. For tableName
        // "people_messages_category_filetypes_detail", the value becomes
        // "people_messages_category_filetypes_detail.category".
        String cardCombinationColumn = null;
        if ("v_people_messages_category_month_details".equals(viewName)) {
            cardCombinationColumn = "ctime_month";
        } else if ("v_people_messages_category_filetype_details".equals(viewName)) {
            cardCombinationColumn = tableName + ".category";
        }
        String [] columns = null;
        // Reached for the from-user view, v_people_files and any other name. These views expose no
        // grouping column.
        if (cardCombinationColumn == null) {
            columns = new String[] {
                    tableName + "._id",
                    "people.avatar_url",
                    tableName + ".conversation_uk",
                    tableName + ".msg_id",
                    "ctime",
                    "people_messages_files.uk",
                    "status",
                    helper.coalesce (
                            "remark",
                            "nick_name",
                            "people.uname",
                            "people_messages_files.uname"
                    ) + " AS name",
                    "files_count", "fsid",
                    "path",
                    "server_filename",
                    "size",
                    "server_mtime",
                    "is_dir",
                    "thumbnail_url",
                    "thumbnail_small_url",
                    "dlink",
                    "server_ctime",
                    "files_msg_type", "image_prev_url2",
                    "image_prev_url3",
                    "image_prev_url4",
            };
        } else {
            // The grouping column sits right after _id, so every later column is one position
            // further on than in the list above.
            columns = new String[]{
                    tableName + "._id",
                    cardCombinationColumn,
                    "people.avatar_url",
                    tableName + ".conversation_uk",
                    tableName + ".msg_id",
                    "ctime",
                    "people_messages_files.uk",
                    "status",
                    helper.coalesce (
                            "remark",
                            "nick_name",
                            "people.uname",
                            "people_messages_files.uname"
                    ) + " AS name",
                    "files_count", "fsid",
                    "path",
                    "server_filename",
                    "size",
                    "server_mtime",
                    "is_dir",
                    "thumbnail_url",
                    "thumbnail_small_url",
                    "dlink",
                    "server_ctime",
                    "files_msg_type", "image_prev_url2",
                    "image_prev_url3",
                    "image_prev_url4",
            };
        }

        // A detail row is tied to the file whose fsid equals its min_server_ctime_fsid, with
        // msg_id and conversation_uk also matching. The sender's uk then links to people and
        // remarks.
        TableBuilder tableBuilder = new TableBuilder(tableName)
                .join("people_messages_files")
                .on(tableName + ".msg_id=people_messages_files.msg_id")
                .and("min_server_ctime_fsid=fsid")
                .and(tableName + ".conversation_uk=people_messages_files.conversation_uk")
                .join("people")
                .on("people_messages_files.uk=people.uk")
                .join("remarks")
                .on("people_messages_files.uk=remarks.uk");

        new ViewBuilder(viewName).columns(columns).from(tableBuilder).create(db);
    }

    /**
     * Builds one group view. Unlike the people version, any view name other than month or
     * from-user falls to the category column, so the filetype view gets tableName.category.
     */
    private void buildGroupView(final SQLiteDatabase db, final String tableName, final String viewName) {
        String cardCombinationColumn = null;
        if ("v_group_messages_category_month_details".equals(viewName)) {
            cardCombinationColumn = "ctime_month";
        } else if ("v_group_messages_category_from_user_details".equals(viewName)) {
            // 来源用户视图不带分类列
            KernelLog.d(TAG, "GROUP_MESSAGES_CATEGORY_FROM_USERS_DETAIL 不处理，跳过");
        } else {
            cardCombinationColumn = tableName + ".category";
        }

        String [] columns = null;
        if (cardCombinationColumn == null) {
            // Group views have no files_msg_type column. ctime and status are qualified with
            // groups_messages_files because several joined tables are involved.
            columns = new String [] {
                    tableName + "._id",
                    "people.avatar_url",
                    tableName + ".group_id",
                    tableName + ".msg_id",
                    "groups_messages_files.ctime",
                    "groups_messages_files.uk",
                    "groups_messages_files.status",
                    helper.coalesce (
                            "remark", "name_card",
                            "nick_name", "people.uname",
                            "groups_messages_files.uname"
                    ) + " AS name",
                    "files_count", "fsid",
                    "path",
                    "server_filename",
                    "size", "server_mtime",
                    "is_dir",
                    "thumbnail_url", "thumbnail_small_url",
                    "dlink", "server_ctime",
                    "image_prev_url2", "image_prev_url3",
                    "image_prev_url4"
            };
        } else {
            columns = new String[] {
                    tableName + "._id",
                    cardCombinationColumn,
                    "people.avatar_url",
                    tableName + ".group_id",
                    tableName + ".msg_id",
                    "groups_messages_files.ctime",
                    "groups_messages_files.uk",
                    "groups_messages_files.status",
                    helper.coalesce (
                            "remark", "name_card",
                            "nick_name", "people.uname",
                            "groups_messages_files.uname"
                    ) + " AS name",
                    "files_count", "fsid",
                    "path",
                    "server_filename",
                    "size", "server_mtime",
                    "is_dir",
                    "thumbnail_url", "thumbnail_small_url",
                    "dlink", "server_ctime",
                    "image_prev_url2", "image_prev_url3",
                    "image_prev_url4"
            };
        }

        // groups_people is matched on both group_id and the sender uk, so the member row is the
        // sender's entry in that same group.
        TableBuilder tableBuilder = new TableBuilder(tableName)
                .join("groups_messages_files")
                .on(tableName + ".msg_id=groups_messages_files.msg_id")
                .and("min_server_ctime_fsid=fsid")
                .and(tableName + ".group_id=groups_messages_files.group_id")
                .join("people")
                .on("groups_messages_files.uk=people.uk")
                .join("remarks")
                .on("groups_messages_files.uk=remarks.uk")
                .join("groups_people")
                .on(tableName + ".group_id=groups_people.group_id")
                .and("groups_messages_files.uk=groups_people.uk")
        ;
        new ViewBuilder(viewName).columns(columns).from(tableBuilder).create(db);
    }

    /**
     * Builds v_group_messages_category_from_tag over group_messages_category_tag, attaching file,
     * user and remark data to each tag-table row.
     */
    private void createGroupTagView(final SQLiteDatabase db) {
        String[] columns = {
                "group_messages_category_tag._id",
                "group_messages_category_tag.tag_msg_id",
                "group_messages_category_tag.is_tag",
                "group_messages_category_tag.tag_name",
                "group_messages_category_tag.parent_tag",
                "group_messages_category_tag.tag_msg_ctime",
                "group_messages_category_tag.tag_msg_mtime",
                "group_messages_category_tag.tag_msg_count",
                "group_messages_category_tag.tag_msg_fsid",
                "groups_messages_files.uk",
                "people.avatar_url",
                "groups_messages_files.status",
                "group_messages_category_tag.group_id",
                helper.coalesce(
                        "remark", "name_card",
                        "nick_name", "people.uname",
                        "groups_messages_files.uname"
                ) + " AS name",
                "fsid",
                "path",
                "server_filename",
                "size",
                "is_dir",
                "thumbnail_url",
                "thumbnail_small_url",
                "server_ctime",
                "server_mtime",
                "dlink",
                "category",
                "image_prev_url2", "image_prev_url3",
                "image_prev_url4"
        };

        // The is_tag=0 test is part of the file join condition, so file data is matched only to
        // rows with is_tag 0, never to tag rows.
        TableBuilder tableBuilder = new TableBuilder("group_messages_category_tag")
                .join("groups_messages_files")
                .on("group_messages_category_tag.tag_msg_id=groups_messages_files.msg_id")
                .and("group_messages_category_tag.group_id=groups_messages_files.group_id")
                .and("tag_msg_fsid=fsid")
                .and("group_messages_category_tag.is_tag=0")
                .join("people")
                .on("groups_messages_files.uk=people.uk")
                .join("remarks")
                .on("groups_messages_files.uk=remarks.uk")
                .join("groups_people")
                .on("group_messages_category_tag.group_id=groups_people.group_id")
                .and("groups_messages_files.uk=groups_people.uk")
                ;

        // Keeps rows whose file status is 0 or 1, plus tag rows (is_tag=1) whose status is NULL.
        // The parentheses keep the AND tied to the last case only.
        String selection = "groups_messages_files.status=0"
                + " OR groups_messages_files.status=1"
                + " OR (is_tag=1"
                + " AND groups_messages_files.status IS NULL)"
                ;

        new ViewBuilder("v_group_messages_category_from_tag").columns(columns).from(tableBuilder)
                .where(selection).create(db);
    }

    /**
     * These eight tables are the sources of the rebuilt views: three group detail tables and the
     * group tag table, then four people detail tables.
     */
    private void addPreviewColumns(final SQLiteDatabase db) {
        addPreviewUrlColumns("group_messages_category_filetypes_detail", db);
        addPreviewUrlColumns("group_messages_category_from_users_detail", db);
        addPreviewUrlColumns("group_messages_category_months_detail", db);
        addPreviewUrlColumns("group_messages_category_tag", db);

        addPreviewUrlColumns("people_messages_category_filetypes_detail", db);
        addPreviewUrlColumns("people_messages_category_from_users_detail", db);
        addPreviewUrlColumns("people_messages_category_months_detail", db);
        addPreviewUrlColumns("people_messages_all_detail", db);

    }

    /**
     * One alter call adds all three preview columns to tableName. If it throws SQLException, the
     * error is logged with the table name and the caller moves on to the next table.
     */
    private void addPreviewUrlColumns(String tableName, final SQLiteDatabase db) {
        try {
            new TableBuilder(tableName)
                    .addColumn("image_prev_url2", "TEXT")
                    .addColumn("image_prev_url3", "TEXT")
                    .addColumn("image_prev_url4", "TEXT")
                    .alter(db);
        } catch (SQLException e) {
            KernelLog.w(TAG, "updateTable " + tableName, e);
        }
    }
}
