/*
 * Regenerates the service's password file by writing and running a temporary script that calls
 * orapwd, with nosysdba set from the lock flag given at construction. Any existing password file
 * is first copied to a timestamped backup. The script's output goes to a .log file beside it, a
 * nonzero exit code reports the command output to the session, and on normal completion both
 * script and log are deleted. executeTask wraps runOraPwd and records any failure on the session
 * arguments before rethrowing.
 */
package oracle.security.datval.dvca.backend;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import oracle.security.datval.dvca.CommandArguments;
import oracle.security.datval.dvca.DvcaSession;


/**
 * Regenerates the password file with SYSDBA access locked or unlocked.
 */
public class SysdbaLockoutTask
	extends BaseTask
{
	/**
	 * True writes nosysdba=y and false writes nosysdba=n; the no-argument constructor leaves it
	 * false.
	 */
	private boolean m_lock;


	public SysdbaLockoutTask()
	{
		super();
	}


	/**
	 * 
	 * Constructor for SysdbaLockoutTask.
	 * 
	 * @param session
	 * @param sysdbaLock
	 */
	public SysdbaLockoutTask(DvcaSession session, boolean sysdbaLock)
	{
		super(session);
		m_lock = sysdbaLock;
	}


	/**
	 * Writes and runs a script that calls orapwd with the nosysdba option.
	 */
	protected void runOraPwd()
		throws Exception
	{
		PrintWriter rsp = null;
		
		try
		{
			String removeCmd = getDeleteCommand();
			// Resolves to <oracleHome>/dbs/orapw<service>, so a service ORCL gives
			// .../dbs/orapwORCL.
			String srvPwdFile = getSession().getArgs().getOracleHome() + File.separator + "dbs" + File.separator + "orapw" + getSession().getArgs().getResolvedService();
			File file = new File(srvPwdFile);
			
			// Copy the old password file before generating a new password file.
			if (file.exists())
			{
				// The backup suffix is the current epoch milliseconds, so each run keeps its own
				// copy instead of overwriting an earlier backup.
				runCommand(getCopyCommand() + srvPwdFile + " " + srvPwdFile + "." + Long.toString(System.currentTimeMillis()));
			}

			StringBuffer buffer = new StringBuffer(getSession().getArgs().getOracleHome());

			buffer.append(File.separator);
			buffer.append("bin");
			buffer.append(File.separator);
			buffer.append("orapwd" + getExeExtension() + " file=");
			// Path and password go through quoteScriptArg so that spaces or shell characters reach
			// orapwd as one literal argument each.
			buffer.append(quoteScriptArg(srvPwdFile));
			buffer.append(" password=");
			buffer.append(quoteScriptArg(getSession().getArgs().getSysPass()));
			buffer.append(" nosysdba=");

			if (m_lock)
			{
				buffer.append("y");
			}

			else
			{
				buffer.append("n");
			}

			// force=y lets orapwd overwrite the password file that already exists at that path.
			buffer.append(" force=y");

			String fileName = getSession().getArgs().getOracleHome() + File.separator + "bin" + File.separator + "dvca_lock" + getDVScriptExtension();

			buffer.append(" > ");
			buffer.append(fileName);
			buffer.append(".log");

			rsp = new PrintWriter(new FileWriter(fileName));
			
			//
			// Write environment for the script
			//
			addScriptEnvironment(rsp);
			rsp.println(buffer.toString());
			rsp.println("");
			rsp.println("exit");
			// The writer must be closed before the script is run; setting it to null keeps the
			// finally block from closing it again.
			rsp.close();
			rsp = null;

			if (!getSession().getArgs().isWindows())
			{
				// Without execute permission the script could not be run by the next step on
				// non-Windows hosts.
				runCommand("chmod 750 " + fileName);
			}

			if (runCommand(fileName, getDefaultEnvironment()) != 0)
			{
				getSession().out("ORAPWD,result=" + getCommandOutput());
			}
			
			runCommand(removeCmd + fileName);
			runCommand(removeCmd + fileName + ".log");
		}

		catch (Exception e)
		{
			getSession().err("ORAPWD error", e);
			throw e;
		}
		finally
		{
			try
			{
				if(rsp != null)
				{
					rsp.close();
				}
			}
			catch(Exception e){}
		}
	}
	

	/**
	 * Quotes a value so the generated script passes it to orapwd literally.
	 */
	private String quoteScriptArg(String value)
	{
		// String.valueOf turns a null value into the text "null" instead of throwing.
		String text = String.valueOf(value);

		if (getSession().getArgs().isWindows())
		{
			// Batch quoting doubles % so no variable is expanded and doubles embedded quotes, e.g.
			// a%b"c becomes "a%%b""c".
			return "\"" + text.replace("%", "%%").replace("\"", "\"\"") + "\"";
		}

		// Inside single quotes each ' becomes '\'' (close, escaped quote, reopen), e.g. it's
		// becomes 'it'\''s'.
		return "'" + text.replace("'", "'\\''") + "'";
	}


	/**
	 * 
	 * @see oracle.security.datval.dvca.backend.BaseTask#executeTask()
	 */
	protected void executeTask()
		throws Exception
	{
		try
		{
	    runOraPwd();
		}
		
		catch(Exception e)
		{
			// The error is both logged and added to the arguments, and then rethrown so the caller
			// still sees the failure.
			getSession().err("DVCA_ERROR", e);
			getSession().getArgs().addError("DVCA_ERROR", e);
			throw e;
		}
	}
	

	/**
	 * Builds one session from the command-line arguments and runs an unlock task followed by a
	 * lock task against it.
	 */
	public static void main(String[] args)
		throws Exception
	{
		CommandArguments arguments = new CommandArguments();
		DvcaSession session = new DvcaSession();
			
		session.setArgs(arguments);
		arguments.processArguments(args);

		SysdbaLockoutTask off = new SysdbaLockoutTask(session,false);
		SysdbaLockoutTask on = new SysdbaLockoutTask(session,true);
		off.execute("LOCKSYSDBA ON", true);
		on.execute("LOCKSYSDBA OFF", true);
	}
}
