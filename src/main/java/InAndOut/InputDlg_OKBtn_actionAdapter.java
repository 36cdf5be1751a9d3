/*
 * Forwards OK button presses to its InputDlg, whose OKBtn_actionPerformed runs the login steps.
 */
package InAndOut;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InputDlg_OKBtn_actionAdapter implements ActionListener {
	InputDlg adaptee;

	InputDlg_OKBtn_actionAdapter(InputDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.OKBtn_actionPerformed(e);
	}
}
