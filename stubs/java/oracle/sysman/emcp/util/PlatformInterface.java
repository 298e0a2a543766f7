/*
 * Stand-in for Enterprise Manager's PlatformInterface (oracle.sysman.emcp.util):
 * runs emctl from the Oracle home, or on Windows starts and stops the
 * dbconsole service.
 */
package oracle.sysman.emcp.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlatformInterface
{
    /** @return true when emctl exits 0 */
    public static boolean executeEMCTL(String[] args, String dbName, String oracleHome) throws Exception
    {
        List<String> command = new ArrayList<>();
        command.add(oracleHome + File.separator + "bin" + File.separator + "emctl");
        command.addAll(Arrays.asList(args));

        ProcessBuilder builder = new ProcessBuilder(command).inheritIO();
        builder.environment().put("ORACLE_HOME", oracleHome);
        return builder.start().waitFor() == 0;
    }

    /**
     * @param action 0 starts the service OracleDBConsole&lt;service&gt;, 1 stops it
     * @return true when the net command exits 0
     */
    public static boolean serviceCommand(int action, String host, String service, String oracleHome, String dbName)
            throws Exception
    {
        String verb = (action == 0) ? "start" : "stop";
        return new ProcessBuilder("net", verb, "OracleDBConsole" + service).inheritIO().start().waitFor() == 0;
    }
}
