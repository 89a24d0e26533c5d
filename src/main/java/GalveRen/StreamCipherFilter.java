/*
 * Transforms data in 64-byte blocks by handing each buffer to a KeystreamEngine set up once from
 * the key, IV, starting counter and round count.
 */
package GalveRen;

class StreamCipherFilter extends CipherFilter
{
	private KeystreamEngine engine;

	StreamCipherFilter(byte[] key, byte[] iv, int cipherMode, int paddingMode, long counter, int rounds)
	{
		super(iv, 64, 64, cipherMode, paddingMode, 64);

		this.engine = new KeystreamEngine();

		this.engine.init(key, iv, counter, rounds);

		this.counterMode = true;

		this.enabled = true;

		this.prepared = true;
	}

	@Override
	protected void transformBlock() throws Exception
	{
		this.engine.apply(this.buffer);
	}
}
