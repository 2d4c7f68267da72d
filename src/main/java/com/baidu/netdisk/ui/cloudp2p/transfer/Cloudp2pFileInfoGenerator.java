package com.baidu.netdisk.ui.cloudp2p.transfer;

import android.content.Context;

import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.transfer.base.DownloadFileInfo;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.IFileInfoGenerator;

import java.io.File;

/**
 * A file sent in a chat (cloud p2p), fetched by its download link into the download folder under
 * its name; its type is the message's.
 */
public class Cloudp2pFileInfoGenerator implements IFileInfoGenerator {

    private final Context mContext;
    private final int mType;

    public Cloudp2pFileInfoGenerator(Context context, long time, long convertId, long total, int type, int shareId) {
        mContext = context;
        mType = type;
    }

    @Override
    public DownloadFileInfo createFileInfo(IDownloadable file) {
        if (file == null || file.getFileDlink() == null) {
            return null;
        }
        String localPath = new File(DownloadPathConfig.getDefaultDirectory(mContext), file.getFileName()).getPath();
        return new DownloadFileInfo(file.getFileDlink(), localPath, file.getSize(), file.getSourceDirPath(),
                String.valueOf(file.getFileId())) {
            @Override
            public int getType() {
                return mType;
            }
        };
    }
}
