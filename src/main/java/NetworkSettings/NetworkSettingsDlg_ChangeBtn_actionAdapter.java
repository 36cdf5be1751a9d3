/*
 * Passes every action event from the button it listens on, unchanged, to the NetworkSettingsDlg's
 * ChangeBtn_actionPerformed method.
 */
package NetworkSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetworkSettingsDlg_ChangeBtn_actionAdapter implements ActionListener {
	NetworkSettingsDlg adaptee;

	NetworkSettingsDlg_ChangeBtn_actionAdapter(NetworkSettingsDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ChangeBtn_actionPerformed(e);
	}
}
