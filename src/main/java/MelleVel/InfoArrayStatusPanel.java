package MelleVel;

import ElvaLio.DeviceIdentify;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * "Array Info." monitor tab: one group per existing RAID array with its level, capacity, disk
 * number and members, the running operation with its percentage, the online init setting and the
 * available slices. Nothing is shown after SysInfo.freeParams.
 */
public class InfoArrayStatusPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JScrollPane scpMain = new JScrollPane();
  JPanel plInner = new JPanel();

  public InfoArrayStatusPanel() {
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

    int arrays = 0;
    if (SysInfo.oRaidArray != null && SysInfo.nRaidLevel != null)
      arrays = Math.min(DeviceIdentify.ArraySize, Math.min(SysInfo.oRaidArray.length, SysInfo.nRaidLevel.length));
    int count = 0;
    for (int i = 0; i < arrays; i++) {
      // oRaidArray entries are made by MainController.getArrayInfo, together with the other
      // per-array values read below.
      if (SysInfo.oRaidArray[i] == null || !SysInfo.oRaidArray[i].isExist || SysInfo.nRaidLevel[i] == -1)
        continue;
      JPanel plArray = new JPanel();
      plArray.setLayout(new GridBagLayout());
      plArray.setBorder(BorderFactory.createTitledBorder("RAID Array " + (i + 1)));

      String level;
      switch (SysInfo.nRaidLevel[i]) {
        case 0:
        case 1:
        case 3:
        case 4:
        case 5:
          level = "RAID " + SysInfo.nRaidLevel[i];
          break;
        case 6:
          level = "RAID 0+1";
          break;
        case 7:
          level = "RAID 3+0";
          break;
        case 8:
          level = "RAID 5+0";
          break;
        case 14:
          level = "NRAID";
          break;
        default:
          level = "UnKnown";
      }
      // Members are the slots whose 1-based array number is i + 1, e.g. "[1][2][3]".
      String member = "";
      for (int j = 0; j < SysInfo.nSlotNo && j < SysInfo.nSlot2Raid.length; j++) {
        if (SysInfo.nSlot2Raid[j] == i + 1)
          member = member + "[" + (j + 1) + "]";
      }
      String status;
      switch (SysInfo.nArrayStatus[i]) {
        case 1:
          status = "Initialization " + SysInfo.nArrayStatusPercentage[i] + "%";
          break;
        case 2:
          status = "Rebuilding " + SysInfo.nArrayStatusPercentage[i] + "%";
          break;
        case 3:
          status = "Checking " + SysInfo.nArrayStatusPercentage[i] + "%";
          break;
        case 4:
          status = "Expanding " + SysInfo.nArrayStatusPercentage[i] + "%";
          break;
        case 5:
          status = "Scrubbing " + SysInfo.nArrayStatusPercentage[i] + "%";
          break;
        default:
          status = "None";
      }

      int row = 0;
      InfoSysPanel.addRow(plArray, row++, "RAID Level:", level);
      // nTotalSectors counts 512-byte sectors, so 2048 of them make 1 MB.
      InfoSysPanel.addRow(plArray, row++, "Capacity:", (SysInfo.nTotalSectors[i] / 2048) + " MB");
      InfoSysPanel.addRow(plArray, row++, "Disk Number:", "" + SysInfo.nlDiskNum[i]);
      InfoSysPanel.addRow(plArray, row++, "Disk Member:", member);
      InfoSysPanel.addRow(plArray, row++, "Status:", status);
      InfoSysPanel.addRow(plArray, row++, "Online Init.:", SysInfo.boOnlineInit[i] ? "Enable" : "Disable");
      // Only slices with a size are listed; slice sizes are in MB and slices count from 0.
      for (int j = 0; j < DeviceIdentify.SlicesSize && j < SysInfo.oSlice[i].length; j++) {
        if (SysInfo.oSlice[i][j] != null && SysInfo.oSlice[i][j].isAvailable)
          InfoSysPanel.addRow(plArray, row++, "Slice " + j + ":", SysInfo.oSlice[i][j].size + " MB");
      }

      plInner.add(plArray, new GridBagConstraints(0, count, 1, 1, 1.0, 0.0
          ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
      count++;
    }
    // An empty cell under the groups takes the spare height, so the groups stay at the top.
    plInner.add(new JPanel(), new GridBagConstraints(0, count, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    scpMain.setBorder(BorderFactory.createEmptyBorder());
    scpMain.getVerticalScrollBar().setUnitIncrement(16);
    scpMain.getViewport().add(plInner, null);
    this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

}
