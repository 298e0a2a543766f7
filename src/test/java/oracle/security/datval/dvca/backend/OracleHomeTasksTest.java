/*
 * Runs the tasks that drive the programs of an Oracle home on a fresh copy made before each test,
 * then reads the command log (TestSupport.commands) and the captured output to check which
 * commands ran and in what order. flags builds the shared argument list, and oc4jConfig writes the
 * small OC4J files that the deploy tests edit. Failure cases look for the message in the session's
 * error text, since the tasks record errors there as well as, or instead of, throwing.
 */
package oracle.security.datval.dvca.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;

import oracle.security.datval.dvca.CommandArguments;
import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.TestSupport;
import oracle.security.datval.dvca.jdbc.JdbcConnection;
import oracle.security.datval.dvca.util.StringUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tasks that run Oracle's programs from an Oracle home, on a copy of the
 * stand-ins in stubs/oracle_home.
 */
public class OracleHomeTasksTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Replaced before each test, so the log holds only that test's commands.
   */
  private Path oh;

  @Before
  public void copyOracleHome() throws Exception
  {
    oh = TestSupport.oracleHome(tmp.getRoot().toPath());
  }

  /**
   * The 14 base values come first and the extras after them, e.g. flags("-racnode", "node1") gives
   * 16 values.
   */
  private String[] flags(String... more)
  {
    String[] base = { "-oh", oh.toString(), "-instance", "orcl", "-dbname", "orcl", "-sys_passwd", "syspw",
        "-jdbc_str", "jdbc:oracle:oci:@orcl", "-owner_account", "dvowner", "-owner_passwd", "ownerpw" };
    String[] all = new String[base.length + more.length];
    System.arraycopy(base, 0, all, 0, base.length);
    System.arraycopy(more, 0, all, base.length, more.length);
    return all;
  }

  private Path oc4jConfig() throws Exception
  {
    // The directory name joins the local host name and the instance orcl, so it matches only when
    // the task resolves the same host name.
    Path config = oh.resolve("oc4j/j2ee/OC4J_DBConsole_" + InetAddress.getLocalHost().getHostName() + "_orcl/config");
    Files.createDirectories(config);
    // server.xml starts with only the default application and the site with only its port, so any
    // dva entry found later was added by the deploy.
    Files.write(config.resolve("server.xml"), "<application-server><application name=\"default\"/></application-server>".getBytes());
    Files.write(config.resolve("http-web-site.xml"), "<web-site port=\"1158\"/>".getBytes());
    return config;
  }

  /**
   * Each sqlplus run must get the SYS password on standard input, which the log records on its own
   * line.
   */
  private static final String PASSWORD = "password from standard input: syspw\n";

  /**
   * These follow "sqlplus ... @" plus the home: the script path, the password line, then the
   * statement the script runs.
   */
  private static final String STOP_INSTANCE = "/bin/dvca_stop_rdbms.sql\n" + PASSWORD + "shutdown immediate\n";

  private static final String START_INSTANCE = "/bin/dvca_start_rdbms.sql\n" + PASSWORD + "startup\n";

  @Test
  public void restartStopsThenStartsTheListenerAndTheInstance() throws Exception
  {
    TestSupport.stdout(() -> InstallRestartTask.main(flags()));

    // assertInOrder allows other lines between these, so only the order is checked: consoles down,
    // instance down, listener restarted, instance up.
    TestSupport.assertInOrder(TestSupport.commands(oh), "isqlplusctl stop\n", "emctl stop dbconsole\n",
        "sqlplus -L SYS AS SYSOPER @" + oh + STOP_INSTANCE, "lsnrctl stop\n", "lsnrctl start\n",
        "sqlplus -L SYS AS SYSOPER @" + oh + START_INSTANCE);
    // The start script must be gone once the restart ends.
    assertFalse(Files.exists(oh.resolve("bin/dvca_start_rdbms.sh")));
  }

  @Test
  public void onRacSrvctlControlsTheInstanceAndTheListener() throws Exception
  {
    // With -racnode, srvctl does the work: instance stopped before the listener, listener started
    // before the instance.
    TestSupport.stdout(() -> InstallRestartTask.main(flags("-racnode", "node1")));

    TestSupport.assertInOrder(TestSupport.commands(oh), "srvctl stop instance -d orcl -i orcl\n",
        "srvctl stop listener -n node1\n", "srvctl start listener -n node1\n", "srvctl start instance -d orcl -i orcl\n");
  }

  @Test
  public void deinstallStopsDbconsoleTheInstanceAndTheListener() throws Exception
  {
    TestSupport.stdout(() -> DeInstallShutdownTask.main(flags()));

    String commands = TestSupport.commands(oh);
    TestSupport.assertInOrder(commands, "emctl stop dbconsole\n", "sqlplus -L SYS AS SYSOPER @" + oh + STOP_INSTANCE,
        "lsnrctl stop\n");
    // No logged line may contain "start", so nothing is brought back up.
    assertFalse(commands.contains("start"));
  }

  /**
   * The timeout turns a hang into a failure: seq 100000 writes 588,895 bytes, more than a pipe
   * holds, so the output has to be drained while the process runs.
   */
  @Test(timeout = 30000)
  public void aCommandThatWritesMoreThanAPipeHoldsRunsToItsEnd() throws Exception
  {
    InstallRestartTask task = new InstallRestartTask(new DvcaSession(flags()));

    assertEquals(0, task.runCommand("seq 100000", null, true));
    // Exit status 0 is returned, and the output ends with the last number and no trailing newline.
    assertTrue(task.getCommandOutput().endsWith("\n100000"));
  }

  @Test
  public void lockoutRewritesThePasswordFile() throws Exception
  {
    TestSupport.stdout(() -> SysdbaLockoutTask.main(flags()));

    String file = "orapwd file=" + oh + "/dbs/orapworcl password=syspw";
    // The password file is rewritten twice with force=y: first with nosysdba=n, then with
    // nosysdba=y.
    TestSupport.assertInOrder(TestSupport.commands(oh), file + " nosysdba=n force=y\n", file + " nosysdba=y force=y\n");
  }

  @Test
  public void aLockoutWhoseScriptCannotBeWrittenFails() throws Exception
  {
    // An empty folder with no bin directory, so the lockout's script can't be written there.
    Path home = tmp.newFolder("nobin").toPath();
    DvcaSession session = new DvcaSession(new String[] { "-oh", home.toString(), "-instance", "orcl", "-sys_passwd", "syspw" });

    try
    {
      TestSupport.stdout(() -> new SysdbaLockoutTask(session, true).execute("LOCKOUT_ON", false));
      fail("the lockout reported success");
    }
    catch (Exception e)
    {
      assertTrue(session.getArgs().getErrorsAsString().contains(StringUtil.getLabel("DVCA_ERROR")));
    }
  }

  @Test
  public void deployRegistersDvaOnceWithDbconsoleStopped() throws Exception
  {
    Path config = oc4jConfig();

    // The config must exist first so that the task finds its OC4J home.
    TestSupport.stdout(() -> DeployDVATask.main(flags()));

    TestSupport.assertInOrder(TestSupport.commands(oh), "emctl stop dbconsole\n", "emctl start dbconsole\n");
    String server = new String(Files.readAllBytes(config.resolve("server.xml")));
    assertTrue(server.contains("<application name=\"dva\" parent=\"default\" path=\"" + oh + "/dv/jlib/dva_webapp.ear\" start=\"true\"/>"));
    String site = new String(Files.readAllBytes(config.resolve("http-web-site.xml")));
    assertTrue(site.contains("<web-app application=\"dva\" load-on-startup=\"true\" name=\"dva_webapp\" root=\"/dva\" shared=\"true\"/>"));
    // The original server.xml is kept beside it as server.xml.dvca.
    assertTrue(Files.exists(config.resolve("server.xml.dvca")));

    // A second deploy must leave both files exactly as the first left them, so dva is never
    // registered twice.
    TestSupport.stdout(() -> DeployDVATask.main(flags()));
    assertEquals(server, new String(Files.readAllBytes(config.resolve("server.xml"))));
    assertEquals(site, new String(Files.readAllBytes(config.resolve("http-web-site.xml"))));
  }

  @Test
  public void deployWithoutAnOC4JHomeIsAnError() throws Exception
  {
    // The arguments are attached without validation, and with no OC4J directory the deploy records
    // ERROR_DVA_OC4J_HOME and must not touch dbconsole.
    CommandArguments arguments = new CommandArguments();
    arguments.processArguments(flags());
    DvcaSession session = new DvcaSession();
    session.setArgs(arguments);

    TestSupport.stdout(() -> new DeployDVATask(session).execute("DEPLOY_DVA", true));

    assertTrue(arguments.getErrorsAsString().contains(StringUtil.getLabel("ERROR_DVA_OC4J_HOME")));
    assertFalse(TestSupport.commands(oh).contains("emctl"));
  }

  @Test
  public void postInstallRunsTheProtectionsAndTheDeployInsideTheLockout() throws Exception
  {
    Path config = oc4jConfig();
    // Empty listener.ora and sqlnet.ora give the PROTECT_LISTENER and PROTECT_SQLNET tasks files
    // to work on.
    Files.createDirectories(oh.resolve("network/admin"));
    Files.write(oh.resolve("network/admin/listener.ora"), new byte[0]);
    Files.write(oh.resolve("network/admin/sqlnet.ora"), new byte[0]);

    String out = TestSupport.stdout(() -> new PostInstallAction(new DvcaSession(flags("-lockout"))).execute());

    // Each statement is printed as "user: SQL"; DVSYS is unlocked and its DDL trigger disabled
    // before the accounts, and with no manager the owner also gets DV_ACCTMGR.
    TestSupport.assertInOrder(out, "SYS: ALTER USER DVSYS ACCOUNT UNLOCK",
        "DVSYS: ALTER TRIGGER DVSYS.DV_BEFORE_DDL_TRG DISABLE",
        "SYS: CREATE USER dvowner IDENTIFIED BY \"ownerpw\"",
        "DVSYS: GRANT DV_OWNER TO dvowner WITH ADMIN OPTION",
        "DVSYS: GRANT DV_ACCTMGR TO dvowner WITH ADMIN OPTION",
        "DVSYS: update dvsys.command_rule$ set enabled = 'Y'",
        "dvowner: ALTER USER DVF ACCOUNT LOCK",
        "Running task PROTECT_LISTENER", "Running task PROTECT_SQLNET", "Running task DEPLOY_DVA");
    for (String task : new String[] { "PROTECT_LISTENER", "PROTECT_SQLNET", "DEPLOY_DVA" })
    {
      assertFalse(out.contains(StringUtil.getLabel("ERROR_TASK_GENERAL") + " " + task));
    }
    // The deploy's dbconsole restart must fall between the two password-file rewrites, inside the
    // lockout.
    TestSupport.assertInOrder(TestSupport.commands(oh), "nosysdba=n", "emctl stop dbconsole\n",
        "emctl start dbconsole\n", "nosysdba=y");
    assertTrue(new String(Files.readAllBytes(config.resolve("server.xml"))).contains("name=\"dva\""));
  }

  @Test
  public void aFailedRuleSyncOrUpdateOfTheCommandRulesIsThrown() throws Exception
  {
    PostInstallAction action = new PostInstallAction(new DvcaSession(flags()));

    try
    {
      // A connection whose prepareCall throws; ruleSync must pass the SQLException on unchanged.
      TestSupport.stdout(() -> action.ruleSync(new JdbcConnection(TestSupport.failing("prepareCall"))));
      fail("the rules were reported synchronized");
    }
    catch (SQLException e)
    {
      assertEquals("prepareCall refused", e.getMessage());
    }

    try
    {
      TestSupport.stdout(() -> action.enableCommandRules(new JdbcConnection(TestSupport.failing("prepareStatement"))));
      fail("the command rules were reported enabled");
    }
    catch (SQLException e)
    {
      assertEquals("prepareStatement refused", e.getMessage());
    }
  }

  @Test
  public void postInstallFromTheOptionInstallLeavesTheLockoutAlone() throws Exception
  {
    PostInstallAction action = new PostInstallAction(new DvcaSession(flags("-lockout")));
    // Run from the option install, post-install must neither rewrite the password file nor disable
    // the trigger, yet still grant DV_OWNER.
    action.setFromOptionInstall(true);

    String out = TestSupport.stdout(() -> action.execute());

    assertFalse(TestSupport.commands(oh).contains("orapwd"));
    assertFalse(out.contains("DV_BEFORE_DDL_TRG DISABLE"));
    assertTrue(out.contains("DVSYS: GRANT DV_OWNER TO dvowner WITH ADMIN OPTION"));
  }

  @Test
  public void postOptionSetsTheParametersAndRunsTheScripts() throws Exception
  {
    PostOptionAction action = new PostOptionAction(new DvcaSession(flags()));

    String out = TestSupport.stdout(() -> action.execute());

    // The four parameters are each set with SCOPE=SPFILE, so the restart that follows is what
    // applies them.
    TestSupport.assertInOrder(out, "SYS: ALTER SYSTEM SET AUDIT_SYS_OPERATIONS = TRUE SCOPE=SPFILE",
        "SYS: ALTER SYSTEM SET REMOTE_OS_AUTHENT = FALSE SCOPE=SPFILE",
        "SYS: ALTER SYSTEM SET OS_AUTHENT_PREFIX = '' SCOPE=SPFILE",
        "SYS: ALTER SYSTEM SET RECYCLEBIN = OFF SCOPE=SPFILE");
    // The listener and instance are started first, then a full stop and start cycle runs between
    // the dbconsole stop and start.
    TestSupport.assertInOrder(TestSupport.commands(oh), "lsnrctl start\n", "startup\n", "emctl stop dbconsole\n",
        "shutdown immediate\n", "lsnrctl stop\n", "lsnrctl start\n", "startup\n", "emctl start dbconsole\n");

    action.runCatMac();
    action.runRecomp();
    // catmac.sql gets SYSTEM, TEMP and the password; the recompile runs a generated script that
    // calls utlrp.sql with 1 and exits, and that script is deleted afterwards.
    TestSupport.assertInOrder(TestSupport.commands(oh),
        "sqlplus -L SYS as sysdba @" + oh + "/rdbms/admin/catmac.sql SYSTEM TEMP syspw\n" + PASSWORD,
        "sqlplus -L SYS as sysdba @" + oh + "/bin/catmacutlrp.sql\n" + PASSWORD + "@" + oh + "/rdbms/admin/utlrp.sql 1\nexit\n");
    assertFalse(Files.exists(oh.resolve("bin/catmacutlrp.sql")));
  }
}
