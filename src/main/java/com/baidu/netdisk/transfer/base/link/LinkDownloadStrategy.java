package com.baidu.netdisk.transfer.base.link;

/**
 * Where the file of a link is kept: LinkFileInfoGenerator's file info (the link, the download
 * folder with the link's file name, its size) under the name the link download start names.
 */
public class LinkDownloadStrategy extends LinkFileInfoGenerator {
}
