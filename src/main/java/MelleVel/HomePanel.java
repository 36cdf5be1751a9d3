package MelleVel;

import ElvaLio.ComInfo;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Start page of the content area: the large logo centred in the panel. MainFrame shows it at start
 * and DrawPanel puts it back after every logout.
 */
public class HomePanel extends JPanel {
    JLabel logoLabel = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();

    public HomePanel() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setLayout(gridBagLayout1);
        logoLabel.setIcon(new ImageIcon(HomePanel.class.getResource(ComInfo.strLargeLogoLoc)));
        add(logoLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    }
}
