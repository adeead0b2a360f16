package app.composition;

import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.Marker;
import com.airbnb.lottie.model.layer.Layer;
import com.airbnb.lottie.utils.Logger;
import com.airbnb.lottie.utils.MiscUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class Composition {

    public final PerformanceTracker performanceTracker = new PerformanceTracker();

    public final HashSet<String> warnings = new HashSet<>();

    public Rect bounds;
    public float startFrame;
    public float endFrame;
    public float frameRate;

    public List<Layer> layers;

    public LongSparseArray<Layer> layerMap;

    public Map<String, List<Layer>> precompLayers;

    public Map<String, LottieImageAsset> images;
    public Map<String, FontCharacter> characters;

    public SparseArrayCompat<Font> sparseFonts;
    public List<Marker> markers;
    public int depth = 0;

    public boolean enabled;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addWarning(String warning) {
        Logger.warning(warning);
        warnings.add(warning);
    }

    public Rect getBounds() {
        return bounds;
    }

    public SparseArrayCompat<Font> getSparseFonts() {
        return sparseFonts;
    }

    /**
     * Duration in milliseconds, truncated to whole milliseconds by the long cast before widening
     * back to float. For example, 61 frames at 24 fps gives 2541.67 ms, returned as 2541. A
     * frameRate of 0 yields Long.MAX_VALUE for a positive duration and 0 for a zero one.
     */
    public float getDurationMs() {
        return (long) (getDuration() / frameRate * 1000);
    }

    /**
     * Measured in frames, not time.
     */
    public float getDuration() {
        return endFrame - startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public Map<String, FontCharacter> getCharacters() {
        return characters;
    }

    public float getFrameForProgress(float progress) {
        return MiscUtils.lerp(startFrame, endFrame, progress);
    }

    public float getFrameRate() {
        return frameRate;
    }

    public Map<String, LottieImageAsset> getImages() {
        return images;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    /**
     * Returns the first marker in list order whose name matches, or null if none does. Throws if
     * called before init has set markers.
     */
    @Nullable
    public Marker getMarker(String markerName) {
        int size = markers.size();
        for (int i = 0; i < size; i++) {
            Marker marker = markers.get(i);
            if (marker.matchesName(markerName)) {
                return marker;
            }
        }
        return null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int getDepth() {
        return depth;
    }

    public PerformanceTracker getPerformanceTracker() {
        return performanceTracker;
    }

    /**
     * Null when no precomp is registered under refId.
     */
    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public List<Layer> getPrecompLayers(String refId) {
        return precompLayers.get(refId);
    }

    public float getStartFrame() {
        return startFrame;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Adds to the current depth rather than replacing it, so repeated calls accumulate.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addDepth(int depth) {
        this.depth += depth;
    }


    /**
     * Stores the given collections by reference without copying them. Callers must run this before
     * getMarker, getLayer, getPrecompLayers or toString, which dereference these fields.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void init(Rect bounds, float startFrame, float endFrame, float frameRate, List<Layer> layers, LongSparseArray<Layer> layerMap, Map<String, List<Layer>> precompLayers, Map<String, LottieImageAsset> images, SparseArrayCompat<Font> sparseFonts, Map<String, FontCharacter> characters, List<Marker> markers) {
        this.bounds = bounds;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.layers = layers;
        this.layerMap = layerMap;
        this.precompLayers = precompLayers;
        this.images = images;
        this.sparseFonts = sparseFonts;
        this.characters = characters;
        this.markers = markers;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Layer getLayer(long id) {
        return layerMap.get(id);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (Layer layer : layers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPerformanceTrackingEnabled(boolean enabled) {
        performanceTracker.setEnabled(enabled);
    }
}
