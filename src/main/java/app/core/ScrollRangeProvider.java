/*
 * Computes either a scrollbar thumb or a snapshot of the scroll state, depending on kind. The
 * thumb size is the fraction of items visible in the viewport, kept within 0.12 to 1. The thumb
 * offset is the number of items scrolled past, divided by the items left beyond the viewport, kept
 * within 0 to 1. Null is returned when there are no laid-out items, maxItems is 0, either the
 * average size or the extent is not positive, or all items fit.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class ScrollRangeProvider implements NoArgFunction {
   public final int kind;
   public final SliderState owner;

   public ScrollRangeProvider(SliderState owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            ScrollInfo info = this.owner.layoutInfo();
            Object items = info.items;
            int maxItems = info.maxItems;
            if (!((List) items).isEmpty() && maxItems != 0) {
               float extent = info.end - info.start;
               Iterator iterator = ((Iterable) items).iterator();
               int hidden = 0;
               int totalSize = 0;
               while (iterator.hasNext()) {
                  totalSize += ((ScrollItem) iterator.next()).size;
               }

               // For example, four items totaling 400 pixels with padding 10 give an average of
               // 110; an extent of 550 then shows 5 items.
               float averageSize = (float) totalSize / ((List) items).size() + info.padding;
               if (!(averageSize <= 0.0F) && !(extent <= 0.0F)) {
                  float visibleItems = extent / averageSize;
                  float itemCount = maxItems;
                  if (!(visibleItems >= itemCount)) {
                     ScrollItem first = (ScrollItem) ListSubList.first((List) items);
                     float baseOffset = first.baseOffset;
                     // An offsetFromStart of -220 gives 220 scrolled pixels, which is 2 items at
                     // 110 each, plus baseOffset. A negative value falls back to hidden, which is
                     // 0.
                     int scrolledPixels = -first.offsetFromStart;
                     float scrolledItems = (scrolledPixels >= 0 ? scrolledPixels : hidden) / averageSize + baseOffset;
                     // With 5 of 20 items visible, the thumb size is 0.25, and the offset is 2 /
                     // 15, about 0.133.
                     float thumbSize = ErrorMessageFactory.coerceIn(visibleItems / itemCount, 0.12F, 1.0F);
                     float remaining = itemCount - visibleItems;
                     float thumbOffset = ErrorMessageFactory.coerceIn(
                           scrolledItems / (remaining < 0.0001F ? 0.0001F : remaining), 0.0F, 1.0F);
                     Float sizeValue = thumbSize;
                     Float offsetValue = thumbOffset;
                     return new FloatPair(sizeValue, offsetValue);
                  }
               }
            }

            return null;
         }
         default:
            // Every kind other than 0 returns the scroll state's snapshot.
            return this.owner.scrollState.snapshot();
      }
   }
}
