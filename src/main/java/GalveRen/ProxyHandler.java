/*
 * Adapts an Interpreter into a TextConverter: each convert call runs the string through
 * engine.process.
 */
package GalveRen;

public class ProxyHandler implements TextConverter {
  private Interpreter engine = null;
  private HandlerHost owner = null;

  public ProxyHandler() {
    this((HandlerHost)null);
  }


  public ProxyHandler(HandlerHost owner) {
    this(owner, null);
  }

  /**
   * With no target, the handler itself serves as the interpreter's target. The setup calls run
   * with initializing set, which is cleared afterwards.
   */
  public ProxyHandler(HandlerHost owner, Object target) {
    this.owner = owner;
    try {
      engine = new Interpreter(this, target == null ? this : target);
      engine.initializing = true;
      engine.setEnabled(false);
      engine.setData(new byte[0]);
      engine.setMode(1);
      engine.setName("");
      engine.setPrefix("");
    } catch (EncodingException e) {}
    engine.initializing = false;
  }

  public String convert(String string) {
    try {
      return engine.process(string);
    } catch (EncodingException e) {
      // The checked EncodingException is wrapped, because convert declares no checked exceptions.
      throw new WrappedRuntimeException(e);
    } 
  }
}
