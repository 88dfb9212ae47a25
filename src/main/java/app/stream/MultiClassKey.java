/*
 * Key made of an ordered pair of classes. Two keys are equal when both classes match in the same
 * position, so (A, B) differs from (B, A).
 */
package app.stream;

public class MultiClassKey {
  public Class<?> first;
  public Class<?> second;

  public MultiClassKey(Class<?> first, Class<?> second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Leaves both fields null. They must be set before equals or hashCode, which call methods on
   * them.
   */
  public MultiClassKey() {
  }

  @Override
  public boolean equals(Object o) {
    if(this==o) {
      return true;
    } else if(o==null||MultiClassKey.class!=o.getClass()) {
      return false;
    } else {
      MultiClassKey multiClassKey = (MultiClassKey)o;
      if(!this.first.equals(multiClassKey.first)) {
        return false;
      } else {
        return this.second.equals(multiClassKey.second);
      }
    }
  }

  @Override
  public int hashCode() {
    // 31 * first + second, so the hash depends on the order of the pair.
    return this.first.hashCode()*31+this.second.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("MultiClassKey{first=").append(this.first).append(", second=").append(this.second).append('}').toString();
  }
}
