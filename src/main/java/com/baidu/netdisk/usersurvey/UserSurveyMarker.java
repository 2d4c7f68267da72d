package com.baidu.netdisk.usersurvey;

/**
 * 标记接口
 */
interface UserSurveyMarker {
}
