package braberio;

import LordeRix.DebugInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Sends a file as TFTP DATA packets over a socket supplied by the caller, reading ACKs on the same
 * socket.
 */
public class TftpConnection
{
    private  DatagramSocket sock;

    private  InetAddress IPAddress;

    private  FileInputStream istream = null; // stream of file to send

    private int remoteport = 0; // socket port on other end
    /**
     * 516 bytes is a 4-byte header (opcode and block number) plus 512 data bytes.
     */
    private  int maxPacketSize = 516;
    private  int maxDATAtries = 3;
    private boolean connectionMode = false;
    /** Set when processConnection ends with the last block acknowledged. */
    public boolean finished;

    public TftpConnection(DatagramSocket ds, InetAddress ia, FileInputStream fstream)
    {
        sock = ds;
        IPAddress = ia;
        istream = fstream;
    }

    public void setConnectionMode(boolean connMode)
    {
        connectionMode = connMode;
    }

    /**
     * Ports of zero or below are ignored, leaving the previous port in place.
     */
    public void setRemotePort(int rport)
    {
        if (rport > 0)
        {
            remoteport = rport;
        }
    }

    public void setMaxTries(int tries)
    {
        if (tries > 0)
        {
            maxDATAtries = tries;
        }
    }

    private boolean sendDATA(DatagramPacket p) 
    {
        try {
            sock.send(p);
    } catch (IOException e)
    {
                if( DebugInfo.dFlag )
                    System.out.println("Failed to Send DATA packet: "+e);
        return false;
    }
    return true;
    }

    /**
     * In connection mode the first block goes out without waiting for an ACK, and remoteport must
     * already be set or it returns. Otherwise remoteport is taken from the source port of the
     * first received packet, and an ACK for block 0 starts block 1. Only an acknowledged last
     * block sets finished; a timeout, a send or file error or an ERROR packet leaves it false.
     */
    public void processConnection()
    {
        int isFinished = 0;     // true when finished sending
                             // stream and connection
        int isRead = 1;
        int blocknum = 1;        // Which block we are sending
        int oldblocknum = 0;
        int pblocknum = 0;

        byte[] ACKdata = new byte[maxPacketSize];

        int DATAtries = 0;       // Number of tries we have sent this DATA packet
        int RECVtries = 0;       // Number of timeouts/receive tries
        byte[] data = new byte[maxPacketSize];

        // DATA opcode
        data[0] = 0;
        data[1] = 3;

        int datalength = maxPacketSize;    // How much data have we read

        boolean DATAretcode = false;     // return code from sendDATA

        DatagramPacket ACKp = new DatagramPacket(ACKdata, ACKdata.length);

        DatagramPacket p = new DatagramPacket(data, maxPacketSize);

        boolean skipLoop = connectionMode;

        if (!skipLoop)
        {
            remoteport = 0;
        }

        while (isRead == 1)
        {
            // wait for the ACK of the last DATA packet
            if (!skipLoop)
            {
                try {
                sock.receive(ACKp);
            } catch (InterruptedIOException ioe)
            {
                if( DebugInfo.dFlag )
                    System.out.println("Error Receiving Packet: "+ioe);

                // Only receive timeouts are retried, and these occur only when the socket has a
                // timeout set. With maxDATAtries 3, the fifth consecutive timeout ends the
                // transfer.
                if (RECVtries > maxDATAtries)
                {
                    if( DebugInfo.dFlag )
                        System.out.println("Waited to many times for ACK packet");
                    return;
                }
                RECVtries++;
                if( DebugInfo.dFlag )
                    System.out.println("Continuing to wait for Packet");
                                continue;
                        } catch (IOException e)
                        {
                                if( DebugInfo.dFlag )
                                    System.out.println("Error Receiving Packet: "+e);
                return;
                        }

                        RECVtries = 0;

                        if (isError(ACKdata))
                        {
                                return;
                        }

                        if (remoteport == 0)
                        {
                                remoteport = ACKp.getPort();
                                p.setPort(remoteport);
                p.setAddress(IPAddress);
                        }

                        datalength = ACKp.getLength();

                        // The block number is big-endian in bytes 2-3, so 0x01 0x02 gives 258. An
                        // ERROR packet has already ended the transfer above.
                        pblocknum = (((ACKdata[2] & 0xFF) << 8) +
                (ACKdata[3] & 0xFF));
            }

                // An ACK for the block just sent, or the connection-mode start, moves on to the
                // next block.
                if ((pblocknum == oldblocknum) || (skipLoop))
                {
                    if (skipLoop)
                    {
                        oldblocknum = 0;
                        pblocknum = 1;
                        blocknum = 1;
                        skipLoop = false;
                        p.setAddress(IPAddress);

                        if (remoteport == 0)
                        {

                            if( DebugInfo.dFlag )
                                System.out.println("Failed to set remote port. Exiting");
                            return;
                        }

                        p.setPort(remoteport);
                    }

                    // The transfer ends only after the final short block has been acknowledged.
                    if (isFinished == 1)
                    {
                        finished = true;
                        return;
                    }

                    // read from the file here
                    try {
                    datalength = istream.read(data, 4, 512);
                    } catch (IOException ioe)
                    {
                        if( DebugInfo.dFlag )
                            System.out.println("Failed to read DATA packet from file: "+ioe);
                        return;
                    }

                                    // A read shorter than 512 bytes marks the last block. A
                                    // 1024-byte file therefore sends two full blocks and then
                                    // block 3 with no data; -1 at end of file becomes length 0.
                                    if (datalength < 512)
                                    {
                                            isFinished = 1;
                                    }

                                    if (datalength < 0)
                                    {
                                            datalength = 0;
                                    }

                        p.setLength(datalength+4);


                        // Put this here incase this is the first time sending the DATA packet
                        DATAtries = 0;

            data[2] = (byte)((blocknum >> 8) & 0xFF);
            data[3] = (byte)(blocknum & 0xFF);
                        DATAretcode = sendDATA(p);

                        if (!DATAretcode)
                        {
                                // the error output is done in sendDATA
                                return;
                        }
                        // oldblocknum now names the block just sent, and blocknum the next one to
                        // send.
                        oldblocknum++;
                        blocknum++;
                        continue;
            }

                        // an acknowledgement for an earlier block
                        if (pblocknum < oldblocknum)
                        {
                                if (DATAtries > maxDATAtries)
                                {
                                        // bump the block number and resend the built packet
                                        data[3]++;
                                        if(!sendDATA(p))
                                        {
                                                // sendDATA outputs the error message
                                                return;
                                        }
                                        DATAtries++;
                                        continue;
                                }
                                if (pblocknum > oldblocknum)
                                {
                                    sendError((short) 4,
                                                  "Invalid BLOCK number");
                                    return;
                                }
                        }
        }

    }

        /**
         * Layout: opcode 5, 2-byte error code, the message bytes, then a zero terminator. "Invalid
         * BLOCK number" gives 25 bytes. The packet goes to IPAddress on the current remoteport.
         */
        public DatagramPacket BuildErrorPacket(short ErrorCode,
                                               String str)
        {
        byte[] data = new byte[5 + str.length()];
        data[0] = 0;
        data[1] = 5;

        data[2] = (byte)((ErrorCode >> 8) & 0xFF); // high  byte
        data[3] = (byte)(ErrorCode & 0xFF);  // low byte
        byte[] array = str.getBytes();

        System.arraycopy(array, 0, data,  4, array.length);

        // null terminate the str
        data[4 + array.length] = 0;

        return new DatagramPacket(data, data.length, IPAddress,
                                  remoteport);
            }

        public void sendError(short ErrorCode, String str)
        {
        try {
            sock.send(BuildErrorPacket(ErrorCode, str));
        } catch (IOException e)
        {
                if( DebugInfo.dFlag )
                    System.out.println("Error on Sending ERROR Packet: "+e);
        }
        }

    /**
     * Only the low opcode byte is tested against 5.
     */
    public boolean isError(byte[] data)
    {
        if ( data[1] == 5 )
        {
            return true;
        }
        return false;
    }

    /**
     * Reads from off up to the first zero byte, turning each byte into one char. Without a zero
     * byte it runs past the end of the array and throws.
     */
    protected String readString(byte[] rs, int off)
    {
        int i = off - 1;
        String s = new String();

        while (rs[++i] != 0)
        {
            s += (String.valueOf((char)rs[i]));
        }

        return s;
    }
}
