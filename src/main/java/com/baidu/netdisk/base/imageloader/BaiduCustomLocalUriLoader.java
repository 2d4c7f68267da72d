/*
 * Lets Glide load images for ContentUriSource models by reading their Uri through a
 * ContentUriFetcher. ContentUriLoaderFactory is both the ModelLoaderFactory that Glide calls and
 * the LocalUriFetcherFactory the loader uses. As a result, each loader it builds opens fetchers
 * with the factory's Context and ContentResolver. Requests are keyed by the source's cache key
 * rather than by its Uri.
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

public class BaiduCustomLocalUriLoader<Data> implements ModelLoader<ContentUriSource, Data> {
    private final LocalUriFetcherFactory<Data> fetcherFactory;

    public interface LocalUriFetcherFactory<Data> {
        DataFetcher<Data> openFetcher(Uri uri);
    }

    public BaiduCustomLocalUriLoader(LocalUriFetcherFactory<Data> factory) {
        this.fetcherFactory = factory;
    }

    @Override
    public LoadData<Data> buildLoadData(ContentUriSource uri, int width, int height, Options options) {
        // A new fetcher is made per request; because the key comes from getCacheKey, two sources
        // with the same Uri can be cached apart, or two different Uris can share an entry.
        return new LoadData<>(new ObjectKey(uri.getCacheKey()), fetcherFactory.openFetcher(uri.getUri()));
    }

    @Override
    public boolean handles(ContentUriSource uri) {
        // Claims every ContentUriSource, unlike BaiduLocalUriLoader, which filters plain Uris by
        // their "http" prefix.
        return true;
    }

    public static class ContentUriLoaderFactory implements LocalUriFetcherFactory<InputStream>,
            ModelLoaderFactory<ContentUriSource, InputStream> {

        private final ContentResolver contentResolver;

        private final Context context;

        public ContentUriLoaderFactory(Context context, ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
            this.context = context;
        }

        @Override
        public DataFetcher<InputStream> openFetcher(Uri uri) {
            return new ContentUriFetcher(context, contentResolver, uri);
        }

        @Override
        public ModelLoader<ContentUriSource, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Passes itself as the fetcher factory, so the loader and this factory share one
            // Context and ContentResolver.
            return new BaiduCustomLocalUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
