/*
 * Forwards each action event to AlarmSysParams.SubmitBtn_actionPerformed on the instance passed to
 * the constructor, adding no logic of its own.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlarmSysParams_SubmitBtn_actionAdapter implements ActionListener {
	AlarmSysParams adaptee;

	AlarmSysParams_SubmitBtn_actionAdapter(AlarmSysParams adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.SubmitBtn_actionPerformed(e);
	}
}
