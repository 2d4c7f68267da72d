package com.baidu.clientupdate.appinfo;

import java.io.Serializable;

/** Stand-in for the client-update SDK's update rule, handed on with a result (see ClientUpdater). */
public class RuleInfo implements Serializable {
}
