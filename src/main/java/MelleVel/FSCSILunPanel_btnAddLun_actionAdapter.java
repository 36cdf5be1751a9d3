/*
 * Passes every action event it receives to btnAddLun_actionPerformed on the FSCSILunPanel supplied
 * at construction, so that panel handles the event itself.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FSCSILunPanel_btnAddLun_actionAdapter
	implements ActionListener {
	FSCSILunPanel adaptee;

	FSCSILunPanel_btnAddLun_actionAdapter(FSCSILunPanel adaptee ) {
		this.adaptee = adaptee;
	}
	public void actionPerformed( ActionEvent e ) {
		adaptee.btnAddLun_actionPerformed( e );
	}
}
