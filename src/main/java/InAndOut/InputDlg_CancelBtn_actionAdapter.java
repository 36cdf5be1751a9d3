/*
 * Forwards Cancel button presses to the InputDlg it was built for, through
 * CancelBtn_actionPerformed.
 */
package InAndOut;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InputDlg_CancelBtn_actionAdapter implements ActionListener {
	InputDlg adaptee;

	InputDlg_CancelBtn_actionAdapter(InputDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.CancelBtn_actionPerformed(e);
	}
}
