/*
 * Stand-in for Oracle's EWT (oracle.bali.ewt): a wizard page that shows its
 * title above its content and an image beside it.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImageWizardPage extends WizardPage
{
    public ImageWizardPage(Component content, Image image, String title)
    {
        super(content, view(content, image, title));
    }

    private static JPanel view(Component content, Image image, String title)
    {
        JPanel view = new JPanel(new BorderLayout(10, 10));
        view.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JLabel heading = new JLabel(title);
        heading.setFont(heading.getFont().deriveFont(16f));
        view.add(heading, BorderLayout.NORTH);
        if (image != null)
        {
            view.add(new JLabel(new ImageIcon(image)), BorderLayout.WEST);
        }
        view.add(content, BorderLayout.CENTER);
        return view;
    }
}
