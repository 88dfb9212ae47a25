package app.base.util;

public final class Helpers {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
