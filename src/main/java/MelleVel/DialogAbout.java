/*
 * Builds a modal, fixed-size About dialog from the product strings in ComInfo: the software title,
 * the version, a company line and a brand image. The constructor lays out the components in jbInit
 * and then packs the window. The OK button's adapter calls back into okButton_actionPerformed,
 * which disposes the dialog.
 */
package MelleVel;

import ElvaLio.ComInfo;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogAbout extends JDialog {


    JPanel panel1 = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JPanel comPanel = new JPanel();
    JButton okButton = new JButton();
    JPanel contextPanel = new JPanel();
    JLabel versionLabel = new JLabel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JLabel logoLabel = new JLabel();
    JLabel copyrightLabel = new JLabel();
    JLabel jLabel1 = new JLabel();
    /**
     * Shared by every instance: each jbInit removes the listener held here from its own button,
     * then stores a new adapter bound to the dialog being built.
     */
    static DialogAbout_okButton_actionAdapter okListener;

    /**
     * The owner is always SysInfo.mainframe and the dialog is always modal, whatever the arguments
     * say. An exception from jbInit is printed and pack is skipped.
     */
    public DialogAbout(Frame frame, String title, boolean modal) {
        super(SysInfo.mainframe, true);

        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DialogAbout()
    {
        this( null, "", false);
    }

    void jbInit() throws Exception {
        panel1.setLayout(gridBagLayout1);
        this.getContentPane().setLayout(gridBagLayout2);
        this.setResizable(false);
        setTitle("About " + ComInfo.strSoftwareTitle);
        okButton.setSelected(true);
        okButton.setText("OK");
        okButton.removeActionListener(okListener);
        okListener = new DialogAbout_okButton_actionAdapter(this);
        okButton.addActionListener(okListener);

        versionLabel.setText(ComInfo.strSoftwareTitle);
        contextPanel.setLayout(gridBagLayout3);

        copyrightLabel.setText(ComInfo.strCompanyTitle + "\n");
        logoLabel.setBorder(BorderFactory.createEtchedBorder());
        // The image path from ComInfo is resolved relative to DialogAbout's package. If
        // getResource finds nothing, the resulting exception aborts jbInit and the constructor
        // prints it.
        logoLabel.setIcon(new ImageIcon(DialogAbout.class.getResource(ComInfo.strBrandImgLoc)));

        jLabel1.setToolTipText("");
        jLabel1.setText("Version: " + ComInfo.strVersion);
        this.getContentPane().add(panel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

        panel1.add(contextPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));

        // The logo sits in column 0 and spans rows 0 and 1. The title, version and company lines
        // sit in column 1 at rows 0, 1 and 2, and the 50-pixel top inset sets the company line
        // apart.
        contextPanel.add(copyrightLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(50, 0, 0, 0), 0, 0));
        contextPanel.add(versionLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        contextPanel.add(logoLabel, new GridBagConstraints(0, 0, 1, 2, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        contextPanel.add(jLabel1, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The OK button has its own panel in row 1, anchored to the lower right below panel1.
        this.getContentPane().add(comPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 10, 10), 0, 0));
        comPanel.add(okButton, null);
    }

    void okButton_actionPerformed(ActionEvent e) {
        dispose();
    }
}
