/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt): the help provider, help set
 * and help ID kept on each component.
 */
package oracle.bali.ewt.help;

import java.awt.Component;
import java.util.Map;
import java.util.WeakHashMap;

public class HelpUtils
{
    private static final Map<Component, HelpProvider> s_providers = new WeakHashMap<>();
    private static final Map<Component, Object> s_helpSets = new WeakHashMap<>();
    private static final Map<Component, String> s_helpIDs = new WeakHashMap<>();

    public static void setHelpProvider(Component component, HelpProvider provider)
    {
        s_providers.put(component, provider);
    }

    public static HelpProvider getHelpProvider(Component component)
    {
        return s_providers.get(component);
    }

    public static void setHelpSet(Component component, Object helpSet)
    {
        s_helpSets.put(component, helpSet);
    }

    public static Object getHelpSet(Component component)
    {
        return s_helpSets.get(component);
    }

    public static void setHelpID(Component component, String helpID)
    {
        s_helpIDs.put(component, helpID);
    }

    public static String getHelpID(Component component)
    {
        return s_helpIDs.get(component);
    }
}
