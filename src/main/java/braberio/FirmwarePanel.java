/*
 * Builds a panel that sends either a ROM firmware file or a web firmware directory to the device
 * whose address is in BrabeRio.list.IPAddr, with a Cancel button that logs out and calls back into
 * the search tree. Each button reaches its handler through a small adapter class held in a static
 * field. Browsing for a ROM file first asks the device for its hardware type over a short socket
 * exchange, and that type picks the file filter. Pressing Update asks again and passes the
 * matching type string to DialogShowProcess. A cancelled browse or a finished update turns the
 * matching Update button off again. The static getHardwareType keeps its socket and streams in
 * static fields that each call overwrites, and it sets the socket field back to null before
 * returning.
 */
package braberio;

import MelleVel.DialogShowProcess;
import MelleVel.MainFrame;
import MelleVel.SearchTree;
import MelleVel.UserInfo;

import ElvaLio.MainController;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Panel for sending a ROM firmware file or a web firmware directory to the device at
 * BrabeRio.list.IPAddr. Each Update button stays disabled until its browse button yields an
 * approved choice.
 */
public class FirmwarePanel extends JPanel
{
  /**
   * Wraps MainPanel (300x260) in a fixed 360x280 viewport, showing a vertical scroll bar only if
   * the content outgrows it.
   */
  JScrollPane SclMainPane1 = new JScrollPane();
  JPanel CmdPanel = new JPanel();
  JButton CancelBtn = new JButton();
  JPanel MainPanel = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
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

  /**
   * Static, so each panel built replaces the adapter held here with one bound to itself, and
   * jbInit detaches the earlier one before registering the new one.
   */
  static FirmwarePanel_CancelBtn_actionAdapter CancelBtnListener;
  static FirmwarePanel_PathSearchBtn_actionAdapter PathSearchBtnListener;
  static FirmwarePanel_UpdateBtn_actionAdapter UpdateBtnListener;
  static FirmwarePanel_WebPathSearchBtn_actionAdapter WebPathSearchBtnListener;
  static FirmwarePanel_WebUpdateBtn_actionAdapter WebUpdateBtnListener;

  /**
   * Shared by every call of the public static getHardwareType, and each call overwrites them.
   */
  private static InetAddress reader_ip = null;
  protected static Socket     socket;
  protected static DataInputStream  sin;
  protected static DataOutputStream sout;

  public FirmwarePanel()
  {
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
   * Sets sizes, fonts, texts and listeners for each control, then places them in MainPanel's grid
   * and stacks the scroll pane over the Cancel row.
   */
  void jbInit() throws Exception
  {
    SclMainPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    SclMainPane1.setMaximumSize(new Dimension(360, 280));
    SclMainPane1.setMinimumSize(new Dimension(360, 280));
    SclMainPane1.setPreferredSize(new Dimension(360, 280));
    SclMainPane1.setToolTipText("");
    this.setLayout(gridBagLayout1);
    this.setMinimumSize(new Dimension(168, 86));
    this.setPreferredSize(new Dimension(400, 360));
    // Cancel Button
    CancelBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    CancelBtn.setText("Cancel");
    // The static field may still hold the adapter of a previously built panel, so it is removed
    // and replaced until the field points at this panel.
    CancelBtn.removeActionListener(CancelBtnListener);
    CancelBtnListener = null;
    CancelBtnListener = new FirmwarePanel_CancelBtn_actionAdapter(this);
    CancelBtn.addActionListener(CancelBtnListener);
    MainPanel.setLayout(gridBagLayout2);
    MainPanel.setPreferredSize(new Dimension(300, 260));
    MainPanel.setFont(new java.awt.Font("Dialog", 0, 12));
    MainPanel.setMaximumSize(new Dimension(300, 260));
    MainPanel.setMinimumSize(new Dimension(300, 260));
    MainPanel.setOpaque(true);
    CmdPanel.setMinimumSize(new Dimension(83, 37));
    CmdPanel.setPreferredSize(new Dimension(83, 37));
    CmdPanel.setRequestFocusEnabled(true);
    Label31.setFont(new java.awt.Font("Dialog", 1, 12));
    Label31.setText("Update ROM's Firmware: ");
    Label32.setFont(new java.awt.Font("Dialog", 1, 12));
    Label32.setText("Firmware Path:");
    FirmwarePath.setFont(new java.awt.Font("Dialog", 0, 12));
    FirmwarePath.setMaximumSize(new Dimension(250, 20));
    FirmwarePath.setMinimumSize(new Dimension(250, 20));
    FirmwarePath.setPreferredSize(new Dimension(250, 20));
    FirmwarePath.setToolTipText("");
    FirmwarePath.setSelectionEnd(3);
    // The seeded text is where the first ROM file chooser opens: the C: drive root on Windows and
    // the file-system root elsewhere; a missing os.name falls to the non-Windows branch.
    String os = System.getProperty("os.name");
    if (os != null && os.startsWith("Windows"))
    {
      FirmwarePath.setText("C:\\");
    }
    else
    {
      FirmwarePath.setText("/");
    }
    PathSearchBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    PathSearchBtn.setMaximumSize(new Dimension(30, 20));
    PathSearchBtn.setMinimumSize(new Dimension(30, 20));
    PathSearchBtn.setPreferredSize(new Dimension(30, 20));
    PathSearchBtn.setText("...");
    PathSearchBtn.removeActionListener(PathSearchBtnListener);
    PathSearchBtnListener = null;
    PathSearchBtnListener = new FirmwarePanel_PathSearchBtn_actionAdapter(this);
    PathSearchBtn.addActionListener(PathSearchBtnListener);
    UpdateBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    UpdateBtn.setMaximumSize(new Dimension(80, 25));
    UpdateBtn.setMinimumSize(new Dimension(80, 25));
    UpdateBtn.setPreferredSize(new Dimension(80, 25));
    UpdateBtn.setText("Update");
    UpdateBtn.setEnabled(false);
    UpdateBtn.removeActionListener(UpdateBtnListener);
    UpdateBtnListener = null;
    UpdateBtnListener = new FirmwarePanel_UpdateBtn_actionAdapter(this);
    UpdateBtn.addActionListener(UpdateBtnListener);
    Label41.setFont(new java.awt.Font("Dialog", 1, 12));
    Label41.setText("Update Web's Firmware: ");
    Label42.setFont(new java.awt.Font("Dialog", 1, 12));
    Label42.setText("Firmware Directory:");
    WebFirmwarePath.setFont(new java.awt.Font("Dialog", 0, 12));
    WebFirmwarePath.setMaximumSize(new Dimension(250, 20));
    WebFirmwarePath.setMinimumSize(new Dimension(250, 20));
    WebFirmwarePath.setPreferredSize(new Dimension(250, 20));
    WebFirmwarePath.setToolTipText("");
    WebFirmwarePath.setSelectionEnd(3);
    WebFirmwarePath.setText("");
    WebPathSearchBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    WebPathSearchBtn.setMaximumSize(new Dimension(30, 20));
    WebPathSearchBtn.setMinimumSize(new Dimension(30, 20));
    WebPathSearchBtn.setPreferredSize(new Dimension(30, 20));
    WebPathSearchBtn.setText("...");
    WebPathSearchBtn.removeActionListener(WebPathSearchBtnListener);
    WebPathSearchBtnListener = null;
    WebPathSearchBtnListener = new FirmwarePanel_WebPathSearchBtn_actionAdapter(this);
    WebPathSearchBtn.addActionListener(WebPathSearchBtnListener);
    WebUpdateBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    WebUpdateBtn.setMaximumSize(new Dimension(80, 25));
    WebUpdateBtn.setMinimumSize(new Dimension(80, 25));
    WebUpdateBtn.setPreferredSize(new Dimension(80, 25));
    WebUpdateBtn.setText("Update");
    WebUpdateBtn.setEnabled(false);
    WebUpdateBtn.removeActionListener(WebUpdateBtnListener);
    WebUpdateBtnListener = null;
    WebUpdateBtnListener = new FirmwarePanel_WebUpdateBtn_actionAdapter(this);
    WebUpdateBtn.addActionListener(WebUpdateBtnListener);

    // Column 0 holds right-aligned labels, column 1 the path fields and column 2 the browse and
    // Update buttons, with each Update button one row below its path field.
    MainPanel.add(Label31, new GridBagConstraints(0, 0, 1, 1, 0, 0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    MainPanel.add(Label32, new GridBagConstraints(0, 1, 1, 1, 0, 0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 5), 0, 0));
    MainPanel.add(FirmwarePath, new GridBagConstraints(1, 1, 1, 1, 0, 0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    MainPanel.add(PathSearchBtn, new GridBagConstraints(2, 1, 1, 1, 0, 0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
    MainPanel.add(UpdateBtn, new GridBagConstraints(2, 2, 1, 1, 0, 0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    // A 20-pixel top inset sets the web section (rows 3-5) apart from the ROM section (rows 0-2).
    MainPanel.add(Label41, new GridBagConstraints(0, 3, 1, 1, 0, 0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 0, 0));
    MainPanel.add(Label42, new GridBagConstraints(0, 4, 1, 1, 0, 0
        ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 5), 0, 0));
    MainPanel.add(WebFirmwarePath, new GridBagConstraints(1, 4, 1, 1, 0, 0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
    MainPanel.add(WebPathSearchBtn, new GridBagConstraints(2, 4, 1, 1, 0, 0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
    MainPanel.add(WebUpdateBtn, new GridBagConstraints(2, 5, 1, 1, 0, 0
        ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));

    SclMainPane1.getViewport().add(MainPanel, null);
    // Both rows get weight 1.0, so extra height is split between the scroll pane, which stretches,
    // and the Cancel row, which keeps its size and anchors to the bottom right corner.
    this.add(SclMainPane1, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    CmdPanel.add(CancelBtn, null);
    this.add(CmdPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        ,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
  }

  /**
   * Wait cursor shown on this panel while the update handlers query the device and start the
   * update dialog.
   */
  private void setBusyCursor()
  {
    Cursor busyCursor = new Cursor(Cursor.WAIT_CURSOR);
    setCursor(busyCursor);
  }

  private void setDefaultCursor()
  {
    Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
    setCursor(defaultCursor);
  }

  /**
   * Logs out only the connections UserInfo reports as open, the RAID one first, then calls
   * SearchTree.reClick for the entry in BrabeRio.list.enTerm.
   */
  void CancelBtn_actionPerformed(ActionEvent e)
  {
    if (UserInfo.RAIDisConnected())
        MainController.logoutRaidAction();
    if (UserInfo.isConnected())
        MainController.logoutAction();
    SearchTree.reClick(2, BrabeRio.list.enTerm);
  }
  /**
   * Queries the hardware type again at click time instead of reusing the one seen while browsing:
   * type 1 sends "X1", type 2 sends "X2", and 0 (no answer, unknown host or other type) only shows
   * a message.
   */
  void UpdateBtn_actionPerformed(ActionEvent e)
  {
    Object[] options =
    {
        "OK"};
    // Set before getHardwareType, which can wait on its socket timeout.
    setBusyCursor();
    String szTmp = FirmwarePath.getText();
    int hwtype = getHardwareType();
    if(hwtype == 1 || hwtype == 2 )
    {
      if(hwtype == 1)
        new DialogShowProcess("Update ROM Firmware", BrabeRio.list.IPAddr, szTmp, "X1", 0);
      if(hwtype == 2)
        new DialogShowProcess("Update ROM Firmware", BrabeRio.list.IPAddr, szTmp, "X2", 0);
    }
    else
    {
      JOptionPane.showOptionDialog(this,
          "Unknow Hardware Type.",
          "Information",
          JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
    }
    setDefaultCursor();
    // Turned off whether the update started or the type was unknown, so another update needs a new
    // browse.
    UpdateBtn.setEnabled(false);
  }


  /**
   * The hardware type picks the chooser's single filter, ROMFilter for type 1 and ROM2Filter for
   * type 2; with type 0 no chooser opens and the Update button keeps its state.
   */
  void PathSearchBtn_actionPerformed(ActionEvent e)
  {
    int hwtype = getHardwareType();
    if(hwtype == 1 || hwtype == 2)
    {
      JFileChooser fc = new JFileChooser();
      String szTmp    = FirmwarePath.getText();
      File file       = new File(szTmp);
      if(hwtype == 1)
        fc.addChoosableFileFilter(new ROMFilter());
      if(hwtype == 2)
        fc.addChoosableFileFilter(new ROM2Filter());
      // Drops the All Files choice, so the type's filter is the only one offered.
      fc.setAcceptAllFileFilterUsed(false);
      // Starts from the field text, and JFileChooser uses the parent folder when that text names a
      // file, so a second browse reopens beside the last chosen file.
      fc.setCurrentDirectory(file);
      int returnVal = fc.showOpenDialog(MainFrame.contentPanel);
      // Any result other than approval, such as cancelling or closing the dialog, disables Update
      // even if an earlier pick had enabled it.
      if (returnVal == JFileChooser.APPROVE_OPTION)
      {
        file = fc.getSelectedFile();
        FirmwarePath.setText(file.getPath());
        UpdateBtn.setEnabled(true);
      }
      else
          UpdateBtn.setEnabled(false);
    }
    else
    {
      Object[] options =
      {
          "OK"};
      JOptionPane.showOptionDialog(this,
          "Unknow Hardware Type.",
          "Information",
          JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
    }
  }
  /**
   * Same flow as the ROM browse but picks a directory with no filter; the hardware type only
   * decides whether the chooser opens or the message appears.
   */
  void WebPathSearchBtn_actionPerformed(ActionEvent e)
  {
    int hwtype = getHardwareType();
    if(hwtype == 1 || hwtype == 2)
    {
      JFileChooser fc = new JFileChooser();
      fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      String szTmp = WebFirmwarePath.getText();
      File file    = new File(szTmp);
      fc.setCurrentDirectory(file);
      int returnVal = fc.showOpenDialog(MainFrame.contentPanel);
      if (returnVal == JFileChooser.APPROVE_OPTION)
      {
        file = fc.getSelectedFile();
        WebFirmwarePath.setText(file.getPath());
        WebUpdateBtn.setEnabled(true);
      }
      else
          WebUpdateBtn.setEnabled(false);
    }
    else
    {
      Object[] options =
      {
          "OK"};
      JOptionPane.showOptionDialog(this,
          "Unknow Hardware Type.",
          "Information",
          JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
    }
  }
  /**
   * Passes the chosen directory to the three-argument DialogShowProcess without checking the
   * hardware type, then disables the button so the next update needs a new browse.
   */
  void WebUpdateBtn_actionPerformed(ActionEvent e)
  {
    String szTmp = WebFirmwarePath.getText();
    Object[] options =
    {
        "OK"};
    boolean fg = true;
    setBusyCursor();
    new DialogShowProcess("Updata WEB Function Firmware", BrabeRio.list.IPAddr, szTmp);
    setDefaultCursor();
    WebUpdateBtn.setEnabled(false);
  }

  // Queries the device on port 30718; a reply with 0xF7 at byte 3 carries the type ("X1"/"X2") at bytes 8-9
  private int getHardwareType()
  {
    return getHardwareType(BrabeRio.list.IPAddr);
  }

  /**
   * Asks the port at szIP for its hardware type; NetworkSettings.UpdateFwDlg uses it too.
   */
  public static int getHardwareType(String szIP)
  {
    // Marker expected at byte 3 of the reply; any other value leaves the result at 0.
    final byte b_magic = (byte) 0xf7;
    byte[] wHeader = new byte[4];
    byte[] buf     = new byte[30];
    int itType = 0;
    try {
      // An unknown host gives 0, so no earlier address is queried.
      reader_ip = InetAddress.getByName(szIP);
    }
    catch (UnknownHostException ex) {
      reader_ip = null;
      return 0;
    }
    try {
      int port = 30718;
      wHeader[0] = 0x0;
      wHeader[1] = 0x1;
      wHeader[2] = 0x0;
      wHeader[3] = (byte)0xf6;
      // Cleared first so that, if the connect throws, the close step below sees null and skips it.
      socket = null;
      socket = new Socket(reader_ip, port, false);
      // Without this timeout a silent device would hold the read, and the button handler waiting
      // on it, with no limit.
      socket.setSoTimeout(3000);
      sin = new DataInputStream(socket.getInputStream());
      sout = new DataOutputStream(socket.getOutputStream());
      sout.write(wHeader,0,4);
      // The buffer is zero going into the read, so if nothing arrives byte 3 is 0 rather than 0xF7
      // and the result is 0.
      for(int i=0; i<30; i++)
        buf[i] = 0;
      // Blocks until exactly 30 bytes arrive or the stream fails, at most 3 s.
      sin.readFully(buf,0,30);
    }
    catch (IOException ex)
    {
    }
    // Also reached after a failed connect, write or read, because the exception is ignored; 0xF7
    // at byte 3 with "X1" at bytes 8-9 gives 1, "X2" gives 2, and any other pair gives 0.
    if(buf[3]==b_magic)
    {
      if(buf[8] == 'X' && buf[9] == '1')
        {itType = 1;}
      else if(buf[8] == 'X' && buf[9] == '2')
        {itType = 2;}
      else
        {itType = 0; }
    }
    // Closes the socket whether or not the exchange worked; a failure to close is ignored, and the
    // field is null on return either way.
    try
    {
      if (socket != null)
        socket.close();
    } catch (Exception ex1)
    {
     socket = null;
    }
    socket  = null;
    // 1, 2 or 0; the handlers above treat anything but 1 or 2 as an unknown hardware type.
    return itType;
  }
}
