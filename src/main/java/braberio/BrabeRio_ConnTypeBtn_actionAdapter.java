/*
 * Forwards clicks on a panel's Terminal button to that panel's ConnTypeBtn_actionPerformed
 * handler.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrabeRio_ConnTypeBtn_actionAdapter implements ActionListener {
	BrabeRio adaptee;
	BrabeRio_ConnTypeBtn_actionAdapter(BrabeRio adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ConnTypeBtn_actionPerformed(e);
	}
}
