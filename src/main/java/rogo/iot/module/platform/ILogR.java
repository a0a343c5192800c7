/*
 * Prints the tag, then "::", then each message after a space, all on one line: D("T", "a", "b")
 * prints "T:: a b".
 */
package rogo.iot.module.platform;

/**
 * Debug log of the library, printed to System.out
 */
public class ILogR {

    public static void D(String tag, String... messages) {
        StringBuilder line = new StringBuilder(tag).append("::");
        for (String message : messages) {
            line.append(' ').append(message);
        }
        System.out.println(line);
    }
}
