/*
 * Remote image source whose URL is built once, at construction, by CloudP2PPathUtils. It can be
 * built from a server path and fsid, from the md5 halves with size, category and file id, or from
 * string parameters. Each form fetches getCommonParam(true) fresh, and setUrl replaces the built
 * URL.
 */
package com.baidu.netdisk.preview.image;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.transfer.compress.CloudP2PPathUtils;

public class RemoteSource implements IMetaData {

    private String mUrl;

    public RemoteSource(String path, String fsid) {
        buildUrl(path, fsid);
    }

    public RemoteSource(long md5msb, long md5lsb, long size, int category, long fileId) {
        final String timestamp = CloudP2PPathUtils.getCommonParam(true);
        mUrl = CloudP2PPathUtils.buildUrlByIds(md5msb, md5lsb, size, category, fileId, timestamp);
    }

    public RemoteSource(String pathMd5, String byteMd5, String rapidMd5, String size, String category, String fsid) {
        final String timestamp = CloudP2PPathUtils.getCommonParam(true);
        mUrl = CloudP2PPathUtils.buildUrlByParams(pathMd5, byteMd5, rapidMd5, size, category, fsid, timestamp);
    }

    /**
     * 构建 Url
     *
     * @param serverPath 文件路径
     * @param fsid 文件id
     */
    private void buildUrl(String serverPath, String fsid) {
        // Whether the path lies in the safe box is passed to the URL builder as a flag, together
        // with the current account's bduss.
        SecondPwdInfoCatchHelper pwdCache = new SecondPwdInfoCatchHelper();
        boolean isSafebox = pwdCache.isSafeBoxPath(serverPath);
        String bduss = AccountUtils.getInstance().getBduss();
        final String timestamp = CloudP2PPathUtils.getCommonParam(true);
        mUrl = CloudP2PPathUtils.buildUrlWithBduss(bduss, serverPath, fsid, timestamp, isSafebox);
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Both overrides return the same values as the IMetaData defaults.
     */
    @Override
    public boolean isEncrypted() {
        return false;
    }

    @Override
    public boolean isLocal() {
        return false;
    }
}
