/*
 * Keeps a key size in bits, checking each new value against supportedKeySizes through CryptoUtil
 * before storing it.
 */
package GalveRen;

public abstract class CipherKeyBase {
    protected int keySize;
    protected KeySizes[] supportedKeySizes;

    public void setKeySize(int keySize) throws CryptoException {
        if (!CryptoUtil.isLegalSize(this.supportedKeySizes, keySize))
            CryptoUtil.reportIllegalSize(this.supportedKeySizes);

        this.keySize = keySize;
    }
}
