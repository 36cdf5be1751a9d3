/*
 * Builds a fixed-size Swing panel titled "Server Information" that shows a host server's name, IP,
 * port, version and baud rate beside a server image, with a Configure button. The constructor
 * copies the five strings into fields, puts the IP into SysInfo.szIP and then runs jbInit, which
 * places every label at absolute coordinates and fills the value labels from those fields.
 * setNewText can later rewrite the five value labels in place. Pressing Configure goes through
 * SelveFen_btnConfig_actionAdapter to btnConfig_actionPerformed, which opens a DialogShowProcess
 * and, unless that was cancelled, hands the stored IP to MainFrame.btnuserAction.
 */
package SelveFen;

import MelleVel.DialogShowProcess;
import MelleVel.MainFrame;
import MelleVel.SysInfo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SelveFen extends JPanel {
	/**
	 * These are the constructor's copies of the displayed values; jbInit reads them to fill the
	 * value labels, so they must be set before jbInit runs.
	 */
	String HostnameStr = new String();
	String IPStr = new String();
	String PortStr = new String();
	String BaudrateStr = new String();
	/**
	 * HostServerPanel holds every label and the button; the *Label fields are fixed captions, and
	 * the HostServer* labels show the values next to them.
	 */
	JPanel HostServerPanel = new JPanel();
	JLabel HostServerName = new JLabel();
	JLabel HostServerIP = new JLabel();
	JLabel VersionLabel = new JLabel();
	JLabel IPLabel = new JLabel();
	JLabel NameLabel = new JLabel();
	JLabel HostServerVersion = new JLabel();
	JLabel HostServerBaudrate = new JLabel();
	JLabel PortLabel = new JLabel();
	JLabel BaudrateLabel = new JLabel();
	JLabel HostServerPort = new JLabel();
	JButton btnConfig = new JButton();
	JLabel ServerConfigLabel = new JLabel();
	String VerStr = new String();

	/**
	 * Updates only the five value labels; the String fields keep the constructor's values, so the
	 * Configure button keeps passing the original IP. updateUI re-applies the look and feel so the
	 * panel repaints with the new text.
	 */
	public void setNewText(String hostname, String IP, String Port, String baud, String Ver)
	{
		HostServerName.setText(hostname);
		HostServerIP.setText(IP);
		HostServerPort.setText(Port);
		HostServerVersion.setText(Ver);
		HostServerBaudrate.setText(baud);
		updateUI();
	}
	public SelveFen(String hostname, String IP, String Port, String baud, String Ver) {
		HostnameStr = hostname;
		IPStr = IP;
		// Stores the IP in the shared SysInfo state as soon as the panel is built, before any
		// layout happens.
		SysInfo.szIP = IP;
		PortStr = Port;
		BaudrateStr = baud;
		VerStr = Ver;
		// A failure while building the layout is printed and swallowed, so the caller gets a
		// partly built panel rather than an exception.
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * All children use null layouts, so each one is placed by its setBounds rectangle. Captions
	 * sit at x 197 and values at x 336, in rows 30 pixels apart from y 8 to y 128.
	 */
	void jbInit() throws Exception {
		HostServerPanel.setFont(new Font("Dialog", 0, 12));
		HostServerPanel.setAlignmentX((float) 0.0);
		HostServerPanel.setAlignmentY((float) 0.0);
		HostServerPanel.setPreferredSize(new Dimension(300, 180));
		HostServerPanel.setBounds(new Rectangle(5, 25, 640, 180));
		HostServerPanel.setLayout(null);
		NameLabel.setFont(new Font("Dialog", 0, 12));
		NameLabel.setMaximumSize(new Dimension(140, 22));
		NameLabel.setMinimumSize(new Dimension(140, 22));
		NameLabel.setPreferredSize(new Dimension(140, 22));
		NameLabel.setText("Host Server Name : ");
		NameLabel.setBounds(new Rectangle(197, 8, 125, 21));
		HostServerName.setFont(new Font("Dialog", 0, 12));
		HostServerName.setText(HostnameStr);
		HostServerName.setBounds(new Rectangle(336, 10, 200, 18));
		IPLabel.setFont(new Font("Dialog", 0, 12));
		IPLabel.setMaximumSize(new Dimension(140, 22));
		IPLabel.setMinimumSize(new Dimension(140, 22));
		IPLabel.setPreferredSize(new Dimension(140, 22));
		IPLabel.setText("Host Server IP : ");
		IPLabel.setBounds(new Rectangle(197, 38, 102, 21));
		HostServerIP.setFont(new Font("Dialog", 0, 12));
		HostServerIP.setText(IPStr);
		HostServerIP.setBounds(new Rectangle(336, 40, 200, 18));
		PortLabel.setFont(new Font("Dialog", 0, 12));
		PortLabel.setMaximumSize(new Dimension(140, 22));
		PortLabel.setMinimumSize(new Dimension(140, 22));
		PortLabel.setPreferredSize(new Dimension(140, 22));
		PortLabel.setText("Host Server Port # : ");
		PortLabel.setBounds(new Rectangle(197, 68, 123, 21));
		HostServerPort.setFont(new Font("Dialog", 0, 12));
		HostServerPort.setText(PortStr);
		HostServerPort.setBounds(new Rectangle(336, 70, 200, 18));
		VersionLabel.setFont(new Font("Dialog", 0, 12));
		VersionLabel.setMaximumSize(new Dimension(140, 22));
		VersionLabel.setMinimumSize(new Dimension(140, 22));
		VersionLabel.setPreferredSize(new Dimension(140, 22));
		VersionLabel.setText("Host Server Version : ");
		VersionLabel.setBounds(new Rectangle(197, 98, 140, 21));
		HostServerVersion.setFont(new Font("Dialog", 0, 12));
		HostServerVersion.setText(VerStr);
		HostServerVersion.setBounds(new Rectangle(336, 100, 200, 18));
		BaudrateLabel.setFont(new Font("Dialog", 0, 12));
		BaudrateLabel.setMaximumSize(new Dimension(140, 22));
		BaudrateLabel.setMinimumSize(new Dimension(140, 22));
		BaudrateLabel.setPreferredSize(new Dimension(140, 22));
		BaudrateLabel.setText("Baud Rate : ");
		BaudrateLabel.setBounds(new Rectangle(197, 128, 82, 21));
		HostServerBaudrate.setFont(new Font("Dialog", 0, 12));
		HostServerBaudrate.setText(BaudrateStr);
		HostServerBaudrate.setBounds(new Rectangle(336, 130, 200, 18));
		setAlignmentX((float) 0.0);
		setAlignmentY((float) 0.0);
		btnConfig.setBounds(new Rectangle(520, 150, 100, 25));
		btnConfig.setFont(new Font("Dialog", 1, 12));
		btnConfig.setMaximumSize(new Dimension(100, 25));
		btnConfig.setMinimumSize(new Dimension(100, 25));
		btnConfig.setPreferredSize(new Dimension(100, 25));
		btnConfig.setText("Configure");
		btnConfig.setEnabled(true);
		// btnConfigListener is static, so afterwards it holds the adapter of the most recently
		// built panel. The removal only touches this panel's own button, which is new and has no
		// listener yet.
		btnConfig.removeActionListener(btnConfigListener);
		btnConfigListener = null;
		btnConfigListener = new SelveFen_btnConfig_actionAdapter(this);
		btnConfig.addActionListener(btnConfigListener);
		ServerConfigLabel.setPreferredSize(new Dimension(150, 154));
		ServerConfigLabel.setMinimumSize(new Dimension(150, 154));
		ServerConfigLabel.setMaximumSize(new Dimension(150, 154));
		// The path resolves relative to the SelveFen class's package.
		ServerConfigLabel.setIcon(new ImageIcon(SelveFen.class.getResource("images/Server.png")));
		ServerConfigLabel.setBounds(new Rectangle(10, 0, 150, 154));
		// These 650 by 220 sizes replace the 300 by 180 preferred size set at the top of jbInit,
		// because the later call wins.
		HostServerPanel.setMaximumSize(new Dimension(650, 220));
		HostServerPanel.setMinimumSize(new Dimension(650, 220));
		HostServerPanel.setPreferredSize(new Dimension(650, 220));
		HostServerPanel.add(btnConfig, null);
		HostServerPanel.add(PortLabel, null);
		HostServerPanel.add(NameLabel, null);
		HostServerPanel.add(IPLabel, null);
		HostServerPanel.add(VersionLabel, null);
		HostServerPanel.add(ServerConfigLabel, null);
		HostServerPanel.add(BaudrateLabel, null);
		HostServerPanel.add(HostServerName, null);
		HostServerPanel.add(HostServerIP, null);
		HostServerPanel.add(HostServerPort, null);
		HostServerPanel.add(HostServerVersion, null);
		HostServerPanel.add(HostServerBaudrate, null);
		setLayout(null);
		add(HostServerPanel, null);
		setMaximumSize(new Dimension(650, 220));
		setMinimumSize(new Dimension(650, 220));
		setPreferredSize(new Dimension(650, 220));
		// The titled border wraps an empty 5-pixel border, which gives inner padding under the
		// title.
		setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder("Server Information"), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
	}
	/**
	 * Constructs the process dialog, then reads the cancel flag from the static
	 * DialogShowProcess.dlgShowLoginProcess. Only when it is not cancelled is the current panel
	 * reset to 0 and the stored IPStr passed to MainFrame.btnuserAction.
	 */
	void btnConfig_actionPerformed(ActionEvent e)
	{
		new DialogShowProcess(true);
		if (!DialogShowProcess.dlgShowLoginProcess.IsCancel)
		{
			SysInfo.curPanel = 0;
			MainFrame.btnuserAction(0, IPStr);
		}
	}
	
	/**
	 * Shared by all SelveFen instances; jbInit overwrites it each time a panel is constructed.
	 */
	static SelveFen_btnConfig_actionAdapter btnConfigListener;
}
