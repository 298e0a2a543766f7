/*
 * When help is requested for a component, prints a header with the optional instance tag, the
 * component, and the help set and help ID registered on it through HelpUtils, all to standard
 * output.
 */
package oracle.security.datval.dvca.ui;

import java.awt.Component;

import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;

public class DvcaHelpProvider
        implements HelpProvider
{
    /**
     * Null when built with the no-argument constructor, which selects the shorter header.
     */
    private String _instance;

    public DvcaHelpProvider()
    {
    }

    public DvcaHelpProvider(String instance)
    {
        _instance = instance;
    }

    public void showHelp(Component component)
            throws HelpUnavailableException
    {
        if(_instance != null)
        {
            System.out.println("Help raised, DvcaHelpProvider: " + _instance);
        }
        else
        {
            System.out.println("Help raised, DvcaHelpProvider");
        }
        System.out.println("Showing for component: " + component);
        System.out.println("HelpSet is: " + HelpUtils.getHelpSet(component));
        System.out.println("Help ID is: " + HelpUtils.getHelpID(component));
    }
}
