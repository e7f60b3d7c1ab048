/*
 * Multi-purpose holder whose kind field selects how source, width and height are used. The first
 * constructor gives a byte matrix for any kind but 2, and a bare record with a masked height for
 * kind 2. The no-argument constructor instead gives a 256-slot table, also kind 2. Other
 * constructors give an attribute-parsed state (kind 1), a wrapped action (kind 3), a checked
 * offset translator (kind 4) and a finite tween animation (kind 5). Each interface method casts
 * source to its own type, so calling it on another kind throws ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class Grid implements OffsetTranslator, TimedAnimation {
  public final int kind;

  public final Object source;

  public int width;

  public int height;

  public Grid(int width, int height, int kind) {
    this.kind = kind;
    switch (kind) {
      case 2: {
        this.source = null;
        this.width = width;
        // Only the low three bits of height are kept, with 0 mapped to 8: height 13 gives 5 and 16
        // gives 8, so the result always lies between 1 and 8.
        int remainder = height & 7;
        this.height = remainder == 0 ? 8 : remainder;
        return;
      }
      default: {
        // Rows come first: the matrix is indexed [y][x], as getCell and setCell do.
        this.source = new byte[height][width];
        this.width = width;
        this.height = height;
        return;
      }
    }
  }

  @Override
  public AnimVector valueAt(long time, AnimVector initial, AnimVector target, AnimVector initialVelocity) {
    return ((FiniteAnimation) source).valueAt(time, initial, target, initialVelocity);
  }

  @Override
  public int mapToTransformed(int offset) {
    int mapped = ((OffsetTranslator) source).mapToTransformed(offset);
    // Offsets from 0 to height inclusive are checked against width as the transformed length, and
    // offsets outside that range pass through unchecked. mapToOriginal mirrors this with width and
    // height swapped.
    if (offset >= 0 && offset <= height) {
      OffsetValidation.checkTransformed(mapped, width, offset);
    }
    return mapped;
  }

  @Override
  public AnimVector velocityAt(long time, AnimVector initial, AnimVector target, AnimVector initialVelocity) {
    return ((FiniteAnimation) source).velocityAt(time, initial, target, initialVelocity);
  }

  @Override
  public int mapToOriginal(int offset) {
    int mapped = ((OffsetTranslator) source).mapToOriginal(offset);
    if (offset >= 0 && offset <= width) {
      OffsetValidation.checkOriginal(mapped, height, offset);
    }
    return mapped;
  }

  public byte getCell(int x, int y) {
    return ((byte[][]) source)[y][x];
  }

  @Override
  public int getHeight() {
    return height;
  }

  public void setCell(int x, int y, int value) {
    ((byte[][]) source)[y][x] = (byte) value;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public String toString() {
    switch (kind) {
      case 0: {
        StringBuilder sb = new StringBuilder(width * 2 * height + 2);
        for (int y = 0; y < height; y++) {
          byte[] row = ((byte[][]) source)[y];
          for (int x = 0; x < width; x++) {
            // Cells of 0 and 1 print with a leading space and any other value prints as two
            // spaces. Each cell is therefore two characters wide, and each row ends in a newline.
            switch (row[x]) {
              case 0:
                sb.append(" 0");
                continue;
              case 1:
                sb.append(" 1");
                continue;
              default:
                sb.append("  ");
                continue;
            }
          }
          sb.append('\n');
        }
        return sb.toString();
      }
      default:
        return super.toString();
    }
  }

  public Grid(OffsetTranslator source, int width, int height) {
    this.kind = 4;
    this.source = source;
    this.width = width;
    this.height = height;
  }

  public Grid(Context context, XmlResourceParser parser) {
    this.kind = 1;
    this.source = new ArrayList<>();
    this.height = -1;
    TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableIds.STATE);
    // Only attributes present in the parser are visited. width stays 0 and height stays -1 when
    // their attributes are absent.
    int N = a.getIndexCount();
    for (int i = 0; i < N; i++) {
      int attr = a.getIndex(i);
      switch (attr) {
        case 0:
          this.width = a.getResourceId(attr, width);
          break;
        case 1:
          this.height = a.getResourceId(attr, height);
          // The resource type decides whether the id names a layout. If it does, the layout is
          // inflated and its constraints are copied into a new LayoutConstraints.
          String type = context.getResources().getResourceTypeName(this.height);
          context.getResources().getResourceName(this.height);
          if ("layout".equals(type)) {
            LayoutConstraints set2 = new LayoutConstraints();
            set2.copyFrom((ConstraintLayout) LayoutInflater.from(context).inflate(this.height, null));
          }
          break;
      }
    }
    a.recycle();
  }

  public Grid() {
    this.kind = 2;
    this.source = new Grid[256];
    this.width = 0;
    this.height = 0;
  }

  public Grid(int width, int height, VoidAction action) {
    this.kind = 3;
    this.width = width;
    this.height = height;
    this.source = (ActionBase) action;
  }

  public Grid(int width, int height, Easing easing) {
    this.kind = 5;
    this.width = width;
    this.height = height;
    this.source = new FiniteAnimation(new TweenCurve(width, height, easing));
  }
}
