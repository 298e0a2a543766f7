/*
 * Turns Database Vault protection back on, in the reverse order of DisableProtectionsAction.
 * Privilege hardening runs first, when requested, and then the DVSYS before- and after-DDL
 * triggers are enabled over the owner connection. Errors are recorded under ERROR_ENABLE_GENERAL
 * and rethrown.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * Enable Protections
 * 
 * Script use to enable protections
 * 
 *
 */
public class EnableProtectionsAction extends BaseAction {

    public EnableProtectionsAction() {
        super();
    }
    
    public EnableProtectionsAction( DvcaSession session ) {
        super( session );
    }

    /**
     * Execute Action Enable protections
     */
    @Override
    public void execute() throws Exception {
        
        JdbcConnection conn = null;
        
        try { 
            
            // Clearing leaves only this run's errors recorded.
            getSession().getArgs().clearErrors();
            
            // Hardening runs before conn is opened, and it uses the session rather than this
            // connection.
            if (getSession().getArgs().hardenPrivileges()) {
                HardenPrivilegesAction privAction = new HardenPrivilegesAction( getSession() );
                privAction.execute();
            }

            // /////////////////////////////////////////
            // Enable Protections for DVSYS Triggers
            // /////////////////////////////////////////
            conn = getSession().getOwnerConnection();

            // The true flag selects enabling for each trigger.
            AlterTriggerTask alterTask = new AlterTriggerTask( getSession(), 
                    conn, "DVSYS.DV_BEFORE_DDL_TRG", true);
            alterTask.execute("ALTER_TRIGGER_DLL", false);

            alterTask = new AlterTriggerTask( getSession(), conn, 
                    "DVSYS.DV_AFTER_DDL_TRG", true);
            alterTask.execute("ALTER_TRIGGER_DLL", false);
            
        } catch (Exception e) { 
            getSession().getArgs().addError("ERROR_ENABLE_GENERAL", e);
            throw e;
        } finally { 
            // The owner connection is closed whether the triggers were altered or an error
            // occurred.
            if (conn != null) conn.close();
        }
    }
    
}
