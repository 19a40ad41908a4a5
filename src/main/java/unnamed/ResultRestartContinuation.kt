package unnamed

// Resumes a suspended fetchResult call; the call's own state travels with its continuation
internal suspend fun ResultRestartContinuation(fetcher: ResultFetcher) =
    fetcher.fetchResult(null, null, null)
