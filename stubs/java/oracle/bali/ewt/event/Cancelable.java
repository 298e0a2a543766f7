/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt), which this project can't ship:
 * an event whose action can be canceled.
 */
package oracle.bali.ewt.event;

public interface Cancelable
{
    void cancel();
}
