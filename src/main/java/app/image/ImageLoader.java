package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import app.image.key.DefaultKeyResolver;
import app.image.loader.impl.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images for {@link ImageRequest}s: from the {@link MemoryCache} when it holds the uri, else fetched off the main
 * thread by the {@link Fetcher}, decoded and put in the cache. Results are handed over on the main thread, in use
 * until the request hands them back with {@link #release}.
 */
public final class ImageLoader {
    private static final Map<String, ImageLoadSpec> specs = new HashMap<>();
    private static final Map<CacheEntry, Integer> users = new HashMap<>();
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Fetcher fetcher;
    private static MemoryCache cache;

    public static void init(Fetcher fetcher, MemoryCache cache) {
        ImageLoader.fetcher = fetcher;
        ImageLoader.cache = cache;
    }

    /** Adds a spec that keeps the image's own size, decoded as ARGB_8888. */
    public static void addSpec(String key) {
        specs.put(key, new ImageLoadSpec(key, 0, 0, ImageLoadSpec.OutputFormat.UNCHANGE, Bitmap.Config.ARGB_8888,
                new DefaultKeyResolver()));
    }

    public static void onTrimMemory(int level) {
        cache.onTrimMemory(level);
    }

    public static void load(final ImageRequest request, String specKey, String altSpecKey) {
        final String uri = request.getUri();
        if (uri == null) {
            return;
        }
        final ImageLoadSpec spec = specs.get(specKey);
        CacheEntry cached = cache.lookup(uri, spec, altSpecKey != null ? specs.get(altSpecKey) : null);
        if (cached != null) {
            use(cached);
            request.onSuccess(cached, DataSource.MEMORY);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final CacheEntry entry = fetch(request, uri, spec);
                if (entry != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.onSuccess(entry, DataSource.NETWORK);
                        }
                    });
                }
            }
        });
    }

    /** Marks the entry in use for one more request it is handed to, so that a trim of the cache leaves it. */
    private static synchronized void use(CacheEntry entry) {
        Integer count = users.get(entry);
        users.put(entry, count == null ? 1 : count + 1);
        entry.setInUse(true);
    }

    /** Hands back an entry that a request was given and no longer shows; once none shows it, a trim may evict it. */
    public static synchronized void release(CacheEntry entry) {
        int count = users.remove(entry) - 1;
        if (count > 0) {
            users.put(entry, count);
        } else {
            entry.setInUse(false);
        }
    }

    private static CacheEntry fetch(ImageRequest request, String uri, ImageLoadSpec spec) {
        try {
            Fetcher.FetchResponse response = fetcher.execute(uri);
            if (response.getStatusCode() != 200) {
                Logger.debug("image {} failed with status {}", uri, response.getStatusCode());
                return null;
            }
            long total = response.getContentLength();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try (InputStream in = response.getStream()) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                    request.onProgress(bytes.size(), total);
                }
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
            if (bitmap == null) {
                Logger.debug("image {} could not be decoded", uri);
                return null;
            }
            CacheEntry entry = new CacheEntry(uri, spec, bitmap);
            use(entry);
            cache.put(entry);
            return entry;
        } catch (Exception e) {
            Logger.debug("image {} failed: {}", uri, e);
            return null;
        }
    }
}
