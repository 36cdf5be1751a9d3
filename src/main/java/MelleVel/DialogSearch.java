/*
 * Modal dialog, owned by SysInfo.mainframe, that hosts a DialogSearchPanel scanning the addresses
 * startip to endip under MaskStr, and closes itself once that panel reports it is done. A Swing
 * timer polls the panel's public okFlag; when the flag turns true the dialog beeps, stops polling,
 * restores the cursor and disposes itself. The panel starts its own scan timer in its constructor,
 * so the work begins during jbInit, before the caller shows the dialog.
 */
package MelleVel;

import LordeRix.DebugInfo;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.WindowConstants;

public class DialogSearch extends JDialog {
    /**
     * Zero serves two purposes: it is the poll timer's delay in milliseconds, so the check repeats
     * with no pause between ticks, and it is the second argument to DebugInfo.print.
     */
    public static final int ONE_SECOND = 0;
    JPanel  MainPanel = new JPanel();

    
    
    private int     startip;
    private int     endip;
    private String  MaskStr;
    private Timer   BarTimer;
    private int     TimerCounter;
    private ImageIcon SearchIcon;
    private InetAddress serverIP;
    private int     wait_times;
    
    
    DialogSearchPanel sp;
    JLabel jLabel1 = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();


    /**
     * The frame, title and modal arguments are ignored: the owner is always SysInfo.mainframe, the
     * dialog is always modal, and jbInit sets the title. Any exception during setup is only
     * printed, which leaves the dialog partly built.
     */
    public DialogSearch(Frame frame, String title, boolean modal, String maskstr, int sip, int eip,int t) {
        super(SysInfo.mainframe,true);
        MaskStr=maskstr;
		DebugInfo.print("DialogSearch ==> "+MaskStr+", SIP:"+sip+", EIP:"+eip,ONE_SECOND);
        startip=sip;
        endip=eip;
        wait_times=t;
        
        try {
            jbInit();
            
            // BarTimer is created inside jbInit, so it can only be started after that call.
            BarTimer.start();
            
			pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Defaults are an empty mask, a one-address range from 0 to 0, and a 1000 ms wait per probe.
     */
    public DialogSearch() {
        this(null, "", false,"",0,0,1000);
    }
    private void jbInit() throws Exception {
        SearchIcon = new ImageIcon(DialogSearch.class.getResource("images/icon_search.gif"));
        this.setTitle("Search...");
        MainPanel.setLayout(gridBagLayout1);
        MainPanel.setFont(new java.awt.Font("Dialog", 0, 12));
        MainPanel.setMaximumSize(new Dimension(380, 60));
        MainPanel.setMinimumSize(new Dimension(380, 60));
        MainPanel.setPreferredSize(new Dimension(380, 60));
        this.setResizable(false);
        TimerCounter=0;
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setIcon(SearchIcon);
        jLabel1.setText("");
        this.getContentPane().add(MainPanel, BorderLayout.CENTER);
        sp = new DialogSearchPanel(MaskStr,startip,endip,wait_times);
        MainPanel.add(sp,
        new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(9, 10, 12, 10), 0, 0));
        MainPanel.add(jLabel1,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(9, 20, 12, 0), 6, 17));
        BarTimer = new Timer(ONE_SECOND, new TimerListener() );
        
        this.setBusyCursor();
    }
    public void setBusyCursor(){
        Cursor busyCursor = new Cursor(Cursor.WAIT_CURSOR);
         this.setCursor(busyCursor);
         this.getContentPane().add(MainPanel, BorderLayout.CENTER);
    }
    public void setDefaultCursor(){
        Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        this.setCursor(defaultCursor);
    }
    
    class TimerListener implements ActionListener {
        public void actionPerformed(ActionEvent evt) {
            
            if (sp.okFlag==true){
                java.awt.Toolkit.getDefaultToolkit().beep();
                BarTimer.stop();
                setDefaultCursor();
                removeAll();
                dispose();
                
            }
        }
    }
}
