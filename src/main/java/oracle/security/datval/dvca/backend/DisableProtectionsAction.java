/*
 * Turns off Database Vault protection in two steps. First it disables the DVSYS before- and
 * after-DDL triggers over the owner connection. Then, if hardening was requested, it runs
 * UnHardenPrivilegesAction. Any error is recorded under ERROR_DISABLE_GENERAL and rethrown, and
 * the connection held last is closed in finally.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * Disable Protections
 *
 * Disables the DVSYS DDL triggers and, if requested, removes
 * the privilege hardening
 *
 */
public class DisableProtectionsAction extends BaseAction {

    public DisableProtectionsAction() {
        super();
    }

    public DisableProtectionsAction(DvcaSession session) {
        super(session);
    }

    /**
     * Execute Action Disable protections
     */
    @Override
    public void execute() throws Exception {

        JdbcConnection conn = null;

        try {

            // Clearing first leaves only this run's errors in the arguments.
            getSession().getArgs().clearErrors();

            // //////////////////////////////////////////
            // Disable Protections for System Triggers
            // //////////////////////////////////////////
            conn = getSession().getOwnerConnection();

            // The false flag selects disabling; EnableProtectionsAction passes true for the same
            // triggers.
            AlterTriggerTask alterTask = new AlterTriggerTask(getSession(),
                    conn, "DVSYS.DV_BEFORE_DDL_TRG", false);
            alterTask.execute("ALTER_TRIGGER_DLL", false);

            alterTask = new AlterTriggerTask(getSession(), conn,
                    "DVSYS.DV_AFTER_DDL_TRG", false);
            alterTask.execute("ALTER_TRIGGER_DLL", false);

            // The owner connection is closed here because conn is reassigned to the sys connection
            // next, and only that one is closed in finally.
            conn.close();

            conn = getSession().getSysConnection();

            // //////////////////////////////////////////
            // Remove Privilege Hardening
            // //////////////////////////////////////////

            if (getSession().getArgs().hardenPrivileges()) {
                // This step builds its own work from the session and does not use conn.
                UnHardenPrivilegesAction unPrivAction = new UnHardenPrivilegesAction(
                        getSession());
                unPrivAction.execute();
            }

        } catch (Exception e) {
            getSession().getArgs().addError("ERROR_DISABLE_GENERAL", e);
            throw e;
        } finally {
            if (conn != null) conn.close();
        }
    }
}
