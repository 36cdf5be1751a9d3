/*
 * Passes each action of the Disabled radio button on to its OthersPanel, which then marks the
 * terminal connection as off.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OthersPanel_DisabledTCButton_actionAdapter implements ActionListener{
	OthersPanel adaptee;
	OthersPanel_DisabledTCButton_actionAdapter(OthersPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.DisabledTCButton_actionPerformed(e);
	}
}
