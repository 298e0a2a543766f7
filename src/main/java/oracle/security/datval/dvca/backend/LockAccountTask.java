/*
 * Builds an ALTER USER statement that locks or unlocks one account and passes it to the DDLTask
 * base, which is set up with the supplied session and open connection.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/***************************************************************
 * This class locks or unlocks an account.
 ***************************************************************/
public class LockAccountTask extends DDLTask
{
    /****************************************************************************
     * Default constructor
     ****************************************************************************/
    public LockAccountTask()
    {
    }
    
    /****************************************************************************
     * Constructor which takes an open connection
     ****************************************************************************/
    public LockAccountTask(DvcaSession session, JdbcConnection conn, String account, boolean unlock)
    {
        super(session, conn);
        // The SQL is fixed at construction, so the task is ready as soon as it is built. With
        // account APPUSER and unlock true, it becomes ALTER USER APPUSER ACCOUNT UNLOCK.
        createSQL(account, unlock);
    }
    
    /**
     * Without the flag the account is locked.
     */
    public LockAccountTask(DvcaSession session, JdbcConnection conn, String account)
    {
        super(session, conn);
        createSQL(account, false);
    }

    /****************************************************************************
     * Create the sql which performs the correct function
     ****************************************************************************/
    protected void createSQL(String account, boolean unlock)
    {
        StringBuffer sql = new StringBuffer("ALTER USER ");
        sql.append(account);
        if (unlock) sql.append(" ACCOUNT UNLOCK");
        else sql.append(" ACCOUNT LOCK");
        // The finished text is stored through setSql. The default constructor never calls
        // createSQL, so it sets no statement here.
        setSql(sql.toString());
    }
}
