/*
 * Declares the certification_user_privilege table as column objects, the table assembled from
 * them, and the content URI under which the provider exposes it. Interface fields are implicitly
 * public static final, so these are shared constants built once when the interface is initialized.
 */
package com.baidu.netdisk.enterprise.business;

import com.torsavio.kotlin.database.Column;
import com.torsavio.kotlin.database.NotNull;
import com.torsavio.kotlin.database.PrimaryKey;
import com.torsavio.kotlin.database.Table;
import com.torsavio.kotlin.database.Type;
import com.torsavio.kotlin.database.shard.ShardUri;

/**
 * CertificationUserPrivilege表的Contract
 */

public interface CertificationUserPrivilegeContract {

    Column idColumn = new Column("_id").type(Type.INTEGER).constraint(new PrimaryKey(true, "REPLACE")).constraint(new NotNull());

    Column packageTypeColumn = new Column("package_type").type(Type.INTEGER);

    Column totalCountColumn = new Column("total_count").type(Type.BIGINT);

    Column recentTotalCountColumn = new Column("recent_total_count").type(Type.BIGINT);

    /**
     * use_count is the only column besides _id that is declared NOT NULL, so an inserted row must
     * supply it.
     */
    Column useCountColumn = new Column("use_count").type(Type.BIGINT).constraint(new NotNull());

    Column remainCountColumn = new Column("remain_count").type(Type.BIGINT);

    Column recentRemainCountColumn = new Column("recent_remain_count").type(Type.BIGINT);

    Column recentExpiredTimeColumn = new Column("recent_expired_time").type(Type.BIGINT);

    Column recentStartTimeColumn = new Column("recent_start_time").type(Type.BIGINT);

    Column valueColumn = new Column("value").type(Type.BIGINT);

    Column statusColumn = new Column("status").type(Type.BIGINT);

    Table privilegeTable = new Table("certification_user_privilege").column(idColumn).column(packageTypeColumn)
            .column(totalCountColumn).column(recentTotalCountColumn).column(useCountColumn).column(remainCountColumn)
            .column(recentRemainCountColumn).column(recentExpiredTimeColumn).column(recentStartTimeColumn).column(valueColumn).column(statusColumn);

    /**
     * The authority and path of this URI match the ones registered in the provider's UriMatcher,
     * which maps this URI to privilegeTable.
     */
    ShardUri productUri = new ShardUri("content://com.baidu.netdisk.enterprise.business/enterprise_privilege/product");
}
