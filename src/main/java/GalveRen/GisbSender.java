package GalveRen;

/**
 * Relays events from GisbSenderCore to an optional listener and turns the core's checked
 * EdiException into EdiRuntimeException.
 */
public class GisbSender implements GisbSenderEvents {

	// Member variables
	private GisbSenderCore component = null;
	private GisbSenderListener listener = null;

	/**
	 * Creates an instance of this class with no event listener.
	 */
	public GisbSender() {
		this(null);
	}

	/**
	 * Creates an instance of this class with the given listener as the event
	 * handler.
	 * 
	 * @param eventListener
	 *            The listener that will handle events for this class.
	 */
	public GisbSender(GisbSenderListener eventListener) {
		this(eventListener, null);
	}

	/**
	 * Creates an instance of this class with the given listener as the event
	 * handler.
	 * 
	 * @param appObject
	 *            The app component that "owns" this component
	 * @param eventListener
	 *            The listener that will handle events for this class.
	 */
	public GisbSender(GisbSenderListener eventListener, Object appObject) {
		// When appObject is null, this wrapper is passed to the core as its owner. Defaults are
		// applied in order while initializing is true. An EdiException stops the remaining
		// defaults and is not rethrown.
		listener = eventListener;
		try {
			component = new GisbSenderCore(this, appObject == null ? this : appObject);
			component.initializing = true;
			component.setCompressionEnabled(false);
			component.setSenderId("");
			component.setReceiverId("");
			component.setSignData(false);
			component.setGisbVersion("1.6");
			component.setReceiptDeliveryUrl("");
			component.setSignatureCertificate(new byte[0]);
			component.setReceiptSigningOptions(
					"signed-receipt-protocol=optional, pgp-signature; signed-receipt-micalg=optional, sha1, md5");
			component.setReceiptTo("");
			component.setReceiptType("gisb-acknowledgement-receipt");
			component.setEncryptionCertificate(new byte[0]);
			component.setEncryptData(false);
			component.setTransferEncoding(0);
			component.setMessageId("");
			component.setTimeout(60);
			component.setUrl("");
			component.setUserAgent("IPWorks EDI GISBSender Component - www.nsoftware.com");
		} catch (EdiException e) {
		}
		// Runs after the try, so the flag is cleared even when a default failed.
		component.initializing = false;
	}

	/**
	 * Gets a run-time specific configuration
	 * 
	 * @return The run-time specific configuration
	 */
	public String getConfig(String config) {
		// The checked EdiException is rethrown unchecked, so callers need no throws clause.
		try {
			return component.config(config);
		} catch (EdiException e) {
			throw new EdiRuntimeException(e);
		}
	}

	/**
	 * Sets a run-time specific configuration
	 * 
	 * @param config
	 *            The run-time specific configuration
	 */
	public void setConfig(String config) {
		try {
			component.apply(new EdiCommand(config));
		} catch (EdiException e) {
			throw new EdiRuntimeException(e);
		}
	}

	// Events are forwarded to the listener, if one is set.
	@Override
	public void onError(int errorCode, String errorDescription) {
		if (listener != null)
			listener.onError(errorCode, errorDescription);
	}

	@Override
	public void onConnected(int statusCode, String description) {
		if (listener != null)
			listener.onConnected(statusCode, description);
	}

	@Override
	public void onDisconnected(int statusCode, String description) {
		if (listener != null)
			listener.onDisconnected(statusCode, description);
	}

	@Override
	public void onHeader(String field, String value) {
		if (listener != null)
			listener.onHeader(field, value);
	}

	@Override
	public void onDataReceived(String label, byte[] data) {
		if (listener != null)
			listener.onDataReceived(label, data);
	}

	/**
	 * The accept array is passed through as is, so elements a listener sets are seen by the core
	 * that raised the event.
	 */
	@Override
	public void onServerCertificate(byte[] certEncoded, String subject, String issuer, String status, boolean[] accept) {
		if (listener != null)
			listener.onServerCertificate(certEncoded, subject, issuer, status, accept);
	}

	@Override
	public void onStatus(String message) {
		if (listener != null)
			listener.onStatus(message);
	}

	@Override
	public void onTransfer(int direction, long bytesTransferred, int percentDone, byte[] text) {
		if (listener != null)
			listener.onTransfer(direction, bytesTransferred, percentDone, text);
	}

	// Component methods
	/**
	 * Add a custom segment to the AS2 signed receipt.
	 */
	public void addSegment(final int index, final String segmentIdentifier, final String path, final String value) {
		// A failure reaches the caller as EdiRuntimeException, as in setConfig.
		try {
			component.apply(new EdiCommand(index, segmentIdentifier, path, value));
		} catch (EdiException e) {
			throw new EdiRuntimeException(e);
		}
	}
}
