/*
 * Runs the start-up information queries on a worker thread while a progress dialog stays open,
 * updating the dialog label before each MainController query so the user sees which step is
 * running. The steps run in a fixed order: RAID, array, hard drive slot, RTC and web-enable
 * queries, then RS232 for administrators only, then the server OS check when bit 0 of the
 * controller type is set. SysInfo.GetRAIDInfo stays true for the whole run and is cleared only
 * after the dialog is disposed.
 */
package MonitorThread;

import MelleVel.DialogShowProcess;
import MelleVel.SysInfo;
import MelleVel.UserInfo;

import ElvaLio.MainController;

import LordeRix.DebugInfo;
import LordeRix.GetListItem;
import LordeRix.ListHeader;

public class ShowProcessThread extends Thread {

	/**
	 * Static, so every instance shares one dialog reference and each new construction replaces it.
	 */
	private static DialogShowProcess dlgShowProcess;

	public ShowProcessThread(DialogShowProcess label)
	{
		// Set here as well as in run so the flag is already true between construction and the
		// thread actually starting.
		SysInfo.GetRAIDInfo = true;
		dlgShowProcess		= label;
	}
	
	public void run() {

		SysInfo.GetRAIDInfo = true;

		dlgShowProcess.ProcessLabel.setText("Get RAID Information.");
		dlgShowProcess.ProcessLabel.updateUI();
		MainController.getRAIDInfo();
		DebugInfo.print("MainController ===> Finish getRAIDInfo", 1);

		dlgShowProcess.ProcessLabel.setText("Get Array Information.");
		dlgShowProcess.ProcessLabel.updateUI();
		MainController.getArrayInfo();
		DebugInfo.print("MainController ===> Finish getArrayInfo", 1);

		dlgShowProcess.ProcessLabel.setText("Get hard drives Information.");
		dlgShowProcess.ProcessLabel.updateUI();
		MainController.getSlotInfo();
		DebugInfo.print("MainController ===> Finish getSlotInfo", 1);

		dlgShowProcess.ProcessLabel.setText("Get RTC Information.");
		dlgShowProcess.ProcessLabel.updateUI();
		MainController.getRTCInfo();
		DebugInfo.print("MainController ===> Finish getRTCInfo", 1);
		
		MainController.isEnableWEB();				
		DebugInfo.print("MainController ===> Finish isEnable", 1);

		if (UserInfo.isAdmin == true) {
			dlgShowProcess.ProcessLabel.setText("Get RS232 Information.");
			dlgShowProcess.ProcessLabel.updateUI();
			MainController.getRS232Info();
			DebugInfo.print("MainController ===> Finish getRS232Info", 1);
		}

		// Masks the lowest bit only; for example, a type of 3 or 1 runs the OS check and a type of
		// 2 skips it.
		if ((SysInfo.ContollerType & 1) == 1) {
			dlgShowProcess.ProcessLabel.setText("Get Server O.S. Information.");
			dlgShowProcess.ProcessLabel.updateUI();
			ListHeader LH;
			LH = GetListItem.GetServerItem();
			// With HostType 1, OSType becomes true only when getOSType returns zero or more, and
			// is left unchanged on a negative result; any other HostType forces it false.
			if (LH.HostType == 1) {
				if (UserInfo.clientComm.getOSType() >= 0)
					SysInfo.OSType = true;
			} else {
				SysInfo.OSType = false;
			}
			LH = null;
		}

		dlgShowProcess.dispose();
		SysInfo.GetRAIDInfo = false;
	}
}
