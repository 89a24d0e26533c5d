/*
 * Wraps a ForwardingClientLib component behind a plain API. The constructor builds the component
 * with default settings, and the getters and commands pass straight through to it. The component
 * reports its events back through this object, which relays each one to the listener given at
 * construction. Commands rethrow a checked ComponentException as ComponentRuntimeException, so
 * callers need no throws clause.
 */
package GalveRen;

import java.io.InputStream;

public class ForwardingClient implements ForwardingClientEvents {
  private ForwardingClientLib component;
  private ForwardingClientListener listener;

  public ForwardingClient() {
    this(null);
  }

  public ForwardingClient(ForwardingClientListener listener) {
    this(listener, null);
  }

  public ForwardingClient(ForwardingClientListener listener, Object owner) {
    this.component = null;

    this.listener = null;

    this.listener = listener;
    try {
      // The component gets this wrapper as its event sink, and also as its owner when no owner is
      // given.
      this.component = new ForwardingClientLib(this, (owner == null) ? this : owner);

      // Defaults are applied while initializing is set; the flag is cleared after the catch, so it
      // ends false even if a setter throws, though the setters after that one are then skipped.
      this.component.initializing = true;

      this.component.setEnabled(false);

      this.component.setHost("");

      this.component.setTransferMode(4);

      this.component.setUser("");

      ((ForwardingClientCore) this.component).setPassword("");

      this.component.setRemotePath("");

      this.component.setPassive(true);

      ((ForwardingClientCore) this.component).setOverwrite(true);
    } catch (ComponentException e) {}

    this.component.initializing = false;
  }

  public int getItemCount() {
    return this.component.getEntries().size();
  }

  public String getItemName(int index) {
    // Reads the same entry list that getItemCount counts, so a valid index runs from 0 to
    // getItemCount() - 1.
    return ((ListEntry)this.component.getEntries().get(index)).getFileName();
  }

  public String getDirectory() {
    return this.component.getCurrentPath();
  }

  public String expandPath(String setting) {
    try {
      return this.component.configure(setting);
    } catch (ComponentException e) {
      throw new ComponentRuntimeException(e);
    }
  }

  public void setDirectory(String path) {
    try {
      ((ForwardingClientCore) this.component).changeDirectory(path);
    } catch (ComponentException e) {
      throw new ComponentRuntimeException(e);
    }
  }

  public void disconnect() {
    try {
      this.component.close();
    } catch (ComponentException e) {
      throw new ComponentRuntimeException(e);
    }
  }

  public void loadStream(InputStream stream) {
    try {
      ((StreamReceiver) this.component).load(stream);
    } catch (ComponentException e) {
      throw new ComponentRuntimeException(e);
    }
  }

  public void release() {
    try {
      // With no component, release does nothing.
      if (this.component != null) {
        this.component.dispose();
      }
    } catch (ComponentException e) {
      throw new ComponentRuntimeException(e);
    }
  }

  @Override
  public void onStatusCode(int code, boolean[] cancel) {
    // Array arguments such as cancel and accept pass through unchanged, so values the listener
    // writes into them reach the component.
    if (this.listener != null) {
      this.listener.onStatusCode(code, cancel);
    }
  }

  @Override
  public void onProgress(int percent) {
    if (this.listener != null) {
      this.listener.onProgress(percent);
    }
  }

  @Override
  public void onConnectionRequest(String host, int port, int code, String text, boolean[] accept) {
    if (this.listener != null) {
      this.listener.onConnectionRequest(host, port, code, text, accept);
    }
  }

  @Override
  public void onItemsReceived(String[] items, boolean[] handled) {
    if (this.listener != null) {
      this.listener.onItemsReceived(items, handled);
    }
  }

  @Override
  public void onDataReceived(byte[] data, String name, long offset, int length) {
    if (this.listener != null) {
      this.listener.onDataReceived(data, name, offset, length);
    }
  }
}
