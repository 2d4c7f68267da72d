package com.baidu.netdisk.preview.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.youth.NetDiskApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Where an image page loads its picture from, as the preview bean factory pairs the sources: a
 * downloaded local copy first, else the cloud thumbnail of the file's path at the screen's size.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudImageSourceTest {

    @Test
    public void aLocalCopyWinsOverTheCloudThumbnailOfThePath() {
        // The agreed start sets up the cloud-file context the image sources read.
        ((NetDiskApplication) RuntimeEnvironment.getApplication()).onPrivacyAgreed();
        CloudFile file = new CloudFile();
        file.path = "/photos/b c.png";
        file.filename = "b c.png";

        String cloud = new ImageBean(new CompositeMetaData(null, new CloudImageMetaData(file)), file).getUrl();
        assertTrue(cloud, cloud.startsWith("https://pcs.baidu.com/rest/2.0/pcs/thumbnail?method=generate"
                + "&path=%2Fphotos%2Fb%20c.png&quality=80&size=c"));

        String local = new ImageBean(new CompositeMetaData(new UriMetaData(new File("/sdcard/b c.png")),
                new CloudImageMetaData(file)), file).getUrl();
        assertEquals("file:///sdcard/b c.png", local);
    }

    @Test
    public void aDownloadedCopySetOnThePageIsWhatItLoads() {
        ((NetDiskApplication) RuntimeEnvironment.getApplication()).onPrivacyAgreed();
        CloudFile file = new CloudFile();
        file.path = "/photos/b.png";
        file.filename = "b.png";
        ImageBean page = new ImageBean(new CompositeMetaData(null, new CloudImageMetaData(file)), file);

        // what the pager sets once the page's download has finished
        page.setPath("file:///sdcard/b.png");
        assertEquals("file:///sdcard/b.png", page.getUrl());
    }

    @Test
    public void aThumbnailAddressWithoutASizeKeepsItsWholeAddress() {
        String url = new CloudImageMetaData("https://thumbnail.example.com/thumbnail/abc?fid=12").getUrl();
        assertTrue(url, url.startsWith("https://thumbnail.example.com/thumbnail/abc?fid=12&size=c"));
    }
}
