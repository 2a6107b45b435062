/*
 * Joins two strings by plain concatenation; a null argument becomes the text null.
 */
package app.listeners;

public final class FileUtil {

    public static String concat(String a, String b) {
        return a + b;
    }
}
