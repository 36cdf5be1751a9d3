/*
 * Swaps what the main window shows by emptying one of MainFrame's shared static panels and filling
 * it with a new component that stretches over the whole GridBag cell. drawInfoPanel builds a
 * tabbed status view whose tabs depend on SysInfo's controller type and BBM flag, so SysInfo must
 * be filled before it runs. removeContentPanel puts the home panel back, and removeConfigPanel
 * leaves the left panel holding only a transparent filler.
 */
package ElvaLio;

import MelleVel.HomePanel;
import MelleVel.InfoArrayStatusPanel;
import MelleVel.InfoBBMPanel;
import MelleVel.InfoDiskPanel;
import MelleVel.InfoSlotPanel;
import MelleVel.InfoSysPanel;
import MelleVel.MainFrame;
import MelleVel.SysInfo;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class DrawPanel {
    /**
     * Tabs are added in a fixed order. Disk Channel and BBM appear only when their conditions
     * hold, so tab indexes shift between controllers. The tabs replace the content area.
     */
    public static void drawInfoPanel()
    {
        JTabbedPane infoTabbedPane = new JTabbedPane();

        InfoSysPanel infoSysPanel = new InfoSysPanel();
        InfoDiskPanel infoDiskPanel = new InfoDiskPanel();
        InfoSlotPanel infoSlotPanel = new InfoSlotPanel();
        InfoBBMPanel infoBBMPanel = new InfoBBMPanel();
        InfoArrayStatusPanel infoArrayPanel = new InfoArrayStatusPanel();

        infoTabbedPane.add("System", infoSysPanel);


        // OR with 0 leaves the byte unchanged, so the Disk Channel tab appears only when
        // ContollerType is exactly zero.
        if((SysInfo.ContollerType | 0)==0)
            infoTabbedPane.add("Disk Channel", infoDiskPanel);

        infoTabbedPane.add("Slot", infoSlotPanel);
        if(SysInfo.BBM)
            infoTabbedPane.add("BBM", infoBBMPanel);
        infoTabbedPane.add("Array Info.", infoArrayPanel);

        // Without removeAll the new tab pane would be added next to whatever was shown before and
        // compete for the same cell.
        MainFrame.contentPanel.removeAll();
        MainFrame.contentPanel.add(infoTabbedPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                           GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                           new Insets(0, 0, 0, 0), 0, 0));
    }

    public static void removeInfoPanel()
    {
    }

    public static void removeContentPanel()
    {

        MainFrame.contentPanel.removeAll();

        HomePanel homePanel = new HomePanel();
        MainFrame.contentPanel.add(homePanel,    new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                           GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                           new Insets(0, 0, 0, 0), 0, 0));
    }

    public static void removeConfigPanel()
    {

        MainFrame.leftInnerPanel.removeAll();

        // A non-opaque empty panel still fills the GridBag cell, so the left area keeps its layout
        // while the parent's background shows through.
        JPanel tmpPanel = new JPanel();
        tmpPanel.setOpaque(false);
        MainFrame.leftInnerPanel.add(tmpPanel,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                           GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                           new Insets(5, 5, 5, 0), 0, 0));
    }
}
