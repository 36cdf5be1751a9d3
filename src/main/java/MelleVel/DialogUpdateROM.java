/*
 * Modal dialog, owned by SysInfo.mainframe, that shows a time-based progress bar for a ROM
 * download and update. The constructor turns the given time into a duration in seconds, and a
 * one-second Swing timer advances the bar until that time has passed. It then beeps, restores the
 * cursor and disposes the dialog. The bar reflects elapsed time only, not any reported progress,
 * and the constructor starts the timer without showing the dialog.
 */
package MelleVel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;

public class DialogUpdateROM extends JDialog {
    public static final int ONE_SECOND = 1000;
    public static int resultCmd=-1;
    
    private int   ProcessTime;
    private int	  TimerCounter;
    private Timer BarTimer;
    private ImageIcon Infoimage;
    
    JPanel DownloadPanel = new JPanel();
    JLabel LabelIcon = new JLabel();
    JProgressBar pbarDownloadROM = new JProgressBar();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    public DialogUpdateROM(int timespend, String tital) {
        super(SysInfo.mainframe,true);
        setTitle(tital);
        int totaltime=0;
        // Only this exact, case-sensitive title makes timespend an amount divided by baudrate/8
        // per second; for any other title timespend is taken directly as minutes.
        if(tital.compareTo("Download firmware to RAID system")==0){
        	
        	int baudrate=0;
        	// nTermBaudRate must be 0 to 6. Any other value leaves baudrate at 0, and baudrate/8
        	// then divides by zero, which throws outside the try block.
        	switch(SysInfo.nTermBaudRate){
        	case 0: baudrate=2400; break;
        	case 1: baudrate=4800; break;
        	case 2: baudrate=9600; break;
        	case 3: baudrate=19200; break;
        	case 4: baudrate=38400; break;
        	case 5: baudrate=57600; break;
        	case 6: baudrate=115200; break;
        	}
        	// Example: timespend 1,000,000 at index 6 (115200) gives 1000000/14400 = 69 s, then
        	// 69/60 = 1 minute, plus 2 = 3 minutes.
        	totaltime = (timespend/(baudrate/8))/60+2; // 2 min for adding sec.
        }
        else{
        	totaltime = timespend;
        }
    	// For example, 3 minutes becomes 3*60+30 = 210 seconds, and jbInit also uses this value as
    	// the bar maximum.
    	ProcessTime = (totaltime*60)+30;     //Download+Update 30 seconds
        
        try {
            jbInit();
			pack();
			BarTimer.start();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        Infoimage  = new ImageIcon(DialogUpdateROM.class.getResource("images/icon_info.gif"));
        this.setResizable(false);
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        DownloadPanel.setMaximumSize(new Dimension(360, 50));
        DownloadPanel.setMinimumSize(new Dimension(360, 50));
        DownloadPanel.setPreferredSize(new Dimension(360, 50));
        DownloadPanel.setLayout(gridBagLayout2);
        LabelIcon.setIcon(Infoimage);
        LabelIcon.setText("");
        pbarDownloadROM.setMaximumSize(new Dimension(280, 20));
        pbarDownloadROM.setMinimumSize(new Dimension(280, 20));
        pbarDownloadROM.setPreferredSize(new Dimension(280, 20));
        pbarDownloadROM.setMinimum(0);
        pbarDownloadROM.setMaximum(ProcessTime);
        pbarDownloadROM.setStringPainted(true);
        DownloadPanel.add(LabelIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 22, 0, 0), 4, 11));
        DownloadPanel.add(pbarDownloadROM, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(16, 10, 12, 24), 0, 0));
        this.getContentPane().setLayout(gridBagLayout1);
        this.getContentPane().add(DownloadPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));

        TimerCounter=0;
        BarTimer = new Timer(ONE_SECOND, new TimerListener() );        
		this.setBusyCursor();
    }

    public void setBusyCursor(){
        Cursor busyCursor = new Cursor(Cursor.WAIT_CURSOR);
         this.setCursor(busyCursor);
    }
    
    public void setDefaultCursor(){
        Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        this.setCursor(defaultCursor);
    }
    
    class TimerListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
        	pbarDownloadROM.setValue(TimerCounter);
            // The bar is set before the counter moves, so it shows 0 on the first tick. The dialog
            // closes on the tick where TimerCounter equals ProcessTime+1, about ProcessTime+2
            // seconds after the start.
            if (TimerCounter>ProcessTime){
                java.awt.Toolkit.getDefaultToolkit().beep();
                BarTimer.stop();

                setDefaultCursor();
                removeAll();
                dispose();
            }
            else {
                TimerCounter++;
            }
        }
    }
}
