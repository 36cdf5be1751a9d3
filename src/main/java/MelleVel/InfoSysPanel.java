/*
 * Builds three titled groups (controller, channel, parameters) from SysInfo static fields and
 * stacks them in an inner panel inside a borderless scroll pane. The constructor runs jbInit once,
 * so the labels keep the values they had at that moment. Each group is a two-column grid that the
 * static addRow helper fills one name/value row at a time.
 */
package MelleVel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * "System" monitor tab: the controller identity, memory size and hit ratio, the channel and slot
 * counts and the controller parameters, read from SysInfo when the panel is built.
 */
public class InfoSysPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  GridBagLayout gridBagLayout5 = new GridBagLayout();
  JScrollPane scpMain = new JScrollPane();
  JPanel plInner = new JPanel();
  JPanel plController = new JPanel();
  JPanel plChannel = new JPanel();
  JPanel plParam = new JPanel();

  /**
   * Any exception from jbInit is printed and swallowed, so the caller still gets a panel, possibly
   * only partly filled.
   */
  public InfoSysPanel() {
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
    plController.setLayout(gridBagLayout3);
    plChannel.setLayout(gridBagLayout4);
    plParam.setLayout(gridBagLayout5);
    plController.setBorder(BorderFactory.createTitledBorder("Controller"));
    plChannel.setBorder(BorderFactory.createTitledBorder("Channel"));
    plParam.setBorder(BorderFactory.createTitledBorder("Parameters"));

    // Row numbers within one group must be distinct; reusing one would put two labels into the
    // same grid cell.
    addRow(plController, 0, "Product ID:", SysInfo.strProductID);
    addRow(plController, 1, "Model Name:", SysInfo.strModelName);
    addRow(plController, 2, "Serial Number:", SysInfo.strSerialNo);
    addRow(plController, 3, "Firmware Version:", SysInfo.strFirmwareVer);
    addRow(plController, 4, "MemSize:", SysInfo.nMemSize + " MB");
    addRow(plController, 5, "HitRatio:", SysInfo.nHitRatio + "%");

    addRow(plChannel, 0, "HostChanNo:", "" + SysInfo.nHostChanNo);
    addRow(plChannel, 1, "DiskChanNo:", "" + SysInfo.nDiskChanNo);
    addRow(plChannel, 2, "SlotNo:", "" + SysInfo.nSlotNo);

    addRow(plParam, 0, "MaxCmd:", "" + SysInfo.MaxCmd);
    // The mask keeps the low eight bits, so a byte value such as -1 shows as 255.
    addRow(plParam, 1, "AutoInit:", "" + (SysInfo.AutoInit & 0xff));
    addRow(plParam, 2, "DRR:", "" + SysInfo.DRR);
    addRow(plParam, 3, "DRS:", "" + SysInfo.DRS);
    addRow(plParam, 4, "DSL:", "" + SysInfo.DSL);
    addRow(plParam, 5, "DiskTimeOut:", "" + SysInfo.DiskTimeOut);
    addRow(plParam, 6, "BackInit:", "" + SysInfo.BackInit);
    addRow(plParam, 7, "DiskCheckTime:", "" + SysInfo.DiskCheckTime);

    // A y weight of 0.0 keeps these two groups at their preferred height.
    plInner.add(plController, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    plInner.add(plChannel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
        ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
    // The last group takes the spare height, so the groups stay at the top.
    plInner.add(plParam, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
        ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

    scpMain.setBorder(BorderFactory.createEmptyBorder());
    // Scrolls 16 pixels per arrow click instead of the default small step.
    scpMain.getVerticalScrollBar().setUnitIncrement(16);
    scpMain.getViewport().add(plInner, null);
    this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

  /**
   * One row of a monitor tab: a bold name and its plain value. The other Info panels use it too.
   */
  static void addRow(JPanel panel, int row, String name, String value) {
    JLabel lbName = new JLabel(name);
    JLabel lbValue = new JLabel(value);
    // Style 1 is Font.BOLD and 0 is Font.PLAIN.
    lbName.setFont(new Font("Dialog", 1, 12));
    lbValue.setFont(new Font("Dialog", 0, 12));
    panel.add(lbName, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 5, 1, 5), 0, 0));
    // Only the value column has x weight 1.0, so it takes all spare width and the name column
    // stays as wide as its longest name; WEST keeps both columns left-aligned.
    panel.add(lbValue, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 0, 1, 5), 0, 0));
  }
}
