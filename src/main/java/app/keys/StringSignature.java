/*
 * Cache key built from one non-null string. Equality, hash and digest input all come from that
 * string alone, so keys with equal strings are interchangeable.
 */
package app.keys;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.Objects;

import app.core.CacheKey;

public class StringSignature implements CacheKey {
  public final String signature;

  public StringSignature(String signature) {
    // Null is rejected here, so the later methods can use signature directly.
    this.signature = Objects.requireNonNull(signature, "Signature cannot be null!");
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
    // The string is fed into the digest as UTF-8 bytes, so the same text always adds the same
    // bytes to the disk key.
    messageDigest.update(this.signature.getBytes("UTF-8"));
  }

  @Override
  public boolean equals(Object o) {
    if(this==o) {
      return true;
    } else if(o==null||StringSignature.class!=o.getClass()) {
      return false;
    } else {
      StringSignature str = (StringSignature)o;
      return this.signature.equals(str.signature);
    }
  }

  @Override
  public int hashCode() {
    return this.signature.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("StringSignature{signature='").append(this.signature).append('\'').append('}').toString();
  }
}
