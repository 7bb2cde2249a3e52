/*
 * KeyResolver that ignores the spec and returns the original key unchanged, so specs that share a
 * key resolve to the same cache key.
 */
package app.image.key;

import app.image.ImageLoadSpec;
import app.image.KeyResolver;

public class DefaultKeyResolver implements KeyResolver {
    @Override
    public String resolveKey(String originalKey, ImageLoadSpec requested) {
        return originalKey;
    }
}
