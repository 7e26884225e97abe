/*
 * Appends two strings to a StringBuilder owned by the caller and returns its whole contents,
 * including anything it held before.
 */
package io.privonor.core.net;

public final class StringAppender {
    public static String append(final StringBuilder stringBuilder, final String origin, final String append) {
        stringBuilder.append(origin).append(append);
        return stringBuilder.toString();
    }
}
