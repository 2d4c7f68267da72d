/*
 * Configures a router builder for the isOperationNotAvailable route at version 700, putting
 * operation, previewType and file into the query and routing the result through
 * OperationNotAvailableResult to onReceive.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.lanbevo.builder.router.DSLRouterBuildable

internal class EnterpriseContextCompanionIsOperationNotAvailableClosure (
    val operation: Int,
    val previewType: Int,
    val file: CloudFile?,
    val onReceive: (value: Any?) -> Unit
) : (DSLRouterBuildable) -> Unit {
    override fun invoke(builder: DSLRouterBuildable) {
        builder.setUri("bd_netdisk://com.baidu.netdisk.enterprise/isOperationNotAvailable")
        builder.setVersion(700)
        builder.query {
            put(
                "operation",
                operation
            )
            put(
                "previewType",
                previewType
            )
            put(
                "file",
                file
            )
        }
        // OperationNotAvailableResult throws BadValueException if the result is not a Boolean, so
        // onReceive is not called then.
        builder.onResult(
            OperationNotAvailableResult(
                onReceive
            )
        )
    }
}
