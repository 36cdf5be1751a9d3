/*
 * Passes each action of the Enabled radio button on to its OthersPanel, which then marks the
 * terminal connection as on.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OthersPanel_EnableTCButton_actionAdapter implements ActionListener{
	OthersPanel adaptee;
	OthersPanel_EnableTCButton_actionAdapter(OthersPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.EnableTCButton_actionPerformed(e);
	}
}
