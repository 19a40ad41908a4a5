/*
 * Runs two phases over services from the registry. `bootstrap` calls every BootstrapService
 * synchronously on the caller's thread. `scheduleStart` starts a new thread whose runnable can
 * reach the static `runScheduledStart`, which starts every StartableService.
 */
package unnamed

public class ServiceBootstrapper(private val services: ServiceRegistry) {

    public companion object {
        @JvmStatic fun runScheduledStart(serviceBootstrapper: ServiceBootstrapper) {
            startAllServices(serviceBootstrapper)
        }

        // Runs on the background thread started by scheduleStart.
        private fun startAllServices(serviceBootstrapper: ServiceBootstrapper) {
            val list =
                serviceBootstrapper.services.getAllServices(StartableService::class.java).iterator()
            while (list.hasNext()) {
                // Services start in the registry's iteration order. An exception from one stops
                // the rest of the loop.
                list.next().start()
            }
        }
    }

    public fun bootstrap() {
        for (bootstrapService in services.getAllServices(BootstrapService::class.java)) {
            // The same ordering holds here: a throwing service stops the remaining bootstraps.
            bootstrapService.bootstrap()
        }
    }

    public fun scheduleStart() {
        // Each call creates and starts its own thread, and the method returns without waiting for
        // it.
        val thread = Thread(DriverFetchRunnable(this, 14))
        thread.start()
    }
}
