/*
 * Builds a small fixed-size Swing panel for one tray from three GIF images: a tray-number picture,
 * an array-state picture and an LED picture. The full constructor first turns its numbers into
 * file names. jbInit then picks an image folder from the tray type and orientation, loads the
 * three files from the classpath and places the labels side by side or stacked, using absolute
 * bounds. The file names are the only state passed from the constructor to jbInit, so jbInit must
 * run after they are set.
 */
package SelveFen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

///// Panel that shows one tray as three image labels: the tray, its array state and its LED.

public class TrayPanel extends JPanel
{
	private boolean TrayType ; // true : Big tray, false : Rack tray
	private boolean TrayStyle ; // true : Horizontal, false : Vertical
	/**
	 * File names of the three images, chosen in the full constructor and appended to a folder path
	 * in jbInit.
	 */
	private String TrayStr ;
	private String ArrayStr ;
	private String LEDStr ;
	private ImageIcon TrayImage ;
	private ImageIcon ArrayImage ;
	private ImageIcon LEDImage ;

	/**
	 * Filled and positioned only by jbInit; in the order tray, array, LED they tile the panel
	 * without gaps.
	 */
	JLabel TrayLabel = new JLabel();
	JLabel ArrayLabel = new JLabel();
	JLabel LEDLabel = new JLabel();

	/**
	 * Leaves the labels empty and never calls jbInit, so the panel has no images and its default
	 * size.
	 */
	public TrayPanel()
	{
	}

	public TrayPanel(boolean type, boolean style, int trayNum, int arrayNum, int arrayState, int ledNum)
    {
    	TrayType = type;
    	TrayStyle = style;

    	// An LED value of 2 selects the error variant of the tray picture as well as the error LED
    	// below. Numbers below 10 get a leading zero: tray 7 gives TRAY_07.gif, and tray 12 gives
    	// TRAY_12.gif.
    	if(ledNum == 2){
			if(trayNum < 10) TrayStr = new String("TRAY_0"+trayNum+"_Error.gif");
			else		TrayStr = new String("TRAY_"+trayNum+"_Error.gif");
		}
		else{
			if(trayNum < 10) TrayStr = new String("TRAY_0"+trayNum+".gif");
			else		TrayStr = new String("TRAY_"+trayNum+".gif");
		}
		// Maps the state code to a file-name suffix; for example, arrayNum 3 with state 0x6 gives
		// ARRAY_3_R01.gif. A state that is not listed leaves ArrayStr unset unless one of the
		// arrayNum cases below supplies a name.
		switch (arrayState)
		{
			case 0x0 :
			ArrayStr = new String("ARRAY_"+arrayNum+"_R0.gif"); break;

			case 0x1 :
			ArrayStr = new String("ARRAY_"+arrayNum+"_R1.gif"); break;

			case 0x3 :
			ArrayStr = new String("ARRAY_"+arrayNum+"_R3.gif"); break;

			case 0x5 :
			ArrayStr = new String("ARRAY_"+arrayNum+"_R5.gif"); break;

			case 0x6 :
			ArrayStr = new String("ARRAY_"+arrayNum+"_R01.gif"); break;

			case 0x7 :
			ArrayStr = new String("ARRAY_"+arrayNum+"_R30.gif"); break;

			case 0x8 :
			ArrayStr = new String("ARRAY_"+arrayNum+"_R50.gif"); break;

			case 0xe :
			ArrayStr = new String("ARRAY_"+arrayNum+"_NR.gif"); break;
		}

		// Runs after the switch, so array numbers 9 to 13 always use their own fixed image
		// whatever the state.
		if(arrayNum == 9) ArrayStr = new String("ARRAY_S.gif");
		else if(arrayNum == 10) ArrayStr = new String("ARRAY_X.gif");
		else if(arrayNum == 11) ArrayStr = new String("ARRAY_R.gif");
		else if(arrayNum == 12) ArrayStr = new String("ARRAY_C.gif");
		else if(arrayNum == 13) ArrayStr = new String("ARRAY_D.gif");

		// Any value other than 2 or 3, including 1, shows the normal LED.
		switch(ledNum)
		{
			case 1 :
			LEDStr = new String("LED_Normal.gif");	break;
			case 2 :
			LEDStr = new String("LED_Error.gif");	break;
			case 3 :
			LEDStr = new String("LED_Empty.gif");	break;
			default :
			LEDStr = new String("LED_Normal.gif");
		}
		// Any exception from building the labels is printed and swallowed, so the panel is still
		// constructed, possibly without its labels.
		try
		{
		    jbInit();
		}
		catch(Exception e)
		{
		    e.printStackTrace();
		}
    }
    private void jbInit() throws Exception	// loads the images for the tray type/style and lays out the labels
    {
        // The black background shows wherever an image is smaller than its label or fails to load.
        this.setBackground(Color.black);
        this.setAlignmentX((float) 0.0);
        this.setAlignmentY((float) 0.0);
        this.setBorder(null);
        this.setDebugGraphicsOptions(0);
        this.setDoubleBuffered(false);

        if(TrayType){

	        if(TrayStyle){
	        	// Resource names without a leading slash resolve relative to the SelveFen package.
	        	// The big horizontal layout puts the tray at x 0 (33 wide), the array at x 33 (59
	        	// wide) and the LED at x 92 (19 wide), so 33+59+19 gives a panel 111 by 25.
	        	TrayImage = new ImageIcon(TrayPanel.class.getResource("images/TrayImage/BH_Tray/" + TrayStr));
	        	ArrayImage = new ImageIcon(TrayPanel.class.getResource("images/TrayImage/BH_Array/" + ArrayStr));
	        	LEDImage = new ImageIcon(TrayPanel.class.getResource("images/TrayImage/BH_LED/"+ LEDStr));

	        	LEDLabel.setMaximumSize(new Dimension(19, 25));
	        	LEDLabel.setMinimumSize(new Dimension(19, 25));
	        	LEDLabel.setPreferredSize(new Dimension(19, 25));
	        	LEDLabel.setIcon(LEDImage);
	        	LEDLabel.setBounds(new Rectangle(92, 0, 19, 25));

	        	ArrayLabel.setAlignmentY((float) 0.0);
	        	ArrayLabel.setMaximumSize(new Dimension(59, 25));
	        	ArrayLabel.setMinimumSize(new Dimension(59, 25));
	        	ArrayLabel.setPreferredSize(new Dimension(59, 25));
	        	ArrayLabel.setIcon(ArrayImage);
	        	ArrayLabel.setBounds(new Rectangle(33, 0, 59, 25));

	        	TrayLabel.setAlignmentY((float) 0.0);
	        	TrayLabel.setMaximumSize(new Dimension(33, 25));
	        	TrayLabel.setMinimumSize(new Dimension(33, 25));
	        	TrayLabel.setPreferredSize(new Dimension(33, 25));
	        	TrayLabel.setIcon(TrayImage);
	        	TrayLabel.setBounds(new Rectangle(0, 0, 33, 25));

	        	TrayPanel.this.add(TrayLabel, null);
	        	TrayPanel.this.add(ArrayLabel, null);
	        	TrayPanel.this.add(LEDLabel, null);
	        	this.setMaximumSize(new Dimension(111, 25));
	        	this.setMinimumSize(new Dimension(111, 25));
	        	this.setPreferredSize(new Dimension(111, 25));
	            // With a null layout, the bounds set above stay as the labels' positions instead
	            // of being recomputed by a layout manager.
	            this.setLayout(null);
			}
	        else{
	        	// The big vertical layout stacks the same parts top to bottom: tray at y 0 (37
	        	// high), array at y 37 (55 high) and LED at y 92 (20 high), so 37+55+20 gives a
	        	// panel height of 112 at width 25.
	        	TrayImage = new ImageIcon(TrayPanel.class.getResource("images/TrayImage/BV_Tray/" + TrayStr));
	        	ArrayImage = new ImageIcon(TrayPanel.class.getResource("images/TrayImage/BV_Array/" + ArrayStr));
	        	LEDImage = new ImageIcon(TrayPanel.class.getResource("images/TrayImage/BV_LED/"+ LEDStr));

	        	LEDLabel.setMaximumSize(new Dimension(25, 20));
	        	LEDLabel.setMinimumSize(new Dimension(25, 20));
	        	LEDLabel.setPreferredSize(new Dimension(25, 20));
	        	LEDLabel.setIcon(LEDImage);
	        	LEDLabel.setBounds(new Rectangle(0, 92, 25, 20));

	        	ArrayLabel.setMaximumSize(new Dimension(25, 55));
	        	ArrayLabel.setMinimumSize(new Dimension(25, 55));
	        	ArrayLabel.setPreferredSize(new Dimension(25, 55));
	        	ArrayLabel.setIcon(ArrayImage);
	        	ArrayLabel.setBounds(new Rectangle(0, 37, 25, 55));

	        	TrayLabel.setMaximumSize(new Dimension(25, 37));
	        	TrayLabel.setMinimumSize(new Dimension(25, 37));
	        	TrayLabel.setPreferredSize(new Dimension(25, 37));
	        	TrayLabel.setIcon(TrayImage);
	        	TrayLabel.setBounds(new Rectangle(0, 0, 25, 37));

	        	TrayPanel.this.add(TrayLabel, null);
	        	TrayPanel.this.add(ArrayLabel, null);
	        	TrayPanel.this.add(LEDLabel, null);
	        	this.setMaximumSize(new Dimension(25, 112));
	        	this.setMinimumSize(new Dimension(25, 112));
	        	this.setPreferredSize(new Dimension(25, 112));
	            this.setLayout(null);
	        }

        }
        else {
        	// Only the horizontal rack style is handled; for a rack tray with vertical style, no
        	// image is loaded and no label is added, so the panel stays empty.
        	if(TrayStyle){
        		// The rack horizontal layout places the tray, array and LED at 30, 38 and 23
        		// pixels wide at x 0, 30 and 68, giving a panel 91 by 24.
        		TrayImage = new ImageIcon(TrayPanel.class.getResource("images/TrayImage/RH_Tray/" + TrayStr));
        		ArrayImage = new ImageIcon(TrayPanel.class.getResource("images/TrayImage/RH_Array/" + ArrayStr));
        		LEDImage = new ImageIcon(TrayPanel.class.getResource("images/TrayImage/RH_LED/"+ LEDStr));

            	LEDLabel.setMaximumSize(new Dimension(23, 24));
            	LEDLabel.setMinimumSize(new Dimension(23, 24));
            	LEDLabel.setPreferredSize(new Dimension(23, 24));
            	LEDLabel.setIcon(LEDImage);
            	LEDLabel.setBounds(new Rectangle(68, 0, 23, 24));

            	ArrayLabel.setAlignmentY((float) 0.0);
            	ArrayLabel.setMaximumSize(new Dimension(38, 24));
            	ArrayLabel.setMinimumSize(new Dimension(38, 24));
            	ArrayLabel.setPreferredSize(new Dimension(38, 24));
            	ArrayLabel.setIcon(ArrayImage);
            	ArrayLabel.setBounds(new Rectangle(30, 0, 38, 24));

            	TrayLabel.setAlignmentY((float) 0.0);
            	TrayLabel.setMaximumSize(new Dimension(30, 24));
            	TrayLabel.setMinimumSize(new Dimension(30, 24));
            	TrayLabel.setPreferredSize(new Dimension(30, 24));
            	TrayLabel.setIcon(TrayImage);
            	TrayLabel.setBounds(new Rectangle(0, 0, 30, 24));

            	TrayPanel.this.add(TrayLabel, null);
            	TrayPanel.this.add(ArrayLabel, null);
            	TrayPanel.this.add(LEDLabel, null);
            	this.setMaximumSize(new Dimension(91, 24));
            	this.setMinimumSize(new Dimension(91, 24));
            	this.setPreferredSize(new Dimension(91, 24));
                this.setLayout(null);
	        }
        }
   }

}
