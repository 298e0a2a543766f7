/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt): a modal dialog that runs a
 * wizard until it is finished or canceled.
 */
package oracle.bali.ewt.wizard;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class WizardDialog extends JDialog
{
    private Wizard m_wizard;
    private boolean m_finished = false;

    public WizardDialog()
    {
        super((Frame) null, true);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                m_wizard.cancel();
            }
        });
    }

    public void setWizard(Wizard wizard)
    {
        m_wizard = wizard;
        wizard.setDialog(this);
        getContentPane().add(wizard);
    }

    /** @return true when the wizard was finished, false when it was canceled */
    public boolean runDialog()
    {
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
        return m_finished;
    }

    void close(boolean finished)
    {
        m_finished = finished;
        dispose();
    }
}
