/*
 * Wraps an input stream and counts bytes as they are read, failing with an IOException if the
 * stream ends before the expected length has been read.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
	public final long expectedLength;
	public int bytesRead;

	public ExpectedLengthInputStream(InputStream in, long expectedLength) {
		super(in);
		this.expectedLength = expectedLength;
	}

	@Override
	public synchronized int available() throws IOException {
		// Reports the larger of the bytes still expected and what the wrapped stream says is
		// ready; for example, expected 100, read 40 and underlying 10 gives 60.
		return (int) Math.max(expectedLength - bytesRead, in.available());
	}

	/**
	 * A non-negative count adds to the total, while -1 means end of stream and throws only if
	 * fewer than expectedLength bytes have arrived.
	 */
	public final void onBytesRead(int read) throws IOException {
		if (read >= 0) {
			this.bytesRead += read;
		} else if (expectedLength - bytesRead > 0L) {
			throw new IOException("Failed to read all expected data, expected: " + expectedLength + ", but read: " + this.bytesRead);
		}
	}

	@Override
	public synchronized int read() throws IOException {
		int value = super.read();
		onBytesRead(value >= 0 ? 1 : -1);
		return value;
	}

	@Override
	public int read(byte[] b) throws IOException {
		return read(b, 0, b.length);
	}

	@Override
	public synchronized int read(byte[] b, int off, int len) throws IOException {
		int val = super.read(b, off, len);
		onBytesRead(val);
		return val;
	}
}
