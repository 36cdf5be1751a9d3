/*
 * Modal login dialog that reads a user name and password, signs the user in through
 * UserInfo.clientComm at the address and port it was given, and reports the outcome to its caller
 * through the static OKFlag. Pressing OK first ends any current sessions. When the dialog was
 * built with flag 1, it then queries the network port device at that address and stores the
 * replies in the shared BrabeRio.xInfo buffers; if the device reports an existing connection, the
 * handler stops there. Next it opens the comm link, loads device and subsystem data into
 * ParsingData, either from a datagram reply rebuilt by SendPacketToXPort or from searchPack, and
 * calls login. On success the user details go into the static UserInfo fields and the dialog
 * closes; on failure it stays open for another try, and Cancel closes it with OKFlag false.
 */
package InAndOut;

import SelvaVik.IntObj;

import MelleVel.MainFrame;
import MelleVel.SysInfo;
import MelleVel.UserInfo;

import ElvaLio.MainController;
import ElvaLio.MsgType;

import LordeRix.DebugInfo;
import LordeRix.ParsingData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import braberio.XportInfo;
import braberio.BrabeRio;

/**
 * The dialog is modal and owned by SysInfo.mainframe when built with the three-argument
 * constructor, so showing it blocks the caller until it is disposed. Closing it from the window
 * frame leaves OKFlag at the false value that jbInit set.
 */
public class InputDlg extends JDialog {
    /**
     * Address text given to openComm and stored in UserInfo.strServerIP on success; with xflag 1
     * it is also resolved for the device queries.
     */
    private String IPStr = new String();
    /**
     * Port text given to openComm and stored in UserInfo.strServerPort on success.
     */
    private String PortStr = new String();
    private ImageIcon QIconImage;

    /**
     * Shared by all instances. Each jbInit resets it to false, a successful login sets it true and
     * Cancel sets it false.
     */
    public static boolean OKFlag;

    JPanel Mainpanel = new JPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel NorthPanel = new JPanel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JLabel IconLabel = new JLabel();

    //User info panel
    JPanel UserInfoPanel = new JPanel();
    Border border1;
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    //South Panel
    JPanel SouthPanel2 = new JPanel();
    JLabel UserNameLabel = new JLabel();
    JTextField UserNameField = new JTextField();
    JLabel PasswdLabel = new JLabel();
    JPasswordField PasswordField = new JPasswordField();
    JButton OKBtn = new JButton();
    JButton CancelBtn = new JButton();

    /**
     * A value of 1 turns on the device query before login and makes SendPacketToXPort supply the
     * device data. Any other value skips the query and uses searchPack instead.
     */
    private int xflag;
    /**
     * The socket and its two streams are used only by the device query in OKBtn_actionPerformed,
     * and closeSocket releases them.
     */
    protected Socket socket;
    protected DataInputStream sin;
    protected DataOutputStream sout;
    /**
     * Set when byte 81 of the device's first reply equals 1.
     */
    protected boolean IsConn;


    /**
     * jbInit errors are printed and not rethrown, so the dialog can come back partly built.
     */
    public InputDlg(String IP, String Port, int it) {
        super(SysInfo.mainframe, true);
        this.IPStr = IP;
        this.PortStr = Port;
        this.xflag = it;
        IsConn = false;
        try {
            jbInit();
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds no components and leaves xflag at 0 and both address strings empty. It also sets no
     * owner and no modality.
     */
    public InputDlg() {}

    private void jbInit() throws Exception {
        this.setTitle("Login Monitor Agent");
        this.setResizable(false);
        // The image path resolves against LoginDlg's package, not this class's.
        QIconImage = new ImageIcon(LoginDlg.class.getResource("images/icon_user.gif"));
        border1 = BorderFactory.createCompoundBorder(new EtchedBorder(EtchedBorder.
                RAISED, Color.white, new Color(148, 145, 140)),
                BorderFactory.createEmptyBorder(1, 1, 1, 1));
        border1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.
                white, new Color(148, 145, 140)), "Login User");
        //Mainpanel
        Mainpanel.setLayout(borderLayout1);
        Mainpanel.setFont(new java.awt.Font("Dialog", 0, 12));
        Mainpanel.setPreferredSize(new Dimension(320, 200));
        //Northpanel
        NorthPanel.setPreferredSize(new Dimension(320, 150));
        NorthPanel.setLayout(gridBagLayout1);
        IconLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        IconLabel.setDisabledIcon(QIconImage);
        IconLabel.setDisplayedMnemonic('0');
        IconLabel.setIcon(QIconImage);
        IconLabel.setText("");
        //User info panel
        UserInfoPanel.setFont(new java.awt.Font("Dialog", 0, 12));
        UserInfoPanel.setBorder(border1);
        UserInfoPanel.setDebugGraphicsOptions(0);
        UserInfoPanel.setMinimumSize(new Dimension(16, 16));
        UserInfoPanel.setPreferredSize(new Dimension(220, 100));
        UserInfoPanel.setLayout(gridBagLayout2);
        //SouthPanel
        SouthPanel2.setFont(new java.awt.Font("Dialog", 0, 12));
        SouthPanel2.setPreferredSize(new Dimension(320, 50));
        UserNameLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        UserNameLabel.setText("User Name: ");
        UserNameField.setFont(new java.awt.Font("Dialog", 0, 12));
        UserNameField.setPreferredSize(new Dimension(90, 20));
        UserNameField.setText("");
        UserNameField.setFocusable(true);
        PasswdLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        PasswdLabel.setText("Password: ");
        PasswordField.setFont(new java.awt.Font("Dialog", 0, 12));
        PasswordField.setPreferredSize(new Dimension(90, 20));
        PasswordField.setCaretColor(Color.black);
        PasswordField.setText("");
        OKBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        OKBtn.setText("OK");
        // The static listener field is replaced with an adapter bound to this dialog. It therefore
        // refers to the listener of the last dialog whose jbInit ran, and the same holds for the
        // Cancel listener below.
        OKBtn.removeActionListener(OKBtnListener);
        OKBtnListener = null;
        OKBtnListener = new InputDlg_OKBtn_actionAdapter(this);
        OKBtn.addActionListener(OKBtnListener);
        CancelBtn.setFont(new java.awt.Font("Dialog", 1, 12));
        CancelBtn.setText("Cancel");
        CancelBtn.removeActionListener(CancelBtnListener);
        CancelBtnListener = null;
        CancelBtnListener = new InputDlg_CancelBtn_actionAdapter(this);
        CancelBtn.addActionListener(CancelBtnListener);
        //Add Component
        this.getContentPane().add(Mainpanel);
        Mainpanel.add(NorthPanel, BorderLayout.NORTH);
        // NorthPanel grid: the icon sits in column 0 and the credentials panel in column 1,
        // anchored southeast with 10-pixel insets.
        NorthPanel.add(UserInfoPanel,
                       new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                              , GridBagConstraints.SOUTHEAST,
                                              GridBagConstraints.NONE,
                                              new Insets(10, 10, 10, 10), 0, 0));
        Mainpanel.add(SouthPanel2, BorderLayout.SOUTH);
        // Credentials grid: labels go in column 0 and fields in column 1, with the name on row 0
        // and the password on row 1. The fields get 15 extra pixels of width and 3 of height.
        UserInfoPanel.add(UserNameLabel,
                          new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                 , GridBagConstraints.WEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(1, 1, 1, 1), 0, 0));
        UserInfoPanel.add(UserNameField,
                          new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                                                 , GridBagConstraints.WEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(1, 1, 1, 1), 15, 3));
        UserInfoPanel.add(PasswdLabel,
                          new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                 , GridBagConstraints.WEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(1, 1, 1, 1), 0, 0));
        UserInfoPanel.add(PasswordField,
                          new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                                                 , GridBagConstraints.WEST,
                                                 GridBagConstraints.NONE,
                                                 new Insets(1, 1, 1, 1), 15, 3));
        NorthPanel.add(IconLabel,
                       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                              , GridBagConstraints.CENTER,
                                              GridBagConstraints.NONE,
                                              new Insets(3, 8, 0, 8), 0, 0));
        SouthPanel2.add(OKBtn, null);
        SouthPanel2.add(CancelBtn, null);
        // Reset here so a new dialog starts as not logged in, even if an earlier dialog left the
        // flag true.
        OKFlag = false;
        this.setFocusable(true);
    }

    /**
     * Static and reassigned by each jbInit.
     */
    static InputDlg_OKBtn_actionAdapter OKBtnListener;

    void OKBtn_actionPerformed(ActionEvent e) {
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Both the RAID session and the regular session are ended before any query or login, so
        // the new login starts disconnected.
        if (UserInfo.RAIDisConnected())
            MainController.logoutRaidAction();
        if (UserInfo.isConnected())
            MainController.logoutAction();
        // Device query: two request-reply exchanges over one socket to the fixed port, done before
        // the comm link is opened.
        if(xflag == 1)
        {
            InetAddress serverIP = null;
            try {
              // A 3 s pause comes before the address is resolved. An interrupt or an unresolvable
              // address ends the handler at once, with no login.
              Thread.sleep(3000);
            }
            catch(Exception e1){
                DebugInfo.print("InputDlg ==> Delay error",0);
                return ;
            }
            try {
                serverIP = InetAddress.getByName(IPStr);
            }
             catch (UnknownHostException ue) {
                 DebugInfo.print("ShowLoginThread ==>UnknownHostException", 0);
                 return ;
             }
             // The first reply is a 4-byte header plus 120 configuration bytes. The second reply
             // is 30 bytes.
             byte[] Command4 = new byte[4];
             byte[] buf = new byte[124];
             byte[] buf30 = new byte[30];
             int port = 30718;
             try {
                 for (int i = 0; i < 4; i++)
                   Command4[i] = 0x0;
                 Command4[0] = 0x0;
                 Command4[1] = 0x1;
                 Command4[2] = 0x0;
                 // The request bytes are 00 01 00 F8, and a matching reply carries F9 in byte 3.
                 Command4[3] = (byte) 0xF8;
                 socket = null;
                 // The socket is built with its stream flag false. The 3 s read timeout applies to
                 // both reads below.
                 socket = new Socket(serverIP, port, false);
                 socket.setSoTimeout(3000);
                 sin = new DataInputStream(socket.getInputStream());
                 sout = new DataOutputStream(socket.getOutputStream());
                 sout.write(Command4, 0, 4);
                 for (int i = 0; i < 124; i++)
                     buf[i] = 0x0;
                 // Blocks until all 124 bytes arrive, at most 3 s. A short reply throws EOFException
                 // and ends the method.
                 sin.readFully(buf, 0, 124);
             } catch (Exception se) {
                 // Any failure to connect, write or complete the first read closes the socket,
                 // shows an error, restores the cursor and returns. The dialog stays open and no
                 // login is tried.
                 if (DebugInfo.dFlag)
                    se.printStackTrace();
                 closeSocket();
                 MsgType.PrintMsgDialog("Error", "Network port query error.",
                                        this.getSize(), this.getLocation());
                 this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                 return ;
             }
             // The reply is used only when byte 3 is 0xF9. Otherwise the second query and the
             // buffer copy are skipped, the socket closes, and the handler goes on to the login
             // steps.
             if (buf[3]==(byte)0xF9)
             {
               // Only the value 1 marks the device as already connected; the check on it waits
               // until the socket is closed.
               if (buf[81]==0x01) {
                 IsConn =true;
               }
               // After the clear, reply bytes 4 through 123 land in XportConfigInfo indices 0
               // through 119, which drops the 4-byte header.
               XportInfo.ClearBuffer();
               for (int i = 0; i < 120; i++)
               {
                    braberio.BrabeRio.xInfo.XportConfigInfo[i] = buf[i+4];
               }
               try {
                   Command4[0] = 0x0;
                   Command4[1] = 0x1;
                   Command4[2] = 0x0;
                   // The second request ends in 0xF6, and its 30-byte reply must carry 0xF7 in
                   // byte 3.
                   Command4[3] = (byte) 0xF6;
                   sout.write(Command4, 0, 4);
                   for (int i = 0; i < 30; i++)
                       buf30[i] = 0x0;
                   sin.readFully(buf30, 0, 30);
                   if (buf30[3]==(byte)0xF7) {
                     // Reply bytes 4 through 23 fill XportImgInfo[0..19] and bytes 24 through 29
                     // fill XportMACInfo[0..5]. Any other marker leaves both untouched by this
                     // call.
                     for (int i = 0; i < 20; i++)
                     {
                           braberio.BrabeRio.xInfo.XportImgInfo[i] = buf30[i+4];
                     }
                     for (int i = 0; i< 6; i++)
                     {
                       braberio.BrabeRio.xInfo.XportMACInfo[i] = buf30[i+24];
                     }
                   }
               } catch (Exception se) {
                   if (DebugInfo.dFlag)
                    se.printStackTrace();
                  closeSocket();
                  MsgType.PrintMsgDialog("Error", "Network port query error.",
                                         this.getSize(), this.getLocation());
                  this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                  return ;
               }
             }
             // Reached whether or not the first reply matched, so the query socket is closed
             // before the login steps.
             closeSocket();
      } // xflag == 1
      // The dialog stays open and nothing is logged in. IsConn is cleared so a later press queries again.
      if (IsConn) {
        String msgStr = new String();
        Object[] options = {"OK"};
        msgStr = "The connection was built by another!\r\n";
        JOptionPane.showOptionDialog(this, msgStr, "Information",
                                     JOptionPane.YES_OPTION,
                                     JOptionPane.INFORMATION_MESSAGE, null,
                                     options, options[0]);
        IsConn = false;
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return;
      }
      // The password char array is turned into a String, because login takes one.
      String strName = UserNameField.getText();
      char[] tmpPwd = PasswordField.getPassword();
      String strPwd = new String(tmpPwd);
      // Only the name is checked for emptiness; an empty password is passed on to login.
      if (strName.length() != 0) {
          // strServerIP is set before the wait below, which spins with no pause and no timeout
          // until another thread clears strThreadServerIP or sets it to a different address.
          UserInfo.strServerIP = new String(IPStr);
          //wait thread close
          while (UserInfo.strThreadServerIP != null &&
                 IPStr.compareTo(UserInfo.strThreadServerIP) == 0) {
              DebugInfo.print("InputDlg ==> Waiting for thread close socket", 0);
          }
          // When openComm fails, the else branch clears strServerIP again and shows an error.
          if (UserInfo.clientComm.openComm(IPStr, PortStr)) {
              int rtcode;
              IntObj infoSize = new IntObj();
              // A new array starts all zero, and whichever source runs below fills it.
              byte[] infoData = new byte[1024];
              if (xflag == 1)
                  rtcode = SendPacketToXPort(infoData, IPStr);
              else
                  rtcode = UserInfo.clientComm.searchPack(infoData, infoSize, false);
              // Only a return of 1 loads device data; SendPacketToXPort returns -1 on failure, and
              // ParsingData is then left as it was. If SendPacketToXPort returns 1 after a
              // non-matching reply, infoData stays zero, so inputDeviceNum(0) runs and no
              // subsystem data is parsed.
              if (rtcode == 1) {
                  // The count is a signed byte: values from 0x80 up read as negative and skip the
                  // subsystem parse.
                  int DeviceNum = infoData[1];
                  ParsingData.inputDeviceNum(DeviceNum);
                  if (DeviceNum > 0)
                      ParsingData.inputSubSystemData(infoData);
              }
              DebugInfo.print("InputDlg ==> RobinTest -- ReGetData!!", 0);
              // Login runs whether or not device data was loaded above.
              int rtnCode = UserInfo.clientComm.login(strName, strPwd);
              // A code of 0 or below closes the comm and keeps the dialog open for another try.
              if (rtnCode <= 0) {
                  UserInfo.clientComm.closeComm();
                  MsgType.PrintMsgDialog("Error",
                                         "Login Name error or Login Password error",
                                         this.getSize(), this.getLocation());
              }
              else {
                  // The name, password, address and port are saved in the static UserInfo fields,
                  // which stay set for the rest of the session.
                  UserInfo.name = strName;
                  UserInfo.pwd = strPwd;
                  UserInfo.connected();
                  UserInfo.strServerIP = IPStr;
                  UserInfo.strServerPort = PortStr;
                  // Type 1 marks a login message; Cancel prints the same text with type 0.
                  MsgType.PrintMsgArea.printNoParam(1, "System",
                                                    UserInfo.name +
                                                    " Login Monitor Agent");
                  // 1 means an admin user and 2 a normal user. Other positive codes leave the
                  // label and isAdmin unchanged.
                  if (rtnCode > 0) {
                      if (rtnCode == 1) {
                          MainFrame.lbUserContent.setText(UserInfo.name);
                          UserInfo.isAdmin = true;
                      }
                      else if (rtnCode == 2) {
                          MainFrame.lbUserContent.setText(UserInfo.name);
                          UserInfo.isAdmin = false;
                      }
                  } else
                      DebugInfo.print("InputDlg ==> Login Failed!!", 0);
                  // Reached for any positive code. The caller sees OKFlag true after the modal
                  // call returns.
                  OKFlag = true;
                  this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                  dispose();
              }
          }
          else {
              // Clears the strServerIP set before the wait loop, so no server is recorded for the
              // failed attempt.
              UserInfo.strServerIP = null;
              UserInfo.clientComm.closeComm();
              MsgType.PrintMsgDialog("Error", "Create socket error.",
                                     this.getSize(), this.getLocation());
          }
      } else {
          // The comm link is closed and a warning is shown; the dialog stays open.
          UserInfo.clientComm.closeComm();
          MsgType.PrintMsgDialog("Warn", "Login Name is empty", this.getSize(),
                                 this.getLocation());
      }
      // Restores the cursor on the branches that keep the dialog open after a login attempt or a
      // rejected name.
      this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

    static InputDlg_CancelBtn_actionAdapter CancelBtnListener;

    /**
     * Prints the typed name with type 0, clears OKFlag and closes the dialog. It does not log out
     * or close the comm link.
     */
    void CancelBtn_actionPerformed(ActionEvent e) {
        MsgType.PrintMsgArea.printNoParam(0, "System",
                                          UserNameField.getText() +
                                          " Login Monitor Agent");
        OKFlag = false;
        dispose();
    }

    /**
     * Close errors are ignored. Nulling the field turns later calls into no-ops, and closing the
     * socket also closes sin and sout.
     */
    private void closeSocket() {
        try {
            if (socket != null)
                socket.close();
        } catch (Exception ce) {}
        socket = null;
    }


    /**
     * Queries the device with one datagram. When the reply carries 0xF9 in byte 3, its fields are
     * rebuilt in infoData so the caller can parse them the same way as a searchPack result.
     * Returns -1 if sending, receiving or building fails, and 1 otherwise, including when the
     * marker does not match, in which case infoData is left as passed in.
     */
    private int SendPacketToXPort(byte[] infoData, String strIP)
    {
                  byte[] Command = new byte[4];
                  byte[] buf = new byte[124];
                  InetAddress ServerIP = null;
                  DatagramPacket packet = null;
                  DatagramSocket datagramsocket = null;
                  try
                  {
                      // A lookup failure is printed here and not returned.
                      ServerIP = InetAddress.getByName(strIP);
                  }
                  catch(UnknownHostException e)
                  {
                      System.err.println("Monitor Thread ==> Unknown Host for Network Port Error!!!");
                      e.printStackTrace();
                  }
                  int port = 30718;
                  try
                  {
                      Command[0] = 0x0;
                      Command[1] = 0x1;
                      Command[2] = 0x0;
                      Command[3] = (byte)0xF8;
                      packet = null;
                      // Each call opens a fresh datagram socket on an ephemeral local port and
                      // closes it before returning.
                      datagramsocket = new DatagramSocket();
                      packet = new DatagramPacket(Command, Command.length, ServerIP, port);
                      datagramsocket.send(packet);

                      try
                      {
                        // Waits 100 ms between the send and setting up the receive, and ignores an
                        // interrupt.
                        Thread.sleep(100);
                      }
                      catch(Exception e){}

                      packet = null;
                      packet = new DatagramPacket(buf, buf.length);
                      // The wait is limited to 3 s; a timeout throws and the method returns -1.
                      // A longer datagram is cut to 124 bytes.
                      datagramsocket.setSoTimeout(3000);
                      datagramsocket.receive(packet);

                      // Same marker test as the first query in OKBtn_actionPerformed.
                      if(buf[3] == (byte) 0xF9)
                      {

                            // All 1024 bytes are zeroed first, so every index not set below stays
                            // 0, for example 27 through 31 and 83 through 90. infoData must hold
                            // at least 1024 bytes, otherwise the loop throws and the method
                            // returns -1.
                            for (int i = 0; i < 1024; i++)
                                infoData[i] = 0x0;
                            // Header: byte 0 is 2, byte 1 is the device count taken from reply
                            // byte 82, and byte 2 is 1.
                            infoData[0] = 0x2;
                            infoData[1] = buf[82];
                            infoData[2] = 0x1;
                            //db bps
                            byte comportSetup = 0;
                            byte tmp = 0;
                            // infoData[3] is built from three bit pairs of buf[20]. Bits 2-3 add
                            // 0x08 unless they equal 0x08. Bits 6-7 add 0x04 unless they equal
                            // 0x40. Bits 4-5 add nothing for 0x10, 0x01 for 0x30 and 0x02
                            // otherwise, and 0x10 is always added. Example: 0x4C gives 0x08 + 0x02
                            // + 0x10 = 0x1A, and 0x58 gives just 0x10.
                            comportSetup = buf[20];
                            tmp = comportSetup;
                            tmp &= 0x0c;
                            if(tmp == 0x08)
                            {
                                infoData[3] |= 0x0;
                            }
                            else
                            {
                                infoData[3] |= 0x08;
                            }
                            tmp = comportSetup;
                            tmp &= 0xc0;
                            if(tmp == 0x40)
                            {
                                infoData[3] |= 0x0;
                            }
                            else
                            {
                                infoData[3] |= 0x04;
                            }
                            tmp = comportSetup;
                            tmp &= 0x30;
                            if(tmp == 0x10)
                            {
                                infoData[3] |= 0x0;
                            }
                            else if(tmp == 0x30)
                            {
                                infoData[3] |= 0x01;
                            }
                            else
                            {
                                infoData[3] |= 0x02;
                            }
                            infoData[3] |= 0x10;
                            //bps
                            tmp = 0;
                            // buf[21] codes 0 through 9 each pick a fixed triple for
                            // infoData[4..6]; for example, code 2 writes 0x80, 0x25, 0x00. Any
                            // other code, including a negative byte, gets the last triple, 0x00,
                            // 0x84, 0x03.
                            tmp = buf[21];
                            if(tmp == 0x0)
                            {
                                infoData[4] = 0x0;
                                infoData[5] = (byte)0x96;
                                infoData[6] = 0x0;
                            }
                            else if(tmp == 0x1)
                            {
                                 infoData[4] = 0x0;
                                infoData[5] = 0x4b;
                                infoData[6] = 0x0;
                            }
                            else if(tmp == 0x2)
                            {
                                infoData[4] = (byte)0x80;
                                infoData[5] = 0x25;
                                infoData[6] = 0x0;
                            }
                            else if(tmp == 0x3)
                            {
                                infoData[4] = (byte)0xc0;
                                infoData[5] = 0x12;
                                infoData[6] = 0x0;
                            }
                            else if(tmp == 0x4)
                            {
                                infoData[4] = (byte)0x60;
                                infoData[5] = 0x09;
                                infoData[6] = 0x0;
                            }
                            else if(tmp == 0x5)
                            {
                                infoData[4] = (byte)0xb0;
                                infoData[5] = 0x04;
                                infoData[6] = 0x0;
                            }
                            else if(tmp == 0x6)
                            {
                                infoData[4] = (byte)0x58;
                                infoData[5] = 0x02;
                                infoData[6] = 0x0;
                            }
                            else if(tmp == 0x7)
                            {
                                infoData[4] = (byte)0x2c;
                                infoData[5] = 0x01;
                                infoData[6] = 0x0;
                            }
                            else if(tmp == 0x8)
                            {
                                infoData[4] = (byte)0x00;
                                infoData[5] = (byte)0xc2;
                                infoData[6] = 0x1;
                            }
                            else if(tmp == 0x9)
                            {
                                infoData[4] = (byte)0x00;
                                infoData[5] = (byte)0xe1;
                                infoData[6] = 0x0;
                            }
                            else
                            {
                                 infoData[4] = (byte)0x0;
                                infoData[5] = (byte)0x84;
                                infoData[6] = (byte)0x03;
                            }

                            // Direct copies: infoData[7..10] from buf[77..80], [11..12] from
                            // buf[24..25] and [13..15] from buf[83..85].
                            infoData[7] = buf[77];
                            infoData[8] = buf[78];
                            infoData[9] = buf[79];
                            infoData[10] = buf[80];
                            infoData[11] = buf[24];
                            infoData[12] = buf[25];
                            infoData[13] = buf[83];
                            infoData[14] = buf[84];
                            infoData[15] = buf[85];
                            // A fixed 11-character name fills infoData[16..26].
                            String szHostName = new String("N.P. Server");
                            byte[] btmp = new byte[szHostName.length()];
                            btmp = szHostName.getBytes();
                            for (int i=0;i<szHostName.length();i++) {
                               infoData[16+i] = btmp[i];
                            }
                            String szProductID = new String();
                            // buf[86] codes 0 through 6 each pick a name and any other code picks
                            // the fallback. The name is written from index 32; the longest, the
                            // 11-character fallback, ends at index 42 and the rest up to 79 stays
                            // zero.
                            if(buf[86] == 0x0)
                            {
                                szProductID = "ACS 8615";
                            }
                            else if(buf[86] == 0x1)
                            {
                                szProductID = "ACS 8910";
                            }
                            else if(buf[86] == 0x2)
                            {
                                szProductID = "ACS 8930";
                            }
                            else if(buf[86] == 0x3)
                            {
                                szProductID = "ACS 8960";
                            }
                            else if(buf[86] == 0x4)
                            {
                                szProductID = "ACS 89200";
                            }
                            else if(buf[86] == 0x5)
                            {
                                szProductID = "ACS 89230";
                            }
                            else if(buf[86] == 0x6)
                            {
                                szProductID = "ACS 8990";
                            }
                            else
                            {
                                szProductID = "Unknow Type";
                            }
                            byte[] btmp1 = new byte[szProductID.length()];
                            btmp = szProductID.getBytes();
                            for (int i=0;i<szProductID.length();i++) {
                               infoData[32+i] = btmp[i];
                            }
                            // infoData[80..82] are copied from buf[87..89].
                            infoData[80] = buf[87];
                            infoData[81] = buf[88];
                            infoData[82] = buf[89];
                            // Packs buf[90] into the high four bits and ORs in buf[91]; for
                            // example, 0x03 and 0x05 give 0x35 in infoData[91].
                            byte bmi = 0;
                            bmi = buf[90];
                            bmi <<= 4;
                            bmi |= buf[91];
                            infoData[91] = bmi;
                            // Bytes 92 through 109 keep the same offsets in both buffers, and
                            // indices 110 and 111 are fixed at 0xFF.
                            infoData[92] = buf[92];
                            infoData[93] = buf[93];
                            infoData[94] = buf[94];
                            infoData[95] = buf[95];
                            infoData[96] = buf[96];
                            infoData[97] = buf[97];
                            infoData[98] = buf[98];
                            infoData[99] = buf[99];
                            infoData[100] = buf[100];
                            infoData[101] = buf[101];
                            infoData[102] = buf[102];
                            infoData[103] = buf[103];
                            infoData[104] = buf[104];
                            infoData[105] = buf[105];
                            infoData[106] = buf[106];
                            infoData[107] = buf[107];
                            infoData[108] = buf[108];
                            infoData[109] = buf[109];
                            infoData[110] = (byte)0xff;
                            infoData[111] = (byte)0xff;
                            // infoData[112..117] take buf[116..121], and infoData[118..121] take
                            // buf[71..74].
                            for (int i=0;i<6;i++) {
                               infoData[112+i] = buf[i+4+112];
                            }
                            for (int i=0;i<4;i++) {
                               infoData[118+i] = buf[71+i];
                            }

                            // The flag is 1 only when buf[4] through buf[7] are all zero.
                            if ((buf[4] == 0)&&(buf[5] == 0)&&(buf[6] ==0)&&(buf[7] == 0)) {
                              infoData[122] = 1;
                            }
                            else {
                              infoData[122] = 0;
                            }
                            // The remaining single bytes come from scattered reply offsets and
                            // fill infoData[123..131].
                            infoData[123] = buf[75];
                            infoData[124] = buf[68];
                            infoData[125] = buf[69];
                            infoData[126] = buf[22];
                            infoData[127] = buf[10];
                            infoData[128] = buf[16];
                            infoData[129] = buf[17];
                            infoData[130] = buf[18];
                            infoData[131] = buf[19];
                            DebugInfo.print("Monitor Thread ==> Get packet and set to buffer succcess!!",0);
                    }
                  }
                  catch(Exception e)
                  {
                      // The socket is closed on this path too.
                      System.err.println("Monitor Thread ==> send packet to Network Port Error!!!");
                      e.printStackTrace();
                      if (datagramsocket != null)
                          datagramsocket.close();
                      datagramsocket = null;
                      return -1;
                  }
                  // Reached after a matched or unmatched reply. A failure while closing only nulls
                  // the local reference, and the method still returns 1.
                  try
                  {
                      if(datagramsocket != null)
                      {
                          datagramsocket.close();
                      }
                  }
                  catch(Exception e)
                  {
                      datagramsocket = null;
                  }
      return 1;
    }
}
