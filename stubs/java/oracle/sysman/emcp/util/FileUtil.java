/*
 * Stand-in for Enterprise Manager's FileUtil (oracle.sysman.emcp.util):
 * where dbconsole's OC4J home lies in an Oracle home.
 */
package oracle.sysman.emcp.util;

import java.io.File;

public class FileUtil
{
    public static String getOC4JDir(String oracleHome, String host, String node, String dbName)
    {
        return oracleHome + File.separator + "oc4j" + File.separator + "j2ee" + File.separator
                + "OC4J_DBConsole_" + ((node != null) ? node : host) + "_" + dbName;
    }
}
