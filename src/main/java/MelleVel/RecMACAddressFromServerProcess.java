/*
 * Asks a device for six address bytes through one UDP exchange on port 30718, run on a thread that
 * the constructor starts. run sends a 4-byte request, pauses 100 ms, waits for a reply of up to 30
 * bytes and fills the public macIP from it. The socket is closed in finally whether or not the
 * exchange succeeded.
 */
package MelleVel;

import LordeRix.DebugInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class RecMACAddressFromServerProcess implements Runnable
{
  Thread RecDataThread;
  protected DatagramPacket packet;
  protected DatagramSocket datagramsocket;
  private java.net.InetAddress SeverIP;
  /**
   * Starts as six zeros. After run it holds reply bytes 24 to 29 if the reply type byte matches,
   * zeros if it does not, and is left untouched on any IOException.
   */
  public byte [] macIP=new byte[6];

  public RecMACAddressFromServerProcess(InetAddress ip)
  {
    SeverIP = ip;
    RecDataThread = new Thread( this, "second" );
    RecDataThread.start();
  }
  public void run()
  {
    int i = 0;
    byte wHeader[] = new byte[4];
    byte buf[] = new byte[30];
    int port = 30718;
    try{
      wHeader[0] = (byte)0x00;
      wHeader[1] = (byte)0x00;
      wHeader[2] = (byte)0x00;
      wHeader[3] = (byte)0xF6;

      packet = null;
      // The socket also binds to local port 30718, so the reply must arrive on that port. If the
      // port is taken, the bind throws an IOException and nothing is sent.
      datagramsocket = new DatagramSocket(port);
      packet = new DatagramPacket(wHeader,wHeader.length,SeverIP,port);
      datagramsocket.send(packet);

      try{ Thread.sleep(100); }catch(Exception e1){}
      packet = null;
      packet = new DatagramPacket(buf,buf.length);
      // Waits at most 3 s; a timeout leaves macIP as it was.
      datagramsocket.setSoTimeout(3000);
      datagramsocket.receive(packet);
      // the MAC address starts at offset 24 of the reply
      if(buf[3]==(byte)0xF7){
        for(i=0;i<6;i++)
          macIP[i] = buf[i+24];
        return;
      }
      for(i=0;i<6;i++)
        macIP[i] = (byte)0x00;
    }catch(IOException e)
    {
      if(DebugInfo.dFlag)
        System.out.println("Interrupt In RecPacket");
    }
    finally
    {
      if(datagramsocket != null)
        datagramsocket.close();
    }
  }
}
