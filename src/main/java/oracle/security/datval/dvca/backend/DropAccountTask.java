/*
 * Builds a "DROP USER <account> CASCADE" statement for a DDLTask to run; the account is inserted
 * verbatim, so "SCOTT" gives "DROP USER SCOTT CASCADE", and CASCADE also drops that user's
 * objects.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * 
 * Drop an account 
 * 
 * 
 */
public class DropAccountTask extends DDLTask {


	///////////////////////////////////
	// Constructors
	///////////////////////////////////	
	
    public DropAccountTask() {
        super();
    }    
    
	public DropAccountTask(DvcaSession incomingSession, 
			JdbcConnection connection, String account) {
		// DDL Task 
		super( incomingSession, connection);
	
		///////////////////////////////////
		// Construct DROP Sql
		///////////////////////////////////
		StringBuffer ddl = new StringBuffer("DROP USER ");
		
		ddl.append( account );
		
		ddl.append(" CASCADE");
		
		// Done, set Sql
		setSql( ddl.toString());
	}	


}
