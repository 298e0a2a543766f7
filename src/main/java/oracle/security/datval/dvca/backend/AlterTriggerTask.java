package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * Construct an alter trigger command.
 * 
 *This class constructs an alter trigger DDL command that enables or
 *disables a trigger.
 */
public class AlterTriggerTask
    extends DDLTask
{
  public AlterTriggerTask()
  {
    // do nothing
  }

  /**
   * Construct an alter trigger command.
   * 
   * @param session The DVCA session object.
   * @param conn Database connection.
   * @param trigger The trigger name.
   * @param enable true to enable the trigger, false to disable it.
   */
  public AlterTriggerTask(DvcaSession session,
                         JdbcConnection conn, String trigger, boolean enable)
  {
    super(session, conn);

    StringBuffer sql = new StringBuffer("ALTER TRIGGER ");

    sql.append(trigger);

    if ( enable )
    {
       sql.append(" ENABLE");
    }
    else
    {
       sql.append(" DISABLE");
    }

    this.setSql(sql.toString());
  }
}
