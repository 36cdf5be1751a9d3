package braberio;

import LordeRix.DebugInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class UploadProcess implements Runnable {
	Thread UploadProcessThread;
	protected Socket socket;
	protected DataInputStream sin;
	protected DataOutputStream sout;
	private String IPStr = new String();
	private int PortValue;
	private byte ConfigComm[] = new byte[120];
	public boolean retFlag;

	/**
	 * bArray must hold at least 120 bytes, or the copy throws.
	 */
	public UploadProcess(String IP, byte[] bArray) {
		IPStr = IP;
		for (int i = 0; i < 120; i++)
			ConfigComm[i] = bArray[i];
		UploadProcessThread = new Thread(this, "second");
		UploadProcessThread.start();
	}

	public void run() {
		// Holds the 4-byte header plus 120 configuration bytes.
		byte[] wHeader = new byte[124];
		byte[] buf = new byte[4];
		InetAddress IPAddress = null;
		
		try {
			IPAddress = InetAddress.getByName(IPStr);
		} catch (UnknownHostException ioe) {
			retFlag = false;
			return;
		}
		final int PortNumber = 30718;
		try {
			// The false stream argument asks Socket for a datagram connection.
			socket = new Socket(IPAddress, PortNumber,false);
			socket.setSoTimeout(3000);
			sin = new DataInputStream(socket.getInputStream());
			sout = new DataOutputStream(socket.getOutputStream());
			
			// 4-byte command header followed by the 120 configuration bytes
			wHeader[0] = 0;
			wHeader[1] = 0;
			wHeader[2] = 0;
			wHeader[3] = -3;

			for (int i = 0; i < 120; i++)
				wHeader[i + 4] = ConfigComm[i];
			sout.write(wHeader, 0, wHeader.length);
			// Waits at most 3 s for four reply bytes; a timeout or an early end of stream throws,
			// which leaves retFlag false.
			sin.readFully(buf, 0, 4);

			// reply byte 3 equal to -5 means the upload was accepted
			if (buf[3] == -5)
				retFlag = true;
			else
				retFlag = false;
		} catch (IOException ioe) {
			retFlag = false;
			if(DebugInfo.dFlag==true)
			System.out.println("Interrupt In RecPacket");
		} finally {
			try {
				if (socket != null)
					socket.close();
			} catch (IOException e) {
			}
		}
	}

}
