/*
 * Sends firmware to the network port at szIP in two independent halves, ROM and web, each a browse
 * step followed by an update step. Every browse and ROM update first asks
 * FirmwarePanel.getHardwareType for the port's type; only types 1 and 2 are accepted, and the type
 * picks the ROM file filter and the "X1" or "X2" target. The actual transfer is handed to
 * DialogShowProcess, whose threads report back through the two static labels. Small adapter
 * classes route each button's action to the matching handler method of the dialog.
 */
package NetworkSettings;

import MelleVel.DialogShowProcess;

import braberio.FirmwarePanel;
import braberio.ROM2Filter;
import braberio.ROMFilter;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog that sends a ROM firmware file or a web firmware directory to the network port at szIP,
 * the way braberio.FirmwarePanel does for the port chosen in the tree. Each Update button stays
 * disabled until its browse button yields an approved choice. The two static message labels show
 * the result written by ShowUpdateROMFwThread and ShowUpdataFwThread.
 */
public class UpdateFwDlg extends JDialog
{
  /**
   * Static and created with the class, because the update threads write them whether or not this
   * dialog was ever opened. Each new dialog clears them and places them in its own panel.
   */
  public static JLabel ROMFwMessage = new JLabel();
  public static JLabel WebFwMessage = new JLabel();

  /**
   * Set once by the constructor; shown in IPLabel and passed to every hardware type query and
   * every DialogShowProcess started here.
   */
  private String szIP = new String();

  JPanel MainPanel = new JPanel();
  JPanel CmdPanel = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JLabel IPLabel = new JLabel();
  JLabel Label31 = new JLabel();
  JLabel Label32 = new JLabel();
  JTextField FirmwarePath = new JTextField();
  JButton PathSearchBtn = new JButton();
  JButton UpdateBtn = new JButton();
  JLabel Label41 = new JLabel();
  JLabel Label42 = new JLabel();
  JTextField WebFirmwarePath = new JTextField();
  JButton WebPathSearchBtn = new JButton();
  JButton WebUpdateBtn = new JButton();
  JButton CloseBtn = new JButton();

  /**
   * pack sits in the same try as jbInit, so if jbInit throws, the stack trace is printed and the
   * dialog is left unpacked.
   */
  public UpdateFwDlg(Frame owner, String title, boolean modal, String szIP)
  {
    super(owner, title, modal);
    this.szIP = szIP;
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

  private void jbInit() throws Exception
  {
    // Not resizable and every weight in the grid is 0, so the dialog keeps the size pack gives it.
    setResizable(false);
    MainPanel.setLayout(gridBagLayout1);
    MainPanel.setFont(new java.awt.Font("Dialog", 0, 12));

    IPLabel.setFont(new java.awt.Font("Dialog", 0, 12));
    IPLabel.setText("Network Port: " + szIP);
    // Style 1 is Font.BOLD and 0 is Font.PLAIN: headings, captions and buttons are bold, texts and
    // messages plain.
    Label31.setFont(new java.awt.Font("Dialog", 1, 12));
    Label31.setText("Update ROM's Firmware: ");
    Label32.setFont(new java.awt.Font("Dialog", 1, 12));
    Label32.setText("Firmware Path:");
    FirmwarePath.setFont(new java.awt.Font("Dialog", 0, 12));
    // Minimum and preferred sizes are equal, so GridBagLayout keeps the field 250 wide even when
    // it would otherwise fall back to the minimum size.
    FirmwarePath.setMinimumSize(new Dimension(250, 20));
    FirmwarePath.setPreferredSize(new Dimension(250, 20));
    // The ROM chooser starts at the drive root on Windows and at the file system root elsewhere,
    // as in FirmwarePanel.
    String os = System.getProperty("os.name");
    // The null check keeps startsWith from throwing if the property is missing; any other system
    // gets the "/" root.
    if (os != null && os.startsWith("Windows"))
      FirmwarePath.setText("C:\\");
    else
      FirmwarePath.setText("/");
    PathSearchBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    PathSearchBtn.setMinimumSize(new Dimension(30, 20));
    PathSearchBtn.setPreferredSize(new Dimension(30, 20));
    PathSearchBtn.setText("...");
    PathSearchBtn.addActionListener(new UpdateFwDlg_PathSearchBtn_actionAdapter(this));
    UpdateBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    UpdateBtn.setText("Update");
    // Only an approved choice in PathSearchBtn_actionPerformed turns this on.
    UpdateBtn.setEnabled(false);
    UpdateBtn.addActionListener(new UpdateFwDlg_UpdateBtn_actionAdapter(this));

    Label41.setFont(new java.awt.Font("Dialog", 1, 12));
    Label41.setText("Update Web's Firmware: ");
    Label42.setFont(new java.awt.Font("Dialog", 1, 12));
    Label42.setText("Firmware Directory:");
    WebFirmwarePath.setFont(new java.awt.Font("Dialog", 0, 12));
    WebFirmwarePath.setMinimumSize(new Dimension(250, 20));
    WebFirmwarePath.setPreferredSize(new Dimension(250, 20));
    // Starts empty, so the first directory chooser is given new File("") as its start directory.
    WebFirmwarePath.setText("");
    WebPathSearchBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    WebPathSearchBtn.setMinimumSize(new Dimension(30, 20));
    WebPathSearchBtn.setPreferredSize(new Dimension(30, 20));
    WebPathSearchBtn.setText("...");
    WebPathSearchBtn.addActionListener(new UpdateFwDlg_WebPathSearchBtn_actionAdapter(this));
    WebUpdateBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    WebUpdateBtn.setText("Update");
    WebUpdateBtn.setEnabled(false);
    WebUpdateBtn.addActionListener(new UpdateFwDlg_WebUpdateBtn_actionAdapter(this));

    // A message left by an earlier update, here or in FirmwarePanel, is cleared.
    ROMFwMessage.setFont(new java.awt.Font("Dialog", 0, 12));
    // The fixed preferred width of 10 keeps a long result message from widening the packed dialog;
    // the HORIZONTAL fill over two columns gives the label the width of the field column instead.
    ROMFwMessage.setPreferredSize(new Dimension(10, 20));
    ROMFwMessage.setText("");
    WebFwMessage.setFont(new java.awt.Font("Dialog", 0, 12));
    WebFwMessage.setPreferredSize(new Dimension(10, 20));
    WebFwMessage.setText("");

    CloseBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    CloseBtn.setText("Close");
    CloseBtn.addActionListener(new UpdateFwDlg_CloseBtn_actionAdapter(this));

    // Three columns: captions in column 0, path fields in 1, browse and update buttons in 2; rows
    // 0 to 3 hold the port and ROM part, rows 4 to 6 the web part, and headings span all three
    // columns.
    MainPanel.add(IPLabel, new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), 0, 0));
    MainPanel.add(Label31, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 10, 0, 10), 0, 0));
    MainPanel.add(Label32, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 10, 0, 5), 0, 0));
    MainPanel.add(FirmwarePath, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    MainPanel.add(PathSearchBtn, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), 0, 0));
    // A Swing component has one parent, so adding the shared label here takes it out of the panel
    // of any earlier dialog.
    MainPanel.add(ROMFwMessage, new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
    MainPanel.add(UpdateBtn, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), 0, 0));
    MainPanel.add(Label41, new GridBagConstraints(0, 4, 3, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(20, 10, 0, 10), 0, 0));
    MainPanel.add(Label42, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 10, 0, 5), 0, 0));
    MainPanel.add(WebFirmwarePath, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    MainPanel.add(WebPathSearchBtn, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), 0, 0));
    MainPanel.add(WebFwMessage, new GridBagConstraints(0, 6, 2, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 0), 0, 0));
    MainPanel.add(WebUpdateBtn, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 5, 0, 10), 0, 0));

    // Close sits alone at the bottom right, outside the grid.
    CmdPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
    CmdPanel.add(CloseBtn, null);
    getContentPane().add(MainPanel, BorderLayout.CENTER);
    getContentPane().add(CmdPanel, BorderLayout.SOUTH);
  }

  private void setBusyCursor()
  {
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
  }

  private void setDefaultCursor()
  {
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  private void showUnknownHardwareType()
  {
    Object[] options = {"OK"};
    // YES_NO_OPTION is overridden by the single "OK" option, so only one button shows; the
    // returned choice is not used.
    JOptionPane.showOptionDialog(this,
        "Unknow Hardware Type.",
        "Information",
        JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
  }

  void CloseBtn_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  /**
   * Opens a file chooser limited to the filter for the port's hardware type. For an unknown type
   * it shows a message and leaves the Update button as it was.
   */
  void PathSearchBtn_actionPerformed(ActionEvent e)
  {
    // The query runs on the event thread inside the button handler, and the cursor is reset before
    // any chooser or message box opens.
    setBusyCursor();
    int hwtype = FirmwarePanel.getHardwareType(szIP);
    setDefaultCursor();
    // Any other type, e.g. 0 or 3, ends in the message below; type 1 gets ROMFilter and type 2
    // gets ROM2Filter.
    if (hwtype == 1 || hwtype == 2)
    {
      JFileChooser fc = new JFileChooser();
      if (hwtype == 1)
        fc.addChoosableFileFilter(new ROMFilter());
      else
        fc.addChoosableFileFilter(new ROM2Filter());
      // With "All Files" removed, the type's filter is the only entry in the chooser's filter
      // list.
      fc.setAcceptAllFileFilterUsed(false);
      // The field's text is the start point: the root at first, later the path of the file chosen
      // last.
      fc.setCurrentDirectory(new File(FirmwarePath.getText()));
      // Cancelling disables Update, even after an earlier approved pick.
      if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      {
        FirmwarePath.setText(fc.getSelectedFile().getPath());
        UpdateBtn.setEnabled(true);
      }
      else
        UpdateBtn.setEnabled(false);
    }
    else
      showUnknownHardwareType();
  }

  /**
   * Sends the chosen ROM file. The hardware type is queried again and picks the "X1" or "X2"
   * target. Show type 1 makes ShowUpdateROMFwThread write the result to ROMFwMessage.
   */
  void UpdateBtn_actionPerformed(ActionEvent e)
  {
    setBusyCursor();
    // The field is editable, so a path typed after browsing is what gets sent.
    String szTmp = FirmwarePath.getText();
    // The type is asked again instead of reusing the browse result, so a port that changed type in
    // between gets the matching target.
    int hwtype = FirmwarePanel.getHardwareType(szIP);
    // E.g. type 1 sends with target "X1", type 2 with "X2"; both pass show type 1 so the result
    // lands in ROMFwMessage.
    if (hwtype == 1)
      new DialogShowProcess("Update ROM Firmware", szIP, szTmp, "X1", 1);
    else if (hwtype == 2)
      new DialogShowProcess("Update ROM Firmware", szIP, szTmp, "X2", 1);
    else
      showUnknownHardwareType();
    // Reset after DialogShowProcess returns, so the wait cursor covers its construction.
    setDefaultCursor();
    // Disabled either way, so the next update needs a fresh file choice.
    UpdateBtn.setEnabled(false);
  }

  void WebPathSearchBtn_actionPerformed(ActionEvent e)
  {
    setBusyCursor();
    int hwtype = FirmwarePanel.getHardwareType(szIP);
    setDefaultCursor();
    if (hwtype == 1 || hwtype == 2)
    {
      JFileChooser fc = new JFileChooser();
      // Only directories can be chosen and no file filter is added, so the type only decides
      // whether the chooser opens at all.
      fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      // Reopens at the last chosen directory, since the field holds its path.
      fc.setCurrentDirectory(new File(WebFirmwarePath.getText()));
      if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      {
        WebFirmwarePath.setText(fc.getSelectedFile().getPath());
        // Cancelling below disables WebUpdateBtn even after an earlier approved choice, as on the
        // ROM side.
        WebUpdateBtn.setEnabled(true);
      }
      else
        WebUpdateBtn.setEnabled(false);
    }
    else
      showUnknownHardwareType();
  }

  /**
   * Sends web1.cob to web7.cob from the chosen directory. As in FirmwarePanel, the hardware type
   * is not checked here. ShowUpdataFwThread writes the result to WebFwMessage.
   */
  void WebUpdateBtn_actionPerformed(ActionEvent e)
  {
    setBusyCursor();
    // This three-argument constructor is the web variant; the directory is read from the editable
    // field at press time.
    new DialogShowProcess("Updata WEB Function Firmware", szIP, WebFirmwarePath.getText());
    setDefaultCursor();
    // Disabled after each send, so another web update needs a new directory choice.
    WebUpdateBtn.setEnabled(false);
  }
}

/**
 * Each adapter is made once per button in jbInit, keeps its dialog and only forwards the event to
 * one handler method.
 */
class UpdateFwDlg_PathSearchBtn_actionAdapter implements java.awt.event.ActionListener
{
  UpdateFwDlg adaptee;

  UpdateFwDlg_PathSearchBtn_actionAdapter(UpdateFwDlg adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.PathSearchBtn_actionPerformed(e);
  }
}

class UpdateFwDlg_UpdateBtn_actionAdapter implements java.awt.event.ActionListener
{
  UpdateFwDlg adaptee;

  UpdateFwDlg_UpdateBtn_actionAdapter(UpdateFwDlg adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.UpdateBtn_actionPerformed(e);
  }
}

class UpdateFwDlg_WebPathSearchBtn_actionAdapter implements java.awt.event.ActionListener
{
  UpdateFwDlg adaptee;

  UpdateFwDlg_WebPathSearchBtn_actionAdapter(UpdateFwDlg adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.WebPathSearchBtn_actionPerformed(e);
  }
}

class UpdateFwDlg_WebUpdateBtn_actionAdapter implements java.awt.event.ActionListener
{
  UpdateFwDlg adaptee;

  UpdateFwDlg_WebUpdateBtn_actionAdapter(UpdateFwDlg adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.WebUpdateBtn_actionPerformed(e);
  }
}

class UpdateFwDlg_CloseBtn_actionAdapter implements java.awt.event.ActionListener
{
  UpdateFwDlg adaptee;

  UpdateFwDlg_CloseBtn_actionAdapter(UpdateFwDlg adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.CloseBtn_actionPerformed(e);
  }
}
