/*
 * Wraps a TlsEngine, giving it server-side defaults on construction and exposing setters and read
 * and write calls. Those calls rethrow the engine's checked EngineException as
 * EngineRuntimeException. The wrapper is itself the engine's callback, and each callback is passed
 * to the optional TlsEventListener or dropped when there is none. Data, log, certificate and
 * connection events flow from the engine through the wrapper to the listener, while writes and
 * settings flow the other way.
 */
package GalveRen;

public class TlsEngineWrapper implements TlsEngineCallback {

    private TlsEngine engine = null;
    private TlsEventListener listener = null;

    public TlsEngineWrapper() {
        this((TlsEventListener)null);
    }

    public TlsEngineWrapper(TlsEventListener callback) {
        this(callback, null);
    }

    /**
     * A null context makes the wrapper itself the engine's context object.
     */
    public TlsEngineWrapper(TlsEventListener callback, Object context) {
        listener = callback;

        // Create and configure engine instance
        try {
            engine = new TlsEngine(this, (context != null ? context : this));
            // initializing stays true while the defaults are applied and is cleared after the try
            // block, even when a setter fails.
            engine.initializing = true;


            // Set defaults
            engine.setStrictMode(false);
            // Defaults are server mode on, strict and debug off, any host via "*", and a 65535
            // maximum record size.
            engine.setServerMode(true);
            engine.setDebugMode(false);
            engine.setHost("*");
            engine.setMaxRecordSize(65535);


            // Comma-separated lists naming the signature algorithms, curves, key share groups,
            // signature schemes and supported groups the engine starts with.
            engine.setSignatureAlgorithms("sha1-rsa,sha1-dsa,sha1-ecdsa,sha224-rsa,sha224-dsa,sha224-ecdsa,sha256-rsa,sha256-dsa,sha256-ecdsa,sha384-rsa,sha384-dsa,sha384-ecdsa,sha512-rsa,sha512-dsa,sha512-ecdsa");
            engine.setEcdheCurves("ecdhe_secp256r1,ecdhe_secp384r1,ecdhe_secp521r1");
            engine.setKeyShareGroups("ecdhe_secp256r1,ecdhe_secp384r1,ffdhe_2048,ffdhe_3072");
            engine.setSignatureSchemes("rsa_pss_sha256,rsa_pss_sha384,rsa_pss_sha512,rsa_pkcs1_sha256,rsa_pkcs1_sha384,rsa_pkcs1_sha512,ecdsa_secp256r1_sha256,ecdsa_secp384r1_sha384,ecdsa_secp521r1_sha512");
            engine.setSupportedGroups("ecdhe_secp256r1,ecdhe_secp384r1,ecdhe_secp521r1,ffdhe_2048,ffdhe_3072,ffdhe_4096,ffdhe_6144,ffdhe_8192");
        }
        catch(EngineException ex) {
            // nop
        }

        // Configuration finished
        engine.initializing = false;

    }


    // *************************************************
    //
    // Public Properties
    //


    public void setServerMode(boolean value) {
        // Unlike the constructor, the setters surface engine failures to the caller as an
        // unchecked exception.
        try {
            engine.setServerMode(value);
        }
        catch(EngineException ex) {
            throw new EngineRuntimeException(ex);
        }
    }

    public void setDebugMode(boolean value) {
        try {
            engine.setDebugMode(value);
        }
        catch(EngineException ex) {
            throw new EngineRuntimeException(ex);
        }
    }

    // *************************************************
    //
    // Public Methods
    //


    public void addClientCertificate(int versionHash, String name, String issuer, String alias) {
        try {
            engine.addClientCertificate(new CertificateInfo(versionHash, name, issuer, alias));
        }
        catch(EngineException ex) {
            throw new EngineRuntimeException(ex);
        }
    }

    public void setHost(String host) {
        try {
            engine.setHost(host);
        }
        catch(EngineException ex) {
            throw new EngineRuntimeException(ex);
        }
    }

    public void setMaxRecordSize(int size) {
        try {
            engine.setMaxRecordSize(size);
        }
        catch(EngineException ex) {
            throw new EngineRuntimeException(ex);
        }
    }

    public String readString(String value) {
        try {
            // Returns whatever the engine's process call produces for the given string.
            return engine.process(value);
        }
        catch(EngineException ex) {
            throw new EngineRuntimeException(ex);
        }
    }

    public void writeRecord(byte[] b, int off, int len, int recordType) {
        try {
            // The wrapper does no range check on off and len; the engine receives them as given.
            engine.writeRecord(b, off, len, recordType);
        }
        catch(EngineException ex) {
            throw new EngineRuntimeException(ex);
        }
    }

    public void writeApplicationData(byte[] b, int off, int len) {
        try {
            engine.writeApplicationData(b, off, len);
        }
        catch(EngineException ex) {
            throw new EngineRuntimeException(ex);
        }
    }

    public void flushData() {
        try {
            engine.flush();
        }
        catch(EngineException ex) {
            throw new EngineRuntimeException(ex);
        }
    }

    // *************************************************
    //
    // Engine Callback Implementation
    //

    @Override
    public void onDataIn(byte[] b, int off, int len) {
        // With no listener, incoming data is dropped.
        if(listener != null)
            listener.onDataIn(b, off, len);
    }

    @Override
    public void onLog(int level, String message) {
        if(listener != null)
            listener.onLog(level, message);
    }

    @Override
    public void onCertificateCheck(byte[] hostNameRaw, String hostNameIdn, String subject, String issuer, boolean[] trusted) {
        // trusted is an array the listener may write its decision into; without a listener it is
        // left as the engine passed it.
        if(listener != null)
            listener.onCertificateCheck(hostNameRaw, hostNameIdn, subject, issuer, trusted);
    }

    @Override
    public void onConnected() {
        if(listener != null)
            listener.onConnected();
    }

    @Override
    public void onDataOut(byte[] b, int off, int len) {
        if(listener != null)
            listener.onDataOut(b, off, len);
    }

    @Override
    public void onDisconnected() {
        if(listener != null)
            listener.onDisconnected();
    }

    @Override
    public void onPeerCertificateCheck(byte[] hostNameRaw, String hostNameIdn, String subject, String issuer, boolean[] trusted) {
        if(listener != null)
            listener.onPeerCertificateCheck(hostNameRaw, hostNameIdn, subject, issuer, trusted);
    }

    @Override
    public void onMessage(String value) {
        if(listener != null)
            listener.onMessage(value);
    }

}
