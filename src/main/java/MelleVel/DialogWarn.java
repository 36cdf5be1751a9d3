/*
 * Shows a modal warning dialog with an icon, the given message text and an OK button that disposes
 * it. The message is put on the label before jbInit lays out the nested panels, so pack sizes the
 * dialog to fit that text. The OK button reaches okButton_actionPerformed through a
 * DialogWarn_okButton_actionAdapter kept in a static field.
 */
package MelleVel;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogWarn extends JDialog {
	
	JPanel contentPanel = new JPanel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	JPanel cmdPanel = new JPanel();
	JButton okButton = new JButton();
	JPanel mainPanel = new JPanel();
	JPanel innerMainPanel = new JPanel();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	GridBagLayout gridBagLayout3 = new GridBagLayout();
	JLabel warnLogoLabel = new JLabel();
	JLabel warnMsgLabel = new JLabel();
	/**
	 * Static, so one field is shared by every DialogWarn; each jbInit overwrites it with an
	 * adapter bound to the newest dialog.
	 */
	static DialogWarn_okButton_actionAdapter okBtnListener;
	
	public DialogWarn(Frame frame, String title, boolean modal,String strMsg) {
		// The owner is always SysInfo.mainframe and the dialog is always modal, whatever frame and
		// modal values are passed; jbInit sets the title.
		super(SysInfo.mainframe, true);
		try {
		    warnMsgLabel.setText(strMsg);
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public DialogWarn(String strMsg) {
		// Convenience form for callers that only have a message to show.
		this(null, "", false,strMsg);
	}
	
	void jbInit() throws Exception {
		contentPanel.setLayout(gridBagLayout1);
		okButton.setSelected(true);
		okButton.setText("OK");
		okButton.removeActionListener(okBtnListener); 
        okBtnListener = null;
		okBtnListener = new DialogWarn_okButton_actionAdapter(this);
		okButton.addActionListener(okBtnListener);
		mainPanel.setLayout(gridBagLayout2);
		innerMainPanel.setLayout(gridBagLayout3);
		warnLogoLabel.setIcon(new ImageIcon(DialogWarn.class.getResource("images/metal-Warn.gif")));
		setResizable(false);
		setTitle("Warning Message");
		getContentPane().add(contentPanel); 
		cmdPanel.add(okButton, null);
		contentPanel.add(mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
		contentPanel.add(cmdPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
		mainPanel.add(innerMainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));
		innerMainPanel.add(warnLogoLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		innerMainPanel.add(warnMsgLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));		
	}
	

	void okButton_actionPerformed(ActionEvent e) {
		dispose();
	}
}
