/*
 * Tests four small helpers in app.stream: StringSignature and MultiClassKey as cache keys,
 * LimitedInputStream's length check, and ExceptionCatchingInputStream's capture of read failures
 * and its pooling. Signatures are compared both by equals and hashCode and by the bytes they feed
 * into a SHA-256 digest, because two keys that compare equal must also write the same cache-key
 * bytes.
 */
package app.stream;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import app.keys.StringSignature;

public class LibraryPartsTest {

    /**
     * Feeds one signature's key bytes into a fresh digest, so two signatures can be compared by
     * what they write and not only by equals.
     */
    private static byte[] digest(StringSignature signature) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        signature.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void keys() throws Exception {
        StringSignature a = new StringSignature("photo-1");
        StringSignature same = new StringSignature("photo-1");
        StringSignature other = new StringSignature("photo-2");
        assertEquals(a, same);
        assertEquals(a.hashCode(), same.hashCode());
        assertArrayEquals(digest(a), digest(same));
        assertNotEquals(a, other);
        assertFalse(MessageDigest.isEqual(digest(a), digest(other)));

        // The class order counts: (String, Integer) and (Integer, String) are different keys, so
        // the map ends with two entries and a new (String, Integer) key still finds "ab".
        MultiClassKey ab = new MultiClassKey(String.class, Integer.class);
        MultiClassKey ba = new MultiClassKey(Integer.class, String.class);
        assertEquals(ab, new MultiClassKey(String.class, Integer.class));
        assertNotEquals(ab, ba);
        Map<MultiClassKey, String> map = new HashMap<>();
        map.put(ab, "ab");
        map.put(ba, "ba");
        assertEquals("ab", map.get(new MultiClassKey(String.class, Integer.class)));
        assertEquals(2, map.size());
    }

    @Test
    public void limitedInputStreamEarlyEndThrows() throws IOException {
        // The stream declares 5 bytes but its source holds only 3; the first read returns the 3
        // there are, and the next read, which meets the end early, throws with both counts in its
        // message.
        LimitedInputStream shorter = new LimitedInputStream(new ByteArrayInputStream(new byte[3]), 5);
        assertEquals(3, shorter.read(new byte[8]));
        try {
            shorter.read();
            fail("no IOException");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("expected: 5, but read: 3"));
        }
        // When the declared length matches the source, reaching the end gives -1 with no
        // exception.
        LimitedInputStream full = new LimitedInputStream(new ByteArrayInputStream(new byte[3]), 3);
        assertEquals(3, full.read(new byte[8]));
        assertEquals(-1, full.read());
    }

    @Test
    public void exceptionCatchingStreamKeepsExceptionAndPools() throws IOException {
        IOException failure = new IOException("broken");
        ExceptionCatchingInputStream stream = new ExceptionCatchingInputStream();
        // read and skip throw the same instance, so assertSame proves the stream keeps that exact
        // exception and does not wrap it.
        stream.wrapped = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }

            @Override
            public long skip(long n) throws IOException {
                throw failure;
            }
        };
        // The failure is swallowed and reported as end of stream (-1), with the exception stored.
        assertEquals(-1, stream.read());
        assertSame(failure, stream.exception);
        // Cleared first, so the check after skip proves that skip stored it and not the earlier
        // read.
        stream.exception = null;
        // A failing skip reports 0 bytes skipped.
        assertEquals(0, stream.skip(4));
        assertSame(failure, stream.exception);
        // release empties both fields and returns the stream to the shared POOL.
        stream.release();
        assertNull(stream.exception);
        assertNull(stream.wrapped);
        assertTrue(ExceptionCatchingInputStream.POOL.contains(stream));
    }
}
