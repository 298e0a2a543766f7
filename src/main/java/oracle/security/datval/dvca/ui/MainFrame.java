/*
 * Runs a two-page wizard dialog: the first page picks one of three operations, and the second
 * collects connection details. The dialog and both panels share one DvcaSession, whose argument
 * object is filled first from the command line in main and then from the login page. When the
 * option page is validated, the login page's account manager rows are shown only for post create.
 * Finishing on the login page validates the fields, runs the matching backend action, and reports
 * either success or the session's collected errors. Cancelling, or finishing from any other page,
 * ends the process.
 */
package oracle.security.datval.dvca.ui;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.security.datval.dvca.CommandArguments;
import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.backend.DisableProtectionsAction;
import oracle.security.datval.dvca.backend.EnableProtectionsAction;
import oracle.security.datval.dvca.backend.PostCreateDatabaseAction;
import oracle.security.datval.dvca.util.StringUtil;

public class MainFrame extends WizardDialog implements ActionListener,
        WizardListener, WizardValidateListener
{
    private DvcaSession m_session;

    private Image m_image;

    private JPanel m_panelName;

    private OptionsPanel m_panelOpt;

    private AccountsPanel m_panelLogin;

    private WizardPage m_pageLogin;

    private WizardPage m_pageOpt;

    private WizardPage m_PageName;

    private Wizard m_wizard;

    // ------------------------------------------------------------------
    public MainFrame(DvcaSession session)
    {
        // The session must be set before jbInit, which passes getSession() to both panels.
        setSession(session);
        try {
            // Exceptions while building are printed with their stack trace and not rethrown.
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------
    private void jbInit() throws Exception
    {
        setTitle(StringUtil.getLabel("MAIN_TITLE"));

        // Set logo image
        m_image = ImageUtils.getImageResource(MainFrame.class, "generic.gif");

        // Create components
        CompListener compListener = new CompListener();

        // Create the border for the outer panel
        EmptyBorder panelBorder = new EmptyBorder(10, 10, 10, 10);

        // Create the wizard dialog
        m_wizard = new Wizard();

        // Define the help provider for the wizard window.
        HelpUtils.setHelpProvider(m_wizard, new DvcaHelpProvider("wizard"));

        // Define the help set of the wizard
        HelpUtils.setHelpSet(m_wizard, "wizard help set");
        // The frame receives the wizard's finish and cancel events.
        m_wizard.addWizardListener(this);
        setWizard(m_wizard);

        // Create the option page
        m_panelOpt = new OptionsPanel(getSession());
        // Set the help ID for the option panel
        HelpUtils.setHelpID(m_panelOpt, "option");

        // The page wraps the panel with the logo image and a localized title.
        m_pageOpt = new ImageWizardPage(m_panelOpt, m_image, StringUtil
                .getLabel("MAIN_SELECT_OPTION"));
        m_panelOpt.initComponents();

        // Create the login page
        m_panelLogin = new AccountsPanel(getSession());
        m_panelLogin.initComponents();

        // Set the help ID of the login panel
        HelpUtils.setHelpID(m_panelLogin, "connect");

        m_pageLogin = new ImageWizardPage(m_panelLogin, m_image, StringUtil
                .getLabel("CONNECT_TITLE"));

        // Add pages to wizard
        m_wizard.addPage(m_pageOpt);
        // Pages are added in this order, so the option page has index 0 and the login page index
        // 1; wizardFinished and startWizard rely on index 1 meaning the login page.
        m_wizard.addPage(m_pageLogin);

        // Handle component events
        m_pageOpt.getContent().addComponentListener(compListener);
        m_pageLogin.getContent().addComponentListener(compListener);

        // Set accessible descriptions of the pages
        m_pageOpt.setAccessibleDescription(StringUtil
                .getLabel("MAIN_ACCESS_OPTION"));

        m_pageLogin.setAccessibleDescription(StringUtil
                .getLabel("MAIN_ACCESS_CONNECT"));

        // Add validation listener to Option Page
        m_pageOpt.addWizardValidateListener(this);

        // Hide the help button
        m_wizard.setHelpAvailable(false);
    }

    // ------------------------------------------------------------------
    public void startWizard()
    {
        // Puts the wizard on the login page, restarts it, and then reapplies the current look and
        // feel to its component tree.
        m_wizard.setCurrentPageIndex(1);
        m_wizard.restart();
        SwingUtilities.updateComponentTreeUI(m_wizard);
    }

    // ------------------------------------------------------------------
    public void actionPerformed(ActionEvent e)
    {
    }

    // ------------------------------------------------------------------
    private class CompListener extends ComponentAdapter
    {
        public void componentShown(ComponentEvent ce)
        {
            ce.getComponent();
        };
    };

    //------------------------------------------------------------------
    public void wizardValidatePage(WizardEvent wizardEvent)
    {
        // Show the account manager fields only for post create
        m_panelLogin.toggleAccountManagerFields(
                m_panelOpt.getOptionIndex() == OptionsPanel.OPTION_POST_CREATE);
    }

    //------------------------------------------------------------------
    public void wizardSelectionChanged(WizardEvent wizardEvent)
    {
    }

    //------------------------------------------------------------------
    public void wizardApplyState(WizardEvent wizardEvent)
    {
        System.out.println("wizardApplyState: ");
    }

    //------------------------------------------------------------------
    public void wizardCanceled(WizardEvent wizardEvent)
    {
        System.out.println("wizardCanceled: ");
        // Exits the JVM with status 0 at once, so no action runs and runDialog does not return.
        System.exit(0);
    }

    //------------------------------------------------------------------
    public void wizardFinished(WizardEvent wizardEvent)
    {
        System.out.println("wizardFinished: ");

        // The page the finish came from decides whether any action runs.
        WizardPage lastPage = wizardEvent.getPage();

        // Check for valid field data
        if ((lastPage == null) || (lastPage.getIndex() != 1)) {
            // Finishing with no page, or from any page other than the login page, exits with
            // status 0 without running an action.
            System.exit(0);
        }
        else if (!m_panelLogin.isPageDataValid(m_panelOpt.getOptionIndex())) {
            ((Cancelable) wizardEvent).cancel();
        }
        else {
            // Reached only after isPageDataValid succeeded; invalid data instead cancels the
            // finish event.
            Cursor startCursor = m_panelLogin.getCursor();
            // The wait cursor stays on the login panel while the action runs on this thread.
            Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
            m_panelLogin.setCursor(waitCursor);
            // Starts as the post create title and is replaced in the enable and disable branches,
            // so the error dialog below is titled for the option that was running.
            String msgTitleKey = "POST_CREATE_TITLE";

            // Determine the option and then process
            try {
                // Each branch restores the cursor before its modal success dialog, so the normal
                // cursor shows while the message is up.
                if (m_panelOpt.getOptionIndex() == OptionsPanel.OPTION_POST_CREATE) {
                    (new PostCreateDatabaseAction(getSession())).execute();
                    // Reset state
                    m_panelLogin.setCursor(startCursor);

                    // Display successful completion message
                    JOptionPane.showMessageDialog(m_panelLogin, StringUtil
                            .getLabel("POST_CREATE_SUCCESS"), StringUtil
                            .getLabel(msgTitleKey), JOptionPane.PLAIN_MESSAGE);
                }
                else if (m_panelOpt.getOptionIndex() == OptionsPanel.OPTION_ENABLE) {
                    msgTitleKey = "POST_ENABLE_TITLE";
                    (new EnableProtectionsAction(getSession())).execute();
                    // Reset state
                    m_panelLogin.setCursor(startCursor);

                    // Display successful completion message
                    JOptionPane.showMessageDialog(m_panelLogin, StringUtil
                            .getLabel("POST_ENABLE_SUCCESS"), StringUtil
                            .getLabel(msgTitleKey), JOptionPane.PLAIN_MESSAGE);
                }
                else if (m_panelOpt.getOptionIndex() == OptionsPanel.OPTION_DISABLE) {
                    msgTitleKey = "POST_DISABLE_TITLE";
                    (new DisableProtectionsAction(getSession())).execute();
                    // Reset state
                    m_panelLogin.setCursor(startCursor);

                    // Display successful completion message
                    JOptionPane.showMessageDialog(m_panelLogin, StringUtil
                            .getLabel("POST_DISABLE_SUCCESS"), StringUtil
                            .getLabel(msgTitleKey), JOptionPane.PLAIN_MESSAGE);
                }
            }
            catch (Exception e) {
                // The message comes from the session's collected argument errors, not from the
                // exception; it is logged through the session and shown, and the finish event is
                // cancelled.
                m_panelLogin.setCursor(startCursor);
                Toolkit.getDefaultToolkit().beep();
                String msg = getSession().getArgs().getErrorsAsString();
                getSession().err(msg);
                JOptionPane.showMessageDialog(m_panelLogin, msg, StringUtil
                        .getLabel(msgTitleKey), JOptionPane.ERROR_MESSAGE);
                ((Cancelable) wizardEvent).cancel();
            }
        }
    }

    //------------------------------------------------------------------
    public boolean runDialog()
    {
        // startWizard is called only after the dialog returns, and the dialog's result is passed
        // through unchanged.
        boolean result = super.runDialog();
        startWizard();
        return result;
    }

    //------------------------------------------------------------------
    public static void main(String[] args) throws Exception
    {
        // The session receives its argument object before the command line is parsed, and parsing
        // finishes before the frame is built.
        CommandArguments arguments = new CommandArguments();
        DvcaSession session = new DvcaSession();
        session.setArgs(arguments);
        arguments.processArguments(args);

        new MainFrame(session).runDialog();
        // Ends the process after the dialog returns.
        System.exit(0);
    }

    //------------------------------------------------------------------
    public void setSession(DvcaSession session)
    {
        m_session = session;
    }

    //------------------------------------------------------------------
    public DvcaSession getSession()
    {
        return m_session;
    }
}
