package oracle.security.datval.dvca.backend;

import java.util.ArrayList;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.jdbc.JdbcStatement;

/**
 * Create and execute a Oracle Data Definition Language (DDL) command.
 */
public class DDLTask extends BaseTask
{
  private String                   m_sql;
  
  /**
   * Starts empty, so no values are bound unless the four-argument constructor replaces it. A null
   * list there skips binding.
   */
  private ArrayList                m_param = new ArrayList();
  
  
  private JdbcConnection           m_connection;
  

  public DDLTask()
  {
    // do nothing
  }

  /**
   * Execute a DDL task.
   * 
   *The JdbcConnection is passed into this object. The calling 
   *method must close the JdbcConnection when finished.
   * 
   * @param session The DVCA session
   * @param conn JdbcConnection
   */
  public DDLTask(DvcaSession session, JdbcConnection conn)
  {
    super(session);
    
    m_connection = conn;
  }

  /**
   * Execute a DDL command.
   * 
   *The JdbcConnection is passed into this object. The calling 
   *method must close the JdbcConnection when finished.
   * 
   * @param session The DVCA session
   * @param conn JdbcConnection
   */
  public DDLTask(DvcaSession session, JdbcConnection conn, String sql)
  {
    super(session);
    
    m_connection = conn;
    
	m_sql = sql;
  }

  /**
   * Execute a DDL command.
   * 
   *The JdbcConnection is passed into this object. The calling 
   *method must close the JdbcConnection when finished.
   * 
   * @param session The DVCA session
   * @param conn JdbcConnection
   */
  public DDLTask(DvcaSession session, JdbcConnection conn, String sql, ArrayList param)
  {
    this(session, conn, sql);
    
    m_param = param;
  }


  /**
   * The statement is always closed. The connection is left open because it belongs to the caller.
   * setSql must have been called, or a constructor must have set the SQL, before this runs.
   */
  protected void executeTask() throws Exception
  {
	JdbcStatement stmt = null;
    try
    {
      stmt = new JdbcStatement( m_connection );

      stmt.prepareStatement( this.m_sql );

      if ( m_param != null )
      {
    	  stmt.setDynamicWhereValues(m_param);
      }
      stmt.executeStatement();
    
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      if ( stmt != null )
      {
    	stmt.close();
      }
    }
  }
  
  public void setSql(String sql)
  {
    m_sql = sql;
  }

  public String getSql()
  {
    return m_sql;
  }  
}
