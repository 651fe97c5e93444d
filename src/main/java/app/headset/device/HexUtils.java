/*
 * Renders a byte array as uppercase hexadecimal pairs, each followed by a space.
 */
package app.headset.device;

public class HexUtils {
    private static final char[] HEX_CHAR = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转16进制字符串
     *
     * @param bytes 字节数组
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        //二进制转16进制
        for (int j = 0; j <= bytes.length - 1; j++) {
            // Masking with 0xFF makes the byte unsigned, so -1 becomes 255 and prints as "FF ";
            // the result ends with a trailing space, and null input returns null.
            int v = bytes[j] & 0xFF;
            sb.append(HEX_CHAR[v >> 4]);
            sb.append(HEX_CHAR[v & 0x0f]);
            sb.append(" ");
        }
        return sb.toString();
    }
}
