/*
 * Shows progress in a dialog while a network port restarts, waiting 20 s and then 30 s. Only for
 * show type 1 does it then have SearchTree reload data from the server at szStaticIPAddress,
 * before closing the dialog.
 */
package MonitorThread;

import MelleVel.DialogShowProcess;
import MelleVel.SearchTree;

public class ShowGetDataForNPThread extends Thread
{
	private static DialogShowProcess dlgShowProcess;
	private String szStaticIPAddress = new String();
	private int itShowType;

	public ShowGetDataForNPThread(DialogShowProcess label,String szIP,int showtype)
	{
		szStaticIPAddress = szIP;
		itShowType = showtype;
		dlgShowProcess = label;
	}

	public void run() {
		String szLabelText = new String();

		szLabelText = "Network Port restart...";
		dlgShowProcess.ProcessLabel.setText(szLabelText);
		dlgShowProcess.ProcessLabel.updateUI();
		try
		{
			Thread.sleep(20000);
		}
		catch (Exception te){ }

		szLabelText = "Network Port initiation...";
		dlgShowProcess.ProcessLabel.setText(szLabelText);
		dlgShowProcess.ProcessLabel.updateUI();
		try
		{
			Thread.sleep(30000);
		}
		catch (Exception te){ }

		// Any other itShowType only waits and closes the dialog; the 2 passed to
		// ReGetDataFromServer is fixed here.
		if(itShowType==1)
		{
			szLabelText = "Get Information form Network Port.";
			dlgShowProcess.ProcessLabel.setText(szLabelText);
			SearchTree.ReGetDataFromServer(2,szStaticIPAddress);
		}
		dlgShowProcess.dispose();
	}
}
