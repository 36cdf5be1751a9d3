/*
 * Forwards each Cancel button action event to its IPRangeDlg, which clears IsOKStatus and disposes
 * the dialog.
 */
package NetworkSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IPRangeDlg_CancelBtn_actionAdapter implements ActionListener {
	IPRangeDlg adaptee;

	IPRangeDlg_CancelBtn_actionAdapter(IPRangeDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.CancelBtn_actionPerformed(e);
	}
}
