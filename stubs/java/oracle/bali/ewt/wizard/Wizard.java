/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt): a wizard on Swing, its pages
 * one at a time above Help, Back, Next, Finish and Cancel buttons.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.bali.ewt.help.HelpProvider;
import oracle.bali.ewt.help.HelpUnavailableException;
import oracle.bali.ewt.help.HelpUtils;

public class Wizard extends JPanel
{
    private final List<WizardPage> m_pages = new ArrayList<>();
    private final List<WizardListener> m_listeners = new ArrayList<>();
    private final CardLayout m_cards = new CardLayout();
    private final JPanel m_pagePanel = new JPanel(m_cards);
    private final JButton m_help = new JButton("Help");
    private final JButton m_back = new JButton("< Back");
    private final JButton m_next = new JButton("Next >");
    private final JButton m_finish = new JButton("Finish");
    private final JButton m_cancel = new JButton("Cancel");
    private int m_current = -1;
    private WizardDialog m_dialog;

    public Wizard()
    {
        super(new BorderLayout());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(m_help);
        buttons.add(m_back);
        buttons.add(m_next);
        buttons.add(m_finish);
        buttons.add(m_cancel);
        add(m_pagePanel, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);

        m_help.addActionListener(e -> showHelp());
        m_back.addActionListener(e -> setCurrentPageIndex(m_current - 1));
        m_next.addActionListener(e -> next());
        m_finish.addActionListener(e -> finish());
        m_cancel.addActionListener(e -> cancel());
    }

    public void addPage(WizardPage page)
    {
        page.setIndex(m_pages.size());
        m_pages.add(page);
        m_pagePanel.add(page.getView(), String.valueOf(page.getIndex()));
        if (m_current < 0)
        {
            m_current = 0;
        }
        updateButtons();
    }

    public void addWizardListener(WizardListener listener)
    {
        m_listeners.add(listener);
    }

    public void setCurrentPageIndex(int index)
    {
        m_current = index;
        m_cards.show(m_pagePanel, String.valueOf(index));
        updateButtons();
        WizardEvent event = new WizardEvent(this, m_pages.get(index));
        for (WizardListener listener : m_listeners)
        {
            listener.wizardSelectionChanged(event);
        }
    }

    /** Back to the first page. */
    public void restart()
    {
        setCurrentPageIndex(0);
    }

    public void setHelpAvailable(boolean available)
    {
        m_help.setVisible(available);
    }

    void setDialog(WizardDialog dialog)
    {
        m_dialog = dialog;
    }

    private void updateButtons()
    {
        boolean last = (m_current == m_pages.size() - 1);
        m_back.setEnabled(m_current > 0);
        m_next.setEnabled(!last);
        m_finish.setEnabled(last);
    }

    private void next()
    {
        if (m_pages.get(m_current).validatePage(this))
        {
            setCurrentPageIndex(m_current + 1);
        }
    }

    private void finish()
    {
        WizardEvent event = new WizardEvent(this, m_pages.get(m_current));
        for (WizardListener listener : m_listeners)
        {
            listener.wizardApplyState(event);
        }
        for (WizardListener listener : m_listeners)
        {
            listener.wizardFinished(event);
        }
        if (!event.isCanceled() && m_dialog != null)
        {
            m_dialog.close(true);
        }
    }

    void cancel()
    {
        WizardEvent event = new WizardEvent(this, m_pages.get(m_current));
        for (WizardListener listener : m_listeners)
        {
            listener.wizardCanceled(event);
        }
        if (m_dialog != null)
        {
            m_dialog.close(false);
        }
    }

    private void showHelp()
    {
        HelpProvider provider = HelpUtils.getHelpProvider(this);
        try
        {
            if (provider == null)
            {
                throw new HelpUnavailableException("no help provider");
            }
            provider.showHelp(m_pages.get(m_current).getContent());
        }
        catch (HelpUnavailableException e)
        {
            JOptionPane.showMessageDialog(this, e.getMessage());
        }
    }
}
