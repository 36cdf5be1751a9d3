/*
 * Passes each Cancel button action on to the OthersPanel given at construction, through its
 * CancelBtn_actionPerformed.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OthersPanel_CancelBtn_actionAdapter implements ActionListener{
	OthersPanel adaptee;
	OthersPanel_CancelBtn_actionAdapter(OthersPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.CancelBtn_actionPerformed(e);
	}
}
