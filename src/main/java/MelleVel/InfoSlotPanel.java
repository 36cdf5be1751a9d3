package MelleVel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * "Slot" monitor tab: one group per slot (SysInfo.nSlotNo) with the disk vendor, size, bad
 * sectors, state and the RAID array the slot belongs to. An offline slot shows only its state
 * and array. Nothing is shown after SysInfo.freeParams.
 */
public class InfoSlotPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JScrollPane scpMain = new JScrollPane();
  JPanel plInner = new JPanel();

  public InfoSlotPanel() {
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

    int slots = 0;
    if (SysInfo.clSlotInfo != null && SysInfo.nSlot2Raid != null)
      slots = Math.min(SysInfo.nSlotNo, Math.min(SysInfo.clSlotInfo.length, SysInfo.nSlot2Raid.length));
    for (int i = 0; i < slots; i++) {
      JPanel plSlot = new JPanel();
      plSlot.setLayout(new GridBagLayout());
      plSlot.setBorder(BorderFactory.createTitledBorder("Slot " + (i + 1)));
      int row = 0;
      if (SysInfo.bolSlotOnline[i] && SysInfo.clSlotInfo[i] != null) {
        InfoSysPanel.addRow(plSlot, row++, "Vendor:", SysInfo.clSlotInfo[i].diskVender);
        // diskVolume counts 512-byte sectors, so 2048 of them make 1 MB.
        InfoSysPanel.addRow(plSlot, row++, "Volume:", (SysInfo.clSlotInfo[i].diskVolume / 2048) + " MB");
        InfoSysPanel.addRow(plSlot, row++, "BAD Sectors:", "" + SysInfo.clSlotInfo[i].badBlock);
      }
      // The cloning, cloned and self-test flags mean something only when NFS is 1.
      String state = SysInfo.bolSlotOnline[i] ? "Online" : "Offline";
      if (SysInfo.bolSlotSpare[i])
        state = state + ", Spare";
      if (SysInfo.bolSlotRebuild[i])
        state = state + ", Rebuilding";
      if (SysInfo.NFS == 1 && SysInfo.bolSlotCloning[i])
        state = state + ", Cloning";
      if (SysInfo.NFS == 1 && SysInfo.bolSlotCloned[i])
        state = state + ", Cloned";
      if (SysInfo.NFS == 1 && SysInfo.bolSlotDiskSelfTesting[i])
        state = state + ", Self Testing";
      InfoSysPanel.addRow(plSlot, row++, "State:", state);
      // nSlot2Raid holds the 1-based array number, 0 when the slot is in no array.
      if (SysInfo.nSlot2Raid[i] > 0)
        InfoSysPanel.addRow(plSlot, row++, "Array:", "RAID Array " + SysInfo.nSlot2Raid[i]);
      else
        InfoSysPanel.addRow(plSlot, row++, "Array:", "None");

      plInner.add(plSlot, new GridBagConstraints(0, i, 1, 1, 1.0, 0.0
          ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    }
    // An empty cell under the groups takes the spare height, so the groups stay at the top.
    plInner.add(new JPanel(), new GridBagConstraints(0, slots, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    scpMain.setBorder(BorderFactory.createEmptyBorder());
    scpMain.getVerticalScrollBar().setUnitIncrement(16);
    scpMain.getViewport().add(plInner, null);
    this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

}
