package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.CommandArguments;
import oracle.security.datval.dvca.DvcaSession;

/***************************************************************
 * This class is a concrete class which subclasses BaseTask
 * and is used to restart the backend components after 
 * installing components.
 ***************************************************************/
public class InstallRestartTask extends BaseTask
{
    /**
     * This variable determines whether the instance gets stopped
     */
    public boolean stopInstance_ = true;
    
    /**
     * Provide for the ability to start EM
     */
    public boolean startEM_ = false;
    
	/****************************************************************************
	 * The default constructor
	 ****************************************************************************/
	public InstallRestartTask()
	{
	}

	/****************************************************************************
	 * The constructor which takes a DvcaSession
	 ****************************************************************************/
	public InstallRestartTask(DvcaSession session)
	{
		super(session);
	}

    /****************************************************************************
     * The constructor which takes a DvcaSession
     ****************************************************************************/
    public InstallRestartTask(DvcaSession session, boolean stopInstance, boolean startEM)
    {
        super(session);
        stopInstance_ = stopInstance;
        startEM_ = startEM;
    }

	/****************************************************************************
	 * Main method which shuts down the database and then starts it again
	 ****************************************************************************/
	protected void executeTask() throws Exception
	{
		 // OC4J and iSQL*Plus are always stopped first. When stopInstance_ is false, the stop
		 // calls are skipped but the listener and instance start calls still run.
		 try
		 {
		     stopISQLPlus("MANAGE_INSTANCE");
		     stopOC4J("MANAGE_INSTANCE");
             if (stopInstance_)
             {
                 controlInstance("MANAGE_INSTANCE", false);
                 // The instance is stopped before the listener and started after it, so it is
                 // never up while the listener is down.
                 controlListener("MANAGE_LISTENER", false);
             }
             controlListener("MANAGE_LISTENER", true);
             controlInstance("MANAGE_INSTANCE", true);
		     if (startEM_) startOC4J("MANAGE_INSTANCE");
		 }
		 catch (Exception e)
		 {
		     // The exception is not rethrown. It is logged and also added to the argument error
		     // list, so callers must check that list to detect a failed restart.
		     getSession().err("DVCA_ERROR", e);
		     getSession().getArgs().addError("DVCA_ERROR", e);
		 }
	}

	/****************************************************************************
	 * This is the main routine which is responsible for the instance.
	 ****************************************************************************/
	public static void main(String[] args) throws Exception
	{
		CommandArguments arguments = new CommandArguments();
		DvcaSession session = new DvcaSession();
		session.setArgs(arguments);
		arguments.processArguments(args);
		
		// This uses the defaults: stopInstance_ true and startEM_ false.
		InstallRestartTask task = new InstallRestartTask(session);
		task.execute("RESTART", true);
	}
}
