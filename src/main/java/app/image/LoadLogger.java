/*
 * Logging hooks for a general message with priority, tag and throwable, for a fetch outcome, and
 * for a cache hit with its DataSource.
 */
package app.image;

public interface LoadLogger {
    void log(int priority, String tag, String msg, Throwable tr);
    void logFetch(String uri, String key, int code, long size, long ms, Throwable error);
    void logCacheHit(String uri, String key, DataSource source, boolean sampled, long estBytes);
}
