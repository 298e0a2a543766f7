/*
 * Runs a fixed sequence of tasks on one SYS connection. First, AlterTriggerTask runs with flag
 * false on four LBACSYS triggers. Next, GrantObjectPrivilegeTask grants EXECUTE on a list of SYS
 * packages to PUBLIC, one task per package. Then the schemas are recompiled. Last,
 * AlterTriggerTask runs with flag true on three of the four triggers; LBAC$LOGON appears only in
 * the first group. Trigger steps pass false as the second execute argument, while grant and
 * recompile steps pass true. Any exception is logged under a localized label and rethrown, and the
 * connection is closed in every case.
 */
package oracle.security.datval.dvca.backend;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.util.StringUtil;

/**
 * Grants EXECUTE on the hardened system packages back to PUBLIC.
 */
public class UnHardenPrivilegesAction
	extends BaseAction
{
	/**
	 * Constructor for UnHardenPrivilegesAction.
	 */
	public UnHardenPrivilegesAction()
	{
		super();
	}


	/**
	 * Constructor for UnHardenPrivilegesAction.
	 * @param session
	 */
	public UnHardenPrivilegesAction(DvcaSession session)
	{
		super(session);
	}


	/**
	 * @see oracle.security.datval.dvca.backend.BaseAction#execute()
	 */
	public void execute()
		throws Exception
	{
		JdbcConnection conn  = null;
		
		try
		{
			// Errors from earlier runs are cleared so the arguments hold only what the following
			// tasks record.
			getSession().getArgs().clearErrors();
			
			// Every task below shares this one connection, which is closed only in the finally
			// block.
			conn = getSession().getSysConnection();

			// These trigger steps run before any grant, and each task is built with flag false.
			AlterTriggerTask triggerAction  = new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$BEFORE_ALTER", false);
			triggerAction.execute("ALTER_TRIGGER_LBAC$BEFORE_ALTER", false);
			
			triggerAction  = new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$AFTER_DROP", false);
			triggerAction.execute("ALTER_TRIGGER_LBAC$AFTER_DROP", false);

			triggerAction  = new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$AFTER_CREATE", false);
			triggerAction.execute("ALTER_TRIGGER_LBAC$AFTER_CREATE", false);

			triggerAction  = new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$LOGON", false);
			triggerAction.execute("ALTER_TRIGGER_LBAC$LOGON", false);

			// Each grant is its own task, so one package can be added or removed without touching
			// the others. Most grants pass false as the last constructor flag.
			GrantObjectPrivilegeTask dbmsAlert = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
																						"EXECUTE", "SYS.DBMS_ALERT", false);
			dbmsAlert.execute("GRANT_PUBLIC_DBMS_ALERT", true);

			GrantObjectPrivilegeTask dbmsDdl = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
																						"EXECUTE", "SYS.DBMS_DDL", false);
			dbmsDdl.execute("GRANT_PUBLIC_DBMS_DDL", true);

			GrantObjectPrivilegeTask dbmsJava = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
																					  "EXECUTE", "SYS.DBMS_JAVA", false);
			dbmsJava.execute("GRANT_PUBLIC_DBMS_JAVA", true);

			// DBMS_JOB and DBMS_SCHEDULER are the only grants built with the last constructor flag
			// set to true.
			GrantObjectPrivilegeTask dbmsJob = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
																					  "EXECUTE", "SYS.DBMS_JOB", true);
			dbmsJob.execute("GRANT_PUBLIC_DBMS_JOB", true);

			GrantObjectPrivilegeTask dbmsSchedule = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					  "EXECUTE", "SYS.DBMS_SCHEDULER", true);
			dbmsSchedule.execute("GRANT_PUBLIC_DBMS_SCHEDULER", true);

			GrantObjectPrivilegeTask dbmsLdap = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					  "EXECUTE", "SYS.DBMS_LDAP", false);
			dbmsLdap.execute("GRANT_PUBLIC_DBMS_LDAP", true);

			GrantObjectPrivilegeTask dbmsLob = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					 "EXECUTE", "SYS.DBMS_LOB", false);
			dbmsLob.execute("GRANT_PUBLIC_DBMS_LOB", true);

			GrantObjectPrivilegeTask dbmsObfToolkit = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					"EXECUTE", "SYS.DBMS_OBFUSCATION_TOOLKIT", false);
			dbmsObfToolkit.execute("GRANT_PUBLIC_DBMS_OBFUSCATION_TOOLKIT", true);

			GrantObjectPrivilegeTask dbmsRandom = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					"EXECUTE", "SYS.DBMS_RANDOM", false);
			dbmsRandom.execute("GRANT_PUBLIC_DBMS_RANDOM", true);

			GrantObjectPrivilegeTask dbmsResourceMgr = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					"EXECUTE", "SYS.DBMS_RESOURCE_MANAGER", false);
			dbmsResourceMgr.execute("GRANT_PUBLIC_DBMS_RESOURCE_MANAGER", true);

			GrantObjectPrivilegeTask dbmsResourceMgrPrivs = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					"EXECUTE", "SYS.DBMS_RESOURCE_MANAGER_PRIVS", false);
			dbmsResourceMgrPrivs.execute("GRANT_PUBLIC_DBMS_RESOURCE_MANAGER_PRIVS", true);

			GrantObjectPrivilegeTask dbmsSession = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					"EXECUTE", "SYS.DBMS_SESSION", false);
			dbmsSession.execute("GRANT_PUBLIC_DBMS_SESSION", true);

			GrantObjectPrivilegeTask dbmsSql = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					"EXECUTE", "SYS.DBMS_SQL", false);
			dbmsSql.execute("GRANT_PUBLIC_DBMS_SQL", true);

			GrantObjectPrivilegeTask utlFile = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					"EXECUTE", "SYS.UTL_FILE", false);
			utlFile.execute("GRANT_PUBLIC_UTL_FILE", true);

			GrantObjectPrivilegeTask utlHttp = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					"EXECUTE", "SYS.UTL_HTTP", false);
			utlHttp.execute("GRANT_PUBLIC_UTL_HTTP", true);

			GrantObjectPrivilegeTask utlSmtp = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					"EXECUTE", "SYS.UTL_SMTP", false);
			utlSmtp.execute("GRANT_PUBLIC_UTL_SMTP", true);

			GrantObjectPrivilegeTask utlTcp = new GrantObjectPrivilegeTask(getSession(), conn, "PUBLIC", 
					"EXECUTE", "SYS.UTL_TCP", false);
			utlTcp.execute("GRANT_PUBLIC_UTL_TCP", true);
			
			// Recompilation runs after all grants and before the triggers are handled again.
			RecompileSchemasTask recompile = new RecompileSchemasTask(getSession(), conn);
			recompile.execute("RECOMPILE_SCHEMAS", true);

			// Only three triggers are run again with flag true, in the order AFTER_DROP,
			// AFTER_CREATE, BEFORE_ALTER.
			triggerAction  = new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$AFTER_DROP", true);
			triggerAction.execute("ALTER_TRIGGER_LBAC$AFTER_DROP", false);

			triggerAction  = new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$AFTER_CREATE", true);
			triggerAction.execute("ALTER_TRIGGER_LBAC$AFTER_CREATE", false);

			triggerAction  = new AlterTriggerTask(getSession(), conn, "LBACSYS.LBAC$BEFORE_ALTER", true);
			triggerAction.execute("ALTER_TRIGGER_LBAC$BEFORE_ALTER", false);

		}

		catch(Exception e)
		{
			// The localized message goes to the session log, and the exception is rethrown
			// unchanged to the caller.
			getSession().err(StringUtil.getLabel("ERROR_UNHARDEN_PRIVILEGES"), e);
			throw e;
		}
		
		finally
		{
			// conn stays null when getSysConnection throws, so this check avoids a
			// NullPointerException in cleanup.
			if (conn != null)
			{
				conn.close();
			}
		}
	}


}
