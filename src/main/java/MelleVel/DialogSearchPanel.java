/*
 * Panel with a progress bar that probes each address from startip to endip in turn, one per tick
 * of a 10 ms Swing timer, building each address as MaskStr + "." + number. Each probe runs
 * RecDataFromXport, which waits on a worker thread for the Netport reply and, if no data arrived,
 * waits on a second thread for the host server reply. When the range is exhausted the timer stops
 * and the public okFlag is set; DialogSearch polls that flag to close itself. The timer starts in
 * the constructor, so scanning begins as soon as the panel exists.
 */
package MelleVel;

import LordeRix.DebugInfo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class DialogSearchPanel extends JPanel {
    public static final int ONE_SECOND = 10;
    private int     Counter;
    JProgressBar SearchProgressBar = new JProgressBar();
    
    private int     startip;
    private int     endip;
    private String  MaskStr;
    private Timer   BarTimer;
    private int     TimerCounter;
    
    private InetAddress serverIP;
    private int     wait_times;
    public boolean okFlag;
    GridBagLayout gridBagLayout1 = new GridBagLayout();


    public DialogSearchPanel(String maskstr, int sip, int eip,int t) {
        super();
        MaskStr=maskstr;
		DebugInfo.print("DialogSearch ==> "+MaskStr+", SIP:"+sip+", EIP:"+eip,0);
        startip=sip;
        endip=eip;
        wait_times=t;
        try {
            jbInit();
            BarTimer.start();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    void jbInit() throws Exception {
        this.setLayout(gridBagLayout1);
        Counter=0;
        TimerCounter=0;
        SearchProgressBar.setValue(TimerCounter);
        SearchProgressBar.setMinimum(0);
        SearchProgressBar.setString("");
        SearchProgressBar.setMaximumSize(new Dimension(280, 20));
        SearchProgressBar.setMinimumSize(new Dimension(280, 20));
        SearchProgressBar.setPreferredSize(new Dimension(280, 20));
        SearchProgressBar.setToolTipText("");
        SearchProgressBar.setStringPainted(true);
        // There is one bar step per address, so a range of 1 to 10 gives a maximum of 10. The
        // range must hold at least one address, because the percentage text divides by this same
        // count.
        SearchProgressBar.setMaximum(endip-startip+1);
        
        this.setMaximumSize(new Dimension(280, 90));
        this.setMinimumSize(new Dimension(280, 90));
        this.setPreferredSize(new Dimension(280, 90));
        this.add(SearchProgressBar,
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(26, 10, 25, 10), 0, 0));
        BarTimer = new Timer(ONE_SECOND, new TimerListener() );
        okFlag=false;
    }

    class TimerListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            // The first four ticks only count up, so probing starts on the fifth tick.
            if (Counter>3){
                String IPAddrStr=new String();
                // This extra tick ends the scan once TimerCounter has passed the last address; for
                // a range of 1 to 10 that is when TimerCounter reaches 10.
                if(TimerCounter>=endip-startip+1){
                    java.awt.Toolkit.getDefaultToolkit().beep();
                    BarTimer.stop();
                    okFlag=true;
                }
                else{
                    int i=startip+TimerCounter;
                    DebugInfo.print("DialogSearch ==> Search IP_num: "+i,0);
                    // Only the numbers 0 to 254 are probed; any other number still advances
                    // TimerCounter, so the bar still reaches its maximum.
                    if ((i>=0) && (i<255)) {
                            IPAddrStr=MaskStr+"."+i;
                            RecDataFromXport(IPAddrStr);
                            IPAddrStr=null;
                    }
                    TimerCounter++;
                }
                SearchProgressBar.setValue(TimerCounter);
                // The text is an integer percentage of addresses handled: 5 of 10 gives 500/10 =
                // 50%.
                SearchProgressBar.setString(new StringBuffer().append((100*TimerCounter)/(endip-startip+1)).append("%").toString());
            }
            else Counter++;
        }
    }
    
	/**
	 * Runs on the Swing event thread, called from the timer, so each call blocks that thread for
	 * up to wait_times ms per join, and twice when the first probe gets no data. A wait_times of 0
	 * makes join wait until the thread ends.
	 */
	protected void RecDataFromXport(String IP) {
		/*
		 * "Receive Data from Xport" Process: (By using the thread)
		 * 
		 * 1. Send the "Page to Netport" command to Xport.
		 * 2. Wait for the thread with thread.join(wait_times); if the time is
		 * over it returns, then interrupt the thread.
		 * 3. Close the socket so a pending read() ends.
		 * 4. If no data came back, send the "Page to Host Server" command the
		 * same way.
		 */
		try {
			// On an unknown host the address is skipped and no probe runs.
			serverIP = InetAddress.getByName(IP);
		} catch (UnknownHostException e) {
			DebugInfo.print("DialogSearch ==> UnknownHostException",0);
			return;
		}
		SendPageToNPSeverProcess SPTNPSP =null;
		SPTNPSP = new SendPageToNPSeverProcess(serverIP);
		try {
			SPTNPSP.NPPacketThread.join(wait_times);
			SPTNPSP.NPPacketThread.interrupt();
		} catch (java.lang.InterruptedException ie) {
			if (DebugInfo.dFlag)
				ie.printStackTrace();
		}
		try {
			if (SPTNPSP.socket != null) {
				SPTNPSP.socket.close();
				SPTNPSP.socket = null;
			}
		} catch (Exception cs) {
		}
		
		// data is not received from the Netport server, try the host server
		if (SPTNPSP.fgGetDataforNP==false) {
			// send "Page to Host Server" command to Xport.
			DebugInfo.print("Try to send other command.",0);
			SendPageToHostSeverProcess SPTHSSP =null;
			SPTHSSP = new SendPageToHostSeverProcess(serverIP);
			try {
				SPTHSSP.HostPacketThread.join(wait_times);
				SPTHSSP.HostPacketThread.interrupt();
			} catch (java.lang.InterruptedException ie) {
				if (DebugInfo.dFlag)
					ie.printStackTrace();
			}
			try {
				if (SPTHSSP.socket != null) {
					SPTHSSP.socket.close();
				} else {
					DebugInfo.print("DialogSearch ==> SPTSP(1) -- Socket is null!!",0);
				}
			} catch (Exception e) {
				DebugInfo.print("DialogSearch ==> SPTSP(1) -- Close Socket interrupted!!",0);
			}
			
		}
	}  //RecDataFromXport
}
