package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * Construct a user change password command.
 * 
 *This class constructs a change password DDL command from 
 *user attributes and then execute the command.
 * 
 * @see JdbcConnection
 */
public class ChangePasswordTask extends DDLTask
{

  public ChangePasswordTask()
  {
    // do nothing
  }

  /**
   * Change the password of a database user
   * 
   *The JDBC connection is passed into this object. The
   *calling method must close the database connection.
   * 
   * @param session DVCA session object.
   * @param conn Database connection.
   * @param username The user name.
   * @param password New user password.
   */
  public ChangePasswordTask(DvcaSession session, 
                             JdbcConnection conn, String username, String password)
  {
    // The user name goes in unquoted and the password inside double quotes, e.g. SCOTT and pw give
    // ALTER USER SCOTT IDENTIFIED BY "pw". Neither is escaped, so the password must not contain a
    // double quote.
    super(session, conn);

    StringBuffer sql = new StringBuffer("ALTER USER ");

    sql.append(username);

    sql.append(" IDENTIFIED BY \"");

    sql.append(password);

    sql.append("\"");

    this.setSql(sql.toString());
  }
}
