/*
 * Hands each Update button event to btnSubmit_actionPerformed, where the array status check,
 * firmware download and restart wait run.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNVRAMDownloadROM_btnSubmit_actionAdapter implements ActionListener
{
	FNVRAMDownloadROM adaptee;

	FNVRAMDownloadROM_btnSubmit_actionAdapter(FNVRAMDownloadROM adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnSubmit_actionPerformed(e);
	}
}
