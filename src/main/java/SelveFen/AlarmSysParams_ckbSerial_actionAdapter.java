/*
 * Forwards each action event to AlarmSysParams.ckbSerial_actionPerformed on the instance passed to
 * the constructor, adding no logic of its own.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmSysParams_ckbSerial_actionAdapter implements ActionListener {
	AlarmSysParams adaptee;

	AlarmSysParams_ckbSerial_actionAdapter(AlarmSysParams adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ckbSerial_actionPerformed(e);
	}
}
