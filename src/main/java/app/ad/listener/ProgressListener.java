/*
 * Receives progress updates as a single integer value.
 */
package app.ad.listener;

public interface ProgressListener {
    void onProgress(int what);
}
