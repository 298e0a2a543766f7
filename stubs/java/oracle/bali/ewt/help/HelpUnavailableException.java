/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt): no help can be shown.
 */
package oracle.bali.ewt.help;

public class HelpUnavailableException extends Exception
{
    public HelpUnavailableException(String message)
    {
        super(message);
    }
}
