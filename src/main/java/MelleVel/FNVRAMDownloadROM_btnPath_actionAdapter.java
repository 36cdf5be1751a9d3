/*
 * Relays clicks on the path browse button to btnPath_actionPerformed, which picks the firmware
 * file and shows its size.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNVRAMDownloadROM_btnPath_actionAdapter implements ActionListener
{
	FNVRAMDownloadROM adaptee;

	FNVRAMDownloadROM_btnPath_actionAdapter(FNVRAMDownloadROM adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnPath_actionPerformed(e);
	}
}
