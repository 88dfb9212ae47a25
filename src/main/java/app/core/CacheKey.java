/*
 * Lets a key write its identifying bytes into a MessageDigest, so equal keys give equal disk-cache
 * digests.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/** A cache key that feeds its identity into a disk cache digest. */
public interface CacheKey {
    void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
