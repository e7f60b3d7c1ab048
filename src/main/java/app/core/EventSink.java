package app.core;

import java.util.ArrayList;

/**
 * Callback contract; neither method returns a result to the caller.
 */
public interface EventSink {

    void dispatchEvent(EventNode event, int pass, ArrayList changes, EventNode size);

    void handleEvent(EventTarget loadedWallpaper, Object event);

}
