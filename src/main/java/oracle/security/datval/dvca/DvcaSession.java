package oracle.security.datval.dvca;

import oracle.security.datval.dvca.jdbc.JdbcConnection;

/**
 * A session object for DVCA.
 *
 *When DVCA is run as a command line application the Dvca class
 *is the main class. Running DVCA as an API is called a session. A 
 *DvcaSession contains the command arguments.
 * 
 *Running a DVCA a session is started from a client program and the 
 *session provides access to the database connections. When 
 *tasks execute they access the arguments and log their messages
 *through the session.
 *
 */
public class DvcaSession
{
  /**
   * Null until the String[] constructor or setArgs sets it. Every method below dereferences it, so
   * calling them on a session built with the no-arg constructor before setArgs throws
   * NullPointerException.
   */
  private CommandArguments m_args;

  /**
   * Create a new DvcaSession
   * 
   *Initialize the new session by setting the arguments. This type of
   *session is started from the command line or from a client application.
   */
  public DvcaSession(String[] args)
    throws Exception
  {
    // parse the args
  
    m_args = new CommandArguments();

    // process the args in an API format

    m_args.processArgumentsAPI(args);
  }

  /**
   * Create a null session
   * 
   *A session object can be created but since it has no arguments
   *some of the methods will throw null pointer Exceptions. The client
   *program will set the arguments and other session variables and then
   *execute the desired methods.
   */
  public DvcaSession()
  {
    // just create a session, but don't do anything
  }

  /**
   * Write informational messages to the session logger.
   * 
   * @param msg The message string.
   */
  public void out(String msg)
  {
    m_args.logMessage(msg);
  }

  /**
   * Write error messages to the session logger.
   * 
   * @param msg The message string.
   * @param e The exception to be logged.
   */
  public void err(String msg, Exception e)
  {
    // Message and exception are joined with a colon. For example, "Failed" and an IOException "x"
    // give "Failed:java.io.IOException: x". A null exception throws here.
    String m = msg + ":" + e.toString();

    m_args.logMessage(m);
  }

  /**
   * Write error messages to the session logger.
   * 
   * @param msg The message string.
   */
  public void err(String msg)
  {
    m_args.logMessage(msg);
  }

  /**
   * Set the session command arguments.
   * 
   *When running as an API it is possible to setup a null
   *session then explicitly set the arguments later.
   * 
   * @param args
   */
  public void setArgs(CommandArguments args)
  {
    m_args = args;
  }

  /**
   * Return the session command arguments.
   * 
   * @return The command arguments for this session.
   */
  public CommandArguments getArgs()
  {
    return m_args;
  }

  /**
   * Each connection getter passes false to the matching CommandArguments getter. What that flag
   * selects is decided there, as is whether a new connection is opened on each call.
   */
  public JdbcConnection getOwnerConnection()
    throws Exception
  {
    return m_args.getOwnerConnection(false);
  }

  public JdbcConnection getAcctManagerConnection()
    throws Exception
  {
    return m_args.getAcctManagerConnection(false);
  }

  public JdbcConnection getSysConnection()
    throws Exception
  {
    return m_args.getSysConnection(false);
  }
  
  public JdbcConnection getSysConnection(String new_sys_pw)
    throws Exception
  {
    return m_args.getSysConnection(false, new_sys_pw);
  }

  public JdbcConnection getDVSysConnection()
    throws Exception
  {
    return m_args.getDVSysConnection(false);
  }


}
