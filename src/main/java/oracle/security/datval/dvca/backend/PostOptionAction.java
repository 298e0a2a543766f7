/*
 * Applies post-option database settings and provides helpers that run admin SQL scripts through
 * SQLPlusTask as SYS. execute clears errors and turns the SYSDBA lockout off when configured. It
 * then restarts services and sets eight initialization parameters through AlterSystemTask on one
 * SYS connection. Finally it turns the lockout back on and restarts services again. runRecomp and
 * runCatOls write a temporary script under the bin directory of getOracleHome, run it and delete
 * it with an OS command. runCatMac passes its script reference and arguments straight to
 * SQLPlusTask. Each failure is reported to the session and rethrown.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

public class PostOptionAction extends BaseAction {

    /**
     * Constructor
     */
    public PostOptionAction() {
    }

    /**
     * Constructor
     *
     * @param session
     *            The DVCA session.
     */
    public PostOptionAction(DvcaSession session) {
        super(session);
    }

    /**
     * Runs utlrp.sql.
     *
     * @throws Exception
     */
    public void runRecomp() throws Exception {
        // Windows uses cmd /c del and other systems use rm; the trailing space lets the script
        // path be appended directly.
        String delete = getSession().getArgs().isWindows() ?
                "cmd /c del " : "rm ";

        PrintWriter out = null;

        try {
            // With getOracleHome returning H on Unix this is H/bin/catmacutlrp.sql; FileWriter
            // overwrites any existing file of that name.
            String scriptPath = getSession().getArgs().getOracleHome() + File.separator
                    + "bin" + File.separator + "catmacutlrp.sql";

            out = new PrintWriter(new FileWriter(scriptPath));
            // The script holds one @ line for H/rdbms/admin/utlrp.sql with argument 1, then exit
            // so the sqlplus session ends after it.
            out.println(getRdbmsAdminScript("utlrp.sql 1"));
            out.println("exit");
            // Closing before SQLPlusTask runs makes sure the script is fully written; nulling it
            // keeps the finally block from closing it again.
            out.close();
            out = null;

            SQLPlusTask task = new SQLPlusTask(getSession(), "SYS",
                    getSession().getArgs().getSysPass(), "@" + scriptPath);

            // The temporary script is deleted only after execute returns normally; if it throws,
            // the catch reports under SQLPLUS_UTLRP and rethrows.
            task.execute("SQLPLUS_UTLRP", false);

            // Clean up the temporary files.
            task.runCommand(delete + scriptPath);
        } catch (Exception e) {
            getSession().err("SQLPLUS_UTLRP", e);
            throw e;
        } finally {
            // A failure while closing is ignored so it cannot replace the exception from the try
            // block.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public void runCatMac() throws Exception {
        try {
            StringBuffer sb = new StringBuffer("@");
            sb.append(getSession().getArgs().getOracleHome());
            sb.append(File.separator);
            sb.append("rdbms");
            sb.append(File.separator);
            sb.append("admin");
            sb.append(File.separator);
            sb.append("catmac.sql SYSTEM TEMP ");
            sb.append(getSession().getArgs().getSysPass());

            SQLPlusTask task = new SQLPlusTask(getSession(), "SYS",
                    getSession().getArgs().getSysPass(), sb.toString());

            task.execute("SQLPLUS_CATMAC", false);
        } catch (Exception e) {
            getSession().err("SQLPLUS_CATMAC", e);
            throw e;
        }
    }

    private String getRdbmsAdminScript(String name) {
        StringBuffer sb = new StringBuffer("@");
        sb.append(getSession().getArgs().getOracleHome());
        sb.append(File.separator);
        sb.append("rdbms");
        sb.append(File.separator);
        sb.append("admin");
        sb.append(File.separator);
        sb.append(name);

        return sb.toString();
    }

    /**
     * Runs catols.sql.
     *
     * @throws Exception
     */
    public void runCatOls() throws Exception {
        String delete = getSession().getArgs().isWindows() ?
                "cmd /c del " : "rm ";

        PrintWriter out = null;

        try {
            String scriptPath = getSession().getArgs().getOracleHome() + File.separator
                    + "bin" + File.separator
                    + "catolsdv.sql";

            // The three scripts are written in this order and run in one sqlplus session that
            // exits after catols.sql.
            out = new PrintWriter(new FileWriter(scriptPath));
            out.println(getRdbmsAdminScript("dbmsrlsa.sql "));
            out.println(getRdbmsAdminScript("prvtrlsa.plb "));
            out.println(getRdbmsAdminScript("catols.sql "));
            out.println("exit");
            out.close();
            out = null;

            SQLPlusTask task = new SQLPlusTask(getSession(), "SYS", getSession()
                    .getArgs().getSysPass(), "@" + scriptPath);

            // catolsdv.sql is deleted only after a normal return; errors are reported as
            // SQLPLUS_CATOLS and rethrown.
            task.execute("SQLPLUS_CATOLS", false);

            // Clean up the temporary files.
            task.runCommand(delete + scriptPath);
        } catch (Exception e) {
            getSession().err("SQLPLUS_CATOLS", e);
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

    /**
     * Executes this action.
     *
     * @throws Exception
     *             The general error.
     */
    public void execute() throws Exception {

        JdbcConnection db = null;

        try {
            /*
             * SYS LOCKOUT OFF
             */
            getSession().getArgs().clearErrors();
            // Lockout off comes before the first restart and before any SYS connection is opened.
            if (getSession().getArgs().getUseSysDBALock()) {
                new SysdbaLockoutTask(getSession(), false).execute("LOCKOUT_OFF", false); /* Errors are thrown to the action */
            }
            // The first restart passes false for both flags; the closing restart passes true for
            // both.
            new InstallRestartTask(getSession(), false, false).execute("RESTART_SERVICES_PATCH", true);
             
            /*
             * Perform DB configurations relative to DV
             */
            db = getSession().getSysConnection();

            // ALTER SYSTEM SET AUDIT_SYS_OPERATIONS=TRUE;
            new AlterSystemTask(getSession(), db,
                        "AUDIT_SYS_OPERATIONS", "TRUE").execute("INIT_AUDIT_SYS_OPERATIONS", true);

            // ALTER SYSTEM SET REMOTE_OS_AUTHENT=FALSE;
            new AlterSystemTask(getSession(), db,
                        "REMOTE_OS_AUTHENT", "FALSE").execute("INIT_REMOTE_OS_AUTHENT", true);

            // ALTER SYSTEM SET REMOTE_OS_ROLES=FALSE;
            new AlterSystemTask(getSession(), db,
                        "REMOTE_OS_ROLES", "FALSE").execute("INIT_REMOTE_OS_ROLES", true);

            // ALTER SYSTEM SET OS_ROLES=FALSE;
            new AlterSystemTask(getSession(), db,
                        "OS_ROLES", "FALSE").execute("INIT_OS_ROLES", true);

            // ALTER SYSTEM SET SQL92_SECURITY=TRUE;
            new AlterSystemTask(getSession(), db,
                        "SQL92_SECURITY", "TRUE").execute("INIT_SQL92_SECURITY", true);

            // ALTER SYSTEM SET OS_AUTHENT_PREFIX='';
            new AlterSystemTask(getSession(), db,
                        "OS_AUTHENT_PREFIX", "''").execute("INIT_OS_AUTHENT_PREFIX", true);

            // ALTER SYSTEM SET REMOTE_LOGIN_PASSWORDFILE=EXCLUSIVE;
            new AlterSystemTask(getSession(), db,
                        "REMOTE_LOGIN_PASSWORDFILE", "EXCLUSIVE").execute("INIT_REMOTE_LOGIN_PASSWORDFILE", true);

            // ALTER SYSTEM SET RECYCLEBIN = OFF;
            new AlterSystemTask(getSession(), db,
                        "RECYCLEBIN", "OFF").execute("INIT_RECYCLEBIN", true);

          // Restores the lockout before the final restart, under the same getUseSysDBALock
          // condition as the off step.
          if (getSession().getArgs().getUseSysDBALock()) {
                new SysdbaLockoutTask(getSession(), true).execute("LOCKOUT_ON", false); /* Errors are thrown to the action */
            }

            // The SYS connection opened above stays open through this restart and is closed only
            // in the finally block.
            new InstallRestartTask(getSession(), true, true).execute("RESTART_SERVICES", true);

        } catch (Exception e) {
            // A failure in any step is recorded under getGeneralExceptionKey and then rethrown.
            getSession().getArgs().addError(getGeneralExceptionKey(), e);
            throw e;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * The same key PostInstallAction uses for its failures.
     */
    public String getGeneralExceptionKey() {
        return "ERROR_INSTALL_GENERAL";
    }
}
