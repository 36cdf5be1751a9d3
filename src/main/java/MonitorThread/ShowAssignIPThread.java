/*
 * Sends a fixed 20-byte UDP broadcast carrying the last two bytes of a MAC address and a four-byte
 * IPv4 address, on a worker thread while a progress dialog shows the status. run sets the dialog's
 * label, calls AssignIPProcess, and on success waits 10, 10 and then 30 seconds, changing the
 * label between the waits; on failure it shows an error box instead. The dialog is disposed on
 * both paths. AssignIPProcess chooses broadcast targets by OS name: local interface addresses for
 * names starting "Win" or "Lin", the hosts file for "Sun", and for any other name it sends nothing
 * and reports success.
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

import javax.swing.JOptionPane;

public class ShowAssignIPThread extends Thread
{
  /**
   * Static, so each construction replaces it for every instance; the dialog given to the most
   * recently constructed thread is the one any instance updates and disposes.
   */
  private static DialogShowProcess dlgShowProcess;

  private DatagramSocket datagramsocket;
  private InetAddress Broadcast_addr;
  private int Broadcast_port;
  private DatagramPacket packet;
  /**
   * Both arrays are copied from the caller's arrays; only bytes 4 and 5 of the MAC go into the
   * packet.
   */
  byte bMacArray[] = new byte[6];
  byte bIPArray[] = new byte[4];

  /**
   * The caller's arrays need at least 6 and 4 elements, or the copy loops throw
   * ArrayIndexOutOfBoundsException. The constructor does not start the thread; the caller must
   * call start().
   */
  public ShowAssignIPThread(DialogShowProcess label, byte[] macip, byte[] ip)
  {
    for( int i=0 ; i<bMacArray.length ; i++ )
      bMacArray[i] = macip[i];

    for( int i=0 ; i<bIPArray.length ; i++ )
      bIPArray[i] = ip[i];

    dlgShowProcess = label;
  }

  public void run()
  {
    String szLabelText = new String();

    szLabelText = "Assigning...";
    // Each status change sets the text and then calls updateUI so the label repaints with it.
    dlgShowProcess.ProcessLabel.setText(szLabelText);
    dlgShowProcess.ProcessLabel.updateUI();

    //// AssignIP Process
    if( AssignIPProcess() )
    {
      // An interrupt during any of the three sleeps is swallowed: that wait ends early and the
      // next step still runs. Without interrupts the success path lasts about 50 seconds.
      try
      {
        sleep(10000);
      }
      catch( Exception te )
      {
        ;
      }

      szLabelText = "Wait for restart...";
      dlgShowProcess.ProcessLabel.setText(szLabelText);
      dlgShowProcess.ProcessLabel.updateUI();
      try
      {
        sleep(10000);
      }
      catch( Exception te )
      {
        ;
      }

      szLabelText = "Initialing...";
      dlgShowProcess.ProcessLabel.setText(szLabelText);
      dlgShowProcess.ProcessLabel.updateUI();

      try
      {
        sleep(30000);
      }
      catch( Exception te )
      {
        ;
      }
    }
    else
    {
      // A single "OK" option is passed, so the box shows one button even though YES_NO_OPTION is
      // given.
      Object[] options = {"OK"};
      String msgStr = new String();

      msgStr = "Network interface have error!! ";

      JOptionPane.showOptionDialog(null,
        msgStr ,
        "Information",
        JOptionPane.YES_NO_OPTION,
        JOptionPane.INFORMATION_MESSAGE,
        null,
        options,
        options[0]);
    }

    // Reached on both the success and the failure path, so the progress dialog always closes.
    dlgShowProcess.dispose();
    return;
  }

  /**
   * Returns false only when an exception is thrown inside the Windows/Linux or Sun branch; an
   * unrecognised OS returns true without sending anything.
   */
  private boolean AssignIPProcess()
  {
    String os = System.getProperty("os.name");
    String ip = new String();
    String szTempName = os.substring(0,3);

    if( (szTempName.compareTo("Win") == 0) || 
        (szTempName.compareTo("Lin") == 0) )
    {
      try
      {
        NetworkInterface.getNetworkInterfaces();
        Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
        // When set, raidclient.broadcast is the one address sent to in place of every a.b.c.255.
        String szBroadcast = System.getProperty("raidclient.broadcast");
        while (interfaces.hasMoreElements())
        {
          NetworkInterface netIf = (NetworkInterface)interfaces.nextElement();
          Enumeration addresses = netIf.getInetAddresses();
          while (addresses.hasMoreElements())
          {
            InetAddress address = (InetAddress)addresses.nextElement();
            ip = address.getHostAddress();
            DebugInfo.print("Windows/Linux -- ip= "+ip,0);
            // Only IPv4 addresses get a x.x.x.255 broadcast
            if(szBroadcast != null || (!ip.equals("127.0.0.1") && ip.lastIndexOf('.') != -1))
            {
              ip = (szBroadcast != null) ? szBroadcast : ip.substring(0,ip.lastIndexOf('.')) + ".255";
              Broadcast_addr = InetAddress.getByName(ip);
              Broadcast_port = 30718;

              // Bytes 0 to 13 are fixed, bytes 14 and 15 are the last two MAC bytes, and bytes 16
              // to 19 are the IP in the order given.
              byte[] rHeader = new byte[20];
              rHeader[0] = 0;
              rHeader[1] = 0;
              rHeader[2] = 0;
              rHeader[3] = (byte) 252;
              rHeader[4] = 73;
              rHeader[5] = 80;
              rHeader[6] = 45;
              rHeader[7] = 83;
              rHeader[8] = 69;
              rHeader[9] = 84;
              rHeader[10] = 85;
              rHeader[11] = 80;
              rHeader[12] = (byte)00;
              rHeader[13] = (byte)00;
              rHeader[14] = bMacArray[4];
              rHeader[15] = bMacArray[5];
              rHeader[16] = bIPArray[0];
              rHeader[17] = bIPArray[1];
              rHeader[18] = bIPArray[2];
              rHeader[19] = bIPArray[3];
              datagramsocket = null;
              // A new socket is opened for each packet and closed right after sending. The field
              // is set back to null so the catch block closes only a socket left open by a failed
              // send.
              datagramsocket = new DatagramSocket();
              packet = new DatagramPacket( rHeader , rHeader.length, Broadcast_addr, Broadcast_port);
              datagramsocket.setBroadcast(true);
              datagramsocket.send(packet);
              datagramsocket.close();
              datagramsocket = null;
              if(szBroadcast != null) return(true);
            }
          }
        }
        // Returns true even when no address qualified and nothing was sent.
        return(true);
      }
      catch( Exception e )
      {
        // One exception from any interface abandons the remaining ones and reports failure;
        // packets already sent are not undone.
        DebugInfo.print("Windows/Linux -- Interupter In AssignIPProcess",0);
        if( datagramsocket != null )
        {
          datagramsocket.close();
          datagramsocket = null;
        }
        return(false);
      }
    }
    else if( szTempName.compareTo("Sun") == 0 )
    {
      BufferedReader bufferreader = null;
      try
      {
        FileReader filereader = new FileReader( "/etc/inet/hosts" );
        bufferreader = new BufferedReader( filereader );
        String szline = new String();
        String szTemp = new String();

        while( (szline = bufferreader.readLine()) != null )
        {
          DebugInfo.print(szline,0);
          if( szline.indexOf((int)'.') != -1 )
          {
            if( szline.indexOf((int)'\t') != -1 )
              szTemp = szline.substring(0,szline.indexOf((int)'\t'));
            else if( szline.indexOf((int)' ') != -1 )
              szTemp = szline.substring(0,szline.indexOf((int)' '));
            else
              szTemp = "255.255.255.255";
            DebugInfo.print(szTemp,0);

            // Unlike the interface branch, there is no override property and no early return: one
            // packet goes out for each qualifying line, so repeated subnets are sent again.
            if(!szTemp.equals("127.0.0.1") && szTemp.lastIndexOf('.') != -1)
            {
              ip = szTemp.substring(0,szTemp.lastIndexOf('.'));
              ip = ip + ".255";
              Broadcast_addr = InetAddress.getByName(ip);
              Broadcast_port = 30718;

              byte[] rHeader = new byte[20];
              rHeader[0] = 0;
              rHeader[1] = 0;
              rHeader[2] = 0;
              rHeader[3] = (byte) 252;
              rHeader[4] = 73;
              rHeader[5] = 80;
              rHeader[6] = 45;
              rHeader[7] = 83;
              rHeader[8] = 69;
              rHeader[9] = 84;
              rHeader[10] = 85;
              rHeader[11] = 80;
              rHeader[12] = (byte)00;
              rHeader[13] = (byte)00;
              rHeader[14] = bMacArray[4];
              rHeader[15] = bMacArray[5];
              rHeader[16] = bIPArray[0];
              rHeader[17] = bIPArray[1];
              rHeader[18] = bIPArray[2];
              rHeader[19] = bIPArray[3];
              datagramsocket = null;
              datagramsocket = new DatagramSocket();
              packet = new DatagramPacket( rHeader , rHeader.length, Broadcast_addr, Broadcast_port);
              datagramsocket.setBroadcast(true);
              datagramsocket.send(packet);
              datagramsocket.close();
              datagramsocket = null;
            }
          }
        }
        return(true);
      }
      catch( Exception e )
      {
        DebugInfo.print("SunOS -- Interupter In AssignIPProcess",0);
        if( datagramsocket != null )
        {
          datagramsocket.close();
          datagramsocket = null;
        }
        return(false);
      }
      finally
      {
        // Closes the reader on both success and failure; errors from close are ignored.
        try
        {
          if( bufferreader != null )
            bufferreader.close();
        }
        catch( Exception ce )
        {
          ;
        }
      }
    }
    // An OS name that matches no branch reaches here, so run treats it as success and goes through
    // the waits.
    return(true);
  }
}
