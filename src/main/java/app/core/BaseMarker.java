package app.core;

/** A marker type; ExtendedMarker extends it. */
public interface BaseMarker {
}
