/*
 * Shows one network port's details (product, firmware and hardware version, MAC, DHCP, IP, DNS,
 * baud rate, terminal connection) as fixed-position label pairs, with a Terminal and a Configure
 * button. The full constructor reads the server entry into the static list, fills the labels and
 * binds the button adapters; setNewText refreshes the values later. The Terminal button starts an
 * external telnet client to the panel's IP on port 6789. The Configure button first checks flags
 * on DialogShowProcess.dlgShowLoginProcess. It then either offers to turn off terminal connection,
 * by clearing one byte of the shared xInfo array and uploading it, or hands over to user
 * configuration. xInfo and list are static, so every panel shares them.
 */
package braberio;

import MelleVel.DialogShowProcess;
import MelleVel.MainFrame;
import MelleVel.SearchTree;
import MelleVel.UserInfo;

import ElvaLio.MainController;
import ElvaLio.MsgType;

import LordeRix.DebugInfo;
import LordeRix.GetListItem;
import LordeRix.ListHeader;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class BrabeRio extends JPanel {
	
	/**
	 * Shared device configuration bytes; SubmitFunc edits XportConfigInfo in place and uploads the
	 * whole array.
	 */
	public static XportInfo xInfo = new XportInfo();
	/**
	 * Replaced by each full constructor call, and read by the Configure path for IPAddr and
	 * enTerm.
	 */
	public static ListHeader list;
	/**
	 * Shared copy of the device IP. It is static, so it holds the IP
	 * from the last constructor or setNewText call on any panel.
	 */
	private static String IPAddress_Str;

	/**
	 * Holds every label and button; it uses a null layout, so each child's setBounds alone fixes
	 * its place.
	 */
	JPanel XportInfoPanel = new JPanel();
	JButton ServerCfgBtn = new JButton();
	JButton ConnTypeBtn = new JButton();
	JLabel picLabel = new JLabel();
	JLabel ProductName = new JLabel();
	JLabel FirmwareVersion = new JLabel();
	JLabel HwVersion = new JLabel();
	JLabel MACAddress = new JLabel();
	JLabel IPAddress = new JLabel();
	JLabel DNSServer = new JLabel();
	JLabel DHCP = new JLabel();
	JLabel BaudRate = new JLabel();
	JLabel TerminalConnection = new JLabel();

	JLabel Item_ProductName = new JLabel();
	JLabel Item_FirmwareVersion = new JLabel();
	JLabel Item_HwVersion = new JLabel();
	JLabel Item_MACAddress = new JLabel();
	JLabel Item_IPAddress = new JLabel();
	JLabel Item_DNSServer = new JLabel();
	JLabel Item_DHCP = new JLabel();
	JLabel Item_BaudRate = new JLabel();
	JLabel Item_TerminalConnection = new JLabel();

	GridBagLayout gridBagLayout1 = new GridBagLayout();
	private boolean DHCP_Value;
	/**
	 * Decides whether the Terminal button is shown at construction and whether a click on it does
	 * anything.
	 */
	private boolean TerminalConnection_Value;

	private ImageIcon xportimage;
	/**
	 * Static, so these hold the adapters made for the most recently built panel.
	 */
	static BrabeRio_ConnTypeBtn_actionAdapter ConnTypeBtnListener;
	static BrabeRio_ServerCfgBtn_actionAdapter ServerCfgBtnListener;

	/**
	 * Runs only jbInit and fills no labels; the labelled view needs the full constructor.
	 */
	public BrabeRio() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * hwVer must hold at least two bytes, or indexing it throws ArrayIndexOutOfBoundsException.
	 */
	public BrabeRio(String IP, String baud, String Ver, String macIP, String dns, boolean dhcp, boolean term, byte[] hwVer) {
		/*
		 * Get information from server.
		 */
		list = GetListItem.GetServerItem();
		
		/*
		 * Show information on GUI.
		 */
		Item_ProductName.setText("Network Port Model Series");
		Item_FirmwareVersion.setText(Ver);
		// Example: {0x00, 0x03} shows "HW Ver. 00-03", while {0x01, 0x01} matches neither pair and
		// shows "HW Ver. xx-xx".
		if( (hwVer[0] == 0x00) && (hwVer[1] == 0x01) )
			Item_HwVersion.setText("HW Ver. 00-01");
		else if( (hwVer[0] == 0x00) && (hwVer[1] == 0x03) )
			Item_HwVersion.setText("HW Ver. 00-03");
		else
			Item_HwVersion.setText("HW Ver. xx-xx");
		Item_MACAddress.setText(macIP);
		if (dhcp) {
			Item_DHCP.setText("Enabled");
			DHCP_Value = true;
		} else {
			Item_DHCP.setText("Disabled");
			DHCP_Value = false;
		}
		// The IP is kept in three places. The instance copy is the one the terminal button connects
		// to, on port 6789.
		this.szServerIP = IP;
		IPAddress.setText(IP + " : 6789");
		IPAddress_Str = new String(IP);
		Item_DNSServer.setText(dns);
		Item_BaudRate.setText(baud);
		if (term) {
			Item_TerminalConnection.setText("Enabled");
			TerminalConnection_Value = true;
		} else {
			Item_TerminalConnection.setText("Disabled");
			TerminalConnection_Value = false;
		}
		// Font style 0 is Font.PLAIN; the buttons below use 1, Font.BOLD.
		this.setFont(new java.awt.Font("Dialog", 0, 12));
		
		/*
		 * Product name.
		 */
		ProductName.setText("Product Name: ");
		// Captions sit at x=180 with width 150 and values at x=310 with width 200; the rows step
		// 20 px from y=5, so the ninth row (terminal connection) lands at y=165.
		ProductName.setBounds(new Rectangle(180, 5, 150, 18));
		ProductName.setFont(new java.awt.Font("Dialog", 0, 12));
		Item_ProductName.setBounds(new Rectangle(310, 5, 200, 18));
		Item_ProductName.setFont(new java.awt.Font("Dialog", 0, 12));
		/*
		 * Firmware version.
		 */
		FirmwareVersion.setText("Firmware Version: ");
		FirmwareVersion.setBounds(new Rectangle(180, 25, 150, 18));
		FirmwareVersion.setFont(new java.awt.Font("Dialog", 0, 12));
		Item_FirmwareVersion.setBounds(new Rectangle(310, 25, 200, 18));
		Item_FirmwareVersion.setFont(new java.awt.Font("Dialog", 0, 12));
		/*
		 * Hardware version.
		 */
		HwVersion.setText("Hardware Version: ");
		HwVersion.setBounds(new Rectangle(180, 45, 150, 18));
		HwVersion.setFont(new java.awt.Font("Dialog", 0, 12));
		Item_HwVersion.setBounds(new Rectangle(310, 45, 200, 18));
		Item_HwVersion.setFont(new java.awt.Font("Dialog", 0, 12));
		/*
		 * MAC address.
		 */
		MACAddress.setText("MAC Address: ");
		MACAddress.setBounds(new Rectangle(180, 65, 150, 18));
		MACAddress.setFont(new java.awt.Font("Dialog", 0, 12));
		Item_MACAddress.setBounds(new Rectangle(310, 65, 200, 18));
		Item_MACAddress.setFont(new java.awt.Font("Dialog", 0, 12));
		/*
		 * DHCP function.
		 */
		DHCP.setText("DHCP: ");
		DHCP.setBounds(new Rectangle(180, 85, 150, 18));
		DHCP.setFont(new java.awt.Font("Dialog", 0, 12));
		Item_DHCP.setBounds(new Rectangle(310, 85, 200, 18));
		Item_DHCP.setFont(new java.awt.Font("Dialog", 0, 12));
		/*
		 * IP address.
		 */
		IPAddress.setText("IP Address: ");
		IPAddress.setFont(new java.awt.Font("Dialog", 0, 12));
		IPAddress.setBounds(new Rectangle(180, 105, 150, 18));
		// Reads the static copy that was just set from IP, so the value column shows the bare
		// address.
		Item_IPAddress.setText(this.IPAddress_Str);
		Item_IPAddress.setBounds(new Rectangle(310, 105, 200, 18));
		Item_IPAddress.setFont(new java.awt.Font("Dialog", 0, 12));
		/*
		 * DNS
		 */
		DNSServer.setText("DNS Server: ");
		DNSServer.setBounds(new Rectangle(180, 125, 150, 18));
		DNSServer.setFont(new java.awt.Font("Dialog", 0, 12));
		Item_DNSServer.setBounds(new Rectangle(310, 125, 200, 18));
		Item_DNSServer.setFont(new java.awt.Font("Dialog", 0, 12));
		/*
		 * Baudrate
		 */
		BaudRate.setText("Baud Rate: ");
		BaudRate.setBounds(new Rectangle(180, 145, 150, 18));
		BaudRate.setFont(new java.awt.Font("Dialog", 0, 12));
		Item_BaudRate.setBounds(new Rectangle(310, 145, 200, 18));
		Item_BaudRate.setFont(new java.awt.Font("Dialog", 0, 12));
		/*
		 * Terminal Connection setting.
		 */
		TerminalConnection.setText("Terminal Connection: ");
		TerminalConnection.setBounds(new Rectangle(180, 165, 150, 18));
		TerminalConnection.setFont(new java.awt.Font("Dialog", 0, 12));
		Item_TerminalConnection.setBounds(new Rectangle(310, 165, 200, 18));
		Item_TerminalConnection.setFont(new java.awt.Font("Dialog", 0, 12));
		/*
		 * XportInfoPanel
		 */
		XportInfoPanel.setLayout(null);
		/*
		 * Connection Type setting.
		 */
		ConnTypeBtn.setBounds(new Rectangle(400, 187, 100, 25));
		ConnTypeBtn.setFont(new java.awt.Font("Dialog", 1, 12));
		ConnTypeBtn.setMaximumSize(new Dimension(100, 25));
		ConnTypeBtn.setMinimumSize(new Dimension(100, 25));
		ConnTypeBtn.setPreferredSize(new Dimension(100, 25));
		ConnTypeBtn.setText("Terminal");
		// The Terminal button appears only when terminal connection is enabled.
		ConnTypeBtn.setVisible(TerminalConnection_Value);
		// The static field is swapped to a new adapter bound to this panel, so clicks reach this
		// instance's handler.
		ConnTypeBtn.removeActionListener(ConnTypeBtnListener);
		ConnTypeBtnListener = null;
		ConnTypeBtnListener = new BrabeRio_ConnTypeBtn_actionAdapter(this);
		ConnTypeBtn.addActionListener(ConnTypeBtnListener);
		/*
		 * Server configure button.
		 */
		ServerCfgBtn.setBounds(new Rectangle(510, 187, 100, 25));
		ServerCfgBtn.setFont(new java.awt.Font("Dialog", 1, 12));
		ServerCfgBtn.setMaximumSize(new Dimension(100, 25));
		ServerCfgBtn.setMinimumSize(new Dimension(100, 25));
		ServerCfgBtn.setPreferredSize(new Dimension(100, 25));
		ServerCfgBtn.setText("Configure");
		ServerCfgBtn.setEnabled(true);
		ServerCfgBtn.removeActionListener(ServerCfgBtnListener);
		ServerCfgBtnListener = null;
		ServerCfgBtnListener = new BrabeRio_ServerCfgBtn_actionAdapter(this);
		ServerCfgBtn.addActionListener(ServerCfgBtnListener);
		/*
		 * Picture label.
		 */
		picLabel.setIcon(new ImageIcon(BrabeRio.class.getResource("images/XportServer.png")));
		picLabel.setBounds(new Rectangle(14, 5, 180, 180));
		/*
		 * XportInfoPanel
		 */
		XportInfoPanel.setLayout(null);
		// Adding order does not position anything, because the bounds set above decide where each
		// child goes.
		XportInfoPanel.add(Item_IPAddress, null);
		XportInfoPanel.add(Item_DNSServer, null);
		XportInfoPanel.add(Item_HwVersion, null);
		XportInfoPanel.add(Item_MACAddress, null);
		XportInfoPanel.add(Item_DHCP, null);
		XportInfoPanel.add(Item_FirmwareVersion, null);
		XportInfoPanel.add(Item_ProductName, null);
		XportInfoPanel.add(Item_TerminalConnection, null);
		XportInfoPanel.add(Item_BaudRate, null);
		XportInfoPanel.add(TerminalConnection, null);
		XportInfoPanel.add(ProductName, null);
		XportInfoPanel.add(FirmwareVersion, null);
		XportInfoPanel.add(HwVersion, null);
		XportInfoPanel.add(MACAddress, null);
		XportInfoPanel.add(DHCP, null);
		XportInfoPanel.add(IPAddress, null);
		XportInfoPanel.add(DNSServer, null);
		XportInfoPanel.add(BaudRate, null);
		XportInfoPanel.add(picLabel, null);
		XportInfoPanel.add(ServerCfgBtn, null);
		XportInfoPanel.add(ConnTypeBtn, null);
		/*
		 * This
		 */
		this.setLayout(gridBagLayout1);
		// Minimum, maximum and preferred sizes are all 650x250, so the outer layout keeps the
		// panel at that size.
		this.setMaximumSize(new Dimension(650, 250));
		this.setMinimumSize(new Dimension(650, 250));
		this.setPreferredSize(new Dimension(650, 250));
		// One grid cell with weight 1.0 and BOTH fill, so the inner panel takes all the space; the
		// 529x214 internal padding enlarges its minimum size.
		this.add(XportInfoPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 529, 214));
		this.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder("Network Port Information"),BorderFactory.createEmptyBorder(5, 5, 5,5)));
		
		ServerCfgBtn.setEnabled(true);
		ConnTypeBtn.setEnabled(true);
	}

	void jbInit() throws Exception {
	}

	/**
	 * Updates the same fields as the constructor, except product name and hardware version. It
	 * also rewrites the shared IP.
	 */
	public void setNewText(String IP, String baud, String Ver, String macIP, String dns, boolean dhcp, boolean term) {
		Item_FirmwareVersion.setText(Ver);
		Item_MACAddress.setText(macIP);
		if (dhcp) {
			Item_DHCP.setText("Enabled");
			DHCP_Value = true;
		} else {
			Item_DHCP.setText("Disabled");
			DHCP_Value = false;
		}
		this.szServerIP = IP;
		// Unlike the constructor, only the value labels change here; the caption texts and the
		// Terminal button's visibility stay as they were built.
		Item_IPAddress.setText(IP);
		IPAddress_Str = new String(IP);
		Item_DNSServer.setText(dns);
		Item_BaudRate.setText(baud);
		if (term) {
			Item_TerminalConnection.setText("Enabled");
			TerminalConnection_Value = true;
		} else {
			Item_TerminalConnection.setText("Disabled");
			TerminalConnection_Value = false;
		}
		// Reinstalls the panel's look-and-feel delegate, which refreshes the changed labels on
		// screen.
		this.updateUI();
	}

	/**
	 * The three guards run in order (another connection, user cancel, network exception); each one
	 * shows a message and returns before the busy cursor is set.
	 */
	void ServerCfgBtn_actionPerformed(ActionEvent e) {
		String msgStr = new String();
		Object[] options = { "OK" };
		DialogShowProcess dlg = new DialogShowProcess(false);
		
		/*
		 * Check parameter
		 */
		if (DialogShowProcess.dlgShowLoginProcess.IsConn) {
			msgStr = "The connection was built by another!\r\n";
			JOptionPane.showOptionDialog(this, msgStr, "Information", 
					JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE
					, null, options, options[0]);
			return;
		}
		if (DialogShowProcess.dlgShowLoginProcess.IsCancel) {
			msgStr = "The connection was interrupted by user.\r\n";
			JOptionPane.showOptionDialog(this, msgStr, "Information", 
					JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE
					, null, options, options[0]);
			return;
		}
		if (DialogShowProcess.dlgShowLoginProcess.IsException) {
			msgStr = "The connection was exception due to network.\r\n";
			JOptionPane.showOptionDialog(this, msgStr, "Information", 
					JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE
					, null, options, options[0]);
			return;
		}
		
		/*
		 * To open a server configure dialog.
		 */
		setBusyCursor();
		if (DialogShowProcess.dlgShowLoginProcess.IsTermConn) {
			Object[] YesorNoOptions = { "Yes", "No" };
			// With custom options the result is the chosen index, so "Yes" at index 0 equals
			// YES_OPTION; "No" (1) and closing the dialog (-1) both take the else branch.
			int n = JOptionPane.showOptionDialog(
					null,"\r\nWould you like the terminal connection function to disabled?\r\n",
				    		"Question",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,YesorNoOptions,YesorNoOptions[0]);
			if (n == JOptionPane.YES_OPTION) {
				/*
				 * To clear window status.
				 */
				if (UserInfo.RAIDisConnected())
					MainController.logoutRaidAction();
				// Any open RAID and user sessions are logged out before the new setting is
				// uploaded.
				if (UserInfo.isConnected())
					MainController.logoutAction();

				// Message code 1 marks success, 0 a failed upload and 2 a declined prompt. On
				// success, reClick gets enTerm, which SubmitFunc has just set to false.
				if (SubmitFunc()) {
					MsgType.PrintMsgArea.printNoParam(1, "Network Port", "To disable terminal connection");
					dlg = new DialogShowProcess("Wait for restart...", list.IPAddr, 1);
					SearchTree.reClick(2, list.enTerm);
				} else {
					MsgType.PrintMsgArea.printNoParam(0, "Network Port", "To disable terminal connection");
				}
			} else
				MsgType.PrintMsgArea.printNoParam(2, "Network Port", "To disable terminal connection");
		} else {
			// Clears this panel's contents, loads alarm and user parameters, and opens the user
			// view for the listed IP; updateUI then redraws the emptied panel.
			this.removeAll();
			MainController.getAlarmParams();
			MainController.getUserParams();
			MainFrame.btnuserAction(2,list.IPAddr);
			this.updateUI();
		}
		// Also ends the busy cursor after UploadFunc has returned early without restoring it.
		setDefaultCursor();
	}

	/**
	 * Acts only when terminal connection is enabled. The connection always goes to this panel's IP
	 * on port 6789.
	 */
	void ConnTypeBtn_actionPerformed(ActionEvent e) {
		String msgStr = new String();
		Object[] options = { "OK" };

		// When terminal connection is off, the click does nothing.
		if (TerminalConnection_Value) { // Telnet mode.
			String tmpString1 = System.getProperty("os.name");
			// Takes the first three characters of os.name; "Windows" gives "Win", and "Linux"
			// gives "Lin", which goes to the xterm branch. A name shorter than three characters
			// would throw StringIndexOutOfBoundsException.
			String tmpString2 = tmpString1.substring(0, 3);
			msgStr = "Terminal connection was simulated by telnet function. After the connection   " +
					 "\r\nwas created, press [Ctrl+D] to connect and start configuring RAID system. " +
					 "   \r\nIf a user experience a long waiting time or the program did not response, " +
					 "   \r\nplease terminate the program then check the server configuration settings " +
					 "   \r\nsuch as: IP address, port number, and Baud-Rate setting. If all the settings " +
					 "\r\nare correct, please make sure RAID system's power is switched ON and other" +
					 "   \r\nusers are not using the connection.\r\n";
			// The dialog is modal, so the telnet client starts only after the user closes it.
			JOptionPane.showOptionDialog(null, msgStr, "Information", JOptionPane.YES_NO_OPTION,
					JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
			if (tmpString2.compareTo("Win") == 0) { // windows OS
				try {
					 String cmd = new String();
					 // Builds "rundll32 url.dll,TelnetProtocolHandler <IP> 6789", which passes the
					 // address to the Windows telnet handler.
					 cmd = "rundll32 url.dll,TelnetProtocolHandler ";
					 cmd += this.szServerIP;
					 cmd += " 6789";
					 Runtime rt = Runtime.getRuntime(); 
					 // exec returns without waiting for the client; a launch failure is only
					 // printed.
					 rt.exec(cmd);
				 } catch(Throwable t) {
					 t.printStackTrace();
				 }
			} else { // other OS
				try {
					 String cmd = new String();
					 // Builds "xterm -e telnet <IP> 6789", so xterm and telnet must be on the
					 // PATH.
					 cmd = "xterm -e telnet ";
					 cmd += this.szServerIP;
					 cmd += " 6789";
					 Runtime rt = Runtime.getRuntime(); 
					 rt.exec(cmd);
				 } catch(Throwable t) {
					 t.printStackTrace();
				 }
			}
		}
	}

	private void setBusyCursor() {
		// The cursor changes only over this panel, not the whole window.
		Cursor busyCursor = new Cursor(Cursor.WAIT_CURSOR);
		this.setCursor(busyCursor);
	}

	private void setDefaultCursor() {
		Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
		this.setCursor(defaultCursor);
	}

	/**
	 * Clears byte 0x47 of the shared config (the terminal setting) and list.enTerm before
	 * uploading. Both stay cleared even if the upload then fails.
	 */
	private boolean SubmitFunc() {
		int i = 0;
		String msgStr = new String();
		Object[] options = { "OK" };

		xInfo.XportConfigInfo[0x47] = 0x00; // terminal setting.
		list.enTerm = false;

		return UploadFunc(xInfo.XportConfigInfo);
	}

	private boolean UploadFunc(byte[] bArray) {
		String msgStr = new String();
		Object[] options = { "OK" };
		
		setBusyCursor();
		// UploadProcess gets the listed IP and the byte array; its thread, retFlag and socket are
		// read below.
		UploadProcess up = new UploadProcess(list.IPAddr, bArray);
		try {
			// join blocks the calling thread until the upload finishes; from a button click that
			// is the Swing event thread, so the UI waits. The interrupt then reaches a thread that
			// has already ended.
			up.UploadProcessThread.join();
			up.UploadProcessThread.interrupt();
		} catch (InterruptedException ie) {
			if (DebugInfo.dFlag)
				System.out.println("RecPacket Thread Interrupted");
			return false;
		} catch (NullPointerException ne) {
			if (DebugInfo.dFlag)
				System.out.println("NULL Pointer In RecTCPPacket");
			return false;
		}
		setDefaultCursor();
		// On success the upload socket is closed here, and a failure to close it is only logged.
		if (up.retFlag) {
			try {
				if (up.socket != null)
					up.socket.close();
			} catch (Exception e1) {
				if (DebugInfo.dFlag)
					System.out.println("To close sock was failed!!");
			}
			return true;
		} else {
			msgStr = "The upload function was failed.\r\n";
			JOptionPane.showOptionDialog(null, msgStr, "Error", 
					JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, 
					null, options, options[0]);
			return false;
		}
	}
	/* UDP Network */
	private String szServerIP;
	private InetAddress inetIP;
	private int port;
	private DatagramPacket packet;
	private DatagramSocket datagramsocket;
}
