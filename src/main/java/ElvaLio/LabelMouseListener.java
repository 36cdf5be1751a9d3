/*
 * Swaps the icon of a toolbar JLabel as the mouse enters, presses, releases and leaves it, and
 * runs the label's tool action on a click. The label's name chooses both the image and the action:
 * each handler compares it against the same set of names and loads the matching png from
 * MelleVel/images/ToolBar/. The suffix is _02 on enter, _03 on press, and _01 on release and exit.
 * Entering also writes the name into MainFrame's static status label, and exiting empties it.
 * Every handler does nothing while the label is disabled.
 */
package ElvaLio;

import MelleVel.MainFrame;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class LabelMouseListener implements MouseListener
{
	/**
	 * The label whose icon this listener swaps and whose name picks the image and the action. The
	 * other three fields are only passed on to ToolsAction.actionPerform when the label is
	 * clicked.
	 */
	JLabel tmpLabel;
	Dimension tmpSize;
	Point tmpPoint;
	MainFrame mFrame;
	
	// Lazily loaded MainFrame class, used to locate the toolbar images
	static Class mainFrameClass;
	

	/**
	 * Keeps the given references as they are, with no checks, so a null label shows up as a
	 * NullPointerException in the first handler that runs.
	 */
	public LabelMouseListener( JLabel targetLabel, Dimension targetSize, Point targetPoint, MainFrame mainFrame ) {
		tmpLabel = targetLabel;
		tmpSize = targetSize;
		tmpPoint = targetPoint;
		mFrame = mainFrame;		
	}
		
	/**
	 * AWT delivers a click only after the press and the release on the same component, so
	 * mouseReleased has already put back the _01 image. This handler leaves the icon alone and
	 * passes the label's name, with the stored size, point and frame, to
	 * ToolsAction.actionPerform.
	 */
	public void mouseClicked(MouseEvent e)
	{
		if (tmpLabel.isEnabled()){
			ToolsAction.actionPerform( tmpLabel.getName(), tmpSize, tmpPoint, mFrame );
		}
	}
		
	/**
	 * Shows the _03 image of the pressed label. Names are tested with compareTo, which returns 0
	 * only for identical strings, so "RAIDSys" reaches its own branch rather than matching "RAID".
	 * A name outside the list leaves the icon unchanged, and a label with no name makes getName()
	 * return null, so compareTo throws a NullPointerException.
	 */
	public void mousePressed(MouseEvent e)
	{
		if (tmpLabel.isEnabled()){
			if (tmpLabel.getName().compareTo("Research") == 0){
				// MainFrame is looked up on first use and cached in the static field, and later
				// calls reuse it. getResource resolves the relative path against MainFrame's
				// package, so the file must exist at MelleVel/images/ToolBar/ on the classpath.
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_NetSearch_03.png")));
			}
			else if (tmpLabel.getName().compareTo("Network") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_NetSetup_03.png")));
			}				
			else if (tmpLabel.getName().compareTo("Exit") == 0){
				// This file name is lowercase, unlike the others. Resource names inside a jar are
				// matched case-sensitively, so the file must carry exactly this spelling.
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_exit_03.png")));
			}
			else if (tmpLabel.getName().compareTo("Quick") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_QuickSetup_03.png")));
			}
			else if (tmpLabel.getName().compareTo("RAID") == 0){
				// For a label named "RAID": enter shows btn_RAID_02.png, press shows
				// btn_RAID_03.png, and release and exit show btn_RAID_01.png.
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_RAID_03.png")));
			}
			else if (tmpLabel.getName().compareTo("SCSI") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_SCSI_03.png")));
			}
			else if (tmpLabel.getName().compareTo("FC") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_FC_03.png")));
			}
			else if (tmpLabel.getName().compareTo("RS232") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_RS232_03.png")));
			}
			else if (tmpLabel.getName().compareTo("NVRAM") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_Nvram_03.png")));
			}
			else if (tmpLabel.getName().compareTo("RAIDSys") == 0){
				// Label names and image names differ for some entries: RAIDSys uses btn_System,
				// Research btn_NetSearch, Network btn_NetSetup and Quick btn_QuickSetup. Renaming
				// a label therefore means changing its branch in all four handlers.
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_System_03.png")));
			}
			else if (tmpLabel.getName().compareTo("Monitor") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_Monitor_03.png")));
			}
			else if (tmpLabel.getName().compareTo("SaveLog") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_SaveLog_03.png")));
			}
		}
	}
		
	/**
	 * Puts back the _01 image for the same names as mousePressed. Because the image is reset on
	 * release rather than on exit, a label released while the pointer is still over it shows _01,
	 * not the _02 image, until the pointer leaves and enters again.
	 */
	public void mouseReleased(MouseEvent e)
	{
		if (tmpLabel.isEnabled()){
			if (tmpLabel.getName().compareTo("Research") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_NetSearch_01.png")));
			}
			else if (tmpLabel.getName().compareTo("Network") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_NetSetup_01.png")));
			}
			else if (tmpLabel.getName().compareTo("Exit") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_exit_01.png")));
			}
			else if (tmpLabel.getName().compareTo("Quick") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_QuickSetup_01.png")));
			}
			else if (tmpLabel.getName().compareTo("RAID") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_RAID_01.png")));
			}
			else if (tmpLabel.getName().compareTo("SCSI") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_SCSI_01.png")));
			}
			else if (tmpLabel.getName().compareTo("FC") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_FC_01.png")));
			}
			else if (tmpLabel.getName().compareTo("RS232") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_RS232_01.png")));
			}
			else if (tmpLabel.getName().compareTo("NVRAM") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_Nvram_01.png")));
			}				
			else if (tmpLabel.getName().compareTo("RAIDSys") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_System_01.png")));
			}
			else if (tmpLabel.getName().compareTo("Monitor") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_Monitor_01.png")));
			}
			else if (tmpLabel.getName().compareTo("SaveLog") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_SaveLog_01.png")));
			}
		}
	}
	
	/**
	 * Shows the _02 image and then copies the name into the status label for any enabled label,
	 * including one whose name matches none of the branches.
	 */
	public void mouseEntered(MouseEvent e)
	{
		if (tmpLabel.isEnabled()){
			if (tmpLabel.getName().compareTo("Research") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_NetSearch_02.png")));
			}
			else if (tmpLabel.getName().compareTo("Network") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_NetSetup_02.png")));
			}
			else if (tmpLabel.getName().compareTo("Exit") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_exit_02.png")));
			}
			else if (tmpLabel.getName().compareTo("Quick") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_QuickSetup_02.png")));
			}
			else if (tmpLabel.getName().compareTo("RAID") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_RAID_02.png")));
			}
			else if (tmpLabel.getName().compareTo("SCSI") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_SCSI_02.png")));
			}
			else if (tmpLabel.getName().compareTo("FC") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_FC_02.png")));
			}
			else if (tmpLabel.getName().compareTo("RS232") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_RS232_02.png")));
			}
			else if (tmpLabel.getName().compareTo("NVRAM") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_Nvram_02.png")));
			}				
			else if (tmpLabel.getName().compareTo("RAIDSys") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_System_02.png")));
			}
			else if (tmpLabel.getName().compareTo("Monitor") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_Monitor_02.png")));
			}
			else if (tmpLabel.getName().compareTo("SaveLog") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_SaveLog_02.png")));
			}
			// MainFrame.statusLabel is static, so every toolbar listener writes to the same status
			// text. For example, entering a label named "Monitor" shows btn_Monitor_02.png and the
			// text "Monitor".
			MainFrame.statusLabel.setText( tmpLabel.getName() );
		}
	}
	
	/**
	 * Restores the _01 image and clears the status text. Unlike the other handlers, these branches
	 * test Exit before Network. Each test needs an exact match, so at most one branch runs and the
	 * order has no effect.
	 */
	public void mouseExited(MouseEvent e)
	{
		if (tmpLabel.isEnabled()){
			if (tmpLabel.getName().compareTo("Research") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_NetSearch_01.png")));
			}
			else if (tmpLabel.getName().compareTo("Exit") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_exit_01.png")));
			}
			else if (tmpLabel.getName().compareTo("Network") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_NetSetup_01.png")));
			}
			else if (tmpLabel.getName().compareTo("Quick") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_QuickSetup_01.png")));
			}
			else if (tmpLabel.getName().compareTo("RAID") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_RAID_01.png")));
			}
			else if (tmpLabel.getName().compareTo("SCSI") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_SCSI_01.png")));
			}
			else if (tmpLabel.getName().compareTo("FC") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_FC_01.png")));
			}
			else if (tmpLabel.getName().compareTo("RS232") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_RS232_01.png")));
			}
			else if (tmpLabel.getName().compareTo("NVRAM") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_Nvram_01.png")));
			}				
			else if (tmpLabel.getName().compareTo("RAIDSys") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_System_01.png")));
			}
			else if (tmpLabel.getName().compareTo("Monitor") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_Monitor_01.png")));
			}
			else if (tmpLabel.getName().compareTo("SaveLog") == 0){
				tmpLabel.setIcon(new ImageIcon(  (mainFrameClass == null ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/ToolBar/btn_SaveLog_01.png")));
			}
			// Clearing is skipped while the label is disabled. If the label becomes disabled while
			// the pointer is over it, the text written by mouseEntered stays until another label's
			// handler changes it.
			MainFrame.statusLabel.setText( "" );
		}	
	}
	
    /**
     * Used by the inline lookups in every handler. ClassNotFoundException is checked and cannot be
     * thrown from inside those expressions, so it is rethrown as NoClassDefFoundError. That
     * unchecked Error carries the original message but not the original exception as its cause.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }	
}
