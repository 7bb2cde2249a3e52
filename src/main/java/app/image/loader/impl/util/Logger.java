/*
 * Formats debug messages by filling each {} with the next argument, in order, and writes them to
 * the platform log under one tag.
 */
package app.image.loader.impl.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "ImageLoader";

    /** Logs the message with each {} replaced by the next argument. */
    public static void debug(String message, Object... args) {
        StringBuilder text = new StringBuilder();
        int start = 0;
        // Spare arguments are dropped at the first missing {}, and spare {} stay literal: "a {} b
        // {}" with only "x" logs "a x b {}".
        for (Object arg : args) {
            int at = message.indexOf("{}", start);
            if (at < 0) {
                break;
            }
            text.append(message, start, at).append(arg);
            start = at + 2;
        }
        Log.d(TAG, text.append(message.substring(start)).toString());
    }
}
