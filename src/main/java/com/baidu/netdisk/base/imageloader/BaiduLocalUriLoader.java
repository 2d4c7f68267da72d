/*
 * Lets Glide load plain Uri models whose string form does not start with "http", reading them
 * through a ContentUriFetcher. UriLoaderFactory is both the factory Glide calls to build the
 * loader and the fetcher factory the loader calls for each request. Both roles use its Context and
 * ContentResolver. Requests are keyed by the Uri itself.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bralatec.glide.load.Options;
import com.bralatec.glide.load.data.DataFetcher;
import com.bralatec.glide.load.model.ModelLoader;
import com.bralatec.glide.load.model.ModelLoaderFactory;
import com.bralatec.glide.load.model.MultiModelLoaderFactory;
import com.bralatec.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * 自定义Loader，处理Local Uri
 */
public class BaiduLocalUriLoader<Data> implements ModelLoader<Uri, Data> {

    private final LocalUriFetcherFactory<Data> fetcherFactory;

    public interface LocalUriFetcherFactory<Data> {
        /**
         * 获得数据抓取器
         */
        DataFetcher<Data> openFetcher(Uri uri);
    }

    public BaiduLocalUriLoader(LocalUriFetcherFactory<Data> factory) {
        this.fetcherFactory = factory;
    }

    @Override
    public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
        // Keys by the Uri object, so Uris with the same string form map to the same cache entry.
        return new LoadData<>(new ObjectKey(uri), fetcherFactory.openFetcher(uri));
    }

    @Override
    public boolean handles(Uri uri) {
        // Only Uris that pass isLocalUri reach this loader; the rest are left to other loaders
        // registered for Uri.
        return isLocalUri(uri);
    }

    /**
     * 是否是本地uri
     */
    public boolean isLocalUri(Uri uri) {
        return !uri.toString().startsWith("http");
    }

    /**
     * 通过ContentResolver to load an image for a given Uri
     */
    public static class UriLoaderFactory implements LocalUriFetcherFactory<InputStream>,
            ModelLoaderFactory<Uri, InputStream> {
        private final ContentResolver contentResolver;

        private final Context context;

        public UriLoaderFactory(Context context, ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
            this.context = context;
        }

        @Override
        public DataFetcher<InputStream> openFetcher(Uri uri) {
            return new ContentUriFetcher(context, contentResolver, uri);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Builds a loader whose fetchers come from this factory's openFetcher.
            return new BaiduLocalUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
