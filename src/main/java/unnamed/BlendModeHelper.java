/*
 * Sets a Paint's blend mode after converting the int code to the platform blend mode through
 * GraphicsConversions.
 */
package unnamed;

import android.graphics.Paint;

public final class BlendModeHelper {
	public static final BlendModeHelper INSTANCE = new BlendModeHelper();

	public final void applyBlendMode(Paint paint, int blendMode) {
		paint.setBlendMode(GraphicsConversions.toPlatformBlendMode(blendMode));
	}
}
