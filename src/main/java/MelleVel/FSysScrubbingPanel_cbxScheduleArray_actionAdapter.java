/*
 * Forwards each array-combo action to cbxScheduleArray_actionPerformed on the FSysScrubbingPanel
 * held in the private adaptee field.
 */
package MelleVel;

import java.awt.event.ActionEvent;

class FSysScrubbingPanel_cbxScheduleArray_actionAdapter implements java.awt.event.ActionListener {
	private FSysScrubbingPanel adaptee;
	FSysScrubbingPanel_cbxScheduleArray_actionAdapter(FSysScrubbingPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.cbxScheduleArray_actionPerformed(e);
	}
}
