/*
 * Configures the DVSYS and DVF schemas and the owner and account-manager accounts by running a
 * fixed sequence of database tasks, each on a JDBC connection taken from the session. execute
 * drives the whole flow. It switches between SYS, DVSYS, account-manager and owner logins as each
 * group of steps needs, and closes the previous connection before each switch. ruleSync and
 * enableCommandRules are called mid-flow and commit or roll back their own work.
 * m_fromOptionInstall, set before execute, skips the lockout handling and the early DVSYS password
 * and trigger steps. Any failure is recorded on the session's args under getGeneralExceptionKey
 * and rethrown.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.jdbc.JdbcStatement;

public class PostInstallAction extends BaseAction {
    /**
     * False from both constructors. When true, execute leaves existing errors uncleared and skips
     * the SYSDBA lockout off and on steps. It also skips the first DVSYS password change and
     * trigger alteration, so LoadNLSTask receives the fixed default DVSYS password instead of the
     * owner password.
     */
    private boolean m_fromOptionInstall;
    /**
     * Constructor
     */
    public PostInstallAction() {
        m_fromOptionInstall = false;
    }

    /**
     * Constructor
     *
     * @param session
     *            The DVCA session.
     */
    public PostInstallAction(DvcaSession session) {
        super(session);
        m_fromOptionInstall = false;
    }

    /**
     * Only takes effect if called before execute, which reads the flag at several points during
     * one run.
     */
    public void setFromOptionInstall(boolean fromOptionInstall) {
        m_fromOptionInstall = fromOptionInstall;
    }

    /**
     * Re-sync the policy rules.
     *
     * @param connection
     *            The JDBC connection.
     */
    public void ruleSync(JdbcConnection connection) throws Exception {
        // Calls DVSYS.DBMS_MACADM.SYNC_RULES and commits on the caller's connection, echoing the
        // boolean from execute as RULE_SYNC:TRUE or RULE_SYNC:FALSE. On failure it prints the
        // exception text under the same prefix, rolls back and rethrows, so execute's own handler
        // records the error.
        JdbcStatement jStatement = null;

        try {
            jStatement = new JdbcStatement(connection);
            jStatement.prepareCall("{ call DVSYS.DBMS_MACADM.SYNC_RULES }");

            boolean out = jStatement.execute();

            getSession().out("RULE_SYNC:" + (out ? "TRUE": "FALSE"));
            connection.commit();
        } catch (Exception e) {
            getSession().out("RULE_SYNC:" + e.toString());
            connection.rollback();
            throw e;
        } finally {
            // jStatement stays null if the JdbcStatement constructor throws, so nothing is closed
            // in that case; the connection itself is left open for the caller.
            if (jStatement != null) {
                jStatement.close();
            }
        }
    }

    /**
     * Enable the command rules.
     *
     * @param connection
     *            The JDBC connection.
     */
    public void enableCommandRules(JdbcConnection connection) throws Exception {
        // Sets enabled to 'Y' on every row of dvsys.command_rule$ and prints the updated count,
        // e.g. COMMAND_RULES:12 when twelve rows exist; commit, rollback and rethrow follow the
        // same pattern as ruleSync.
        JdbcStatement jStatement = null;

        try {
            jStatement = new JdbcStatement(connection);
            jStatement.prepareStatement("update dvsys.command_rule$ set enabled = 'Y'");

            int out = jStatement.executeUpdate();

            getSession().out("COMMAND_RULES:" + out);
            connection.commit();
        } catch (Exception e) {
            getSession().out("COMMAND_RULES:" + e.toString());
            connection.rollback();
            throw e;
        } finally {
            if (jStatement != null) {
                jStatement.close();
            }
        }
    }

    /**
     * Remove audit seed data
     *
     * @param connection
     *            The database connection
     */
    public void resetSeedAudit(JdbcConnection connection) {
        // Deletes every row of SYS.AUD$ and prints the count as RESET:n. Unlike ruleSync and
        // enableCommandRules, a failure is printed and rolled back but not rethrown, so the caller
        // continues.
        JdbcStatement jStatement = null;

        try {
            jStatement = new JdbcStatement(connection);
            jStatement.prepareStatement("DELETE SYS.AUD$");

            int out = jStatement.executeUpdate();

            getSession().out("RESET:" + out);
            connection.commit();
        } catch (Exception e) {
            getSession().out("RESET:" + e.toString());
            connection.rollback();
        } finally {
            if (jStatement != null) {
                jStatement.close();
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
        // db always holds the connection currently in use; each switch closes it before
        // reassigning, so the finally block only has to close the last one.
        JdbcConnection db = null;

        try {
            if (!m_fromOptionInstall) {
                getSession().getArgs().clearErrors();

                if (getSession().getArgs().getUseSysDBALock()) {
                    new SysdbaLockoutTask(getSession(), false)
                            .execute("LOCKOUT_OFF", true);
                }
            }

            db = getSession().getSysConnection();

            // DVSYS is unlocked first so the password change and the later DVSYS logins can
            // succeed.
            new LockAccountTask(getSession(), db, "DVSYS", true)
                .execute("UNLOCK_DVSYS", true);

            // Tracks the password DVSYS currently has. It stays at the fixed default unless the
            // branch below has already changed it to the owner password.
            String dvsysPassword = "DVSYS";

            // Set the DV owner account's password.
            if (!m_fromOptionInstall) {
                new ChangePasswordTask(getSession(), db, "DVSYS",
                        getSession().getArgs().getOwnerPass()).execute(
                        "PASSWORD_CHANGE_DVSYS", true);

                dvsysPassword = getSession().getArgs()
                    .getOwnerPass();

                // The trigger alterations run while logged in as DVSYS, so SYS is closed here and
                // reopened right after them.
                db.close();
                db = getSession().getDVSysConnection();

                // Both DDL triggers are altered with the flag false here and again with true after
                // enableCommandRules, so account creation and grants happen between the two
                // alterations.
                new AlterTriggerTask(getSession(), db,
                        "DVSYS.DV_BEFORE_DDL_TRG", false).execute(
                        "ALTER_TRIGGER_BEFORE_DDL", true);

                new AlterTriggerTask(getSession(), db,
                        "DVSYS.DV_AFTER_DDL_TRG", false).execute(
                        "ALTER_TRIGGER_AFTER_DDL", true);

                db.close();
                db = getSession().getSysConnection();
            }

            // Runs after the optional password change so dvsysPassword matches DVSYS's password at
            // this point.
            new LoadNLSTask(getSession(), dvsysPassword)
                    .execute("LOAD_NLS_FILES", true);

            // Create owner account.
            new CreateAccountTask(getSession(), db,
                    getSession().getArgs().getOwner(), getSession().getArgs()
                            .getOwnerPass()).execute("ACCOUNT_CREATE_OWNER",
                    true);

            // Grant 'CONNECT' to the 'Owner' account.
            new GrantRoleTask(getSession(), db, getSession().getArgs()
                    .getOwner(), "CONNECT", false).execute(
                    "GRANT_CONNECT_OWNER", true);

            // ALTER ANY TRIGGER is what lets the owner connection alter the LBACSYS triggers near
            // the end of execute.
            new GrantSystemPrivilegeTask(getSession(), db,
                    getSession().getArgs().getOwner(),
                    "ADMINISTER DATABASE TRIGGER", false).execute(
                    "GRANT_ADMIN_DB_TRIG", true);

            new GrantSystemPrivilegeTask(getSession(), db,
                    getSession().getArgs().getOwner(),
                    "ALTER ANY TRIGGER", false).execute(
                    "GRANT_ALTER_ANY_TRIG", true);

            // Create DV account manager account.
            if (!getSession().getArgs().isSameAccount()) {
                // A separate manager is created and granted CONNECT only when owner and manager
                // are distinct; otherwise the owner takes the manager role further down.
                new CreateAccountTask(getSession(), db,
                        getSession().getArgs().getAcctMgr(),
                        getSession().getArgs().getAcctMgrPass()).execute(
                        "ACCOUNT_CREATE_MANAGER", true);

                // Grant 'CONNECT' to DV account manager account.
                new GrantRoleTask(getSession(), db, getSession().getArgs()
                        .getAcctMgr(), "CONNECT", false).execute(
                        "GRANT_CONNECT_MANAGER", true);

            }

            // Runs on every path, so option installs also end with DVSYS and DVF using the owner
            // password; on the regular path DVSYS receives the same value a second time.
            new ChangePasswordTask(getSession(), db, "DVSYS",
                    getSession().getArgs().getOwnerPass()).execute(
                    "PASSWORD_CHANGE_DVSYS", true);

            new ChangePasswordTask(getSession(), db, "DVF",
                    getSession().getArgs().getOwnerPass()).execute(
                    "PASSWORD_CHANGE_DVF", true);

            db.close();
            db = getSession().getDVSysConnection();

            // Runs as DVSYS; a failure inside ruleSync is rolled back and reaches the catch below.
            ruleSync(db);

            // Grant 'DV_OWNER' to the 'Owner' account with ADMIN OPTION
            // which
            // was created in the above section.
            new GrantRoleTask(getSession(), db, getSession().getArgs()
                    .getOwner(), "DV_OWNER", true).execute(
                    "GRANT_DV_OWNER_OWNER", true);

            // Grant execute on DBMS_RLS to the owner account.
            new GrantObjectPrivilegeTask(getSession(), db,
                getSession().getArgs().getOwner(),
                "EXECUTE", "SYS.DBMS_RLS", true).execute(
                    "GRANT_DBMS_RLS_OWNER", true);

            // Grant 'DV_SECANALYST' SELECT on AUDIT_TRAIL$
            new GrantObjectPrivilegeTask(getSession(), db,
                "DV_SECANALYST", "SELECT",
                "DVSYS.AUDIT_TRAIL$", false)
                .execute("GRANT_AUDIT_TRAIL", true);

            // DV_ACCTMGR goes to the owner when one account serves both roles, otherwise to the
            // manager. Either way, it is granted before the account-manager login below revokes
            // and locks accounts.
            if (getSession().getArgs().isSameAccount()) {
                new GrantRoleTask(getSession(), db,
                        getSession().getArgs().getOwner(),
                        "DV_ACCTMGR", true).execute(
                        "GRANT_DV_ACCTMGR_OWNER", true);
            } else {
                new GrantRoleTask(getSession(), db,
                        getSession().getArgs().getAcctMgr(),
                        "DV_ACCTMGR", true).execute(
                        "GRANT_DV_ACCTMGR_MANAGER", true);
            }

            // Command rules are enabled only after every grant, and the DDL triggers are altered
            // with true right after.
            enableCommandRules(db);

            new AlterTriggerTask(getSession(), db,
                    "DVSYS.DV_BEFORE_DDL_TRG", true).execute(
                    "ALTER_TRIGGER_BEFORE_DDL", true);

            new AlterTriggerTask(getSession(), db,
                    "DVSYS.DV_AFTER_DDL_TRG", true).execute(
                    "ALTER_TRIGGER_AFTER_DDL", true);

            // The account-manager login revokes CONNECT from DVSYS and DVF and locks both, so
            // neither schema can log in directly afterwards.
            db.close();
            db = getSession().getAcctManagerConnection();

            new RevokePrivilegeTask(getSession(), db, "DVSYS",
                    "CONNECT").execute("REVOKE_CONNECT_DVSYS", true);

            new RevokePrivilegeTask(getSession(), db, "DVF",
                    "CONNECT").execute("REVOKE_CONNECT_DVF", true);

            new LockAccountTask(getSession(), db, "DVSYS")
                    .execute("LOCK_DVSYS", true);

            new LockAccountTask(getSession(), db, "DVF").execute(
                    "LOCK_DVF", true);

            // The owner login relies on the DV_OWNER and ALTER ANY TRIGGER grants made earlier in
            // this method.
            db.close();
            db = getSession().getOwnerConnection();
            new AlterTriggerTask(getSession(), db,
                "LBACSYS.lbac$after_drop",
                true).execute("ALTER_TRIGGER_LBACSYS1", true);
            new AlterTriggerTask(getSession(), db,
                "LBACSYS.lbac$after_create",
                true).execute("ALTER_TRIGGER_LBACSYS2", true);
            new AlterTriggerTask(getSession(), db,
                "LBACSYS.lbac$before_alter",
                true).execute("ALTER_TRIGGER_LBACSYS3", true);

            db.close();
            db = getSession().getSysConnection();

            // getExecuteNetworkProtections returns true in this class, so the listener, sqlnet and
            // DVA steps run unless a subclass overrides it.
            if (getExecuteNetworkProtections()) {
                new ProtectListenerTask(getSession(), db).execute("PROTECT_LISTENER", true);
                new ProtectSQLNetTask(getSession(), db).execute("PROTECT_SQLNET", true);
                new DeployDVATask(getSession()).execute("DEPLOY_DVA", true);
            }

            // Lockout is turned back on only on the regular path, which turned it off at the
            // start.
            if (!m_fromOptionInstall && getSession().getArgs().getUseSysDBALock()) {
                new SysdbaLockoutTask(getSession(), true).execute("LOCKOUT_ON", false); /* Errors are thrown to the action */
            }

        } catch (Exception e) {
            // A subclass overriding getGeneralExceptionKey changes the label under which this
            // error is recorded.
            getSession().getArgs().addError(getGeneralExceptionKey(), e);
            throw e;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Public hook that execute reads to decide whether the listener, sqlnet and DVA deployment
     * tasks run.
     */
    public boolean getExecuteNetworkProtections() {
        return true;
    }

    /**
     * Label key under which execute records any failure on the session's args.
     */
    public String getGeneralExceptionKey() {
        return "ERROR_INSTALL_GENERAL";
    }
}
