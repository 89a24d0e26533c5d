/*
 * Describes a block cipher with a fixed 64-bit block and keys of up to 128 bits. It builds
 * encryptor and decryptor transforms from a caller's key and IV plus the stored mode, padding and
 * feedback size.
 */
package GalveRen;

public class AesCipherSpec extends SymmetricCipherBase {

    public AesCipherSpec()
    {
        // Set the supported key & block sizes
        this.legalKeySizes = new KeySizes[] { new KeySizes((GlobalSettings.limitedKeyStrength ? 40 : 112), 128, 8) };
        this.legalBlockSizes = new KeySizes[] { new KeySizes(64, 64, 0) };
        this.blockSizeValue = 64;
        this.feedbackSizeValue = 64;
        this.keySizeValue = 128;
        this.modeValue = 1;
        this.paddingValue = 1;
    }

    @Override
    public CryptoTransform createDecryptor(byte[] key, byte[] iv) throws CryptoException
    {
        return new BlockDecryptor(key, iv, this.modeValue, this.paddingValue, this.feedbackSizeValue);
    }

    @Override
    public CryptoTransform createEncryptor(byte[] key, byte[] iv) throws CryptoException
    {
        return new BlockEncryptor(key, iv, this.modeValue, this.paddingValue, this.feedbackSizeValue);
    }

    @Override
    public void setDefaultKey() throws CryptoException {
        // keySizeValue is in bits, so the default 128 yields a 16-byte random key.
        setKey(CryptoUtil.randomBytes(keySizeValue / 8));
    }

    @Override
    public void setDefaultIv() throws CryptoException {
        // A blockSizeValue of 64 bits yields an 8-byte random IV.
        setIv(CryptoUtil.randomBytes(blockSizeValue / 8));
    }

    @Override
    public void setKey(byte[] key) throws CryptoException {
        super.setKey(key);
    }

}
