/*
 * Builds a six-row labeled form that collects a connect service, a system password, an owner
 * account and an optional account manager account, and checks those values before an action runs.
 * MainFrame creates the panel and calls initComponents once before use. It then shows or hides the
 * account manager rows to match the chosen option, and calls isPageDataValid when the wizard
 * finishes. Validation stops at the first failure with a beep and an error dialog. Only when every
 * check passes are the values copied into the shared session's argument object and a database
 * connection tried.
 */
package oracle.security.datval.dvca.ui;

import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.ui.common.LabelPanel;
import oracle.security.datval.dvca.util.StringUtil;

/**
 * Each label is added at column 0 and its field at column 1 of the same row index, from row 0 for
 * the service to row 5 for the account manager password.
 */
public class AccountsPanel extends LabelPanel
{
    private JTextField m_owner;

    private JPasswordField m_ownerPass;

    private JTextField m_account;

    private JPasswordField m_accountPass;

    /**
     * Session shared with the wizard; its argument object receives the field values once they pass
     * validation.
     */
    private DvcaSession m_session;

    private JTextField m_service;

    private JPasswordField m_sysPass;

    /**
     * The two account manager labels are kept as fields, unlike the other labels, so
     * toggleAccountManagerFields can hide them together with their inputs.
     */
    private JLabel m_acctLabel;

    private JLabel m_acctPassLabel;

    // ------------------------------------------------------------------
    public AccountsPanel(DvcaSession session)
    {
        // Six matches the rows 0 to 5 that initComponents fills.
        super(6);
        setSession(session);
    }

    // ------------------------------------------------------------------
    public void initComponents()
    {
        // Any exception while building is only printed to standard error, and the panel stays in
        // use with whatever rows were built.
        try {
            JLabel label;
            // Connect service
            label = new JLabel(StringUtil.getLabel("CONNECT_SERVICE"));
            label.setDisplayedMnemonic('s');
            this.add(label, 0, 0);
            m_service = new JTextField(30);
            // Pairing the mnemonic with setLabelFor makes the key combination move focus to the
            // field rather than to the label.
            label.setLabelFor(m_service);
            this.add(m_service, 1, 0);

            // Sys password
            label = new JLabel(StringUtil.getLabel("CONNECT_SYS_PASSWORD"));
            label.setDisplayedMnemonic('o');
            this.add(label, 0, 1);
            m_sysPass = new JPasswordField(30);
            label.setLabelFor(m_sysPass);
            this.add(m_sysPass, 1, 1);

            // Owner
            label = new JLabel(StringUtil.getLabel("CONNECT_OWNER"));
            label.setDisplayedMnemonic('o');
            this.add(label, 0, 2);
            m_owner = new JTextField(30);
            label.setLabelFor(m_owner);
            this.add(m_owner, 1, 2);

            // Owner Password
            label = new JLabel(StringUtil.getLabel("CONNECT_OWNER_PASSWORD"));
            label.setDisplayedMnemonic('p');
            this.add(label, 0, 3);
            m_ownerPass = new JPasswordField(30);
            label.setLabelFor(m_ownerPass);
            this.add(m_ownerPass, 1, 3);

            // Account Manager
            m_acctLabel = new JLabel(StringUtil.getLabel("CONNECT_ACCTMGR"));
            m_acctLabel.setDisplayedMnemonic('a');
            this.add(m_acctLabel, 0, 4);
            m_account = new JTextField(30);
            m_acctLabel.setLabelFor(m_account);
            this.add(m_account, 1, 4);

            // Account Password
            m_acctPassLabel = new JLabel(StringUtil
                    .getLabel("CONNECT_ACCTMGR_PASSWORD"));
            m_acctPassLabel.setDisplayedMnemonic('m');
            this.add(m_acctPassLabel, 0, 5);
            m_accountPass = new JPasswordField(30);
            m_acctPassLabel.setLabelFor(m_accountPass);
            this.add(m_accountPass, 1, 5);
        }
        catch (Exception e) {
            System.err.println("AccountsPanel.initializeComponents() error:"
                    + e.getMessage());
        }
    }

    // ------------------------------------------------------------------
    public void toggleAccountManagerFields(boolean isVisible)
    {
        // Hiding rows does not clear them, and isPageDataValid still reads the hidden fields and
        // copies the account manager values into the session arguments.
        m_account.setVisible(isVisible);
        m_accountPass.setVisible(isVisible);
        m_acctLabel.setVisible(isVisible);
        m_acctPassLabel.setVisible(isVisible);
    }

    // ------------------------------------------------------------------
    public void setSession(DvcaSession session)
    {
        m_session = session;
    }

    // ------------------------------------------------------------------
    public DvcaSession getSession()
    {
        return m_session;
    }

    // ------------------------------------------------------------------
    public JTextField getOwner()
    {
        // Returns the component itself, so a caller reads and can change the live field text.
        return m_owner;
    }

    // ------------------------------------------------------------------
    public JPasswordField getOwnerPass()
    {
        return m_ownerPass;
    }

    // ------------------------------------------------------------------
    public JTextField getAccount()
    {
        return m_account;
    }

    // ------------------------------------------------------------------
    public JPasswordField getAccountPass()
    {
        return m_accountPass;
    }

    // ------------------------------------------------------------------
    public JTextField getService()
    {
        return m_service;
    }

    // ------------------------------------------------------------------
    public boolean isPageDataValid(int optionIndex)
    {
        // Returns true only after every field check passes and the needed connections open; any
        // exception from reading fields, filling arguments or connecting is caught below and
        // turned into false.
        try {
            // Get field data
            String sysPass = new String(m_sysPass.getPassword());
            String owner = m_owner.getText();
            String ownerPass = new String(m_ownerPass.getPassword());
            String account = m_account.getText();
            String accountPass = null;
            if (m_accountPass.getPassword() != null)
                accountPass = new String(m_accountPass.getPassword());
            String service = m_service.getText();

            // Validate
            if (sysPass == null || sysPass.trim().length() == 0) {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, StringUtil
                        .getLabel("CONNECT_MISSING_SYS_PASSWORD"), StringUtil
                        .getLabel("CONNECT_MISSING_TITLE"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (owner == null || owner.trim().length() == 0) {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, StringUtil
                        .getLabel("CONNECT_MISSING_OWNER"), StringUtil
                        .getLabel("CONNECT_MISSING_TITLE"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            if (ownerPass == null || ownerPass.trim().length() == 0) {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, StringUtil
                        .getLabel("CONNECT_MISSING_OWNER_PASSWORD"), StringUtil
                        .getLabel("CONNECT_MISSING_TITLE"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }
            // For post create, the account manager name and password must both be filled or both
            // be blank; for example, account "x" with a blank password fails the first check.
            // Enable and disable skip these checks.
            if (optionIndex != OptionsPanel.OPTION_ENABLE
                    && optionIndex != OptionsPanel.OPTION_DISABLE) {
                if (account != null && account.trim().length() > 0
                        && (accountPass == null || accountPass.trim().length() == 0)) {
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane
                            .showMessageDialog(this, StringUtil
                                    .getLabel("CONNECT_MISSING_ACCTMGR_PASSWORD"),
                                    StringUtil
                                            .getLabel("CONNECT_MISSING_TITLE"),
                                    JOptionPane.ERROR_MESSAGE);
                    return false;
                }
                if (accountPass != null && accountPass.trim().length() > 0
                        && (account == null || account.trim().length() == 0)) {
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(this, StringUtil
                            .getLabel("CONNECT_MISSING_ACCTMGR"), StringUtil
                            .getLabel("CONNECT_MISSING_TITLE"),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            if (service == null || service.trim().length() == 0) {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, StringUtil
                        .getLabel("CONNECT_MISSING_SERVICE"), StringUtil
                        .getLabel("CONNECT_MISSING_TITLE"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // Populate and validate arguments
            getSession().getArgs().setSysPass(sysPass);
            getSession().getArgs().setOwner(owner);
            getSession().getArgs().setOwnerPass(ownerPass);
            getSession().getArgs().setAcctMgr(account);
            getSession().getArgs().setAcctMgrPass(accountPass);
            getSession().getArgs().setJdbcUrlFromService(service);

            // Called after all six setters so it works from the complete set of values.
            getSession().getArgs().setAccountParameters();

            // Now check database accounts
            getSession().getArgs().clearErrors();
            // Check the system account
            if (getSession().getArgs().getSysConnection(true) == null) {
                Toolkit.getDefaultToolkit().beep();
                JOptionPane.showMessageDialog(this, getSession().getArgs()
                        .getErrorsAsString(), StringUtil
                        .getLabel("CONNECT_INVALID_DATA"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // If enable or disable, then we can check owner as well
            if (optionIndex == OptionsPanel.OPTION_ENABLE
                    || optionIndex == OptionsPanel.OPTION_DISABLE) {
                // Only enable and disable also open an owner connection; post create succeeds
                // after the system connection alone.
                if (getSession().getArgs().getOwnerConnection(true) == null) {
                    Toolkit.getDefaultToolkit().beep();
                    JOptionPane.showMessageDialog(this, getSession().getArgs()
                            .getErrorsAsString(), StringUtil
                            .getLabel("CONNECT_INVALID_DATA"),
                            JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            return true;
        }
        catch (Exception e) {
            Toolkit.getDefaultToolkit().beep();
            // toString gives the exception class name along with its message.
            JOptionPane.showMessageDialog(this, e.toString(), StringUtil
                    .getLabel("CONNECT_INVALID_DATA"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
}
