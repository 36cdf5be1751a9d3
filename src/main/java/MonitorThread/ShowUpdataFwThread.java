/*
 * Uploads the seven web files web1.cob to web7.cob from a folder to the targets WEB1 to WEB7, one
 * at a time, on a worker thread behind a progress dialog. Each upload is an UpdataProcess whose
 * thread is joined before its errotflags result is read, and the first nonzero result stops the
 * loop. After the loop the progress dialog is disposed, UpdateFwDlg.WebFwMessage is set, and a
 * dialog shows either each file's success text or the single failure message.
 */
package MonitorThread;

import MelleVel.DialogShowProcess;
import MelleVel.SysInfo;

import NetworkSettings.UpdateFwDlg;

import LordeRix.DebugInfo;

import javax.swing.JOptionPane;

import braberio.UpdataProcess;

public class ShowUpdataFwThread extends Thread {

	/**
	 * Static, so the dialog reference is shared by all instances and replaced by each new
	 * construction.
	 */
	private static DialogShowProcess	dlgShowProcess;
	private String						szFilePath	= new String();
	private String						szIPAddress	= new String();

	public ShowUpdataFwThread(DialogShowProcess label, String szIP, String szPath)
	{
		szIPAddress = szIP;
		szFilePath 	= szPath;	
		dlgShowProcess = label;
	}
			
	public void run()
	{
		String retMsg1	= new String();
		String retMsg2	= new String();
		String retMsg3	= new String();
		String retMsg4	= new String();
		String retMsg5	= new String();
		String retMsg6	= new String();
		String retMsg7	= new String();
		String msgStr	= new String();
		Object obj[]	= {"OK"};
	
		String szPath			= new String();
		String szTarget			= new String();
		String szLabelText		= new String();

		
		UpdataProcess up		= null;

		/**
		 * Updata Web area
		 */
		int i			= 1;
		boolean fg		= true;
		// Runs at most seven passes; fg turns false on the first failing file, so later files are
		// not sent.
		while ((i <= 7) && fg) {
			
			// For example, a folder of "/fw" on pass 3 gives path "/fw/web3.cob", target "WEB3"
			// and the label text "Updata web3.cob to WEB3.".
			szPath	= szFilePath + "/web" + i + ".cob";
			szTarget = ("WEB" + i);
			szLabelText = "Updata web"+ i + ".cob to " + szTarget + ".";
			
			dlgShowProcess.ProcessLabel.setText(szLabelText);
			dlgShowProcess.ProcessLabel.updateUI();
			
			up		= null;
			up 		= new UpdataProcess(	szIPAddress,
											szPath,
											szTarget);
			
			try 	{ 
						// join blocks this thread until the upload thread finishes, so errotflags
						// and SuccessStr are read only after the transfer has ended.
						up.UpdataProcessThread.join();
						up.UpdataProcessThread.interrupt();
			} 			
			catch (InterruptedException ie) {
						DebugInfo.print("RecPacket Thread Interrupted", 0);
			}
			catch (NullPointerException ne) {
						DebugInfo.print("NULL Pointer In RecTCPPacket", 0);
			}
			
			// Code 0 stores this file's success line in the slot matching i; codes 1 to 4 map to
			// fixed messages, any other value reports an unknown error, and every nonzero code
			// clears fg.
			switch (up.errotflags) {
			
				case 0:
						if(i==1) retMsg1 = "web" + i + ".cob -- " + up.SuccessStr;
						if(i==2) retMsg2 = "web" + i + ".cob -- " + up.SuccessStr;
						if(i==3) retMsg3 = "web" + i + ".cob -- " + up.SuccessStr;
						if(i==4) retMsg4 = "web" + i + ".cob -- " + up.SuccessStr;
						if(i==5) retMsg5 = "web" + i + ".cob -- " + up.SuccessStr;
						if(i==6) retMsg6 = "web" + i + ".cob -- " + up.SuccessStr;
						if(i==7) retMsg7 = "web" + i + ".cob -- " + up.SuccessStr;
						break;
		
				case 1:
						fg = false;
						msgStr	= "Web" + i + ": Could not resolve Local Host name.";
						break;
				
				case 2:  
						fg = false;
						msgStr = "Web" + i + ": Datagram Socket Creation Failed.";
						break;
				
				case 3:              
						fg = false;
						msgStr = "Web" + i + ": Unable to locate file.";
						break;

				case 4:             
						fg = false;
						msgStr = "Web" + i + ": Failed to create FileInputStream.";
						break;
				
				default:
						fg = false;
						msgStr = "Web" + i + ": Unknown error.";
						break;
			}
			
			// i advances even after a failure, but the loop test ends on fg.
			i++;
		
			szPath			= null;
			szTarget		= null;
			szLabelText		= null;
		}
		
		dlgShowProcess.dispose();
		
		if (fg == true) {
			UpdateFwDlg.WebFwMessage.setText("Update WEB firmware function was successful!");			
			
			// Joins all seven per-file lines with CRLF; this branch is reached only when every
			// pass returned code 0, so each slot holds a line.
			msgStr = retMsg1 + "\r\n" + retMsg2+ "\r\n" + retMsg3+ "\r\n" + retMsg4+ "\r\n" + retMsg5 + "\r\n" + retMsg6 + "\r\n" + retMsg7+ "\r\n";
			// The custom options array has one entry, so the dialog shows a single OK button
			// despite the YES_NO option type.
			JOptionPane.showOptionDialog(SysInfo.mainframe,
										msgStr,
										"Information",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.INFORMATION_MESSAGE,
										null,
										obj,
										obj[0]);	
		}
		else {
			// On failure only the message of the file that failed is shown, prefixed here with
			// "Update was failed -- ".
			UpdateFwDlg.WebFwMessage.setText("Update was failed -- " + msgStr);			
									
			JOptionPane.showOptionDialog(SysInfo.mainframe,
										msgStr,
										"Error",
										JOptionPane.YES_NO_OPTION,
										JOptionPane.ERROR_MESSAGE,
										null,
										obj,
										obj[0]);
		}
	}
}
