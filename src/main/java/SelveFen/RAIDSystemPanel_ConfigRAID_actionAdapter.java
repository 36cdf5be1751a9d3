package SelveFen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards ConfigRAID button actions to RAIDSystemPanel.ConfigRAID_actionPerformed with no state
 * of its own.
 */
class RAIDSystemPanel_ConfigRAID_actionAdapter implements ActionListener {
	RAIDSystemPanel adaptee;

	RAIDSystemPanel_ConfigRAID_actionAdapter(RAIDSystemPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.ConfigRAID_actionPerformed(e);
	}
}
