/*
 * Higher-level probe contract that takes a path or file descriptor, with start, stop and teardown.
 */
package com.baidu.vast.meta;

public interface IVastMeta {

  int initVastMeta(String filePath, IVastMetaListener listener);

  int initVastMeta(int fd, IVastMetaListener listener);

  int setFilePath(String filePath);

  int setFilePath(int fd);

  int startProbe();

  int stopProbe();

  void destroyVastMeta();
  
}
