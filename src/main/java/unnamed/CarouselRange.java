/*
 * Mutable holder that pairs a scroller with start and end indexes and offsets.
 */
package unnamed;

public final class CarouselRange {
    public androidx.recyclerview.widget.o scroller;
    public int startIndex;
    public int endIndex;
    public int startOffset;
    public int endOffset;
}
