/*
 * Hardens database privileges over one SYS connection by running a fixed sequence of tasks that
 * all share the session and that connection. Four Label Security triggers are first altered with a
 * false flag. EXECUTE on seventeen SYS packages is then revoked from PUBLIC and granted back on
 * chosen packages to named schemas. The schemas are recompiled, and three of the triggers are
 * altered again with a true flag. The first exception is logged with a labelled error and
 * rethrown, and the connection is closed whatever the outcome.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.util.StringUtil;

/***************************************************************
 * This class is a concrete class and encapsulates the steps necessary to harden system privileges
 */
public class HardenPrivilegesAction extends BaseAction
{
    /**
     * Leaves the session unset, yet execute calls getSession() for every step, so this instance
     * needs a session from BaseAction before it runs.
     */
    public HardenPrivilegesAction()
    {
        super();
    }

    public HardenPrivilegesAction(DvcaSession session)
    {
        super(session);
    }

    /**
     * Runs the whole sequence strictly in the order written, building each task on the same
     * connection so that every statement goes through it. Within this method that connection is
     * closed only in the finally block.
     */
    public void execute() throws Exception
    {
        JdbcConnection conn = null;

        try
        {
            // Clears errors left in the shared arguments by earlier work before any task runs, so
            // errors recorded afterwards come from this run.
            getSession().getArgs().clearErrors();

            // Fetched once and handed to every task below. It is assigned inside the try, so if
            // fetching it throws, conn stays null.
            conn = getSession().getSysConnection();

            // Disable Oracle Label Security system triggers
            new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$BEFORE_ALTER", false).execute("ALTER_TRIGGER_LBAC$BEFORE_ALTER", false);
            new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$AFTER_DROP", false).execute("ALTER_TRIGGER_LBAC$AFTER_DROP", false);
            new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$AFTER_CREATE", false).execute("ALTER_TRIGGER_LBAC$AFTER_CREATE", false);
            // LBAC$LOGON is the fourth trigger altered here, while the block at the end alters
            // only the other three.
            new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$LOGON", false).execute("ALTER_TRIGGER_LBAC$LOGON", false);

            // Revoke exec privileges from PUBLIC for the targeted packages
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_ALERT").execute("REVOKE_PUBLIC_DBMS_ALERT", true);
            // Each revoke uses a literal task name of the form REVOKE_PUBLIC_ followed by the
            // package, and passes true as the second execute argument, whereas the trigger steps
            // pass false.
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_DDL").execute("REVOKE_PUBLIC_DBMS_DDL", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_JAVA").execute("REVOKE_PUBLIC_DBMS_JAVA", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_JOB").execute("REVOKE_PUBLIC_DBMS_JOB", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_SCHEDULER").execute("REVOKE_PUBLIC_DBMS_SCHEDULER", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_LDAP").execute("REVOKE_PUBLIC_DBMS_LDAP", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_LOB").execute("REVOKE_PUBLIC_DBMS_LOB", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_OBFUSCATION_TOOLKIT").execute("REVOKE_PUBLIC_DBMS_OBFUSCATION_TOOLKIT", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_RANDOM").execute("REVOKE_PUBLIC_DBMS_RANDOM", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_RESOURCE_MANAGER").execute("REVOKE_PUBLIC_DBMS_RESOURCE_MANAGER", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_RESOURCE_MANAGER_PRIVS").execute("REVOKE_PUBLIC_DBMS_RESOURCE_MANAGER_PRIVS", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_SESSION").execute("REVOKE_PUBLIC_DBMS_SESSION", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.DBMS_SQL").execute("REVOKE_PUBLIC_DBMS_SQL", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.UTL_FILE").execute("REVOKE_PUBLIC_UTL_FILE", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.UTL_HTTP").execute("REVOKE_PUBLIC_UTL_HTTP", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.UTL_SMTP").execute("REVOKE_PUBLIC_UTL_SMTP", true);
            new RevokeObjectPrivilegeTask(getSession(), conn, "PUBLIC", "EXECUTE", "SYS.UTL_TCP").execute("REVOKE_PUBLIC_UTL_TCP", true);

            // Grant privileges on specific packages to specific schemas
            GrantObjectPrivilegeTask grantTask = null;
            // Grants start only after every revoke has run, so the named schemas hold EXECUTE
            // directly on packages that PUBLIC was just stripped of. One variable is reassigned
            // for each grant.
            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "CTXSYS", "EXECUTE", "SYS.DBMS_DDL", false);
            // The task name comes from the task itself through getTaskName(), not from a literal
            // as in the revoke steps.
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "SYSTEM", "EXECUTE", "SYS.DBMS_ALERT", false);
            grantTask.execute(grantTask.getTaskName(), true);

            // The last constructor argument is true here, for the other DBMS_JOB grants to SYSMAN,
            // XDB and DBSNMP, and for the DBMS_SCHEDULER grants to CTXSYS, OLAPSYS and EXFSYS.
            // Every other grant passes false.
            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "EXFSYS", "EXECUTE", "SYS.DBMS_JOB", true);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "SYSMAN", "EXECUTE", "SYS.DBMS_JOB", true);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "XDB", "EXECUTE", "SYS.DBMS_JOB", true);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DBSNMP", "EXECUTE", "SYS.DBMS_JOB", true);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DVSYS", "EXECUTE", "SYS.DBMS_JOB", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DVSYS", "EXECUTE", "SYS.DBMS_SCHEDULER", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "CTXSYS", "EXECUTE", "SYS.DBMS_SCHEDULER", true);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "OLAPSYS", "EXECUTE", "SYS.DBMS_SCHEDULER", true);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "EXFSYS", "EXECUTE", "SYS.DBMS_SCHEDULER", true);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DVSYS", "EXECUTE", "SYS.DBMS_LOB", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "CTXSYS", "EXECUTE", "SYS.DBMS_LOB", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DMSYS", "EXECUTE", "SYS.DBMS_LOB", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "MDSYS", "EXECUTE", "SYS.DBMS_LOB", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "OLAPSYS", "EXECUTE", "SYS.DBMS_LOB", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "ORDPLUGINS", "EXECUTE", "SYS.DBMS_LOB", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "ORDSYS", "EXECUTE", "SYS.DBMS_LOB", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "SYSMAN", "EXECUTE", "SYS.DBMS_LOB", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "XDB", "EXECUTE", "SYS.DBMS_LOB", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "SYSMAN", "EXECUTE", "SYS.DBMS_OBFUSCATION_TOOLKIT", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DBSNMP", "EXECUTE", "SYS.DBMS_OBFUSCATION_TOOLKIT", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DMSYS", "EXECUTE", "SYS.DBMS_RANDOM", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "CTXSYS", "EXECUTE", "SYS.DBMS_SESSION", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DMSYS", "EXECUTE", "SYS.DBMS_SESSION", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DVSYS", "EXECUTE", "SYS.DBMS_SESSION", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "LBACSYS", "EXECUTE", "SYS.DBMS_SESSION", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DVSYS", "EXECUTE", "SYS.DBMS_SESSION", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DMSYS", "EXECUTE", "SYS.UTL_FILE", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "OLAPSYS", "EXECUTE", "SYS.UTL_FILE", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "XDB", "EXECUTE", "SYS.UTL_FILE", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "ORDPLUGINS", "EXECUTE", "SYS.UTL_FILE", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "ORDPLUGINS", "EXECUTE", "SYS.UTL_HTTP", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DVSYS", "EXECUTE", "SYS.UTL_SMTP", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "SYSMAN", "EXECUTE", "SYS.UTL_SMTP", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DVSYS", "EXECUTE", "SYS.UTL_TCP", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "SYSMAN", "EXECUTE", "SYS.UTL_TCP", false);
            grantTask.execute(grantTask.getTaskName(), true);

            // DBMS_SQL has the most grantees of any package in this list, ten schemas in all,
            // running down to XDB.
            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "CTXSYS", "EXECUTE", "SYS.DBMS_SQL", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "DMSYS", "EXECUTE", "SYS.DBMS_SQL", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "EXFSYS", "EXECUTE", "SYS.DBMS_SQL", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "LBACSYS", "EXECUTE", "SYS.DBMS_SQL", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "MDSYS", "EXECUTE", "SYS.DBMS_SQL", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "OLAPSYS", "EXECUTE", "SYS.DBMS_SQL", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "OUTLN", "EXECUTE", "SYS.DBMS_SQL", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "SYSMAN", "EXECUTE", "SYS.DBMS_SQL", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "SYSTEM", "EXECUTE", "SYS.DBMS_SQL", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "XDB", "EXECUTE", "SYS.DBMS_SQL", false);
            grantTask.execute(grantTask.getTaskName(), true);

            // SYS.DBMS_SYS_SQL is granted here even though it is not among the packages revoked
            // from PUBLIC above.
            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "XDB", "EXECUTE", "SYS.DBMS_SYS_SQL", false);
            grantTask.execute(grantTask.getTaskName(), true);

            grantTask = new GrantObjectPrivilegeTask(getSession(), conn, "ORDSYS", "EXECUTE", "SYS.DBMS_JAVA", false);
            // This is the last grant. The recompile that follows runs after every revoke and
            // grant, so objects depending on these packages are compiled against the final set of
            // privileges.
            grantTask.execute(grantTask.getTaskName(), true);

            // Recompile schemas
            (new RecompileSchemasTask(getSession(), conn)).execute("RECOMPILE_SCHEMAS", true);

            // Enable Oracle Label Security system triggers
            new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$AFTER_DROP", true).execute("ALTER_TRIGGER_LBAC$AFTER_DROP", false);
            // The triggers are altered back with a true flag only after the recompile, in a
            // different order from the one in which they were disabled: AFTER_DROP, AFTER_CREATE,
            // then BEFORE_ALTER. Their task names match those of the disable steps.
            new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$AFTER_CREATE", true).execute("ALTER_TRIGGER_LBAC$AFTER_CREATE", false);
            new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$BEFORE_ALTER", true).execute("ALTER_TRIGGER_LBAC$BEFORE_ALTER", false);
        }
        catch (Exception e)
        {
            // An exception thrown by any step lands here. The steps after the failing one are
            // skipped, and this method undoes none of those that already ran. The error is logged
            // under the ERROR_HARDEN_PRIVILEGES label along with its cause.
            getSession().err(StringUtil.getLabel("ERROR_HARDEN_PRIVILEGES"), e);
            // Rethrown after logging so the caller also sees the failure; the finally block still
            // runs first.
            throw e;
        }
        finally
        {
            // The null check covers a failure in getSysConnection(), where conn was never
            // assigned.
            if (conn!=null)conn.close();
        }
    }

}
