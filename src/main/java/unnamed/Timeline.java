/*
 * Declares a parent-linked timeline that reports readiness and matrices and supports seeking,
 * skipping, limiting and transfer between timelines.
 */
package unnamed;

public interface Timeline {
	boolean isReady();

	void readMatrix(float[] out);

	void getMatrix(Timeline par, float[] out);

	long size();

	long position(long pos);

	long seek(long time);

	long skip(long n);

	long transferTo(Timeline out, long size);

	long limit(long limit);

	RectBounds createView(Timeline tl, boolean autoCloseEvenIfDup);

	Timeline getParent();
}
