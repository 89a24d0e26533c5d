/*
 * Each on-method calls the listener's matching handle-method with the same arguments. The
 * exception is onMethodError, which passes meth, err and txt on to the listener but not lut.
 */
package GalveRen;

/**
 * Forwards every handler event unchanged to the listener cb given to the constructor.
 */
class ProxyCallback extends ProxyHandler
{
	/**
	 * Set once in the constructor; every event is delivered to this listener.
	 */
	private ProxyListener cb;

	ProxyCallback(ProxyListener cb)
	{
		this.cb = cb;
	}

	@Override
	public void onStatus(int cid, String txt)
	{
		cb.handleStatus(cid, txt);
	}

	@Override
	public void onMethodError(String meth, int err, String txt, String lut)
	{
		cb.handleMethodError(meth, err, txt);
	}

	@Override
	public void onData(byte[] b, boolean o)
	{
		cb.handleData(b, o);
	}

	@Override
	public void onError(int err, String txt)
	{
		cb.handleError(err, txt);
	}

	@Override
	public void onEnvironment(int cid, String envid)
	{
		cb.handleEnvironment(cid, envid);
	}

	@Override
	public void onEnd()
	{
		cb.handleEnd();
	}

	@Override
	public void onLog(String txt)
	{
		cb.handleLog(txt);
	}

	@Override
	public void onRequest(byte[] data, String method, String requestmessage, String location, boolean[] enforced)
	{
		// enforced is the same array object, so anything the listener writes into it is visible to
		// the caller.
		cb.handleRequest(data, method, requestmessage, location, enforced);
	}
}
