package app.stream;

public final class Util {
    /** The hex digits. */
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
