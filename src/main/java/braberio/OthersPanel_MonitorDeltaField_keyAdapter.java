/*
 * Passes every key release in the delay field on to its OthersPanel, which marks the settings as
 * changed and enables Submit.
 */
package braberio;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OthersPanel_MonitorDeltaField_keyAdapter extends KeyAdapter
{
	OthersPanel adaptee;
	OthersPanel_MonitorDeltaField_keyAdapter(OthersPanel adaptee)
	{
		this.adaptee = adaptee;
	}
	public void keyReleased(KeyEvent e)
	{
		adaptee.MonitorDeltaField_keyReleased(e);
	}
}
