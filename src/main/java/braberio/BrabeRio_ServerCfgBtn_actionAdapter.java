/*
 * Forwards clicks on a panel's Configure button to that panel's ServerCfgBtn_actionPerformed
 * handler.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrabeRio_ServerCfgBtn_actionAdapter implements ActionListener {
	BrabeRio adaptee;
	BrabeRio_ServerCfgBtn_actionAdapter(BrabeRio adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ServerCfgBtn_actionPerformed(e);
	}
}
