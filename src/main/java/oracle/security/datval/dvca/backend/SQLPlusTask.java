package oracle.security.datval.dvca.backend;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import oracle.security.datval.dvca.DvcaSession;

/**
 * Runs sqlplus through a generated wrapper script in ORACLE_HOME/bin, then deletes the script and
 * its log. The script name is the same for every task, so two tasks must not run at the same time.
 */
public class SQLPlusTask extends BaseTask {
    private String m_user;
    private String m_password;
    private String m_args;

    /**
     * Constructor.
     *
     * @param session The DVCA Session.
     * @param user     The user name to connect sqlplus with.
     * @param password  The password for the user.
     * @param args   The arguments to be provided for running sqlplus.
     */
    public SQLPlusTask(DvcaSession session, String user, String password,
        String args) {
        super(session);

        // Upper-casing lets "sys" match the SYS check below. A null user throws here.
        m_user = user.toUpperCase();
        m_password = password;
        m_args = args;
    }

    /**
     * Executes this task.
     *
     * @throws Exception  The general exception.
     */
    protected void executeTask() throws Exception {
        PrintWriter out = null;
        StringBuffer sb = null;
        String delete = getDeleteCommand();

        try {
            // The command line starts with getPasswordPipe(). m_password is never written into it;
            // it is supplied when the script is run.
            sb = new StringBuffer(getPasswordPipe());
            sb.append(getSession().getArgs().getOracleHome());
            sb.append(File.separator);
            sb.append("bin");
            sb.append(File.separator);
            sb.append("sqlplus");
            sb.append(getExeExtension());
            // -L makes sqlplus try to log on once instead of prompting again.
            sb.append(" -L ");
            sb.append(m_user);

            // Only SYS connects as sysdba.
            if (m_user.equals("SYS")) {
              sb.append(" as sysdba ");
            }

            sb.append(" ");
            // For user SYS and args "@/oh/bin/x.sql" the line reads "<pipe>/oh/bin/sqlplus<ext> -L
            // SYS as sysdba  @/oh/bin/x.sql > /oh/bin/catmac<ext>.log".
            sb.append(m_args);

            String scriptPath = getSession().getArgs().getOracleHome()
                + File.separator + "bin" + File.separator
                + "catmac" + getDVScriptExtension();

            // Redirect the output to the log file.
            sb.append(" > ");
            sb.append(scriptPath);
            sb.append(".log");

            out = new PrintWriter(new FileWriter(scriptPath));
            addScriptEnvironment(out);
            out.println(sb.toString());
            out.println("");
            out.println("exit");
            // Closed before the run so the script is complete on disk.
            out.close();
            out = null;

            // The script needs execute permission before runCommand can start it on non-Windows
            // systems.
            if (!getSession().getArgs().isWindows()) {
                runCommand("chmod 750 " + scriptPath);
            }

            runCommand(scriptPath, getPasswordEnvironment(null, m_password));
            Thread.sleep(3);
            // Clean up the temporary files.
            runCommand(delete + scriptPath);
            runCommand(delete + scriptPath + ".log");
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
