/*
 * Forwards each key-release event to AlarmMailPanel.tpContent_keyReleased on the given panel,
 * while key presses and typed keys keep KeyAdapter's empty defaults.
 */
package SelveFen;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AlarmMailPanel_tpContent_keyAdapter extends KeyAdapter {
	AlarmMailPanel adaptee;

	AlarmMailPanel_tpContent_keyAdapter(AlarmMailPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void keyReleased(KeyEvent e) {
		adaptee.tpContent_keyReleased(e);
	}
}
