/*
 * Forwards each action event it receives to the panel's btnDefault_actionPerformed, keeping a
 * reference to that panel instance.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;



class FSysPwdPanel_btnDefault_actionAdapter implements ActionListener{
	FSysPwdPanel adaptee;

	FSysPwdPanel_btnDefault_actionAdapter(FSysPwdPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnDefault_actionPerformed(e);
	}
}
