package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.CommandArguments;
import oracle.security.datval.dvca.DvcaSession;

/**
 * A task to prepare for the removal of Oracle Database Vault on the server.
 * 
 *This class stops the instance and listener to prepare for removal of the
 *software. The task must be invoked from a live session.
 *
 */
public class DeInstallShutdownTask extends BaseTask
{
  
  public DeInstallShutdownTask()
  {
    super();
  }
  
  public DeInstallShutdownTask(DvcaSession session)
  {
    super(session);
  }

  
  /**
   * Order is dbconsole, then the instance, then the listener. All three helpers catch and log
   * their own exceptions, so this catch rarely fires.
   */
  protected void executeTask() throws Exception
  {
    try
    {
      this.stopOC4J( "DEINSTALL" );
      
      this.controlInstance( "DEINSTALL", false );
      
      this.controlListener( "DEINSTALL", false );
    }
    catch ( Exception x )
    {
      this.getSession().err("DVCA_ERROR", x);

      this.getSession().getArgs().addError("DVCA_ERROR", x );

      throw x;
    }
  }
  
  public static void main(String[] args)
  throws Exception
{
  CommandArguments arg = new CommandArguments();
  DvcaSession session = new DvcaSession();

  session.setArgs(arg);

  // Parsing after setArgs still reaches the session, which holds this same object.
  arg.processArguments(args);

  DeInstallShutdownTask task = new DeInstallShutdownTask( session );
  
  // With rethrow true a failure is only logged, and main returns normally.
  task.execute("DEINSTALL_DV", true);  
}
}
