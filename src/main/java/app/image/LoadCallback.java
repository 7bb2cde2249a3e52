package app.image;

import image.loader.ImageSource;

/**
 * Callback contract used to relay the outcome of an image request.
 */
public interface LoadCallback {
    /**
     * Delivers the result for an image request.
     *
     * @param source the image source of the request
     * @param success whether the request succeeded
     * @param listener the listener notified of the status
     */
    void deliver(ImageSource source, boolean success, StatusListener listener);

    interface StatusListener {
        /**
         * Status notification for an image request.
         *
         * @param source  the image source associated with the request
         * @param success whether the request succeeded
         * @param cached  additional status flag of the result
         */
        void onDelivered(ImageSource source, boolean success, boolean cached);
    }
}
