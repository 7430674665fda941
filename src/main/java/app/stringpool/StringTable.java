/*
 * Decodes strings from a pool in which each string is a 16-bit length followed by its 16-bit
 * chars, packed two per int and found by a byte offset looked up by index.
 */
package app.stringpool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 字符串池
 */
public class StringTable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 每个int打包两个16位字符，每个字符串以一个16位的长度开头
     */
    public int[] packedChars;
    /**
     * 下标是字符串的index，值是该字符串在packedChars中的起始字节偏移
     */
    public int[] stringOffsets;

    public String getString(int index) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 8685);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // An index outside stringOffsets, or a null offset table, yields null instead of an
        // exception.
        if (index < 0 || stringOffsets == null || index >= stringOffsets.length)
            return null;
        //字符串起始的字节偏移
        int offset = stringOffsets[index];
        //起始位置的16位值是字符串的长度
        int length = packedChars[offset / 4];
        //偏移落在int的前半部分时取低16位，否则取高16位
        if (offset % 4 / 2 == 0) {
            length = length & 0x0FFFF;
        } else {
            length = length >>> 16;
        }
        // The length can be at most 65535, and a length of 0 skips the loop and returns an empty
        // string.
        StringBuilder result = new StringBuilder(length);
        for (; length != 0; length--) {
            // Each step moves 2 bytes ahead. With a start offset of 6, the length is the high half
            // of packedChars[1] and the first char is the low half of packedChars[2].
            offset += 2;
            // The shift is 0 or 16, and the cast to char keeps only the low 16 bits.
            char value = (char) (packedChars[offset / 4] >>> ((offset % 4 / 2) * 16));
            result.append(value);
        }
        return result.toString();
    }
}
