/*
 * Holds three fresh text holders, a closed flag and a timestamp, which start as false and zero.
 * Only the label's text is exposed. clone is shallow, so copies share the same holders.
 */
package GalveRen;

public class StateRecord  implements Cloneable{
    private TextHolder stagingBuffer;
    private TextHolder historyBuffer;
    private boolean closed;
    private TextHolder label;
    private long timestamp;

    public StateRecord() {
        this.label = new TextHolder();
        this.historyBuffer = new TextHolder();
        this.stagingBuffer = new TextHolder();
        this.closed = false;
        this.timestamp = 0;
    }

    public String getLabel() {
        return (this.label.getText());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }    
}
