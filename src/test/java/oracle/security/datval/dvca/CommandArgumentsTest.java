/*
 * Checks the command-line parser: parse runs processArguments on a new CommandArguments, and each
 * test then reads its getters, its error text, or what validateArguments and the connection
 * getters add to that text. Errors build up on one object until clearErrors empties them, and
 * isValArg follows that list, so a test that checks one error either uses a fresh object or clears
 * first. Expected messages come from StringUtil.getLabel, so the assertions follow the bundle text
 * for the default locale.
 */
package oracle.security.datval.dvca;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.util.StringUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CommandArgumentsTest
{
  /**
   * A new directory for each test, deleted after it, which serves as an existing Oracle home and
   * holds the log file.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Bad flags are recorded as errors, not thrown, so this always returns the object for the test
   * to inspect.
   */
  private CommandArguments parse(String... args)
  {
    CommandArguments arguments = new CommandArguments();
    arguments.processArguments(args);
    return arguments;
  }

  @Test
  public void readsTheFlagsAndTheirDefaults()
  {
    // The languages value is a braced list of quoted names, which must come back as fr and es with
    // the braces, quotes and spaces gone; -lockout and -nohardening take no value.
    CommandArguments args = parse("-action", "addlanguages", "-jdbc_str", "jdbc:oracle:oci:@orcl",
        "-owner_account", "dvo", "-owner_passwd", "opw", "-languages", "{\"fr\", \"es\"}",
        "-racnode", "node1", "-lockout", "-nohardening");

    assertTrue(args.isValArg());
    assertEquals("addlanguages", args.getAction());
    assertArrayEquals(new String[] { "fr", "es" }, args.getLanguages());
    assertTrue(args.isRacEnvironment());
    assertTrue(args.getUseSysDBALock());
    assertFalse(args.hardenPrivileges());
    // The owner password given by -owner_passwd is also what getDvsysPass answers.
    assertEquals("opw", args.getDvsysPass());

    // A plain comma list gives the same two languages; without -racnode, -lockout or -nohardening
    // the flags read false, false and true, and with no -languages the getter answers null.
    CommandArguments defaults = parse("-languages", "fr,es");
    assertArrayEquals(new String[] { "fr", "es" }, defaults.getLanguages());
    assertFalse(defaults.isRacEnvironment());
    assertFalse(defaults.getUseSysDBALock());
    assertTrue(defaults.hardenPrivileges());
    assertNull(parse().getLanguages());
  }

  @Test
  public void anUnknownFlagOrAMissingValueIsAnError()
  {
    CommandArguments unknown = parse("-bogus");
    assertFalse(unknown.isValArg());
    // The message is the ERROR_PARAMETER label, a colon and the flag as typed.
    assertTrue(unknown.getErrorsAsString().contains(StringUtil.getLabel("ERROR_PARAMETER") + ": -bogus"));

    // A flag that ends the list without its value is also an error, and the message names that
    // flag.
    CommandArguments missing = parse("-action");
    assertFalse(missing.isValArg());
    assertTrue(missing.getErrorsAsString().contains("-action"));

    // Clearing the errors alone makes the arguments valid again.
    missing.clearErrors();
    assertTrue(missing.isValArg());
  }

  @Test
  public void checksTheOracleHomeAndTheLogFile() throws Exception
  {
    CommandArguments args = parse("-oh", "/no/such/dir", "-logfile", "/no/such/dir/dvca.log");
    // Both paths are missing, and both messages must appear, so validation goes on after the first
    // failure.
    args.validateArguments();
    String errors = args.getErrorsAsString();
    assertTrue(errors.contains(StringUtil.getLabel("ERROR_DIR_ORACLE")));
    assertTrue(errors.contains(StringUtil.getLabel("ERROR_LOG_FILE")));

    try
    {
      // The session validates its arguments on construction and throws with the Oracle-home
      // message.
      new DvcaSession(new String[] { "-oh", "/no/such/dir" });
      fail("a session on a missing Oracle home");
    }
    catch (Exception e)
    {
      assertTrue(e.getMessage().contains(StringUtil.getLabel("ERROR_DIR_ORACLE")));
    }

    // newFile creates the log, so it exists before validation.
    File log = tmp.newFile("dvca.log");
    CommandArguments good = parse("-oh", tmp.getRoot().getPath(), "-logfile", log.getPath());
    good.validateArguments();
    assertTrue(good.isValArg());
    // logMessage also writes to standard output, which stdout() swallows; the second call must
    // append, giving "first\nsecond\n", not overwrite.
    TestSupport.stdout(() -> good.logMessage("first"));
    TestSupport.stdout(() -> good.logMessage("second"));
    assertEquals("first\nsecond\n", new String(Files.readAllBytes(log.toPath())));
  }

  @Test
  public void takesAServiceNameOrAUrl()
  {
    // A bare service name becomes the oci URL "jdbc:oracle:oci:@" plus the name, and is also the
    // resolved service and the instance.
    CommandArguments args = parse("-service", "orcl");
    assertEquals("jdbc:oracle:oci:@orcl", args.getJdbcUrl());
    assertEquals("orcl", args.getResolvedService());
    assertEquals("orcl", args.getOracleInstance());

    // A value that is already a JDBC URL is used as given, and -instance then wins as the resolved
    // service.
    args = parse("-service", "jdbc:oracle:thin:@host:1521:orcl", "-instance", "orcl1");
    assertEquals("jdbc:oracle:thin:@host:1521:orcl", args.getJdbcUrl());
    assertEquals("orcl1", args.getResolvedService());

    assertNull(parse().getResolvedService());
  }

  @Test
  public void theOwnerIsTheAccountManagerWhenNoneIsGiven()
  {
    CommandArguments args = parse("-owner_account", "dvo", "-owner_passwd", "opw");
    // A manager name of only a space counts as none, so setAccountParameters copies the owner name
    // and password into it.
    args.setAcctMgr(" ");
    args.setAccountParameters();
    assertEquals("dvo", args.getAcctMgr());
    assertEquals("opw", args.getAcctMgrPass());
    assertTrue(args.isSameAccount());

    // The comparison ignores case: DVO matches dvo.
    args.setAcctMgr("DVO");
    assertTrue(args.isSameAccount());

    args.setAcctMgr("dvacct");
    args.setAccountParameters();
    assertEquals("dvacct", args.getAcctMgr());
    assertFalse(args.isSameAccount());
  }

  @Test
  public void aFailedConnectionIsRecorded() throws Exception
  {
    // No driver takes this URL; with true the getter answers null and the ERROR_SYS_CONN message
    // is the first error.
    CommandArguments args = parse("-jdbc_str", "jdbc:nosuch:orcl", "-sys_passwd", "pw");
    assertNull(args.getSysConnection(true));
    assertTrue(args.getErrorsAsString().startsWith(StringUtil.getLabel("ERROR_SYS_CONN")));

    args.clearErrors();
    try
    {
      // With false the failure is thrown, but the message is still recorded; the errors were
      // cleared so startsWith sees only this call's message.
      args.getOwnerConnection(false);
      fail("connected without a driver");
    }
    catch (Exception e)
    {
      assertTrue(args.getErrorsAsString().startsWith(StringUtil.getLabel("ERROR_OWNER_CONN")));
    }

    // the database refuses a login without a password
    CommandArguments noPassword = parse("-jdbc_str", "jdbc:oracle:oci:@orcl");
    // Without -dvsys_passwd or -owner_passwd the DVSYS connection fails and ERROR_DVSYS_CONN is
    // recorded.
    assertNull(noPassword.getDVSysConnection(true));
    assertTrue(noPassword.getErrorsAsString().startsWith(StringUtil.getLabel("ERROR_DVSYS_CONN")));
  }

  @Test
  public void jdbcConnectionMainConnectsThroughTheBequeathUrl() throws Exception
  {
    PrintStream saved = System.err;
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    // Standard error goes to a buffer, and the finally puts the old stream back even when main
    // throws.
    System.setErr(new PrintStream(err, true));
    String out;
    try
    {
      out = TestSupport.stdout(() -> JdbcConnection.main(new String[] { "/u01/oh", "orcl", "sys", "pw" }));
    }
    finally
    {
      System.setErr(saved);
    }
    // main takes home, SID, user and password; the bequeath URL runs home plus /bin/oracle, e.g.
    // /u01/oh/bin/oracle, with the SID in CONNECT_DATA.
    assertTrue(out.contains("connect sys to jdbc:oracle:oci:@(DESCRIPTION=(ADDRESS=(PROTOCOL=beq)(PROGRAM=/u01/oh/bin/oracle)"));
    assertTrue(out.contains("(CONNECT_DATA=(SID=orcl))"));
    assertEquals("connected", err.toString().trim());
  }
}
