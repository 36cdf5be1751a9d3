/*
 * Passes each toggle of the update-firmware checkbox to ckbUpdateROM_actionPerformed, which
 * enables or disables the path fields and buttons.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNVRAMDownloadROM_ckbUpdateROM_actionAdapter implements ActionListener
{
	FNVRAMDownloadROM adaptee;

	FNVRAMDownloadROM_ckbUpdateROM_actionAdapter(FNVRAMDownloadROM adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.ckbUpdateROM_actionPerformed(e);
	}
}
