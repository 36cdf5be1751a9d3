/*
 * Builds a Swing panel that lets the user set a new password of at most eight characters and send
 * it through ParsingCmd.setRaidPassword. The check box gates the panel: enableConfig turns the two
 * password fields and the Submit and Default buttons on only while it is selected, and setDisplay
 * unchecks it and applies that rule again. The widgets and their listeners are static, so all
 * instances share one set of components and the listeners call back into the most recently built
 * panel. Submit checks the two fields, retries the command, reports through MsgType, then resets
 * the display.
 */
package MelleVel;

import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;

public class FSysPwdPanel extends JPanel {
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    public static JButton btnSubmit = new JButton();
    JPanel plCmd = new JPanel();
    static JButton btnDefault = new JButton();
    JScrollPane scpMain = new JScrollPane();
    JPanel plMain = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    static JCheckBox ckbPwd = new JCheckBox();
    JLabel lbNote1 = new JLabel();
    JLabel lbConfirmPwd = new JLabel();
    JLabel lbNewPwd = new JLabel();
    JPanel plInner = new JPanel();
    static JPasswordField pfConfirmPwd = new JPasswordField();
    static JPasswordField pfNewPwd = new JPasswordField();
    ButtonGroup passwdcheckbuttonGroup = new ButtonGroup();
    JLabel lbNote2 = new JLabel();
    /**
     * Listener fields are static like the widgets so that jbInit can detach the adapter of a
     * previously built panel before attaching a new one; without that remove step each new panel
     * would add another listener, and one click would run the handler once per panel.
     */
    static FSysPwdPanel_btnSubmit_actionAdapter btnSubmitListener;
    static FSysPwdPanel_btnDefault_actionAdapter btnDefaultListener;
    static FSysPwdPanel_ckbPwd_actionAdapter ckbPwdListener;
    static FSysPwdPanel_pfNewPwd_actionAdapter pfNewPwdListener;

    /**
     * A failure inside jbInit is only printed and not rethrown, so the caller still gets a panel,
     * possibly partly built.
     */
    public FSysPwdPanel() {
        try {
            jbInit();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets every control to its starting state, swaps in fresh listeners bound to this instance,
     * lays out the components, and then applies the device rule at the end.
     */
    void jbInit() throws Exception {
        this.setLayout(gridBagLayout1);
        btnSubmit.setEnabled(false);
        btnSubmit.setToolTipText("");
        btnSubmit.setText("Submit");
        btnSubmit.removeActionListener(btnSubmitListener);
        btnSubmitListener = null;
        btnSubmitListener = new FSysPwdPanel_btnSubmit_actionAdapter(this);
        btnSubmit.addActionListener(btnSubmitListener);
        btnDefault.setEnabled(false);
        btnDefault.setText("Default");
        btnDefault.removeActionListener(btnDefaultListener);
        btnDefaultListener = null;
        btnDefaultListener = new FSysPwdPanel_btnDefault_actionAdapter(this);
        btnDefault.addActionListener(btnDefaultListener);
        plMain.setLayout(gridBagLayout3);
        ckbPwd.setFont(new Font("Dialog", 1, 12));
        ckbPwd.setText("Set New Passwd");
        ckbPwd.removeActionListener(ckbPwdListener);
        ckbPwdListener = null;
        ckbPwdListener = new FSysPwdPanel_ckbPwd_actionAdapter(this);
        ckbPwd.addActionListener(ckbPwdListener);
        lbNote1.setText("Note: The length of password should be equal or smaller than 8 characters");
        lbConfirmPwd.setText("Confirm Passwd:");
        lbNewPwd.setText("New Passwd:");
        plInner.setLayout(gridBagLayout2);
        pfNewPwd.setEnabled(false);
        pfNewPwd.setPreferredSize(new Dimension(100, 24));
        pfNewPwd.removeActionListener(pfNewPwdListener);
        pfNewPwdListener = null;
        pfNewPwdListener = new FSysPwdPanel_pfNewPwd_actionAdapter(this);
        pfNewPwd.addActionListener(pfNewPwdListener);
        pfConfirmPwd.setEnabled(false);
        pfConfirmPwd.setPreferredSize(new Dimension(100, 24));
        lbNote2.setText("          or equal 8 characters");
        // The button row sits in grid row 1 under the scroll pane; only the scroll pane has weight
        // 1.0, so it takes all extra space while the buttons keep to the bottom right.
        this.add(plCmd, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
                                               , GridBagConstraints.SOUTHEAST,
                                               GridBagConstraints.NONE,
                                               new Insets(0, 0, 5, 5), 0, 0));
        plCmd.add(btnSubmit, null);
        plCmd.add(btnDefault, null);
        this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                                                 , GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.BOTH,
                                                 new Insets(10, 10, 10, 10),
                                                 0, 0));
        scpMain.getViewport().add(plMain, null);
        plMain.add(plInner, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            , GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
            new Insets(10, 10, 10, 10), 0, 0));
        // Inner grid: the check box is in column 0, the right-aligned labels are in column 1 and
        // the fields are in column 2, and the two note labels span all three columns in rows 3 and
        // 4.
        plInner.add(pfNewPwd, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 10, 0, 0), 0, 0));
        plInner.add(pfConfirmPwd,
                    new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(5, 10, 0, 0), 0, 0));
        plInner.add(ckbPwd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 0, 0, 0), 0, 0));
        plInner.add(lbNewPwd, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            , GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(10, 0, 0, 0), 0, 0));
        plInner.add(lbConfirmPwd,
                    new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                                           , GridBagConstraints.EAST,
                                           GridBagConstraints.NONE,
                                           new Insets(5, 0, 0, 0), 0, 0));
        plInner.add(lbNote1, new GridBagConstraints(0, 3, 3, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(10, 0, 0, 0), 0, 0));
        plInner.add(lbNote2, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
        // setDisplay runs first so the branch below decides the final state: when
        // SysInfo.boScsiDevice is true the check box and both buttons end disabled; otherwise only
        // the check box is enabled, and the fields and buttons stay off until it is ticked.
        setDisplay();
        if (SysInfo.boScsiDevice == true) {
            btnSubmit.setEnabled(false);
            btnDefault.setEnabled(false);
            ckbPwd.setEnabled(false);
        }
        else {
            ckbPwd.setEnabled(true);
        }
    }

    /**
     * Called from jbInit and after each submit; it clears the check box and, on the non-SCSI path,
     * lets enableConfig disable the fields and buttons to match.
     */
    public static void setDisplay() {
        unCheck();
        if (SysInfo.boScsiDevice == false) {
            enableConfig();
        }
    }

    static void unCheck() {
        ckbPwd.setSelected(false);
    }

    /**
     * Counts the selected option boxes; with the single box here, the result is true exactly when
     * ckbPwd is selected.
     */
    boolean isCheck() {
        int nCount = 0;
        if (ckbPwd.isSelected()) {
            nCount++;
        }

        if (nCount == 0) {
            return false;
        }
        return true;
    }

    /**
     * Shows a wait cursor while it validates and sends the password on the calling thread, and
     * restores the default cursor on every path that returns normally.
     */
    void btnSubmit_actionPerformed(ActionEvent e) {
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        boolean skipFlag = false;
        int counter = 0;
        // With the box unchecked nothing is sent and the display is not reset; only the cursor
        // changes back.
        if (isCheck()) {
            int resultCmd = 1;
            boolean tmpBool = false;
            if (ckbPwd.isSelected()) {
                skipFlag = false;
                counter = 0;
                // Retry the set-password command up to three times before reporting failure
                while (!skipFlag) {
                    // Both fields are read again on each pass, so a retry sends the same text that
                    // the first attempt sent.
                    char[] tmpNewPwd = pfNewPwd.getPassword();
                    char[] tmpConfirmPwd = pfConfirmPwd.getPassword();
                    String strNewPwd = new String(tmpNewPwd);
                    String strConfirmPwd = new String(tmpConfirmPwd);
                    // An empty entry is reported without clearing the fields, and the loop ends at
                    // once.
                    if (strNewPwd.length() == 0) {
                        MsgType.PrintMsgDialog("Error", "Password is empty",
                                               this.getSize(),
                                               this.getLocation());
                        skipFlag = true;
                        continue;
                    }
                    else if (strNewPwd.length() > 8) {
                        // Length is checked before the two fields are compared, so a
                        // nine-character password is rejected and both fields are cleared even
                        // when the confirmation matches.
                        MsgType.PrintMsgDialog("Error",
                                               "The length of Password cannot larger than 8 characters",
                                               this.getSize(),
                                               this.getLocation());
                        pfNewPwd.setText("");
                        pfConfirmPwd.setText("");
                        skipFlag = true;
                        continue;
                    }
                    else if (strNewPwd.compareTo(strConfirmPwd) == 0) {
                        // Only matching pairs reach the command; a result of 1 means success and
                        // ends the loop, while any other result counts as one failed attempt and
                        // the loop sends the same password again.
                        resultCmd = ParsingCmd.setRaidPassword(strNewPwd);
                        if (resultCmd == 1) {
                            skipFlag = true;
                            MsgType.PrintMsgArea.printNoParam(resultCmd, "System Params",
                                                              "Set Passwd");
                        }
                        else {
                            counter++;
                        }
                        // On the third failure the loop ends, logs the last result and shows a
                        // failure dialog; for example, results 0, 0, 1 stop on the third try with
                        // success, because the success check runs first.
                        if (counter == 3) {
                            skipFlag = true;
                            counter = 0;
                            MsgType.PrintMsgArea.printNoParam(resultCmd, "System Params",
                                                              "Set Passwd");
                            MsgType.PrintMsgDialog("ActionFail", "Set password Fail",
                                                   this.getSize(),
                                                   this.getLocation());
                        }
                    }
                    else {
                        // If the confirmation does not match, for example "abc" against "abd",
                        // both fields are cleared and nothing is sent.
                        MsgType.PrintMsgDialog("Error", "Please confirm the password",
                                               this.getSize(), this.getLocation());
                        pfNewPwd.setText("");
                        pfConfirmPwd.setText("");
                        skipFlag = true;
                    }
                }
            }
            // After any outcome the check box is cleared and the fields and buttons are disabled
            // again, so the user must tick the box to make another change.
            setDisplay();
        }
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Unchecking first makes enableConfig disable the fields and both buttons, and then both
     * fields receive the same fixed eight-character text; Submit stays disabled until the box is
     * ticked again.
     */
    void btnDefault_actionPerformed(ActionEvent e) {
        unCheck();
        enableConfig();
        pfNewPwd.setText("00000000");
        pfConfirmPwd.setText("00000000");
    }

    void pfNewPwd_actionPerformed(ActionEvent e) {

    }

    /**
     * Each toggle of the check box enables or disables the fields and buttons to match its new
     * state.
     */
    void ckbPwd_actionPerformed(ActionEvent e) {
        enableConfig();
    }

    /**
     * Keeps the two fields and the two buttons in step with the check box; the count gives the
     * same result as isCheck for the single box.
     */
    static void enableConfig() {
        int nCkbCount = 0;
        if (ckbPwd.isSelected()) {
            ++nCkbCount;
            pfNewPwd.setEnabled(true);
            pfConfirmPwd.setEnabled(true);
        }
        else {
            pfNewPwd.setEnabled(false);
            pfConfirmPwd.setEnabled(false);
        }

        if (nCkbCount == 0) {
            btnSubmit.setEnabled(false);
            btnDefault.setEnabled(false);
        }
        else {
            btnSubmit.setEnabled(true);
            btnDefault.setEnabled(true);
        }
    }
}
