/*
 * A ConstraintLayout that inflates the radial view group layout into itself and paints its
 * background with a shape whose four corners are RelativeCorner(0.5), filled white by default.
 * Whenever a child is added or removed while a handler exists, postLayoutRunnable is reposted on
 * it. Subclasses finish setup in onViewInflated, which runs after inflation completes.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.zallator.mobile.site.R;

import java.util.WeakHashMap;

public abstract class RadialLayoutGroup extends ConstraintLayout {
   public final ShapeBackground backgroundDrawable;
   public int selectorRadius;
   public final PostLayoutTask postLayoutRunnable;

   public abstract void onViewInflated();

   public RadialLayoutGroup(Context context, AttributeSet attrs) {
      super(context, attrs, R.attr.materialClockStyle);
      LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
      this.backgroundDrawable = new ShapeBackground();
      RelativeCorner corner = new RelativeCorner(0.5F);
      ShapeAppearanceBuilder builder = this.backgroundDrawable.drawableState.shapeAppearanceModel.toBuilder();
      builder.topRightCorner = corner;
      builder.topLeftCorner = corner;
      builder.bottomRightCorner = corner;
      builder.bottomLeftCorner = corner;
      this.backgroundDrawable.setShapeAppearanceModel(builder.build());
      // -1 is the ARGB int 0xFFFFFFFF, opaque white.
      this.backgroundDrawable.setFillColor(ColorStateList.valueOf(-1));
      WeakHashMap tags = ViewTags.tags;
      this.setBackground(this.backgroundDrawable);
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.radialViewAttrs, R.attr.materialClockStyle, 0);
      // Index 0 of radialViewAttrs gives the selector radius in pixels, or 0 when unset.
      this.selectorRadius = a.getDimensionPixelSize(0, 0);
      this.postLayoutRunnable = new PostLayoutTask(14, this);
      a.recycle();
   }

   @Override
   public final void addView(View child, int index, ViewGroup.LayoutParams params) {
      super.addView(child, index, params);
      // Children without an id (View.NO_ID, -1) get a generated one.
      if (child.getId() == -1) {
         WeakHashMap tags = ViewTags.tags;
         child.setId(View.generateViewId());
      }

      Handler handler = this.getHandler();
      if (handler != null) {
         // Removing before posting keeps at most one pending run, so several adds before the
         // handler runs lead to a single run. With no handler, as when the view is detached,
         // nothing is posted.
         handler.removeCallbacks(this.postLayoutRunnable);
         handler.post(this.postLayoutRunnable);
      }

   }

   @Override
   public final void setBackgroundColor(int color) {
      // Only the shape's fill changes, so the rounded background drawable stays in place rather
      // than being replaced by a plain color.
      this.backgroundDrawable.setFillColor(ColorStateList.valueOf(color));
   }

   @Override
   public final void onFinishInflate() {
      super.onFinishInflate();
      this.onViewInflated();
   }

   @Override
   public final void onViewRemoved(View child) {
      super.onViewRemoved(child);
      Handler handler = this.getHandler();
      if (handler != null) {
         handler.removeCallbacks(this.postLayoutRunnable);
         handler.post(this.postLayoutRunnable);
      }

   }
}
