/*
 * Forwards Configure button clicks to the SelveFen panel it was built with, through that panel's
 * btnConfig_actionPerformed.
 */
package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelveFen_btnConfig_actionAdapter implements ActionListener{
	SelveFen adaptee;

	SelveFen_btnConfig_actionAdapter(SelveFen adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnConfig_actionPerformed(e);
	}
}
