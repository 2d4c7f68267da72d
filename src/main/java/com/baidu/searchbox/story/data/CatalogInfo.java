/*
 * Wraps a parsed CatalogOrganized message for one book id. The constructor copies the uid, stable
 * flag, version and item list once, and caches the cid of the last item.
 */
package com.baidu.searchbox.story.data;

import java.util.List;

public class CatalogInfo {

    private CatalogOrganizedProto.CatalogOrganized catalogOrganized;
    private List<CatalogOrganizedProto.CatalogOrganized.CatalogItem> catalogItems;
    private String gid;
    private String uid;
    private String lastCid;//章列表最后一章的cid
    private boolean isStable;
    private String version;

    /**
     * catalogOrganized must be non-null, because its getters are called immediately.
     */
    public CatalogInfo(String gid, CatalogOrganizedProto.CatalogOrganized catalogOrganized) {
        this.gid = gid;
        this.catalogOrganized = catalogOrganized;

        uid = catalogOrganized.getUid();
        isStable = catalogOrganized.getIsStable();
        version = catalogOrganized.getVersion();
        catalogItems = catalogOrganized.getCatalogInfoListList();

        // lastCid stays null for an empty or null list. With three items, it is the cid of the
        // item at index 2.
        if (catalogItems != null && catalogItems.size() > 0) {
            lastCid = catalogItems.get(catalogItems.size() - 1).getCid();
        }
    }

    public String getLastCid() {
        return lastCid;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Treats a null item list as length 0.
     */
    public int getLength() {
        return catalogItems == null ? 0 : catalogItems.size();
    }

    public CatalogOrganizedProto.CatalogOrganized getCatalogOrganized() {
        return catalogOrganized;
    }

    public List<CatalogOrganizedProto.CatalogOrganized.CatalogItem> getCatalogItems() {
        return catalogItems;
    }

    public String getGid() {
        return gid;
    }

    public String getUid() {
        return uid;
    }

    public boolean isStable() {
        return isStable;
    }
}
