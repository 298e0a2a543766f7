/*
 * Builds the wizard's panels and the backend actions on a session whose arguments are parsed but
 * not validated, runs them headless, and checks what the panels write into those arguments and the
 * SQL the actions print. Fields are set through getters or picked by child index, so the indexes
 * rest on the order in which initComponents adds the components. Printed SQL lines have the form
 * "user: statement", and assertInOrder checks their order.
 */
package oracle.security.datval.dvca.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.HeadlessException;

import javax.swing.JPasswordField;
import javax.swing.JRadioButton;

import oracle.security.datval.dvca.CommandArguments;
import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.TestSupport;
import oracle.security.datval.dvca.backend.DisableProtectionsAction;
import oracle.security.datval.dvca.backend.EnableProtectionsAction;
import oracle.security.datval.dvca.backend.PostCreateDatabaseAction;
import oracle.security.datval.dvca.util.StringUtil;

import org.junit.Test;

/**
 * The wizard's pages and the actions that its Finish runs, headless.
 */
public class WizardOptionsTest
{
  /**
   * Attaching parsed arguments skips the checks DvcaSession(String[]) would make on the Oracle
   * home.
   */
  private static DvcaSession session(String... args)
  {
    CommandArguments arguments = new CommandArguments();
    arguments.processArguments(args);
    DvcaSession session = new DvcaSession();
    session.setArgs(arguments);
    return session;
  }

  private static AccountsPanel accounts(DvcaSession session, String service, String sysPass)
  {
    AccountsPanel panel = new AccountsPanel(session);
    panel.initComponents();
    panel.getService().setText(service);
    ((JPasswordField) panel.getComponent(3)).setText(sysPass);
    panel.getOwner().setText("dvowner");
    panel.getOwnerPass().setText("ownerpw");
    panel.getAccount().setText("dvacctmgr");
    panel.getAccountPass().setText("acctpw");
    return panel;
  }

  /** Headless, the message that turns the page down can't be shown, and that is thrown. */
  private static void assertTurnedDownWithAMessage(AccountsPanel panel, int option)
  {
    try
    {
      // A return, true or false, reaches fail; only the HeadlessException counts as turned down.
      panel.isPageDataValid(option);
      fail("the page was turned down without a message, or not at all");
    }
    catch (HeadlessException e)
    {
    }
  }

  @Test
  public void choosingAnOptionChangesTheIndex()
  {
    OptionsPanel panel = new OptionsPanel(session());
    panel.initComponents();
    // Post-create is selected at first; children 1 and 2 are the enable and disable buttons.
    assertEquals(OptionsPanel.OPTION_POST_CREATE, panel.getOptionIndex());

    ((JRadioButton) panel.getComponent(1)).setSelected(true);
    assertEquals(OptionsPanel.OPTION_ENABLE, panel.getOptionIndex());

    ((JRadioButton) panel.getComponent(2)).setSelected(true);
    assertEquals(OptionsPanel.OPTION_DISABLE, panel.getOptionIndex());
  }

  @Test
  public void theConnectionPageChecksItsFields() throws Exception
  {
    DvcaSession session = session();
    // An empty SYS password turns the page down.
    assertTurnedDownWithAMessage(accounts(session, "orcl", ""), OptionsPanel.OPTION_POST_CREATE);

    AccountsPanel complete = accounts(session, "orcl", "syspw");
    // A valid page connects as SYS with sysdba to the URL built from the service, then copies each
    // field into the arguments.
    String out = TestSupport.stdout(() -> assertTrue(complete.isPageDataValid(OptionsPanel.OPTION_POST_CREATE)));
    assertTrue(out.contains("connect SYS to jdbc:oracle:oci:@orcl as sysdba"));
    assertEquals("jdbc:oracle:oci:@orcl", session.getArgs().getJdbcUrl());
    assertEquals("syspw", session.getArgs().getSysPass());
    assertEquals("dvowner", session.getArgs().getOwner());
    assertEquals("dvacctmgr", session.getArgs().getAcctMgr());
    assertEquals("acctpw", session.getArgs().getAcctMgrPass());

    AccountsPanel noManager = accounts(session, "orcl", "syspw");
    noManager.getAccount().setText("");
    noManager.getAccountPass().setText("");
    // With the manager fields blank, the owner's name and password are used for the manager.
    TestSupport.stdout(() -> assertTrue(noManager.isPageDataValid(OptionsPanel.OPTION_POST_CREATE)));
    assertEquals("dvowner", session.getArgs().getAcctMgr());
    assertEquals("ownerpw", session.getArgs().getAcctMgrPass());

    // No driver takes this URL, so the SYS connection fails, its error is recorded, and the page
    // is turned down.
    assertTurnedDownWithAMessage(accounts(session, "jdbc:nosuch:orcl", "syspw"), OptionsPanel.OPTION_ENABLE);
    assertTrue(session.getArgs().getErrorsAsString().contains(StringUtil.getLabel("ERROR_SYS_CONN")));
  }

  private static final String[] CONNECT = { "-jdbc_str", "jdbc:oracle:oci:@orcl", "-sys_passwd", "syspw",
      "-owner_account", "dvowner", "-owner_passwd", "ownerpw" };

  @Test
  public void postCreateCreatesTheAccountsWithoutTheNetworkProtections() throws Exception
  {
    DvcaSession session = session(CONNECT);
    session.getArgs().setAcctMgr("dvacctmgr");
    session.getArgs().setAcctMgrPass("acctpw");

    // Accounts are created as SYS, roles granted as DVSYS, and DVSYS then locked by the manager.
    String out = TestSupport.stdout(() -> new PostCreateDatabaseAction(session).execute());

    TestSupport.assertInOrder(out, "SYS: CREATE USER dvowner IDENTIFIED BY \"ownerpw\"",
        "SYS: CREATE USER dvacctmgr IDENTIFIED BY \"acctpw\"",
        "DVSYS: GRANT DV_OWNER TO dvowner WITH ADMIN OPTION",
        "DVSYS: GRANT DV_ACCTMGR TO dvacctmgr WITH ADMIN OPTION",
        "dvacctmgr: ALTER USER DVSYS ACCOUNT LOCK");
    // Post-create leaves out the network protections and the deploy.
    assertFalse(out.contains("PROTECT_LISTENER"));
    assertFalse(out.contains("DEPLOY_DVA"));
  }

  @Test
  public void aFailedPostCreateReportsItsOwnMessage()
  {
    DvcaSession session = session("-jdbc_str", "jdbc:nosuch:orcl", "-sys_passwd", "syspw");
    try
    {
      // The throw after the catch is reached only if execute returns.
      new PostCreateDatabaseAction(session).execute();
    }
    catch (Exception e)
    {
      assertTrue(session.getArgs().getErrorsAsString().contains(StringUtil.getLabel("ERROR_POST_CREATE_GENERAL")));
      return;
    }
    throw new AssertionError("post-create ran without a database");
  }

  @Test
  public void enableRevokesFromPublicAndEnablesTheTriggers() throws Exception
  {
    String out = TestSupport.stdout(() -> new EnableProtectionsAction(session(CONNECT)).execute());

    // Grants are revoked from PUBLIC as SYS before the owner enables the triggers.
    TestSupport.assertInOrder(out, "SYS: REVOKE EXECUTE ON SYS.DBMS_ALERT FROM PUBLIC",
        "SYS: REVOKE EXECUTE ON SYS.UTL_TCP FROM PUBLIC",
        "dvowner: ALTER TRIGGER DVSYS.DV_BEFORE_DDL_TRG ENABLE",
        "dvowner: ALTER TRIGGER DVSYS.DV_AFTER_DDL_TRG ENABLE");
    // The statement that builds an ENABLE per trigger is printed as written, spaces included.
    assertTrue(out.contains("o.name || '\" ENABLE'            FROM"));

    // The shared flags plus -nohardening, which must stop every REVOKE but keep the trigger steps.
    String[] noHardening = new String[CONNECT.length + 1];
    System.arraycopy(CONNECT, 0, noHardening, 0, CONNECT.length);
    noHardening[CONNECT.length] = "-nohardening";
    out = TestSupport.stdout(() -> new EnableProtectionsAction(session(noHardening)).execute());
    assertFalse(out.contains("REVOKE"));
    assertTrue(out.contains("dvowner: ALTER TRIGGER DVSYS.DV_AFTER_DDL_TRG ENABLE"));
  }

  @Test
  public void disableDisablesTheTriggersAndGrantsBackToPublic() throws Exception
  {
    String out = TestSupport.stdout(() -> new DisableProtectionsAction(session(CONNECT)).execute());

    // Disable runs the reverse way: triggers off first, then execute granted back to PUBLIC.
    TestSupport.assertInOrder(out, "dvowner: ALTER TRIGGER DVSYS.DV_BEFORE_DDL_TRG DISABLE",
        "dvowner: ALTER TRIGGER DVSYS.DV_AFTER_DDL_TRG DISABLE",
        "SYS: GRANT EXECUTE ON SYS.DBMS_ALERT TO PUBLIC",
        "SYS: GRANT EXECUTE ON SYS.UTL_TCP TO PUBLIC");
  }
}
