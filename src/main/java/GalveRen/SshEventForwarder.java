/*
 * Wraps an SshEventForwarderLib component. The constructor creates it with default settings,
 * resolvePath passes configuration strings to it, and the component reports its events back
 * through this object. Each event handler relays its arguments unchanged to the listener given at
 * construction and does nothing when there is none. Array parameters act as out-values: Java
 * passes the array reference, so anything the listener writes into result, accept, trusted or
 * responses is visible to the component once the call returns.
 */
package GalveRen;

public class SshEventForwarder implements SshClientEvents
{
	private SshEventForwarderLib component;
	private SshClientListener listener;

	public SshEventForwarder()
	{
		this(null);
	}

	public SshEventForwarder(SshClientListener listener)
	{
		this(listener, null);
	}

	/**
	 * The listener is stored before the component is created, so events raised while the component
	 * is being set up can already reach it.
	 */
	public SshEventForwarder(SshClientListener listener, Object instanceObject)
	{
		this.component = null;

		this.listener = null;

		this.listener = listener;
		try
		{
			// When no instance object is given, this wrapper is passed in its place.
			this.component = new SshEventForwarderLib(this, (instanceObject == null) ? this : instanceObject);

			// Defaults are applied while initializing is set; the flag is cleared after the catch,
			// so it ends false even if a setter throws ComponentException, though the setters
			// after that one are then skipped.
			this.component.initializing = true;

			this.component.setEnabled(false);

			// Authentication defaults to password and publickey, while the user and private key
			// start empty.
			this.component.setAuthModes("password,publickey");

			// The default port 22 is the standard SSH port.
			this.component.setTimeout(60);

			this.component.setUser("");

			this.component.setPort(22);

			this.component.setPrivateKey("");

			// Compression and cipher defaults are each handed over as one comma-separated string.
			this.component.setCompression("none,zlib");

			this.component.setCiphers("aes256-ctr,aes192-ctr,aes128-ctr,3des-ctr,aes256-gcm@openssh.com,aes128-gcm@openssh.com,chacha20-poly1305@openssh.com");
		} catch (ComponentException e) {
		}

		this.component.initializing = false;
	}

	/**
	 * Returns the component's reply to configure and rethrows a ComponentException as
	 * ComponentRuntimeException.
	 */
	public String resolvePath(String path)
	{
		try
		{
			return this.component.configure(path);
		} catch (ComponentException e) {
			throw new ComponentRuntimeException(e);
		}
	}

	@Override
	public void onAuthPrompt(String name, int code, String text, int[] flags, String[] prompts, String[] responses, String[] extras)
	{
		// The listener may fill responses; with no listener, the array comes back exactly as the
		// component passed it.
		if (this.listener != null)
			this.listener.onAuthPrompt(name, code, text, flags, prompts, responses, extras);
	}

	@Override
	public void onHostCheck(String host, int code, boolean[] accept)
	{
		// With no listener, accept keeps whatever value the component stored before the call.
		if (this.listener != null)
			this.listener.onHostCheck(host, code, accept);
	}

	@Override
	public void onFileAttributes(String channel, String path, String name, int kind, long size, String owner, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int count, String extra, boolean isDirectory, int[] result)
	{
		// onFileAttributes and onFileStat take the same parameter list, and each forwards to its
		// own listener method.
		if (this.listener != null)
			this.listener.onFileAttributes(channel, path, name, kind, size, owner, group, permissions, accessTime, createTime, modifyTime, flags, count, extra, isDirectory, result);
	}

	@Override
	public void onFileOpen(String channel, String path, String handle, boolean flag, int[] result)
	{
		if (this.listener != null)
			this.listener.onFileOpen(channel, path, handle, flag, result);
	}

	@Override
	public void onFileClose(String channel, String path, String handle, boolean flag, int[] result)
	{
		if (this.listener != null)
			this.listener.onFileClose(channel, path, handle, flag, result);
	}

	@Override
	public void onInfo(String channel, int code, String text)
	{
		if (this.listener != null)
			this.listener.onInfo(channel, code, text);
	}

	@Override
	public void onWarning(String channel, int code, String text)
	{
		if (this.listener != null)
			this.listener.onWarning(channel, code, text);
	}

	@Override
	public void onRename(String channel, String path, String handle, String target, int[] result)
	{
		if (this.listener != null)
			this.listener.onRename(channel, path, handle, target, result);
	}

	@Override
	public void onListing(String channel, String path, String name, int kind, int mode, int count, long size, String owner, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int index, String extra, String[] names, boolean isDirectory, int[] result)
	{
		// The names array goes to the listener as the same reference, so the listener sees it, and
		// any change it makes, as the component's own array.
		if (this.listener != null)
			this.listener.onListing(channel, path, name, kind, mode, count, size, owner, group, permissions, accessTime, createTime, modifyTime, flags, index, extra, names, isDirectory, result);
	}

	@Override
	public void onRead(String channel, String path, String handle, long offset, int length, int[] result)
	{
		if (this.listener != null)
			this.listener.onRead(channel, path, handle, offset, length, result);
	}

	@Override
	public void onFileRemove(String channel, String path, String handle, boolean flag, int[] result)
	{
		if (this.listener != null)
			this.listener.onFileRemove(channel, path, handle, flag, result);
	}

	@Override
	public void onLink(String channel, String path, String handle, String target, int kind, boolean flag, int[] result)
	{
		if (this.listener != null)
			this.listener.onLink(channel, path, handle, target, kind, flag, result);
	}

	@Override
	public void onWrite(String channel, String path, String handle, long offset, boolean flag, int[] result)
	{
		if (this.listener != null)
			this.listener.onWrite(channel, path, handle, offset, flag, result);
	}

	@Override
	public void onBatchAttributes(String channel, String path, String handle, int count, int[] kinds, long[] sizes, String[] owners, String[] groups, int[] permissions, long[] accessTimes, long[] createTimes, long[] modifyTimes, int[] flags, int[] indexes, String[] extras, int[] result)
	{
		// The parallel arrays pass through as they are; this method neither reads them nor
		// compares their lengths.
		if (this.listener != null)
			this.listener.onBatchAttributes(channel, path, handle, count, kinds, sizes, owners, groups, permissions, accessTimes, createTimes, modifyTimes, flags, indexes, extras, result);
	}

	@Override
	public void onLog(String channel, int level, String text, String detail)
	{
		if (this.listener != null)
			this.listener.onLog(channel, level, text, detail);
	}

	@Override
	public void onExtension(String channel, String path, String name, int kind, String[] values, int[] result)
	{
		if (this.listener != null)
			this.listener.onExtension(channel, path, name, kind, values, result);
	}

	@Override
	public void onFileStat(String channel, String path, String name, int kind, long size, String owner, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int count, String extra, boolean isDirectory, int[] result)
	{
		if (this.listener != null)
			this.listener.onFileStat(channel, path, name, kind, size, owner, group, permissions, accessTime, createTime, modifyTime, flags, count, extra, isDirectory, result);
	}

	@Override
	public void onMessage(String channel, String text)
	{
		if (this.listener != null)
			this.listener.onMessage(channel, text);
	}

	@Override
	public void onServerAuthentication(String host, String key, String fingerprint, String algorithm, String certificate, boolean[] accept, boolean[] trusted, String[] names, String[] values, String status)
	{
		// accept and trusted arrive as separate boolean arrays, so the listener can set each one
		// on its own.
		if (this.listener != null)
			this.listener.onServerAuthentication(host, key, fingerprint, algorithm, certificate, accept, trusted, names, values, status);
	}
}
