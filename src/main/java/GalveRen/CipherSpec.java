/*
 * Describes a cipher with a fixed 256-bit key and a 512-bit IV and block, and builds the stream
 * filters that do the actual work. Each filter gets the key, the IV value, padding, mode and the
 * nonce and iteration count at creation time, so setNonce and setIterations must be called before
 * createEncryptor or createDecryptor.
 */
package GalveRen;

public class CipherSpec extends CipherBase
{
	private long nonce = 0;
	private int iterations = 0;

	public CipherSpec()
	{
		super();
		keySizes = new KeySizeRange[1];
		keySizes[0] = new KeySizeRange(256, 256, 0);
		ivSizes = new KeySizeRange[1];
		ivSizes[0] = new KeySizeRange(512, 512, 0);
		ivBits = 512;
		blockBits = 512;
		keyBits = 256;
		mode = 1;
	}

	public void setNonce(long val)
	{
		this.nonce = val;
	}

	public void setIterations(int val)
	{
		this.iterations = val;
	}

	@Override
	public void setIv(byte[] key)
	{
		// Stores a copy, so later changes to the caller's array do not alter the stored IV.
		iv = (byte[]) key.clone();
	}

	@Override
	public void generateKey() throws CryptoException
	{
		// 256 / 8 gives 32 random bytes; generateIv likewise draws 512 / 8 = 64.
		setKey(SecureRandomUtil.randomBytes(this.keyBits / 8));
	}

	@Override
	public void generateIv() throws CryptoException
	{
		setIv(SecureRandomUtil.randomBytes(this.ivBits / 8));
	}

	@Override
	public BlockTransform createEncryptor(byte[] key, byte[] value) throws CryptoException
	{
		return new StreamCipherFilter(key, value, this.padding, this.mode, this.nonce, this.iterations);
	}

	@Override
	public BlockTransform createDecryptor(byte[] key, byte[] value) throws CryptoException
	{
		return new StreamDecipherFilter(key, value, this.padding, this.mode, this.nonce, this.iterations);
	}
}
