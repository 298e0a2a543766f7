/*
 * Turns a DVCA command line into settings, a list of errors and database connections.
 * processArguments reads the arguments once, storing each flag's value in a field, and then gives
 * the account manager the owner's login when none was named. validateArguments then checks the
 * Oracle home and the log file. Every problem goes into one error list, which isValArg tests and
 * getErrorsAsString renders through the DvcaMsg labels. The connection methods build logins from
 * the stored URL and credentials and report failures into that same list.
 */
package oracle.security.datval.dvca;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Properties;

import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.util.StringUtil;

/**
 * The DVCA command arguments.
 *
 *Reads the command line flags, keeps the values that the actions and
 *tasks read, opens the database connections and collects the errors
 *met on the way.
 */
public class CommandArguments
{
  /**
   * Each row is a flag and the placeholder that printUsage shows after it. A null placeholder
   * marks a switch that takes no value, and isValueFlag relies on this to decide whether the next
   * argument is consumed.
   */
  private static final String[][] FLAGS =
  {
    { "-action", "NAME" },
    { "-oh", "ORACLE_HOME" },
    { "-jdbc_str", "JDBC_URL" },
    { "-service", "SERVICE_OR_URL" },
    { "-instance", "SID" },
    { "-dbname", "DB_NAME" },
    { "-racnode", "NODE" },
    { "-sys_passwd", "PASSWORD" },
    { "-owner_account", "NAME" },
    { "-owner_passwd", "PASSWORD" },
    { "-acctmgr_account", "NAME" },
    { "-acctmgr_passwd", "PASSWORD" },
    { "-dvsys_passwd", "PASSWORD" },
    { "-languages", "fr,es,..." },
    { "-logfile", "FILE" },
    { "-lockout", null },
    { "-nohardening", null },
  };

  private String m_action;
  private String m_oracleHome;
  private String m_jdbcUrl;
  private String m_service;
  private String m_instance;
  private String m_dbName;
  private String m_racNode;
  private String m_sysPass;
  private String m_owner;
  private String m_ownerPass;
  private String m_acctMgr;
  private String m_acctMgrPass;
  private String m_dvsysPass;
  private String[] m_languages;
  private String m_logFile;
  private boolean m_sysdbaLock = false;
  private boolean m_harden = true;

  /**
   * Each entry is an Object[] of a message key and an exception, and the exception may be null.
   * Entries only accumulate until clearErrors is called.
   */
  private ArrayList m_errors = new ArrayList();

  public CommandArguments()
  {
    // the values come from processArguments or the setters
  }

  /**
   * Read the command line flags.
   *
   * @param args The command line arguments.
   */
  public void processArguments(String[] args)
  {
    // A flag given twice keeps its last value. A value flag consumes the next argument whatever it
    // looks like, so "-action -lockout" sets the action to "-lockout" instead of turning on the
    // switch.
    for (int i = 0; i < args.length; i++)
    {
      String flag = args[i];

      if (flag.equals("-lockout"))
      {
        m_sysdbaLock = true;
        continue;
      }

      if (flag.equals("-nohardening"))
      {
        m_harden = false;
        continue;
      }

      // Unknown flags and a value flag at the very end both land here. For example, "-oh" as the
      // last argument records ERROR_PARAMETER with "-oh" as its message, and the loop goes on.
      if (!isValueFlag(flag) || i + 1 >= args.length)
      {
        addError("ERROR_PARAMETER", new Exception(flag));
        continue;
      }

      String value = args[++i];

      // -jdbc_str and -service both write the URL, so whichever of them comes later wins.
      if (flag.equals("-action")) m_action = value;
      else if (flag.equals("-oh")) m_oracleHome = value;
      else if (flag.equals("-jdbc_str")) m_jdbcUrl = value;
      else if (flag.equals("-service")) setJdbcUrlFromService(value);
      else if (flag.equals("-instance")) m_instance = value;
      else if (flag.equals("-dbname")) m_dbName = value;
      else if (flag.equals("-racnode")) m_racNode = value;
      else if (flag.equals("-sys_passwd")) m_sysPass = value;
      else if (flag.equals("-owner_account")) m_owner = value;
      else if (flag.equals("-owner_passwd")) m_ownerPass = value;
      else if (flag.equals("-acctmgr_account")) m_acctMgr = value;
      else if (flag.equals("-acctmgr_passwd")) m_acctMgrPass = value;
      else if (flag.equals("-dvsys_passwd")) m_dvsysPass = value;
      else if (flag.equals("-languages")) m_languages = parseLanguages(value);
      else if (flag.equals("-logfile")) m_logFile = value;
    }

    // Runs after the loop so the fallback sees the final owner and account manager values. The
    // setters do not run it again.
    setAccountParameters();
  }

  private boolean isValueFlag(String flag)
  {
    for (int i = 0; i < FLAGS.length; i++)
    {
      if (FLAGS[i][0].equals(flag))
      {
        return FLAGS[i][1] != null;
      }
    }

    return false;
  }

  private String[] parseLanguages(String value)
  {
    // Strips braces, double quotes and all whitespace before splitting, so {"fr", "es"} and fr, es
    // both give [fr, es].
    return value.replaceAll("[{}\"\\s]", "").split(",");
  }

  /**
   * Check the Oracle home directory and the log file.
   */
  public void validateArguments()
  {
    // A missing -oh is not an error here, because getOracleHome then falls back to the ORACLE_HOME
    // environment variable.
    if (m_oracleHome != null && !new File(m_oracleHome).isDirectory())
    {
      addError("ERROR_DIR_ORACLE", new Exception(m_oracleHome));
    }

    if (m_logFile != null)
    {
      try
      {
        // Append mode creates the file if needed and proves it can be written without truncating
        // earlier content.
        new FileWriter(m_logFile, true).close();
      }
      catch (IOException e)
      {
        addError("ERROR_LOG_FILE", e);
      }
    }
  }

  /**
   * Read and check the arguments of a session started from a client program.
   *
   * @param args The arguments.
   * @throws Exception The errors found in the arguments.
   */
  public void processArgumentsAPI(String[] args)
    throws Exception
  {
    processArguments(args);

    validateArguments();

    // Errors recorded on this object before the call also make it throw, since the list is not
    // cleared here. The exception message carries one line per error.
    if (!isValArg())
    {
      throw new Exception(getErrorsAsString());
    }
  }

  public boolean isValArg()
  {
    return m_errors.isEmpty();
  }

  public void printUsage()
  {
    StringBuffer usage = new StringBuffer(StringUtil.getLabel("USAGE_INSTRUCTIONS"));

    for (int i = 0; i < FLAGS.length; i++)
    {
      usage.append(System.getProperty("line.separator"));
      usage.append("  ").append(FLAGS[i][0]);

      if (FLAGS[i][1] != null)
      {
        usage.append(" ").append(FLAGS[i][1]);
      }
    }

    System.out.println(usage.toString());
  }

  /**
   * Write a message to standard output and to the log file.
   *
   * @param msg The message.
   */
  public void logMessage(String msg)
  {
    System.out.println(msg);

    if (m_logFile != null)
    {
      try
      {
        // The file is reopened in append mode for each message and closed at once. A write failure
        // goes to standard error and is not added to the error list.
        PrintWriter log = new PrintWriter(new FileWriter(m_logFile, true));
        log.println(msg);
        log.close();
      }
      catch (IOException e)
      {
        System.err.println(m_logFile + ": " + e.getMessage());
      }
    }
  }

  // ------------------------------------------------------------------
  // Errors

  public void addError(String key, Exception e)
  {
    m_errors.add(new Object[] { key, e });
  }

  public void clearErrors()
  {
    m_errors.clear();
  }

  public String getErrorsAsString()
  {
    StringBuffer text = new StringBuffer();

    for (int i = 0; i < m_errors.size(); i++)
    {
      Object[] error = (Object[]) m_errors.get(i);
      Exception e = (Exception) error[1];

      text.append(StringUtil.getLabel((String) error[0]));

      // With key ERROR_PARAMETER and an exception whose message is "-foo", the line reads "Missing
      // or invalid arguments: -foo". A null exception or a null message leaves just the label.
      if (e != null && e.getMessage() != null)
      {
        text.append(": ").append(e.getMessage());
      }

      text.append(System.getProperty("line.separator"));
    }

    return text.toString();
  }

  public void printErrors()
  {
    System.err.print(getErrorsAsString());
  }

  // ------------------------------------------------------------------
  // Connections

  public JdbcConnection getSysConnection(boolean check)
    throws Exception
  {
    return getSysConnection(check, getSysPass());
  }

  public JdbcConnection getSysConnection(boolean check, String password)
    throws Exception
  {
    try
    {
      // Logs in as SYS with internal_logon set to sysdba. With a null password the property is
      // left out rather than set.
      Properties props = new Properties();
      props.put("user", "SYS");
      if (password != null) props.put("password", password);
      props.put("internal_logon", "sysdba");

      return new JdbcConnection(getJdbcUrl(), props);
    }
    catch (Exception e)
    {
      return connectionFailed("ERROR_SYS_CONN", e, check);
    }
  }

  public JdbcConnection getOwnerConnection(boolean check)
    throws Exception
  {
    return getConnection("ERROR_OWNER_CONN", getOwner(), getOwnerPass(), check);
  }

  public JdbcConnection getAcctManagerConnection(boolean check)
    throws Exception
  {
    return getConnection("ERROR_ACCTMGR_CONN", getAcctMgr(), getAcctMgrPass(), check);
  }

  public JdbcConnection getDVSysConnection(boolean check)
    throws Exception
  {
    // Uses getDvsysPass, so without -dvsys_passwd the owner password is tried for DVSYS.
    return getConnection("ERROR_DVSYS_CONN", "DVSYS", getDvsysPass(), check);
  }

  private JdbcConnection getConnection(String errorKey, String user, String password, boolean check)
    throws Exception
  {
    try
    {
      return new JdbcConnection(getJdbcUrl(), user, password);
    }
    catch (Exception e)
    {
      return connectionFailed(errorKey, e, check);
    }
  }

  /**
   * Records the failure in every case. With check set, the caller gets null and must test for it;
   * otherwise the exception is rethrown and also appears in getErrorsAsString.
   */
  private JdbcConnection connectionFailed(String errorKey, Exception e, boolean check)
    throws Exception
  {
    addError(errorKey, e);

    if (check)
    {
      return null;
    }

    throw e;
  }

  // ------------------------------------------------------------------
  // Values

  /**
   * Take a service name or a JDBC URL.
   *
   * @param service A JDBC URL, or a service name for the OCI driver.
   */
  public void setJdbcUrlFromService(String service)
  {
    // For example, "orcl" becomes jdbc:oracle:oci:@orcl and is also kept as the service name. A
    // value that already starts with jdbc: becomes the URL and leaves m_service as it was.
    if (service.startsWith("jdbc:"))
    {
      m_jdbcUrl = service;
    }
    else
    {
      m_jdbcUrl = "jdbc:oracle:oci:@" + service;
      m_service = service;
    }
  }

  /**
   * The owner is the account manager when none was given.
   */
  public void setAccountParameters()
  {
    // A blank name such as "  " counts as missing. The owner's password is copied along with the
    // owner's name, replacing any account manager password already set.
    if (m_acctMgr == null || m_acctMgr.trim().length() == 0)
    {
      m_acctMgr = m_owner;
      m_acctMgrPass = m_ownerPass;
    }
  }

  public boolean isSameAccount()
  {
    // Case-insensitive, and false whenever no owner is set.
    return m_owner != null && m_owner.equalsIgnoreCase(m_acctMgr);
  }

  public boolean isWindows()
  {
    return System.getProperty("os.name").startsWith("Windows");
  }

  public boolean isRacEnvironment()
  {
    return m_racNode != null;
  }

  public String getResolvedService()
  {
    // This method and getOracleInstance mirror each other. With only -instance given, both return
    // the SID, and with only a plain service name, both return that name. With both given, this
    // method prefers the service and getOracleInstance prefers the SID.
    return (m_service != null) ? m_service : m_instance;
  }

  public String getOracleInstance()
  {
    return (m_instance != null) ? m_instance : getResolvedService();
  }

  public String getOracleHome()
  {
    return (m_oracleHome != null) ? m_oracleHome : System.getenv("ORACLE_HOME");
  }

  public String getDvsysPass()
  {
    return (m_dvsysPass != null) ? m_dvsysPass : m_ownerPass;
  }

  public String getAction()
  {
    return m_action;
  }

  public String getJdbcUrl()
  {
    return m_jdbcUrl;
  }

  public String getDBName()
  {
    return m_dbName;
  }

  public String getDBUniqueName()
  {
    return m_dbName;
  }

  public String getRacNode()
  {
    return m_racNode;
  }

  public String[] getLanguages()
  {
    return m_languages;
  }

  public boolean getUseSysDBALock()
  {
    return m_sysdbaLock;
  }

  public boolean hardenPrivileges()
  {
    return m_harden;
  }

  public String getSysPass()
  {
    return m_sysPass;
  }

  public void setSysPass(String sysPass)
  {
    m_sysPass = sysPass;
  }

  public String getOwner()
  {
    return m_owner;
  }

  public void setOwner(String owner)
  {
    m_owner = owner;
  }

  public String getOwnerPass()
  {
    return m_ownerPass;
  }

  public void setOwnerPass(String ownerPass)
  {
    m_ownerPass = ownerPass;
  }

  public String getAcctMgr()
  {
    return m_acctMgr;
  }

  public void setAcctMgr(String acctMgr)
  {
    m_acctMgr = acctMgr;
  }

  public String getAcctMgrPass()
  {
    return m_acctMgrPass;
  }

  public void setAcctMgrPass(String acctMgrPass)
  {
    m_acctMgrPass = acctMgrPass;
  }
}
