/*
 * Uploads one local file to a host by a TFTP write request on its own thread, then records the
 * outcome in public fields. The constructor stores the host, local path and remote name and starts
 * run at once. run resolves the host, opens a UDP socket with a 3 s timeout, sends the WRQ to port
 * 69, and hands the socket, address and file stream to TftpConnection for the rest of the
 * exchange. The Build methods address packets with IPAddress and remoteport, so run must set both
 * before any of them is called. errotflags ends as 0 on success, 1 for an unknown host, 2 for a
 * socket failure, 3 for a missing file, and 4 for an I/O error or an unfinished transfer.
 */
package braberio;

import LordeRix.DebugInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Date;

public class UpdataProcess implements Runnable {
	public Thread UpdataProcessThread;
	private InetAddress IPAddress;
	private DatagramSocket connSocket;
	private int localport, remoteport, maxPacketSize = 516;

	static final short TFTP_RRQ = 1, TFTP_WRQ = 2, TFTP_DATA = 3,
			TFTP_ACK = 4, TFTP_ERROR = 5;
	static final String TFTP_netascii = "netascii", TFTP_octet = "octet",
			TFTP_mail = "mail";

	/**
	 * Filled whenever processConnection returns without throwing, even when errotflags then
	 * becomes 4.
	 */
	public String SuccessStr = new String();
	public int errotflags;

	private String IPString = new String();
	private String szFilePath = new String();
	private String szTarget = new String();

	public UpdataProcess(String IPStr, String PathStr, String szItem) {
		IPString = IPStr;
		szFilePath = PathStr;
		szTarget = szItem;
		UpdataProcessThread = new Thread(this, "second");
		UpdataProcessThread.start();
	}

	public void run() {
		try {
			IPAddress = InetAddress.getByName(IPString);
		} catch (UnknownHostException uhe) {
			UpdataProcessThread.interrupt();
			errotflags = 1;
			return;
		}
		try {
			connSocket = new DatagramSocket();
			setSocketTimeout(3000);
		} catch (SocketException e) {
			UpdataProcessThread.interrupt();
			connSocket = null;
			errotflags = 2;
			return;
		}
		if (connSocket == null) {
			UpdataProcessThread.interrupt();
			errotflags = 2;
			return;
		}
		remoteport = 69;

		File inFile = new File(szFilePath);
		if (!inFile.exists()) {
			connSocket.close();
			UpdataProcessThread.interrupt();
			errotflags = 3;
			return;
		}
		try {
			// A failed send is only logged, and the transfer is still attempted afterwards.
			connSocket.send(BuildRequestPacket(TFTP_WRQ, szTarget, TFTP_octet));
		} catch (IOException ioe) {
			if(DebugInfo.dFlag==true)
			System.out.println("Error on Sending WRQ Packet: " + ioe);
		}
		FileInputStream fstream = null;
		try {
			fstream = new FileInputStream(szFilePath);
			Date sd = new Date();
			TftpConnection tftpConn = new TftpConnection(connSocket,
					IPAddress, fstream);
			tftpConn.processConnection();
			Date ed = new Date();
			fstream.close();
			// The size is read from disk after the stream is closed, for the statistics text.
			long filesize = new File(szFilePath).length();
			SuccessStr = new String("Transfer successful!! \n" +generateTransferStatistics(sd, ed, filesize));
			connSocket.close();
			UpdataProcessThread.interrupt();
			// A transfer that timed out or got an ERROR packet counts as a transfer I/O error.
			errotflags = tftpConn.finished ? 0 : 4;
			return;
		} catch (IOException IOe) {
			if (fstream != null) {
				try {
					fstream.close();
				} catch (IOException ce) {
				}
			}
			connSocket.close();
			UpdataProcessThread.interrupt();
			errotflags = 4;
			return;
		}
	}

	/*
	 * 请求包格式: Opcode 操作码(2 bytes) Filename 文件名 0 Mode 模式 0
	 * 操作码按高字节在前存放。
	 */
	public DatagramPacket BuildRequestPacket(short Opcode, String Filename,
			String Mode) {
		// The layout is opcode, name, zero, mode, zero; for WRQ with "a.bin" and "octet" this is
		// 2+5+1+5+1 = 14 bytes, using the platform default charset.
		byte[] data = new byte[2 + Filename.getBytes().length + 1 + Mode.getBytes().length + 1],
				bytes;
		// opcode
		data[0] = (byte) 0;
		data[1] = (byte) (0x0F & Opcode);
		int pos = 2;
		bytes = Filename.getBytes();
		System.arraycopy(bytes, 0, data, pos, bytes.length);
		data[pos + bytes.length] = (byte) 0;
		pos += bytes.length + 1;
		bytes = Mode.getBytes();
		System.arraycopy(bytes, 0, data, pos, bytes.length);
		data[pos + bytes.length] = (byte) 0;
		return new DatagramPacket(data, data.length, IPAddress, remoteport);
	}

	/*
	 * TFTP 数据包格式: Opcode 操作码(2 bytes) Block 块序号(2 bytes) Data 数据(可变)
	 * 00 03 xx xx yy yy yy.... XX:区块编号 YY:数据，实际上传的档案内容
	 * 操作码和块序号按高字节在前存放。
	 */

	public DatagramPacket BuildDATAPacket(int block, byte[] bytes, int len) {
		byte[] data = new byte[4 + len];
		// opcode
		data[0] = (byte) 0;
		data[1] = (byte) (0x0F & TFTP_DATA);
		// The block number goes big-endian into bytes 2 and 3: block 300 (0x012C) gives 0x01 then
		// 0x2C, and only the low 16 bits are kept.
		data[2] = (byte) (0xFF & (block >> 8));
		data[3] = (byte) (0x00FF & block);
		System.arraycopy(bytes, 0, data, 4, len);
		return new DatagramPacket(data, data.length, IPAddress, remoteport);
	}

	// Build an acknowledgement packet
	// ACK 包: 2 bytes(Opcode) 2 bytes(Block)
	public DatagramPacket BuildACKPacket(int block) {
		byte[] data = new byte[4];
		data[0] = (byte) 0;
		data[1] = (byte) (0x0F & TFTP_ACK);
		data[2] = (byte) (0xFF & (block >> 8));
		data[3] = (byte) (0x00FF & block);
		return new DatagramPacket(data, data.length, IPAddress, remoteport);
	}

	// Reads a zero-terminated string starting at off
	protected String readString(byte[] rs, int off) {
		String s = new String();
		// Stepping back one lets the pre-increment read rs[off] first; a buffer with no zero after
		// off runs past its end and throws.
		off--;
		while (rs[++off] != 0) {
			s += String.valueOf((char) rs[off]);
		}
		return s;
	}

	public String generateTransferStatistics(Date sd, Date ed, long len) {
		// The millisecond difference is divided as a long before widening, so 2500 ms gives 2.0.
		double time = ((ed.getTime() - sd.getTime()) / 1000);
		return new String(len + " bytes transfered in " + time + " sec");
	}

	public void setSocketTimeout(int time) {
		try {
			connSocket.setSoTimeout(time);
		} catch (java.net.SocketException se) {
			if(DebugInfo.dFlag==true)
			System.out.println("Set timeout failed!!");
		}
	}

	/**
	 * connSocket is only created inside run, so calling this before then throws
	 * NullPointerException.
	 */
	public int getSocketTimeout() throws java.net.SocketException {
		return connSocket.getSoTimeout();
	}
}
