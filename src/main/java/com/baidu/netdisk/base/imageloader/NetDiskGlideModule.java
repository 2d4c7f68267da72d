/*
 * A Glide module that sets a disk cache of DEFAULT_DISK_CACHE_SIZE bytes and registers this
 * package's loaders. Plain Uri, ContentUriSource and ByteArraySource models get InputStream
 * loaders. ByteArraySource also gets a ByteBuffer loader, and GlideUrl is served by
 * ByteArrayLoaderHolder.Factory.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.kernel.KernelLog;
import com.bralatec.glide.Glide;
import com.bralatec.glide.GlideBuilder;
import com.bralatec.glide.Registry;
import com.bralatec.glide.load.model.GlideUrl;
import com.bralatec.glide.module.GlideModule;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 为Glide注册自定义的loader，用于读取uri图片
 */
public class NetDiskGlideModule implements GlideModule {
    private static final String TAG = "NetDiskGlideModule";
    // 500Mb image cache
    private static final int DEFAULT_DISK_CACHE_SIZE = 500 * 1024 * 1024;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        KernelLog.i(TAG, "applyOptions");
        // The size works out to 500 * 1024 * 1024 = 524,288,000 bytes, passed with the context to
        // the disk cache class.
        builder.setDiskCache(new com.bralatec.glide.load.engine.cache.______(context,
                DEFAULT_DISK_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        KernelLog.i(TAG, "applyOptions");
        // GlideUrl goes through a different registry method from the four registrations below.
        registry.___(GlideUrl.class, InputStream.class,
                new ByteArrayLoaderHolder.Factory());
        registry.__(Uri.class, InputStream.class,
                new BaiduLocalUriLoader.UriLoaderFactory(context, context.getContentResolver()));
        registry.__(ContentUriSource.class, InputStream.class,
                new BaiduCustomLocalUriLoader.ContentUriLoaderFactory(context, context.getContentResolver()));
        // Registering ByteArraySource for both InputStream and ByteBuffer lets Glide take either
        // the stream path or the buffer path, depending on which data class its decoders accept.
        registry.__(ByteArraySource.class, InputStream.class,
                new BaiduCustomByteArrayLoader.InputStreamFactory());
        registry.__(ByteArraySource.class, ByteBuffer.class,
                new BaiduCustomByteArrayLoader.ByteBufferFactory());

    }
}
