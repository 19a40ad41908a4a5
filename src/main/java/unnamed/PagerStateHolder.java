/*
 * Holds one PagerState reference, fixed at construction.
 */
package unnamed;

public final class PagerStateHolder 
{
    public final PagerState state;

    public PagerStateHolder(PagerState state) {
        this.state = state;
    }
    
}
