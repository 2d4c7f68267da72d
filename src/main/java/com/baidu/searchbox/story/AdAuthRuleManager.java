/*
 * Holds a process-wide membership type and entry configuration in one instance, created on the
 * first getInstance call, so that reader statistics and ad code read the same values. Setting a
 * configuration that asks for a toast also empties the novel ad cache.
 */
package com.baidu.searchbox.story;

import com.baidu.searchbox.story.advert.NovelAdRepository;
import com.baidu.searchbox.story.data.EntryConfig;

/**
 * 处理会员及广告
 */
public class AdAuthRuleManager {

    private String membershipType;//会员类型
    private EntryConfig currentInfo;//当前配置

    public static AdAuthRuleManager getInstance(){
        return InstanceHolder.instance;
    }

    private static class InstanceHolder{
        private static final AdAuthRuleManager instance = new AdAuthRuleManager();
    }

    private AdAuthRuleManager(){

    }

    public String getMembershipType() {
        return membershipType;
    }

    public void setMembershipType(String membershipType) {
        this.membershipType = membershipType;
    }

    /**
     * The ad cache is cleared only when the new config is non-null and requests a toast; passing
     * null just drops the stored config.
     */
    public void setCurrentInfo(EntryConfig currentInfo) {
        this.currentInfo = currentInfo;
        //需要显示toast提示时清除广告缓存
        if(currentInfo != null && currentInfo.shouldShowToast()){
            NovelAdRepository.getInstance().clear();
        }
    }

    public EntryConfig getCurrentInfo() {
        return currentInfo;
    }

    /**
     * True only when a config is set and its showEntry flag equals 1; any other value, or no
     * config, counts as not special.
     */
    public boolean isSpecialInfo(){
        return currentInfo != null && currentInfo.showEntry == 1;
    }

    /**
     * Returns an empty string instead of null when no config has been set.
     */
    public String getRuleDoc(){
        if(currentInfo != null){
            return currentInfo.ruleDoc;
        } else {
            return "";
        }
    }
}
