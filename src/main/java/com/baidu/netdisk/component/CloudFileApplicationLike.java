package com.baidu.netdisk.component;

import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;

/**
 * Lifecycle hook for the cloud-file module. The module starts its work from its own services and
 * screens, so no application phase has anything to do here.
 */
public class CloudFileApplicationLike implements IApplicationLike {
}
