package app.image.loader.impl.util;

public final class Utils {
    /** The number in the text, or the fallback when there is none. */
    public static long parseLong(String text, long fallback) {
        try {
            return text != null ? Long.parseLong(text.trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
