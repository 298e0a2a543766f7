/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt): shows the help of a component.
 */
package oracle.bali.ewt.help;

import java.awt.Component;

public interface HelpProvider
{
    void showHelp(Component component) throws HelpUnavailableException;
}
