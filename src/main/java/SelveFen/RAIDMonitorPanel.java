/*
 * Builds a monitoring screen that splits into three scrolled areas: a RAIDSystemPanel on the top
 * left, a tabbed set of info panels on the top right, and a ShowDiskPanel below both. The
 * constructor takes its sizing from MainFrame's content panel and message area, then hides the
 * message pane. Next, jbInit calls setInfoPanel and setDiskPanel to create the children, wraps
 * each in a scroll pane, and nests them in a horizontal split inside a vertical split. The outer
 * split fills the whole panel through a single GridBag cell. Which tabs appear depends on the
 * static SysInfo fields at the moment of construction.
 */
package SelveFen;

import MelleVel.InfoArrayStatusPanel;
import MelleVel.InfoBBMPanel;
import MelleVel.InfoDiskPanel;
import MelleVel.InfoSlotPanel;
import MelleVel.InfoSysPanel;
import MelleVel.MainFrame;
import MelleVel.SysInfo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;

//***********************
//Controller info. Panel
//***********************
public class RAIDMonitorPanel extends JPanel {
	private int UIwSize, UIhSize;	
	private JPanel UIPanel;

	private JTabbedPane infoTabbedPane;
	private ShowDiskPanel DiskPanel;	
		
	private JScrollPane UIScrollPanel;
	private JScrollPane TableScrollPanel;
	private JScrollPane DiskScrollPanel;

	private JSplitPane InfoSplitPanel;
	private JSplitPane MainSplitPanel;

	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public RAIDMonitorPanel() {
		// The sizes are read before the message pane is hidden, so its height still counts. For
		// example, an 800x500 content panel with a 100-high message area gives UIwSize 400 and
		// UIhSize 300.
		Dimension UISize = MainFrame.contentPanel.getSize();
		UIwSize = (int)UISize.getWidth()/2;   
		UIhSize = (int)((UISize.getHeight()+MainFrame.msgTextArea.getSize().getHeight())/2);

	        //Hide the main message panel
        	MainFrame.setMsgPane(false);
		try {
			// The tabbed pane has to exist before jbInit runs, because setInfoPanel adds its tabs
			// to it.
			infoTabbedPane = new JTabbedPane();
			jbInit();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {    		
		setInfoPanel();		//Info table in RAID monitor tabbed pane
		setDiskPanel();		//Disk to RAID membership
		UIPanel = new RAIDSystemPanel();

		TableScrollPanel = new JScrollPane(infoTabbedPane);
		DiskScrollPanel = new JScrollPane(DiskPanel);
		UIScrollPanel = new JScrollPane(UIPanel);
		setLayout(gridBagLayout1);		

		UIScrollPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		UIScrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		UIScrollPanel.setPreferredSize(new Dimension(420,UIhSize));
		UIScrollPanel.setMinimumSize(new Dimension(UIwSize,280));

		TableScrollPanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		TableScrollPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// With UIwSize at 400, the table area prefers a width of 220 and the left system view
		// prefers 420, so the divider favours the left side.
		TableScrollPanel.setPreferredSize(new Dimension(UIwSize-180,UIhSize));

		InfoSplitPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, UIScrollPanel, TableScrollPanel);
		InfoSplitPanel.setOneTouchExpandable(true);
		InfoSplitPanel.setPreferredSize(new Dimension(UIwSize, UIhSize));
		// resetToPreferredSizes places the divider according to the children's preferred sizes set
		// above.
		InfoSplitPanel.resetToPreferredSizes();


		MainSplitPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, InfoSplitPanel, DiskScrollPanel);
		MainSplitPanel.setOneTouchExpandable(true);
		MainSplitPanel.resetToPreferredSizes();
	       
		// A weight of 1.0 in both directions with BOTH fill lets the split pane take all the space
		// this panel is given.
		add(MainSplitPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
					,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		updateUI();
	}

	private void setInfoPanel(){
		InfoSysPanel infoSysPanel = new InfoSysPanel();
		InfoDiskPanel infoDiskPanel = new InfoDiskPanel();
		InfoSlotPanel infoSlotPanel = new InfoSlotPanel();
		InfoBBMPanel infoBBMPanel = new InfoBBMPanel();
		InfoArrayStatusPanel infoArrayPanel = new InfoArrayStatusPanel();

		// Tabs appear in the order they are added, so System is always first and Array Info. last.
		// Disk Channel and BBM are placed between them only when their conditions hold.
		infoTabbedPane.add("System", infoSysPanel);
		// ORing with 0 leaves the value unchanged, so the Disk Channel tab is added only when
		// ContollerType equals 0.
		if((SysInfo.ContollerType | 0)==0) 
			infoTabbedPane.add("Disk Channel", infoDiskPanel);
		infoTabbedPane.add("Slot", infoSlotPanel);
		if(SysInfo.BBM)
			infoTabbedPane.add("BBM", infoBBMPanel);
		infoTabbedPane.add("Array Info.",infoArrayPanel);

		// With UIwSize at 400, the tabbed pane's preferred width is 180, which is 40 less than the
		// 220 set for its scroll pane.
		infoTabbedPane.setPreferredSize(new Dimension(UIwSize-220, 100));
	}

	private void setDiskPanel(){
		DiskPanel = new ShowDiskPanel();		
	}

}
