/*
 * Broadcasts a 20-byte UDP datagram, holding the last two hardware-address bytes and a four-byte
 * IP address, to the broadcast address of each local subnet it can find. The constructor copies
 * both arrays and then starts a background thread. That thread runs run() once, sends its
 * datagrams and ends. When os.name starts with "Win" or "Lin", the subnets come from the host's
 * interface addresses; when it starts with "Sun", they come from the address column of
 * /etc/inet/hosts. For each subnet the last dotted number is replaced with 255, and every send
 * goes to port 30718.
 */
package NetworkSettings;

import LordeRix.DebugInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class AssignIPProcess implements Runnable
{
	// data to be sent to the client
	private byte[] HardwareAddress = new byte[6];
	private  byte[] IPAddress = new byte[4];
	
	private InetAddress Broadcast_addr;
	private int Broadcast_port;
	private DatagramPacket packet;
	private DatagramSocket datagramsocket;

	Thread AssignIPThread;

	// constructor for this AssignIPProcess
	public AssignIPProcess(byte[] HardwareAddress_In, byte[] IP_In) 
	{
		// The caller's arrays must hold at least 6 and 4 bytes, or the copy throws before the
		// thread starts; only those leading bytes are copied element by element.
		int i;
		
		for( i = 0 ; i < 6 ; i++ )
			HardwareAddress[i] = HardwareAddress_In [ i ];
			
		for( i = 0 ; i < 4 ; i++ )
			IPAddress[i] = IP_In[i];
              
		// The fields are filled before start(), so the new thread sees the copied bytes even
		// though it may run before the constructor returns.
		AssignIPThread = new Thread(this,"second");
		AssignIPThread.setPriority(Thread.MAX_PRIORITY);
		AssignIPThread.start();  
	}
	
	// loop function for this AssignIPProcess
	public void run() 
	{
		byte[] rHeader;
		String TempIP;
		
		TempIP = new String();

		// Get Operating System Name
		String szTempName = System.getProperty("os.name");
		// Only the first three characters pick a branch; any name other than "Win", "Lin" or "Sun"
		// makes run() return without sending anything.
		szTempName = szTempName.substring(0,3);

		if( szTempName.compareTo("Win") == 0 || szTempName.compareTo("Lin") == 0 )
		{
			try
			{
				NetworkInterface.getNetworkInterfaces();
				Enumeration e = NetworkInterface.getNetworkInterfaces();
				while( e.hasMoreElements() )
				{
					NetworkInterface ni = (NetworkInterface) e.nextElement();
					Enumeration e2 = ni.getInetAddresses();
					while (e2.hasMoreElements())
					{
						InetAddress ip = (InetAddress) e2.nextElement();
						TempIP = ip.getHostAddress();
						DebugInfo.print("Windows/Linux -- ip= " + TempIP,0);
						// don't let loopback through; only dotted addresses have a subnet broadcast address
						if( !TempIP.equals("127.0.0.1") && TempIP.indexOf('.') != -1 )
						{
							// find broadcast address...
							TempIP = TempIP.substring(0,TempIP.lastIndexOf('.')); 
							TempIP = TempIP + ".255"; 
							Broadcast_addr = InetAddress.getByName(TempIP);
							Broadcast_port = 30718;
								
							// Layout: bytes 0-13 are fixed, 14-15 are hardware-address bytes 4 and
							// 5, and 16-19 are the IP bytes in the order the constructor received
							// them.
							rHeader = new byte [20];
							rHeader[0] = 0x00;
							rHeader[1] = 0x00;
							rHeader[2] = 0x00;
							rHeader[3] = (byte) 0xFC;	  
							rHeader[4] = 0x49;  rHeader[5] = 0x50;	rHeader[6] = 0x2D;  rHeader[7] = 0x53;  rHeader[8] = 0x45;
							rHeader[9] = 0x54;  rHeader[10]= 0x55;  rHeader[11]= 0x50;  rHeader[12]= 0x00;	rHeader[13]= 0x00;
							rHeader[14]= HardwareAddress[4];	rHeader[15]= HardwareAddress[5];
							rHeader[16]= IPAddress[0];	rHeader[17]= IPAddress[1];
							rHeader[18]= IPAddress[2];	rHeader[19]= IPAddress[3];
				
							datagramsocket = null;
							// A new socket on a free local port is opened for each address and is
							// closed in the finally block even when send throws.
							datagramsocket = new DatagramSocket();
							try
							{
							packet = new  DatagramPacket( rHeader, rHeader.length,Broadcast_addr, Broadcast_port );
									 
							datagramsocket.setBroadcast(true);
							datagramsocket.send(packet);	
							}
							finally
							{
								datagramsocket.close();
							}
						}
					} // ip
				} // ni   
			}
			catch( Exception se ) 
			{ 
				// Any exception, such as a failed lookup or send, ends the scan of every remaining
				// interface, not only the current one.
				DebugInfo.print("Windows/Linux -- Interupter In AssignIPProcess",0);
			}
		}// end Win..
		else if( szTempName.compareTo("Sun") == 0 )
		{
		try 
		{
			FileReader InputFile = new FileReader("/etc/inet/hosts");
			BufferedReader in = new BufferedReader(InputFile);
			try
			{
			String s;
			while ((s = in.readLine()) != null ) 
			{
				DebugInfo.print(s ,0);
				// Only lines containing a dot are treated as entries; the address is the text
				// before the first tab, otherwise before the first space.
				if( s.indexOf('.') != -1 ) 
				{
					if( s.indexOf('\t') != -1 ) 
					{ 	TempIP = s.substring( 0, s.indexOf('\t') );	}
					else if( s.indexOf(' ') != -1 ) 
					{
						TempIP = s.substring( 0, s.indexOf(' ') );	
					}
					else
					{ TempIP = "255.255.255.255"; /*then broadcast*/ }
					
					DebugInfo.print( TempIP, 0 );
					if( !TempIP.equals("127.0.0.1") ) 
					{  
						TempIP = TempIP.substring(0,TempIP.lastIndexOf('.')); 
						TempIP = TempIP + ".255"; 
						Broadcast_addr = InetAddress.getByName(TempIP);
						Broadcast_port = 30718;
							
						rHeader = new byte [20];
						rHeader[0] = 0x00;
						rHeader[1] = 0x00;
						rHeader[2] = 0x00;
						rHeader[3] = (byte) 0xFC;	  

						rHeader[4] = 0x49;  rHeader[5] = 0x50;	rHeader[6] = 0x2D;  rHeader[7] = 0x53;  rHeader[8] = 0x45;
						rHeader[9] = 0x54;  rHeader[10]= 0x55;  rHeader[11]= 0x50;  rHeader[12]= 0x00;	rHeader[13]= 0x00;
						rHeader[14]= HardwareAddress[4];	rHeader[15]= HardwareAddress[5];
						rHeader[16]= IPAddress[0];	rHeader[17]= IPAddress[1];
						rHeader[18]= IPAddress[2];	rHeader[19]= IPAddress[3];
				
						datagramsocket = null;
						// This socket binds local port 30718 itself, so creating it throws if that
						// port is already taken, and the catch below then ends the scan.
						datagramsocket = new DatagramSocket( Broadcast_port );
						packet = new  DatagramPacket( rHeader, rHeader.length,Broadcast_addr, Broadcast_port );
								 
						datagramsocket.setBroadcast(true);
						datagramsocket.send(packet);	
						datagramsocket.close();
					}
				}
			}				
			}
			finally
			{
				in.close();
			}
		}
		catch(Exception se)
		{ 	
			// A missing hosts file lands here too; once the reader was opened, the inner finally
			// has already closed it.
			DebugInfo.print("SunOS -- Interupter In AssignIPProcess",0);
		}
		} // else if Sun
		
	} // run()
}
