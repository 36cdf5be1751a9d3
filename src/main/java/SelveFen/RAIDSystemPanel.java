/*
 * Builds a Swing panel that shows a picture of a RAID enclosure (ProductImage) next to four health
 * icons for UPS, thermal, fan and power, all placed by hand with a null layout and pixel values
 * picked by a numeric product ID. The no-argument constructor reads everything from the shared
 * static SysInfo state. The other constructor takes an address, bus/ID, packed disk bytes, a
 * health bit mask and a status byte array, and decodes them through setDiskInfo and its
 * bit-extracting helpers into per-slot arrays before building the picture. That constructor also
 * wires a Configure button. On one server type, its handler first sends a four-byte UDP query and
 * checks the reply, then assigns the bus/ID to the current RAID device and calls
 * SearchTree.setLoc.
 */
package SelveFen;

import SelvaVik.ByteOp;

import MelleVel.SearchTree;
import MelleVel.SysInfo;

import LordeRix.DebugInfo;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;


/**
 * Laid out by hand: every child gets explicit bounds, and the preferred, minimum and maximum sizes
 * tell the parent container how much room to give this panel.
 */
public class RAIDSystemPanel extends JPanel {

    /**
     * Bus and ID of the device. The second constructor stores them so that the Configure handler
     * can log them, build the location string and assign them to the current RAID device.
     */
    private int SCSIbus;
    private int SCSIid;
    private int productID;
    /**
     * Packed disk bytes as decoded by the helpers below. Bytes 0 and 1 are online bitmaps with one
     * bit per disk. Bytes 2 to 9 hold one nibble per disk for array membership. Bytes 10 to 13
     * hold one nibble per array for its level.
     */
    private byte[] hd;
    /**
     * The four warn flags come from bits 0 to 3 of the health byte passed to the second
     * constructor; the no-argument constructor never sets them.
     */
    private boolean warnUPS;
    private boolean warnTemp;
    private boolean warnFAN;
    private boolean warnPower;

    /**
     * Groups the four icons only in the second constructor; the no-argument constructor adds the
     * labels straight to this panel instead.
     */
    JPanel StatusPanel = new JPanel();
    public JLabel picTemperatureLabel = new JLabel();
    public JLabel picUPSLabel = new JLabel();
    public JLabel picFANLabel = new JLabel();
    public JLabel picPowerLabel = new JLabel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();

    /**
     * Scratch holder reused for each icon in turn before it is handed to its label, so its final
     * value is just the last icon loaded.
     */
    ImageIcon tempImage;
    JButton ConfigRAID = new JButton();
    /**
     * Static, so every panel shares one reference; after each second-constructor call it points to
     * the adapter of the most recently built panel.
     */
    static RAIDSystemPanel_ConfigRAID_actionAdapter ConfigRAIDListener;

    /**
     * Builds the panel from global SysInfo state. If no product ID can be derived, it returns with
     * no children added and the default layout still in place.
     */
    public RAIDSystemPanel() {
        int i;
        byte tempMI;
        int[] nRAIDlevel = new int[SysInfo.nSlotNo];

        tempMI = SysInfo.MachineType;
        // Moves the machine type into the high nibble before the lookup, e.g. 0x03 becomes 0x30.
        // The byte cast drops anything shifted past bit 7, so 0x1F becomes 0xF0.
        tempMI = (byte)(tempMI << 4);

        ShowoutAll Show = new ShowoutAll();
        productID = Show.getProductID(SysInfo.strProductID,
                                      SysInfo.strFirmwareVer,
                                      tempMI);
        Show = null;

        // Zero means no known product, so the panel stays empty.
        if (productID == 0)
            return;

        // Builds one display code per slot: 1 for online, 2 for offline.
        for (i = 0; i < SysInfo.nSlotNo; ++i){
            if (SysInfo.bolSlotOnline[i] == true)
                nRAIDlevel[i] = 1;
            else
                nRAIDlevel[i] = 2;

            // With NFS equal to 1, a busy state replaces the online code whatever it was. Rebuild
            // (3) is checked first, then cloning or cloned (both 4), then self-test (5). A slot
            // that is both rebuilding and cloning therefore shows 3.
            if (SysInfo.NFS == 1){
                if (SysInfo.bolSlotRebuild[i] == true)
                    nRAIDlevel[i] = 3;
                else if (SysInfo.bolSlotCloning[i] == true)
                    nRAIDlevel[i] = 4;
                else if (SysInfo.bolSlotCloned[i] == true)
                    nRAIDlevel[i] = 4;
                else if (SysInfo.bolSlotDiskSelfTesting[i] == true)
                    nRAIDlevel[i] = 5;
            }
        }

        // The picture receives the per-slot codes computed above together with the RAID levels and
        // slot-to-RAID map taken unchanged from SysInfo.
        ProductImage Product = new ProductImage(productID,
                                                SysInfo.nRaidLevel,
                                                nRAIDlevel,
                                                SysInfo.nSlot2Raid);

        // Each indicator shows its warning icon only when its SysInfo flag is exactly 1; any other
        // value shows the normal icon. These are the 50-pixel variants, looked up relative to this
        // class's package.
        if (SysInfo.nWarningUPS == 1)
            tempImage = new ImageIcon(RAIDSystemPanel.class.getResource("images/Status/Status_Warning_UPS_50.gif"));
        else
            tempImage = new ImageIcon(RAIDSystemPanel.class.getResource("images/Status/Status_Normal_UPS_50.gif"));
        picUPSLabel.setIcon(tempImage);
        picUPSLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("UPS"),
                                                                 BorderFactory.createEmptyBorder(3, 8, 8, 8)));

        if (SysInfo.nWarningTEMPERATURE == 1)
            tempImage = new ImageIcon(RAIDSystemPanel.class.getResource("images/Status/Status_Warning_Temperature_50.gif"));
        else
            tempImage = new ImageIcon(RAIDSystemPanel.class.getResource("images/Status/Status_Normal_Temperature_50.gif"));
        picTemperatureLabel.setIcon(tempImage);
        picTemperatureLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Thermal"),
                                                                         BorderFactory.createEmptyBorder(3, 8, 8, 8)));

        if (SysInfo.nWarningFAN == 1)
            tempImage = new ImageIcon(RAIDSystemPanel.class.getResource("images/Status/Status_Warning_FAN_50.gif"));
        else
            tempImage = new ImageIcon(RAIDSystemPanel.class.getResource("images/Status/Status_Normal_FAN_50.gif"));
        picFANLabel.setIcon(tempImage);
        picFANLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        picFANLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("FAN"),
                                                                 BorderFactory.createEmptyBorder(3, 8, 8, 8)));

        if (SysInfo.nWarningPOWER == 1)
            tempImage = new ImageIcon(RAIDSystemPanel.class.getResource("images/Status/Status_Warning_Power_50.gif"));
        else
            tempImage = new ImageIcon(RAIDSystemPanel.class.getResource("images/Status/Status_Normal_Power_50.gif"));
        picPowerLabel.setIcon(tempImage);
        picPowerLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("Power"),
                                BorderFactory.createEmptyBorder(3, 8, 8, 8)));

        // IDs 1, 3, 5, 7, 9, 10 and 11 put the picture on top and the four icons in a row beneath
        // it. IDs 2, 4, 6 and 8 put the picture on the left and stack the icons in a column. Any
        // other nonzero ID matches no case and sets no bounds, so under the null layout its
        // children keep zero size.
        switch (productID){
        case 1:
        case 3:
        case 5:
        case 7:
        case 9:
        case 10:
        case 11:
            picUPSLabel.setMaximumSize(new Dimension(60, 60));
            picUPSLabel.setMinimumSize(new Dimension(60, 60));
            picUPSLabel.setPreferredSize(new Dimension(60, 60));
            // The row sits at y=170 with 80-pixel-wide cells every 100 pixels, at x = 15, 115, 215
            // and 315, filling the 400-pixel-wide panel set below.
            picUPSLabel.setBounds(new Rectangle(15, 170, 80, 84));

            picTemperatureLabel.setMaximumSize(new Dimension(60, 60));
            picTemperatureLabel.setMinimumSize(new Dimension(60, 60));
            picTemperatureLabel.setPreferredSize(new Dimension(60, 60));
            picTemperatureLabel.setBounds(new Rectangle(115, 170, 80, 84));

            picFANLabel.setMaximumSize(new Dimension(60, 60));
            picFANLabel.setMinimumSize(new Dimension(60, 60));
            picFANLabel.setPreferredSize(new Dimension(60, 60));
            picFANLabel.setBounds(new Rectangle(215, 170, 80, 84));

            picPowerLabel.setMaximumSize(new Dimension(60, 60));
            picPowerLabel.setMinimumSize(new Dimension(60, 60));
            picPowerLabel.setPreferredSize(new Dimension(60, 60));
            picPowerLabel.setBounds(new Rectangle(315, 170, 80, 84));

            // Picture size and offset differ per model; shorter pictures such as ID 9 (74 high)
            // are pushed down to y=45 so they sit above the icon row.
            switch (productID){
            case 1:
            case 3:
                Product.setMaximumSize(new Dimension(380, 106));
                Product.setMinimumSize(new Dimension(380, 106));
                Product.setPreferredSize(new Dimension(380, 106));
                Product.setBounds(new Rectangle(20, 25, 380, 106));
                break;
            case 5:
                Product.setMaximumSize(new Dimension(370, 150));
                Product.setMinimumSize(new Dimension(370, 150));
                Product.setPreferredSize(new Dimension(370, 150));
                Product.setBounds(new Rectangle(20, 10, 370, 150));
                break;
            case 7:
                Product.setMaximumSize(new Dimension(400, 147));
                Product.setMinimumSize(new Dimension(400, 147));
                Product.setPreferredSize(new Dimension(400, 147));
                Product.setBounds(new Rectangle(10, 10, 400, 147));
                break;
            case 9:
                Product.setMaximumSize(new Dimension(400, 74));
                Product.setMinimumSize(new Dimension(400, 74));
                Product.setPreferredSize(new Dimension(400, 74));
                Product.setBounds(new Rectangle(10, 45, 400, 74));
                break;
            case 10:
            case 11:
                Product.setMaximumSize(new Dimension(400, 111));
                Product.setMinimumSize(new Dimension(400, 111));
                Product.setPreferredSize(new Dimension(400, 111));
                Product.setBounds(new Rectangle(10, 30, 400, 111));
                break;
            }

            // Every row-layout model shares one 400x200 panel size, whatever the picture height.
            setMaximumSize(new Dimension(400, 200));
            setMinimumSize(new Dimension(400, 200));
            setPreferredSize(new Dimension(400, 200));

            break;
        case 2:
        case 4:
        case 6:
        case 8:
            picUPSLabel.setMaximumSize(new Dimension(60, 60));
            picUPSLabel.setMinimumSize(new Dimension(60, 60));
            picUPSLabel.setPreferredSize(new Dimension(60, 60));

            picTemperatureLabel.setMaximumSize(new Dimension(60, 60));
            picTemperatureLabel.setMinimumSize(new Dimension(60, 60));
            picTemperatureLabel.setPreferredSize(new Dimension(60, 60));

            picFANLabel.setMaximumSize(new Dimension(60, 60));
            picFANLabel.setMinimumSize(new Dimension(60, 60));
            picFANLabel.setPreferredSize(new Dimension(60, 60));

            picPowerLabel.setMaximumSize(new Dimension(60, 60));
            picPowerLabel.setMinimumSize(new Dimension(60, 60));
            picPowerLabel.setPreferredSize(new Dimension(60, 60));


            // In the column layout, each model sets its own picture size, icon column positions
            // and panel height, because the picture heights differ (348, 354 and 415).
            switch (productID){
            case 2:
            case 4:
                Product.setMaximumSize(new Dimension(150, 348));
                Product.setMinimumSize(new Dimension(150, 348));
                Product.setPreferredSize(new Dimension(150, 348));
                Product.setBounds(new Rectangle(30, 10, 150, 348));

                // Icons are stacked at x=260 every 85 pixels (10, 95, 180, 265) so the last one
                // ends at 349, within the 365-high panel.
                picUPSLabel.setBounds(new Rectangle(260, 10, 80, 84));
                picTemperatureLabel.setBounds(new Rectangle(260, 95, 80, 84));
                picFANLabel.setBounds(new Rectangle(260, 180, 80, 84));
                picPowerLabel.setBounds(new Rectangle(260, 265, 80, 84));

                setMaximumSize(new Dimension(380, 365));
                setMinimumSize(new Dimension(380, 365));
                setPreferredSize(new Dimension(380, 365));
                break;
            case 6:
                Product.setMaximumSize(new Dimension(190, 354));
                Product.setMinimumSize(new Dimension(190, 354));
                Product.setPreferredSize(new Dimension(190, 354));
                Product.setBounds(new Rectangle(10, 10, 190, 354));

                picUPSLabel.setBounds(new Rectangle(260, 10, 80, 84));
                picTemperatureLabel.setBounds(new Rectangle(260, 95, 80, 84));
                picFANLabel.setBounds(new Rectangle(260, 180, 80, 84));
                picPowerLabel.setBounds(new Rectangle(260, 265, 80, 84));

                setMaximumSize(new Dimension(380, 370));
                setMinimumSize(new Dimension(380, 370));
                setPreferredSize(new Dimension(380, 370));
                break;
            case 8:
                Product.setMaximumSize(new Dimension(190, 415));
                Product.setMinimumSize(new Dimension(190, 415));
                Product.setPreferredSize(new Dimension(190, 415));
                Product.setBounds(new Rectangle(10, 10, 190, 415));

                // The taller ID 8 picture spreads the icons 100 pixels apart (10, 110, 210, 310),
                // and the panel grows to 430.
                picUPSLabel.setBounds(new Rectangle(260, 10, 80, 84));
                picTemperatureLabel.setBounds(new Rectangle(260, 110, 80, 84));
                picFANLabel.setBounds(new Rectangle(260, 210, 80, 84));
                picPowerLabel.setBounds(new Rectangle(260, 310, 80, 84));

                setMaximumSize(new Dimension(380, 430));
                setMinimumSize(new Dimension(380, 430));
                setPreferredSize(new Dimension(380, 430));
                break;
            }

            break;
        }



        // With a null layout, the bounds set above are the only placement; children are added only
        // after their bounds are set.
        setLayout(null);
        add(Product, null);
        add(picUPSLabel, null);
        add(picTemperatureLabel, null);
        add(picFANLabel, null);
        add(picPowerLabel, null);



    }

    /**
     * Builds the panel from explicit device data. It decodes health bits and disk bytes, lays out
     * the picture, the status box and the Configure button by product ID, and titles the border by
     * bus/ID.
     */
    public RAIDSystemPanel(String IPAddr,
                           int productID, int SCSIBus, int SCSIid,
                           byte[] HD, byte health, byte[] status) {
        // Kept for the Configure handler, which resolves this address before sending its UDP
        // query.
        szServerIP = IPAddr;
        // Sized for the largest disk count that setDiskInfo handles (16); only the first 8 entries
        // of arrayLevel are ever filled.
        int[] arrayLevel = new int[16];
        int[] diskOnline = new int[16];
        int[] diskArray = new int[16];

        SCSIbus = SCSIBus;
        this.SCSIid = SCSIid;
        this.productID = productID;
        hd = HD;
        // Health bits: bit 0 UPS, bit 1 thermal, bit 2 fan, bit 3 power. For example, a health of
        // 0x05 sets warnUPS and warnFAN and clears the other two.
        if ((health & 1) == 1)
            warnUPS = true;
        else
            warnUPS = false;
        if ((health & 2) == 2)
            warnTemp = true;
        else
            warnTemp = false;
        if ((health & 4) == 4)
            warnFAN = true;
        else
            warnFAN = false;
        if ((health & 8) == 8)
            warnPower = true;
        else
            warnPower = false;

        // Must run after productID and hd are stored, because it reads both. It must also run
        // before ProductImage is built, since it fills the three arrays the picture uses.
        setDiskInfo(arrayLevel, status, diskOnline, diskArray);



        // This constructor also accepts ID 0 in the row group. The picture switch below has no
        // case 0, though, so for ID 0 the picture gets no bounds. IDs outside both groups add no
        // children at all.
        switch (productID) {
        case 0:
        case 1:
        case 3:
        case 5:
        case 7:
        case 9:
        case 10:
        case 11:

            // Row-layout models use 32-pixel icons arranged as a 2x2 grid inside the status box,
            // at (15,15), (100,15), (15,80) and (100,80).
            if (warnUPS)
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Warning_UPS_32.gif"));
            else
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Normal_UPS_32.gif"));
            picUPSLabel.setMaximumSize(new Dimension(50, 50));
            picUPSLabel.setMinimumSize(new Dimension(50, 50));
            picUPSLabel.setPreferredSize(new Dimension(50, 50));
            picUPSLabel.setIcon(tempImage);
            picUPSLabel.setBounds(new Rectangle(15, 15, 58, 62));
            picUPSLabel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder("UPS"),
                    BorderFactory.createEmptyBorder(0, 5, 5, 5)));

            if (warnTemp)
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Warning_Temperature_32.gif"));
            else
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Normal_Temperature_32.gif"));
            picTemperatureLabel.setMaximumSize(new Dimension(50, 50));
            picTemperatureLabel.setMinimumSize(new Dimension(50, 50));
            picTemperatureLabel.setOpaque(false);
            picTemperatureLabel.setPreferredSize(new Dimension(50, 50));
            picTemperatureLabel.setIcon(tempImage);
            picTemperatureLabel.setBounds(new Rectangle(100, 15, 58, 62));
            picTemperatureLabel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder("Thermal"),
                    BorderFactory.createEmptyBorder(0, 5, 5, 5)));

            if (warnFAN)
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Warning_FAN_32.gif"));
            else
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Normal_FAN_32.gif"));
            picFANLabel.setMaximumSize(new Dimension(50, 50));
            picFANLabel.setMinimumSize(new Dimension(50, 50));
            picFANLabel.setOpaque(false);
            picFANLabel.setPreferredSize(new Dimension(50, 50));
            picFANLabel.setIcon(tempImage);
            picFANLabel.setBounds(new Rectangle(15, 80, 58, 62));
            picFANLabel.setFont(new java.awt.Font("Dialog", 0, 12));
            picFANLabel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder("FAN"),
                    BorderFactory.createEmptyBorder(0, 5, 5, 5)));

            if (warnPower)
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Warning_Power_32.gif"));
            else
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Normal_Power_32.gif"));
            picPowerLabel.setMaximumSize(new Dimension(50, 50));
            picPowerLabel.setMinimumSize(new Dimension(50, 50));
            picPowerLabel.setPreferredSize(new Dimension(50, 50));
            picPowerLabel.setIcon(tempImage);
            picPowerLabel.setBounds(new Rectangle(100, 80, 58, 62));
            picPowerLabel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder("Power"),
                    BorderFactory.createEmptyBorder(0, 5, 5, 5)));

            // The status box sits right of the picture at x=450; because the parent has a null
            // layout, these bounds decide where it appears.
            StatusPanel.setMaximumSize(new Dimension(160, 170));
            StatusPanel.setMinimumSize(new Dimension(160, 170));
            StatusPanel.setPreferredSize(new Dimension(160, 170));
            StatusPanel.setBounds(new Rectangle(450, 12, 175, 155));
            StatusPanel.setLayout(null);
            // Swaps the shared static listener reference for a new adapter bound to this panel,
            // then registers that adapter on this panel's own button.
            ConfigRAID.removeActionListener(ConfigRAIDListener);
            ConfigRAIDListener = null;
            ConfigRAIDListener = new RAIDSystemPanel_ConfigRAID_actionAdapter(
                    this);
            ConfigRAID.addActionListener(ConfigRAIDListener);
            StatusPanel.add(picUPSLabel, null);
            StatusPanel.add(picFANLabel, null);
            StatusPanel.add(picPowerLabel, null);
            StatusPanel.add(picTemperatureLabel, null);
            StatusPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder("System Status"), BorderFactory.createEmptyBorder(5, 5, 5, 5)));

            // The button sits under the status box, right-aligned with it (450+175 = 525+100).
            ConfigRAID.setBounds(new Rectangle(525, 175, 100, 25));
            ConfigRAID.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
            ConfigRAID.setMaximumSize(new Dimension(100, 25));
            ConfigRAID.setMinimumSize(new Dimension(100, 25));
            ConfigRAID.setPreferredSize(new Dimension(100, 25));
            ConfigRAID.setText("Configure");

            // The picture is created only now, so it sees the arrays filled by setDiskInfo.
            ProductImage Product = new ProductImage(productID, arrayLevel,
                    diskOnline, diskArray);

            // Offsets are larger than in the no-argument constructor, leaving room for this
            // panel's titled border.
            switch (productID) {
            case 1:
            case 3:
                Product.setMaximumSize(new Dimension(380, 106));
                Product.setMinimumSize(new Dimension(380, 106));
                Product.setPreferredSize(new Dimension(380, 106));
                Product.setBounds(new Rectangle(35, 40, 380, 106));
                break;
            case 5:
                Product.setMaximumSize(new Dimension(370, 150));
                Product.setMinimumSize(new Dimension(370, 150));
                Product.setPreferredSize(new Dimension(370, 150));
                Product.setBounds(new Rectangle(35, 18, 370, 150));
                break;
            case 7:
                Product.setMaximumSize(new Dimension(400, 147));
                Product.setMinimumSize(new Dimension(400, 147));
                Product.setPreferredSize(new Dimension(400, 147));
                Product.setBounds(new Rectangle(19, 18, 400, 147));
                break;
            case 9:
                Product.setMaximumSize(new Dimension(400, 74));
                Product.setMinimumSize(new Dimension(400, 74));
                Product.setPreferredSize(new Dimension(400, 74));
                Product.setBounds(new Rectangle(23, 50, 400, 74));
                break;
            case 10:
            case 11:
                Product.setMaximumSize(new Dimension(400, 111));
                Product.setMinimumSize(new Dimension(400, 111));
                Product.setPreferredSize(new Dimension(400, 111));
                Product.setBounds(new Rectangle(23, 40, 400, 111));
                break;
            }


            add(Product, null);
            add(StatusPanel, null);
            add(ConfigRAID, null);

            // All row-layout models share a 650x210 panel, wide enough for the picture plus the
            // status box at x=450.
            setMaximumSize(new Dimension(650, 210));
            setMinimumSize(new Dimension(650, 210));
            setPreferredSize(new Dimension(650, 210));
            setLayout(null);

            // A negative bus gives the single-subsystem title; otherwise both numbers appear, e.g.
            // bus 0 and ID 3 give "SCSI BUS 0 ID 3".
            if (SCSIBus < 0) {
                setBorder(BorderFactory.createCompoundBorder(BorderFactory
                        .createTitledBorder("Single RAID Subsystem"),
                        BorderFactory.createEmptyBorder(5, 5, 5, 5)));
            } else {
                setBorder(BorderFactory.createCompoundBorder(BorderFactory
                        .createTitledBorder("SCSI BUS " + SCSIBus + " ID "
                        + SCSIid), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
            }
            break;
        // Column-layout models use larger 80-pixel icons in a 2x2 grid, with cells of 100x105 at
        // (15,15), (150,15), (15,135) and (150,135), fitting the 265x255 status box set below.
        case 2:
        case 4:
        case 6:
        case 8:
            if (warnUPS)
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Warning_UPS_80.gif"));
            else
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Normal_UPS_80.gif"));
            picUPSLabel.setMaximumSize(new Dimension(80, 80));
            picUPSLabel.setMinimumSize(new Dimension(80, 80));
            picUPSLabel.setPreferredSize(new Dimension(80, 80));
            picUPSLabel.setIcon(tempImage);
            picUPSLabel.setBounds(new Rectangle(15, 15, 100, 105));
            picUPSLabel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder("UPS"),
                    BorderFactory.createEmptyBorder(0, 5, 5, 5)));

            if (warnTemp)
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Warning_Temperature_80.gif"));
            else
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Normal_Temperature_80.gif"));
            picTemperatureLabel.setMaximumSize(new Dimension(80, 80));
            picTemperatureLabel.setMinimumSize(new Dimension(80, 80));
            picTemperatureLabel.setPreferredSize(new Dimension(80, 80));
            picTemperatureLabel.setIcon(tempImage);
            picTemperatureLabel.setBounds(new Rectangle(150, 15, 100, 105));
            picTemperatureLabel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder("Thermal"),
                    BorderFactory.createEmptyBorder(0, 5, 5, 5)));

            if (warnFAN)
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Warning_FAN_80.gif"));
            else
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Normal_FAN_80.gif"));
            picFANLabel.setMaximumSize(new Dimension(80, 80));
            picFANLabel.setMinimumSize(new Dimension(80, 80));
            picFANLabel.setPreferredSize(new Dimension(80, 80));
            picFANLabel.setIcon(tempImage);
            picFANLabel.setBounds(new Rectangle(15, 135, 100, 105));
            picFANLabel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder("FAN"),
                    BorderFactory.createEmptyBorder(0, 5, 5, 5)));

            if (warnPower)
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Warning_Power_80.gif"));
            else
                tempImage = new ImageIcon(RAIDSystemPanel.class.getResource(
                        "images/Status/Status_Normal_Power_80.gif"));
            picPowerLabel.setMaximumSize(new Dimension(80, 80));
            picPowerLabel.setMinimumSize(new Dimension(80, 80));
            picPowerLabel.setPreferredSize(new Dimension(80, 80));
            picPowerLabel.setIcon(tempImage);
            picPowerLabel.setBounds(new Rectangle(150, 135, 100, 105));
            picPowerLabel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder("Power"),
                    BorderFactory.createEmptyBorder(0, 5, 5, 5)));
            StatusPanel.setMaximumSize(new Dimension(160, 170));
            StatusPanel.setMinimumSize(new Dimension(160, 170));
            StatusPanel.setPreferredSize(new Dimension(160, 170));
            StatusPanel.setLayout(null);
            ConfigRAID.removeActionListener(ConfigRAIDListener);
            ConfigRAIDListener = null;
            ConfigRAIDListener = new RAIDSystemPanel_ConfigRAID_actionAdapter(
                    this);
            ConfigRAID.addActionListener(ConfigRAIDListener);
            StatusPanel.add(picUPSLabel, null);
            StatusPanel.add(picFANLabel, null);
            StatusPanel.add(picPowerLabel, null);
            StatusPanel.add(picTemperatureLabel, null);
            StatusPanel.setBorder(BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder("System Status"),
                    BorderFactory.createEmptyBorder(5, 5, 5, 5)));

            ConfigRAID.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
            ConfigRAID.setMaximumSize(new Dimension(100, 25));
            ConfigRAID.setMinimumSize(new Dimension(100, 25));
            ConfigRAID.setPreferredSize(new Dimension(100, 25));
            ConfigRAID.setText("Configure");

            // The variable declared in the earlier case group is in scope across the whole switch
            // block, so it is assigned here instead of being declared again.
            Product = new ProductImage(productID, arrayLevel,
                    diskOnline, diskArray);
            switch (productID) {
            case 2:
            case 4:
                Product.setMaximumSize(new Dimension(150, 348));
                Product.setMinimumSize(new Dimension(150, 348));
                Product.setPreferredSize(new Dimension(150, 348));
                Product.setBounds(new Rectangle(70, 18, 150, 348));
                // The status box and button positions depend on the model, because the picture
                // height differs; ID 8 moves both down and makes the panel 450 high.
                StatusPanel.setBounds(new Rectangle(310, 60, 265, 255));
                ConfigRAID.setBounds(new Rectangle(525, 340, 100, 25));
                setMaximumSize(new Dimension(650, 380));
                setMinimumSize(new Dimension(650, 380));
                setPreferredSize(new Dimension(650, 380));
                break;
            case 6:
                Product.setMaximumSize(new Dimension(190, 354));
                Product.setMinimumSize(new Dimension(190, 354));
                Product.setPreferredSize(new Dimension(190, 354));
                Product.setBounds(new Rectangle(50, 18, 190, 354));
                StatusPanel.setBounds(new Rectangle(310, 60, 265, 255));
                ConfigRAID.setBounds(new Rectangle(525, 340, 100, 25));
                setMaximumSize(new Dimension(650, 380));
                setMinimumSize(new Dimension(650, 380));
                setPreferredSize(new Dimension(650, 380));

                break;
            case 8:
                Product.setMaximumSize(new Dimension(190, 415));
                Product.setMinimumSize(new Dimension(190, 415));
                Product.setPreferredSize(new Dimension(190, 415));
                Product.setBounds(new Rectangle(50, 18, 190, 415));
                StatusPanel.setBounds(new Rectangle(310, 70, 265, 255));
                ConfigRAID.setBounds(new Rectangle(525, 400, 100, 25));
                setMaximumSize(new Dimension(650, 450));
                setMinimumSize(new Dimension(650, 450));
                setPreferredSize(new Dimension(650, 450));

                break;
            }

            add(Product, null);
            add(StatusPanel, null);
            add(ConfigRAID, null);

            setLayout(null);
            if (SCSIBus < 0) {
                setBorder(BorderFactory.createCompoundBorder(BorderFactory
                        .createTitledBorder("Single RAID Subsystem"),
                        BorderFactory.createEmptyBorder(5, 5, 5, 5)));
            } else {
                setBorder(BorderFactory.createCompoundBorder(BorderFactory
                        .createTitledBorder("SCSI BUS " + SCSIBus + " ID "
                        + SCSIid), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
            }
            break;
        }
        // Runs after whichever layout branch applied, so the button is enabled even when its ID
        // added no button.
        ConfigRAID.setEnabled(true);

    }

    /**
     * Fills the caller's arrays from hd and status. The disk count comes from productID: 8 for IDs
     * 1, 2, 3, 4, 9 and unknown IDs; 12 for IDs 5, 6 and 11; 16 for IDs 7, 8 and 10. The arrays
     * must be at least that long.
     */
    private void setDiskInfo(int[] arrayLevel, byte[] status, int[] diskOnline,
                             int[] diskArray) {
        int index = 0;

        switch (productID) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 9:
            index = 8;
            break;
        case 5:
        case 6:
        case 11:
            index = 12;
            break;
        case 7:
        case 8:
        case 10:
            index = 16;
            break;
        default:
            index = 8;
            break;
        }

        for (int i = 0; i < index; i++) {
            // The helpers use 1-based disk numbers, hence i + 1. The result is 1 for online and 2
            // for offline.
            diskOnline[i] = HardDiskStatus(hd, i + 1);
            if (diskOnline[i] == 1) {
                // Only online disks consult status. The returned code is 2 to 5, and only codes
                // above 2 replace the 1, so a bit pair of 00 leaves the disk shown as plain
                // online.
                int statustype = HDTypeStatus(status, i);
                if (statustype > 2)
                    diskOnline[i] = statustype;
            }

            // Each disk's array membership nibble comes from bytes 2 to 9 of hd.
            diskArray[i] = HardDiskArray(hd, true, i + 1);
        }

        // Array levels are always read for 8 arrays from bytes 10 to 13, whatever the disk count.
        for (int i = 0; i < 8; i++)
            arrayLevel[i] = HardDiskArray(hd, false, i + 1);

    }

    /**
     * Each status byte packs four 2-bit fields, with the disk at position 0 in the top two bits.
     * The method shifts right by 2*(3 - index%4), keeps the low two bits and adds 2. For example,
     * index 5 with status[1] = 0x24: site 1, so a shift of 4 gives 0x02, and the method returns 4.
     * Sign extension from the byte shift is removed by the mask.
     */
    private int HDTypeStatus(byte[] status, int index) {
        int rtncode = 0, i;
        int byteindex = (int) (index / 4);
        int siteindex = index % 4;
        byte tmpbyte = status[byteindex];
        for (i = 3; i > siteindex; i--)
            tmpbyte = (byte) (tmpbyte >> 2);
        tmpbyte = (byte) (tmpbyte & 3);
        rtncode = (int) tmpbyte + 2;
        return rtncode;
    }

    /**
     * Disks 1 to 8 are read from hd[0] and disks 9 to 16 from hd[1], with the lowest number in the
     * most significant bit. For example, Index 3 shifts hd[0] right 5 times and tests what was bit
     * 5. The method returns 1 if the bit is set and 2 otherwise.
     */
    private int HardDiskStatus(byte[] hd, int Index) {
        int tmpIndex;
        byte status;

        if (Index > 8) {
            status = hd[1];
            tmpIndex = Index;
            tmpIndex = 16 - tmpIndex;
        } else {
            status = hd[0];
            tmpIndex = Index;
            tmpIndex = 8 - tmpIndex;
        }

        while (tmpIndex > 0) {
            status = (byte) (status >> 1);

            tmpIndex--;
        }

        if ( (status & 0x01) == 1)
            return 1;

        return 2;
    }

    /**
     * Two values share each byte: an odd Index takes the high nibble and an even Index takes the
     * low nibble of byte (Index-1)/2. With infotype true, this counts from hd[2] (disk
     * membership); otherwise it counts from hd[10] (array level). For example, hd[2] = 0x31 gives
     * 3 for Index 1 and 1 for Index 2.
     */
    private int HardDiskArray(byte[] hd, boolean infotype, int Index) {
        int diskIndex = 0, uplowIndex = 0, array;
        byte buf;

        diskIndex = (Index - 1) / 2;
        uplowIndex = Index % 2;
        ByteOp op = new ByteOp();

        if (infotype)
            buf = hd[2 + diskIndex];
        else
            buf = hd[10 + diskIndex];

        if (uplowIndex == 1)
            buf = (byte) (buf >> 4);

        // The mask removes the sign bits that the shift of a negative byte brings in, leaving a
        // value from 0 to 15.
        buf = (byte) (buf & 0x0F);
        array = op.b1ToInt(buf);

        if (array == 0x80)
            array = 0;

        op = null;

        return array;
    }

    /**
     * When SearchTree.ServerType() is false, the device's network port is probed first. The probe
     * is treated as free only if a reply arrives with type byte 0xF9 and a zero at offset 81. Any
     * other result, including a timeout, counts as busy: a message is shown and the method stops.
     * Otherwise, it logs the bus/ID, assigns it to the current RAID device and updates the
     * location text.
     */
    void ConfigRAID_actionPerformed(ActionEvent e) {
        if (SearchTree.ServerType() == false) {
            // check whether the network port is in use
            String msgStr = new String();

            /********************* Variable Declaration ********************************/

            boolean fg = true;
            // The request is a fixed 4-byte header ending in 0xF8; the 124-byte buffer must reach
            // at least offset 81, which is read from the reply.
            byte[] wHeader = new byte[4];
            byte[] buf = new byte[124];
            Object[] options = {"OK"};

            port = 30718;
            try {
                // If the stored address cannot be resolved, the user sees an error dialog and
                // nothing is sent or assigned.
                this.inetIP = InetAddress.getByName(szServerIP);
            } catch (UnknownHostException une) {
                une.printStackTrace();
                msgStr =
                        "It was happened an interrupt for Unknow Host:\r\n" +
                        szServerIP;

                javax.swing.JOptionPane.showOptionDialog(null,
                        msgStr,
                        "Error",
                        javax.swing.JOptionPane.YES_NO_OPTION,
                        javax.swing.JOptionPane.ERROR_MESSAGE,
                        null,
                        options,
                        options[0]);
                return;
            }

            try {
                wHeader[0] = (byte) 0x00;
                wHeader[1] = (byte) 0x01;
                wHeader[2] = (byte) 0x00;
                wHeader[3] = (byte) 0xF8;

                packet = null;
                datagramsocket = new DatagramSocket();
                // With this timeout, receive fails after 5 seconds with an IOException subclass,
                // which the catch below absorbs, leaving fg true.
                datagramsocket.setSoTimeout(5000);
                packet = new DatagramPacket(wHeader, wHeader.length, inetIP, port);
                datagramsocket.send(packet);
                try {
                    // Waits briefly between sending and receiving; an interruption during the wait
                    // is ignored.
                    Thread.sleep(100);
                } catch (Exception ex) {
                }
                packet = null;
                packet = new DatagramPacket(buf, buf.length);
                // The socket timeout limits how long this call blocks the calling thread waiting
                // for a datagram.
                datagramsocket.receive(packet);

                // Only a reply whose type byte is 0xF9 is examined; a zero at offset 81 marks the
                // port as free.
                if (buf[3] == (byte) 0xF9) {
                    if (buf[81] == 0x00)
                        fg = false;
                }
            } catch (IOException ioe) {}

            // close socket
            try {
                if (datagramsocket != null)
                    datagramsocket.close();
            } catch (Exception ee) {
                datagramsocket = null;
            }

            // Reached with fg true on a busy reply, any unexpected reply, or a send/receive
            // failure; the method returns without assigning an ID.
            if (fg) {
                msgStr = "The status of network port is in using!\r\n";

                JOptionPane.showOptionDialog(null, msgStr, "Information",
                                             JOptionPane.YES_NO_OPTION,
                                             JOptionPane.INFORMATION_MESSAGE,
                                             null, options, options[0]);

                return;
            }
        }


        DebugInfo.print("RAIDSystemPanel ===> BUS : " + SCSIbus + " , ID : " +
                        SCSIid, 0);

        String szTmp = new String();
        // Only the exact pair -1/-1 yields the single-subsystem text; the constructor's border
        // instead tests for any negative bus.
        if (SCSIbus == -1 && SCSIid == -1) {
            szTmp = "Single RAID Subsystem";
        } else {
            szTmp = "SCSI Bus " + SCSIbus + " , ID " + SCSIid;
        }

        // Assign ID to current RAID Device
        SysInfo.cCurRaidDevice.assignID(SCSIbus, SCSIid);
        // Runs after the ID is assigned, passing the same bus/ID wording that the panel border
        // shows.
        SearchTree.setLoc(szTmp);

    }

    /**
     * Network state used only by the Configure handler. The socket and packet are recreated on
     * each click and held in fields between calls.
     */
    private String szServerIP;
    private InetAddress inetIP;
    private int port;
    private DatagramPacket packet;
    private DatagramSocket datagramsocket;
}
