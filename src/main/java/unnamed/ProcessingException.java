/*
 * Passes message, status code and cause straight through to RemoteRuntimeException in three
 * constructor forms.
 */
package unnamed;

public final class ProcessingException extends RemoteRuntimeException {
	public ProcessingException(int i, Throwable th) {
		super(i, th);
	}

	public ProcessingException(String mes, int status, byte f) {
		super(mes, status, f);
	}

	public ProcessingException(String mes, int status, Throwable th) {
		super(mes, status, th);
	}
}
