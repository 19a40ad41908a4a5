/*
 * Carries one ExecutorConfig reference, which is set once in the constructor.
 */
package unnamed;

public final class RequestHolder {
	public final ExecutorConfig request;

	public RequestHolder(ExecutorConfig request) {
		this.request = request;
	}
}
