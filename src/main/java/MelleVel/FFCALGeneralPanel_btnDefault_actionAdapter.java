/*
 * Forwards Default button action events to btnDefault_actionPerformed on the panel it was created
 * with.
 */
package MelleVel;

import java.awt.event.ActionEvent;

class FFCALGeneralPanel_btnDefault_actionAdapter implements java.awt.event.ActionListener {
	FFCALGeneralPanel adaptee;
	
	FFCALGeneralPanel_btnDefault_actionAdapter(FFCALGeneralPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnDefault_actionPerformed(e);
	}
}
