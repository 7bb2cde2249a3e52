package image.loader;

/**
 * The load in flight of one uri at one spec, as the disk cache and its writers see it.
 */
public final class ImageSource {
}
