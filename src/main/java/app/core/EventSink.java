package app.core;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;

/**
 * Lottie's KeyPathElement (key path resolution and value callbacks); neither method returns a
 * result to the caller.
 */
public interface EventSink {

    void dispatchEvent(KeyPath event, int pass, ArrayList changes, KeyPath size);

    void handleEvent(LottieValueCallback loadedWallpaper, Object event);

}
