/*
 * Immutable value holding four integer inset edges, with equality, hashing and a readable string
 * that all use every edge.
 */
package unnamed;

public final class InsetsValues
{
    public InsetsValues( final int left, final int top, final int right, final int bottom )
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    @Override
    public boolean equals( final Object o )
    {
        if ( this == o ) return true;
        // The instanceof check also rejects null, and because the class is final no subclass can
        // make equality one-sided.
        if ( !( o instanceof InsetsValues ) ) return false;
        final InsetsValues that = ( InsetsValues ) o;

        if ( left != that.left ) return false;
        if ( top != that.top ) return false;
        if ( right != that.right ) return false;
        if ( bottom != that.bottom ) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Folds the edges in left, top, right, bottom order with multiplier 31; for example
        // (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString()
    {
        return "InsetsValues(left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + ')';
    }

}
