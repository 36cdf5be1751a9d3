/*
 * Shows a modal progress dialog that a Swing Timer advances one percent every 100 ms, then beeps
 * and disposes itself at 100. In search mode, tick 5 runs SearchProcess, which sends a four-byte
 * UDP broadcast to port 30718 on each local subnet and gives each socket to a SearchMacIPProcess
 * thread. Tick 95 ends the last thread started. Otherwise the dialog just waits out the count for
 * a restart, sleeping on every tick.
 */
package NetworkSettings;

import MelleVel.SysInfo;

import LordeRix.DebugInfo;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class WaitAndProcessDlg extends JDialog {

    JPanel MainPanel = new JPanel();
    JLabel LabelText= new JLabel();
    JProgressBar jProgressBar1 = new JProgressBar();

    private boolean type;
    private InetAddress Broadcast_addr;
    private int Broadcast_port;
    private DatagramPacket packet;
    private DatagramSocket datagramsocket;
    public boolean noData;
    /**
     * Serves as the timer delay in milliseconds and as the tick count that ends the dialog, so 100
     * ticks of 100 ms give about ten seconds.
     */
    public static final int ONE_SECOND = 100;
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    private boolean flag = false;
    private int TimerCounter;
    private Timer BarTimer;
    private InetAddress ServerIP;
    private Socket socket;
    private DataInputStream sin;
    private DataOutputStream sout;

    /**
     * Only the most recently started search thread is kept, because each send replaces it, and the
     * end() call at tick 95 reaches only that one.
     */
    private SearchMacIPProcess SMIPP;

    /**
     * Constructor
     */
    public WaitAndProcessDlg(Frame parent, String title, boolean modal, boolean f) {
        // The dialog is always owned by SysInfo.mainframe and always modal. f chooses search mode
        // over restart mode.
        super(SysInfo.mainframe, true);
        // flag must be set before jbInit, which reads it for the label text and starts the timer
        // that checks it on every tick.
        flag = f;
        try {
            jbInit();
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Constructor
     */
    public WaitAndProcessDlg() {
        this(null, "", false, false);
    }

    private void jbInit() throws Exception {
        MainPanel.setLayout(gridBagLayout1);

        LabelText.setFont(new java.awt.Font("Dialog", 1, 12));
        if(flag)
            LabelText.setText("Searching...");
        else
            LabelText.setText("Wait for restart...");

        setResizable(false);
        getContentPane().add(MainPanel);

        jProgressBar1.setMinimum(0);
        jProgressBar1.setMaximum(100);
        jProgressBar1.setMaximumSize(new Dimension(280, 20));
        jProgressBar1.setMinimumSize(new Dimension(280, 20));
        jProgressBar1.setPreferredSize(new Dimension(280, 20));
        jProgressBar1.setStringPainted(true);
        TimerCounter = 0;
        jProgressBar1.setValue(TimerCounter);

        MainPanel.add(jProgressBar1,    new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 17, 23, 15), 69, 0));
        MainPanel.add(LabelText,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 17, 0, 154), 13, -1));

        // The window's close button is ignored, so the dialog closes only when the timer count
        // reaches 100.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);


        setBusyCursor();
        // The timer starts here, inside the constructor, so the count is already running when the
        // caller shows the dialog.
        BarTimer = new Timer(ONE_SECOND,new TimerListener());
        BarTimer.start();       //start timer function
    }
    //ActionListener to handle event for BarTimer
    class TimerListener implements ActionListener {

        public void actionPerformed(ActionEvent evt) {

            // The bar shows the value from before the increment, so it moves from 0 to 100 and
            // shows 100 on the closing tick.
            jProgressBar1.setValue(TimerCounter);

            if(TimerCounter >= ONE_SECOND) {
                Toolkit.getDefaultToolkit().beep();
                BarTimer.stop();
                setDefaultCursor();
                removeAll();
                dispose();
            }
            else {
                //increase the value of progress bar 1% every 0.1 sec
                TimerCounter ++;
                if(flag) {
                    // The search starts half a second after the timer starts, giving the dialog
                    // time to appear first.
                    if(TimerCounter == 5) {
                        SearchProcess();
                    }
                    if(TimerCounter == 95 && SMIPP != null) {
                        SMIPP.end();
                    }
                } else {
                    try {
                        // This sleep runs on the event dispatch thread, so the dialog cannot
                        // repaint for 100 ms on each restart-mode tick.
                        Thread.sleep(100);
                    } catch (Exception te) {}
                }
            }
        }
    }

    /**
     *  this method is used to search
     */
    public void SearchProcess() {

        String tmpString1 = System.getProperty("os.name");
        // The first three characters of os.name choose the branch: Win or Lin scan network
        // interfaces, Sun reads the hosts file, and any other prefix sends nothing.
        String tmpString2 = tmpString1.substring(0,3);
        String ip = new String();

        byte[] wHeader;

        DebugInfo.print("OS Name: " + tmpString2, 0);
        if ((tmpString2.compareTo("Win") == 0) || (tmpString2.compareTo("Lin") == 0)) {
            try {
                NetworkInterface.getNetworkInterfaces();
                // When set, raidclient.broadcast is the one address sent to in place of every a.b.c.255.
                String szBroadcast = System.getProperty("raidclient.broadcast");

                for (Enumeration e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements(); ) {
                    NetworkInterface netIf = (NetworkInterface)e.nextElement();

                    for (Enumeration e2 = netIf.getInetAddresses(); e2.hasMoreElements(); ) {
                        InetAddress address = (InetAddress)e2.nextElement();

                        ip = address.getHostAddress();
                        DebugInfo.print("Windows/Linux -- ip= " +ip ,0);

                        // only dotted IPv4 addresses can be turned into a broadcast address
                        if(szBroadcast != null || (!ip.equals("127.0.0.1") && ip.indexOf('.') != -1)) {

                            ip = (szBroadcast != null) ? szBroadcast : ip.substring(0, ip.lastIndexOf('.')) + ".255";
                            Broadcast_addr = InetAddress.getByName(ip);
                            Broadcast_port = 30718;

                            // The same four-byte query is sent in both branches, once for each
                            // chosen address.
                            wHeader = new byte[4];
                            wHeader[0] = (byte)0x00;
                            wHeader[1] = (byte)0x00;
                            wHeader[2] = (byte)0x00;
                            wHeader[3] = (byte)0xF6;

                            datagramsocket = null;
                            // A new socket is made for each address. If the send fails, it is
                            // closed and the loop goes on to the next address; if it succeeds, the
                            // socket and the broadcast address pass to the search thread.
                            datagramsocket = new DatagramSocket();
                            packet = new DatagramPacket(wHeader, wHeader.length, Broadcast_addr, Broadcast_port);
                            try {
                                datagramsocket.setBroadcast(true);
                                datagramsocket.send(packet);
                            } catch (Exception se) {
                                se.printStackTrace();
                                datagramsocket.close();
                                continue;
                            }

                            DebugInfo.print("1.Host IP:" + ip,0);
                            SMIPP = new SearchMacIPProcess(datagramsocket, ip);
                            SMIPP.start();
                            // With the override set, every address passes the test above, so the
                            // first successful send ends the scan. A failed send just retries with
                            // the next address.
                            if(szBroadcast != null) return;

                        }
                    }
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
        else if (tmpString2.compareTo("Sun") == 0) {

            try {
                // If this file is missing, the error reaches the outer catch, which prints nothing
                // and sends nothing.
                FileReader filereader = new FileReader("/etc/inet/hosts");
                BufferedReader bufferreader = new BufferedReader(filereader);

                String szline = new String();
                String szTemp = new String();
                try {


                while( (szline = bufferreader.readLine()) != null) {
                    DebugInfo.print(szline,0);
                    if(szline.indexOf('.') != -1){
                        if(szline.indexOf('\t') != -1)
                            szTemp = szline.substring(0,szline.indexOf('\t'));
                        else if(szline.indexOf(' ') != -1)
                            szTemp = szline.substring(0,szline.indexOf(' '));
                        else
                            szTemp = "255.255.255.255";
                    }
                    else
                        continue;

                    DebugInfo.print(szTemp,0);
                    // A comment line such as "# a.b" yields "#", which has no dot and is skipped
                    // here.
                    if(szTemp.equals("127.0.0.1") || szTemp.indexOf('.') == -1)
                        continue;

                    ip=szTemp.substring(0, szTemp.lastIndexOf('.'));
                    ip+=".255";

                    Broadcast_addr = InetAddress.getByName(ip);
                    Broadcast_port = 30718;

                    wHeader = new byte[4];
                    wHeader[0] = (byte)0x00;
                    wHeader[1] = (byte)0x00;
                    wHeader[2] = (byte)0x00;
                    wHeader[3] = (byte)0xF6;

                    datagramsocket = null;
                    datagramsocket = new DatagramSocket();

                    packet = new DatagramPacket(wHeader, wHeader.length,Broadcast_addr, Broadcast_port);

                    try {
                        datagramsocket.setBroadcast(true);
                        datagramsocket.send(packet);
                    } catch (Exception se) {
                        se.printStackTrace();
                        datagramsocket.close();
                        continue;
                    }

                    DebugInfo.print("1.Host IP:"+ip,0);
                    SMIPP = new SearchMacIPProcess(datagramsocket, ip);
                    SMIPP.start();
                }
                } finally {
                    // The reader is closed even when a lookup or socket creation throws partway
                    // through the file.
                    bufferreader.close();
                }
            }
            catch(Exception e) {
            }

        }

        return;
    }
    //Set cursor
    public void setBusyCursor() {
        // This is called from jbInit; the final timer tick restores the default cursor.
        Cursor busyCursor = new Cursor(Cursor.WAIT_CURSOR);
        setCursor(busyCursor);
    }
    public void setDefaultCursor() {
        Cursor defaultCursor = new Cursor (Cursor.DEFAULT_CURSOR);
        setCursor(defaultCursor);
    }
}
