/*
 * Declares what a session implementation supplies for configuring, restoring state, passing
 * ApiRequests through, switching mode, and pausing or stopping.
 */
package unnamed;

import android.os.Bundle;

public interface SessionController {
	void configure(ConnectionOutcome result, ClientKey key, boolean z);

	void restoreState(Bundle bundle);

	ApiRequest attach(ApiRequest request);

	ApiRequest detach(ApiRequest request);

	void pause();

	void stop();

	void setMode(int mode);

	boolean isActive();
}
