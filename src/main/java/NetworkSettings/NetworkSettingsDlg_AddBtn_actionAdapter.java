/*
 * Passes every action event from the button it listens on, unchanged, to the NetworkSettingsDlg's
 * AddBtn_actionPerformed method.
 */
package NetworkSettings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NetworkSettingsDlg_AddBtn_actionAdapter implements ActionListener {
	NetworkSettingsDlg adaptee;

	NetworkSettingsDlg_AddBtn_actionAdapter(NetworkSettingsDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.AddBtn_actionPerformed(e);
	}
}
