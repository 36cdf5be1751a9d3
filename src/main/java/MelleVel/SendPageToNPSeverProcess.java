/*
 * Fetches a device's settings through a socket to port 30718 and publishes them as a new
 * MainController.pd. The constructor starts run on a maximum-priority thread. run clears
 * fgGetDataforNP, sends a 4-byte command and reads exactly 124 reply bytes into buf. After the
 * socket is closed, and only if the reply's fourth byte matches, selected reply bytes are copied,
 * merged or translated into fixed positions of the 1024-byte infoData. That buffer is then given
 * to ParsingData and shown with ShowParams, and the flag is set. The whole of run holds this
 * object's monitor.
 */
package MelleVel;

import SelvaVik.IntObj;

import ElvaLio.MainController;

import LordeRix.DebugInfo;
import LordeRix.ParsingData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;

public class SendPageToNPSeverProcess implements Runnable
{
  Thread NPPacketThread;
  private java.net.InetAddress ServerIP;
  protected java.net.Socket socket;
  protected DataInputStream sin;
  protected DataOutputStream sout;
  private IntObj infoSize = new IntObj();
  private byte[] infoData= new byte[1024];
  /**
   * Completion flag. It is false from the start of run and becomes true only after pd has been
   * replaced, so a failed exchange or a reply with another type byte leaves it false.
   */
  public boolean fgGetDataforNP;

  public SendPageToNPSeverProcess(InetAddress ip)
  {
    ServerIP = ip;
    NPPacketThread = new Thread( this , "second" );
    NPPacketThread.setPriority(Thread.MAX_PRIORITY);
    NPPacketThread.start();
  }

  public void run() {

    byte Command4[] = new byte[4];
    byte buf[] = new byte[124];
    int i = 0;
    fgGetDataforNP=false;
    synchronized(this) {
      try{
        int port = 30718;
        for(i=0;i<4;i++)
          Command4[i]=(byte)0x0;
        Command4[0]=(byte)0x00;
        Command4[1]=(byte)0x01;
        Command4[2]=(byte)0x00;
        Command4[3]=(byte)0xF8;//command code
        socket=null;
        socket = new Socket(ServerIP,port,false);
        sin = new DataInputStream(socket.getInputStream());
        sout = new DataOutputStream(socket.getOutputStream());
        sout.write(Command4, 0, 4);

        // Because buf is cleared, a failed connect leaves buf[3] at zero and the type check below
        // rejects it. A read that fails partway keeps whatever bytes had arrived.
        for(i=0;i<124;i++)
          buf[i]=(byte)0x0;
        sin.readFully(buf, 0, 124);
      }catch(Exception se){
        if(DebugInfo.dFlag)
          se.printStackTrace();
      }finally{
        try{
          if(socket!=null)
            socket.close();
        }catch(Exception ce){
          if(DebugInfo.dFlag)
            ce.printStackTrace();
        }
      }


      // Any other type byte leaves MainController.pd and fgGetDataforNP unchanged.
      if(buf[3] == (byte)0xF9)
      {
        // Clearing the whole buffer makes every position not written below zero, for example
        // positions 83 to 90 and everything above 131.
        for(i=0;i<1024;i++)
          infoData[i]=(byte)0x0;

        infoData[0]=(byte)0x02;
        infoData[1]=buf[82];
        infoData[2]=(byte)0x01;

        // serial port setup byte mapped onto infoData[3]
        if((buf[20]&0xC)==0x08)
          infoData[3]=(byte)(0<<3);
        else
          infoData[3]=(byte)(1<<3);
        // Bit 3 depends on bits 2-3 of buf[20] and bit 2 on bits 6-7. Bits 0-1 depend on bits 4-5:
        // the pattern 0x10 gives 0, 0x30 gives 1, and any other pattern gives 2.
        if((buf[20]&0xC0)==0x40)
          infoData[3]|=(byte)(0<<2);
        else
          infoData[3]|=(byte)(1<<2);

        if((buf[20]&0x30)==0x10)
          infoData[3]|=(byte)(0);
        else if((buf[20]&0x30)==0x30)
          infoData[3]|=(byte)(1);
        else
          infoData[3]|=(byte)(2);

        // Bit 4 is always set. Worked example: buf[20]=0x00 fails all three matches, giving
        // 0x08|0x04|0x02|0x10=0x1E, while buf[20]=0x58 matches all three and gives only 0x10.
        infoData[3]|=(byte)(1<<4);

        // baud rate as 3 bytes, little-endian
        byte tmp = (byte)0;
        // buf[21] selects one of ten fixed triples for positions 4 to 6. Any other value,
        // including negative byte values, falls through to the last triple.
        tmp=buf[21];
        if(tmp==(byte)0){
          infoData[4] = (byte)0x00;
          infoData[5] = (byte)0x96;
          infoData[6] = (byte)0x00;
        }else if(tmp==(byte)1){
          infoData[4] = (byte)0x00;
          infoData[5] = (byte)0x4B;
          infoData[6] = (byte)0x00;
        }else if(tmp==(byte)2){
          infoData[4] = (byte)0x80;
          infoData[5] = (byte)0x25;
          infoData[6] = (byte)0x00;
        }else if(tmp==(byte)3){
          infoData[4] = (byte)0xC0;
          infoData[5] = (byte)0x12;
          infoData[6] = (byte)0x00;
        }else if(tmp==(byte)4){
          infoData[4] = (byte)0x60;
          infoData[5] = (byte)0x09;
          infoData[6] = (byte)0x00;
        }else if(tmp==(byte)5){
          infoData[4] = (byte)0xB0;
          infoData[5] = (byte)0x04;
          infoData[6] = (byte)0x00;
        }else if(tmp==(byte)6){
          infoData[4] = (byte)0x58;
          infoData[5] = (byte)0x02;
          infoData[6] = (byte)0x00;
        }else if(tmp==(byte)7){
          infoData[4] = (byte)0x2C;
          infoData[5] = (byte)0x01;
          infoData[6] = (byte)0x00;
        }else if(tmp==(byte)8){
          infoData[4] = (byte)0x00;
          infoData[5] = (byte)0xC2;
          infoData[6] = (byte)0x01;
        }else if(tmp==(byte)9){
          infoData[4] = (byte)0x00;
          infoData[5] = (byte)0xE1;
          infoData[6] = (byte)0x00;
        }else{
          infoData[4] = (byte)0x00;
          infoData[5] = (byte)0x84;
          infoData[6] = (byte)0x03;
        }
        // Positions 7 to 15 are plain copies of reply bytes 77-80, 24-25 and 83-85.
        infoData[7]=buf[77];
        infoData[8]=buf[78];
        infoData[9]=buf[79];
        infoData[10]=buf[80];
        infoData[11]=buf[24];
        infoData[12]=buf[25];
        infoData[13]=buf[83];
        infoData[14]=buf[84];
        infoData[15]=buf[85];
        // A fixed 11-character label fills positions 16 to 26. Its characters are ASCII, so
        // getBytes yields one byte per character and the loop bound matches the byte count.
        String szHostName = new String();
        szHostName="N.P. Server";
        byte[] btmp = new byte[szHostName.length()];
        btmp = szHostName.getBytes();
        for(i=0;i<szHostName.length();i++)
          infoData[16+i]=btmp[i];

        String szProductID = new String();
        // buf[86] chooses the product text written from position 32. Values 0 to 6 map to names
        // and anything else to the fallback, whose 11 characters end at position 42.
        if(buf[86]==(byte)0x0)
          szProductID="ACS 8615";
        else if(buf[86]==(byte)0x01)
          szProductID="ACS 8910";
        else if(buf[86]==(byte)0x02)
          szProductID="ACS 8930";
        else if(buf[86]==(byte)0x03)
          szProductID="ACS 8960";
        else if(buf[86]==(byte)0x04)
          szProductID="ACS 89200";
        else if(buf[86]==(byte)0x05)
          szProductID="ACS 89230";
        else if(buf[86]==(byte)0x06)
          szProductID="ACS 8990";
        else
          szProductID="Unknow Type";

        byte[] btmp1 = new byte[szProductID.length()];
        btmp = szProductID.getBytes();
        for(i=0;i<szProductID.length();i++)
          infoData[32+i]=btmp[i];

        infoData[80]=buf[87];
        infoData[81]=buf[88];
        infoData[82]=buf[89];
        // Packs two reply bytes into one. buf[90] is shifted into the high nibble, and its own
        // high nibble is lost when the result is stored back into a byte. buf[91] is then ORed in,
        // so 0x03 and 0x05 give 0x35, and a buf[91] above 0x0F also sets high-nibble bits.
        byte bmi = (byte)0x0;
        bmi = buf[90];
        bmi<<=4;
        bmi|=buf[91];
        infoData[91]=bmi;
        infoData[92]=buf[92];

        // Positions 93 to 109 mirror the same reply offsets one for one.
        infoData[93]=buf[93];
        infoData[94]=buf[94];
        infoData[95]=buf[95];
        infoData[96]=buf[96];
        infoData[97]=buf[97];
        infoData[98]=buf[98];
        infoData[99]=buf[99];
        infoData[100]=buf[100];
        infoData[101]=buf[101];
        infoData[102]=buf[102];
        infoData[103]=buf[103];
        infoData[104]=buf[104];
        infoData[105]=buf[105];
        infoData[106]=buf[106];
        infoData[107]=buf[107];
        infoData[108]=buf[108];
        infoData[109]=buf[109];
        // Positions 110, 111 and 114 are constants. Positions 112-113 take buf[113..114], and
        // 115-117 take buf[110..112].
        infoData[110]=(byte)0xFF;
        infoData[111]=(byte)0xFF;
        infoData[112]=buf[113];
        infoData[113]=buf[114];
        infoData[114]=(byte)74;
        infoData[115]=buf[4+106];
        infoData[116]=buf[5+106];
        infoData[117]=buf[6+106];

        infoData[118]=buf[71];
        infoData[119]=buf[72];
        infoData[120]=buf[73];
        infoData[121]=buf[74];
        // Position 122 is 1 only when reply bytes 4 to 7 are all zero; otherwise it is 0.
        if(buf[4]==0 && buf[5]==0 && buf[6]==0 && buf[7]==0 )
          infoData[122]=1;
        else
          infoData[122]=0;
        infoData[123]=buf[75];

        infoData[124]=buf[68];
        infoData[125]=buf[69];
        infoData[126]=buf[22];
        infoData[127]=buf[10];


        infoData[128]=buf[16];
        infoData[129]=buf[17];
        infoData[130]=buf[18];
        infoData[131]=buf[19];

      DebugInfo.print("SendPageToServerProcess ==> Setting data Success!!", 0);
      // The previous pd is replaced, and ShowParams runs on the new one before fgGetDataforNP
      // becomes true.
      MainController.pd = null;
      MainController.pd = new ParsingData(infoData,infoSize.intValue);
      MainController.pd.ShowParams();
      fgGetDataforNP = true;
     }
    }
  }

}
