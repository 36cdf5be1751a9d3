/*
 * Shows a modal Command Fail dialog with an error icon, a message from the caller, and Skip and
 * Retry buttons. Each button's adapter calls back into the matching handler. Both handlers dispose
 * the dialog, and Retry also sets RetryFlag. Because the dialog is modal, a caller can show it and
 * then read RetryFlag once it closes to learn which button was pressed.
 */
package MelleVel;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogActionFail extends JDialog {
    JPanel contentPanel = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel mainPanel = new JPanel();
    JPanel cmdPanel = new JPanel();
    JButton retryButton = new JButton();
    JButton skipButton = new JButton();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JPanel innerPanel = new JPanel();
    JLabel errorLogoLabel = new JLabel();
    JLabel errorActionLabel = new JLabel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    /** True once Retry closed the dialog; Skip or closing the window leaves it false. */
    public boolean RetryFlag;

    /**
     * The message label is filled before jbInit so that pack sizes the window around it. The owner
     * and modality are always SysInfo.mainframe and true, whatever the arguments say.
     */
    public DialogActionFail(Frame frame, String title, boolean modal, String strMsg) {
        super(SysInfo.mainframe, true);

        try {
            errorActionLabel.setText(strMsg);
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DialogActionFail(String strMsg) {
        this(null, "", false, strMsg);
    }

    void jbInit() throws Exception {
        contentPanel.setLayout(gridBagLayout1);
        retryButton.setSelected(true);
        retryButton.setText("Retry");
        retryButton.addActionListener(new DialogActionFail_retryButton_actionAdapter(this));
        skipButton.setText("Skip");
        skipButton.addActionListener(new DialogActionFail_skipButton_actionAdapter(this));
        mainPanel.setLayout(gridBagLayout2);
        // The icon path is resolved relative to DialogError's package, not this class's.
        errorLogoLabel.setIcon(new ImageIcon(DialogError.class.getResource("images/metal-Error.gif")));
        innerPanel.setLayout(gridBagLayout3);
        this.setResizable(false);
        setTitle("Command Fail");

        this.getContentPane().add(contentPanel);
        contentPanel.add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
        mainPanel.add(innerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        contentPanel.add(cmdPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
        // cmdPanel keeps its default flow layout, so Skip appears to the left of Retry because it
        // is added first.
        cmdPanel.add(skipButton, null);
        cmdPanel.add(retryButton, null);
        innerPanel.add(errorLogoLabel, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // A grid width and height of 0 mean GridBagConstraints.REMAINDER, so the message fills the
        // rest of its row and column beside the icon.
        innerPanel.add(errorActionLabel, new GridBagConstraints(1, 1, 0, 0, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    }

    void retryButton_actionPerformed(ActionEvent e) {
        RetryFlag = true;
        dispose();
    }

    void skipButton_actionPerformed(ActionEvent e) {
        dispose();
    }
}
