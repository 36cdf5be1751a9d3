/*
 * Forwards each key-release event to AlarmMailPanel.tfToAddr10_keyReleased on the given panel,
 * while key presses and typed keys keep KeyAdapter's empty defaults.
 */
package SelveFen;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AlarmMailPanel_tfToAddr10_keyAdapter extends KeyAdapter {
	AlarmMailPanel adaptee;

	AlarmMailPanel_tfToAddr10_keyAdapter(AlarmMailPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyReleased(KeyEvent e) {
		adaptee.tfToAddr10_keyReleased(e);
	}
}
