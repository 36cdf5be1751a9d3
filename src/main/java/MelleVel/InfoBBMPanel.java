package MelleVel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * "BBM" monitor tab: the battery backup module's capacity, temperature, status, serial number and
 * battery type, read from SysInfo when the panel is built. The status byte has no decoding in the
 * program, so it is shown as its hex value; the temperature is shown as the number received.
 */
public class InfoBBMPanel extends JPanel {
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JScrollPane scpMain = new JScrollPane();
  JPanel plInner = new JPanel();
  JPanel plBattery = new JPanel();

  public InfoBBMPanel() {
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
    plBattery.setLayout(gridBagLayout3);
    plBattery.setBorder(BorderFactory.createTitledBorder("Battery"));

    String status = Integer.toHexString(SysInfo.BBMStauts & 0xff);
    if (status.length() == 1)
      status = "0" + status;
    InfoSysPanel.addRow(plBattery, 0, "Capacity:", SysInfo.BBMPercent + "%");
    InfoSysPanel.addRow(plBattery, 1, "Temperature:", "" + SysInfo.BBMTemperature);
    InfoSysPanel.addRow(plBattery, 2, "Status:", "0x" + status);
    InfoSysPanel.addRow(plBattery, 3, "Serial Number:", SysInfo.BBMSerial);
    // BBMDC stays null when the type code is not one ClientComm knows.
    InfoSysPanel.addRow(plBattery, 4, "Type:", SysInfo.BBMDC != null ? SysInfo.BBMDC : "UnKnown");

    plInner.add(plBattery, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));

    scpMain.setBorder(BorderFactory.createEmptyBorder());
    scpMain.getViewport().add(plInner, null);
    this.add(scpMain, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
  }

}
