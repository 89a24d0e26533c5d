/*
 * Encryption callback that owns a CryptoEngine preset for 3DES string work. It forwards the
 * engine's progress, event and data reports to an optional ProgressListener. decrypt is the only
 * operation exposed, and it rethrows CryptoException wrapped.
 */
package GalveRen;

public class TripleDesEncryptor implements EncryptionCallback { 

    private CryptoEngine engine = null;
 
    private ProgressListener listener = null;
 
    public TripleDesEncryptor() {
        this(null);
    }

    /**
     * Creates an encryptor with the specified progress listener.
     */
    public TripleDesEncryptor(ProgressListener lsn) {
        // Both shorter constructors end in the full constructor, passing null for the listener and
        // owner.
        this(lsn, null);
    }

    /**
     * Creates an encryptor with the specified progress listener and owner.
     * 
     * @param lsn progress listener
     * @param own owner object. null to use current encryptor instance
     */
    public TripleDesEncryptor(
        ProgressListener lsn, Object own) {
        listener = lsn;

        try {
            // The engine receives this instance as its callback, and own as the owner, or this
            // when own is null.
            engine = new CryptoEngine(this, own == null ? this : own);

	    
            // The setters run with configuring set to true; it is reset after the try block, so it
            // is also cleared when a setter throws a CryptoException.
            engine.configuring = true;

	    
            engine.setUseSigning(false);

            engine.setIterate(true);

            engine.setAlgorithm("3DES");

            engine.setDeleteInput(true);

            engine.setFileEncrypt(false);

            engine.setFileDecrypt(false);

            engine.setPassword("");


            engine.setDataEncryptBytes(new byte[0]);

            engine.setDataEncryptString("");

            engine.setTargetFile("");

            engine.setEncryptDone(true);

            engine.setCodeHash("SHA256");

            engine.setSessionKey(false);

            engine.setUseCompression(false);
            
	    
        } catch (CryptoException ex) {
            // ignored
        }
        engine.configuring = false;
    }

    // --------------------  *ENCRYPTION INTERFACE*  ------------------------//


    public String decrypt(String str) {
        try {
            // CryptoException is checked, so it is wrapped in WrappedException and decrypt needs
            // no throws clause.
            return engine.decryptString(str);
        } catch (CryptoException ex) {
            throw new WrappedException(ex);
        }
    }


    //---------------------------  *PROGRESS*  -----------------------------//


    @Override
    public void reportProgress(int val, String msg) {
        // Without a listener the report is dropped; event and data reports below follow the same
        // rule.
        if (listener != null) {
            listener.onProgress(val, msg);
        }
    }

    //---------------------------  *EVENTS*  -------------------------------//


    @Override
    public void reportEvent(String cat, String act, String name, String data) {
        if (listener != null) {
            listener.onEvent(cat, act, name, data);
        }
    }


    //---------------------------  *DATA OUTPUT*  --------------------------//

    @Override
    public void reportData(String cat, String act, String name, byte[] obj) {
        if (listener != null) {
            listener.onData(cat, act, name, obj);
        }
    }

}
