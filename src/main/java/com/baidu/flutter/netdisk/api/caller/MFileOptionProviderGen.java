/*
 * Declares two file-saving operations. saveFile takes two paths, a share id as a String, an
 * IFileOpView and a list of CloudFile, and returns void. updateSavePath takes a single path.
 */
package com.baidu.flutter.netdisk.api.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

@Caller(value = "com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {

  /**
   * The first three parameters are all Strings, so a wrong order still compiles. The shareId is
   * passed as a String here.
   */
  public abstract void saveFile(
      String filePath,
      String localPath,
      String shareId,
      IFileOpView fileOpView,
      ArrayList<CloudFile> cloudFiles);

  public abstract void updateSavePath(String path);
}
