/*
 * Decodes backslash-u escapes found anywhere in a string and copies every other character as it
 * is.
 */
package com.lz.sddr.utils;

public class UnicodeUtil {

    /**
     * 把字符串中的 unicode 转义（反斜杠 u 加 4 位十六进制）还原为字符，其余内容原样保留
     */
    public static String unicodeToString(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(str.length());
        int i = 0;
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c == '\\' && i + 6 <= str.length() && (str.charAt(i + 1) == 'u' || str.charAt(i + 1) == 'U')) {
                try {
                    sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
                    i += 6;
                    continue;
                } catch (NumberFormatException ignored) {
                }
            }
            sb.append(c);
            i++;
        }
        return sb.toString();
    }
}
