package com.baidu.netdisk.component.annotation.register;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记需要注册的组件
 */
@Retention(RetentionPolicy.CLASS)
public @interface RegisterComponent {
}
