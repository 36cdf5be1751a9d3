package MonitorThread;

import LordeRix.DebugInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Starts itself on construction. It keeps receiving until receive throws an IOException, for
 * example when the caller closes the socket.
 */
public class SearchIPProcessThread implements Runnable
{
  Thread thread;
  private byte[] MAC_IP = new byte[6];
  private DatagramSocket socket;
  private DatagramPacket packet;
  private InetAddress Broadcast_addr;
  private int Broadcast_port;

  public boolean IsExist;
  public String szIP = new String();

  /////////////////////////////////////////////////////////////////
  //
  // SearchIPProcessThread
  //
  // Title: SearchIPProcessThread
  // Description: Constructor
  // Parameters: @ macIp, MacAddress to search IP from Bootp
  //             @ socket, Bootp socket to Receive Packet
  //
  /////////////////////////////////////////////////////////////////
  public SearchIPProcessThread( byte[] macIp, DatagramSocket socketIn )
  {
    IsExist = false;
    szIP = "";

    socket = socketIn;
    // Copies only the first six bytes of macIp; a shorter array throws
    // ArrayIndexOutOfBoundsException.
    for( int i=0 ; i<6 ; i++ )
    {
      MAC_IP[i] = macIp[i];
    }

    thread = new Thread(this ,"second");
    thread.setPriority(Thread.MAX_PRIORITY);
    thread.start();
  }

  /////////////////////////////////////////////////////////////////
  //
  // run
  //
  // Title: run()
  // Description: receive Bootp packets and keep the sender IP
  //              of the one carrying the searched MAC address
  // Parameters: none
  // Return: none
  //
  /////////////////////////////////////////////////////////////////

  public void run()
  {
    // 30 bytes covers offsets up to 29 read below; longer datagrams are cut to this size.
    byte Buff[] = new byte[ 30 ];

    try
    {
      for( ; ; )
      {
        packet = new DatagramPacket( Buff, Buff.length );
        socket.receive( packet );
        // A match needs byte 3 equal to -9 and bytes 24-29 equal to the searched MAC, in order.
        if( (Buff[3]==-9) &&
            (Buff[24]==MAC_IP[0]) &&
            (Buff[25]==MAC_IP[1]) &&
            (Buff[26]==MAC_IP[2]) &&
            (Buff[27]==MAC_IP[3]) &&
            (Buff[28]==MAC_IP[4]) &&
            (Buff[29]==MAC_IP[5]) )
        {
          //Find it!!
          szIP = packet.getAddress().toString();
          szIP = szIP.substring(1,szIP.length());
          // Nothing resets IsExist or szIP, so once a match is found they stay set for later
          // packets too.
          IsExist = true;
        }
      }
    }
    catch( IOException ie )
    {
      if(DebugInfo.dFlag)
        System.out.println("SearchIPProcessThread -- Interrupt In RecPacket!!");

      return;
    }
  }
}
