/*
 * Sends one ROM firmware file to a given target on a worker thread, showing progress in a dialog,
 * and waits for the UpdataProcess thread before mapping its errotflags code to a message. On
 * success it keeps the dialog open through three fixed waits, changing the label to show the
 * device restarting, before showing the result. On failure it disposes the dialog at once and
 * shows an error dialog. When the show type is 1, UpdateFwDlg.ROMFwMessage is also updated with
 * the outcome.
 */
package MonitorThread;

import MelleVel.DialogShowProcess;

import NetworkSettings.UpdateFwDlg;

import LordeRix.DebugInfo;

import java.awt.Frame;

import javax.swing.JOptionPane;

import braberio.UpdataProcess;

public class ShowUpdateROMFwThread extends Thread {

	/**
	 * The progress dialog passed to this instance.
	 */
	private DialogShowProcess	dlgShowProcess;
	private String						szFilePath	= new String();
	private String						szIPAddress	= new String();
	private String						szTarget 	= new String();
	/**
	 * Only the value 1 also updates the ROM message label in UpdateFwDlg; any other value shows
	 * the result dialog alone.
	 */
	private int							itShowType;
	/**
	 * Parent window for the result dialogs.
	 */
	private Frame						jframe;

	public ShowUpdateROMFwThread(Frame frame, DialogShowProcess label, String szIP, String path, String target, int type)
	{
		szIPAddress    = szIP;
		szFilePath 	   = path;	    			
		jframe         = frame;
		szTarget       = target;		
		itShowType     = type;
		dlgShowProcess = label;
	}
			
	public void run()
	{
		String msgStr	= new String();
		Object obj[]	= {"OK"};
	
		String szLabelText		= new String();
		
		UpdataProcess up		= null;

		szLabelText		= "Updata rom firmware to "+ szTarget + ".";
		
		dlgShowProcess.ProcessLabel.setText(szLabelText);
		dlgShowProcess.ProcessLabel.updateUI();
				
		up		= null;
		up 		= new UpdataProcess(szIPAddress, szFilePath, szTarget);
		
		try          { 
						// Waits for the upload thread to end so errotflags holds its final value
						// before the switch below.
						up.UpdataProcessThread.join();
						up.UpdataProcessThread.interrupt();
		} 			
		catch (InterruptedException ie) {
				      DebugInfo.print("RecPacket Thread Interrupted", 0);
		}
		catch (NullPointerException ne) {
				      DebugInfo.print("NULL Pointer In RecTCPPacket", 0);
		}
		
		// Starts false so that only code 0 leads to the success path.
		boolean fg = false;
		switch (up.errotflags) {
		
			case 0:
					fg = true;
					msgStr = up.SuccessStr;
					break;
	
			case 1:
					fg = false;
					msgStr	= "Could not resolve Local Host name.";
					break;
			
			case 2:  
					fg = false;
					msgStr = "Datagram Socket Creation Failed.";
					break;
			
			// Code 3 builds a three-line message that includes the configured file path, for
			// example "Cannot find file: /fw/rom.bin.".
			case 3:              
					fg = false;
					String msgStrF1 = "File does not exist.";
					String msgStrF2 = "Cannot find file: "+szFilePath;
					String msgStrF3 = "File's normal status is: null.";
					msgStr = msgStrF1+"\n"+msgStrF2+".\n"+msgStrF3;
					break;

			case 4:             
					fg = false;
					msgStr = "Failed to create FileInputStream.";
					break;
			
			default:
					fg = false;
					msgStr = "Unknown error.";
					break;
		}
		
		if(fg == true)
		{
		// Success waits total 10 + 10 + 30 = 50 seconds; any exception, including interruption, is
		// ignored and only cuts that wait short.
		try    { Thread.sleep(10000); } catch (Exception te) {}
		
		szLabelText	= "Wait for restart...";						
		dlgShowProcess.ProcessLabel.setText(szLabelText);
		dlgShowProcess.ProcessLabel.updateUI();

		try    { Thread.sleep(10000); } catch (Exception te) {}

		szLabelText	= "Initialing...";						
		dlgShowProcess.ProcessLabel.setText(szLabelText);
		dlgShowProcess.ProcessLabel.updateUI();
		
		try    { Thread.sleep(30000); } catch (Exception te) {}

		// The dialog is disposed only after the last wait, so it stays visible through the restart
		// period.
		dlgShowProcess.dispose();								
						
		JOptionPane.showOptionDialog(jframe,
									msgStr,
									"Information",
									JOptionPane.YES_NO_OPTION,
									JOptionPane.INFORMATION_MESSAGE,
									null,
									obj,
									obj[0]);	
		
		if (itShowType == 1)
			UpdateFwDlg.ROMFwMessage.setText("Update ROM firmware function was successful!");
		}
		else
		{
		// The failure path skips all waits and closes the dialog at once.
		dlgShowProcess.dispose();								
		
		JOptionPane.showOptionDialog(jframe,
									 msgStr,
									 "Error",
									 JOptionPane.YES_NO_OPTION,
									 JOptionPane.ERROR_MESSAGE,
									 null,
									 obj,
									 obj[0]);
			
		if (itShowType == 1)
			UpdateFwDlg.ROMFwMessage.setText("Update ROM firmware function was failed!");
		}
	}
}
