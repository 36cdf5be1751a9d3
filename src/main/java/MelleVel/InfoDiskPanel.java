package MelleVel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * "Disk Channel" monitor tab: the disk channel byte of each slot (SysInfo.bylDiskChannel, which
 * MainController copies from the DxS table of the RAID information), shown as the raw value, and
 * the cloned disks (SysInfo.CxS: a value of 0 or more at index i means slot i is a clone of slot
 * CxS[i], both 0-based, and -1 means none, as FSysDiskPanel reads it). Nothing is shown after
 * SysInfo.freeParams.
 */
public class InfoDiskPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JScrollPane scpMain = new JScrollPane();
  JPanel plInner = new JPanel();
  JPanel plChannel = new JPanel();
  JPanel plClone = new JPanel();

  public InfoDiskPanel() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(gridBagLayout1);
    plInner.setLayout(gridBagLayout2);
    plChannel.setLayout(gridBagLayout3);
    plClone.setLayout(gridBagLayout4);
    plChannel.setBorder(BorderFactory.createTitledBorder("Disk Channel"));
    plClone.setBorder(BorderFactory.createTitledBorder("Cloned Disk"));

    if (SysInfo.bylDiskChannel != null && SysInfo.CxS != null) {
      for (int i = 0; i < SysInfo.nSlotNo && i < SysInfo.bylDiskChannel.length; i++)
        InfoSysPanel.addRow(plChannel, i, "Slot " + (i + 1) + ":", "" + (SysInfo.bylDiskChannel[i] & 0xff));

      int row = 0;
      for (int i = 0; i < SysInfo.CxS.length; i++) {
        if (SysInfo.CxS[i] >= 0) {
          InfoSysPanel.addRow(plClone, row, "Slot " + (i + 1) + ":", "clone of Slot " + (SysInfo.CxS[i] + 1));
          row++;
        }
      }
      if (row == 0)
        InfoSysPanel.addRow(plClone, 0, "None", "");

      plInner.add(plChannel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
          ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
      // The last group takes the spare height, so the groups stay at the top.
      plInner.add(plClone, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
          ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
    }

    scpMain.setBorder(BorderFactory.createEmptyBorder());
    scpMain.getVerticalScrollBar().setUnitIncrement(16);
    scpMain.getViewport().add(plInner, null);
    this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

}
