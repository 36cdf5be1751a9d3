/*
 * Forwards each OK button action event to its IPRangeDlg, which validates both addresses before
 * storing the range.
 */
package NetworkSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IPRangeDlg_OKBtn_actionAdapter implements ActionListener {
	IPRangeDlg adaptee;

	IPRangeDlg_OKBtn_actionAdapter(IPRangeDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.OKBtn_actionPerformed(e);
	}
}
