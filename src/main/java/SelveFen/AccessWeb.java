/*
 * Edits one setting, whether configuring through the web is allowed, shown as Yes/No radio
 * buttons. The radios stay disabled until the "Allow Configuring in Web" box is ticked. Static
 * state ties the handlers together: bflag holds the chosen value, and IsChanged records whether
 * the latest radio click changed it. Submit is enabled only while the box is ticked and IsChanged
 * is true. setDisplay loads SysInfo.boWebConfig into bflag and the radios. Submit sends bflag
 * through ElvaLio.ParsingCmd.setConfigWeb with up to three attempts, then calls
 * MainController.isEnableWEB and reloads.
 */
package SelveFen;

import MelleVel.SearchTree;
import MelleVel.SysInfo;
import MelleVel.UserInfo;

import ElvaLio.MainController;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import braberio.BrabeRio;

public class AccessWeb extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JScrollPane scpMain = new JScrollPane();
  static JButton SubmitBit = new JButton();
  JPanel plCmd = new JPanel();
  JPanel plMain = new JPanel();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JPanel plContent = new JPanel();
  static JRadioButton rbtnConfigYes = new JRadioButton();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  static JRadioButton rbtnConfigNo = new JRadioButton();
  JPanel plConfigWeb = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  ButtonGroup bgConfigWeb = new ButtonGroup();
  static JCheckBox ckbConfig = new JCheckBox();
  JButton CancelBtn = new JButton();
  /**
   * Each radio click sets this to whether the click changed bflag. With bflag true, clicking No
   * makes it true and clicking Yes makes it false. It is reset to false after loading, after
   * toggling the box and after submitting.
   */
  private static boolean IsChanged;
  /**
   * The chosen web-config value. setDisplay loads it from SysInfo.boWebConfig, every radio click
   * overwrites it, and Submit sends it.
   */
  private static boolean bflag;
  private String szIP = new String();

  static AccessWeb_SubmitBit_actionAdapter SubmitBitListener;
  static AccessWeb_rbtnConfigYes_actionAdapter rbtnConfigYesListener;
  static AccessWeb_rbtnConfigNo_actionAdapter rbtnConfigNoListener;
  static AccessWeb_ckbConfig_actionAdapter ckbConfigListener;
  static AccessWeb_CancelBtn_actionAdapter CancelBtnListener;

  public AccessWeb(String IPStr) {
    szIP = IPStr;
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    setLayout(gridBagLayout1);
    // Starts disabled; the UIStatus call at the end of jbInit decides its state from then on.
    SubmitBit.setEnabled(false);
    SubmitBit.setFont(new java.awt.Font("Dialog", 1, 12));
    SubmitBit.setToolTipText("");
    SubmitBit.setText("Submit");
    SubmitBit.removeActionListener(SubmitBitListener);
    SubmitBitListener = null;
    SubmitBitListener = new AccessWeb_SubmitBit_actionAdapter(this);
    SubmitBit.addActionListener(SubmitBitListener);
    plMain.setLayout(gridBagLayout2);
    // Both radios start disabled, and enableConfig turns them on only while ckbConfig is ticked.
    rbtnConfigYes.setEnabled(false);
    rbtnConfigYes.setFont(new java.awt.Font("Dialog", 0, 12));
    rbtnConfigYes.setText("Yes");
    rbtnConfigYes.removeActionListener(rbtnConfigYesListener);
    rbtnConfigYesListener = null;
    rbtnConfigYesListener = new AccessWeb_rbtnConfigYes_actionAdapter(this);
    rbtnConfigYes.addActionListener(rbtnConfigYesListener);
    rbtnConfigNo.setEnabled(false);
    rbtnConfigNo.setFont(new java.awt.Font("Dialog", 0, 12));
    rbtnConfigNo.setText("No");
    rbtnConfigNo.removeActionListener(rbtnConfigNoListener);
    rbtnConfigNoListener = null;
    rbtnConfigNoListener = new AccessWeb_rbtnConfigNo_actionAdapter(this);
    rbtnConfigNo.addActionListener(rbtnConfigNoListener);
    plConfigWeb.setLayout(gridBagLayout3);
    plContent.setLayout(gridBagLayout4);
    ckbConfig.setFont(new java.awt.Font("Dialog", 1, 12));
    ckbConfig.setText("Allow Configuring in Web");
    ckbConfig.removeActionListener(ckbConfigListener);
    ckbConfigListener = null;
    ckbConfigListener = new AccessWeb_ckbConfig_actionAdapter(this);
    ckbConfig.addActionListener(ckbConfigListener);
    CancelBtn.setEnabled(true);
    CancelBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    CancelBtn.setText("Cancel");
    CancelBtn.removeActionListener(CancelBtnListener);
    CancelBtnListener = null;
    CancelBtnListener = new AccessWeb_CancelBtn_actionAdapter(this);
    CancelBtn.addActionListener(CancelBtnListener);

    add(scpMain,
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                               GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0,
                               0));

    scpMain.getViewport().add(plMain, null);
    add(plCmd,
        new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.SOUTHEAST,
                               GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

    plCmd.add(CancelBtn, null);
    plCmd.add(SubmitBit, null);

    plMain.add(plContent,
               new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.NONE, new Insets(0, 0, 0,
        0), 0, 0));
    // No goes in column 1 and Yes in column 0, so Yes appears first, with No 10 pixels to its
    // right.
    plConfigWeb.add(rbtnConfigNo,
                    new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 10, 0, 0), 0, 0));
    plConfigWeb.add(rbtnConfigYes,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 0, 0), 0, 0));
    // The radio group takes column 2 and the check box column 0 of plContent; column 1 holds
    // nothing.
    plContent.add(plConfigWeb,
                      new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0,
                                             GridBagConstraints.WEST,
                                             GridBagConstraints.BOTH,
                                             new Insets(10, 10, 0, 0), 0, 0));
    plContent.add(ckbConfig,
                    new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.CENTER,
                                           GridBagConstraints.NONE,
                                           new Insets(10, 10, 0, 0), 0, 0));
    // The ButtonGroup keeps Yes and No exclusive, so selecting one in setDisplay clears the other.
    bgConfigWeb.add(rbtnConfigNo);
    bgConfigWeb.add(rbtnConfigYes);
    // Called before the first load here, and again in SubmitBit_actionPerformed before the reload.
    MainController.isEnableWEB();
      if(UserInfo.isConnected())
          setDisplay();

    // With IsChanged false, Submit stays disabled whatever the check box shows.
    IsChanged = false;
    UIStatus(IsChanged);
  }
  /**
   * Enables Submit only when the box is ticked and fg is true. The non-short-circuit & evaluates
   * both sides, which gives the same result here.
   */
  private void UIStatus(boolean fg)
  {
    SubmitBit.setEnabled(ckbConfig.isSelected() & fg);
  }

  /**
   * Unticks the box first, so enableConfig disables both radios. bflag and the matching radio then
   * follow SysInfo.boWebConfig. setSelected fires no action event, so the radio handlers and
   * IsChanged are untouched.
   */
  public static void setDisplay()
  {
      ckbConfig.setSelected(false);
      enableConfig();

      if(SysInfo.boWebConfig)
      {
         bflag =true;
         rbtnConfigYes.setSelected(true);
      }
      else
      {
        bflag =false;
        rbtnConfigNo.setSelected(true);
      }
  }
  /**
   * Same exit path as the account panel: log out if RAIDisConnected is true, then reClick by
   * ServerType().
   */
  void CancelBtn_actionPerformed(ActionEvent e)
  {
      if(UserInfo.RAIDisConnected())
       MainController.logoutRaidAction();
      if(SearchTree.ServerType())
        SearchTree.reClick(1, false);
      else
        SearchTree.reClick(2, BrabeRio.list.enTerm);
  }
  /**
   * Toggling the box enables or disables the radios and clears IsChanged. The radio selection and
   * bflag keep their values, so Submit waits for a radio click that changes the value.
   */
  void ckbConfig_actionPerformed(ActionEvent e) {
    enableConfig();
    IsChanged = false;
    UIStatus(IsChanged);
  }
  private static void enableConfig() {
    if (ckbConfig.isSelected()) {
      rbtnConfigNo.setEnabled(true);
      rbtnConfigYes.setEnabled(true);
    }
    else {
      rbtnConfigNo.setEnabled(false);
      rbtnConfigYes.setEnabled(false);
    }
  }
  /**
   * Yes counts as a change only when No was the previous choice (bflag false). Either way, Yes is
   * then recorded in bflag.
   */
  void rbtnConfigYes_actionPerformed(ActionEvent e) {
    if(bflag)
      IsChanged = false;
    else
      IsChanged = true;
    UIStatus(IsChanged);
   bflag = true;
  }
  /**
   * No counts as a change only when Yes was the previous choice (bflag true). Either way, No is
   * then recorded in bflag.
   */
  void rbtnConfigNo_actionPerformed(ActionEvent e) {
    if(bflag)
      IsChanged = true;
    else
      IsChanged = false;
    UIStatus(IsChanged);
    bflag = false;
  }
  /**
   * Sends bflag with the wait cursor shown. A result of 1 is success and is reported through
   * printYesorNo. Any other result counts as a failure, and the third failure shows an ActionFail
   * dialog. For example, results 0, 0, 1 succeed on the third call, while 0, 0, 0 end with the
   * dialog. Afterwards the screen reloads from SysInfo and Submit is disabled.
   */
  void SubmitBit_actionPerformed(ActionEvent e) {
  setCursor(new Cursor(Cursor.WAIT_CURSOR));
  int resultCmd = 1;
  // Ends up as a copy of bflag.
  boolean boolConfigWeb = true;
  if(bflag)
    boolConfigWeb = true;
  else
    boolConfigWeb = false;

  boolean skipFlag = false;
  int counter = 0;
  // retry the command up to three times before reporting failure
  while(!skipFlag)
  {
    resultCmd = ElvaLio.ParsingCmd.setConfigWeb(boolConfigWeb);
    if(resultCmd == 1)
    {
     ElvaLio.MsgType.PrintMsgArea.printYesorNo(resultCmd,"Access Control", "Web Access", boolConfigWeb);
     skipFlag = true;
    }
    else
     counter++;
    // Setting skipFlag here ends the loop after exactly three failed calls.
    if(counter == 3)
    {
      counter = 0;
      skipFlag = true;
      ElvaLio.MsgType.PrintMsgDialog("ActionFail", "Set Web Access Command Fail",
            getSize(), getLocation());
    }
  }
  MainController.isEnableWEB();
  // setDisplay unticks the box and reselects the radios from SysInfo.boWebConfig, so the radios
  // are disabled again after every submit.
  setDisplay();
  setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  // Submit stays off until the box is ticked and the value is changed again.
  IsChanged = false;
  UIStatus(IsChanged);
  }
}
