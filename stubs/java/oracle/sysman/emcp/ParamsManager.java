/*
 * Stand-in for Enterprise Manager's ParamsManager (oracle.sysman.emcp):
 * this machine's host name.
 */
package oracle.sysman.emcp;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ParamsManager
{
    /** @return this machine's host name, or null when it can't be found */
    public static String getLocalHost()
    {
        try
        {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            return null;
        }
    }
}
