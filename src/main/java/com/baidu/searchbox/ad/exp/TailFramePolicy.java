/*
 * Parses tail-frame video settings from JSON and, on save(), writes each of its four values to
 * AdPreferenceStore only when the value read back from the store differs. A null object leaves
 * every field at 0 or false, which save() would then write over different stored values.
 */
package com.baidu.searchbox.ad.exp;

import android.text.TextUtils;

import org.json.JSONObject;

class TailFramePolicy implements IAdPolicy {

  private int tailInterval = 0;

  private int firstTailInterval = 0;

  boolean autoPlaySwitch = false;

  private boolean showTailFrameSwitch = false;

  TailFramePolicy(JSONObject policyObj){
    // load() uses its argument without a check, so this guard is what handles a null object.
    if (policyObj == null){
      return;
    }

    load(policyObj);
  }

  @Override
  public void load(JSONObject policyRoot) {
    tailInterval = policyRoot.optInt("tail_interval", 0);
    firstTailInterval = policyRoot.optInt("first_tail_interval", 0);
    autoPlaySwitch = policyRoot.optInt("auto_play_switch_ad" , 0) == 1;
    // Compared as a string, so the switch is on only when the value's string form is exactly "1";
    // a missing key yields "0".
    showTailFrameSwitch = TextUtils.equals(policyRoot.optString("ad_video_show_tail_frame_switch", "0"), "1");
  }

  @Override
  public void save() {
    if (AdPreferenceStore.instance.getAdTailInterval() != tailInterval) {
      AdPreferenceStore.instance.setAdTailInterval(tailInterval);
    }
    if (AdPreferenceStore.instance.getFirstTailInterval() != firstTailInterval) {
      AdPreferenceStore.instance.setFirstTailInterval(firstTailInterval);
    }
    if (AdPreferenceStore.instance.isAdVideoAutoPlaySwitch() != autoPlaySwitch){
      AdPreferenceStore.instance.setAdVideoAutoPlaySwitch(autoPlaySwitch);
    }
    if(AdPreferenceStore.instance.isAdVideoShowTailFrameSwitch() != showTailFrameSwitch){
      AdPreferenceStore.instance.setAdVideoShowTailFrameSwitch(showTailFrameSwitch);
    }
  }

}
