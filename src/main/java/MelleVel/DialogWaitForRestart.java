/*
 * Shows a modal progress dialog that cannot be closed by the user, counts off the expected restart
 * time, and then closes itself. The constructor picks the duration from the memory size, and
 * jbInit builds the layout and creates the Swing timer, which is started only after that.
 * TimerListener then runs once per second on the event thread, advancing the bar until the
 * duration is reached, then restores the cursor and disposes the dialog. The bar's maximum and the
 * stop condition share ProcessTime, so the bar is full exactly when the dialog closes.
 */
package MelleVel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

public class DialogWaitForRestart extends JDialog {
	
	JPanel MainPanel = new JPanel();
	JProgressBar jProgressBar1 = new JProgressBar();
	JLabel jLabel1 = new JLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	
	public static final int ONE_SECOND = 1000;
	// Total Time needed for this process
	private int ProcessTime;
	/**
	 * Seconds elapsed, shown as the bar value and compared with ProcessTime on each tick.
	 */
	private int TimerCounter;
	private Timer BarTimer;
	private ImageIcon Warningimage;
	
  public DialogWaitForRestart(int MemSize) {
    // Always modal with SysInfo.mainframe as owner, so a caller that makes it visible is blocked
    // until the timer disposes it.
    super(SysInfo.mainframe, true);
    setTitle("Waiting for RAID System restart");
    	// ProcessTime must be set before jbInit, which uses it as the bar maximum; for example
    	// MemSize 128 gives 70 and 256 gives 90.
    	if (MemSize < 256) // need much time if memory size is smaller than 256MB
    		ProcessTime = 70; // 70 secs.
    	else
    		ProcessTime = 90; // 90 secs.
    try {
      jbInit();
      pack();
      // Started after jbInit because jbInit creates BarTimer; ticking begins even before the
      // dialog is shown.
      BarTimer.start();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
  			
  	Warningimage = new ImageIcon(DialogWaitForRestart.class.getResource("images/icon_info.gif"));
  	
    setResizable(false);
    // The window close button does nothing, so only the timer closes the dialog.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE );
    MainPanel.setMaximumSize(new Dimension(360, 50));
    MainPanel.setMinimumSize(new Dimension(360, 50));
    MainPanel.setPreferredSize(new Dimension(360, 50));
    MainPanel.setLayout(gridBagLayout2);
    jLabel1.setIcon(Warningimage);
    jLabel1.setText("");
    jProgressBar1.setMaximumSize(new Dimension(280, 20));
    jProgressBar1.setMinimumSize(new Dimension(280, 20));
    jProgressBar1.setPreferredSize(new Dimension(280, 20));
    jProgressBar1.setMinimum(0);
    jProgressBar1.setMaximum(ProcessTime); // seconds for needed re-start time
    jProgressBar1.setStringPainted(true);
    TimerCounter = 0; //initial Value of counter
    MainPanel.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 22, 0, 0), 4, 11));
    MainPanel.add(jProgressBar1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(16, 10, 12, 24), 0, 0));
    getContentPane().setLayout(gridBagLayout1);
    getContentPane().add(MainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    BarTimer = new Timer(ONE_SECOND, new TimerListener()); // 1000 is milliseconds( 1 second )
    this.setBusyCursor();
  }
  
  public void setBusyCursor(){
    Cursor busyCursor  = new Cursor(Cursor.WAIT_CURSOR); //Change Cursor to Busy Cursor :
    setCursor(busyCursor);
  }
  
  public void setDefaultCursor(){
    Cursor defaultCursor  = new Cursor(Cursor.DEFAULT_CURSOR); 
    setCursor(defaultCursor);
  }
    
  // Fires once per second: advances the progress bar and closes
  // the dialog when the restart time has elapsed.
  class TimerListener implements ActionListener {
    public void actionPerformed(ActionEvent evt) {
      // The value is set before the check, so the first tick shows 0 and the tick where the
      // counter equals ProcessTime shows a full bar; with 70 seconds the dialog closes on the 71st
      // tick.
      jProgressBar1.setValue(TimerCounter);
      if (TimerCounter >= ProcessTime ) {  // if time is up then stop 
        Toolkit.getDefaultToolkit().beep(); // 'ding '
        BarTimer.stop();
        //Change Cursor to Default Cursor :
        setDefaultCursor();
        removeAll();
        dispose();        
      }
      else
        TimerCounter++;
    }
  }
} // end DialogWaitForRestart
