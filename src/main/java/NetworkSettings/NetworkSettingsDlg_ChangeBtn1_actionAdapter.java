/*
 * Passes every action event from the button it listens on, unchanged, to the NetworkSettingsDlg's
 * ChangeBtn1_actionPerformed method.
 */
package NetworkSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetworkSettingsDlg_ChangeBtn1_actionAdapter implements ActionListener {
	NetworkSettingsDlg adaptee;

	NetworkSettingsDlg_ChangeBtn1_actionAdapter(NetworkSettingsDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ChangeBtn1_actionPerformed(e);
	}
}
