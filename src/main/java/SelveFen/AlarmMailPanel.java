/*
 * Shows and edits the alarm e-mail settings: SMTP server, sender, ten receivers, subject and body.
 * The fields are filled from SysInfo and stay disabled until an administrator ticks the checkbox.
 * A key release in any field marks the form changed, and Submit is enabled only while the box is
 * ticked and a change is pending. Submit sends each value through ParsingCmd with up to three
 * attempts per value and prints each outcome, then reloads the settings and resets the form. The
 * input widgets, checkbox, Submit button and the three action listeners are static, so every
 * instance of the panel shares one set of them.
 */
package SelveFen;

import MelleVel.SearchTree;
import MelleVel.SysInfo;
import MelleVel.UserInfo;

import ElvaLio.MainController;
import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

import braberio.BrabeRio;

public class AlarmMailPanel extends JPanel {

	/**
	 * Outer layout of the panel itself: the scroll pane sits in row 0 and the button bar in row 1.
	 */
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JScrollPane scpMain = new JScrollPane();
	JPanel plMain = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JPanel plInner = new JPanel();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	/**
	 * Static and public, so every instance drives the same Submit button, and UIStatus can set its
	 * state without an instance.
	 */
	static public JButton SubmitBtn = new JButton();
	JPanel plCmd = new JPanel();
	JPanel plContent = new JPanel();
	JScrollPane scplContent = new JScrollPane();
	GridBagLayout gridBagLayout4 = new GridBagLayout();
	/**
	 * These widgets are static, so a newly built panel takes over the same controls. Adding them
	 * to this panel's plInner removes them from the container of any earlier panel.
	 */
	static JTextField tfSmtpServer = new JTextField();
	static JTextField tfFromAddr = new JTextField();
	static JTextField tfToAddr1 = new JTextField();
	static JTextField tfToAddr2 = new JTextField();
	static JTextField tfToAddr3 = new JTextField();
	static JTextField tfToAddr4 = new JTextField();
	static JTextField tfToAddr5 = new JTextField();
	static JTextField tfToAddr6 = new JTextField();
	static JTextField tfToAddr7 = new JTextField();
	static JTextField tfToAddr8 = new JTextField();
	static JTextField tfToAddr9 = new JTextField();
	static JTextField tfToAddr10 = new JTextField();
	static JTextPane tpContent = new JTextPane();
	static JTextField tfSubject = new JTextField();
	static JLabel lbSmtpServer = new JLabel();
	static JLabel lbFromAddr = new JLabel();
	static JLabel lbToAddr1 = new JLabel();
	static JLabel lbToAddr2 = new JLabel();
	static JLabel lbToAddr3 = new JLabel();
	static JLabel lbToAddr4 = new JLabel();
	static JLabel lbToAddr5 = new JLabel();
	static JLabel lbToAddr6 = new JLabel();
	static JLabel lbToAddr7 = new JLabel();
	static JLabel lbToAddr8 = new JLabel();
	static JLabel lbToAddr9 = new JLabel();
	static JLabel lbToAddr10 = new JLabel();
	static JLabel lbSubject = new JLabel();
	static JLabel lbContent = new JLabel();
	/**
	 * The gate for editing: its selected state decides whether the fields are enabled and whether
	 * Submit can be enabled.
	 */
	static JCheckBox ckbEmail = new JCheckBox();
	JButton CancelBtn = new JButton();
	
	
	/**
	 * True once a key has been released in any field since the last reset. The checkbox handler,
	 * jbInit and Submit set it back to false, and UIStatus combines it with the checkbox state.
	 */
	private boolean IsChanged;
	private boolean ServerType;
	private String szIP = new String();

	/**
	 * Any exception from jbInit is printed and the constructor still returns, so the panel may
	 * then be only partly built.
	 */
	public AlarmMailPanel(boolean type, String IPStr)
	{
		ServerType = type;
		szIP = IPStr;
		
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	/**
	 * Runs in a fixed order: it styles the widgets and swaps in the button listeners, lays out the
	 * grid, and attaches the key listeners. Only then does it load the values through setDisplay,
	 * set the checkbox by admin status and reset the change flag. The enabled states set early on
	 * are overwritten by setDisplay, which disables every field because it clears the checkbox.
	 */
	void jbInit() throws Exception {
		this.setLayout(gridBagLayout1);
		
		// A font style of 0 is Font.PLAIN and 1 is Font.BOLD, so labels and fields are plain while
		// the buttons and the checkbox are bold.
		lbFromAddr.setFont(new java.awt.Font("Dialog", 0, 12));
		lbFromAddr.setText("Sender:");
		
		lbToAddr1.setFont(new java.awt.Font("Dialog", 0, 12));
		lbToAddr1.setText("Receiver (1):");
		
		lbSmtpServer.setFont(new java.awt.Font("Dialog", 0, 12));
		lbSmtpServer.setText("SMTP Server:");
		
		plMain.setLayout(gridBagLayout2);
		plInner.setLayout(gridBagLayout3);
		
		// Submit starts disabled here, and UIStatus at the end of jbInit settles its state again.
		SubmitBtn.setEnabled(false);
		SubmitBtn.setFont(new java.awt.Font("Dialog", 1, 12));
		SubmitBtn.setToolTipText("");
		SubmitBtn.setText("Submit");
		
		// SubmitBtn is static and may still hold the adapter that an earlier panel stored in the
		// static field. That adapter is removed before a new one bound to this instance is added,
		// so a click runs only one handler, and that handler belongs to the current panel.
		SubmitBtn.removeActionListener(SubmitBtnListener);
		SubmitBtnListener = null;
		SubmitBtnListener = new AlarmMailPanel_SubmitBtn_actionAdapter(this);
		SubmitBtn.addActionListener(SubmitBtnListener);
	
		tfFromAddr.setEnabled(false);
		tfFromAddr.setFont(new java.awt.Font("Dialog", 0, 12));
		tfFromAddr.setPreferredSize(new Dimension(300, 23));
		tfSmtpServer.setEnabled(false);
		tfSmtpServer.setFont(new java.awt.Font("Dialog", 0, 12));
		tfSmtpServer.setPreferredSize(new Dimension(300, 23));
		tfToAddr1.setEnabled(false);
		tfToAddr1.setFont(new java.awt.Font("Dialog", 0, 12));
		tfToAddr1.setPreferredSize(new Dimension(300, 23));
		lbSubject.setToolTipText("");
		lbSubject.setText("Subject:");
		lbContent.setText("Content:");
		tfSubject.setEnabled(false);
		tfSubject.setPreferredSize(new Dimension(300, 23));
		// Content panel is 200 by 200 pixels, which gives the message body a visible height even
		// though the text pane sits in a scroll pane.
		plContent.setLayout(gridBagLayout4);
		scplContent.setBorder(BorderFactory.createLoweredBevelBorder());
		plContent.setPreferredSize(new Dimension(200, 200));
		lbToAddr2.setFont(new java.awt.Font("Dialog", 0, 12));
		lbToAddr2.setText("Receiver (2):");
		lbToAddr3.setFont(new java.awt.Font("Dialog", 0, 12));
		lbToAddr3.setText("Receiver (3):");
		lbToAddr4.setFont(new java.awt.Font("Dialog", 0, 12));
		lbToAddr4.setText("Receiver (4):");
		lbToAddr5.setFont(new java.awt.Font("Dialog", 0, 12));
		lbToAddr5.setText("Receiver (5):");
		lbToAddr6.setFont(new java.awt.Font("Dialog", 0, 12));
		lbToAddr6.setText("Receiver (6):");
		lbToAddr7.setFont(new java.awt.Font("Dialog", 0, 12));
		lbToAddr7.setText("Receiver (7):");
		lbToAddr8.setFont(new java.awt.Font("Dialog", 0, 12));
		lbToAddr8.setText("Receiver (8):");
		lbToAddr9.setFont(new java.awt.Font("Dialog", 0, 12));
		lbToAddr9.setText("Receiver (9):");
		lbToAddr10.setFont(new java.awt.Font("Dialog", 0, 12));
		lbToAddr10.setText("Receiver (10):");

	
		// Bold, like the buttons, to set the checkbox apart from the field labels.
		ckbEmail.setFont(new java.awt.Font("Dialog", 1, 12));
		ckbEmail.setText("Set Email Information Now");
		
		// Same swap as for Submit, so the static checkbox carries only the newest panel's
		// listener.
		ckbEmail.removeActionListener(ckbEmailListener);
		ckbEmailListener = null;
		ckbEmailListener = new AlarmMailPanel_ckbEmail_actionAdapter(this);
		ckbEmail.addActionListener(ckbEmailListener);
		tfToAddr6.setEnabled(false);
		tfToAddr6.setFont(new java.awt.Font("Dialog", 0, 12));
		tfToAddr3.setEnabled(false);
		tfToAddr3.setFont(new java.awt.Font("Dialog", 0, 12));
		tfToAddr5.setEnabled(false);
		tfToAddr5.setFont(new java.awt.Font("Dialog", 0, 12));
		tfToAddr9.setEnabled(false);
		tfToAddr9.setFont(new java.awt.Font("Dialog", 0, 12));
		tfToAddr4.setEnabled(false);
		tfToAddr4.setFont(new java.awt.Font("Dialog", 0, 12));
		tfToAddr7.setEnabled(false);
		tfToAddr7.setFont(new java.awt.Font("Dialog", 0, 12));
		tfToAddr2.setEnabled(false);
		tfToAddr2.setFont(new java.awt.Font("Dialog", 0, 12));
		tfToAddr8.setEnabled(false);
		tfToAddr8.setFont(new java.awt.Font("Dialog", 0, 12));
		tfToAddr10.setEnabled(false);
		tfToAddr10.setFont(new java.awt.Font("Dialog", 0, 12));
		tpContent.setEnabled(false);
		
		CancelBtn.setFont(new java.awt.Font("Dialog", 1, 12));
		CancelBtn.setText("Cancel");
		
		// CancelBtn is an instance field, but its listener field is static. The swap removes only
		// the adapter stored last, which belongs to a button of an earlier panel, not this one.
		CancelBtn.removeActionListener(CancelBtnListener);
		CancelBtnListener = null;
		CancelBtnListener = new AlarmMailPanel_CancelBtn_actionAdapter(this);
		CancelBtn.addActionListener(CancelBtnListener);

		
		
		this.setEnabled(true);
		// The scroll pane has weights of 1.0 and BOTH fill, so it takes all extra space. The
		// button bar has no weight or fill and keeps its preferred size at the bottom right.
		this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
				,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		this.add(plCmd, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		plCmd.add(CancelBtn, null);
		plCmd.add(SubmitBtn, null);
		// The form is placed in the scroll pane's viewport, so the fifteen rows can scroll when
		// the window is too short.
		scpMain.getViewport().add(plMain, null);
		// No fill for the form, so it keeps its preferred size in the top left corner instead of
		// stretching with the window.
		plMain.add(plInner,     new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0));
		// Grid of the form: labels sit in column 0, aligned right, and inputs in column 1, aligned
		// left. Row 0 holds the checkbox, row 1 the SMTP server and row 2 the sender. Receiver n
		// goes in row n + 2, so receiver 1 is in row 3 and receiver 10 in row 12. Subject is in
		// row 13 and content in row 14.
		plInner.add(lbFromAddr, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		plInner.add(lbToAddr1, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
				,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		plInner.add(lbSubject, new GridBagConstraints(0, 13, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
		plInner.add(lbContent, new GridBagConstraints(0, 14, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.NORTHEAST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
		plInner.add(tfFromAddr, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		plInner.add(tfToAddr1, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), 0, 0));
		plInner.add(tfSubject, new GridBagConstraints(1, 13, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		// Only the content cell has weights inside the form, so any extra space in plInner goes to
		// the message body.
		plInner.add(plContent, new GridBagConstraints(1, 14, 1, 1, 1.0, 1.0
	            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 10, 0, 0), 0, 0));
		// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the scroll pane fills the rest of
		// its row in plContent.
		plContent.add(scplContent, new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0
	            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		scplContent.getViewport().add(tpContent, null);
		plInner.add(lbSmtpServer, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		plInner.add(tfSmtpServer, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		// Receivers 2 to 10 get no preferred width of their own. HORIZONTAL fill stretches them to
		// the width of column 1, and that width is set by the 300-pixel fields above.
		plInner.add(tfToAddr2, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		plInner.add(tfToAddr3, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		plInner.add(tfToAddr4, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		plInner.add(tfToAddr5, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		plInner.add(tfToAddr6, new GridBagConstraints(1, 8, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		plInner.add(tfToAddr7, new GridBagConstraints(1, 9, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		plInner.add(tfToAddr8, new GridBagConstraints(1, 10, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		plInner.add(tfToAddr9, new GridBagConstraints(1, 11, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		plInner.add(tfToAddr10, new GridBagConstraints(1, 12, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0), 0, 0));
		plInner.add(lbToAddr2, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		plInner.add(lbToAddr3, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		plInner.add(lbToAddr4, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		plInner.add(lbToAddr5, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		plInner.add(lbToAddr6, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		plInner.add(lbToAddr7, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		plInner.add(lbToAddr8, new GridBagConstraints(0, 10, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		plInner.add(lbToAddr9, new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		plInner.add(lbToAddr10, new GridBagConstraints(0, 12, 1, 1, 0.0, 0.0
	            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		
		
		// The checkbox spans both columns of row 0, above the SMTP row.
		plInner.add(ckbEmail, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
	            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		
		// Each field gets its own key adapter through setKeyListener, which drops an adapter of
		// the same class left by an earlier panel.
		setKeyListener(tfSmtpServer, new AlarmMailPanel_tfSmtpServer_keyAdapter(this));
		setKeyListener(tfFromAddr, new AlarmMailPanel_tfFromAddr_keyAdapter(this));
		setKeyListener(tfToAddr1, new AlarmMailPanel_tfToAddr1_keyAdapter(this));
		setKeyListener(tfToAddr2, new AlarmMailPanel_tfToAddr2_keyAdapter(this));
		setKeyListener(tfToAddr3, new AlarmMailPanel_tfToAddr3_keyAdapter(this));
		setKeyListener(tfToAddr4, new AlarmMailPanel_tfToAddr4_keyAdapter(this));
		setKeyListener(tfToAddr5, new AlarmMailPanel_tfToAddr5_keyAdapter(this));
		setKeyListener(tfToAddr6, new AlarmMailPanel_tfToAddr6_keyAdapter(this));
		setKeyListener(tfToAddr7, new AlarmMailPanel_tfToAddr7_keyAdapter(this));
		setKeyListener(tfToAddr8, new AlarmMailPanel_tfToAddr8_keyAdapter(this));
		setKeyListener(tfToAddr9, new AlarmMailPanel_tfToAddr9_keyAdapter(this));
		setKeyListener(tfToAddr10, new AlarmMailPanel_tfToAddr10_keyAdapter(this));
		setKeyListener(tfSubject, new AlarmMailPanel_tfSubject_keyAdapter(this));
		setKeyListener(tpContent, new AlarmMailPanel_tpContent_keyAdapter(this));

		// setDisplay clears the checkbox, so the panel always opens with every field disabled and
		// showing the values stored in SysInfo.
		setDisplay();
		// Only an administrator can tick the checkbox. For any other user the fields stay
		// disabled, and so does Submit, because UIStatus needs the box ticked.
		if (UserInfo.isAdmin) {
            ckbEmail.setEnabled(true);
		} else {
            ckbEmail.setEnabled(false);
		}
		// No edit is pending yet, so Submit ends up disabled.
		IsChanged = false;
		UIStatus(IsChanged);
	}
	
	
	// The fields are static, so the adapter of the same class left by an earlier panel is removed
	// before the new one is added.
	private static void setKeyListener(Component c, KeyListener l) {
		for (KeyListener old : c.getKeyListeners()) {
			if (old.getClass() == l.getClass()) {
				c.removeKeyListener(old);
			}
		}
		c.addKeyListener(l);
	}

	/**
	 * Enables Submit only when the checkbox is ticked and fg is true. The & operator evaluates
	 * both sides. For example, if the box is ticked but nothing has been typed, true & false
	 * leaves Submit disabled; after one key release it becomes true & true.
	 */
	static void UIStatus(boolean fg) {
		SubmitBtn.setEnabled((ckbEmail.isSelected() & fg));
	}

	/**
	 * Resets the form to the stored settings. It clears the checkbox and then calls enableConfig,
	 * which disables every label and field, and then copies the SysInfo values into the fields.
	 * strlMailTo must hold at least ten entries, because indices 0 to 9 are read directly.
	 * Receiver 1 shows index 0.
	 */
	public static void setDisplay(){
        unCheck();
		enableConfig();
        tfFromAddr.setText(SysInfo.strMailFrom);
		tfToAddr1.setText(SysInfo.strlMailTo[0]);
		tfToAddr2.setText(SysInfo.strlMailTo[1]);
		tfToAddr3.setText(SysInfo.strlMailTo[2]);
		tfToAddr4.setText(SysInfo.strlMailTo[3]);
		tfToAddr5.setText(SysInfo.strlMailTo[4]);
		tfToAddr6.setText(SysInfo.strlMailTo[5]);
		tfToAddr7.setText(SysInfo.strlMailTo[6]);
		tfToAddr8.setText(SysInfo.strlMailTo[7]);
		tfToAddr9.setText(SysInfo.strlMailTo[8]);
		tfToAddr10.setText(SysInfo.strlMailTo[9]);
		tfSmtpServer.setText(SysInfo.strMailSMTP);
		tfSubject.setText(SysInfo.strMailSubject);
		tpContent.setText(SysInfo.strMailContent);
		

	}
	
	
	/**
	 * Every key release marks the form changed, including keys such as arrows that do not alter
	 * the text, because the event is not examined. The handlers below do the same for their own
	 * fields.
	 */
	void tfSmtpServer_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfFromAddr_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfToAddr1_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfToAddr2_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfToAddr3_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfToAddr4_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfToAddr5_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfToAddr6_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfToAddr7_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfToAddr8_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfToAddr9_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfToAddr10_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tfSubject_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	void tpContent_keyReleased(KeyEvent e) {
		IsChanged = true;
		UIStatus(IsChanged);
	}

	/**
	 * The form values are left as they are. The RAID check and the connection check are
	 * independent, so both logouts can run in one click. After that, SearchTree.reClick is called
	 * with arguments that depend on SearchTree.ServerType().
	 */
	void CancelBtn_actionPerformed(ActionEvent e) {
        if (UserInfo.RAIDisConnected()) {
			MainController.logoutRaidAction();
		}
		if (UserInfo.isConnected()) {
			MainController.logoutAction();
		}
		if (SearchTree.ServerType()) {
			SearchTree.reClick(1, false);
		} else {
			SearchTree.reClick(2, BrabeRio.list.enTerm);
		} 
	}

	/**
	 * Applies the new checkbox state to the fields and clears the change flag. Ticking the box
	 * enables the fields but leaves Submit disabled until a key is released. Unticking it disables
	 * the fields, and Submit stays disabled because the box is no longer selected.
	 */
	void ckbEmail_actionPerformed(ActionEvent e) {

		enableConfig();
		IsChanged = false;
		UIStatus(IsChanged);

	}

	/**
	 * setSelected does not fire an ActionEvent, so ckbEmail_actionPerformed does not run here.
	 * Callers must apply the new state with enableConfig themselves, as setDisplay does right
	 * after.
	 */
	static void unCheck() {
		ckbEmail.setSelected(false);
	}

	/**
	 * Copies the checkbox state onto the enabled state of every label and input. The checkbox and
	 * both buttons are not changed here.
	 */
	static void enableConfig() {

		if (ckbEmail.isSelected()) {
			
			lbSmtpServer.setEnabled(true);
			tfSmtpServer.setEnabled(true);
			
			lbFromAddr.setEnabled(true);
			tfFromAddr.setEnabled(true);
			lbSubject.setEnabled(true);
			tfSubject.setEnabled(true);
			lbContent.setEnabled(true);
			tpContent.setEnabled(true);
			lbToAddr1.setEnabled(true);
			tfToAddr1.setEnabled(true);
			lbToAddr2.setEnabled(true);
			tfToAddr2.setEnabled(true);
			lbToAddr3.setEnabled(true);
			tfToAddr3.setEnabled(true);
			lbToAddr4.setEnabled(true);
			tfToAddr4.setEnabled(true);
			lbToAddr5.setEnabled(true);
			tfToAddr5.setEnabled(true);
			lbToAddr6.setEnabled(true);
			tfToAddr6.setEnabled(true);
			lbToAddr7.setEnabled(true);
			tfToAddr7.setEnabled(true);
			lbToAddr8.setEnabled(true);
			tfToAddr8.setEnabled(true);
			lbToAddr9.setEnabled(true);
			tfToAddr9.setEnabled(true);
			lbToAddr10.setEnabled(true);
			tfToAddr10.setEnabled(true);
		}

		else {
			lbSmtpServer.setEnabled(false);
			tfSmtpServer.setEnabled(false);
			lbFromAddr.setEnabled(false);
			tfFromAddr.setEnabled(false);
			lbSubject.setEnabled(false);
			tfSubject.setEnabled(false);
			lbContent.setEnabled(false);
			tpContent.setEnabled(false);
			lbToAddr1.setEnabled(false);
			tfToAddr1.setEnabled(false);
			lbToAddr2.setEnabled(false);
			tfToAddr2.setEnabled(false);
			lbToAddr3.setEnabled(false);
			tfToAddr3.setEnabled(false);
			lbToAddr4.setEnabled(false);
			tfToAddr4.setEnabled(false);
			lbToAddr5.setEnabled(false);
			tfToAddr5.setEnabled(false);
			lbToAddr6.setEnabled(false);
			tfToAddr6.setEnabled(false);
			lbToAddr7.setEnabled(false);
			tfToAddr7.setEnabled(false);
			lbToAddr8.setEnabled(false);
			tfToAddr8.setEnabled(false);
			lbToAddr9.setEnabled(false);
			tfToAddr9.setEnabled(false);
			lbToAddr10.setEnabled(false);
			tfToAddr10.setEnabled(false);
		}

	}

	
	/**
	 * Runs only as the Submit handler. If the checkbox is not ticked, it only resets the cursor
	 * and disables Submit.
	 */
	void SubmitBtn_actionPerformed(ActionEvent e) {
		    // The wait cursor is set on this panel while the settings are sent one after another.
		    setCursor(new Cursor(Cursor.WAIT_CURSOR));
				
			if (ckbEmail.isSelected()) {
				
				// All values are read from the fields before anything is sent, so the values
				// submitted are the ones shown at the moment of the click. setDisplay overwrites
				// the fields afterwards.
				String tmpFrom = tfFromAddr.getText();
				
				String	tmpTo1 = tfToAddr1.getText();
				String	tmpTo2 = tfToAddr2.getText();
				String	tmpTo3 = tfToAddr3.getText();
				String	tmpTo4 = tfToAddr4.getText();
				String	tmpTo5 = tfToAddr5.getText();
				String	tmpTo6 = tfToAddr6.getText();
				String	tmpTo7 = tfToAddr7.getText();
				String	tmpTo8 = tfToAddr8.getText();
				String	tmpTo9 = tfToAddr9.getText();
				String	tmpTo10 = tfToAddr10.getText();
						
				String	tmpSmtp = tfSmtpServer.getText();
				String	tmpSubject = tfSubject.getText();
				String	tmpContent = tpContent.getText();
				

				// Each setting is sent up to three times; the last result is reported on failure.
				boolean goOut = false;
				// A result of 1 from ParsingCmd counts as success; any other value counts as a
				// failed attempt.
				int iCmd = 1;
				int iCount = 0;
				
				// Trace: fail, fail, fail makes iCount 3, so the loop ends and prints the last
				// result. Fail then succeed makes iCount 1, so the success branch prints 1 and the
				// count check is skipped.
				while (!goOut) {

					iCmd = ParsingCmd.setMailSmtp(tmpSmtp);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"SMTP Server", tmpSmtp);
					} else {
						iCount++;
					}
					// This check comes after the success branch. A success leaves iCount below 3,
					// so each setting is printed exactly once.
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"SMTP Server", tmpSmtp);
					}
				}
				
				// Counters are reset before each setting. Settings go out in a fixed order: SMTP
				// server, sender, receivers 1 to 10, subject, content. A failed setting does not
				// stop the ones after it.
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					iCmd = ParsingCmd.setMailFrom(tmpFrom);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email From Address", tmpFrom);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email From Address", tmpFrom);
					}
				}

				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					// Receiver slots are numbered from 1 here, while setDisplay reads strlMailTo
					// from index 0, so slot 1 corresponds to strlMailTo[0].
					iCmd = ParsingCmd.setMailTo(tmpTo1, 1);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email To Address (1)", tmpTo1);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email To Address (1)", tmpTo1);
					}
				}
				
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					iCmd = ParsingCmd.setMailTo(tmpTo2, 2);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email To Address (2)", tmpTo2);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email To Address (2)", tmpTo2);
					}
				}
				
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					iCmd = ParsingCmd.setMailTo(tmpTo3, 3);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email To Address (3)", tmpTo3);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email To Address (3)", tmpTo3);
					}
				}
				
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					iCmd = ParsingCmd.setMailTo(tmpTo4, 4);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email To Address (4)", tmpTo4);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email To Address (4)", tmpTo4);
					}
				}
				
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					iCmd = ParsingCmd.setMailTo(tmpTo5, 5);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email To Address (5)", tmpTo5);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email To Address (5)", tmpTo5);
					}
				}
				
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					iCmd = ParsingCmd.setMailTo(tmpTo6, 6);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email To Address (6)", tmpTo6);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email To Address (6)", tmpTo6);
					}
				}
				
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					iCmd = ParsingCmd.setMailTo(tmpTo7, 7);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email To Address (7)", tmpTo7);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email To Address (7)", tmpTo7);
					}
				}
				
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					iCmd = ParsingCmd.setMailTo(tmpTo8, 8);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email To Address (8)", tmpTo8);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email To Address (8)", tmpTo8);
					}
				}
				
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					iCmd = ParsingCmd.setMailTo(tmpTo9, 9);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email To Address (9)", tmpTo9);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email To Address (9)", tmpTo9);
					}
				}
				
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					// The last receiver slot, 10, corresponds to strlMailTo[9].
					iCmd = ParsingCmd.setMailTo(tmpTo10, 10);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email To Address (10)", tmpTo10);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email To Address (10)", tmpTo10);
					}
				}
				
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					// The subject and the body use the same three-attempt loop.
					iCmd = ParsingCmd.setMailSubject(tmpSubject);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email Subject", tmpSubject);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email Subject", tmpSubject);
					}
				}
				
				goOut = false;
				iCount = 0;
				
				while (!goOut) {

					iCmd = ParsingCmd.setMailContent(tmpContent);
					if (iCmd == 1) {
						goOut = true;
						MsgType.PrintMsgArea.printString(1,"Alarm Params",
								"Email Content", tmpContent);
					} else {
						iCount++;
					}
					if (iCount == 3) {
						goOut = true;
						iCount = 0;
						MsgType.PrintMsgArea.printString(iCmd, "Alarm Params",
								"Email Content", tmpContent);
					}
				}
				// After everything is sent, the settings are fetched again through MainController
				// and the form is refilled from SysInfo. setDisplay also unticks the checkbox and
				// disables the fields.
				MainController.getAlarmParams();
				setDisplay();
			}
		// Runs whether or not the box was ticked. Clearing the flag keeps Submit disabled until
		// the user ticks the box again and edits a field.
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		IsChanged = false;
		UIStatus(IsChanged);
	}
	
	
	/**
	 * Static holders for the adapters added most recently. The next jbInit uses them to detach
	 * these adapters from the buttons and the checkbox before adding its own.
	 */
	static AlarmMailPanel_SubmitBtn_actionAdapter SubmitBtnListener;
	
	static AlarmMailPanel_ckbEmail_actionAdapter ckbEmailListener;
	static AlarmMailPanel_CancelBtn_actionAdapter CancelBtnListener;


}
