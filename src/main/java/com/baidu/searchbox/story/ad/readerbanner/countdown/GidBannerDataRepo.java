/*
 * Serves banner data from the inherited cache list one item at a time. It also builds a gid-keyed
 * BannerRequest when the base class fetches from the network.
 */
package com.baidu.searchbox.story.ad.readerbanner.countdown;

import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.story.ad.readerbanner.BannerData;
import com.baidu.searchbox.story.ad.readerbanner.ReaderBannerDataRepo;
import com.baidu.searchbox.story.net.BannerRequest;

public class GidBannerDataRepo extends ReaderBannerDataRepo {
    /**
     * Sent with every network request; it stays empty until setGid is called.
     */
    private String gid = "";

    @Override
    protected void fetchFromNetwork(LoadDataCallBack back) {
        BannerRequest ptRequest = new BannerRequest(gid);
        ptRequest.setCallback(buildCallback(back));
        ptRequest.execute();
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public void loadData(LoadDataCallBack back) {
        if (!isCallbackValid(back)) {
            return;
        }

        if (cache != null && cache.size() > 0) {
            if (cache.get(0) != null && back != null) {
                BannerData data = cache.remove(0);
                back.onSuccess(data);
                NovelLog.d("bannerCountDown", "get data from cache: size = " + cache.size());
            } else if (cache.get(0) == null) {
                cache.remove(0);
                this.loadData(back);
            }
        } else {
            if(back != null) {
                back.onFail();
            }
        }
    }
}
