/*
 * Shows progress in a dialog while a network port restarts, then broadcasts UDP probes for the
 * device whose MAC is held in MAC_IP and closes the dialog. run updates the dialog label, waits 20
 * s and then 30 s, and only then calls SearchProcess. For each subnet it finds, SearchProcess
 * sends a four-byte request ending in 0xf6 to port 30718. It then hands the same socket and the
 * MAC to a SearchIPProcessThread and waits up to 5 s for it. When that thread reports IsExist, its
 * szIP is copied into the public fields ipIsExist and szExistIP, which callers read after this
 * thread ends.
 */
package MonitorThread;

import MelleVel.DialogShowProcess;

import LordeRix.DebugInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class ShowChangedIPThread extends Thread
{
	/**
	 * Static, so constructing another instance replaces the dialog that every instance of this
	 * class labels and disposes.
	 */
	private static DialogShowProcess dlgShowProcess;
	/**
	 * Six bytes copied from the constructor argument and passed to each SearchIPProcessThread that
	 * SearchProcess starts.
	 */
	private byte[] MAC_IP = new byte[6];
	private String szStaticIPAddress = new String();
	private InetAddress Broadcast_addr;//InetAddress
	protected int Broadcast_port;//port
	protected DatagramPacket packet;//packet
	protected DatagramSocket datagramsocket;//Datagramsocket
    /**
     * Starts false and is only ever set to true, so it stays true once any subnet answers;
     * szExistIP then holds the address reported for the last subnet that answered.
     */
    public boolean ipIsExist;
    public String szExistIP;

	public ShowChangedIPThread(DialogShowProcess label,byte[] macip,String szIP)
	{
		// Copies exactly six bytes, so macip needs at least six elements or an
		// ArrayIndexOutOfBoundsException is thrown; later changes to the caller's array don't
		// reach MAC_IP.
		for(int i = 0 ; i < 6 ; i ++)
			MAC_IP[i] = macip[i];

		szStaticIPAddress = szIP;
		dlgShowProcess = label;
	}

	public void run() 
    {
		String szLabelText = new String();

		szLabelText = "Network Port restart...";
		dlgShowProcess.ProcessLabel.setText(szLabelText);
		dlgShowProcess.ProcessLabel.updateUI();
		try
		{
			// The two sleeps give the port 50 s in all before the search starts; an interrupt only
			// cuts a wait short, because the exception is swallowed.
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

		szLabelText = "Search IP Address...";
		dlgShowProcess.ProcessLabel.setText(szLabelText);
		dlgShowProcess.ProcessLabel.updateUI();
		this.SearchProcess();

		// Disposed only after SearchProcess returns, so the dialog stays up for the whole search:
		// about 50 s plus up to 5 s per subnet probed.
		dlgShowProcess.dispose();
	}

	/**
	 * The OS is chosen by the first three letters of os.name. "Win" and "Lin" scan the interfaces,
	 * "Sun" reads /etc/inet/hosts, and any other OS sends nothing and leaves the results
	 * unchanged. A subnet where the device answers sets ipIsExist and szExistIP; a subnet without
	 * an answer leaves them as they are.
	 */
	private void SearchProcess()
    {
		String tmpString1 = System.getProperty("os.name");
		// Keeps the first three letters, e.g. "Windows 10" gives "Win" and "SunOS" gives "Sun"; an
		// os.name shorter than three characters throws StringIndexOutOfBoundsException here.
		String tmpString2 = tmpString1.substring(0,3);
		String ip = new String();

		DebugInfo.print(("OS Name: " + tmpString2),0);
		if(tmpString2.compareTo("Win")==0||tmpString2.compareTo("Lin")==0)
		{
			try
			{
				NetworkInterface.getNetworkInterfaces();
				Enumeration e = NetworkInterface.getNetworkInterfaces();
				// When set, raidclient.broadcast is the one address sent to in place of every a.b.c.255.
				String szBroadcast = System.getProperty("raidclient.broadcast");
				while(e.hasMoreElements())
				{
					NetworkInterface netIf = (NetworkInterface) e.nextElement();
					Enumeration e2 = netIf.getInetAddresses();
					while(e2.hasMoreElements())
					{
						InetAddress address = (InetAddress) e2.nextElement();
						ip = address.getHostAddress();
						DebugInfo.print(("Windows/Linux -- ip= " + ip),0);
						// Only IPv4 addresses get a x.x.x.255 broadcast
						if(szBroadcast != null || (!ip.equals("127.0.0.1") && ip.lastIndexOf('.') != -1))
						{
							ip = (szBroadcast != null) ? szBroadcast : ip.substring(0,ip.lastIndexOf('.')) + ".255";
							Broadcast_addr = InetAddress.getByName(ip);
							Broadcast_port = 30718;
							byte[] wHeader = new byte[4];
							wHeader[0] = (byte)(0);
							wHeader[1] = (byte)(0);
							wHeader[2] = (byte)(0);
							wHeader[3] = (byte)(0xf6);
							datagramsocket = null;
							// Each address gets a new socket, closed either after the reply wait
							// or, if the send fails, before moving on.
							datagramsocket = new DatagramSocket();
							packet = new DatagramPacket(wHeader, wHeader.length,
										Broadcast_addr,Broadcast_port);
							try
							{
								datagramsocket.setBroadcast(true);
								datagramsocket.send(packet);
							}
							catch (Exception se)
							{
								se.printStackTrace();
								datagramsocket.close();
								// A failed send skips the reply wait for this address and goes on
								// to the next one.
								continue;
							}
							
							SearchIPProcessThread SIPPT = new SearchIPProcessThread(MAC_IP,datagramsocket);
							try
							{
								// Waits at most 5 s, then interrupts the receiver whether or not
								// it has finished; a null thread field lands in the
								// NullPointerException handler, and the IsExist check still runs.
								SIPPT.thread.join(5000);
								SIPPT.thread.interrupt();
							}
							catch (InterruptedException ie)
							{
								if(DebugInfo.dFlag)
									System.out.println("RecPacket Thread Interrupted"); 
							}
							catch (NullPointerException ne)
							{
								if(DebugInfo.dFlag)
									System.out.println("NULL Pointer In RecTCPPacket"); 
							}
							// A subnet without an answer leaves any earlier result in place.
							if(SIPPT.IsExist)
							{
								ipIsExist = true;
								szExistIP = SIPPT.szIP;
							}
							try
							{
								datagramsocket.close();
								datagramsocket = null;
							}
							catch (Exception ce) {  }
							// With the override set, the scan ends after the first probe whose
							// send succeeded.
							if(szBroadcast != null) return;
						}
					}
				}
			}
			catch(Exception e){
				// Any exception here, e.g. from getByName or from opening the socket, ends the
				// scan of all remaining interfaces.
				e.printStackTrace();
			}
		}
		else if(tmpString2.compareTo("Sun")==0)
		{
			BufferedReader bufferreader  = null;
			try
			{
				FileReader     filereader    = new FileReader("/etc/inet/hosts");
				bufferreader  = new BufferedReader(filereader);
				String         szline        = new String();
				String         szTemp = new String();

				while((szline=bufferreader.readLine())!=null)
				{
					DebugInfo.print(szline,0);
					// Non-comment lines containing a '.' are taken as hosts entries, and the
					// address is the text before the first tab, or else before the first space.
					if(szline.indexOf('.')!=-1 && !szline.startsWith("#"))
					{
						if(szline.indexOf('\t')!=-1)
							szTemp=szline.substring(0,szline.indexOf('\t'));
						else if(szline.indexOf(' ')!=-1)
							szTemp=szline.substring(0,szline.indexOf(' '));
						else
							szTemp="255.255.255.255";
						
						DebugInfo.print(szTemp,0);				
						if(!szTemp.equals("127.0.0.1") && szTemp.lastIndexOf('.') != -1)
						{
							ip=szTemp.substring(0,szTemp.lastIndexOf('.'));
							ip=ip+".255";

							Broadcast_addr = InetAddress.getByName(ip);
							Broadcast_port = 30718;
							byte[] wHeader = new byte[4];
							wHeader[0] = (byte)(0);
							wHeader[1] = (byte)(0);
							wHeader[2] = (byte)(0);
							wHeader[3] = (byte)(0xf6);
							datagramsocket = null;
							datagramsocket = new DatagramSocket();
							packet = new DatagramPacket(wHeader, wHeader.length,
										Broadcast_addr,Broadcast_port);
							datagramsocket.setBroadcast(true);
							// Unlike the Windows/Linux path, a failed send isn't caught here; it
							// reaches the outer catch and stops the reading of the rest of the
							// file.
							datagramsocket.send(packet);
							DebugInfo.print("1.Host IP:"+ip,0);

							SearchIPProcessThread SIPPT = new SearchIPProcessThread(MAC_IP,datagramsocket);
							try
							{
								SIPPT.thread.join(5000);
								SIPPT.thread.interrupt();
							}
							catch (InterruptedException ie)
							{
								if(DebugInfo.dFlag)
									System.out.println("RecPacket Thread Interrupted"); 
							}
							catch (NullPointerException ne)
							{
								if(DebugInfo.dFlag)
									System.out.println("NULL Pointer In RecTCPPacket"); 
							}
							if(SIPPT.IsExist)
							{
								ipIsExist = true;
								szExistIP = SIPPT.szIP;
							}
							try
							{
								datagramsocket.close();
								datagramsocket = null;
							}
							catch (Exception ce) {  }
						}
					}
				}
			}
			catch (Exception e){
			}
			finally
			{
				try
				{
					// Closing in finally releases the file even when a probe throws part way
					// through.
					if(bufferreader != null)
						bufferreader.close();
				}
				catch (Exception ce) {  }
			}
		}
	}
}
