package SelveFen;

import MelleVel.SysInfo;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Enclosure picture of one RAID subsystem: one TrayPanel per disk slot, placed in the grid of the
 * product. The pointer over the picture brings up the RAID level legend (SysInfo.ShowRIADlevel).
 */
public class ProductImage extends JPanel {

    private int productID;
    private int[] arrayLevel;
    private int[] diskState;
    private int[] diskArray;

    public ProductImage(int productID, int[] arrayLevel, int[] diskState, int[] diskArray) {
        this.productID = productID;
        this.arrayLevel = arrayLevel;
        this.diskState = diskState;
        this.diskArray = diskArray;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        boolean bigTray, horizontal;
        int width, height, diskNum, cols, trayW, trayH;

        // Panel size as RAIDSystemPanel bounds it, tray kind, disk count and trays per row.
        switch (productID) {
        case 1:
        case 3:
            width = 380; height = 106; bigTray = false; horizontal = true; diskNum = 8; cols = 4;
            break;
        case 5:
            width = 370; height = 150; bigTray = false; horizontal = true; diskNum = 12; cols = 4;
            break;
        case 7:
            width = 400; height = 147; bigTray = true; horizontal = false; diskNum = 16; cols = 16;
            break;
        case 9:
            width = 400; height = 74; bigTray = false; horizontal = true; diskNum = 8; cols = 4;
            break;
        case 10:
            width = 400; height = 111; bigTray = false; horizontal = true; diskNum = 16; cols = 4;
            break;
        case 11:
            width = 400; height = 111; bigTray = false; horizontal = true; diskNum = 12; cols = 4;
            break;
        case 2:
        case 4:
            width = 150; height = 348; bigTray = true; horizontal = true; diskNum = 8; cols = 1;
            break;
        case 6:
            width = 190; height = 354; bigTray = true; horizontal = true; diskNum = 12; cols = 1;
            break;
        case 8:
            width = 190; height = 415; bigTray = true; horizontal = true; diskNum = 16; cols = 1;
            break;
        default:
            // Unknown product (RAIDSystemPanel also builds one for product 0): no trays.
            width = 0; height = 0; bigTray = false; horizontal = true; diskNum = 0; cols = 1;
            break;
        }

        if (!bigTray) {
            trayW = 91; trayH = 24;
        } else if (horizontal) {
            trayW = 111; trayH = 25;
        } else {
            trayW = 25; trayH = 112;
        }

        this.setBackground(Color.darkGray);
        this.setFont(new java.awt.Font("Dialog", 0, 12));
        this.setLayout(null);
        this.addMouseMotionListener(new ProductImage_this_mouseMotionAdapter(this));
        this.addMouseListener(new ProductImage_this_mouseAdapter(this));

        // Trays fill the rows left to right, top to bottom, and the grid is centred in the panel.
        int rows = (diskNum + cols - 1) / cols;
        int x0 = (width - cols * trayW) / 2;
        int y0 = (height - rows * trayH) / 2;
        for (int i = 0; i < diskNum; i++) {
            TrayPanel tray = makeTray(bigTray, horizontal, i);
            tray.setBounds(new Rectangle(x0 + (i % cols) * trayW, y0 + (i / cols) * trayH,
                                         trayW, trayH));
            this.add(tray, null);
        }
    }

    /**
     * Builds the tray of zero-based disk i. An online disk shows its array (level colour), ARRAY_S
     * when it is in no array (a spare) or ARRAY_X when its array has no valid level; rebuild,
     * clone and self-test show ARRAY_R, ARRAY_C and ARRAY_D. A disk that is not online shows an
     * error LED if it is still an array member, otherwise an empty slot.
     */
    private TrayPanel makeTray(boolean bigTray, boolean horizontal, int i) {
        int state, array = 0, level = -1;

        // A slot past the end of diskState is an empty slot.
        if (diskState == null || i >= diskState.length)
            return new TrayPanel(bigTray, horizontal, i + 1, 10, 0, 3);
        state = diskState[i];
        if (diskArray != null && i < diskArray.length)
            array = diskArray[i];

        if (array >= 1 && array <= 8 && arrayLevel != null && array <= arrayLevel.length)
            level = arrayLevel[array - 1];
        switch (level) {
        case 0x0: case 0x1: case 0x3: case 0x5: case 0x6: case 0x7: case 0x8: case 0xe:
            break;
        default:
            level = -1;
        }

        switch (state) {
        case 1:
            if (level != -1)
                return new TrayPanel(bigTray, horizontal, i + 1, array, level, 1);
            if (array == 0)
                return new TrayPanel(bigTray, horizontal, i + 1, 9, 0, 1);
            return new TrayPanel(bigTray, horizontal, i + 1, 10, 0, 1);
        case 3:
            return new TrayPanel(bigTray, horizontal, i + 1, 11, 0, 1);
        case 4:
            return new TrayPanel(bigTray, horizontal, i + 1, 12, 0, 1);
        case 5:
            return new TrayPanel(bigTray, horizontal, i + 1, 13, 0, 1);
        default:
            if (level != -1)
                return new TrayPanel(bigTray, horizontal, i + 1, array, level, 2);
            return new TrayPanel(bigTray, horizontal, i + 1, 10, 0, 3);
        }
    }

    /**
     * Shows the RAID level legend just below and right of the pointer, so the legend never lies
     * under the pointer and the picture keeps the mouse.
     */
    void this_mouseMoved(MouseEvent e) {
        SysInfo.ShowRIADlevel.setLocation(e.getXOnScreen() + 12, e.getYOnScreen() + 16);
        if (!SysInfo.ShowRIADlevel.isVisible()) {
            SysInfo.ShowRIADlevel.setFocusableWindowState(false);
            SysInfo.ShowRIADlevel.setVisible(true);
        }
    }

    void this_mouseExited(MouseEvent e) {
        SysInfo.ShowRIADlevel.setVisible(false);
    }
}
