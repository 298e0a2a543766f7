/*
 * Builds a "GRANT <privilege> ON <object> TO <account>" statement for a DDLTask to run. The
 * privilege, object and account are kept in public fields, which getTaskName joins into a task
 * name.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * GrantObjectPrivilegeTask
 * 
 * Grants an object privilege to an account
 * 
 *
 */
public class GrantObjectPrivilegeTask extends DDLTask {

	public String m_account;
	public String m_privilege;
	public String m_object;
	

	///////////////////////////////////
	// Constructors
	///////////////////////////////////
	
    public GrantObjectPrivilegeTask() {
        super();
    }      

    /**
     * For example, "SELECT", "SYS.T" and "SCOTT" give "SELECT_SYS.T_SCOTT". After the no-arg
     * constructor, all three fields are null and the result is "null_null_null".
     */
    public String getTaskName() {
        return m_privilege + "_" + m_object + "_" + m_account;
    }    

    public GrantObjectPrivilegeTask (DvcaSession incomingSession, JdbcConnection connection, 
			String account, String privilege, String object, boolean grantOption) {

		// DDL Task 
		super( incomingSession, connection);

		// All parts go into the SQL verbatim. With grantOption set, the example gives "GRANT
		// SELECT ON SYS.T TO SCOTT WITH GRANT OPTION ", including the trailing space.
		m_account = account;
		m_privilege = privilege;
		m_object = object;
				
		///////////////////////////////////////////////
		// Construct SQL
		//////////////////////////////////////////////
	    StringBuffer ddl = new StringBuffer("GRANT ");	    
	    ddl.append( privilege );
	    ddl.append( " ON " );
	    ddl.append( object );
	    ddl.append( " TO " );
	    ddl.append( m_account );
	    
	    if (grantOption) ddl.append( " WITH GRANT OPTION ");
	    
	    // Set Sql
	    setSql( ddl.toString());
	}

}
