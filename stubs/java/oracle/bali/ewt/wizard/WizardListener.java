/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt): hears a wizard's moves.
 */
package oracle.bali.ewt.wizard;

public interface WizardListener
{
    void wizardSelectionChanged(WizardEvent event);

    void wizardApplyState(WizardEvent event);

    void wizardCanceled(WizardEvent event);

    void wizardFinished(WizardEvent event);
}
