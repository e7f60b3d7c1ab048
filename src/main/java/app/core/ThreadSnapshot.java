/*
 * An immutable thread record made of a name, an importance level and a list of frames. Equality,
 * hashing and text are all built from those three fields.
 */
package app.core;

import java.util.List;

public final class ThreadSnapshot extends ThreadBase {
  public final String name;
  public final int importance;
  public final List frames;

  public ThreadSnapshot(String name, int importance, List frames) {
    this.name = name;
    this.importance = importance;
    this.frames = frames;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof ThreadBase)) {
      return false;
    }

    ThreadBase that = (ThreadBase) o;
    String thatName = ((ThreadSnapshot) that).name;
    // Two snapshots are equal only when the name, importance and frames list all match; the frames
    // comparison follows List.equals.
    return name.equals(thatName) &&
            importance == ((ThreadSnapshot) that).importance &&
            frames.equals(((ThreadSnapshot) that).frames);
  }

  @Override
  public int hashCode() {
    // Each field is folded in with the 1000003 multiplier, so equal snapshots hash equally, as
    // equals requires.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= importance;
    h$ *= 1000003;
    h$ ^= frames.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Thread{"
            + "name=" + name + ", "
            + "importance=" + importance + ", "
            + "frames=" + frames
            + "}";
  }
}
