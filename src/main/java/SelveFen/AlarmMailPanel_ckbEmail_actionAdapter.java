/*
 * Forwards each action event to AlarmMailPanel.ckbEmail_actionPerformed on the panel passed to the
 * constructor, adding no logic of its own.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmMailPanel_ckbEmail_actionAdapter implements ActionListener {
	AlarmMailPanel adaptee;

	AlarmMailPanel_ckbEmail_actionAdapter(AlarmMailPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ckbEmail_actionPerformed(e);
	}
}
