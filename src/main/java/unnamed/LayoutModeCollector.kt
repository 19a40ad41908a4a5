package unnamed

/**
 * Collects layout mode changes. On phones the owner is prepared first and the
 * first value is skipped.
 */
class LayoutModeCollector(private val host: LayoutOwner) {
    suspend fun collect() {
        val flow = host.modeFlow
        if (ListOps.deviceTypeFor(host.environment.screenSize) != DeviceType.Phone) {
            FlowUtils.collectWith(FlowUtils.skip(flow, 0), LayoutModeAction(host, Builder(host, 3), null))
        } else {
            // Runs before collection starts, so no mode change is acted on before preparation
            // completes.
            LayoutOwner.prepare(host)
            FlowUtils.collectWith(FlowUtils.skip(flow, 1), LayoutModeAction(host, Builder(host, 3), null))
        }
    }
}
