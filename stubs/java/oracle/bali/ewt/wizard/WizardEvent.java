/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt): a wizard event that carries
 * its page and can be canceled.
 */
package oracle.bali.ewt.wizard;

import java.util.EventObject;

import oracle.bali.ewt.event.Cancelable;

public class WizardEvent extends EventObject implements Cancelable
{
    private final WizardPage m_page;
    private boolean m_canceled = false;

    public WizardEvent(Wizard source, WizardPage page)
    {
        super(source);
        m_page = page;
    }

    public WizardPage getPage()
    {
        return m_page;
    }

    public void cancel()
    {
        m_canceled = true;
    }

    public boolean isCanceled()
    {
        return m_canceled;
    }
}
