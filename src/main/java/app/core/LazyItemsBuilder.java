/*
 * Collects lazy-list item ranges: the constructor runs the builder block on this instance, and
 * each addItem appends a range starting at the running nextIndex.
 */
package app.core;

public final class LazyItemsBuilder {

    public final ItemList items = new ItemList();

    public LazyItemsBuilder(Function1 block) {
        block.invoke(this);
    }

    public final void addItem(int i, Function1 key, Function1 contentType, ContentSlot content) {
        LazyItemContent lazyItem = new LazyItemContent(key, contentType, content);
        ItemList items = this.items;
        items.getClass();
        // Negative counts throw and zero adds nothing; e.g. with nextIndex 4, adding 3 records a
        // range at 4 and moves nextIndex to 7.
        if (i < 0) {
            String s = HashUtils.concat(i, "size should be >=0, but was ");
            throw new IllegalArgumentException(s.toString());
        }
        if (i == 0) {
            return;
        }
        LazyItemRange range = new LazyItemRange(items.nextIndex, i, lazyItem);
        items.nextIndex += i;
        ((ItemSink) items.sink).add(range);
    }
}
