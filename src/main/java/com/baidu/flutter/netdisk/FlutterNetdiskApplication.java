package com.baidu.flutter.netdisk;

import com.baidu.netdisk.component.base.applicationlike.IApplicationLike;

/**
 * Lifecycle hook for the Flutter module. The Flutter engine is not part of this build, so no phase
 * has an engine to start and each one does nothing.
 */
public class FlutterNetdiskApplication implements IApplicationLike {
}
