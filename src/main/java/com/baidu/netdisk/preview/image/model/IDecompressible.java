/*
 * Declares one no-argument, no-result operation for types that can decompress themselves.
 */
package com.baidu.netdisk.preview.image.model;

public interface IDecompressible {
    public void decompress();
}
