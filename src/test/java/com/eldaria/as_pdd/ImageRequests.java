package com.eldaria.as_pdd;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Keeps Glide off the network in tests: every http(s) image the app asks for is recorded here and
 * fails at once, so the screen shows its placeholder. Glide's loads run on the main thread, so their
 * results reach the views while the test that asked for them runs; one that came in on Glide's own
 * threads during the next test's setup would lay out views before Robolectric has an ActivityThread.
 * A test waits for a URL with await().
 */
public final class ImageRequests implements ModelLoader<GlideUrl, InputStream> {
    private static final List<String> urls = new ArrayList<>();
    private static Glide installedOn;

    static void install(Context context) {
        synchronized (urls) {
            urls.clear();
        }
        // Glide lives on across tests (a torn-down one would reject the loads of views still around).
        if (installedOn != null) return;
        GlideExecutor direct = onCallingThread();
        Glide.init(context, new GlideBuilder().setSourceExecutor(direct).setDiskCacheExecutor(direct)
                .setAnimationExecutor(direct));
        installedOn = Glide.get(context);
        installedOn.getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ImageRequests();
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    /** Glide's executor over a delegate that runs each task at once; its constructor is package-private. */
    private static GlideExecutor onCallingThread() {
        try {
            Constructor<GlideExecutor> constructor = GlideExecutor.class.getDeclaredConstructor(ExecutorService.class);
            constructor.setAccessible(true);
            return constructor.newInstance(MoreExecutors.newDirectExecutorService());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** True once the app has asked for url, running the main looper while it waits (up to 5 s). */
    public static boolean await(String url) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            AppTestBase.idle();
            synchronized (urls) {
                if (urls.contains(url)) return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
            @Override
            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                synchronized (urls) {
                    urls.add(url.toStringUrl());
                }
                callback.onLoadFailed(new IOException("no network in tests: " + url));
            }

            @Override
            public void cleanup() {
            }

            @Override
            public void cancel() {
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }

            @Override
            public DataSource getDataSource() {
                return DataSource.REMOTE;
            }
        });
    }

    @Override
    public boolean handles(GlideUrl url) {
        return true;
    }
}
