package oracle.security.datval.dvca.ui.common;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel of labelled fields: labels in column 0, fields in column 1.
 */
public class LabelPanel extends JPanel
{
    private int m_rows;

    // ------------------------------------------------------------------
    public LabelPanel(int rows)
    {
        super(new GridBagLayout());
        m_rows = rows;
    }

    // ------------------------------------------------------------------
    public void add(Component component, int column, int row)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = column;
        c.gridy = row;
        c.insets = new Insets(5, 5, 5, 5);
        c.anchor = (column == 0) ? GridBagConstraints.FIRST_LINE_END
                : GridBagConstraints.FIRST_LINE_START;
        c.fill = (column == 0) ? GridBagConstraints.NONE
                : GridBagConstraints.HORIZONTAL;
        c.weightx = column;
        // the last row takes the free space so the rows stay at the top
        c.weighty = (row == m_rows - 1) ? 1 : 0;
        add(component, c);
    }
}
