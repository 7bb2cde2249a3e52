/*
 * Three values naming where a loaded image came from; ImageRequest.onSuccess and
 * LoadLogger.logCacheHit each receive one.
 */
package app.image;

public enum DataSource { MEMORY, DISK, NETWORK }
