/*
 * Holds one image's compression job. CompressTask reads the source path, sizes and scales from it,
 * and for each result writes the thumbnail bytes and size into it. It then packs those, with the
 * ids and original MD5, into the upload payload.
 */
package com.baidu.netdisk.terminalcalc.compress.service;

public class CompressBean {

    private String fsId;
    private String originMd5;//原图的MD5
    private String uploadPath;

    private String localPath;
    private int[] sizes;
    private int[] scales;
    private byte[] imageBytes;
    private int size;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getFsId() {
        return fsId;
    }

    public void setFsId(String fsId) {
        this.fsId = fsId;
    }

    public String getOriginMd5() {
        return originMd5;
    }

    public void setOriginMd5(String originMd5) {
        this.originMd5 = originMd5;
    }

    public int getSize() {
        return size;
    }

    /**
     * Square size label for the upload metadata, e.g. size 256 gives "256x256".
     */
    public String getThumbnailSizeText() {
        return size + "x" + size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    /**
     * Never returns null: an unset array reads as empty, which CompressTask treats as nothing to
     * compress.
     */
    public int[] getSizes() {
        return sizes == null ? new int[0] : sizes;
    }

    public void setSizes(int[] sizes) {
        this.sizes = sizes;
    }

    /**
     * Empty rather than null when unset, like getSizes.
     */
    public int[] getScales() {
        return scales == null ? new int[0] : scales;
    }

    public void setScales(int[] scales) {
        this.scales = scales;
    }
}
