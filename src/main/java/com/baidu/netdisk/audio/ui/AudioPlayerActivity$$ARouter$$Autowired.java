/*
 * Copies launch-intent extras into an AudioPlayerActivity passed to inject. Each of the five
 * fields is read from getIntent() under its own key, with the field's current value as the
 * default, so a missing extra leaves the field as it was.
 */
package com.baidu.netdisk.audio.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * ==================================
 *  继承类 ISyringe 管理自动注入实现类
 *  真正进行属性赋值的是这一句： {@link  AudioPlayerActivity#getIntent()}
 */
public class AudioPlayerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is an AudioPlayerActivity; any other object throws
    // ClassCastException before a field is set.
    AudioPlayerActivity substitute = (AudioPlayerActivity)target;
    substitute.isNeedLoadData = substitute.getIntent().getBooleanExtra("key_need_load_data", substitute.isNeedLoadData);
    substitute.isFromRecent = substitute.getIntent().getBooleanExtra("extra_from_recent", substitute.isFromRecent);
    substitute.isReport = substitute.getIntent().getBooleanExtra("extra_key_report", substitute.isReport);
    substitute.mAudioFrom = substitute.getIntent().getIntExtra("extra_audio_from", substitute.mAudioFrom);
    substitute.mInitSelectTabIndex = substitute.getIntent().getIntExtra("extra_select_tab_index", substitute.mInitSelectTabIndex);
  }
}
