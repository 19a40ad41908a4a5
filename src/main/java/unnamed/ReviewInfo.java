/*
 * Value object that pairs a non-null PendingIntent with a noOp flag and builds its equality, hash
 * and text from both fields.
 */
package unnamed;

import android.app.PendingIntent;

public final class ReviewInfo extends ReviewResult {
	public final boolean noOp;
	public final PendingIntent pendingIntent;

	public ReviewInfo(PendingIntent pendingIntent, boolean noOp) {
		// A null intent is rejected at once, so equals, hashCode and toString can dereference it
		// without checking.
		if (pendingIntent == null) {
			throw new NullPointerException("Null pendingIntent");
		}
		this.pendingIntent = pendingIntent;
		this.noOp = noOp;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof ReviewResult) {
			ReviewResult reviewInfo = (ReviewResult) obj;
			return this.pendingIntent.equals(((ReviewInfo) reviewInfo).pendingIntent) && this.noOp == ((ReviewInfo) reviewInfo).noOp;
		}
		return false;
	}

	public final int hashCode() {
		// Mixes the intent hash with the constant 1000003 and then folds in 1231 for true or 1237
		// for false, the same values Boolean.hashCode uses.
		return ((this.pendingIntent.hashCode() ^ 1000003) * 1000003) ^ (this.noOp ? 1231 : 1237);
	}

	public final String toString() {
		String intentText = this.pendingIntent.toString();
		boolean isNoOp = this.noOp;
		StringBuilder sb = new StringBuilder("ReviewInfo{pendingIntent=");
		sb.append(intentText);
		sb.append(", isNoOp=");
		sb.append(isNoOp);
		sb.append("}");
		return sb.toString();
	}
}
