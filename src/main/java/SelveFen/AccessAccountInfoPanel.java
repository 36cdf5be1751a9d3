/*
 * Lists up to ten user accounts from SysInfo.clUserParam in a scrollable grid. Each row shows the
 * login name, the account type, the status and a detail button, and a Cancel button sits below the
 * grid. The constructor builds the fixed containers in jbInit and fills the grid through the
 * static setDisplay, but only when UserInfo.isConnected() is true. Each detail button carries its
 * row index into btnDetail_actionPerformed, which opens a modal SetUserDlg for that row. Cancel
 * logs out when RAIDisConnected reports true, then calls SearchTree.reClick with arguments chosen
 * by SearchTree.ServerType().
 */
package SelveFen;

import MelleVel.SearchTree;
import MelleVel.SysInfo;
import MelleVel.UserInfo;

import ElvaLio.MainController;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import braberio.BrabeRio;

public class AccessAccountInfoPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  ButtonGroup bgConfigWeb = new ButtonGroup();
  JScrollPane scpMain = new JScrollPane();
  JPanel plMain = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JPanel plInner = new JPanel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  /**
   * Static, so the static setDisplay can clear and refill this grid without a reference to a panel
   * instance.
   */
  static JPanel plAccountInfo = new JPanel();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  static JLabel lbLoginNameTitle = new JLabel();
  static JLabel lbTypeTitle = new JLabel();
  static JLabel lbStatusTitle = new JLabel();
  static JLabel lbDetailTitle = new JLabel();

  /**
   * Row widgets, one slot per entry of SysInfo.clUserParam, up to ten. setDisplay replaces the
   * filled slots with fresh components on every call.
   */
  static JLabel lbLoginName[] = new JLabel[10];
  static JLabel lbType[]= new JLabel[10];
  static JLabel lbStatus[] = new JLabel[10];
  static JButton btnDetail[] = new JButton[10];

  JPanel CmdPanel = new JPanel();
  JButton CancelBtn = new JButton();
  /**
   * Panel location recorded at the end of jbInit and added to the detail dialog's position. It is
   * static, so the most recently built panel sets it.
   */
  private static Point loc;
  private String szIP;

  /**
   * Kept static so each rebuild can remove the adapter stored by the previous one before storing
   * its own.
   */
  static AccessAccountInfoPanel_CancelBtn_actionAdapter CancelBtnListener;
  static AccessAccountInfoPanel_btnDetail_actionAdapter btnDetailListener;

  /**
   * Any exception thrown by jbInit is only printed, so the panel can be left partly built.
   */
  public AccessAccountInfoPanel(String IPStr) {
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

  /**
   * The title labels are styled first because setDisplay adds them to the grid. The nesting
   * scpMain viewport, plMain, plInner, plAccountInfo is in place before any rows go in.
   */
  void jbInit() throws Exception {
        setLayout(gridBagLayout1);
        plMain.setLayout(gridBagLayout3);
    plInner.setLayout(gridBagLayout4);
    plAccountInfo.setLayout(gridBagLayout5);

    lbLoginNameTitle.setFont(new java.awt.Font("Dialog", 0, 12));
    lbLoginNameTitle.setBorder(BorderFactory.createRaisedBevelBorder());
    lbLoginNameTitle.setOpaque(true);
    lbLoginNameTitle.setPreferredSize(new Dimension(100, 19));
    lbLoginNameTitle.setHorizontalAlignment(SwingConstants.CENTER);
    lbLoginNameTitle.setHorizontalTextPosition(SwingConstants.CENTER);
    lbLoginNameTitle.setText("Login Name");
    lbTypeTitle.setFont(new java.awt.Font("Dialog", 0, 12));
    lbTypeTitle.setBorder(BorderFactory.createRaisedBevelBorder());
    lbTypeTitle.setOpaque(true);
    lbTypeTitle.setPreferredSize(new Dimension(100, 19));
    lbTypeTitle.setHorizontalAlignment(SwingConstants.CENTER);
    lbTypeTitle.setHorizontalTextPosition(SwingConstants.CENTER);
    lbTypeTitle.setText("Account Type");
    lbStatusTitle.setFont(new java.awt.Font("Dialog", 0, 12));
    lbStatusTitle.setBorder(BorderFactory.createRaisedBevelBorder());
    lbStatusTitle.setOpaque(true);
    lbStatusTitle.setPreferredSize(new Dimension(90, 19));
    lbStatusTitle.setHorizontalAlignment(SwingConstants.CENTER);
    lbStatusTitle.setHorizontalTextPosition(SwingConstants.CENTER);
    lbStatusTitle.setText("Account Status");
    lbDetailTitle.setFont(new java.awt.Font("Dialog", 0, 12));
    lbDetailTitle.setBorder(BorderFactory.createRaisedBevelBorder());
    lbDetailTitle.setOpaque(true);
    lbDetailTitle.setPreferredSize(new Dimension(60, 19));
    lbDetailTitle.setHorizontalAlignment(SwingConstants.CENTER);
    lbDetailTitle.setHorizontalTextPosition(SwingConstants.CENTER);
    lbDetailTitle.setText("Detail");

        plAccountInfo.setBackground(Color.white);
        plAccountInfo.setFont(new java.awt.Font("Dialog", 0, 12));
    plAccountInfo.setBorder(BorderFactory.createLoweredBevelBorder());
    scpMain.setFont(new java.awt.Font("Dialog", 0, 12));
    plInner.setFont(new java.awt.Font("Dialog", 0, 12));
    CancelBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    CancelBtn.setText("Cancel");
    // Drops the adapter left by an earlier instance, then binds a new one to this panel.
    CancelBtn.removeActionListener(CancelBtnListener);
    CancelBtnListener = null;
    CancelBtnListener = new AccessAccountInfoPanel_CancelBtn_actionAdapter(this);
    CancelBtn.addActionListener(CancelBtnListener);
        setFont(new java.awt.Font("Dialog", 0, 12));
    // scpMain takes all spare space in row 0 (weights 1.0, fill BOTH). CmdPanel sits in row 1 at
    // the bottom right, without fill and with 36 pixels of extra internal width.
    add(scpMain,
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                               GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0,
                               0));
    add(CmdPanel,
        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST,
                               GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 36,
                               0));
    scpMain.getViewport().add(plMain, null);
    // plInner is anchored top-left with fill NONE, so the table keeps its preferred size instead
    // of stretching across the viewport.
    plMain.add(plInner,
               new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                      GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.NONE, new Insets(10, 10, 0,10), 0, 0));
    plInner.add(plAccountInfo,
               new GridBagConstraints(0, 0, 1,1, 0.0, 0.0,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,new Insets(0, 0, 0,0), 0, 0));
    CmdPanel.add(CancelBtn, null);
	// Without a connection, plAccountInfo stays empty until setDisplay is called again.
	if(UserInfo.isConnected())
	  setDisplay();

	// btnDetail_actionPerformed adds this point to its centred dialog position.
	loc = getLocation();
  }

  /**
   * Rebuilds the grid from SysInfo.clUserParam. The first loop creates and labels new row
   * components. The panel is then cleared, the headers go into row 0 at columns 1 to 4, and the
   * second loop places entry i in row i+1. For example, three named entries followed by a null
   * name give rows 1 to 3.
   */
  public static void setDisplay() {
	// The bound check comes before the name check, so clUserParam[10] is never read. The loop also
	// stops at the first null name.
	for (int i=0; i < 10 && SysInfo.clUserParam[i].name!=null ;i++ )
	{
	  //create a table
      
      lbLoginName[i] = new JLabel();
      lbType[i] = new JLabel();
      lbStatus[i] = new JLabel();

      // create Detail button
      btnDetail[i] = new JButton();
      btnDetail[i].setPreferredSize(new Dimension(30, 20));
      // Each adapter keeps its own copy of the row number, so button 2 always opens entry 2.
      int index = i;
      // The button was just created, so this removal finds nothing. The static field ends up
      // holding the last row's adapter.
      btnDetail[i].removeActionListener(btnDetailListener);
      btnDetailListener = null;
      btnDetailListener = new AccessAccountInfoPanel_btnDetail_actionAdapter(index);
      btnDetail[i].addActionListener(btnDetailListener);

      // set text
      lbLoginName[i].setText(SysInfo.clUserParam[i].name);
	  // isAdmin picks "Administrator" over "Read Only". Below, isEnabled picks "Enable" over
	  // "Disable".
	  if(SysInfo.clUserParam[i].isAdmin)
        lbType[i].setText("Administrator");
      else
        lbType[i].setText("Read Only");
      lbStatus[i].setOpaque(false);

	  if(SysInfo.clUserParam[i].isEnabled)
        lbStatus[i].setText("Enable");
      else
        lbStatus[i].setText("Disable");
      btnDetail[i].setText("...");
    }

    // Clearing before re-adding keeps repeated calls from stacking duplicate headers and rows.
    plAccountInfo.removeAll();
    plAccountInfo.add(lbLoginNameTitle,
      new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                             GridBagConstraints.CENTER, GridBagConstraints.NONE,
                             new Insets(0, 0, 0, 0), 0, 0));
    plAccountInfo.add(lbTypeTitle,
      new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                             GridBagConstraints.CENTER, GridBagConstraints.NONE,
                             new Insets(0, 0, 0, 0), 0, 0));
    plAccountInfo.add(lbStatusTitle,
      new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                             GridBagConstraints.CENTER, GridBagConstraints.NONE,
                             new Insets(0, 0, 0, 0), 0, 0));
    plAccountInfo.add(lbDetailTitle,
      new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                             GridBagConstraints.CENTER, GridBagConstraints.NONE,
                             new Insets(0, 0, 0, 0), 0, 0));

	// Uses the same bounds as the first loop, so only the components created just above are
	// placed.
	for (int i=0; i < 10 && SysInfo.clUserParam[i].name!=null ;i++ )
	{
	  plAccountInfo.add(lbLoginName[i],
        new GridBagConstraints(1, i+1, 1, 1, 0.0, 0.0,
                               GridBagConstraints.CENTER, GridBagConstraints.NONE,
                               new Insets(0, 0, 0, 0), 0, 0));
	  plAccountInfo.add(lbType[i],
        new GridBagConstraints(2, i+1, 1, 1, 0.0, 0.0,
                               GridBagConstraints.CENTER, GridBagConstraints.NONE,
                               new Insets(0, 0, 0, 0), 0, 0));
	  plAccountInfo.add(lbStatus[i],
        new GridBagConstraints(3, i+1, 1, 1, 0.0, 0.0,
                               GridBagConstraints.CENTER, GridBagConstraints.NONE,
                               new Insets(0, 0, 0, 0), 0, 0));
	  // The 5-pixel top and bottom insets on the button set the height of each row.
	  plAccountInfo.add(btnDetail[i],
        new GridBagConstraints(4, i+1, 1, 1, 0.0, 0.0,
                               GridBagConstraints.CENTER, GridBagConstraints.NONE,
                               new Insets(5, 0, 5, 0), 0, 0));
      // A user without isAdmin can open only the row whose name equals UserInfo.name. For example,
      // user "bob" keeps the button on the "bob" row and every other button is disabled. Admins
      // keep all buttons enabled.
      if (UserInfo.isAdmin == false &&
              UserInfo.name.compareTo(SysInfo.clUserParam[i].name) != 0) {
        btnDetail[i].setEnabled(false);
      }

    }
    // Components were removed and added after the panel may already be on screen, so layout and
    // painting must be redone.
    plAccountInfo.revalidate();
    plAccountInfo.repaint();

  }

  /**
   * Logs out first when RAIDisConnected is true. It then calls reClick(1, false) when ServerType()
   * is true, and otherwise reClick(2, BrabeRio.list.enTerm).
   */
  void CancelBtn_actionPerformed(ActionEvent e) {
    if (UserInfo.RAIDisConnected()) {
      MainController.logoutRaidAction();
    }
    if (SearchTree.ServerType()) {
      SearchTree.reClick(1, false);
    }
    else {
      SearchTree.reClick(2, BrabeRio.list.enTerm);
    }

  }

  /**
   * The row index goes into the static SetUserDlg.nUserIndex before the dialog is constructed. The
   * dialog is centred on the screen and then shifted by loc. For example, a 1280x1024 screen, a
   * 400x300 dialog and loc (0,0) give (440, 362). Because the dialog is modal, show() blocks until
   * it closes.
   */
  static void btnDetail_actionPerformed(ActionEvent e, int index) {
      SetUserDlg.nUserIndex = index;
      SetUserDlg dlgSetUser = new SetUserDlg();
      Dimension dlgSize = dlgSetUser.getPreferredSize();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      dlgSetUser.setLocation( (screenSize.width - dlgSize.width) / 2 + loc.x,
                     (screenSize.height - dlgSize.height) / 2 + loc.y);
      dlgSetUser.setModal(true);
      dlgSetUser.show();

  }
}
