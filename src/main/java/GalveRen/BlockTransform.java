/*
 * Contract for transforming one byte block into a caller's buffer or a new array, with declared
 * input and output block sizes.
 */
package GalveRen;

public interface BlockTransform {

    public boolean isReusable();

    public int getInputBlockSize();

    public int getOutputBlockSize();

    public int processBlock(byte[] in, int inOff, int inLen, byte[] out, int outOff) throws Exception;

    public byte[] processBlockToArray(byte[] in, int inOff, int inLen) throws Exception;
}
