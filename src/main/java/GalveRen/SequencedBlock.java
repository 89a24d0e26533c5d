/*
 * Encodes and decodes a BER element made of two BerFields. Encoding writes both fields into a
 * buffer and wraps it with the element's tag.
 */
package GalveRen;

class SequencedBlock extends BerElement {
    BerField firstPart = new BerField();
    BerField secondPart = new BerField();

    public SequencedBlock() {
        tag = 48;
    }

    @Override
    public void encode(BerBuffer out) throws EncodingException {
        BerBuffer buf = new BerBuffer();
        firstPart.encode(buf);
        secondPart.encode(buf);
        buf.wrapWithTag(tag);
        out.write(buf.toByteArray());
    }

    @Override
    protected int decode(byte[] v, int i) {
        // Decoding stops at the first invalid field and returns its position, so the caller can
        // check validity.
        int x = firstPart.read(v, i);
        if (!firstPart.valid)
            return x;
        x = secondPart.read(v, x);
        if (!secondPart.valid)
            return x;
        return finishDecode(v, x);
    }
}
