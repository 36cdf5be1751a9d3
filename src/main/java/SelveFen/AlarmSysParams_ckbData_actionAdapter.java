/*
 * Forwards each action event to AlarmSysParams.ckbData_actionPerformed on the instance passed to
 * the constructor, adding no logic of its own.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmSysParams_ckbData_actionAdapter implements ActionListener {
	AlarmSysParams adaptee;

	AlarmSysParams_ckbData_actionAdapter(AlarmSysParams adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ckbData_actionPerformed(e);
	}
}
