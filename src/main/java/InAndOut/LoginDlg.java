/*
 * Builds a dialog that can collect a user name and password and publishes them through the static
 * UserData fields. jbInit lays out the components, wires the checkbox and OK button to adapter
 * listeners, and calls UIStatus so the credential fields are enabled only while the checkbox is
 * ticked. Pressing OK runs OKBtn_actionPerformed, which validates the input, writes name, password
 * and enSmart into ud, and disposes the dialog. Callers read ud after the dialog closes; jbInit
 * sets enSmart to false, so it stays false until OK succeeds with the box ticked.
 */
package InAndOut;

import LordeRix.DebugInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class LoginDlg extends JDialog
{
  /**
   * UserData's fields are all static, so this instance only reaches class-wide state: every
   * LoginDlg and every other reader of UserData see the same values.
   */
  public static UserData ud = new UserData();

  private ImageIcon InfoIconImage;
  JPanel MainPanel = new JPanel();
  JButton OKBtn = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  JCheckBox EnabledSaveFuncChkBtn = new JCheckBox();
  JLabel IconLabel = new JLabel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  Border border1;
  JLabel Label12 = new JLabel();
  JTextField UserNameField = new JTextField();
  JLabel Label11 = new JLabel();
  JPanel NorthPanel = new JPanel();
  JPanel UserInfoPanel = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JLabel UserInfoLabel = new JLabel();
  JPasswordField PasswordField = new JPasswordField();
  BorderLayout borderLayout2 = new BorderLayout();
  JPanel SouthPanel = new JPanel();
  JTextArea TextArea1 = new JTextArea();


  /**
   * Any exception while building the UI is only printed, so the dialog can come back partly built;
   * pack sizes the window from the preferred sizes set in jbInit.
   */
  public LoginDlg(Frame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Creates a non-modal dialog with no owner frame and an empty title.
   */
  public LoginDlg()
  {
    this(null, "", false);
  }

  private void jbInit() throws Exception
  {
    this.setResizable(false);
    InfoIconImage = new ImageIcon(LoginDlg.class.getResource("images/icon_info.gif"));
    border1 = new EtchedBorder(0,Color.white,new Color(148, 145, 140));
    MainPanel.setLayout(borderLayout1);
    EnabledSaveFuncChkBtn.setText
        ("Enable save user's Information function.");
    // The listener fields are static. Each build stores a fresh adapter bound to this dialog,
    // replacing the one a previously built dialog stored; on the first build the field is still
    // null.
    EnabledSaveFuncChkBtn.removeActionListener(EnabledSaveFuncChkBtnListener);
    EnabledSaveFuncChkBtnListener = null;
    EnabledSaveFuncChkBtnListener = new LoginDlg_EnabledSaveFuncChkBtn_actionAdapter(this);
    EnabledSaveFuncChkBtn.addActionListener(EnabledSaveFuncChkBtnListener);

    EnabledSaveFuncChkBtn.setFont(new Font("Dialog", 0, 12));
    IconLabel.setText("");
    IconLabel.setIcon(InfoIconImage);
    IconLabel.setFont(new java.awt.Font("Dialog", 0, 12));

    Label12.setText("Password: ");
    Label12.setFont(new java.awt.Font("Dialog", 0, 12));
    UserNameField.setPreferredSize(new Dimension(100, 20));
    UserNameField.setText("");
    UserNameField.setFont(new java.awt.Font("Dialog", 0, 12));
    Label11.setText("User Name: ");
    Label11.setFont(new java.awt.Font("Dialog", 0, 12));
    NorthPanel.setFont(new java.awt.Font("Dialog", 0, 12));
    NorthPanel.setPreferredSize(new Dimension(350, 240));
    NorthPanel.setLayout(gridBagLayout1);
    UserInfoPanel.setFont(new java.awt.Font("Dialog", 0, 12));
    UserInfoPanel.setBorder(border1);
    UserInfoPanel.setDebugGraphicsOptions(0);
    UserInfoPanel.setPreferredSize(new Dimension(100, 100));
    UserInfoPanel.setLayout(gridBagLayout2);
    UserInfoLabel.setFont(new java.awt.Font("Dialog", 1, 12));
    UserInfoLabel.setText("Smart Agent Mechanism");
    PasswordField.setPreferredSize(new Dimension(100, 20));
    PasswordField.setText("");
    MainPanel.setPreferredSize(new Dimension(350, 300));
    OKBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    this.getContentPane().setLayout(borderLayout2);
    SouthPanel.setPreferredSize(new Dimension(350, 60));
    OKBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    OKBtn.setPreferredSize(new Dimension(80, 30));
    OKBtn.setText("OK");
    OKBtn.removeActionListener(OKBtnListener);
    OKBtnListener = null;
    OKBtnListener = new LoginDlg_OKBtn_actionAdapter(this);
    OKBtn.addActionListener(OKBtnListener);

    TextArea1.setBackground(new Color(210,208,200));
    TextArea1.setFont(new java.awt.Font("Dialog", 2, 12));
    TextArea1.setOpaque(false);
    TextArea1.setRequestFocusEnabled(false);
    TextArea1.setVerifyInputWhenFocusTarget(false);
    TextArea1.setEditable(false);
    String szTemp = new String();
    szTemp = "With smart agent, you can manage to\r\neach RAIDCare server on your listed\r\npanel.";
    TextArea1.setText(szTemp);

    this.getContentPane().add(MainPanel,  BorderLayout.CENTER);
    // Column 0 holds the icon across rows 0 and 1. Column 1 stacks the title (row 0), the text
    // area (row 1), the checkbox (row 3) and the credential panel (row 4); row 2 stays empty. The
    // ipadx of 129 widens the credential panel.
    NorthPanel.add(IconLabel, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 10), 0, 0));
    NorthPanel.add(UserInfoLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0, 0));
    NorthPanel.add(EnabledSaveFuncChkBtn, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    NorthPanel.add(UserInfoPanel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 129, 0));
    UserInfoPanel.add(Label11, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
    UserInfoPanel.add(UserNameField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 20, 3));
    UserInfoPanel.add(Label12, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
    UserInfoPanel.add(PasswordField, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 20, 3));
    NorthPanel.add(TextArea1, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 10, 5), 0, 0));
    MainPanel.add(NorthPanel, BorderLayout.NORTH);
    MainPanel.add(SouthPanel, BorderLayout.SOUTH);
    SouthPanel.add(OKBtn, null);

    // The checkbox starts cleared, so the UIStatus call below disables the fields unless the debug
    // block ticks it again.
    EnabledSaveFuncChkBtn.setSelected(false);

    // Debug function: preset the login fields
    if(DebugInfo.dFlag)
    {
      EnabledSaveFuncChkBtn.setSelected(true);
      UserNameField.setText("admin");
      PasswordField.setText("123456");
    }

    // UIStatus must run after the checkbox state is final, or the fields would not match the box.
    UIStatus();
    // ud.enSmart reads false from here until OK is pressed with the box ticked; closing the window
    // another way leaves it false.
    ud.enSmart = false;
  }

  /**
   * Sets both the enabled and editable flags from the checkbox. Unticked fields are greyed out and
   * cannot be typed in, but the text already in them is kept and reappears when the box is ticked
   * again.
   */
  private void UIStatus()
  {
    if(EnabledSaveFuncChkBtn.isSelected())
    {
      Label11.setEnabled(true);
      UserNameField.setEnabled(true);
      UserNameField.setEditable(true);

      Label12.setEnabled(true);
      PasswordField.setEnabled(true);
      PasswordField.setEditable(true);
    }
    else
    {
      Label11.setEnabled(false);
      UserNameField.setEnabled(false);
      UserNameField.setEditable(false);

      Label12.setEnabled(false);
      PasswordField.setEnabled(false);
      PasswordField.setEditable(false);
    }
  }

  /**
   * Runs on every checkbox click through its adapter, so the field states always follow the box.
   */
  void EnabledSaveFuncChkBtn_actionPerformed(ActionEvent e)
  {
    UIStatus();
  }

  /**
   * Static, so they hold the adapters of the most recently built dialog; each adapter still calls
   * back into the dialog it was created with.
   */
  static LoginDlg_EnabledSaveFuncChkBtn_actionAdapter EnabledSaveFuncChkBtnListener;
  static LoginDlg_OKBtn_actionAdapter OKBtnListener;

  /**
   * Each failed check shows an error box and returns without disposing, so the dialog stays open
   * for correction. Checks run in order: empty name, then password shorter than 6, then longer
   * than 32. A 6-character or 32-character password passes; a 33-character one fails. The name is
   * not trimmed, so a single space passes.
   */
  void OKBtn_actionPerformed(ActionEvent e)
  {
    if(EnabledSaveFuncChkBtn.isSelected())
    {
      String strName = UserNameField.getText();
      char tmpPwd[] = PasswordField.getPassword();

      if(strName.length() == 0)
      {
        JOptionPane.showMessageDialog
            (this, "User's name could not null.", "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }

      if(tmpPwd.length < 6)
      {
        JOptionPane.showMessageDialog
            (this, "Password's length could not small than 6 chars length.","Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      else if(tmpPwd.length > 32)
      {
        JOptionPane.showMessageDialog
            (this, "Password's length could not over 32 chars length.","Error", JOptionPane.ERROR_MESSAGE);
        return;
      }

      // Written only after every check has passed, so rejected input never reaches ud.
      ud.UserName = strName;

      // The copy has the same length as tmpPwd, so the String built from it holds exactly the
      // typed characters.
      char[] chTmp = new char[tmpPwd.length];
      for( int i=0 ; i<tmpPwd.length ; i++ )
        chTmp[i] = tmpPwd[i];

      ud.Passwd = new String(chTmp);
      ud.enSmart = true;
    }
    else
    {
      // With the box unticked, name and password become empty strings rather than null, so readers
      // should test enSmart to tell whether credentials were given.
      ud.UserName = "";
      ud.Passwd = "";
      ud.enSmart = false;
    }

    // Reached only on the two accepted paths; validation errors return before this.
    dispose();
  }
}
