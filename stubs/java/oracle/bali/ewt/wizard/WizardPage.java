/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt): one page of a wizard.
 */
package oracle.bali.ewt.wizard;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class WizardPage
{
    private final Component m_content;
    private final JComponent m_view;
    private final List<WizardValidateListener> m_validateListeners = new ArrayList<>();
    private int m_index = -1;

    /**
     * @param content what the page holds
     * @param view    what the wizard shows for the page
     */
    protected WizardPage(Component content, JComponent view)
    {
        m_content = content;
        m_view = view;
    }

    public Component getContent()
    {
        return m_content;
    }

    /** @return the page's place in its wizard */
    public int getIndex()
    {
        return m_index;
    }

    void setIndex(int index)
    {
        m_index = index;
    }

    JComponent getView()
    {
        return m_view;
    }

    public void setAccessibleDescription(String description)
    {
        m_view.getAccessibleContext().setAccessibleDescription(description);
    }

    public void addWizardValidateListener(WizardValidateListener listener)
    {
        m_validateListeners.add(listener);
    }

    /** @return false when a validate listener canceled */
    boolean validatePage(Wizard wizard)
    {
        WizardEvent event = new WizardEvent(wizard, this);
        for (WizardValidateListener listener : m_validateListeners)
        {
            listener.wizardValidatePage(event);
        }
        return !event.isCanceled();
    }
}
