/*
 * Decodes and encodes an ASN.1 choice among three certificate forms, chosen from the first tag
 * byte: the SEQUENCE tag (48) selects the sequence branch, and the context tags [0] (160) and [1]
 * (161) select the other two. Decoding is handed to the chosen branch, and that branch's tag,
 * length and decoded flag are copied up. The bytes consumed are kept so that getEncoded can return
 * them as they were read.
 */
package GalveRen;

class CertificateChoice extends AsnObject {

  CertificateSequence  sequenceBranch = null;
  ExtendedCertificate          taggedBranch = null;
  TaggedCertificate         setBranch = null;
  ByteAccumulator   buffer       = new ByteAccumulator(0);
  private boolean     _choiceFlag = false;

  public CertificateChoice() {
    super();
  }

  @Override
  public void encode(AsnEncoder enc) throws AsnException {
    // Only one branch is encoded, checked in the order sequence, tagged, set; with none of them
    // set, encoding fails with code 226.
    if (sequenceBranch == null && taggedBranch == null && setBranch == null) {
      throw new AsnException(226, "None of the choices were specified in ExtendedCertificateOrCertificate.");
    } else {
      if (sequenceBranch != null) {
        sequenceBranch.encode(enc);
      }
      else if (taggedBranch != null) {
        taggedBranch.encode(enc);
      }
      else {
        setBranch.encode(enc);
      }
    }
  }

  @Override
  public int decode(byte[] b, int pos) {
    // Once the value is complete, further calls consume nothing and return pos unchanged.
    if (decoded) {
      return pos;
    }
    
    int previous = pos;
    
    if (sequenceBranch != null && sequenceBranch.decoded)
      sequenceBranch = null;
    
    if (taggedBranch != null && taggedBranch.decoded)
      taggedBranch = null;
    
    // The choice is picked once, from the first tag byte seen
    if (!_choiceFlag)
    {
      // With no byte left to read, the branch cannot be chosen yet, so pos comes back unchanged
      // and a later call can make the choice.
      if (pos >= b.length) {
        buffer.append(b, previous, pos);
        return pos;
      }
      
      if (readTag(b, pos) == 160) {
        taggedBranch = new ExtendedCertificate();
        _choiceFlag = true;
      }
      else if (readTag(b, pos) == 48) {
        sequenceBranch = new CertificateSequence();
        _choiceFlag = true;
      }
      else if (readTag(b, pos) == 161) {
        setBranch = new TaggedCertificate();
        _choiceFlag = true;
      }
      else {
        throw new AsnException(222, "Unrecognized ASN type found in ExtendedCertificateOrCertificate.");
      }
    }
    
    // Because the choice flag stays set, a later call on more input resumes in the same branch
    // instead of reading a new tag.
    if (taggedBranch != null){
      pos = taggedBranch.decode(b, pos);
      tag = taggedBranch.tag;
      length = taggedBranch.length;
      decoded = taggedBranch.decoded;
    }
    else if (sequenceBranch != null){
      pos = sequenceBranch.decode(b, pos);
      tag = sequenceBranch.tag;
      length = sequenceBranch.length;
      decoded = sequenceBranch.decoded;
    }
    else if (setBranch != null){
      pos = setBranch.decode(b, pos);
      tag = setBranch.tag;
      length = setBranch.length;
      decoded = setBranch.decoded;
    }

    // Records the bytes this call consumed, so getEncoded can return the exact input once decoding
    // is done.
    buffer.append(b, previous, pos);
    return pos;
  }
  
  @Override
  public byte[] getEncoded() {

    if (decoded && buffer.size() > 0) {
      return buffer.toByteArray();
    }
    else {
      return super.getEncoded();
    }
    
  }
}
