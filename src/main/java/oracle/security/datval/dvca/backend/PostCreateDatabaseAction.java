package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;

/**
 * Differs from PostInstallAction only in the network-protection switch and the error key.
 */
public class PostCreateDatabaseAction extends PostInstallAction
{
	public PostCreateDatabaseAction()
	{
		super();
	}
	
	public PostCreateDatabaseAction(DvcaSession session)
	{
		super(session);
	}

	/****************************************************************************
	 * Overridden to specify we do NOT want to execute the network protections
	 ****************************************************************************/
	public boolean getExecuteNetworkProtections()
	{
		// Always false, whatever the session holds.
		return false;
	}
	
	/****************************************************************************
	 * Used to hook back into PostInstallAction with a slightly different error key
	 ****************************************************************************/
	public String getGeneralExceptionKey()
	{
		return "ERROR_POST_CREATE_GENERAL";
	}
}
