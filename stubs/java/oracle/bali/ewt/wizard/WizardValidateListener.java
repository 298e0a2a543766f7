/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt): checks a page before the
 * wizard leaves it; canceling the event keeps the wizard on the page.
 */
package oracle.bali.ewt.wizard;

public interface WizardValidateListener
{
    void wizardValidatePage(WizardEvent event);
}
