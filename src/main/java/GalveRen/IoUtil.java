package GalveRen;

import java.util.Arrays;

/**
 * Helpers for reading streams.
 */
final class IoUtil {
    private IoUtil() {
    }

    /**
     * Reads a chunk-size line: hexadecimal digits, with any ";extension" ignored; -1 when it
     * does not read.
     */
    static long toLong(String line) {
        String size = line.trim();
        if (size.indexOf(';') >= 0)
            size = size.substring(0, size.indexOf(';')).trim();
        try {
            return Long.parseLong(size, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static byte[] subArray(byte[] bytes, int offset, int length) {
        return Arrays.copyOfRange(bytes, offset, offset + length);
    }
}
