/*
 * Declares an IInterface callback that receives its result as a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback2 extends IInterface {
    void onResult(Bundle bundle);
}
