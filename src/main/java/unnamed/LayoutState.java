/*
 * Mutable holder for the values of one layout pass: available space, current position, item and
 * layout directions, start and end lines, plus enabled, stop-in-focusable and infinite flags.
 * toString prints only the numeric fields.
 */
package unnamed;

public final class LayoutState 
{	

    public boolean mEnabled;

    public int mAvailable;

    public int mCurrentPosition;

    public int mItemDirection;

    public int mLayoutDirection;

    public int mStartLine = 0;

    public int mEndLine = 0;

    public boolean mStopInFocusable;

    public boolean mInfinite;

    @Override
    public final String toString() 
    {
    	StringBuilder sb = new StringBuilder();
    	sb.append("LayoutState{mAvailable=").append(mAvailable);
    	sb.append(", mCurrentPosition=").append(mCurrentPosition);
    	sb.append(", mItemDirection=").append(mItemDirection);
    	sb.append(", mLayoutDirection=").append(mLayoutDirection);
    	sb.append(", mStartLine=").append(mStartLine);
    	sb.append(", mEndLine=").append(mEndLine).append('}');
        return sb.toString();
    }

}
