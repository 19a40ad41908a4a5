package unnamed

// Resolves the session from the manager's settings and opens it.
suspend fun startSession(manager: SessionManager2) {
    // The id comes from the settings alone; the manager supplies only settings and open.
    val session = SessionManager2.resolveSessionId(manager.settings)
    manager.open(session, false)
}
