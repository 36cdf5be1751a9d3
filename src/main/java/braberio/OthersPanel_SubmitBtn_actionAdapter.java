/*
 * Passes each Submit click on to its OthersPanel, which checks, uploads and logs the settings.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OthersPanel_SubmitBtn_actionAdapter implements ActionListener{
	OthersPanel adaptee;
	OthersPanel_SubmitBtn_actionAdapter(OthersPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.SubmitBtn_actionPerformed(e);
	}
}
