/*
 * Four states for an image load, from UNSET through LOADING to LOADED or FAILED.
 */
package app.image;

public enum LoadState { UNSET, LOADING, LOADED, FAILED }
