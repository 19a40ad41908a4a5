package unnamed

// A failed sign-up becomes a failure outcome; its delay comes from the repository
// only when consent was granted, otherwise the given default is used.
internal suspend fun signUpAttempt(
    repository: SignUpRepository,
    defaultDelay: Int,
    consentGranted: Boolean
): Pair<SignUpOutcome, Boolean> {
    // Any Throwable from signUp becomes a SignUpFailure, and the consent flag is returned with
    // either outcome.
    return repository.runCatching {
        signUp(consentGranted)
    }.fold(
        onSuccess = { it },
        onFailure = { t ->
            val delay = if (consentGranted) {
                repository.retryDelay.delay()
            } else {
                defaultDelay
            }
            SignUpFailure(
                delayMillis = delay,
                cause = t,
            )
        }
    ) to consentGranted
}
