/*
 * Stand-in for Enterprise Manager's ClusterUtil (oracle.sysman.emcp.util):
 * whether Oracle Clusterware is installed, and this machine's node name.
 */
package oracle.sysman.emcp.util;

import java.io.File;

import oracle.sysman.emcp.ParamsManager;

public class ClusterUtil
{
    /** The pointer to Oracle Clusterware's registry. */
    private static final String OCR_LOC = "/etc/oracle/ocr.loc";

    public static boolean isCRSInstalled()
    {
        return new File(OCR_LOC).exists();
    }

    /** @return the host name when Clusterware is installed, else null */
    public static String getLocalNode(boolean crs)
    {
        return crs ? ParamsManager.getLocalHost() : null;
    }
}
