/*
 * Forwards each action event from the panel's Cancel button to btnDefault_actionPerformed on the
 * FNVRAMDownloadROM instance given at construction.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNVRAMDownloadROM_btnDefault_actionAdapter implements ActionListener
{
	FNVRAMDownloadROM adaptee;

	FNVRAMDownloadROM_btnDefault_actionAdapter(FNVRAMDownloadROM adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnDefault_actionPerformed(e);
	}
}
