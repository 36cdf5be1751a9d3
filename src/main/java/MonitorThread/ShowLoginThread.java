/*
 * Logs the client into the server chosen in the list, shows each step in a progress dialog, and
 * reports how the attempt ended through the public flags IsCancel, IsException, IsConn and
 * IsTermConn. run first drops any open RAID and user sessions, then waits while
 * UserInfo.strThreadServerIP still equals the server address. With LoginDlg.ud.enSmart set and
 * HostType false, it probes the device over TCP port 30718, fills BrabeRio.xInfo from the replies,
 * and may stop on the flags they carry. Otherwise it goes straight to UserInfo.clientComm on port
 * 6789. A failed login goes through MainController.LoginReTry, and after a login the alarm and
 * user parameters are fetched unless IsConn is set.
 */
package MonitorThread;

import MelleVel.DialogShowProcess;
import MelleVel.MainFrame;
import MelleVel.SysInfo;
import MelleVel.UserInfo;

import ElvaLio.MainController;
import ElvaLio.MsgType;

import InAndOut.InputDlg;
import InAndOut.LoginDlg;
import InAndOut.UserData;

import LordeRix.DebugInfo;
import LordeRix.GetListItem;
import LordeRix.ListHeader;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import braberio.XportInfo;
import braberio.BrabeRio;

public class ShowLoginThread extends Thread
{
	/**
	 * Static, so each new instance replaces the dialog that all instances of this class label and
	 * dispose.
	 */
	private static DialogShowProcess dlgShowProcess;
	/**
	 * False adds a 3 s wait after logout and the TCP probe before login; true skips both. Static,
	 * so the last constructor call decides it for every instance.
	 */
	private static boolean HostType;
	/**
	 * Set when byte 81 of the probe reply is 1; the probe path then returns with IsException
	 * before any login.
	 */
	public boolean IsConn;
	/**
	 * Set when byte 75 of the probe reply is 1; the probe path then closes the dialog and returns
	 * with neither IsCancel nor IsException set.
	 */
	public boolean IsTermConn;
	public boolean IsCancel = false;
	public boolean IsException = false;
	protected Socket socket;//Socket
	protected DataInputStream sin;//receive data
	protected DataOutputStream sout;//send data
				
	public ShowLoginThread(DialogShowProcess label,boolean type)
	{
		HostType = type;
		dlgShowProcess = label;
	}

	public void run() {

		ListHeader header = GetListItem.GetServerItem();
		String IP= header.IPAddr;
		// This stays set for the whole login; the finally at the end clears it on every way out.
		SysInfo.GetRAIDInfo = true;
		try {

		dlgShowProcess.ProcessLabel.setText("Logout pre-subsystems.");
		dlgShowProcess.ProcessLabel.updateUI();
		// Drops the RAID session first and then the user session, each only if it is open.
		if(UserInfo.RAIDisConnected())
			MainController.logoutRaidAction();
		if(UserInfo.isConnected())
			MainController.logoutAction();
        if(!HostType)
        {
            try
            {
            	dlgShowProcess.ProcessLabel.setText("Wating for Network Prot.");
            	dlgShowProcess.ProcessLabel.updateUI();
            	Thread.sleep(3000);
            }
            catch (Exception e1)
            {
            	DebugInfo.print("ShowLoginThread ==> Delay error",0);
            }
        }

		// Login subsystem
		UserInfo.strServerIP = new String(IP);
		
		dlgShowProcess.ProcessLabel.setText("Wating for thread close.");
		dlgShowProcess.ProcessLabel.updateUI();
		// Spins without sleeping until UserInfo.strThreadServerIP is null or names another server;
		// another thread must change that field for the login to go on.
		while(UserInfo.strThreadServerIP!=null && IP.compareTo(UserInfo.strThreadServerIP) == 0)
		{
		      DebugInfo.print("ShowLoginThread ==> Waiting for thread close socket",0);
		}
		// Copies of the name and password from the login dialog; they reach UserInfo only after a
		// successful direct login.
		String strName = new String(LoginDlg.ud.UserName);
		String strPwd  = new String(LoginDlg.ud.Passwd);
		// Without enSmart, no direct login is tried: the session is dropped and LoginReTry asks
		// the user instead.
		if(LoginDlg.ud.enSmart)
		{
			dlgShowProcess.ProcessLabel.setText("Open connection to server.");
			dlgShowProcess.ProcessLabel.updateUI();
			try
			{
				if(!HostType)
				{
					IsTermConn = false;
					IsConn = false;
					IsCancel = false;
					IsException = false;
					InetAddress serverIP = null;
					try
					{
						// An unresolvable name ends the login with IsException before any socket
						// is opened.
						serverIP =  InetAddress.getByName(IP);
					}
					catch(UnknownHostException e)
					{
						DebugInfo.print("ShowLoginThread ==>UnknownHostException",0);
						dlgShowProcess.dispose();
						IsException = true;
						return;
					}
					byte[] Command4 = new byte[4];
					byte[] buf      = new byte[124];
					byte[] buf30    = new byte[30];
					int port = 30718;

		    		try
		    		{	            
                        for(int i = 0; i < 4; i++)
		    				Command4[i] = 0;
		    			// Request bytes 00 01 00 F8; the reply is accepted only when byte 3 is
		    			// 0xF9, which is checked below.
		    			Command4[0] = 0x00;
		    			Command4[1] = 0x01;
		    			Command4[2] = 0x00;
		    			Command4[3] = (byte)0xf8;

		    			socket = null;
			            socket = new Socket(serverIP, port, false);
			            // The read timeout is 3 s. A reply slower than that fails readFully and
			            // ends the login with IsException.
			            socket.setSoTimeout(3000);
		                sin = new DataInputStream(socket.getInputStream());
		                sout = new DataOutputStream(socket.getOutputStream());

		                sout.write(Command4, 0, 4);
                        
                        for(int i = 0; i < 124; i++)
                        	 buf[i] = 0;
			            // If the peer closes before all 124 bytes arrive, readFully throws
			            // EOFException, which is handled like any other failure.
			            sin.readFully(buf, 0, 124);
			        }
			        catch(Exception se)
			        {
	                    if(DebugInfo.dFlag)
			        	{
			                se.printStackTrace();
	            		}
			        	// Both outcomes end the same way, with IsException set and the dialog
			        	// closed; the nested catch also covers socket being null when the
			        	// constructor failed.
			        	try
			        	{
		    				socket.close();
			            	socket = null;
			        	}
			        	catch(Exception ce)
			        	{
			        		IsException = true;
							dlgShowProcess.dispose();
			        		return;
			        	}
						IsException = true;
						dlgShowProcess.dispose();
			        	return;
			        }
			        if(buf[3]!=(byte)0xf9)
					{ 
						try
						{
							socket.close();
							socket = null;
						}
						catch(Exception ce)
						{
							IsException = true;
							dlgShowProcess.dispose();
							return;
						}
						IsException = true;
						dlgShowProcess.dispose();
						return;
					}
					// The flags are read here but acted on only after the second exchange, so
					// XportConfigInfo and the image data are filled even when the login then
					// stops.
					if(buf[75]==1)
					{
						IsTermConn = true;
					}
					if(buf[81]==1)
					{
						IsConn = true;
					}
					BrabeRio.xInfo.ClearBuffer();
					// Reply bytes 4 to 123 fill the 120-byte config buffer, e.g. buf[4] goes to
					// XportConfigInfo[0].
					for(int i=0;i<120;i++)
						BrabeRio.xInfo.XportConfigInfo[i] = buf[i+4];
							            
					try
					{
						// Second request on the same open socket, ending in 0xF6; its 30-byte
						// reply is used only when byte 3 is 0xF7.
						Command4[0] = 0x00;
		    			Command4[1] = 0x01;
		    			Command4[2] = 0x00;
		    			Command4[3] = (byte)0xf6;

		    			sout.write(Command4, 0, 4);
                        for(int i = 0; i < 30; i++)
                        	buf30[i] = 0;
			            sin.readFully(buf30, 0, 30);
			            if(buf30[3]==(byte)(0xf7))
						{
							// Bytes 4–23 go to XportImgInfo and bytes 24–29 to XportMACInfo; any
							// other byte 3 leaves both untouched here.
							for(int i=0;i<20;i++)
								BrabeRio.xInfo.XportImgInfo[i] = buf30[i+4];
							for(int i=0;i<6;i++)
								BrabeRio.xInfo.XportMACInfo[i] = buf30[i+24];
						}
		            }
			        catch(Exception se)
			        {
			        	if(DebugInfo.dFlag)
			        	{
			                se.printStackTrace();
	            		}
			        	try
			        	{
		    				socket.close();
			            	socket = null;
			        	}
			        	catch(Exception ce)
			        	{
			        		IsException = true;
							dlgShowProcess.dispose();
			        		return;
			        	}
						IsException = true;
						dlgShowProcess.dispose();
			        	return;
			        }

			        try
					{
						socket.close();
						socket = null;
					}
					catch(Exception se)
					{
						IsException = true;
						dlgShowProcess.dispose();
						return;
					}
					// IsTermConn is checked before IsConn, so a reply with both flags set ends
					// without IsException.
					if(IsTermConn)
					{
						dlgShowProcess.dispose();
						return;
					}
					if(IsConn)
					{
						IsException = true;
						dlgShowProcess.dispose();
						return;
					}
					// The connection on port 6789 opens only after the probe socket is closed; a
					// failure here counts as a cancel, not an exception.
					if(!UserInfo.clientComm.openComm(IP, "6789"))
					{
						IsCancel = true;
						dlgShowProcess.dispose();
						return;
					}
					try
					{
						dlgShowProcess.ProcessLabel.setText("Opening connection.");
						dlgShowProcess.ProcessLabel.updateUI();
						Thread.sleep(3000);
					}
		            catch (Exception e1)
		            {
		            	DebugInfo.print("ShowLoginThread ==> Delay error",0);
		            	IsException = true;
						dlgShowProcess.dispose();
		                return;
		            }
					dlgShowProcess.ProcessLabel.setText("Login in server.");
					dlgShowProcess.ProcessLabel.updateUI();
					int rtnCode = 0;
					rtnCode = UserInfo.clientComm.login(strName,strPwd);
			    	// On a code of 0 or below the half-open session is dropped, the code waits 3 s, and
			    	// the user is asked again. OKFlag from the retry dialog decides whether to
			    	// continue.
			    	if (rtnCode <= 0) 
			    	{
			    		MainController.logoutAction();
						try
		            	{
							dlgShowProcess.ProcessLabel.setText("Wating for Network Prot.");
							dlgShowProcess.ProcessLabel.updateUI();
		                	Thread.sleep(3000);
		            	}
		            	catch (Exception e1)
		            	{
		            		IsException = true;
							dlgShowProcess.dispose();
		                	return;
		            	}
						MainController.LoginReTry(IP, "6789");
		   				if (!InputDlg.OKFlag) 
		   				{
		   					IsCancel = true;
		   					dlgShowProcess.dispose();
		   					return;
		   				}
						MainController.loginAction();
			    	}
			    	else
			    	{
			    		// UserInfo gets the name, password, server and port only on a positive
			    		// code.
			    		UserInfo.name = strName;
			    		UserInfo.pwd = strPwd;
						UserInfo.connected();
						UserInfo.strServerIP = IP;
						UserInfo.strServerPort = "6789";
						MsgType.PrintMsgArea.printNoParam(1, "System", UserInfo.name + " Login Monitor Agent");
						// Code 1 is an administrator and 2 a normal user. Any other positive code
						// still logs in, without changing isAdmin or the user label.
						if (rtnCode == 1) 
						{
							// Administrator
							MainFrame.lbUserContent.setText(UserInfo.name);
							UserInfo.isAdmin=true;
						}
						else if (rtnCode == 2)
						{
							MainFrame.lbUserContent.setText(UserInfo.name);
							UserInfo.isAdmin=false;
						}
						MainController.loginAction();
			    	}
				}
				else
				{
					// This path skips the probe, so IsConn and IsTermConn keep their earlier
					// values. If openComm fails here, IsCancel is set and the login ends.
					IsCancel = false;
					IsException = false;
					if(UserInfo.clientComm.openComm(IP, "6789"))
					{
					
						try
						{
							dlgShowProcess.ProcessLabel.setText("Opening connection.");
							dlgShowProcess.ProcessLabel.updateUI();
							Thread.sleep(3000);
						}
			            catch (Exception e1)
			            {
			            	DebugInfo.print("ShowLoginThread ==> Delay error",0);
			            	IsException = true;
							dlgShowProcess.dispose();
			                return;
			            }
						dlgShowProcess.ProcessLabel.setText("Login in server.");
						dlgShowProcess.ProcessLabel.updateUI();
						int rtnCode = 0;
						rtnCode = UserInfo.clientComm.login(strName,strPwd);
				    	if (rtnCode <= 0) 
				    	{
				    		// Unlike the probe path, this retry has no 3 s pause between the
				    		// logout and LoginReTry.
				    		MainController.logoutAction();
							MainController.LoginReTry(IP, "6789");
			   				if (!InputDlg.OKFlag) 
			   				{
			   					IsCancel = true;
			   					dlgShowProcess.dispose();
			   					return;
			   				}
							MainController.loginAction();
				    	}
				    	else
				    	{
				    		UserInfo.name = strName;
				    		UserInfo.pwd = strPwd;
							UserInfo.connected();
							UserInfo.strServerIP = IP;
							UserInfo.strServerPort = "6789";
							MsgType.PrintMsgArea.printNoParam(1, "System", UserInfo.name + " Login Monitor Agent");
							if (rtnCode == 1) 
							{
								// Administrator
								MainFrame.lbUserContent.setText(UserInfo.name);
								UserInfo.isAdmin=true;
							}
							else if (rtnCode == 2)
							{
								MainFrame.lbUserContent.setText(UserInfo.name);
								UserInfo.isAdmin=false;
							}
							MainController.loginAction();
						}
					}
					else
					{
						IsCancel = true;
						dlgShowProcess.dispose();
						return;
					}
				}
			}
			catch(Exception IIe)
			{
				if(DebugInfo.dFlag)
	  			{
	  			    System.out.println("ShowLoginThread - Error Message:");
	  				IIe.printStackTrace();
	  			}
				IsException = true;
				dlgShowProcess.dispose();
				return;
			}
		}
		else
		{
			// Same retry as after a failed direct login, without the 3 s pause.
			MainController.logoutAction();
			MainController.LoginReTry(IP, "6789");
			if (!InputDlg.OKFlag) 
			{
				IsCancel = true;
				dlgShowProcess.dispose();
				return;
			}
			MainController.loginAction();
		}
		// Reached after a direct or retried login.
		if(!IsConn)
		{
			dlgShowProcess.ProcessLabel.setText("Get server system information.");
			dlgShowProcess.ProcessLabel.updateUI();
			MainController.getAlarmParams();
			dlgShowProcess.ProcessLabel.setText("Get server user account information");
			dlgShowProcess.ProcessLabel.updateUI();
			MainController.getUserParams();
		}
		// Disposed here only for the paths that get this far; each return above disposes the
		// dialog before returning.
		dlgShowProcess.dispose();
		} finally { SysInfo.GetRAIDInfo = false; }
	}
}
