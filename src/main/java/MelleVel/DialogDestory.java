/*
 * Shows a modal Warning Message dialog with a warning icon, a message from the caller and a single
 * OK button, and ends the whole program when it is dismissed. There are two ways out: the OK
 * button through its adapter, and the window's close control through processWindowEvent. Both call
 * System.exit(0).
 */
package MelleVel;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogDestory extends JDialog {
    JPanel contentPanel = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel cmdPanel = new JPanel();
    JButton okButton = new JButton();
    JPanel mainPanel = new JPanel();
    JPanel innerMainPanel = new JPanel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JLabel warnLogoLabel = new JLabel();
    JLabel warnMsgLabel = new JLabel();
    /**
     * Shared by every instance: each jbInit detaches the stored adapter from its own button, then
     * stores a new one bound to this dialog.
     */
    static DialogDestory_okButton_actionAdapter okBtnListener;

    /**
     * The message is set before jbInit so that pack sizes the window to it. The owner and modality
     * always come from SysInfo.mainframe and true.
     */
    public DialogDestory(Frame frame, String title, boolean modal, String strMsg) {
        super(SysInfo.mainframe, true);
        try {
            warnMsgLabel.setText(strMsg);
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DialogDestory(String strMsg) {
        this(null, "", false, strMsg);
    }

    void jbInit() throws Exception {
        contentPanel.setLayout(gridBagLayout1);
        okButton.setSelected(true);
        okButton.setText("OK");
        okButton.removeActionListener(okBtnListener);
        okBtnListener = null;
        okBtnListener = new DialogDestory_okButton_actionAdapter(this);
        okButton.addActionListener(okBtnListener);
        mainPanel.setLayout(gridBagLayout2);
        innerMainPanel.setLayout(gridBagLayout3);
        // The icon path is resolved relative to DialogWarn's package.
        warnLogoLabel.setIcon(new ImageIcon(DialogWarn.class.getResource("images/metal-Warn.gif")));
        this.setResizable(false);
        setTitle("Warning Message");

        this.getContentPane().add(contentPanel);
        cmdPanel.add(okButton, null);
        contentPanel.add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        contentPanel.add(cmdPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
        mainPanel.add(innerMainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
        innerMainPanel.add(warnLogoLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        innerMainPanel.add(warnMsgLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    }

    void okButton_actionPerformed(ActionEvent e) {

        System.exit(0);
    }

    /**
     * The superclass runs first, so the normal window handling happens before a closing event
     * exits the JVM with status 0.
     */
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            System.exit(0);
        }
    }

}
