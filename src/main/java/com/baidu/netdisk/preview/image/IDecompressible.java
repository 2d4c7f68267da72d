/*
 * Implemented by image sources that must be unpacked before they can be shown.
 */
package com.baidu.netdisk.preview.image;

public interface IDecompressible {

    /**
     * 解压
     */
    void decompress();
}
