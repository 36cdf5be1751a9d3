/*
 * Requests a data block from a server over TCP port 6789 and publishes it as a new
 * MainController.pd. The constructor starts run on a maximum-priority thread, which holds this
 * object's monitor while it sends one 32-byte command, reads a 10-byte header and then reads the
 * payload the header announces into the 1024-byte infoData. The payload is wrapped in ParsingData
 * and shown with ShowParams. Errors are swallowed, with a stack trace only when DebugInfo.dFlag is
 * set, and the socket is closed in finally.
 */
package MelleVel;

import SelvaVik.ByteOp;
import SelvaVik.IntObj;

import ElvaLio.MainController;

import LordeRix.DebugInfo;
import LordeRix.ParsingData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class SendPageToHostSeverProcess implements Runnable
{
  Thread HostPacketThread;
  private java.net.InetAddress ServerIP;
  protected java.net.Socket socket;
  protected DataInputStream sin;
  protected DataOutputStream sout;
  private IntObj infoSize = new IntObj();
  private byte[] infoData= new byte[1024];
  public SendPageToHostSeverProcess(InetAddress ip)
  {
    ServerIP = ip;
    HostPacketThread = new Thread( this , "second" );
    HostPacketThread.setPriority(Thread.MAX_PRIORITY);
    HostPacketThread.start();
  }
  public void run()
  {
    byte Command32[] = new byte[32];
    int i = 0;
    synchronized(this) {
      try{
        int port = 6789;
        socket=null;
        // With true, the deprecated three-argument Socket constructor creates a stream socket.
        socket = new Socket(ServerIP,port,true);
        sin = new DataInputStream(socket.getInputStream());
        sout = new DataOutputStream(socket.getOutputStream());
        // The buffer is cleared first, so every byte after index 10 is sent as zero.
        for(i=0;i<32;i++)
          Command32[i]=(byte)0;
        Command32[0]=(byte)0x99;//command ID
        Command32[1]=(byte)0x00;
        Command32[2]=(byte)0x00;
        Command32[3]=(byte)0x07;//command code
        Command32[4]=(byte)0x59;//command code
        Command32[5]=(byte)0x01;//command code
        Command32[6]=(byte)0x27;
        Command32[7]=(byte)0x01;
        Command32[8]=(byte)0x00;
        Command32[9]=(byte)0x80;
        Command32[10]=(byte)0xD1;
        sout.write(Command32, 0, 32);
        byte rHeader[] = new byte[10];
        sin.readFully(rHeader, 0, 10);
        ByteOp bo = new ByteOp();
        // The header's length includes the header itself. A value of 138 means 128 payload bytes
        // follow, and a value of 10 or less means no payload, so pd is left as it was.
        int length = bo.b2ToInt(rHeader,1);
        if(length-10>0)
        {
          // Clearing first leaves every position past the received payload at zero.
          for(i=0;i<1024;i++)
            infoData[i]=(byte)0x0;
          // A payload longer than 1024 bytes is skipped in the stream without touching pd.
          if(infoData!=null && length-10<=infoData.length)
          {
            sin.readFully(infoData,0,length-10);
            // infoSize holds the payload length that ParsingData is told to use.
            if(infoSize!=null)
              infoSize.intValue = length-10;
            MainController.pd = null;
            MainController.pd = new ParsingData(infoData,infoSize.intValue);
            MainController.pd.ShowParams();
          }
          else
            sin.skipBytes(length-10);
        }
      }catch(Exception se){
        if(DebugInfo.dFlag)
          se.printStackTrace();
      }finally{
        try{
          if(socket!=null)
            socket.close();
        }catch(Exception ce){}
      }
    }
  }
}
