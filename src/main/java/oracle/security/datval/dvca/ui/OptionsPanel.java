/*
 * Shows three mutually exclusive radio buttons, for post create, enable and disable, and keeps the
 * current choice as an integer index that MainFrame and AccountsPanel read. Each button reports
 * state changes to itemStateChanged, which maps the button to its matching constant. Post create
 * starts selected and stored, so the index is valid before any click. initComponents must be
 * called once before the panel is shown.
 */
package oracle.security.datval.dvca.ui;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.bali.ewt.help.HelpUtils;
import oracle.security.datval.dvca.DvcaSession;
import oracle.security.datval.dvca.util.StringUtil;

/**
 * This file defines the option panel.
 * 
 * Public methods in this class include:
 *    setOptionIndex      Sets the option index value
 *    getOptionIndex      Returns the option index
 *    
 */
public class OptionsPanel extends JPanel implements ItemListener
{
    /**
     * These three values are the only ones itemStateChanged stores, and they are the values
     * compared elsewhere to choose validation rules and actions.
     */
    public static final int OPTION_POST_CREATE = 0;

    public static final int OPTION_ENABLE = 1;

    public static final int OPTION_DISABLE = 2;

    private JRadioButton m_unharden;

    private JRadioButton m_harden;

    private JRadioButton m_postCreate;

    private DvcaSession m_session;

    /**
     * Matches the post create button, which is created selected.
     */
    private int m_optionIndex = OPTION_POST_CREATE;

    //------------------------------------------------------------------
    public OptionsPanel(DvcaSession session)
    {
        setSession(session);
    }

    //------------------------------------------------------------------
    public void initComponents()
    {
        try {
            // Four fixed rows for three buttons leave one empty cell at the bottom.
            setLayout(new GridLayout(4, 1, 5, 5));

            // Define the radio buttons
            ButtonGroup group = new ButtonGroup();
            // Create and add PostCreate button
            m_postCreate = new JRadioButton(StringUtil
                    .getLabel("OPTION_CREATE_LABEL"), true);
            // The help ID set here is the localized description text looked up by key, not the key
            // itself.
            HelpUtils.setHelpID(m_postCreate, StringUtil
                    .getLabel("OPTION_CREATE_DESC"));
            m_postCreate.setMnemonic('p');
            group.add(m_postCreate);
            this.add(m_postCreate);
            m_postCreate.addItemListener(this);

            // Create and add Enable button
            m_harden = new JRadioButton(StringUtil
                    .getLabel("OPTION_ENABLE_LABEL"), false);
            m_harden.setMnemonic('e');
            HelpUtils.setHelpID(m_harden, StringUtil
                    .getLabel("OPTION_ENABLE_DESC"));
            group.add(m_harden);
            this.add(m_harden);
            m_harden.addItemListener(this);

            // Create and add Disable button
            m_unharden = new JRadioButton(StringUtil
                    .getLabel("OPTION_DISABLE_LABEL"), false);
            m_unharden.setMnemonic('d');
            HelpUtils.setHelpID(m_unharden, StringUtil
                    .getLabel("OPTION_DISABLE_DESC"));
            group.add(m_unharden);
            this.add(m_unharden);
            m_unharden.addItemListener(this);
            // Now validate the layout
            validate();
        }
        catch (Exception e) {
            System.err.println("OptionsPanel.initializeComponents() error:"
                    + e.getMessage());
        }
    }

    //------------------------------------------------------------------
    public void itemStateChanged(ItemEvent event)
    {
        JRadioButton source;
        // The index is set from whichever button the event names, matched by identity with the
        // three fields.
        Object obj = event.getItem();
        if (obj == null)
            return;
        source = (JRadioButton) obj;
        if (source.equals(m_harden)) {
            m_optionIndex = OPTION_ENABLE;
        }
        else if (source.equals(m_unharden)) {
            m_optionIndex = OPTION_DISABLE;
        }
        else if (source.equals(m_postCreate)) {
            m_optionIndex = OPTION_POST_CREATE;
        }
        else {
            // Any other source is reported through the session, and the stored index is left
            // unchanged.
            m_session.err("OptionsPanel.itemStateChanged(), invalid option "
                    + source.getText());
        }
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

    //------------------------------------------------------------------
    public void setOptionIndex(int value)
    {
        // Stores any int without checking its range and without changing which button is selected.
        m_optionIndex = value;
    }

    //------------------------------------------------------------------
    public int getOptionIndex()
    {
        return m_optionIndex;
    }
}
