/*
 * Lets Glide load images from byte arrays that are already in memory, wrapped in ByteArraySource.
 * A factory builds the loader with a Converter. For each request, buildLoadData keys the load by
 * the source's cache key and hands the bytes to a ByteArrayFetcher, which converts them when
 * loadData is called. The two nested factories differ only in their Converter: one yields a
 * ByteArrayInputStream and the other a ByteBuffer over the same array.
 */
package com.baidu.netdisk.base.imageloader;

import com.bralatec.glide.Priority;
import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.Options;
import com.bralatec.glide.load.data.DataFetcher;
import com.bralatec.glide.load.model.ModelLoader;
import com.bralatec.glide.load.model.ModelLoaderFactory;
import com.bralatec.glide.load.model.MultiModelLoaderFactory;
import com.bralatec.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class BaiduCustomByteArrayLoader<Data> implements ModelLoader<ByteArraySource, Data> {

    /**
     * Shared by every fetcher this loader creates; it fixes both the output type and the class
     * reported to Glide.
     */
    private final Converter<Data> converter;

    /**
     * Turns raw bytes into the data type Glide decodes from, and names that type's class so
     * getDataClass can answer before any data exists.
     */
    public interface Converter<Data> {
        Data convert(byte[] data);

        Class<Data> getDataClass();
    }

    public BaiduCustomByteArrayLoader(Converter<Data> converter) {
        this.converter = converter;
    }

    @Override
    public LoadData<Data> buildLoadData(ByteArraySource model, int width, int height, Options options) {
        // The key comes from model.getCacheKey(), not from the bytes, so two sources with equal
        // keys are treated as the same image by Glide's caches even if their bytes differ.
        return new LoadData<>(new ObjectKey(model.getCacheKey()), new ByteArrayFetcher<>(model.getBytes(), converter));
    }

    @Override
    public boolean handles(ByteArraySource model) {
        // Accepts every ByteArraySource, so any model of this type registered with Glide is routed
        // here.
        return true;
    }

    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] data;
        private final Converter<Data> converter;

        ByteArrayFetcher(byte[] data, Converter<Data> converter) {
            this.data = data;
            this.converter = converter;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super Data> callback) {
            // Converts on the calling thread and reports success immediately; no call to
            // onLoadFailed is made here.
            callback.onDataReady(converter.convert(data));
        }

        /**
         * Nothing to release or stop, because the bytes are already in memory and loadData
         * finishes before it returns.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<Data> getDataClass() {
            return converter.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            // Reported as LOCAL since the data never leaves memory.
            return DataSource.LOCAL;
        }
    }

    public static class InputStreamFactory implements ModelLoaderFactory<ByteArraySource, InputStream> {

        @Override
        public ModelLoader<ByteArraySource, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new BaiduCustomByteArrayLoader<>(new Converter<InputStream>() {

                @Override
                public InputStream convert(byte[] data) {
                    // The stream reads the array in place, so changes to the array during the load
                    // would show up in what is decoded.
                    return new ByteArrayInputStream(data);
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class ByteBufferFactory implements ModelLoaderFactory<ByteArraySource, ByteBuffer> {

        @Override
        public ModelLoader<ByteArraySource, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new BaiduCustomByteArrayLoader<>(new Converter<ByteBuffer>() {

                @Override
                public ByteBuffer convert(byte[] data) {
                    // ByteBuffer.wrap also shares the array, with position 0 and limit equal to
                    // its length.
                    return ByteBuffer.wrap(data);
                }

                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }
            });
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
