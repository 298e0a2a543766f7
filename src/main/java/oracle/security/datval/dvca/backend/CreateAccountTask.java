package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * Construct a create user command.
 * 
 *This class constructs a create user DDL command from the 
 *users name and password and then execute the command.
 * 
 * @see JdbcConnection
 */
public class CreateAccountTask extends DDLTask
{

  public CreateAccountTask()
  {
    // do nothing
  }

  /**
   * Construct a new database user
   * 
   *The JDBC connection is passed into this object. The
   *calling method must close the database connection.
   * 
   * @param session The DVCA session object.
   * @param conn Database connection.
   * @param username The database user name.
   * @param password The database user password.
   */
  public CreateAccountTask(DvcaSession session,
                            JdbcConnection conn, String username, String password)
  {
    // Built like ChangePasswordTask: bob and pw give CREATE USER bob IDENTIFIED BY "pw". The
    // password must not contain a double quote, since nothing is escaped.
    super(session, conn);

    StringBuffer sql = new StringBuffer("CREATE USER ");

    sql.append(username);

    sql.append(" IDENTIFIED BY \"");

    sql.append(password);

    sql.append("\"");

    this.setSql(sql.toString());
  }
}
