/*
 * Entry contract extending z12 that exposes an om2 key and an untyped value.
 */
package app.core;

public interface MapEntry extends z12 {
    om2 getKey();

    Object getValue();
}
