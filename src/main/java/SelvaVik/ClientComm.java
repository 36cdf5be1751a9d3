/*
 * Client for a management server that trades binary frames over TCP: one connection carries normal
 * commands and a second, fixed-port connection carries search requests. Every request goes through
 * the private issueCommand. It waits for the shared UserInfo.commandsend flag, writes a 32-byte
 * header plus an optional payload, reads a 10-byte reply header and its body, and maps the reply
 * to 1, -2 or -1. Callers must run openComm first, because most methods return -1 while opened is
 * false. The public issueCommand and updateSystemConfig also need a prior login whose reply byte
 * was 1. The get methods decode fixed reply offsets into objects the caller supplies, and
 * getRaidInfo and getArrayInfo also fill static tables in SysInfo.
 */
package SelvaVik;

import MelleVel.SysInfo;
import MelleVel.UserInfo;

import ElvaLio.DeviceIdentify;

import LordeRix.DebugInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Random;

/**
 * One instance owns a command connection and a search connection. Requests on either one, from any
 * instance, are serialized by the single static busy flag in UserInfo, so only one frame exchange
 * is in flight at a time.
 */
public class ClientComm {
	
	/**
	 * Command connection opened by openComm. Its streams sin and sout carry every request whose
	 * ack argument is false.
	 */
	protected Socket c = null;
	/**
	 * Search connection to port 6789 opened by openSearchComm. PacketIn and PacketOut are used
	 * instead of sin and sout when ack is true.
	 */
	protected Socket s = null;
	protected DataInputStream sin = null;
	protected DataOutputStream sout = null;
	protected DataInputStream PacketIn = null;
	protected DataOutputStream PacketOut = null;
	
	/**
	 * Stays -1 until login stores reply byte 0 here. The public issueCommand and
	 * updateSystemConfig proceed only when it equals 1. Reset by logout and closeComm.
	 */
	private int loginStatus = -1;
	/**
	 * Set only by a successful openComm and cleared by closeComm. Opening or closing the search
	 * connection leaves it unchanged.
	 */
	private boolean opened = false;

//*****************************
//Open Ethernet Port
//----------------------------------
//In	: [String] ip , [String] port
//Out	: boolean
//*****************************

	public boolean openComm( String ip, String port ) {

		InetAddress serverIP;

		try {
			// A name that cannot be resolved returns false before any socket is created.
			serverIP = InetAddress.getByName( ip );
		} catch( UnknownHostException e ) {

			e.printStackTrace();
			return( false );
		}

		try{
			Integer iport;

			try {
				// A non-numeric port throws NumberFormatException, which is caught here so the
				// method returns false instead of propagating it.
				iport = new Integer( port );
			} catch( Exception e ) {

				e.printStackTrace();

				return( false );
			}

			try {
				c = new Socket( serverIP, iport.intValue() );
			} catch( Exception st ) {

				st.printStackTrace();
				return(false);
			}
			// 30 s read timeout: if the server stops answering, readFully in issueCommand throws
			// and the command returns -1 instead of blocking forever.
			c.setSoTimeout( 30000 );
			sin = new DataInputStream( c.getInputStream() );
			sout = new DataOutputStream (c.getOutputStream() );

		} catch( IOException e ) {

			e.printStackTrace();
			return( false );
		}

		// Set last, so opened is true only once both streams exist.
		opened = true;

		DebugInfo.print( "ClientComm ==> Opened scoket , ip : " + serverIP, 1 );

		return( true );
	}//openComm

//*****************************
//Open Search Port (6789)
//*****************************

	public boolean openSearchComm( String ip ) {

		InetAddress serverIP;

		try {
			serverIP = InetAddress.getByName( ip );
		} catch( UnknownHostException e ) {
			return( false );
		}


		try{
			// The port is fixed and the caller supplies only the host. Any failure returns false
			// without printing a trace, and opened is not set, so guarded methods still refuse
			// until openComm succeeds.
			s = new Socket( serverIP, 6789 );
			// The timeout is shorter than the command connection's 30 s, so a search against a
			// silent host gives up after 3 s.
			s.setSoTimeout( 3000 );
			PacketIn = new DataInputStream( s.getInputStream() );
			PacketOut = new DataOutputStream (s.getOutputStream() );

		} catch( Exception e ) {
			return( false );
		}

		DebugInfo.print( "ClientComm ==> Opened search scoket , ip : " + serverIP, 1 );

		return( true );


	}//openSearchComm

//*****************************
//Search RAID
//----------------
//In : byte[] , IntObj , boolean
//Out: int
//*****************************

	public int searchPack( byte[] infoData, IntObj infoSize, boolean ack ) {

		// Only the first three bytes are used. Byte 0 is the argument length that issueCommand
		// reads to size the header, and bytes 1 and 2 are copied into the header.
		byte[] param = new byte[ 8 ];

		int rtCode;


		param[ 0 ] = 0x03;	//Length
		param[ 1 ] = (byte)0x80;	//REQ
		param[ 2 ] = (byte)0xd1;	//search

		// There is no opened check. With ack true the frame goes over the search connection, which
		// openComm does not open. The reply body lands in infoData and its byte count in infoSize.
		rtCode = issueCommand(  param,
					null,
					null,
					infoSize,
					infoData,
					false,
					ack );


		return( rtCode );

	}//searchPack

//*****************************
//Get OS type
//----------------
//In : None
//Out: int
//*****************************

	public int getOSType() {

		byte[] param = new byte[ 3 ];
		byte[] infoData = new byte[ 1024 ];

		IntObj infoSize = new IntObj();
		int rtCode;

		param[ 0 ] = 0x03;
		param[ 1 ] = (byte)0x80;
		param[ 2 ] = 0x02;

		// The reply body is read into a local buffer and dropped, so only the status code reaches
		// the caller.
		rtCode = issueCommand(  param,
					null,
					null,
					infoSize,
					infoData,
					false,
					false );


		return( rtCode );
	}//getOSType

//--------------
//log in
//--------------

	public int login( String name, String password ) {

		// There is no loginStatus check, because this method is what sets loginStatus.
		if( !opened ) return( -1 );

		byte[] 	infoData = new byte[ 512 ],
			param = new byte[ 8 ];

		IntObj 	infoSize = new IntObj(),
			sentSize = new IntObj( 32 );




		int rtcode;


		byte[]	nameb = name.getBytes(),
			passwordb = password.getBytes();

		// Fixed 32-byte payload: the name goes in bytes 0 to 15 and the password in bytes 16 to
		// 31, each cut to 16 characters and zero padded. For name "admin", bytes 0 to 4 hold the
		// text and bytes 5 to 15 stay zero.
		byte[]	sentData = new byte[ 32 ];

		int	index;

		index = name.length();
		if( index > 16 ) index = 16;

		for( int i = 0 ; i < index ; i++ ) sentData[ i ] = nameb[ i ];

		index = password.length();
		if( index > 16 ) index = 16;

		for( int i = 0 ; i < index ; i++ ) sentData[ i + 16 ] = passwordb[ i ];

		param[ 0 ] = 0x03;
		param[ 1 ] = (byte)0x80;
		param[ 2 ] = (byte)0xc1;

		// Goes through the private issueCommand, which does not look at loginStatus, so this call
		// works before loginStatus becomes 1.
		rtcode = issueCommand(	param,
					sentSize,
					sentData,
					infoSize,
					infoData,
					false,
					false);

		if( rtcode == 1 ) {

			// On success the return value is reply byte 0, not 1. The callers count as logged in
			// only when that byte is positive.
			loginStatus = infoData[ 0 ];
			return( loginStatus );

		} else {

			return( rtcode );
		}

	}//login

	/**
	 * Only clears the local state; nothing is sent to the server.
	 */
	public void logout() {
		loginStatus = -1;
	}//logout

//-----------------------------

	public int loginRaid( int hostID, int targetID, String pass ) {

		if( !opened ) return( -1 );

		int 	length = pass.length();
		byte[]	raidpass = pass.getBytes();

		// Capped at 13 so the 3 leading bytes plus the password fit the 16-byte argument.
		// issueCommand copies argument bytes 1 to argument[0]-1, so argument[0] must not exceed
		// the array length.
		if( length > 13 ) length = 13;

		byte[] 	bpass = new byte[ 16 ];

		// Byte 0 is the argument length. For password "abc" it is 6, and issueCommand copies 0x00,
		// 0x1d, 'a', 'b', 'c' into the header.
		bpass[ 0 ] = (byte)(length + 3);
		bpass[ 1 ] = (byte)0x00;
		bpass[ 2 ] = (byte)0x1d;

		for( int i = 0 ; i < length ; i++ ) bpass[ i + 3 ] = raidpass[ i ];

		byte[]	sentData = new byte[ 16 ];

		IntObj	sentSize = new IntObj();

		sentSize.intValue = 16;

		ByteOp bo = new ByteOp();
		// Payload layout shared by the controller commands: host ID in bytes 0 to 1, target ID in
		// bytes 2 to 3, and a two-byte value in bytes 4 to 5. That value is 1 here and 0 in
		// logoutRaid. The remaining bytes stay zero.
		bo.intToB2( hostID, sentData, 0 );
		bo.intToB2( targetID, sentData, 2 );
		bo.intToB2( 1, sentData, 4 );


		// No reply buffer is passed, so any reply body is skipped and only the status code is
		// returned.
		return( issueCommand(	bpass,
					sentSize,
					sentData,
					null,
					null,
					false,
					false ) );

	}//loginRaid

//------------------------------

	public int logoutRaid( int hostID, int targetID ) {

		if( !opened ) return( -1 );

		byte[]	argument = new byte[ 8 ], sentData = new byte[ 16 ];

		IntObj sentSize = new IntObj();
		int 	result;

		// Four-byte argument with length byte 4, so issueCommand copies bytes 1 to 3 into the
		// header.
		argument[ 0 ] = 0x04;
		argument[ 1 ] = 0x00;
		argument[ 2 ] = 0x1e;
		argument[ 3 ] = 0x01;

		sentSize.intValue = 16;

		ByteOp bo = new ByteOp();
		bo.intToB2( hostID, sentData, 0 );
		bo.intToB2( targetID, sentData, 2 );
		bo.intToB2( 0, sentData, 4 );

		result = issueCommand( 	argument,
					sentSize,
					sentData,
					null,
					null,
					false,
					false );


		return( result );


	}//logoutRaid

//-------------------------
//Update User's Parameters
//-------------------------

	public int updateUserParam( String target, UserParam up ) {

		// Needs only an open connection; loginStatus is not checked here.
		if( !opened ) return( -1 );

		byte[]	param = new byte[ 8 ];

		param[ 0 ] = 0x03;
		param[ 1 ] = (byte)0x80;
		param[ 2 ] = (byte)0xc2;

		byte[] 	targetb = target.getBytes(),
			nameb = up.name.getBytes(),
			passwordb = up.password.getBytes();

		// 50-byte record: target name at 0, new name at 16 and password at 32, each cut to 15
		// characters so byte 15 of every field stays zero. Byte 48 is the admin flag and byte 49
		// the enabled flag.
		byte[]	sentData = new byte[ 50 ];

		IntObj	sentSize = new IntObj( 50 );

		int 	result,
			index;

		index = target.length();
		if( index > 15 ) index = 15;

		for( int i = 0 ; i < index ; i++ ) sentData[ i ] = targetb[ i ];

		index = up.name.length();
		if( index > 15 ) index = 15;

		for( int i = 0 ; i < index ; i++ ) sentData[ i + 16 ] = nameb[ i ];

		index = up.password.length();
		if( index > 15 ) index = 15;

		for( int i = 0 ; i < index ; i++ ) sentData[ i + 32 ] = passwordb[ i ];

		if( up.isAdmin ) sentData[ 48 ] = 1;
		else sentData[ 48 ] = 0;

		if( up.isEnabled ) sentData[ 49 ] = 1;
		else sentData[ 49 ] = 0;

		result = issueCommand(	param,
					sentSize,
					sentData,
					null,
					null,
					false,
					false );


		return( result );


	}//updateUserParam

	public int testAlarm() {

		if( !opened ) return( -1 );

		byte[] param = new byte[ 8 ];

		param[ 0 ] = 0x03;
		param[ 1 ] = (byte)0x80;
		param[ 2 ] = (byte)0xc6;

		// Sends no payload and passes no reply buffer; only the status code comes back.
		int result = issueCommand(	param,
					null,
					null,
					null,
					null,
					false,
					false );

		return( result );
	}//testAlarm

//-------------------------
//Scan Disk Device
//-------------------------
	public int scanDevice( byte[] devices ) {

		if( !opened ) return( -1 );

		byte[] param = new byte[ 8 ];

		param[ 0 ] = 0x03;
		param[ 1 ] = (byte)0x80;
		param[ 2 ] = (byte)0xca;

		IntObj infoSize = new IntObj();
		// A 64-byte reply buffer; any longer body is skipped by issueCommand.
		byte[] infoData = new byte[ 64 ];

		int result = issueCommand(	param,
					null,
					null,
					infoSize,
					infoData,
					false,
					false );

		// Reply byte 0 is the number of two-byte entries that follow. devices[0] receives that
		// count as sent, even when the loop below copies fewer entries.
		if( result > 0 ) {
			devices[ 0 ] = infoData[ 0 ];

			// Stops at the count or at the end of either array. With count 2, devices[1..4]
			// receive infoData[1..4]. A negative count byte copies nothing.
			for( int i = 0 ; i < infoData[ 0 ] && 2 + i * 2 < infoData.length && 2 + i * 2 < devices.length ; i++ ) {
				devices[ 1 + i * 2 ] = infoData[ 1 + i * 2 ];
				devices[ 2 + i * 2 ] = infoData[ 2 + i * 2 ];
			}
		} else {
			// On failure the count is zeroed, so callers reading devices[0] see no entries.
			devices[ 0 ] = 0;
		}

		return( result );

	}//scanDevice

//-------------------------

	public int issueCommand( 	int HostID, int TargetID, int usedb,
					byte[] argument,
					boolean updNVRAM,
					boolean packet ) {

		if( !opened ) return( -1 );

		// Unlike most methods here, this entry needs a completed login. The -101 result tells that
		// refusal apart from connection errors.
		if( loginStatus != 1 ) return( -101 );

		// Uses the 16-byte host/target payload, with usedb in bytes 4 to 5.
		byte[]  sentData = new byte[ 16 ];
		IntObj  sentSize = new IntObj( 16 );

		ByteOp bo = new ByteOp();

		bo.intToB2( HostID, sentData, 0 );
		bo.intToB2( TargetID, sentData, 2 );
		bo.intToB2( usedb, sentData, 4 );

		// In the private overload, updNVRAM chooses the tag range and packet chooses the search
		// connection.
		int rtCode = issueCommand(	argument,
						sentSize,
						sentData,
						null,
						null,
						updNVRAM, packet );


		return( rtCode );

	}//issueCommand

	private int issueCommand( 	byte[] argument,
					IntObj sentExtraSize,
					byte[] sentExtra,
					IntObj extraSize,
					byte[] extraData,
					boolean updNVRAM,
					boolean ack ) {

		byte[] 	wHeader;

		boolean	send = false;

		byte	data = 0;

		ByteOp bo = new ByteOp();

		Random random = new Random();

		// Loops until this thread wins the shared flag. Once it wins, every path in the body
		// returns, so the loop repeats only after a 5 s wait.
		while( send == false ) {

			boolean acquired;
			// Test-and-set under the class lock, so two threads cannot both see the flag false and
			// send at the same time.
			synchronized( UserInfo.class ) {
				acquired = ( UserInfo.commandsend == false );
				if( acquired ) UserInfo.commandsend = true;
			}

			if( acquired ) {
				send = true;

				// The tag byte must come back in reply byte 0. updNVRAM tags run from 1 to 127.
				// Other tags run from 128 to 254 and become negative bytes, so the high bit tells
				// which kind was sent.
				if(updNVRAM) while(data == 0) data = (byte)random.nextInt(128);
				else {

					// nextInt(255) yields 0 to 254, and values up to 127 are drawn again.
					int temp = 0;
					while( temp <= 127) temp = random.nextInt(255);
					data = (byte)temp;
				}

				// Header layout: byte 0 is the tag, bytes 1 to 2 the total frame length (filled
				// below), byte 3 the argument length plus 4, bytes 4 to 6 fixed, and byte 7 the
				// argument length minus 2. The argument bytes follow from offset 9, with a
				// checksum right after them.
				wHeader = new byte[ 32 ];

				wHeader[ 0 ] = data;
				wHeader[ 1 ] = 0;
				wHeader[ 2 ] = 0;
				wHeader[ 3 ] = (byte)(argument[ 0 ] + 4);
				wHeader[ 4 ] = (byte)89;
				wHeader[ 5 ] = (byte)1;
				wHeader[ 6 ] = (byte)39;
				wHeader[ 7 ] = (byte)(argument[ 0 ] - 2);
				wHeader[ 8 ] = (byte)0;

				// The checksum starts from byte 7's value and adds each copied argument byte with
				// byte wraparound. For search {3, 0x80, 0xd1}: byte 7 is 1, bytes 9 and 10 are
				// 0x80 and 0xd1, and byte 11 is (1 + 128 + 209) mod 256 = 0x52.
				wHeader[ (argument[ 0 ] + 8) ] = wHeader[ 7 ];

				// Copies argument[1] through argument[argument[0]-1]. argument[0] may be at most
				// 23 so the checksum index stays inside the 32-byte header.
				for(int i = 0 ; i < (argument[ 0 ] - 1) ; i++) {
					wHeader[ 9 + i ] = argument[ i + 1 ];
					wHeader[ (argument[ 0 ] + 8) ] += argument[ i + 1 ];
				}

				try {

					// The flag is set before writing. Every path below clears it, either after the
					// reply is fully read or when an error returns.
					UserInfo.commandsend = true;

					// With a payload, header and payload go out in one write. Bytes 1 to 2 then
					// carry 32 plus the payload size, for example 64 for login's 32-byte payload.
					if( sentExtraSize != null && sentExtra!= null ) {

						byte[] tempData = new byte[ 32 + sentExtraSize.intValue ];
						for( int j = 0 ; j < 32 ; j++ ) tempData[ j ] = wHeader[ j ];
						for( int j = 0 ; j < sentExtraSize.intValue ; j++ ) tempData[ j + 32 ] = sentExtra[ j ];
						bo.intToB2( sentExtraSize.intValue + 32, tempData, 1 );

						if( ack ) {
							PacketOut.write( tempData, 0, 32 + sentExtraSize.intValue );
						} else {
							sout.write(tempData, 0, 32 + sentExtraSize.intValue);
						}

					} else {
						// A frame with only a header carries length 32.
						bo.intToB2( 32, wHeader, 1 );

						if( ack ) PacketOut.write( wHeader, 0, 32 );
						else sout.write(wHeader, 0, 32);

					}

				} catch( java.io.IOException e ) {
					// Each exit taken after the flag is won clears it; without this, later
					// commands would wait in the 5 s retry loop forever.
					UserInfo.commandsend = false;
					return(-1);
				} catch( Exception e ) {
					UserInfo.commandsend = false;
					return( -1 );
				}

				// The reply header is a fixed 10 bytes, and its bytes 1 to 2 give the total reply
				// length including those 10.
				byte[] rHeader = new byte[ 10 ];

				try {

					if( ack ) PacketIn.readFully( rHeader, 0, 10 );
					else sin.readFully( rHeader, 0, 10 );

				} catch( java.io.IOException ee ) {

					UserInfo.commandsend = false;

					System.err.println("Client Command : Receive from Server error !!!");
					return( -1 );
				} catch( Exception e ) {
					UserInfo.commandsend = false;
					return( -1 );
				}

				int length = bo.b2ToInt(rHeader, 1);

				// The body is drained even with no buffer or past the buffer's size, so the next
				// reply on the same stream starts at a header.
				if( (length - 10) > 0 ) {
					try {

						if( extraData != null ) {
							// Reads at most extraData.length bytes. With a 512-byte buffer and a
							// 600-byte body, 512 bytes are read, 88 are skipped, and extraSize
							// reports 512.
							int readLen = Math.min( length - 10, extraData.length );
							if( ack ) PacketIn.readFully( extraData, 0, readLen );
							else sin.readFully(extraData, 0, readLen);
							if( length - 10 > readLen ) {
								if( ack ) PacketIn.skipBytes( length - 10 - readLen );
								else sin.skipBytes( length - 10 - readLen );
							}
							if( extraSize != null ) extraSize.intValue = readLen;
						} else {
							if( ack) PacketIn.skipBytes( length - 10 );
							else sin.skipBytes( length - 10 );
						}

					}catch(java.io.IOException e) {
						UserInfo.commandsend = false;
						return(-1);
					} catch( Exception e ) {
						UserInfo.commandsend = false;
						return( -1 );
					}
				}

				// Released only after the whole reply is consumed and before the status check, so
				// a mismatching reply still frees the flag.
				UserInfo.commandsend = false;

				// Byte 0 must match this request's tag, and bytes 3 to 5 must repeat the fixed
				// values the request carried at header offsets 4 to 6. Bytes 6 to 9 then choose
				// the result: this pattern gives 1, the next gives -2, and anything else gives -1.
				if( rHeader[0] == data &&
					rHeader[3] == (byte)0x59 &&
					rHeader[4] == (byte)0x01 &&
					rHeader[5] == (byte)0x27 &&
					rHeader[6] == (byte)0x00 &&
					rHeader[7] == (byte)0x01 &&
					rHeader[8] == (byte)0x50 &&
					rHeader[9] == (byte)0x51 ) {

					return( 1 );
				}

				if( rHeader[0] == data &&
					rHeader[3] == (byte)0x59 &&
					rHeader[4] == (byte)0x01 &&
					rHeader[5] == (byte)0x27 &&
					rHeader[6] == (byte)0x00 &&
					rHeader[7] == (byte)0x01 &&
					rHeader[8] == (byte)0x01 &&
					rHeader[9] == (byte)0x02 ) {

					return( -2 );
				}

		                return( -1 );
			} else {

				// Another command holds the flag, so this waits 5 s and tries again, printing the
				// flag to stderr on every retry.
				try{ Thread.sleep( 5000 ); } catch( Exception e ) {}
				System.err.println( "ClientComm ===> issueCommand : " + UserInfo.commandsend );

			}
		}

		return( -1 );

	}//issueCommand

//--------------------------------

	 public int issueUpdateROM( int filesize, byte[] databuffer, int len  ) {

		ByteOp bo = new ByteOp();
		// The frame is a 32-byte header followed by len data bytes, written in one call on the
		// command connection.
		byte[] packetData = new byte[ 32 + len ];

		byte[] 	wHeader;

		boolean	send = false;

		while( send == false ) {

			boolean acquired;
			synchronized( UserInfo.class ) {
				acquired = ( UserInfo.commandsend == false );
				if( acquired ) UserInfo.commandsend = true;
			}

			if( acquired ) {
				send = true;

				UserInfo.commandsend = true;

				wHeader = new byte[ 32 ];

				// Uses the fixed tag 0x80 instead of a random one; receiveUpdateROM does not
				// compare tags.
				wHeader[ 0 ] = (byte) 0x80;
				wHeader[ 1 ] = 0;
				wHeader[ 2 ] = 0;
				wHeader[ 3 ] = (byte)(len + 5);
				wHeader[ 4 ] = (byte)89;
				wHeader[ 5 ] = (byte)1;
				wHeader[ 6 ] = (byte)39;
				wHeader[ 7 ] = (byte)len;
				wHeader[ 8 ] = (byte)0;
				// Bytes 9 and 10 sit where issueCommand puts the argument bytes.
				wHeader[ 9 ] = (byte)0x80;
				wHeader[ 10 ] = (byte)1;

				// filesize fills bytes 11 to 14 only when it is positive; otherwise they stay
				// zero.
				if( filesize > 0 ) bo.intToB4( filesize, wHeader, 11 );

				try {

					for( int j = 0 ; j < 32 ; j++ ) packetData[ j ] = wHeader[ j ];
					bo.intToB2( (len + 32), packetData, 1 );
					for( int j = 0 ; j < len ; j++ ) packetData[ j + 32 ] = databuffer[ j ];

					sout.write(packetData, 0, 32 + len);

					// The flag is released right after the write, without reading a reply. The
					// reply waits in the command stream for receiveUpdateROM, and a command sent
					// in between would read it as its own reply and fail the tag check.
					UserInfo.commandsend = false;

				} catch( java.io.IOException e ) {
					UserInfo.commandsend = false;
					return(-1);
				} catch( Exception e ) {
					UserInfo.commandsend = false;
					return( -1 );
				}

				return( 1 );

			} else {

				try{ Thread.sleep( 5000 ); } catch( Exception e ) {}
				System.err.println( "ClientComm ===> issueCommand : " + UserInfo.commandsend );

			}
		}


		return( -1 );

	}

//---------------------------------------

	public int receiveUpdateROM() {


		ByteOp bo = new ByteOp();

		byte[] rHeader = new byte[ 10 ];

		try {

			// No flag is taken before the read, and the flag is cleared whether the read succeeds
			// or fails.
			sin.readFully( rHeader, 0, 10 );

			UserInfo.commandsend = false;

		} catch( java.io.IOException ee ) {

			UserInfo.commandsend = false;

			return( -1 );
		} catch( Exception e ) {
			UserInfo.commandsend = false;
			return( -1 );
		}

		int length = bo.b2ToInt(rHeader, 1);
		// A reply that has a body is rejected without draining it, so those body bytes remain in
		// the stream.
		if( length > 10 ) return( -1 );

		// Same outcome patterns as issueCommand, but without the tag check.
		if( rHeader[3] == (byte)0x59 &&
					rHeader[4] == (byte)0x01 &&
					rHeader[5] == (byte)0x27 &&
					rHeader[6] == (byte)0x00 &&
					rHeader[7] == (byte)0x01 &&
					rHeader[8] == (byte)0x50 &&
					rHeader[9] == (byte)0x51 ) {

                        return( 1 );
		}

		if( rHeader[3] == (byte)0x59 &&
					rHeader[4] == (byte)0x01 &&
					rHeader[5] == (byte)0x27 &&
					rHeader[6] == (byte)0x00 &&
					rHeader[7] == (byte)0x01 &&
					rHeader[8] == (byte)0x01 &&
					rHeader[9] == (byte)0x02 ) {

                        return( -2 );
		}

		return( -1 );
	}//receiveUpdateROM


//---------------------------------------

	public boolean closeSearchComm() {

		try {
			// If openSearchComm never succeeded, s is null and the NullPointerException is caught
			// as Exception, so the method returns false.
			s.close();
			s = null;
			PacketIn = null;
			PacketOut = null;
		} catch( IOException e ) {
			return( false );
		} catch( Exception ee ) {
			return( false );
		}

		DebugInfo.print( "ClientComm ===> close serach connect", 1 );

		return( true );

	}//closeSearchComm

	public boolean closeComm() {

		try {
			// State is reset only after close succeeds. If close throws, opened and loginStatus
			// keep their values.
			c.close();
			c = null;
			sin = null;
			sout = null;
			loginStatus = -1;
			opened = false;
		} catch( IOException e ) {
			return( false );
		} catch( Exception ee ) {
			return( false );
		}

		DebugInfo.print( "ClientComm ===> close connect", 1 );

		return( true );
	}//closeComm

//------------------------------
//get infomation of RAID Controller
//------------------------------

	public int getRaidInfo( int hostID, int targetID, RaidInfo ri ) {

		if( !opened ) return( -1 );

		byte[] 	infoData = new byte[ 512 ],
			param = new byte[ 8 ];

		IntObj 	infoSize = new IntObj();




		int rtcode;

		int 	i,
			temp;

                String str = null;

		// Four-byte argument. The fourth byte differs between the requests in this method: 0x00
		// here, then 0x0b, 0x21 and 0x22.
		param[ 0 ] = 0x04;
		param[ 1 ] = 0x00;
		param[ 2 ] = 0x01;
		param[ 3 ] = 0x00;

		byte[] sentData = new byte[ 16 ];
		IntObj  sentSize = new IntObj( 16 );

		ByteOp bo = new ByteOp();
		bo.intToB2( hostID, sentData, 0 );
		bo.intToB2( targetID, sentData, 2 );
		bo.intToB2( 0, sentData, 4 );


		rtcode = issueCommand(	param,
					sentSize,
					sentData,
					infoSize,
					infoData,
					false,
					false);


		if( rtcode == 1 ) {


			/*
			 * 0.ProductID	[string(16)]
			 * 16.ModelName	[string(16)]
			 * 32.Serial ID	[string(16)]
			 * 48.Stripe Size [Integer]
			 * 52.Write Back	[Byte]
			 * 53.Host Channel Number	[Byte]
			 * 54.SCSI Drive Channel Number	[Byte]
			 * 64.Firmware Version [string(16)]
			 * 128.H1 set id, lun ID and channel ID = *( infoData + (128 + 0 ~ 15) )
			 * 144.H2 set id, lun ID and channel ID = *(infoData + ( 144 + 0 ~15))
			 * 176.Performance type	[Byte]
			 * 183.Disk Rebuild Retry Times	[Byte]
			 * 184.Disk Read Scanning	[Byte]
			 * 190.Operation on Power Off	[Byte]
			 * 368.slice 0 to 15 id1	[Byte]
			 * 432.LunIndex 1	[Byte]
			 * 440.LunIndex 2	[Byte]
			 * 448.WWN 1	[Byte]
			 * 456.WWN 2	[Byte]
			 * 464.WWN 3	[Byte]
			 * 472.WWN 4	[Byte]
			 * 480.WWN 5	[Byte]
			 * 488.WWN 6	[Byte]
			 * 496.WWN 7	[Byte]
			 * 504.WWN 8	[Byte]
			 */

			for( i = 0 ; i < 16 ; i++ ) {
				// Each string ends at its first zero byte or after 16 bytes, and i holds the
				// length.
				if( infoData[ i ] == 0 ) break;
			}

			ri.productID = new String( infoData, 0, i );

			for( i = 0 ; i < 16 ; i++ ) {
				if( infoData[ i + 16 ] == 0 ) break;
			}

			ri.modelName = new String( infoData, 16, i );

			for( i = 0 ; i < 16 ; i++ ) {
				if( infoData[ i + 32 ] == 0 ) break;
			}

			ri.serialNO = new String( infoData, 32, i );

			for( i = 0 ; i < 16 ; i++ ) {
				if( infoData[ i + 64 ] == 0 ) break;
			}

			ri.firmwareVer = new String( infoData, 64, i );

			ri.stripeSize = bo.b4ToInt( infoData, 48 );

			if( infoData[ 52 ] == 0 ) {
				ri.wb = false;
			} else {
				ri.wb = true;
			}

			ri.HCN = infoData[ 53 ];
			ri.DCN = infoData[ 54 ];
			ri.slotNum = infoData[ 55 ];
			ri.memSize = bo.b4ToInt( infoData, 56 );

			// Keeps the magnitude of the signed byte, so -20 gives 20.
			if( infoData[ 60 ] < 0 ) {
				ri.hitRate = (int)(-infoData[ 60 ]);
			} else {
				ri.hitRate = (int)(infoData[ 60 ]);
			}

			for( i = 0 ; i < 16 ; i++ ) {
				ri.DxW[ i ] = infoData[ 96 + i ];
			}

			for( i = 0 ; i < 16 ; i++ ) {
				ri.DxS[ i ] = infoData[ 112 + i ];
			}

			for( i = 0 ; i < 16 ; i++ ) {
				ri.H1[ i ] = infoData[ 128 + i ];
			}

			for( i = 0 ; i < 16 ; i++ ) {
				ri.H2[ i ] = infoData[ 144 + i ];
			}

			for( i = 0 ; i < 96 ; i++ ) {
				ri.Sx[ i ] = infoData[ 256 + i ];
			}

			ri.PerformanceType = infoData[ 176 ];
			ri.MaxCmd = bo.b1ToInt( infoData[ 180 ]);
			ri.AutoInit = infoData[ 181 ];
			ri.DRR = bo.b1ToInt( infoData[ 183 ] );
			ri.DRS = bo.b1ToInt( infoData[ 184 ] );
			ri.DSL = bo.b1ToInt( infoData[ 185 ] );
			ri.DiskTimeOut = bo.b1ToInt( infoData[ 186 ] );
			ri.ControllerType = infoData[ 187 ];

			// Bit 0 of the controller type sets the DeviceIdentify parameters here. Below, it also
			// decides whether entries 8 to 15 and the three follow-up requests are read.
			if( (ri.ControllerType & ((int)0x01)) == 0x01 ) {
				DeviceIdentify.SetParams( true );
			} else {
				DeviceIdentify.SetParams( false );
			}

			ri.RRT 			= bo.b1ToInt( infoData[ 188 ] );
			ri.DiskCheckTime 	= bo.b1ToInt( infoData[ 189 ] );

			if( (infoData[ 190 ] & 0x01) == 1 ) {
				ri.OPO = true;
			}else{
				ri.OPO = false;
			}

			ri.BackInit		= bo.b1ToInt( infoData[ 191 ] );

			ri.MachineType 		= infoData[ 224 ];
			ri.UnitPerSector 	= bo.b1ToInt( infoData[ 246 ] );
      ri.CDB			= bo.b1ToInt( infoData[ 247 ] );
      ri.SMART 		= bo.b1ToInt( infoData[ 248 ] );

      ri.CloneThreshold = bo.b1ToInt( infoData[ 249 ] );
      ri.SwapThreshold  = bo.b1ToInt( infoData[ 250 ] );
      ri.NFS            = infoData[ 251 ];

                          if( (infoData[ 416 ] & 0x01) == 1 ) {
                          		ri.BBM = true;
                          } else {
                          		ri.BBM = false;
                          }

                          ri.BBMPercent = bo.b1ToInt( infoData[ 417 ] );
                          // The low byte is read unsigned and the signed high byte is multiplied
                          // by 256. Bytes 0x2c and 0x01 give 44 + 256 = 300.
                          ri.BBMTemperature = (int)( bo.b1ToInt( infoData[ 418 ] ) + infoData[ 419 ] * 256 );
                          ri.BBMStauts 		  = infoData[ 420 ];

                          String tmpStr = new String();
                          // The serial is built from bytes 425 down to 422, two hex digits each.
                          // Bytes 0x12, 0x34, 0x56, 0x78 at 422 to 425 give "78563412", and a
                          // single digit such as 5 is padded to "05".
                          for( i = 0 ; i < 4 ; i++ ) {

	                          str = new String( Integer.toHexString( infoData[ 425 - i ] ) );
	                          if( str.length() == 1 ) {

	                          		str = null;
	                          		str = new String( "0" );
														str = str.concat( Integer.toHexString( infoData[ 425 - i ]) );

	                          } else if( str.length() > 2 ) {
	                          		// negative bytes are sign-extended, keep the low two hex digits
	                          		str = str.substring( str.length() - 2 );
	                          }
	                          tmpStr = tmpStr.concat( str );
                          }

                          ri.BBMSerial = new String( tmpStr );

                          tmpStr = null;
                          // Four ASCII bytes at 426 name the chemistry. The three-letter code is
                          // compared after trim because its fourth byte is padding. If nothing
                          // matches, BBMDC keeps its earlier value.
                          tmpStr = new String( infoData, 426, 4 );
                          if( (tmpStr.compareTo( "PbAc" ) == 0) ) 				ri.BBMDC = new String( "Lead acid" );
                          else if( (tmpStr.compareTo( "LION" ) == 0) )	ri.BBMDC = new String( "Lithium ion" );
                          else if( (tmpStr.compareTo( "NiCd" ) == 0) )	ri.BBMDC = new String( "Nickel cadmium" );
                          else if( (tmpStr.compareTo( "NiMH" ) == 0) )	ri.BBMDC = new String( "Nickel metal hydride" );
                          else if( (tmpStr.compareTo( "NiZn" ) == 0) )	ri.BBMDC = new String( "Nickel sinc" );
                          else if( (tmpStr.trim().compareTo( "RAM" ) == 0) )	ri.BBMDC = new String( "Rechargeable alkaline-manganese" );
                          else if( (tmpStr.compareTo( "ZnAr" ) == 0) )	ri.BBMDC = new String( "Zinc air" );
                          tmpStr = null;



				// A value of 3 in byte 5 of the first host block chooses the LUN map mode. Below,
				// the same test decides whether the LUN index and WWN tables are filled.
				if( ri.H1[ 5 ] == 0x03 ) {

					SysInfo.initLunMap( true );
				} else {
					SysInfo.initLunMap( false );
				}

			for( i = 0 ; i<16 ; i++ )
				ri.CxS[i]=infoData[368+i];

			// Each byte holds two 4-bit values: the low nibble goes to SliceID and the high nibble
			// to ArrayID. Byte 0xA3 gives slice 3 and array 10. Entries 0 to 7 come from offsets
			// 136 and 152.
			for( i = 0 ; i < 8; i++ ){
				temp=(byte)infoData[136+i];
				temp&=0x0f;
				SysInfo.HLun[0].SliceID[i]=(byte)temp;	//Take rear

				temp=(byte)infoData[136+i];
				temp&=0xf0;
				temp>>=4;
				temp&=0x0f;
				SysInfo.HLun[0].ArrayID[i]=(byte)temp;	//Take former

				temp=(byte)infoData[152+i];
				temp&=0x0f;
				SysInfo.HLun[1].SliceID[i]=(byte)temp;	//Take rear

				temp=(byte)infoData[152+i];
				temp&=0xf0;
				temp>>=4;
				temp&=0x0f;
				SysInfo.HLun[1].ArrayID[i]=(byte)temp;	//Take former

					// Controllers with bit 0 set also take entries 8 to 15 from offsets 192 and
					// 208.
					if( (ri.ControllerType & ((int)0x01)) == 0x01 ) {

							temp=(byte)infoData[192+i];
							temp&=0x0f;
							SysInfo.HLun[0].SliceID[i+8]=(byte)temp;	//Take rear

							temp=(byte)infoData[192+i];
							temp&=0xf0;
							temp>>=4;
							temp&=0x0f;
							SysInfo.HLun[0].ArrayID[i+8]=(byte)temp;	//Take former

							temp=(byte)infoData[208+i];
							temp&=0x0f;
							SysInfo.HLun[1].SliceID[i+8]=(byte)temp;	//Take rear



							temp=(byte)infoData[208+i];
							temp&=0xf0;
							temp>>=4;
							temp&=0x0f;
							SysInfo.HLun[1].ArrayID[i+8]=(byte)temp;	//Take former

					}

			}

			// Fills entries 0 to 7 of both LUN index tables and eight WWN rows of 8 bytes each.
			if( ri.H1[ 5 ] == 0x03 ) {
				for( i = 0 ; i < 8 ; i++ ) {
					SysInfo.FHLun.FH1LunIndex[ i ] = infoData[ 432 + i ];
					SysInfo.FHLun.FH2LunIndex[ i ] = infoData[ 440 + i ];

					SysInfo.FHLun.FHWWN[ 0 ][ i ] = infoData[ 448 + i ];
					SysInfo.FHLun.FHWWN[ 1 ][ i ] = infoData[ 456 + i ];
					SysInfo.FHLun.FHWWN[ 2 ][ i ] = infoData[ 464 + i ];
					SysInfo.FHLun.FHWWN[ 3 ][ i ] = infoData[ 472 + i ];
					SysInfo.FHLun.FHWWN[ 4 ][ i ] = infoData[ 480 + i ];
					SysInfo.FHLun.FHWWN[ 5 ][ i ] = infoData[ 488 + i ];
					SysInfo.FHLun.FHWWN[ 6 ][ i ] = infoData[ 496 + i ];
					SysInfo.FHLun.FHWWN[ 7 ][ i ] = infoData[ 504 + i ];
				}
			}


			// Three more requests reuse infoData and sentData, and each reply overwrites the
			// buffer. rtcode ends up holding the last request's result, and that is what the
			// method returns.
			if( (ri.ControllerType & ((int)0x01)) == 0x01 ) {

				param[ 0 ] = 0x04;
				param[ 1 ] = 0x00;
				param[ 2 ] = 0x01;
				param[ 3 ] = 0x0b;

				rtcode = issueCommand(	param,
							sentSize,
							sentData,
							infoSize,
							infoData,
							false,
							false);

				if( rtcode == 1 ) {

					// Fills entries 16 to 127: host 1 from reply bytes 0 to 111 and host 2 from
					// bytes 256 to 367.
					for( i = 16 ; i < 128 ; i++ ) {

						temp=(byte)infoData[i-16];

						temp&=0x0f;
						SysInfo.HLun[0].SliceID[i]=(byte)temp;	//Take rear

						temp=(byte)infoData[i-16];
						temp&=0xf0;
						temp>>=4;
						temp&=0x0f;
						SysInfo.HLun[0].ArrayID[i]=(byte)temp;	//Take former

						temp=(byte)infoData[i+240];
						temp&=0x0f;
						SysInfo.HLun[1].SliceID[i]=(byte)temp;	//Take rear

						temp=(byte)infoData[i+240];
						temp&=0xf0;
						temp>>=4;
						temp&=0x0f;
						SysInfo.HLun[1].ArrayID[i]=(byte)temp;	//Take former

					}

					// LUN index entries 8 to 127 come from bytes 128 to 247 and 384 to 503.
					if( ri.H1[ 5 ] == 0x03 ) {
						for( i = 0 ; i < 120 ; i++ ) {
							SysInfo.FHLun.FH1LunIndex[ i + 8 ] = infoData[ 128 + i ];
							SysInfo.FHLun.FH2LunIndex[ i + 8 ] = infoData[ 384 + i ];
						}
					}

				}

				param[ 0 ] = 0x04;
				param[ 1 ] = 0x00;
				param[ 2 ] = 0x01;
				param[ 3 ] = 0x21;

				rtcode = issueCommand(	param,
							sentSize,
							sentData,
							infoSize,
							infoData,
							false,
							false);

				if( rtcode == 1 ) {
					if( ri.H1[ 5 ] == 0x03 ) {
						// Entries 128 to 511 of the host 1 LUN index table; the next request fills
						// the same range for host 2.
						for( i = 0 ; i < 384 ; i++ ) {
							SysInfo.FHLun.FH1LunIndex[ i + 128 ] = infoData[ i ];
						}
					}
				}

				param[ 0 ] = 0x04;
				param[ 1 ] = 0x00;
				param[ 2 ] = 0x01;
				param[ 3 ] = 0x22;

				rtcode = issueCommand(	param,
							sentSize,
							sentData,
							infoSize,
							infoData,
							false,
							false);

				if( rtcode == 1 ) {
					if( ri.H1[ 5 ] == 0x03 ) {
						for( i = 0 ; i < 384 ; i++ ) {
							SysInfo.FHLun.FH2LunIndex[ i + 128 ] = infoData[ i ];
						}
					}
				}
			}

		}

		return( rtcode );
	}//getRaidInfo

//------------------------------
//get infomation of RS232 Controller
//------------------------------

	public int getRS232Info( int hostID, int targetID, RS232Info dl232 ) {

		if( !opened ) return( -1 );

		byte[] 	infoData = new byte[ 1024 ],
			param = new byte[ 8 ];

		IntObj 	infoSize = new IntObj();


		int rtcode;

		param[ 0 ] = 0x04;
		param[ 1 ] = 0x00;
		param[ 2 ] = 0x01;
		param[ 3 ] = 0x02;

		byte[] sentData = new byte[ 16 ];
		IntObj  sentSize = new IntObj();
		sentSize.intValue = 16;

		ByteOp bo = new ByteOp();
		bo.intToB2( hostID, sentData, 0 );
		bo.intToB2( targetID, sentData, 2 );
		bo.intToB2(0, sentData, 4);	//UsedB

		rtcode = issueCommand(	param,
					sentSize,
					sentData,
					infoSize,
					infoData,
					false,
					false);

		if( rtcode == 1 ) {

			// delta is the string field width; it sets realString's upper bound.
			int delta = 16;

			// The two serial setting blocks, at offsets 0 and 16, share one layout: four-byte
			// baud, stop bits, data bits and a parity code.
			dl232.mBaud = bo.b4ToInt( infoData, 0 );
			dl232.mStop = bo.b1ToInt(infoData[ 4 ]);
			dl232.mData = bo.b1ToInt(infoData[ 5 ]);

			int temp = bo.b1ToInt(infoData[ 6 ]);

			// Parity codes 0x00 and 0x80 both read as none.
			if( temp == 0x00 ) 	  		dl232.mParity = "none";
			else if( temp == 0x80 ) 	dl232.mParity = "none";
			else if( temp == 0x01 )     dl232.mParity = "odd";
			else if( temp == 0x02 )     dl232.mParity = "even";
			else dl232.mParity = "unknown";

			dl232.tBaud = bo.b4ToInt( infoData, 16 );
			dl232.tStop = bo.b1ToInt(infoData[ 20 ]);
			dl232.tData = bo.b1ToInt(infoData[ 21 ]);

			temp = bo.b1ToInt(infoData[ 22 ]);

			if( temp == 0x00 ) 	  		dl232.tParity = "none";
			else if( temp == 0x80 )  	dl232.tParity = "none";
			else if( temp == 0x01 )    	dl232.tParity = "odd";
			else if( temp == 0x02 )     dl232.tParity = "even";
			else dl232.tParity = "unknown";

			dl232.mInitString = realString( infoData, 32, 32 + delta );
			dl232.pageCode = realString( infoData, 64, 64 + delta );
			dl232.pageNo1 = realString( infoData, 96, 96 + delta );
			dl232.pageNo2 = realString( infoData, 128, 128 + delta );

			temp = bo.b1ToInt(infoData[ 160 ]);

			// 0x00 and 0x80 both mean disabled, and any other value means enabled.
			if( temp == 0x00 || temp == 0x80 ) {
				dl232.pageEnable = false;
			} else {
				dl232.pageEnable = true;
			}

			dl232.pageCount = bo.b4ToInt( infoData, 168 );
			dl232.pageInterval = bo.b4ToInt( infoData, 172 );

			dl232.compInfo1 		= realString( infoData, 256, 256 + delta );
			dl232.compInfo2     = realString( infoData, 288, 288 + delta );
			dl232.faxNo1 				= realString( infoData, 320, 320 + delta );
			dl232.faxNo2        = realString( infoData, 352, 352 + delta );

			temp = bo.b1ToInt(infoData[ 384 ]);

			if( temp == 0x00 || temp == 0x80 ) {
				dl232.faxEnable = false;
			} else {
				dl232.faxEnable = true;
			}

			temp = bo.b1ToInt(infoData[ 385 ]);

			// Protocol codes other than 1 and 2 give unknown.
			if( temp == 0x01 )			dl232.faxProtocol = "class 1";
			else if( temp == 0x02 ) dl232.faxProtocol = "class 2";
			else 										dl232.faxProtocol = "unknown";

			dl232.faxCount = bo.b4ToInt( infoData, 412 );

		}

		return( rtcode );
	}//getRS232Info

//-----------------------------------------------------------

	private String realString( byte[] data, int index, int max ) {

		// endIndex defaults to index+16, which equals max for every caller here, so a field with
		// no zero byte yields 16 characters.
		int startIndex = index, endIndex = index + 16;

		for( int i = index ; i < max ; i++ ) {
			if( data[ i ] != 0x00 ) {
				startIndex = i; //start index
				break;
			}
		}

		for( int i = startIndex ; i < max ; i++ ) {
			if( data[ i ] == 0x00 ) {
				endIndex = i; //End index
				break;
			}
		}

		// A zero first byte means an empty field, and "" is returned even if later bytes are
		// non-zero. Otherwise "ABC" followed by a zero gives "ABC".
		if( data[ index ] == 0 || endIndex < startIndex )	return( "" );
		else return( new String( data, startIndex, endIndex - startIndex ) );

	}//realString

//------------------------------
//get message of Disk Slot Size
//------------------------------

	public int getSlotInfo(   int hostID, int targetID,
				    int index,
				    SlotInfo[] si ) {

		if( !opened ) return( -1 );

		byte[] 	infoData = new byte[ 1024 ],
			param = new byte[ 8 ];

		IntObj 	infoSize = new IntObj();


		int rtcode;

		param[ 0 ] = 0x04;
		param[ 1 ] = 0x00;
		param[ 2 ] = 0x01;
		// The fourth argument byte is 16 plus index, so index 0 requests 0x10 and index 2 requests
		// 0x12.
		param[ 3 ] = (byte)(16 + (byte)index);

		byte[] sentData = new byte[ 16 ];
		IntObj  sentSize = new IntObj();
		sentSize.intValue = 16;

		ByteOp bo = new ByteOp();
		bo.intToB2( hostID, sentData, 0 );
		bo.intToB2( targetID, sentData, 2 );
		bo.intToB2(0, sentData, 4);	//UsedB

		rtcode = issueCommand(	param,
					sentSize,
					sentData,
					infoSize,
					infoData,
					false,
					false);

		if( rtcode == 1 ) {

			int delta = 16;

			// Sixteen 32-byte slot records: vendor text at 0 to 15, a feature byte at 25, a
			// four-byte volume at 26 and a two-byte bad block count at 30. si needs 16 non-null
			// entries.
			for( int i = 0 ; i < 16 ; i++ ) {

					si[ i ].diskVender = realString( infoData, i * 32, i * 32 + delta );

					si[ i ].diskVolume = bo.b4ToInt( infoData, i * 32 + 26 );

					si[ i ].badBlock = bo.b2ToInt( infoData, i * 32 + 30 );

					si[ i ].HDDFeatures = infoData[ 25 + i * 32 ];

			}

		}

		return( rtcode );
	}//getSlotInfo

//------------------------------
//get message of Array Size
//------------------------------

	public int getArrayInfo(   boolean dual,
					int hostID, int targetID,
				    ArrayInfo ai ) {

		if( !opened ) return( -1 );

		byte[] 	infoData = new byte[ 1024 ],
			param = new byte[ 8 ];

		IntObj 	infoSize = new IntObj();
		byte	ch;


		int rtcode, i, j, k;

		/*
		 * 3.Warning flags (UPS, temperature, fan, power)
		 * Per array (96 bytes each):
		 * 0.Stripe Size
		 * 1.RAID Level
		 * 2.Disks
		 * 12.Total Sectors
		 * 16.Slice Size 0 - 7
		 * 48.Init
		 * 49.Add
		 * 50.Check
		 * 51.Expand
		 * 52.Selector (bit 1 : online init)
		 * 55.Scrubbing
		 * 64.Array Member 0 - 15
		 * 384.slot status
		 */

				byte[] sentData = new byte[ 16 ];
				IntObj  sentSize = new IntObj();

				sentSize.intValue = 16;

				param[ 0 ] = 0x04;
				param[ 1 ] = 0x00;
				param[ 2 ] = 0x01;
				param[ 3 ] = 0x01;

				ByteOp bo = new ByteOp();
				bo.intToB2( hostID, sentData, 0 );
				bo.intToB2( targetID, sentData, 2 );
				bo.intToB2(0, sentData, 4);	//UsedB

				rtcode = issueCommand(	param,
							sentSize,
							sentData,
							infoSize,
							infoData,
							false,
							false);

				if( rtcode == 1 ) {

						// Each warning bit becomes 0 or 1; byte 0x06 sets temperature and fan and
						// clears UPS and power.
						ch = infoData[ 3 ];

						if((ch&0x01)==1) ai.warningUPS=1;
						else ai.warningUPS=0;
						if((ch&0x02)==2) ai.warningTEMPERATURE=1;
						else ai.warningTEMPERATURE=0;
						if((ch&0x04)==4) ai.warningFAN=1;
						else ai.warningFAN=0;
						if((ch&0x08)==8) ai.warningPOWER=1;
						else ai.warningPOWER=0;

					for( i = 0 ; i < 4 ; i++ ) {

							ai.stripeSize[i]=bo.b1ToInt( infoData[0+(96*i)] );
				ai.raidLevel[ i ] = bo.b1ToInt( infoData[ 1 + (96 * i) ] );

						// 0xff means no RAID level and is stored as -1; 0x80 is read as level 0.
						if( ai.raidLevel[ i ] == 0xff )	ai.raidLevel[ i ] = -1;
						if( ai.raidLevel[ i ] == 0x80 ) ai.raidLevel[ i ] = 0x00;

				ai.hasDisks[ i ] = bo.b1ToInt( infoData[ 2 + (96 * i) ] );
				if( ai.hasDisks[ i ] == 0x80 ) ai.hasDisks[ i ] = 0x00;

						ai.totalSectors[ i ] = bo.b4ToInt( infoData, 12 + ( 96 * i) );

				for( j = 0 ; j < 8 ; j++ ) {
					ai.sliceSize[ i ][ j ] = bo.b4ToInt( infoData, ( 96 * i ) + 16 + ( j * 4 ) );
				}

				ai.init[ i ] = bo.b1ToInt( infoData[ 48 + (96 * i) ] );
				ai.add[ i ] = bo.b1ToInt( infoData[ 49 + (96 * i) ] );
				ai.chk[ i ] = bo.b1ToInt( infoData[ 50 + (96 * i) ] );
				ai.expand[ i ] = bo.b1ToInt( infoData[ 51 + (96 * i) ] );
				ai.scrubbing[ i ] = bo.b1ToInt( infoData[ 55 + (96 * i) ] );

        if( (int)(infoData[ 52 + (96 * i)] & 0x02) == 2 ) ai.onlineInit[ i ] = true;
        else ai.onlineInit[ i ] = false;

				// Progress values of 0xff are reported as 100.
				if(ai.init[i]==0xff) ai.init[i]=100;
				if(ai.add[i]==0xff)	ai.add[i]=100;
				if(ai.chk[i]==0xff)	ai.chk[i]=100;
				if(ai.expand[i]==0xff)	ai.expand[i]=100;

				for( j = 0 ; j < 16 ; j++ ) {
					ai.arrayMember[ i ][ j ] = infoData[96*i+64+j];
				}
		}

					// Status of 16 slots, taken from offset 384 of the first reply.
					for( i = 0 ; i < 16 ; i++ )
						ai.slotStatus[i]=infoData[i+384];
			}

		// Dual mode runs even when the first request failed, and the returned code comes from the
		// last request sent.
		if( dual ) {
            param[ 3 ]=0x0c;
            rtcode = issueCommand(	param,
									sentSize,
									sentData,
									infoSize,
									infoData,
									false,
									false);
			if(rtcode == 1) {
				// The second reply uses the same 96-byte records, which are stored as arrays 4 to
				// 7.
				k=4;
				for( i = 0 ; i < 4 ; i++ ) {

								ai.stripeSize[k]=bo.b1ToInt( infoData[0+(96*i)] );
					ai.raidLevel[ k ] = bo.b1ToInt( infoData[ 1 + (96 * i) ] );

					if( ai.raidLevel[ k ] == 0xff )	ai.raidLevel[ k ] = -1;
					if( ai.raidLevel[ k ] == 0x80 ) ai.raidLevel[ k ] = 0x00;

					ai.hasDisks[ k ] = bo.b1ToInt( infoData[ 2 + (96 * i) ] );
					if( ai.hasDisks[ k ]  == 0x80 ) ai.hasDisks[ k ] = 0x00;

							ai.totalSectors[ k ] = bo.b4ToInt( infoData, 12 + ( 96 * i) );

					for( j = 0 ; j < 8 ; j++ ) {
						ai.sliceSize[ k ][ j ] = bo.b4ToInt( infoData, ( 96 * i ) + 16 + ( j * 4 ) );
					}

					ai.init[ k ] = bo.b1ToInt( infoData[ 48 + (96 * i) ] );
					ai.add[ k ] = bo.b1ToInt( infoData[ 49 + (96 * i) ] );
					ai.chk[ k ] = bo.b1ToInt( infoData[ 50 + (96 * i) ] );
					ai.expand[ k ] = bo.b1ToInt( infoData[ 51 + (96 * i) ] );
					ai.scrubbing[ k ] = bo.b1ToInt( infoData[ 55 + (96 * i) ] );

	                if( (int)(infoData[ 52 + (96 * i)] & 0x02) == 2 ) ai.onlineInit[ k ] = true;
	                else ai.onlineInit[ k ] = false;

					if(ai.init[k]==0xff) ai.init[k]=100;
					if(ai.add[k]==0xff)	ai.add[k]=100;
					if(ai.chk[k]==0xff)	ai.chk[k]=100;
					if(ai.expand[k]==0xff)	ai.expand[k]=100;

					for( j = 0 ; j < 16 ; j++ ) {
							ai.arrayMember[ k ][ j ] = infoData[96*i+64+j];
					}
					k++;
				}
			}


			// In this reply, offset 384 holds 4-byte scrub schedule entries (on flag, week, day,
			// hour) for DeviceIdentify.ArraySize arrays instead of slot status.
			if( rtcode == 1 )
			for( i = 0 ; i < DeviceIdentify.ArraySize ; i++ ) {
				if( infoData[ 384 + (i * 4) ] == 1 ) SysInfo.curScrub.ONOFF[i] = true;
	      else SysInfo.curScrub.ONOFF[i] = false;

	      SysInfo.curScrub.Week[i] = infoData[ 385 + (i * 4) ];
	      SysInfo.curScrub.Day[i] = infoData[ 386 + (i * 4) ];
	      SysInfo.curScrub.Hour[i] = infoData[ 387 + (i * 4) ];
			}



            param[ 3 ]=0x0d;
            rtcode = issueCommand(	param,
									sentSize,
									sentData,
									infoSize,
									infoData,
									false,
									false);
			if( rtcode == 1 ) {
				for( i = 0 ; i < 8 ; i++ ) {
					for( j = 8 ; j < 16 ; j++ ) {
						// Slice sizes 8 to 15 for arrays 0 to 7, with 64 bytes per array here
						// instead of 96.
						ai.sliceSize[i][j] = bo.b4ToInt( infoData, ( 64 * i ) + ( (j - 8) * 4 ) );
					}
				}
			}
		}

		return( rtcode );
	}//getArrayInfo

//----------------------
//Get RTC
//----------------------

	public int getRTCInfo( int hostID, int targetID, RTCInfo ri ) {

		if( !opened ) return( -1 );

		byte[] 	infoData = new byte[ 1024 ],
			param = new byte[ 8 ];

		IntObj 	infoSize = new IntObj();


		int rtcode;

		/*
		 * 0 Month (BCD)
		 * 1 Day (BCD)
		 * 2 Year (BCD)
		 * 3 Day of Week
		 * 4 Hour (BCD)
		 * 5 Minutes (BCD)
		 * 6 Seconds (BCD)
		 */

		byte[] sentData = new byte[ 16 ];
		IntObj  sentSize = new IntObj();

		sentSize.intValue = 16;

		param[ 0 ] = 0x04;
		param[ 1 ] = 0x00;
		param[ 2 ] = 0x01;
		param[ 3 ] = (byte)0xaa;

		ByteOp bo = new ByteOp();
		bo.intToB2( hostID, sentData, 0 );
		bo.intToB2( targetID, sentData, 2 );
		bo.intToB2(0, sentData, 4);	//UsedB

		rtcode = issueCommand(	param,
					sentSize,
					sentData,
					infoSize,
					infoData,
					false,
					false);

		// Decoded even when rtcode is not 1, so callers must check the return value. Each BCD byte
		// becomes tens*10+units, so minutes byte 0x59 gives 59.
		ri.Month = ( infoData[ 0 ] >> 4 ) * 10 + ( infoData[ 0 ] & 0x0f );
		ri.Day = ( infoData[ 1 ] >> 4 ) * 10 + ( infoData[ 1 ] & 0x0f );
		ri.Year = ( ( infoData[ 2 ] >> 4 ) & 0x0f ) * 10 + ( infoData[ 2 ] & 0x0f );	// years 80-99 have the sign bit set
		ri.WD = bo.b1ToInt( infoData[ 3 ] );
		ri.Hour = ( infoData[ 4 ] >> 4 ) * 10 + ( infoData[ 4 ] & 0x0f );
		ri.Minutes = ( infoData[ 5 ] >> 4 ) * 10 + ( infoData[ 5 ] & 0x0f );
		ri.Seconds = ( infoData[ 6 ] >> 4 ) * 10 + ( infoData[ 6 ] & 0x0f );

		return( rtcode );
	}//getRTCInfo

//-------------------------------------------

	public int getUserParam( UserParam[] up ) {

		if( !opened ) return( -1 );

		byte[]	infoData = new byte[ 512 ], param = new byte[ 8 ];

		IntObj 	infoSize = new IntObj();

		int 	rtcode,
			index;

		param[ 0 ] = 0x03;
		param[ 1 ] = (byte)0x80;
		param[ 2 ] = (byte)0xc3;

		rtcode = issueCommand(	param,
					null,
					null,
					infoSize,
					infoData,
					false,
					false);


		if( rtcode == 1 ) {

			// Ten 34-byte records: name 0 to 15, password 16 to 31, admin flag 32, enabled flag
			// 33. A flag is set only when its byte is exactly 1, and up needs 10 entries.
			for( int i = 0 ; i < 10 ; i++ ) {

				// With no zero byte the end defaults to offset 15, so an unterminated 16-byte name
				// keeps 15 characters; the password field works the same way.
				index = 34 * i + 15;
				for( int j = 34 * i ; j < 34 * i + 16 ; j++ ) {
					if( infoData[ j ] == (byte)0 ) {
						index = j;
						break;
					}
				}
				up[ i ].name = new String( infoData, 34 * i, index - (34 * i) );

				index = 34 * i + 16 + 15;
				for( int j = 34 * i + 16 ; j < 34 * i + 16 + 16 ; j++ ) {
					if( infoData[ j ] == (byte)0 ) {
						index = j;
						break;
					}
				}

				up[ i ].password = new String( infoData, 34 * i + 16, index - (34 * i + 16) );

				if( infoData[ 34 * i + 32 ] == (byte)1 ) 	up[ i ].isAdmin = true;
				else up[ i ].isAdmin = false;

				if( infoData[ 34 * i + 33 ] == (byte)1 ) 	up[ i ].isEnabled = true;
				else up[ i ].isEnabled = false;

			}

		}

		return( rtcode );


	}//getUserParam

//-------------------------------------------

	public int getSystemConfig( SystemConfig sc ) {

		if( !opened ) return( -1 );

		byte[]	infoData = new byte[ 2048 ],
			param = new byte[ 8 ];

		IntObj 	infoSize = new IntObj();

		int 	rtcode,
			index;

		param[ 0 ] = 0x03;
		param[ 1 ] = (byte)0x80;
		param[ 2 ] = (byte)0xc4;

		rtcode = issueCommand(	param,
					null,
					null,
					infoSize,
					infoData,
					false,
					false);



		if( rtcode == 1 ) {


			/*
			 * 0.from [String(64)]
			 * 64.to [String(640)]
			 * 704.smtp [String(64)]
			 * 768.subject [String(128)]
			 * 896.message [String(256)]
			 * 1152.execute [String(128)]
			 * 1280.Serial Port [String(16)]
			 * 1296.BaudRate	[string(16)]
			 * 1312.DataBits	[string(16)]
			 * 1328.Stop Bit	[String(16)]
			 * 1344.Parity	[String(16)]
			 * 1360.LOG Path	[String(128)]
			 * 1488.LOG Size	[String(16)]
			 * 1504.Key Count	[Integer]
			 * 1506.Value [(Key * 16) String(16)]
			 */
			index = 64;
			// Each field ends at its first zero byte or at its full width.
			for( int i = 0 ; i < 64 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.from = new String( infoData, 0, index );


			// Ten recipient fields of 64 bytes each, covering offsets 64 to 703.
			for( int k = 0 ; k < 10 ; k++ ) {

				index = 128 + (k * 64);
				for( int i = 64 + (k * 64) ; i < 128 + (k * 64) ; i++ ) {
					if( infoData[ i ] == 0x00 ) {
						index = i;
						break;
					}
				}
				sc.to[ k ] = new String( infoData, 64 + (k * 64), index - (64 + (k * 64)) );

			}

			index = 768;
			for( int i = 704 ; i < 768 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.smtp = new String( infoData, 704, index - 704 );	//Mail Server

			index = 896;
			for( int i = 768 ; i < 896 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.subject = new String( infoData, 768, index - 768 );	//Mail Subject

			index = 1152;
			for( int i = 896 ; i < 1152 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.message = new String( infoData, 896, index - 896 );	//Mail Message


			index = 1280;
			for( int i = 1152 ; i < 1280 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.execute = new String( infoData, 1152, index - 1152 );	//EXE Message

			index = 1296;
			for( int i = 1280 ; i < 1296 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.serial = new String( infoData, 1280, index - 1280 );

			index = 1312;
			for( int i = 1296 ; i < 1312 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.baud_rate = new String( infoData, 1296, index - 1296 );

			index = 1328;
			for( int i = 1312 ; i < 1328 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.data_bits = new String( infoData, 1312, index - 1312 );

			index = 1344;
			for( int i = 1328 ; i < 1344 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.stop_bits = new String( infoData, 1328, index - 1328 );

			index = 1360;
			for( int i = 1344 ; i < 1360 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.parity = new String( infoData, 1344, index - 1344 );

			index = 1488;
			for( int i = 1360 ; i < 1488 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.log_path = new String( infoData, 1360, index - 1360 );

			index = 1504;
			for( int i = 1488 ; i < 1504 ; i++ ) {
				if( infoData[ i ] == 0x00 ) {
					index = i;
					break;
				}
			}
			sc.log_size = new String( infoData, 1488, index - 1488 );

			ByteOp bo = new ByteOp();

			// keyCount sizes the value array, and values that would pass the buffer end stay null.
			// With 2048 bytes at most 33 fit: the 33rd ends at 1506 + 33*16 = 2034, and a 34th
			// would end at 2050.
			sc.keyCount = bo.b2ToInt( infoData, 1504 );

			String[]	temp1 = { 	"PORT",
								"MONITOR_DELTA"
		                             };

			String[]	temp2 = { 	"Network Port",
								"Time Interval (s)"
							};

			// key and prompt are set to these two entries whatever keyCount the server reports.
			sc.key = temp1;
			sc.prompt = temp2;

			sc.value = new String[ sc.keyCount ];

			for( int i = 0 ; i < sc.keyCount && 1506 + (i * 16) + 16 <= infoData.length ; i++ ) {

				index = 1506 + (i * 16) + 16;
				for( int j = 1506 + (i * 16) ; j < 1506 + (i * 16) + 16 ; j++ ) {
					if( infoData[ j ] == 0x00 ) {
						index = j;
						break;
					}
				}
				sc.value[ i ] = new String( infoData, 1506 + (i * 16), index - (1506 + (i * 16)) );
			}

		}

		return( rtcode );


	}//getSystemConfig

	public int updateSystemConfig( String name, String value ) {

		if( !opened ) return( -1 );

		if( loginStatus != 1 ) return( -101 );

		byte[]		param = new byte[ 8 ];

		param[ 0 ] = 0x03;
		param[ 1 ] = (byte)0x80;
		param[ 2 ] = (byte)0xc5;

		IntObj sentSize = new IntObj();
		sentSize.intValue = 288;

		// Payload: name in bytes 0 to 31 and value in 32 to 287, each cut to its width and zero
		// padded.
		byte[] 	sentData = new byte[ 288 ];

		byte[] 	nameb = name.getBytes(),
			valueb = value.getBytes();

		int 	result,
			index;

		index = name.length();
		if( index > 32 ) index = 32;
		for( int i = 0 ; i < index ; i++ ) sentData[ i ] = nameb[ i ];

		index = value.length();
		if( index > 256 ) index = 256;
		for( int i = 0 ; i < index ; i++ ) sentData[ 32 + i ] = valueb[ i ];

		result = issueCommand(	param,
					sentSize,
					sentData,
					null,
					null,
					false,
					false);

		return( result );
	}//updateSystemConfig

	public int isEnableWEB() {

		if( !opened ) return( -1 );

		int rtcode;

		byte[]	infoData = new byte[ 512 ],
			param = new byte[ 8 ];

		IntObj 	infoSize = new IntObj();

		param[ 0 ] = 0x03;
		param[ 1 ] = (byte)0x80;
		param[ 2 ] = (byte)0xc7;

		rtcode = issueCommand(	param,
					null,
					null,
					infoSize,
					infoData,
					false,
					false);

		// Reply byte 1 gives 1 and any other byte gives 2, while failures pass through as their
		// negative codes.
		if( rtcode == 1 ) {
			if( infoData[ 0 ] == (byte)1 ) rtcode = 1;
			else rtcode = 2;
		}

		return( rtcode );


	}

	public int setWEBAccess( boolean enable ) {
		if( !opened ) return( -1 );

		byte[]	param = new byte[ 8 ];

		param[ 0 ] = 0x03;
		param[ 1 ] = (byte)0x80;
		param[ 2 ] = (byte)0xc8;

		IntObj sentSize = new IntObj();
		// Only 2 payload bytes are sent, though the buffer holds 8; byte 0 carries the flag.
		sentSize.intValue = 2;

		byte[] 	sentData = new byte[ 2 * 4 ];

		int result;

		if( enable ) sentData[ 0 ] = 1;
		else sentData[ 0 ] = 0;


		result = issueCommand(	param,
					sentSize,
					sentData,
					null,
					null,
					false,
					false);

		return( result );


	}//setWEBAccess

	public int quickSetup( int hostID, int targetID ) {


	    int channum=0;
	    int 	rtcode1 = 1,
		    	rtcode2 = 1,
		    	rtcode3 = 1,
		    	rtcode4 = 1;
	    byte[] param = new byte[ 32 ];

	    ArrayInfo   ai = new ArrayInfo();

	    // Array info is read first for the slot status used below, with dual mode chosen by bit 0
	    // of SysInfo.ContollerType.
	    if( (SysInfo.ContollerType & ((int)0x01)) == 0x01 ) {

			rtcode1 = getArrayInfo( true, hostID, targetID, ai );

	    } else {

			rtcode1 = getArrayInfo( false, hostID, targetID, ai );

	    }

	    if( rtcode1 != 1 ) {

			param = null;
			ai = null;

	    		return( -1 );
	    }

		Thread at = new Thread();

		// All four steps use the public issueCommand, so each needs loginStatus 1 and fails with
		// -101 otherwise.
		param[ 0 ] = (byte)4;
		param[ 1 ] = 0x00;
		param[ 2 ] = (byte)0x10;
		param[ 3 ] = (byte)1;

		rtcode1 = issueCommand( 	hostID,
									targetID,
									0,
									param,
									false,
									false );

		// Pauses between steps. Later steps run even if earlier ones fail, and the result is 1
		// only when all four returned 1.
		try { Thread.sleep( 1000 ); } catch( Exception e ) { e.printStackTrace(); }

		param[ 0 ] = (byte)4;
		param[ 1 ] = 0x00;
		param[ 2 ] = (byte)0x11;
		param[ 3 ] = (byte)21;

		rtcode2 = issueCommand( 	hostID,
									targetID,
									0,
									param,
									false,
									false );

		try { Thread.sleep( 1000 ); } catch( Exception e ) { e.printStackTrace(); }


		// count the slots that hold a disk
		for( int j = 0 ; j < 16 ; j++ ) {
			if( (ai.slotStatus[ j ] & 0x01) == 1 ) channum++;
		}


		// The argument length grows with the disk count: three disks give 7, with bytes 4 to 6
		// holding 1, 2, 3. These are the numbers 1 to channum, not the positions of the occupied
		// slots. With at most 16 disks the length stays within the 23 the header allows.
		param[ 0 ] = (byte)(4 + (byte)channum);
		param[ 1 ] = (byte)0;
		param[ 2 ] = (byte)0x12;
		param[ 3 ] = (byte)1;

		 for(int loop=0;loop<channum;loop++){
			param[4+loop]=(byte)((byte)loop+(byte)1);
		 }

		// This step and the next pass updNVRAM true, so their tags fall in 1 to 127, and they send
		// 1 in payload bytes 4 to 5.
		rtcode3 = issueCommand( 	hostID,
									targetID,
									1,
									param,
									true,
									false );

		try { Thread.sleep( 500 ); } catch( Exception e ) { e.printStackTrace(); }

		param[ 0 ] = (byte)5;
		param[ 1 ] = (byte)0;
		param[ 2 ] = (byte)0x26;
		param[ 3 ] = (byte)16;
		param[ 4 ] = (byte)16;

		rtcode4 = issueCommand( 	hostID,
									targetID,
									1,
									param,
									true,
									false );

		param = null;
		at = null;
		ai = null;

		if( rtcode1 == 1 && rtcode2 == 1 && rtcode3 == 1 && rtcode4 == 1 ) return( 1 );

	    return( -1 );
	}//quickSetup
}
