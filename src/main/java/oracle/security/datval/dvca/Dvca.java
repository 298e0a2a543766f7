package oracle.security.datval.dvca;

import oracle.security.datval.dvca.backend.LoadNLSTask;
import oracle.security.datval.dvca.backend.LockAccountTask;
import oracle.security.datval.dvca.util.StringUtil;

/**
 * Main entry point for the DVCA utility.
 * 
 *The <code>CommandArguments</code> class is used to determine the actions that
 *will be performed. An instance of the <code>DvcaSession</code> class is
 *constructed to track session state. Each action task is a sub class of the
 *<code>BaseAction</code> or <code>BaseTask</code> classes.
 */
public class Dvca
{
	/**
	 * Process the command arguments.
	 * 
	 * @param args The command arguments.
	 * @throws Exception
	 */
	public void startCA(String[] args)
			throws Exception
	{
		CommandArguments arg = new CommandArguments();

		arg.processArguments(args);

		arg.validateArguments();

		if (arg.isValArg())
		{
			DvcaSession session = new DvcaSession();

			session.setArgs(arg);

			session.out(StringUtil.getLabel("DVCA_START"));

			int error = 0;

			// A missing action prints usage and marks the run as failed. error stays 0 only when
			// the addlanguages steps are reached.
			if (session.getArgs().getAction() == null)
			{
				try
				{
					arg.printUsage();

					error = 1;
				}
				catch (Exception ex)
				{
					session.err(StringUtil.getLabel("DVCA_ERROR"), ex);
				}

				session.out(StringUtil.getLabel("DVCA_STOP"));
			}
			else if (session.getArgs().getAction().equals("addlanguages"))
			{
				if (session.getArgs().getLanguages() == null)
				{
					try
					{
						arg.printUsage();

						error = 1;
					}
					catch (Exception ex)
					{
						session.err(StringUtil.getLabel("DVCA_ERROR"), ex);
					}

					session.out(StringUtil.getLabel("DVCA_STOP"));
				}
				else
				{
					// Each execute call passes rethrow true, so a failing step is logged and not
					// thrown. The lock step therefore still runs after a failed load. This catch
					// only sees exceptions from building a task or from getSysConnection.
					try
					{
						// unlock DVSYS account.

						new LockAccountTask(session, session.getSysConnection(),
								"DVSYS", true).execute("UNLOCK_DVSYS", true);

						// load NLS file

						new LoadNLSTask(session, session.getArgs().getDvsysPass())
								.execute("LOAD_NLS_FILES", true);

						// lock DVSYS account.

						new LockAccountTask(session, session.getSysConnection(),
								"DVSYS", false).execute("UNLOCK_DVSYS", false);
					}

					catch (Exception ex)
					{
						session.err(session.getArgs().getErrorsAsString());

						session.err(StringUtil.getLabel("ERROR_EXIT"));

						error = 1;
					}
				}
			}
			else
			{
				session.err(StringUtil.getLabel("ERROR_INVALID_ACTION")
							+ session.getArgs().getAction());

				error = 1;
			}

			// Any failure ends the JVM with status 2. Success returns normally and leaves status
			// 0.
			if (error != 0)
			{
				System.exit(2);
			}
		}
		else
		{
			// Invalid arguments exit with status 2 before any session exists, so nothing goes
			// through a session logger.
			arg.printUsage();

			arg.printErrors();

			System.exit(2);
		}
	}
	/**
	 * Call the main DVCA class.
	 * 
	 * @param args The command line arguments passed to DVCA.
	 * @throws Exception
	 */
	public static void main(String[] args)
			throws Exception
	{
		Dvca c = new Dvca();

		c.startCA(args);
	}
}
