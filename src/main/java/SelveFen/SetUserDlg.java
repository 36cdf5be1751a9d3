/*
 * Edits one user account held in SysInfo.clUserParam at the static index nUserIndex, which must be
 * set before the dialog is built because jbInit reads that entry through setDisplay. jbInit lays
 * out the form, fills it from the entry, records the starting type and status in IsAdmin and
 * IsEnabled, and disables OK. The radio handlers compare each click with that recorded state.
 * Those handlers, and the check box and key handlers, are reached through small adapter classes
 * and switch OK on or off through UIStatus. OK checks any new password, builds a UserParam, sends
 * it through ParsingCmd.updateUserParam in up to three attempts, and on success reloads the user
 * list and closes.
 */
package SelveFen;

import SelvaVik.UserParam;

import MelleVel.SysInfo;
import MelleVel.UserInfo;

import ElvaLio.MainController;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class SetUserDlg
        extends JDialog
{
    /**
     * Loaded in jbInit and used as both the normal and the disabled icon of lbUserIcon in the
     * title row.
     */
    private ImageIcon UserIconImage;

    JPanel plContent = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel plCmd = new JPanel();
    JButton btnCancel = new JButton();
    JButton btnOK = new JButton();
    JPanel plMain = new JPanel();
    JLabel lbTitle = new JLabel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    JLabel lbLoginName = new JLabel();
    JTextField tfLoginName = new JTextField();
    JLabel lbType = new JLabel();
    JLabel lbStatus = new JLabel();
    JLabel lbNewPwd = new JLabel();
    JLabel lbConfirmPwd = new JLabel();
    JPasswordField pfConfirmPwd = new JPasswordField();

    JPanel plTitle = new JPanel();
    JLabel lbUserIcon = new JLabel();

    JPanel plType = new JPanel();
    GridBagLayout gridBagLayout3 = new GridBagLayout();
    JRadioButton rbtnAdmin = new JRadioButton();
    JRadioButton rbtnRO = new JRadioButton();
    JPanel plStatus = new JPanel();
    GridBagLayout gridBagLayout4 = new GridBagLayout();
    JRadioButton rbtnEnable = new JRadioButton();
    JRadioButton rbtnDisable = new JRadioButton();
    JPanel plNormal = new JPanel();
    GridBagLayout gridBagLayout5 = new GridBagLayout();
    JPanel plChangePwd = new JPanel();
    GridBagLayout gridBagLayout6 = new GridBagLayout();
    JCheckBox ckbChangePwd = new JCheckBox();
    JPasswordField pfNewPwd = new JPasswordField();
    /**
     * Index into SysInfo.clUserParam of the account being edited. It is static, so one value is
     * shared by every dialog. It is read both when the form is filled and when OK sends the
     * update, so it must still point at the same entry when OK is pressed.
     */
    public static int nUserIndex;

    ButtonGroup bgType = new ButtonGroup();
    ButtonGroup bgStatus = new ButtonGroup();

    /**
     * True when the handlers below judge the form to differ from what was loaded; UIStatus copies
     * it onto the OK button's enabled state.
     */
    private boolean IsChanged;
    /**
     * Account type recorded before the latest radio click, so the rbtnAdmin and rbtnRO handlers
     * can tell whether a click changes the type.
     */
    private boolean IsAdmin;
    /**
     * Account status recorded before the latest radio click, so the rbtnEnable and rbtnDisable
     * handlers can tell whether a click changes the status.
     */
    private boolean IsEnabled;

    /**
     * Builds and packs the dialog. Any exception from jbInit, including one from an out-of-range
     * nUserIndex, is printed, and pack is then skipped.
     */
    public SetUserDlg(Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        try
        {
            jbInit();
            pack();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Creates a dialog with no owner, an empty title and no modality; jbInit then sets the title
     * itself.
     */
    public SetUserDlg()
    {
        this(null, "", false);
    }

    /**
     * Caches the class used to locate the icon resource; it stays null until the first jbInit
     * fills it through classForName.
     */
    static Class selveFenClass;

    /**
     * Works in a fixed order: it styles and wires the controls, places them in nested
     * GridBagLayouts, groups the radios, fills the form from the stored entry, and then records
     * the starting state. That baseline must be recorded after setDisplay, because it is read from
     * the radios that setDisplay selects.
     */
    void jbInit() throws Exception
    {
        // The gif is looked up relative to SelveFen.SelveFen, so it must sit in an
        // images folder under that class's package.
        UserIconImage =
                new ImageIcon( (selveFenClass == null ?
                                (selveFenClass =
                                 classForName("SelveFen.SelveFen")) :
                                selveFenClass).getResource(
                                        "images/metal-User.gif"));

        plContent.setLayout(gridBagLayout1);
        setResizable(false);
        setTitle("User Configuration");
        btnCancel.setFont(new java.awt.Font("Dialog", 1, 12));
        btnCancel.setText("Cancel");
        // The listener fields are static, so this remove-and-replace step leaves each field
        // holding the adapter of the most recently built dialog. Each button gets its own dialog's
        // adapter; the same pattern repeats for every control below.
        btnCancel.removeActionListener(btnCancelListener);
        btnCancelListener = null;
        btnCancelListener = new SetUserDlg_btnCancel_actionAdapter(this);
        btnCancel.addActionListener(btnCancelListener);
        btnOK.setFont(new java.awt.Font("Dialog", 1, 12));
        btnOK.setSelected(true);
        btnOK.setText("OK");
        btnOK.removeActionListener(btnOKListener);
        btnOKListener = null;
        btnOKListener = new SetUserDlg_btnOK_actionAdapter(this);
        btnOK.addActionListener(btnOKListener);
        lbTitle.setFont(new java.awt.Font("Dialog", 1, 15));
        lbTitle.setForeground(SystemColor.textHighlight);
        lbTitle.setText("User Configuration");
        plMain.setLayout(gridBagLayout2);
        lbLoginName.setFont(new java.awt.Font("Dialog", 1, 12));
        lbLoginName.setText("Login Name");
        lbType.setFont(new java.awt.Font("Dialog", 1, 12));
        lbType.setText("Account Type");
        lbStatus.setFont(new java.awt.Font("Dialog", 1, 12));
        lbStatus.setText("Account Status");
        lbNewPwd.setFont(new java.awt.Font("Dialog", 1, 12));
        lbNewPwd.setText("New Password");
        lbConfirmPwd.setFont(new java.awt.Font("Dialog", 1, 12));
        lbConfirmPwd.setText("Confirm Password");
        pfConfirmPwd.setMinimumSize(new Dimension(100, 24));
        pfConfirmPwd.setPreferredSize(new Dimension(100, 23));
        tfLoginName.setFont(new java.awt.Font("Dialog", 0, 12));
        tfLoginName.setMinimumSize(new Dimension(100, 23));
        tfLoginName.setPreferredSize(new Dimension(100, 23));
        plType.setLayout(gridBagLayout3);
        rbtnAdmin.setFont(new java.awt.Font("Dialog", 0, 12));
        rbtnAdmin.setText("Administrator");
        rbtnAdmin.removeActionListener(rbtnAdminListener);
        rbtnAdminListener = null;
        rbtnAdminListener = new SetUserDlg_rbtnAdmin_actionAdapter(this);
        rbtnAdmin.addActionListener(rbtnAdminListener);
        rbtnRO.setFont(new java.awt.Font("Dialog", 0, 12));
        rbtnRO.setText("Read Only");
        rbtnRO.removeActionListener(rbtnROListener);
        rbtnROListener = null;
        rbtnROListener = new SetUserDlg_rbtnRO_actionAdapter(this);
        rbtnRO.addActionListener(rbtnROListener);
        plStatus.setLayout(gridBagLayout4);
        rbtnEnable.setFont(new java.awt.Font("Dialog", 0, 12));
        rbtnEnable.setText("Enable");
        rbtnEnable.removeActionListener(rbtnEnableListener);
        rbtnEnableListener = null;
        rbtnEnableListener = new SetUserDlg_rbtnEnable_actionAdapter(this);
        rbtnEnable.addActionListener(rbtnEnableListener);
        rbtnDisable.setFont(new java.awt.Font("Dialog", 0, 12));
        rbtnDisable.setText("Disable");
        rbtnDisable.removeActionListener(rbtnDisableListener);
        rbtnDisableListener = null;
        rbtnDisableListener = new SetUserDlg_rbtnDisable_actionAdapter(this);
        rbtnDisable.addActionListener(rbtnDisableListener);
        plNormal.setLayout(gridBagLayout5);
        plChangePwd.setLayout(gridBagLayout6);
        ckbChangePwd.setFont(new java.awt.Font("Dialog", 1, 13));
        ckbChangePwd.setText("Change Password");
        ckbChangePwd.removeActionListener(ckbChangePwdListener);
        ckbChangePwdListener = null;
        ckbChangePwdListener = new SetUserDlg_ckbChangePwd_actionAdapter(this);
        ckbChangePwd.addActionListener(ckbChangePwdListener);
        pfNewPwd.setMinimumSize(new Dimension(100, 24));
        pfNewPwd.setPreferredSize(new Dimension(100, 23));
        pfNewPwd.setToolTipText("");
        plContent.setFont(new java.awt.Font("Dialog", 0, 12));
        lbUserIcon.setFont(new java.awt.Font("Dialog", 0, 12));
        lbUserIcon.setDisabledIcon(UserIconImage);
        lbUserIcon.setDisplayedMnemonic('0');
        lbUserIcon.setIcon(UserIconImage);
        plMain.setMaximumSize(new Dimension(300, 220));
        plMain.setMinimumSize(new Dimension(300, 220));
        plMain.setPreferredSize(new Dimension(300, 220));
        getContentPane().add(plContent);
        // plContent has two rows: the form panel plMain sits in row 0 and takes all extra space,
        // and the OK/Cancel strip plCmd is centred in row 1.
        plContent.add(plCmd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                    , GridBagConstraints.CENTER,
                                                    GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
        plCmd.add(btnOK, null);
        plCmd.add(btnCancel, null);
        plContent.add(plMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                ,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(10, 10, 10, 10), 0, 0));
        // plMain stacks three rows: the icon and title in row 0, the account fields in plNormal in
        // row 1, and the password block in plChangePwd in row 2.
        plMain.add(plTitle, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        plTitle.add(lbUserIcon, null);
        plTitle.add(lbTitle, null);
        // The grid x value decides placement, not the order of the add calls: Administrator sits
        // in column 0 and Read Only in column 1.
        plType.add(rbtnRO, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        plType.add(rbtnAdmin, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        plMain.add(plChangePwd, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        // The check box spans both columns above the two label-and-field pairs, so both password
        // fields line up in column 1.
        plChangePwd.add(ckbChangePwd, new GridBagConstraints(0, 0, 2, 1, 0.0
                , 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        plChangePwd.add(lbNewPwd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        plChangePwd.add(lbConfirmPwd, new GridBagConstraints(0, 2, 1, 1, 0.0
                , 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0));
        plChangePwd.add(pfNewPwd, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), 0, 0));
        plChangePwd.add(pfConfirmPwd,
                        new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                                               , GridBagConstraints.NORTHWEST,
                                               GridBagConstraints.NONE,
                                               new Insets(5, 10, 0, 0), 0, 0));
        // plNormal is a two-column grid. Labels sit in column 0, and the login field, type radios
        // and status radios sit in column 1 on rows 0, 1 and 2.
        plNormal.add(lbStatus, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0));
        plNormal.add(plStatus, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0));
        plStatus.add(rbtnEnable, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        plStatus.add(rbtnDisable, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        plMain.add(plNormal, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        plNormal.add(lbLoginName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        plNormal.add(tfLoginName, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), 0, 0));
        plNormal.add(lbType, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0));
        plNormal.add(plType, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0));

        // Each group makes its pair exclusive, so selecting one radio in setDisplay clears the
        // other.
        bgType.add(rbtnAdmin);
        bgType.add(rbtnRO);
        bgStatus.add(rbtnEnable);
        bgStatus.add(rbtnDisable);

        setDisplay();

        // Records the loaded status and type; the radio handlers compare their clicks against
        // these values.
        if (rbtnEnable.isSelected())
        {
            IsEnabled = true;
        }
        else
        {
            IsEnabled = false;
        }

        if (rbtnAdmin.isSelected())
        {
            IsAdmin = true;
        }
        else
        {
            IsAdmin = false;
        }
        // OK starts disabled, so it cannot be pressed before an edit.
        IsChanged = false;
        UIStatus(IsChanged);

        // Any key release in the name field marks a change, even one that leaves the text the
        // same, such as an arrow key.
        tfLoginName.addKeyListener(new SetUserDlg_tfLoginName_keyAdapter(this));
    }

    /**
     * The only place where the OK button is enabled or disabled.
     */
    private void UIStatus(boolean fg)
    {
        btnOK.setEnabled(fg);
    }

    void tfLoginName_keyReleased(KeyEvent e)
    {
        IsChanged = true;
        UIStatus(IsChanged);
    }

    /**
     * Compares against the type recorded before this click, then records Administrator. For
     * example, starting at Read Only, clicking Administrator sets IsChanged to true and enables
     * OK. Clicking Administrator again finds IsAdmin true, sets IsChanged to false and disables
     * OK.
     */
    void rbtnAdmin_actionPerformed(ActionEvent e)
    {
        if (IsAdmin)
        {
            IsChanged = false;
        }
        else
        {
            IsChanged = true;
        }
        UIStatus(IsChanged);
        IsAdmin = true;
    }

    /**
     * Mirror of rbtnAdmin_actionPerformed: a change is marked only when the recorded type was
     * Administrator. IsAdmin is set to false afterwards, so the next click compares against Read
     * Only.
     */
    void rbtnRO_actionPerformed(ActionEvent e)
    {
        if (IsAdmin)
        {
            IsChanged = true;
        }
        else
        {
            IsChanged = false;
        }
        UIStatus(IsChanged);
        IsAdmin = false;
    }

    /**
     * Marks a change only if the recorded status was disabled. IsEnabled is updated after the
     * check, so the comparison uses the previous status.
     */
    void rbtnEnable_actionPerformed(ActionEvent e)
    {
        if (IsEnabled)
        {
            IsChanged = false;
        }
        else
        {
            IsChanged = true;
        }
        UIStatus(IsChanged);
        IsEnabled = true;
    }

    /**
     * Marks a change only if the recorded status was enabled, then records the status as disabled.
     */
    void rbtnDisable_actionPerformed(ActionEvent e)
    {
        if (IsEnabled)
        {
            IsChanged = true;
        }
        else
        {
            IsChanged = false;
        }
        UIStatus(IsChanged);
        IsEnabled = false;
    }

    /**
     * Enables or disables both password labels and both fields together with the box. Any toggle,
     * including unchecking, marks a change and enables OK.
     */
    void ckbChangePwd_actionPerformed(ActionEvent e)
    {
        if (ckbChangePwd.isSelected())
        {
            lbNewPwd.setEnabled(true);
            lbConfirmPwd.setEnabled(true);
            pfNewPwd.setEnabled(true);
            pfNewPwd.setEditable(true);
            pfConfirmPwd.setEnabled(true);
            pfConfirmPwd.setEditable(true);
        }
        else
        {
            lbNewPwd.setEnabled(false);
            lbConfirmPwd.setEnabled(false);
            pfNewPwd.setEnabled(false);
            pfNewPwd.setEditable(false);
            pfConfirmPwd.setEnabled(false);
            pfConfirmPwd.setEditable(false);
        }

        IsChanged = true;
        UIStatus(IsChanged);
    }

    /**
     * Fills the form from the entry at nUserIndex. The password fields start disabled, to match
     * the unchecked Change Password box.
     */
    private void setDisplay()
    {
        lbNewPwd.setEnabled(false);
        lbConfirmPwd.setEnabled(false);
        pfNewPwd.setEnabled(false);
        pfNewPwd.setEditable(false);
        pfConfirmPwd.setEnabled(false);
        pfConfirmPwd.setEditable(false);

        tfLoginName.setText(SysInfo.clUserParam[nUserIndex].name);

        // The type and enabled state come from the entry at nUserIndex; a read-only login (which
        // can open only its own read-only entry) gets the radios disabled.
        if (UserInfo.isAdmin)
        {
            if (SysInfo.clUserParam[nUserIndex].isAdmin) rbtnAdmin.setSelected(true);
            else rbtnRO.setSelected(true);

            if (SysInfo.clUserParam[nUserIndex].isEnabled)
            {
                rbtnEnable.setSelected(true);
            }
            else
            {
                rbtnDisable.setSelected(true);
            }
        }
        else
        {
            // Read Only is selected whatever isAdmin the entry holds. Because these radios are
            // disabled below, OK then sends isAdmin as false for this user.
            rbtnRO.setSelected(true);

            if (SysInfo.clUserParam[nUserIndex].isEnabled)
            {
                rbtnEnable.setSelected(true);
            }
            else
            {
                rbtnDisable.setSelected(true);
            }

            // non-admin users cannot change account type or status
            lbType.setEnabled(false);
            lbStatus.setEnabled(false);
            rbtnAdmin.setEnabled(false);
            rbtnRO.setEnabled(false);
            rbtnEnable.setEnabled(false);
            rbtnDisable.setEnabled(false);
        }
    }

    /**
     * Closes without sending anything, so the stored entry stays as it was.
     */
    void btnCancel_actionPerformed(ActionEvent e)
    {
        dispose();
    }

    /**
     * Validates the form, builds the update and sends it. The wait cursor set first is reset to
     * the default on every return path.
     */
    void btnOK_actionPerformed(ActionEvent e)
    {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // check pwd. consistency
        String strNewPwd = "";
        // The password checks run only when the box is checked. Otherwise strNewPwd stays empty
        // and the stored password is sent instead.
        if (ckbChangePwd.isSelected())
        {
            char[] tmpNewPwd = pfNewPwd.getPassword();
            strNewPwd = new String(tmpNewPwd);

            char[] tmpConfirmPwd = pfConfirmPwd.getPassword();
            String strConfirmPwd = new String(tmpConfirmPwd);

            // compareTo returns 0 only for equal strings, so any difference, including in length,
            // counts as a mismatch; both fields are then cleared for re-entry.
            if (strNewPwd.compareTo(strConfirmPwd) != 0)
            {
                MsgType.PrintMsgDialog("Error",
                                       "Confirm password error, re-enter, please",
                                       getSize(),
                                       getLocation());
                pfNewPwd.setText("");
                pfConfirmPwd.setText("");
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }

            // check password length
            if (strNewPwd.length() < 6)
            {
                // Reached only after the two entries match. Any length below 6 is rejected:
                // "abc12" (5 characters) fails and "abc123" (6) passes. The fields keep their text
                // in this case.
                MsgType.PrintMsgDialog("Error",
                                       "Password should be Longer than 5 character!",
                                       getSize(),
                                       getLocation());

                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                return;
            }
        }

        // apply
        int resultCmd;
        // The form, not the stored entry, supplies the name, type and status.
        UserParam userParam = new UserParam();
        userParam.name = tfLoginName.getText();
        if (rbtnAdmin.isSelected())
        {
            userParam.isAdmin = true;
        }
        else
        {
            userParam.isAdmin = false;
        }

        if (rbtnEnable.isSelected())
        {
            userParam.isEnabled = true;
        }
        else
        {
            userParam.isEnabled = false;
        }

        if (ckbChangePwd.isSelected())
        {
            userParam.password = strNewPwd;
        }
        else
        {
            // With the box unchecked, the stored password is sent back unchanged.
            userParam.password = SysInfo.clUserParam[nUserIndex].password;
        }

        int counter = 0;
        boolean skipFlag = false;

        // try the update up to three times before reporting failure
        while (!skipFlag)
        {
            // The entry is addressed by its stored name, while userParam carries the name typed in
            // the form, which may differ from it.
            resultCmd = ParsingCmd.updateUserParam(SysInfo.clUserParam[nUserIndex].name,
                    userParam);
            // Only a result of 1 counts as success; any other value is a failed attempt.
            if (resultCmd == 1)
            {
                skipFlag = true;
                // Reloads the user list and refreshes the account panel before closing. The
                // success message then reads the name at nUserIndex from the reloaded list.
                MainController.getUserParams();
                AccessAccountInfoPanel.setDisplay();
                dispose();
                MsgType.PrintMsgArea.printNoParam(resultCmd, "AccessControl",
                        "UpdateUser");
                MsgType.PrintMsgDialog("Info",
                                       "Update " +
                                       SysInfo.clUserParam[nUserIndex].name +
                                       " Success!",
                                       getSize(),
                                       getLocation());
            }
            else
            {
                // counter counts failures only, and the attempts follow one another with no wait.
                // Trace: results 0, 0, 1 end in success on the third call; results 0, 0, 0 bring
                // counter to 3 and lead to the failure message below.
                counter++;
            }

            // After the third failure the loop stops and reports the result. The dialog stays
            // open, so the user can press OK again or cancel.
            if (counter == 3)
            {
                skipFlag = true;
                counter = 0;
                MsgType.PrintMsgArea.printNoParam(resultCmd,
                        "AccessControl",
                        "UpdateUser");
                MsgType.PrintMsgDialog("ActionFail",
                                       "Update User Command Fail!",
                                       getSize(),
                                       getLocation());
            }
        }
        // Runs after a success and after three failures alike.
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * These are static, so every instance shares them; each jbInit replaces them with adapters
     * bound to the dialog being built.
     */
    static SetUserDlg_btnCancel_actionAdapter btnCancelListener;
    static SetUserDlg_btnOK_actionAdapter btnOKListener;

    static SetUserDlg_rbtnAdmin_actionAdapter rbtnAdminListener;
    static SetUserDlg_rbtnRO_actionAdapter rbtnROListener;
    static SetUserDlg_rbtnEnable_actionAdapter rbtnEnableListener;
    static SetUserDlg_rbtnDisable_actionAdapter rbtnDisableListener;
    static SetUserDlg_ckbChangePwd_actionAdapter ckbChangePwdListener;

    /**
     * Wraps Class.forName so that its checked ClassNotFoundException becomes the unchecked
     * NoClassDefFoundError. This lets jbInit call it inline inside the icon expression.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
