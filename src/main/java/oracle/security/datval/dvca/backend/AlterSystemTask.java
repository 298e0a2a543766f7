package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * Construct an alter system command.
 * 
 *This class constructs an alter system DDL command from a name value
 *pair. 
 */
public class AlterSystemTask
    extends DDLTask
{
  public AlterSystemTask()
  {
    // do nothing
  }

  /**
   * Construct an alter system command with SCOPE=SPFILE.
   * 
   * @param session The DVCA session object.
   * @param conn Database connection.
   * @param name The parameter name.
   * @param value The parameter value.
   */
  public AlterSystemTask(DvcaSession session,
                         JdbcConnection conn, String name, String value)
  {
    this( session, conn, name, value, true );
  }

  /**
   * Name and value are inserted verbatim. For example, audit_trail and DB give ALTER SYSTEM SET
   * audit_trail = DB SCOPE=SPFILE. A value that needs quotes must carry them itself. With isSpFile
   * false the SCOPE clause is left off.
   */
  public AlterSystemTask(DvcaSession session,
                         JdbcConnection conn, String name, String value, boolean isSpFile)
  {
    super(session, conn);

    StringBuffer sql = new StringBuffer("ALTER SYSTEM SET ");

    sql.append( name );

    sql.append( " = ");

    sql.append (value);

    if ( isSpFile )
    {
       sql.append( " SCOPE=SPFILE" );
    }

    this.setSql(sql.toString());
  }
}
