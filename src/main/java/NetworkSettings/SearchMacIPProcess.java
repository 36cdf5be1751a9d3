/*
 * Runs a background receive loop on a caller-supplied DatagramSocket, turning each reply whose
 * fourth byte is 0xf7 into a dash-separated MAC string and a responder IP. Results go into
 * NetworkSettingsDlg's static arrays at index listCounter, which is then advanced, so the dialog
 * reads what this thread writes. Callers construct it, call start(), and later end(); the loop
 * then finishes and closes the socket.
 */
package NetworkSettings;

import LordeRix.DebugInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class SearchMacIPProcess implements Runnable
{
   private DatagramPacket packet;
   private DatagramSocket socket;  // broadcast for detecting ip address
   private InetAddress Broadcast_addr;
   private byte[] MAC_IP = new byte[6] ;
   private String sz_MacIP;
   private String szHostIP;
   static final int port = 30718;
   Thread thread;
   volatile boolean goflag;

   /**
    * Takes ownership of the socket, which run() closes on exit; szIP must contain a '.', since
    * run() cuts it at the last dot.
    */
   public SearchMacIPProcess ( DatagramSocket s , String szIP )
   {
      socket = s;
      szHostIP = szIP;
      thread = new Thread (this,"second" );
      // Priority 10 equals Thread.MAX_PRIORITY, so this receiver is favoured over ordinary
      // threads.
      thread.setPriority (10) ;
   }

   public void start ()
   {
      goflag = true;
      thread.start ();
   }

   public void run ()

   {
      // goflag is tested only between receives; because receive() blocks, end() takes effect after
      // the next packet arrives or receive() throws.
      synchronized (this)
      {
         while (goflag)
            try {
              if ( DebugInfo.dFlag == true )
                 System.out.println( "PacketThread Starting....");
              byte buffer[] = new byte[30];
              packet = null;
              packet = new DatagramPacket (buffer, buffer.length);
              // Packets longer than 30 bytes are truncated to the buffer; the MAC is read from
              // bytes 24 to 29.
              socket.receive (packet);

              if(buffer[3] == (byte) 0xf7)  /*MAC_IP address report*/
              {

                  if(NetworkSettingsDlg.listCounter < 256) // List max
                  {
                     String str;
                     String appenstr;
                     String szDstTmp;

                     appenstr = new String();
                     for(int i=0;i < 6;i++)
                     {
                        // toHexString widens the signed byte: 0x0A gives "a", padded to "0a",
                        // while (byte)0xAB is -85 and gives "ffffffab".
                        str = Integer.toHexString( buffer[21+3+i] );
                        if( str.length() == 1)
                        {
                           appenstr = appenstr.concat("0");
                        }   
                        else if( str.length() == 8)  // sign-extended negative byte
                        {
                            // Keeps the last two digits, so "ffffffab" becomes "ab"; six bytes
                            // then join as "0A-AB-..." after upper-casing.
                            str = str.substring(6,8);
                        }
                        if(i != 5) 
                        {
                           appenstr = appenstr.concat( (new StringBuffer().append(str).append("-")).toString() );
                        }
                        else
                           appenstr = appenstr.concat( str );
                     }
                     appenstr = appenstr.toUpperCase();
                     NetworkSettingsDlg.macipList[NetworkSettingsDlg.listCounter] = appenstr;
                     
                     DebugInfo.print("2.MAC Address:"+appenstr,0);
                      szDstTmp = packet.getAddress().getHostAddress(); 
                      DebugInfo.print("2.Dest. IP:"+szDstTmp,0);

                      // Compares everything before the last dot, so a host a.b.c.5 and a responder
                      // a.b.c.20 both give a.b.c and count as the same subnet.
                      String s1 = szHostIP.substring(0, szHostIP.lastIndexOf('.'));
                      DebugInfo.print("2.Host IP:"+szHostIP,0);
                      String s2 = szDstTmp.substring(0, szDstTmp.lastIndexOf('.'));
                      
                      if(s1.compareTo(s2) == 0 ) //IP Verification
                      {
                         NetworkSettingsDlg.assignipList[NetworkSettingsDlg.listCounter] = szDstTmp;
                         NetworkSettingsDlg.assignipMsg[NetworkSettingsDlg.listCounter] = true;
                      }
                      else 
                      {
                         // A responder outside the host's prefix is still listed, but with this
                         // placeholder and a false flag.
                         szDstTmp = "xxx.xxx.xxx.xxx";
                         NetworkSettingsDlg.assignipList[NetworkSettingsDlg.listCounter] = szDstTmp;
                         NetworkSettingsDlg.assignipMsg[NetworkSettingsDlg.listCounter] = false;
                      }
                     // Advanced only after all three arrays are filled, so entries below
                     // listCounter are complete; at 256 further replies are just logged.
                     NetworkSettingsDlg.listCounter++;
                  }
                  else
                  {
                     DebugInfo.print("Counter > 256",0);
                  }
              }// 0xf7
              }
              catch (IOException ie)
              {
                 if ( DebugInfo.dFlag == true )
	            System.out.println("Interrupt In RecPacket");
              }
       }       
       // Runs once the loop ends, closing the shared socket and clearing the reference even if
       // close() throws.
       try
       {
          if (socket != null)
             socket.close();
          socket = null;
       }
       catch(Exception e)
       {
          socket = null;
       }
    }

    /**
     * Only clears the flag; it neither interrupts nor closes the socket.
     */
    public void end ()
    {
       goflag = false;
    }
}
