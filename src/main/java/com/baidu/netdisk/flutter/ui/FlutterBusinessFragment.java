package com.baidu.netdisk.flutter.ui;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

/**
 * The Flutter page fragment of the business screens (FlutterBusinessActivity and the pages that
 * providers hand out as fragments).
 */
public class FlutterBusinessFragment extends FlutterBoostFragment {
}
