/*
 * Modal progress dialog, owned by SysInfo.mainframe, that shows an indeterminate bar, an info icon
 * and a status line while a background thread from MonitorThread runs one operation. Each
 * constructor builds the layout, packs, starts its own kind of worker with this dialog, and then
 * calls show(), which blocks until the dialog is hidden. The components and worker references are
 * static, so every instance shares them. Workers receive the dialog and can change the status text
 * through updateString.
 */
package MelleVel;

import MonitorThread.ShowAssignIPThread;
import MonitorThread.ShowChangedIPThread;
import MonitorThread.ShowGetDataForNPThread;
import MonitorThread.ShowLoginThread;
import MonitorThread.ShowProcessThread;
import MonitorThread.ShowUpdataFwThread;
import MonitorThread.ShowUpdateROMFwThread;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

public class DialogShowProcess extends JDialog {
	/**
	 * All components are static and shared by every instance. Each jbInit adds them to the new
	 * dialog's content pane, which removes them from any earlier dialog, because a Swing component
	 * can have only one parent.
	 */
	public static GridBagLayout gridBagLayout = new GridBagLayout();
	public static JProgressBar ShowProgressBar = new JProgressBar();
	public static JLabel ProcessLabel = new JLabel();
	public static JLabel IconLabel = new JLabel();
	public static Border border1;
	// threads that drive the process shown in this dialog
	public static ShowProcessThread dlgShowProcess;
	public static ShowLoginThread dlgShowLoginProcess;
	public static ShowUpdataFwThread upfwProcess;
	public static ShowChangedIPThread chIPProcess;
	public static ShowGetDataForNPThread getdataProcess;
	public static ShowAssignIPThread assignIPProcess;
	public static ShowUpdateROMFwThread upromfwProcess;
	@SuppressWarnings("deprecation")
	public DialogShowProcess() {

		// The order matters: the worker is started before show(), because show() on a modal dialog
		// blocks this constructor until the dialog is hidden.
		super(SysInfo.mainframe, true);
		setTitle("Login RAID System Process");
		try {
			jbInit();
			pack();
			// shows the login process
			dlgShowProcess = new ShowProcessThread(this);
			dlgShowProcess.start();
			show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public DialogShowProcess(boolean hostType) {

		super(SysInfo.mainframe, true);
		// When true the title names the host server, when false the network port; the same flag is
		// also passed to ShowLoginThread.
		if (hostType) {
			setTitle("Login Host Server Process");
		} else {
			setTitle("Login Network Prot Process");
		}
		try {
			jbInit();
			pack();
			// shows the login process
			dlgShowLoginProcess = null;
			dlgShowLoginProcess = new ShowLoginThread(this, hostType);
			dlgShowLoginProcess.start();

			show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public DialogShowProcess(String szTitle, String IP, String szPath) {
		super(SysInfo.mainframe, true);
		setTitle(szTitle);
		try {
			jbInit();
			pack();
			// The worker gets this dialog, the target address and the file path. The other
			// constructors follow the same build, pack, start and show sequence with their own
			// worker type.
			upfwProcess  = new ShowUpdataFwThread(this, IP, szPath);
			upfwProcess.start();
			show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	public DialogShowProcess(String szTitle, byte[] macip, String staticIP) {
		super(SysInfo.mainframe, true);
		setTitle(szTitle);
		try {
			jbInit();
			pack();
			chIPProcess  = new ShowChangedIPThread(this, macip, staticIP);
			chIPProcess.start();
			show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@SuppressWarnings("deprecation")
	public DialogShowProcess(String szTitle, String staticIP, int showtype) {
		super(SysInfo.mainframe, true);
		setTitle(szTitle);
		try {
			jbInit();
			pack();
			getdataProcess  = new ShowGetDataForNPThread(this, staticIP, showtype);
			getdataProcess.start();
			show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	public DialogShowProcess(String szTitle, byte[] macip, byte[] ip) {
		super(SysInfo.mainframe, true);
		setTitle(szTitle);
		try {
			jbInit();
			pack();
			assignIPProcess  = new ShowAssignIPThread(this, macip, ip);
			assignIPProcess.start();
			show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@SuppressWarnings("deprecation")
	public DialogShowProcess(String szTitle, String szIP, String szPath, String szTarget, int showtype) {
		super(SysInfo.mainframe, true);
		setTitle(szTitle);
		try {
			jbInit();
			pack();
			// Unlike the other workers, this one also receives the main frame.
			upromfwProcess  = new ShowUpdateROMFwThread(SysInfo.mainframe, this, szIP, szPath, szTarget, showtype);
			upromfwProcess.start();
			show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Workers can call this method; it writes the shared static label, so it changes whichever
	 * dialog currently holds that label.
	 */
	public void updateString(String str) {
		ProcessLabel.setText(str);
		// the label grows or shrinks with its text; refresh it so it stays
		// centered
		ProcessLabel.updateUI();
	}

	private void jbInit() throws Exception {
		
		// border for the progress bar
		border1 = BorderFactory.createCompoundBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.RAISED,
						Color.white, new Color(148, 145, 140)), BorderFactory
						.createEmptyBorder(2, 2, 2, 2));
		IconLabel.setMaximumSize(new Dimension(64, 64));
		IconLabel.setMinimumSize(new Dimension(16, 16));
		IconLabel.setPreferredSize(new Dimension(32, 32));
		IconLabel.setIcon(new ImageIcon(
				DialogShowProcess.class.getResource("images/icon_info.gif")));
		// to show the progress bar
		ShowProgressBar.setMaximumSize(new Dimension(250, 30));
		ShowProgressBar.setMinimumSize(new Dimension(250, 30));
		ShowProgressBar.setOpaque(true);
		ShowProgressBar.setPreferredSize(new Dimension(250, 30));
		ShowProgressBar.setRequestFocusEnabled(true);
		ShowProgressBar.setVerifyInputWhenFocusTarget(true);
		ShowProgressBar.setString("");
		ShowProgressBar.setStringPainted(true);
		// Indeterminate mode animates the bar without tracking a value.
		ShowProgressBar.setIndeterminate(true);
		ShowProgressBar.setEnabled(true);
		ShowProgressBar.setForeground(new Color(111, 162, 254));
		ShowProgressBar.setBorder(border1);
		ShowProgressBar.setDebugGraphicsOptions(0);
		ShowProgressBar.setDoubleBuffered(false);
		// to show the process message
		ProcessLabel.setFont(new java.awt.Font("Dialog", 1, 12));
		ProcessLabel.setHorizontalAlignment(SwingConstants.CENTER);
		ProcessLabel.setHorizontalTextPosition(SwingConstants.TRAILING);

		// to show the process panel
		this.getContentPane().setLayout(gridBagLayout);
		this.setResizable(false);
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		// The icon sits at column 0, row 0, with the status label beside it at column 1; the
		// progress bar takes row 1 and spans both columns.
		this.getContentPane().add(
				IconLabel,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 10, 0, 0), 0, 0));
		this.getContentPane().add(
				ShowProgressBar,
				new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 5, 5), 0, 0));
		this.getContentPane().add(
				ProcessLabel,
				new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER,
						GridBagConstraints.BOTH, new Insets(5, 0, 0, 0),
						0, 0));
		// Centers the dialog on the screen from its preferred size: a 300x120 dialog on a
		// 1920x1080 screen goes to (810, 480).
		Dimension dlgSize = this.getPreferredSize();
		Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation((frmSize.width - dlgSize.width) / 2,
				(frmSize.height - dlgSize.height) / 2);
	}
}
