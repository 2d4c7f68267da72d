/*
 * Declares an empty package-private interface with no members to implement.
 */
package com.baidu.netdisk.prioritydialog.data;

interface PriorityDialogDataSource {
}
