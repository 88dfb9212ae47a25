/*
 * Stream filter that keeps a running total of read results. It throws if the stream ends before
 * the expected length is reached.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
  public int bytesRead;
  public final long length;

  public LimitedInputStream(InputStream wrapped, long length) {
    super(wrapped);
    this.length = length;
  }

  public synchronized int available() throws IOException {
    return (int)Math.max(this.length-this.bytesRead, this.in.available());
  }

  public synchronized int read() throws IOException {
    return this.verifyRead(super.read());
  }

  public int read(byte[] buffer) throws IOException {
    // This goes through the three-argument read, so each array read passes through verifyRead
    // once.
    return this.read(buffer, 0, buffer.length);
  }

  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    return this.verifyRead(super.read(buffer, byteOffset, byteCount));
  }

  /**
   * A non-negative result is added to bytesRead. End of stream (-1) with a shortfall throws. For
   * example, with length 100 and bytesRead 60, hitting -1 throws "expected: 100, but read: 60".
   * End of stream at or past length just returns -1.
   */
  public final int verifyRead(int read) throws IOException {
    if(read>=0) {
      this.bytesRead += read;
    } else if(this.length-this.bytesRead>0L) {
      throw new IOException(new StringBuilder("Failed to read all expected data, expected: ").append(this.length)
          .append(", but read: ").append(this.bytesRead).toString());
    }

    return read;
  }
}
