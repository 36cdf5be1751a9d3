/*
 * Runs a dialog that assigns an IP address to a network port identified by its hardware (MAC)
 * address. On OK, the handler parses the MAC text into HWbyte, pings the typed IP through
 * PingUtility, and, if the ping reports the address as free, parses the IP into IPbyte. It then
 * closes itself and hands both byte arrays to DialogShowProcess. Next it queries the device at the
 * new address over a socket. On success it clears and refills the shared static lists in
 * NetworkSettingsDlg through a modal WaitAndProcessDlg, and every outcome is reported through
 * JOptionPane or MsgType.PrintMsgArea. Two small adapter classes forward button clicks to the
 * dialog's handlers.
 */
package NetworkSettings;

import MelleVel.DialogShowProcess;
import MelleVel.SysInfo;

import ElvaLio.MsgType;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Modal Swing dialog whose parse methods fill the HWbyte and IPbyte fields that
 * OKBtn_actionPerformed then passes on, so a parse must succeed before its array is used.
 */
public class AssignIPDlg extends JDialog{
  private ImageIcon AssignIPIcon;
  JPanel MainPanel = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JTextArea jTextArea1 = new JTextArea();
  JLabel jLabel3 = new JLabel();
  JTextField MACAddressField = new JTextField();
  JLabel jLabel4 = new JLabel();
  JTextField IPAddressField = new JTextField();
  JButton OKBtn = new JButton();
  JButton CancelBtn = new JButton();
  /**
   * Six MAC octets written by HWAddressParse, one per dash-separated group, and passed to
   * DialogShowProcess.
   */
  private byte[] HWbyte = new byte[6];
  /**
   * Four IP octets written by IPAddressParse; a parse that returns false part way may leave
   * earlier octets already overwritten.
   */
  private byte[] IPbyte = new byte[4];
  /**
   * MAC text given to the constructor; an empty string makes the MAC field editable so the user
   * can type one.
   */
  private String MacStr = new String();
  private String IPStr = new String();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  /**
   * Static, so all dialog instances share one reference, and each jbInit replaces it with an
   * adapter bound to the newest dialog.
   */
  static AssignIPDlg_OKBtn_actionAdapter OKBtnListener;
  static AssignIPDlg_CancelBtn_actionAdapter CancelBtnListener;
  
  /**
   * Used only inside isAssignSuccess, which opens these streams and sets socket back to null
   * before returning.
   */
  protected Socket socket;
  protected DataInputStream sin;
  protected DataOutputStream sout;

  

  /**
   * Stores the MAC and IP strings before jbInit runs, because jbInit copies them into the text
   * fields. The dialog is parented to SysInfo.mainframe and created modal. Any exception from
   * building the layout is printed and the dialog is still packed no further.
   */
  public AssignIPDlg(Frame frame, String title, boolean modal, String Mac, String IP) {
    super(SysInfo.mainframe, true);
    MacStr = Mac;
    IPStr = IP;
    try  {
      jbInit();
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds a dialog with empty MAC and IP strings, so the MAC field starts editable and both
   * fields start blank.
   */
  public AssignIPDlg() {
    this(null, "", false, "", "");
  }
  /**
   * Loads the icon from the class's resource folder, sets fonts and fixed 340x300 panel sizes,
   * wires both buttons and lays the widgets out in a GridBagLayout. This runs from the constructor
   * after MacStr and IPStr have been set.
   */
  private void jbInit() throws Exception {
    AssignIPIcon = new ImageIcon(AssignIPDlg.class.getResource("images/AssignIPImg.gif"));
    MainPanel.setLayout(gridBagLayout2);
    this.setFont(new java.awt.Font("SansSerif", 0, 11));
    this.setModal(false);
    this.setResizable(false);
    this.setTitle("");
    this.getContentPane().setLayout(gridBagLayout1);
    MainPanel.setFont(new java.awt.Font("Dialog", 0, 12));
    MainPanel.setDoubleBuffered(false);
    MainPanel.setMaximumSize(new Dimension(340, 300));
    MainPanel.setMinimumSize(new Dimension(340, 300));
    MainPanel.setPreferredSize(new Dimension(340, 300));
    MainPanel.setToolTipText("");
    jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel1.setIcon(AssignIPIcon);
    jLabel1.setText("");
    jLabel2.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabel2.setText("Assign IP address: ");
    jTextArea1.setBackground(new Color(212, 208, 200));
    jTextArea1.setFont(new java.awt.Font("Dialog", 2, 12));
    jTextArea1.setEditable(false);
    String szTemp = "To specify an IP address to the Network port in\r\n"+
                     "accordance with its MAC address.\r\n";
    jTextArea1.setText(szTemp);
    jLabel3.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel3.setText("Hardware Address: (e.g 00-20-4A-80-01-18)");
    MACAddressField.setFont(new java.awt.Font("Dialog", 0, 12));
    MACAddressField.setText(MacStr);
    // A MAC supplied by the caller is locked so only the IP can change; with none supplied the
    // user must enter one in the shown 00-20-4A-80-01-18 form.
    if (MacStr.length() == 0)
      MACAddressField.setEditable(true);
    else
      MACAddressField.setEditable(false);
    jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
    jLabel4.setText("IP Address: (decimal dot notation)");
    IPAddressField.setFont(new java.awt.Font("Dialog", 0, 12));
    IPAddressField.setText(IPStr);
    
    OKBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    OKBtn.setMaximumSize(new Dimension(100, 25));
    OKBtn.setMinimumSize(new Dimension(100, 25));
    OKBtn.setPreferredSize(new Dimension(100, 25));
    OKBtn.setText("OK");
    // The static listener reference is swapped for a new adapter tied to this instance before
    // being added, so the button calls this dialog's handler.
    OKBtn.removeActionListener(OKBtnListener);
    OKBtnListener = null;
    OKBtnListener = new AssignIPDlg_OKBtn_actionAdapter(this);
    OKBtn.addActionListener(OKBtnListener);
    
    CancelBtn.setText("Cancel");
    CancelBtn.removeActionListener(CancelBtnListener);
    CancelBtnListener = null;
    CancelBtnListener = new AssignIPDlg_CancelBtn_actionAdapter(this);
    CancelBtn.addActionListener(CancelBtnListener);
    
    CancelBtn.setPreferredSize(new Dimension(100, 25));
    CancelBtn.setMinimumSize(new Dimension(100, 25));
    CancelBtn.setMaximumSize(new Dimension(100, 25));
    CancelBtn.setFont(new java.awt.Font("Dialog", 1, 12));
    // Grid layout: the icon sits in column 0, row 0; labels, fields and the description span
    // columns 1–2 in rows 0–5; OK and Cancel share row 6 in columns 1 and 2.
    MainPanel.add(jLabel2,         new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(25, 9, 6, 0), 5, 2));
    MainPanel.add(jTextArea1,         new GridBagConstraints(1, 1, 2, 1, 1.0, 1.0
    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 9, 0, 18), 15, -11));
    MainPanel.add(jLabel1,         new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 6, 0, 0), 5, 4));
    MainPanel.add(jLabel3,         new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0
    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(8, 9, 0, 31), 13, -1));
    MainPanel.add(MACAddressField,         new GridBagConstraints(1, 3, 2, 1, 1.0, 0.0
    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 9, 0, 51), 228, -1));
    MainPanel.add(jLabel4,         new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0
    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 9, 0, 54), 46, -1));
    MainPanel.add(IPAddressField,         new GridBagConstraints(1, 5, 2, 1, 1.0, 0.0
    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 9, 0, 51), 228, -1));
    MainPanel.add(CancelBtn,       new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0
    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(25, 14, 27, 57), 0, 0));
    MainPanel.add(OKBtn,       new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(25, 19, 27, 0), 0, 0));
    this.getContentPane().add(MainPanel,           new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 60, -9));
  }

  /**
   * Closes the dialog without parsing or sending anything.
   */
  void CancelBtn_actionPerformed(ActionEvent e) {
    dispose();
  }

  /**
   * Checks run in a fixed order: MAC syntax, then a ping of the IP text, then IP syntax, then the
   * assignment and a device query. Each failure shows one error box and stops. The busy cursor set
   * here is restored at the end on every path.
   */
  void OKBtn_actionPerformed(ActionEvent e) {
    this.setBusyCursor();
    String HWAddress = new String();
    String msgStr = new String();
    Object[] options = { "OK" };
    HWAddress = MACAddressField.getText();
    // The MAC must parse before the network is touched, so a bad MAC never triggers a ping.
    if (HWAddressParse(HWAddress) == true)  {
      String IPAddress = IPAddressField.getText();
      // Zero lets the assignment go ahead; 1 means something answered at that address, -111 means
      // the ping library is not loaded, and other negatives are ping-step failures mapped to the
      // messages below.
      int value = isIPExist(IPAddress);
      if (value != 0)
      {
        switch (value){
          case -111:
            msgStr = "System - Load dll or library failed.\r\n";
            break;
          case -9:
            msgStr = "Error -- To create [echo packet] memory space was error.\r\n";
            break;
          case -8:
            msgStr = "Error -- To close socket was error.\r\n";
            break;
          case -7:
            msgStr = "Error -- To receive echo reply was error.\r\n";
            break;
          case -6:
            msgStr = "Error -- To send echo request was error.\r\n";
            break;
          case -5:
            msgStr = "Error -- To wait for echo reply was error.\r\n";
            break;
          case -4:
            msgStr = "Error -- The IP address was not found.\r\n";
            break;
          case -3:
            msgStr = "Error -- To create a raw socket was error.\r\n";
            break;
          case -2:
            msgStr = "Error -- WinSock version(v1.1) not supported on the platform.\r\n";
            break;
          case -1:
            msgStr = "Error -- Initializing WinSock.\r\n";
            break;
          case 1:
            msgStr = "The IP address has already been used.\r\n"+
                              "Please input another IP address.\r\n";
            break;
          default:
            msgStr = "Unknown status was happen.\r\n";
            break;
        };
        // The custom one-element options array replaces the YES/NO buttons, so the box shows a
        // single OK button.
        JOptionPane.showOptionDialog(null, msgStr, "Error",
                   JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                   null, options, options[0]);
      }
      else  {
          // The IP text is parsed only after the ping check, so a syntax error in it is reported
          // after the ping has already run.
          if (IPAddressParse(IPAddress) == true) {
            // This dialog is closed before DialogShowProcess runs, but the handler keeps executing
            // and still uses its fields and the IP text.
            dispose();
            new DialogShowProcess ("Assign IP Address Process",HWbyte,IPbyte );
            // Success here depends only on the device's reply at the newly assigned address; see
            // isAssignSuccess.
            if (isAssignSuccess(IPAddress) == true) {
              // Resets the shared NetworkSettingsDlg state before a fresh search. The loop writes
              // indexes 0–255, so those three arrays must hold at least 256 entries.
              NetworkSettingsDlg.listCounter = 0;
              NetworkSettingsDlg.listModel.removeAllElements();
              for (int i = 0; i < 256; i++) {
                NetworkSettingsDlg.macipList[i] = null;
                NetworkSettingsDlg.assignipList[i] = null;
                NetworkSettingsDlg.assignipMsg[i] = false;
              }
              // Created modal, so show() below blocks until the search dialog closes, and the
              // lists are read only after it returns.
              WaitAndProcessDlg wdlg = new WaitAndProcessDlg(null,"Search MAC address for network port",true, true);
              Dimension wdlgSize = wdlg.getPreferredSize();
              Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
              // Clamps the size to the screen and centres it; for example, a 300x200 dialog on a
              // 1024x768 screen is placed at (362, 284).
              if(wdlgSize.height > screenSize.height)
                wdlgSize.height = screenSize.height;
              if(wdlgSize.width > screenSize.width)
                wdlgSize.width = screenSize.width;
              wdlg.setLocation((screenSize.width - wdlgSize.width) / 2,
                              (screenSize.height - wdlgSize.height) / 2);
              wdlg.setModal(true);
              wdlg.pack();
              wdlg.show(); 
              // Rebuilds the visible list from the first listCounter entries. Each line is
              // numbered from 1 and shows assignipList[i] followed by macipList[i] in parentheses.
              if (NetworkSettingsDlg.listCounter != 0) {
                String szTemp = new String();
                for (int i = 0; i < NetworkSettingsDlg.listCounter; i++)
                {
                  szTemp = (i+1)+": "+NetworkSettingsDlg.assignipList[i]+
                           " ("+NetworkSettingsDlg.macipList[i]+")";
                  NetworkSettingsDlg.listModel.addElement(szTemp);
                }
              }
              NetworkSettingsDlg.list1.clearSelection();
              NetworkSettingsDlg.list1.updateUI();
              wdlg = null;
              String Str1 = "Assign IP Address: "+IPAddress+", ";
              String Str2 = "to Hardware Address: "+HWAddress+" ";
              // Logs the assignment with level 1; the failure branch below logs the same text with
              // level 0.
              MsgType.PrintMsgArea.printString(1,
                       "IP-Info: Network port", Str1, Str2);
            }
            else {
              msgStr = "Cann't find it. \r\n"+
                               "The device cann't be find on the local network!!\r\n";
              JOptionPane.showOptionDialog(null, msgStr, "Error",
                         JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                         null, options, options[0]);
              String Str1 = "Assign IP Address: "+IPAddress+", ";
              String Str2 = "to Hardware Address: "+HWAddress+" ";
              MsgType.PrintMsgArea.printString(0,
                         "IP-Info: Network port", Str1, Str2);
            }
          }
          else  {
            msgStr = "IP address parse error!!\r\n";
            JOptionPane.showOptionDialog(null, msgStr, "Error",
                       JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                       null, options, options[0]);
          }
      }
    }
    else  {
      msgStr = "Hardware(MAC) address parse error!!\r\n";
      JOptionPane.showOptionDialog(null, msgStr, "Error",
                 JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
                 null, options, options[0]);
    }
    // Reached on every branch, including those that already called dispose.
    this.setDefaultCursor();
  }

  /**
   * Accepts only text with exactly five '-' separators, found by chaining indexOf from just past
   * the previous dash. Each of the six groups is read from its first two characters as hex digits.
   * For example, "4A" gives 4 and 10, so ByteByByte returns 74. A group shorter than two
   * characters throws IndexOutOfBoundsException, and a non-hex character throws
   * NumberFormatException; both make the method return false. Earlier octets stay written to
   * HWbyte when a later group fails.
   */
  protected boolean HWAddressParse(String str)  {
    byte[] tmpbyte = new byte[2];
    String cmpstr1 = new String();
    int tmpint;
    int index1 = str.indexOf('-', 0);
    if (index1 != -1) {
      int index2 = str.indexOf('-', (index1+1));
      if (index2 != -1) {
        int index3 = str.indexOf('-', (index2+1));
        if (index3 != -1) {
          int index4 = str.indexOf('-', (index3+1));
          if (index4 != -1) {
            int index5 = str.indexOf('-', (index4+1));
            if (index5 != -1) {
              int index6 = str.indexOf('-', (index5+1));
              // A sixth dash means more than six groups, so the text is rejected.
              if (index6 == -1) {
                try {
                cmpstr1 = str.substring(0, index1);
                tmpbyte[0] = StringToByte(cmpstr1.charAt(0));
                tmpbyte[1] = StringToByte(cmpstr1.charAt(1));
                tmpint = ByteByByte (tmpbyte[0], tmpbyte[1]);
                HWbyte[0] = (byte)tmpint;
                cmpstr1 = str.substring((index1+1), index2);
                tmpbyte[0] = StringToByte(cmpstr1.charAt(0));
                tmpbyte[1] = StringToByte(cmpstr1.charAt(1));
                tmpint = ByteByByte (tmpbyte[0], tmpbyte[1]);
                HWbyte[1] = (byte)tmpint;
                cmpstr1 = str.substring((index2+1), index3);
                tmpbyte[0] = StringToByte(cmpstr1.charAt(0));
                tmpbyte[1] = StringToByte(cmpstr1.charAt(1));
                tmpint = ByteByByte (tmpbyte[0], tmpbyte[1]);
                HWbyte[2] = (byte)tmpint;
                cmpstr1 = str.substring((index3+1), index4);
                tmpbyte[0] = StringToByte(cmpstr1.charAt(0));
                tmpbyte[1] = StringToByte(cmpstr1.charAt(1));
                tmpint = ByteByByte (tmpbyte[0], tmpbyte[1]);
                HWbyte[3] = (byte)tmpint;
                cmpstr1 = str.substring((index4+1), index5);
                tmpbyte[0] = StringToByte(cmpstr1.charAt(0));
                tmpbyte[1] = StringToByte(cmpstr1.charAt(1));
                tmpint = ByteByByte (tmpbyte[0], tmpbyte[1]);
                HWbyte[4] = (byte)tmpint;
                // The last group runs to the end of the string, unlike the others, which stop at
                // the next dash.
                cmpstr1 = str.substring((index5+1), str.length());
                tmpbyte[0] = StringToByte(cmpstr1.charAt(0));
                tmpbyte[1] = StringToByte(cmpstr1.charAt(1));
                tmpint = ByteByByte (tmpbyte[0], tmpbyte[1]);
                HWbyte[5] = (byte)tmpint;
                }
                catch(IndexOutOfBoundsException Oe) {
                  return false;
                }
                catch(NumberFormatException Ne) {
                  return false;
                }
                return true;
              }
              else
                return false;
            }
            else
              return false;
          }
          else
            return false;
        }
        else
         return false;
      }
      else
        return false;
    }
    else
      return false;
  }

  private boolean IPAddressParse(String str)  {
    byte[] tmpbyte = new byte[3];  
    String cmpstr = new String();
    int tmpint;
    int index1 = str.indexOf('.', 0);
    if (index1 != -1) {
      int index2 = str.indexOf('.', (index1+1));
      if (index2 != -1) {
        int index3 = str.indexOf('.', (index2+1));
        if (index3 != -1) {
          int index4 = str.indexOf('.', (index3+1));
          if (index4 == -1) {
            cmpstr = str.substring(0, index1);
            // An empty group, as in "10..0.1", is rejected before any digit is read.
            if (cmpstr.compareTo("") == 0)
              return false;
            try {
              // charAt past the end of a short group throws, and the catch turns that position
              // into 15 for ByteByByteByByte.
              tmpbyte[0] = NumStringToByte(cmpstr.charAt(0));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[0] = 15;
            }
            try {
              tmpbyte[1] = NumStringToByte(cmpstr.charAt(1));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[1] = 15;
            }
            try {
              tmpbyte[2] = NumStringToByte(cmpstr.charAt(2));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[2] = 15;
            }
            // 16 is NumStringToByte's marker for a non-digit, so "1a" or "-1" rejects the whole
            // address.
            if ((tmpbyte[0] == 16) || (tmpbyte[1] == 16) || (tmpbyte[2] == 16))
              return false;
            tmpint = ByteByByteByByte (tmpbyte[0], tmpbyte[1], tmpbyte[2]);
            // Three digits can give up to 999, so values such as "300" are rejected here.
            if ((tmpint >= 256) || (tmpint < 0))
              return false;
            IPbyte[0] = (byte)tmpint;
            
            cmpstr = str.substring((index1+1), index2);
            if (cmpstr.compareTo("") == 0)
              return false;
            try {
              tmpbyte[0] = NumStringToByte(cmpstr.charAt(0));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[0] = 15;
            }
            try {
              tmpbyte[1] = NumStringToByte(cmpstr.charAt(1));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[1] = 15;
            }
            try {
              tmpbyte[2] = NumStringToByte(cmpstr.charAt(2));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[2] = 15;
            }
            if ((tmpbyte[0] == 16) || (tmpbyte[1] == 16) || (tmpbyte[2] == 16))
              return false;
            tmpint = ByteByByteByByte (tmpbyte[0], tmpbyte[1], tmpbyte[2]);
            if ((tmpint >= 256) || (tmpint < 0))
              return false;
            IPbyte[1] = (byte)tmpint;
            
            cmpstr = str.substring((index2+1), index3);
            if (cmpstr.compareTo("") == 0)
              return false;
            try {
              tmpbyte[0] = NumStringToByte(cmpstr.charAt(0));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[0] = 15;
            }
            try {
              tmpbyte[1] = NumStringToByte(cmpstr.charAt(1));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[1] = 15;
            }
            try {
              tmpbyte[2] = NumStringToByte(cmpstr.charAt(2));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[2] = 15;
            }
            if ((tmpbyte[0] == 16) || (tmpbyte[1] == 16) || (tmpbyte[2] == 16))
              return false;
            tmpint = ByteByByteByByte (tmpbyte[0], tmpbyte[1], tmpbyte[2]);
            if ((tmpint >= 256) || (tmpint < 0))
              return false;
            IPbyte[2] = (byte)tmpint;
            
            cmpstr = str.substring((index3+1), str.length());
            if (cmpstr.compareTo("") == 0)
              return false;
            try {
              tmpbyte[0] = NumStringToByte(cmpstr.charAt(0));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[0] = 15;
            }
            try {
              tmpbyte[1] = NumStringToByte(cmpstr.charAt(1));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[1] = 15;
            }
            try {
              tmpbyte[2] = NumStringToByte(cmpstr.charAt(2));
            }
            catch(IndexOutOfBoundsException Oe) {
              tmpbyte[2] = 15;
            }
            if ((tmpbyte[0] == 16) || (tmpbyte[1] == 16) || (tmpbyte[2] == 16))
              return false;
            tmpint = ByteByByteByByte (tmpbyte[0], tmpbyte[1], tmpbyte[2]);
            // The bound is 255 rather than 256 for the last octet, so "x.x.x.255" is rejected
            // while 0–254 pass.
            if ((tmpint >= 255) || (tmpint < 0))
              return false;
            IPbyte[3] = (byte)tmpint;
          }
          else
            return false;
        }
        else
          return false;
      }
      else
        return false;
    }
    else
      return false;
    return true;
  }

  /**
   * Converts one hex digit in either case to 0–15. The NUL character also gives 0, and anything
   * else throws NumberFormatException, which HWAddressParse catches and turns into false.
   */
  private byte StringToByte(char ch) {
    if ((ch == '0') || (ch == 0))
      return 0;
    else if (ch == '1')
      return 1;
    else if (ch == '2')
      return 2;
    else if (ch == '3')
      return 3;
    else if (ch == '4')
      return 4;
    else if (ch == '5')
      return 5;
    else if (ch == '6')
      return 6;
    else if (ch == '7')
      return 7;
    else if (ch == '8')
      return 8;
    else if (ch == '9')
      return 9;
    else if ((ch == 'A') || (ch == 'a'))
      return 10;
    else if ((ch == 'B') || (ch == 'b'))
      return 11;
    else if ((ch == 'C') || (ch == 'c'))
      return 12;
    else if ((ch == 'D') || (ch == 'd'))
      return 13;
    else if ((ch == 'E') || (ch == 'e'))
      return 14;
    else if ((ch == 'F') || (ch == 'f'))
      return 15;
    else
      throw new NumberFormatException();
  }

  /**
   * Packs two hex digit values into one octet value as b1*16+b2; for example, 15 and 15 give 255,
   * which the caller's byte cast stores as -1.
   */
  private int ByteByByte(byte b1, byte b2) {
    int tmp = 0;
    tmp = ((b1 << 4) | b2);
    return tmp;
  }

  /**
   * Decimal-only digit reader that returns 16 instead of throwing for a non-digit; it never
   * returns 15, so 15 stays free to mean "no character".
   */
  private byte NumStringToByte(char ch) {
    if (ch == '0')
      return 0;
    else if (ch == '1')
      return 1;
    else if (ch == '2')
      return 2;
    else if (ch == '3')
      return 3;
    else if (ch == '4')
      return 4;
    else if (ch == '5')
      return 5;
    else if (ch == '6')
      return 6;
    else if (ch == '7')
      return 7;
    else if (ch == '8')
      return 8;
    else if (ch == '9')
      return 9;
    else
      return 16;
  }

  // A digit value of 15 marks a position past the end of the octet string
  private int ByteByByteByByte(byte b1, byte b2, byte b3) {
    // Turns up to three digit values into one number, with 15 meaning "no digit here"
    // (NumStringToByte never returns 15). "7" gives 7,15,15 = 7; "42" gives 4,2,15 = 42; "250"
    // gives 2,5,0 = 250. A first digit of 0 adds nothing, so "0" gives 0 and "05" gives 5.
    int tmp = 0;
    if ((b1 != 0) && (b2 == 15) && (b3 == 15)) {
      tmp = b1;
    }
    else if ((b1 != 0) && (b2 == 0) && (b3 == 15)) {
      tmp = ((b1*10) + b2);
    }
    else if ((b1 != 0) && (b2 == 0) && (b3 == 0)) {
      tmp = ((b1*100) + (b2*10) + b3);
    }
    else if ((b1 != 0) && (b2 != 0) && (b3 == 0)) {
      tmp = ((b1*100) + (b2*10) + b3);
    }
    else if ((b1 != 0) && (b2 != 0) && (b3 == 15)) {
      tmp = ((b1*10) + b2);
    }
    else if ((b1 != 0) && (b2 != 0) && (b3 != 0)) {
      tmp = ((b1*100) + (b2*10) + b3);
    }
    else if ((b1 != 0) && (b2 == 0) && (b3 != 0)) {
      tmp = ((b1*100) + (b2*10) + b3);
    }
    else if (b1 == 0)
      tmp = (b2 == 15) ? 0 : ((b3 == 15) ? b2 : ((b2*10) + b3));
    else
      tmp = 0;
    // The result can range up to 999 for "999", so range checking is left to IPAddressParse.
    return tmp;
  }

  /**
   * Returns -111 without pinging when the static PingUtility.fgloadlib flag shows the ping library
   * failed to load; otherwise returns pingTest's status code unchanged.
   */
  private int isIPExist(String IPStr) {
    PingUtility pu = new PingUtility();
    if (PingUtility.fgloadlib == true)
      return pu.pingTest(IPStr);
    else
      return -111;
  }
  
  // Queries the device on its configuration port and checks the reply code
  private boolean isAssignSuccess(String szIPAddress) {
    // Sends a four-byte request and expects a 30-byte reply. The assignment counts as successful
    // only when the fourth reply byte equals -9.
    byte[] wHeader = new byte[4];
    byte[] buf = new byte[30];
    InetAddress reader_ip = null;
    boolean bfg = false;
    try {
     reader_ip = InetAddress.getByName(szIPAddress);
    }
    catch(UnknownHostException e) {};
    try {
      int port = 30718;
      wHeader[0] = 0;
      wHeader[1] = 1;
      wHeader[2] = 0;
      wHeader[3] = -10;
      socket = null;
      // The false third argument asks the Socket constructor for a datagram socket rather than a
      // stream connection.
      socket = new Socket (reader_ip, port, false);
      // Bounds each blocking read at 3000 ms so a silent device cannot hang the handler.
      socket.setSoTimeout(3000);
      sin = new DataInputStream (socket.getInputStream());
      sout = new DataOutputStream (socket.getOutputStream());
      sout.write(wHeader, 0, 4);
      for (int i = 0; i < 30; i++)
        buf[i] = 0;
      // readFully waits at most 3 s for all 30 bytes; a timeout, end of stream or any IOException
      // is swallowed, and only the buffer contents decide the result.
      sin.readFully(buf, 0, 30);
    }
    catch(IOException e) {}
    
    // When the read failed or timed out, buf keeps its zeroed bytes, so buf[3] is 0 and the result
    // is false.
    if (buf[3] == -9) {
       bfg = true;
    }
    else
      bfg = false;
    
    // Closes the socket if one was opened; socket is nulled on both the normal and the exception
    // path so the next call starts from a null field.
    try
    {
      if (socket != null)
      {
        socket.close();
      }
    }
    catch (Exception e)
    {
          socket = null;
    }
    socket = null;
    return bfg;
  }

  /**
   * Shows the wait cursor while OKBtn_actionPerformed runs its blocking ping and socket steps.
   */
  public void setBusyCursor() {
    Cursor busyCursor = new Cursor(Frame.WAIT_CURSOR);
    this.setCursor(busyCursor);
  }

  public void setDefaultCursor() {
    Cursor defaultCursor = new Cursor(Frame.DEFAULT_CURSOR);
    this.setCursor(defaultCursor);
  }
}


/**
 * Forwards OK clicks to the dialog it was built with; jbInit creates one per dialog and stores it
 * in the static OKBtnListener.
 */
class AssignIPDlg_OKBtn_actionAdapter implements java.awt.event.ActionListener {
  AssignIPDlg adaptee;

  AssignIPDlg_OKBtn_actionAdapter(AssignIPDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.OKBtn_actionPerformed(e);
  }
}
/**
 * Forwards Cancel clicks to the owning dialog's CancelBtn_actionPerformed, which disposes the
 * dialog.
 */
class AssignIPDlg_CancelBtn_actionAdapter implements java.awt.event.ActionListener {
  AssignIPDlg adaptee;

  AssignIPDlg_CancelBtn_actionAdapter(AssignIPDlg adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.CancelBtn_actionPerformed(e);
  }
}
