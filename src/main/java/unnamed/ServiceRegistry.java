/*
 * Builds the services list once, at class load, from a single DefaultService provider; a failure
 * while creating the iterator is rethrown as ServiceConfigurationError with the same message and
 * cause.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;

public abstract class ServiceRegistry {
   public static final List services;

   static {
      Iterator iterator;
      try {
         iterator = Arrays.asList(new ServiceProvider[]{new DefaultService()}).iterator();
      } catch (Throwable e) {
         throw new ServiceConfigurationError(e.getMessage(), e);
      }

      services = SequencesKt.H(IteratorSequences.asSequence(iterator));
   }
}
