/*
 * Decompresses an upstream byte source into a sink with java.util.zip.Inflater, one tail segment
 * per inflate call. refill hands the inflater the upstream head segment when it needs input and
 * records that segment's size in pendingBytes; after inflating, the consumed part is skipped from
 * upstream. read repeats until bytes appear, returns -1 once the inflater finishes or needs a
 * dictionary, and throws EOFException if upstream runs out first.
 */
package unnamed

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater
import kotlin.math.min

class InflaterSource(val upstream: BufferedByteSource, val inflater: Inflater) : ByteSource {
  var closed = false

  @Throws(IOException::class)
  fun inflate(sink: ByteBuffer2, byteCount: Long): Long {
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    if (byteCount == 0L) return 0L

    try {
      val tail = sink.writableSegment(1)
      // Caps output at the room left in an 8192-byte segment; a tail limit of 8000 allows at most
      // 192 bytes.
      val maxToCopy = min(byteCount, 8192L - tail.limit)
      refill()

      val bytesInflated = inflater.inflate(tail.data, tail.limit, maxToCopy.toInt())

      if (pendingBytes != 0) {
        // Consumed bytes are those handed over minus those still unread; pending 100 with 40
        // remaining skips 60 and leaves 40.
        val bytesToSkip = pendingBytes - inflater.remaining
        pendingBytes -= bytesToSkip
        upstream.skip(bytesToSkip.toLong())
      }

      if (bytesInflated > 0) {
        tail.limit += bytesInflated
        sink.size += bytesInflated.toLong()
        return bytesInflated.toLong()
      }

      if (tail.pos == tail.limit) {
        sink.head = tail.pop()
        SegmentPool.recycle(tail)
      }
      return 0L
    } catch (e: DataFormatException) {
      throw IOException(e)
    }
  }

  override fun close() {
    if (closed) return
    inflater.end()
    closed = true
    upstream.close()
  }

  var pendingBytes = 0

  fun refill() {
    if (!inflater.needsInput()) return
    if (upstream.exhausted()) return

    val head = upstream.buffer.head!!
    pendingBytes = head.limit - head.pos
    inflater.setInput(head.data, head.pos, pendingBytes)
  }

  override fun read(sink: ByteBuffer2, byteCount: Long): Long {
    while (true) {
      val bytesRead = inflate(sink, byteCount)
      if (bytesRead > 0) return bytesRead
      if (inflater.finished() || inflater.needsDictionary()) return -1L
      if (upstream.exhausted()) throw EOFException("source exhausted prematurely")
    }
  }

  override fun timeout() = upstream.source.timeout()
}
