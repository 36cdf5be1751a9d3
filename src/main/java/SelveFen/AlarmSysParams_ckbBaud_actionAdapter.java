/*
 * Forwards each action event to AlarmSysParams.ckbBaud_actionPerformed on the instance passed to
 * the constructor, adding no logic of its own.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmSysParams_ckbBaud_actionAdapter implements ActionListener {
	AlarmSysParams adaptee;

	AlarmSysParams_ckbBaud_actionAdapter(AlarmSysParams adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ckbBaud_actionPerformed(e);
	}
}
