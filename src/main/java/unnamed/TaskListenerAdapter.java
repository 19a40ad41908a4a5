/*
 * Handles each page request by running a DialogBuilders task, built from 1, the service and the
 * request, on the request's own executor.
 */
package unnamed;

public final class TaskListenerAdapter implements RequestListener {
    public final PageLoader service;

    public TaskListenerAdapter(PageLoader service) {
        this.service = service;
    }

    @Override
    public final void onRequest(PageRequest request) {
        request.executor.execute(new DialogBuilders(1, service, request));
    }
}
