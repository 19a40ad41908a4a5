/*
 * Holds one shared ExecutorService, built once at class load through zat, with a
 * NamedThreadFactory named GAC_Executor.
 */
package unnamed;

import com.google.android.gms.internal.base.zat;

import java.util.concurrent.ExecutorService;

public abstract class GacExecutors {
   public static final ExecutorService executor;

   static {
      executor = zat.zaa().zac(2, new NamedThreadFactory("GAC_Executor"), 2);
   }
}
