/*
 * Wraps a stream so that read and skip failures are stored, not thrown. A failed read looks like
 * end of stream (-1) and a failed skip like zero bytes skipped. The caller must check exception to
 * tell them apart. Instances go back into a shared static pool through release.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public class ExceptionCatchingInputStream extends InputStream {
  public static final Queue<ExceptionCatchingInputStream> POOL;
  public InputStream wrapped;
  /**
   * Holds the last IOException from read or skip. A later successful read does not clear it; only
   * release does.
   */
  public IOException exception;

  static {
    // The deque starts at capacity 0 and grows as streams are released.
    POOL = new ArrayDeque<>(0);
  }

  // clears this stream and returns it to the pool
  public void release() {
    this.exception = null;
    // After release, wrapped is null, so any further call on this instance throws
    // NullPointerException until a new stream is set.
    this.wrapped = null;
    Queue<ExceptionCatchingInputStream> pool = POOL;
    // The pool is static and shared, so offers lock on it.
    synchronized (pool) {
      pool.offer(this);
    }
  }

  public int available() throws IOException {
    return this.wrapped.available();
  }

  public void close() throws IOException {
    // Unlike read and skip, close, mark, reset and available pass exceptions through.
    this.wrapped.close();
  }

  public void mark(int readLimit) {
    this.wrapped.mark(readLimit);
  }

  public boolean markSupported() {
    return this.wrapped.markSupported();
  }

  public int read() throws IOException {
    int read;
    try {
      read = this.wrapped.read();
    } catch(IOException e) {
      this.exception = e;
      read = -1;
    }

    return read;
  }

  public int read(byte[] bytes) throws IOException {
    int read;
    try {
      read = this.wrapped.read(bytes);
    } catch(IOException e) {
      this.exception = e;
      read = -1;
    }

    return read;
  }

  public int read(byte[] bytes, int offset, int length) throws IOException {
    int read;
    try {
      read = this.wrapped.read(bytes, offset, length);
    } catch(IOException e) {
      this.exception = e;
      read = -1;
    }

    return read;
  }

  public synchronized void reset() throws IOException {
    this.wrapped.reset();
  }

  public long skip(long byteCount) throws IOException {
    long skip;
    try {
      skip = this.wrapped.skip(byteCount);
    } catch(IOException e) {
      this.exception = e;
      skip = 0L;
    }

    return skip;
  }
}
