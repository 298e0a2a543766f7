/*
 * Builds a "GRANT <role> TO <user>" statement for a DDLTask to run.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * Grant Role
 * 
 * 
 *
 */
public class GrantRoleTask extends DDLTask {

	/**
	 * Constructor
	 */
	public GrantRoleTask() {
        super();
	}

	/**
	 * Constructor
	 */
	public GrantRoleTask( DvcaSession session, JdbcConnection conn, 
							String userName, String roleName,
							boolean grantOption ) {
		
	    // Role and user are inserted verbatim. With grantOption set, "DV_ADMIN" and "SCOTT" give
	    // "GRANT DV_ADMIN TO SCOTT WITH ADMIN OPTION ".
	    super( session, conn );
	    
	    // Construct SQL
	    StringBuffer ddl = new StringBuffer("GRANT ");	    
	    ddl.append( roleName );
	    ddl.append( " TO " );
	    ddl.append( userName );
	    
	    if (grantOption) ddl.append( " WITH ADMIN OPTION ");
	    
	    // Set Sql
	    setSql( ddl.toString());
	}

}
