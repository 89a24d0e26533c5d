/*
 * Holds LZMA settings with fixed defaults; fromDictionarySize replaces only the dictionary size
 * and the algorithm name LzmaUtil derives from it.
 */
package GalveRen;

class LzmaProperties {
    String algorithm = "LZMA";
    int literalContextBits = 1;
    int literalPosBits = 1;
    long dictionarySize = 196865L;
    byte[] properties = GlobalSettings.defaultLzmaProperties;

    public static LzmaProperties fromDictionarySize(long dictionarySize) {
        LzmaProperties properties = new LzmaProperties();
        properties.dictionarySize = dictionarySize;
        properties.algorithm = LzmaUtil.algorithmName(dictionarySize);
        return properties;
    }
}
