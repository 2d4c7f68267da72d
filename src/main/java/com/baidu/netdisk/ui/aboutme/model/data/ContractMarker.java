/*
 * Declares an empty package-private interface with no methods or constants.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

interface ContractMarker {
}
