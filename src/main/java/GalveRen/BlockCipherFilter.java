/*
 * Encrypts or decrypts one 8-byte block at a time for CipherFilter, using key tables that
 * BlowfishCore fills from the key once in the constructor and then reads for every block.
 */
package GalveRen;

class BlockCipherFilter extends CipherFilter
{
	private int[] keySchedule = new int[18];
	private int[] sBox1 = new int[256];
	private int[] sBox2 = new int[256];
	private int[] sBox3 = new int[256];
	private int[] sBox4 = new int[256];

	BlockCipherFilter(byte[] key, byte[] iv, int cipherMode, int paddingMode, int capacity)
	{
		super(iv, 8, 8, cipherMode, paddingMode, capacity);

		BlowfishCore.expandKey(key, this.keySchedule, this.sBox1, this.sBox2, this.sBox3, this.sBox4);

		this.enabled = true;

		this.prepared = true;
	}

	@Override
	protected void transformBlock() throws Exception
	{
		// Modes 3 and 4 take the inverse transform; every other mode value takes the forward one.
		if ((this.mode == 4) || (this.mode == 3))
		{
			BlowfishCore.transformInverse(this.buffer, this.keySchedule, this.sBox1, this.sBox2, this.sBox3, this.sBox4);
		}
		else
		{
			BlowfishCore.transformForward(this.buffer, this.keySchedule, this.sBox1, this.sBox2, this.sBox3, this.sBox4);
		}
	}
}
