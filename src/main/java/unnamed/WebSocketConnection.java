/*
 * Ties an okhttp Connection to a WebSocket. The constructor builds a frame writer over the sink
 * and a FrameReader over the source, with reader callbacks pointing back to this socket. sendFrame
 * writes one masked text or binary frame while holding the sink's monitor. close sets closed under
 * the lock while reading pending, writes a close frame, and hands the connection to
 * ConnectionInternals only when pending was set; after that both methods throw.
 */
package unnamed;

import com.squareup.okhttp.Connection;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;

import okio.BufferedSink;
import okio.BufferedSource;

public final class WebSocketConnection {
	public final CallbackAdapter listener;
	public final LayerTracker framer;
	public final Connection connection;
	public final FrameReader reader;
	public final Object lock = new Object();

	// Whether this WebSocket is closed.
	public volatile boolean closed;
	// When set, close() releases the connection after writing the close frame.
	public volatile boolean pending;

	public WebSocketConnection(Connection connection, BufferedSource source, BufferedSink sink, SecureRandom random,
			ThreadPoolExecutor pool, CallbackAdapter callback, String protocol) {
		this.listener = callback;
		LayerTracker writer = new LayerTracker();
		if (sink == null)
			throw new NullPointerException("sink == null");
		if (random == null)
			throw new NullPointerException("random == null");
		writer.sink = sink;
		writer.random = random;
		// Four bytes is the WebSocket masking-key length; nextBytes refills the key for every
		// frame.
		writer.maskKey = new byte[4];
		writer.maskBuffer = new byte[2048];
		this.framer = writer;
		ReaderCallbacks config = new ReaderCallbacks();
		config.webSocket = this;
		config.listener = callback;
		config.executor = pool;
		config.protocol = protocol;
		this.reader = new FrameReader(source, config);
		this.connection = connection;
	}

	public void close() throws IOException {
		if (this.closed)
			throw new IllegalStateException("closed");
		boolean p;
		synchronized (this.lock) {
			this.closed = true;
			// pending is read under the same lock that sets closed, so the release decision
			// matches the moment of closing.
			p = this.pending;
		}
		// 1000 is the WebSocket status code for normal closure.
		this.framer.writeClose(1000, "");
		if (p)
			this.releaseConnection();
	}

	public void releaseConnection() {
		ConnectionInternals.instance.closeIfOwnedBy(connection, this);
	}

	public void sendFrame(int type, ByteBuffer2 payload) throws IOException {
		if (this.closed)
			throw new IllegalStateException("closed");
		LayerTracker writer = this.framer;
		// A type of 0 is treated as a missing type.
		if (type == 0)
			throw new NullPointerException("type == null");
		long size = payload.size;
		if (writer.closed)
			throw new IOException("closed");
		// Ordinal 0 sends opcode 1, a text frame, and ordinal 1 sends opcode 2, a binary frame;
		// any other ordinal is rejected.
		int ordinal = EnumSupport.ordinal(type);
		int opcode = 1;
		if (ordinal != 0) {
			if (ordinal != 1)
				throw new IllegalStateException("Unknown payload type: ".concat(PayloadTypeNames.nameOf(type)));
			opcode = 2;
		}
		// Frame header (FIN bit and opcode), masked length, mask key, then the masked payload.
		synchronized ((BufferedSink) writer.sink) {
			((BufferedSink) writer.sink).writeByte(opcode | 0x80);
			((Random) writer.random).nextBytes((byte[]) writer.maskKey);
			// Length byte with mask bit 0x80 set: up to 125 fits in the byte itself (100 becomes
			// 0xE4); up to 65535 writes 254 (0x80|126) and a 16-bit length; anything larger writes
			// 255 (0x80|127) and a 64-bit length.
			if (size <= 125L) {
				((BufferedSink) writer.sink).writeByte(0x80 | (int) size);
			} else if (size <= 65535L) {
				((BufferedSink) writer.sink).writeByte(254);
				((BufferedSink) writer.sink).writeShort((int) size);
			} else {
				((BufferedSink) writer.sink).writeByte(255);
				((BufferedSink) writer.sink).writeLong(size);
			}
			((BufferedSink) writer.sink).write((byte[]) writer.maskKey);
			writer.writePayload(payload, size);
			((BufferedSink) writer.sink).flush();
		}
	}
}
