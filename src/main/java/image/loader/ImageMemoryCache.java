/*
 * Keeps image entries in memory, grouped into one list per ImageLoadSpec. lookup finds an entry by
 * URI, falls back to a generic spec, and moves the entry to its list's tail. getCached detaches a
 * free entry of a dimensioned spec and marks it in use until remove puts it back at the front of
 * its list. onTrimMemory maps the platform trim level to how many free entries each spec keeps.
 * getCached, lookup, put and remove lock on the map.
 */
package image.loader;

import android.content.ComponentCallbacks2;
import app.image.CacheEntry;
import app.image.ImageLoadSpec;
import app.image.MemoryCache;
import app.image.loader.impl.util.Logger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class ImageMemoryCache implements MemoryCache {
    
    /** cache by spec and linked by lru */
    private final Map<ImageLoadSpec, LinkedList<CacheEntry>> cache = new LinkedHashMap<ImageLoadSpec, LinkedList<CacheEntry>>();
    
    /**
     * These are running tallies; only hitCount and missCount appear in toString.
     */
    private int hitCount;
    private int missCount;
    private int inUseCount;
    private int releaseCount;
    private int evictCount;
    
    /**
     * Scans the spec's list for the URI and moves a match to the tail, away from the front where
     * put and remove insert. Returns null when the spec has no list or no URI matches. Callers
     * hold the lock.
     */
    private CacheEntry findEntry(String uri, ImageLoadSpec spec) {
        LinkedList<CacheEntry> entries = cache.get(spec);
        if (entries != null) {
            for (Iterator<CacheEntry> iterator = entries.iterator(); iterator.hasNext();) {
                CacheEntry entry = iterator.next();
                if (uri.equals(entry.getUri())) {
                    iterator.remove();
                    entries.addLast(entry);
                    return entry;
                }
            }
        }
        return null;
    }
    
    private void trimToSize(int maxEntrySize) {
        Logger.debug("trim image cache to size [{}]", maxEntrySize);
        //@Mark 清除没有被使用的图片，每个规格保留 maxEntrySize 个
        for (LinkedList<CacheEntry> entries : cache.values()) {
            // This is the number of free entries kept per list, counted from the head; in-use
            // entries are skipped and never evicted. With maxEntrySize 1 and the list [free A,
            // in-use B, free C], A brings count to 0 and stays, B is skipped, and C finds 0 < 1
            // and is recycled.
            int count = maxEntrySize;
            for (Iterator<CacheEntry> iterator = entries.iterator(); iterator.hasNext();) {
                CacheEntry entry = iterator.next();
                if (!entry.isInUse()) {
                    if (count-- < 1) {
                        evictCount++;
                        iterator.remove();
                        entry.recycle();
                    }
                }
            }
        }
    }
    
    @Override
    public CacheEntry getCached(ImageLoadSpec spec) {
        synchronized (cache) {
            LinkedList<CacheEntry> entries = cache.get(spec);
            if (entries != null) {
                Iterator<CacheEntry> iterator = entries.iterator();
                // Only specs with dimensions hand out a reusable entry, and that entry leaves the
                // list until remove returns it.
                if (spec.hasDimensions()) {
                    while (iterator.hasNext()) {
                        CacheEntry entry = iterator.next();
                        if (!entry.isInUse()) {
                            //@Mark 从cache中移除，增加inUsedCount
                            iterator.remove();
                            inUseCount++;
                            entry.setInUse(true);
                            return entry;
                        }
                    }
                } else {
                    //@Mark 每个规格只保留2个未使用的图片，其余释放
                    int releaseBatchCount = 2;
                    while (iterator.hasNext()) {
                        CacheEntry entry = iterator.next();
                        if (!entry.isInUse()) {
                            // This uses the same post-decrement test as trimToSize: the first two
                            // free entries pass and every later free one is recycled.
                            if (releaseBatchCount-- < 1) {
                                evictCount++;
                                iterator.remove();
                                entry.recycle();
                            }
                        }
                    }
                }
            }
        }
        // The method returns null when the spec has no list, when no entry is free, or always when
        // the spec has no dimensions.
        return null;
    }
    
    @Override
    public CacheEntry lookup(String uri, ImageLoadSpec spec, ImageLoadSpec genericSpec) {
        synchronized (cache) {
            CacheEntry cached = findEntry(uri, spec);
            //@Mark 找不到的时候，再查询一下默认的规格，如果有的话，也行
            if (cached == null && genericSpec != null) {
                cached = findEntry(uri, genericSpec);
            }
            
            if (cached != null) {
                // Each call counts exactly one hit or one miss, whichever spec matched.
                ++hitCount;
            } else {
                ++missCount;
            }
            
            return cached;
        }
    }
    
    @Override
    public void put(CacheEntry newEntry) {
        synchronized (cache) {
            // A null entry is ignored, and the first entry for a spec creates its list.
            if (newEntry != null) {
                LinkedList<CacheEntry> entries = cache.get(newEntry.getSpec());
                if (entries == null) {
                    entries = new LinkedList<CacheEntry>();
                    cache.put(newEntry.getSpec(), entries);
                }
                entries.addFirst(newEntry);
            }
        }
    }
    
    @Override
    public void remove(CacheEntry newEntry) {
        synchronized (cache) {
            // Undoes getCached's bookkeeping; the entry is marked free before it goes back to the
            // front of its spec's list.
            --inUseCount;
            ++releaseCount;
            newEntry.setInUse(false);
            
            LinkedList<CacheEntry> entries = cache.get(newEntry.getSpec());
            //@Mark 被清除了
            if (entries != null) {
                entries.addFirst(newEntry);
            } else {
                ++evictCount;
                newEntry.recycle();
            }
        }
    }
    
    @Override
    public void onTrimMemory(int level) {
        int maxEntrySize;
        // The running-pressure levels and the moderate and complete levels clear every free entry.
        // UI hidden keeps three entries per spec and background keeps one. Any other level leaves
        // the cache untouched.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
                || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            maxEntrySize = 0;
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            //@Mark 这个表示所有的ui都hidden了
            maxEntrySize = 3;
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            maxEntrySize = 1;
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_MODERATE
                || level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            maxEntrySize = 0;
        } else {
            return;
        }
        trimToSize(maxEntrySize);
    }
    
    @Override
    public String toString() {
        // Reports only the hit and miss counts, and reads them without taking the lock.
        return new StringBuilder("ImageMemoryCache{").append("mCacheHit=").append(hitCount).append(", mCacheMiss=").append(missCount).append("}").toString();
    }
}
