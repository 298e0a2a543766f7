/*
 * Builds a "GRANT <privilege> TO <user>" statement for a DDLTask to run.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * Grant System Privilege Task
 * 
 * 
 *
 */
public class GrantSystemPrivilegeTask extends DDLTask {

	/**
	 * Constructor
	 */
	public GrantSystemPrivilegeTask() {
        super(); 
	}

	/**
	 * Constructor
	 */
	public GrantSystemPrivilegeTask( DvcaSession session, JdbcConnection conn, 
					String userName, String privilegeName, boolean grantOption ) {
		
	    // Privilege and user are inserted verbatim. With grantOption set, "CREATE SESSION" and
	    // "SCOTT" give "GRANT CREATE SESSION TO SCOTT WITH ADMIN OPTION ".
	    super( session, conn );

	    // Construct SQL
	    StringBuffer ddl = new StringBuffer("GRANT ");	    
	    ddl.append( privilegeName );
	    ddl.append( " TO " );
	    ddl.append( userName );
	    if (grantOption) ddl.append( " WITH ADMIN OPTION ");
	    
	    // Set Sql
	    setSql( ddl.toString());
	}


}
