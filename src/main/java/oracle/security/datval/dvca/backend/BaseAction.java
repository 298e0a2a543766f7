package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;

/**
 * The base class for DVCA actions.
 * 
 */
public abstract class BaseAction
{
  /**
   * Null when built with the no-arg constructor. setSession must be called before anything reads
   * it.
   */
  private DvcaSession m_session;
	
  public BaseAction()
  {
    // a blank action
  }

  /**
   * Constructor for a DVCA action.
   * 
   *The action runs inside the session.
   * 
   * @param session the DVCA session for this action.
   */
  public BaseAction(DvcaSession session)
  {
    // set the session
	  
    setSession(session);
  }

  /**
   * Set the session for this action.
   * 
   * @param session the DVCA session created by the client
   */
  public void setSession(DvcaSession session)
  {
    m_session = session;
  }

  /**
   * Return the session object.
   * 
   * @return a session object
   */
  public DvcaSession getSession()
  {
    return m_session;
  }

  public abstract void execute()
    throws Exception;
}
