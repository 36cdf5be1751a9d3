/*
 * Draws one small bordered tile per disk slot and arranges the tiles four to a row in a grid bag.
 * jbInit loops over SysInfo.nSlotNo slots and asks ShowOneDisk for each tile. ShowOneDisk reads
 * that slot's online, rebuild, cloning, cloned and self-test flags and its slot info from the
 * shared SysInfo arrays, and from them chooses an icon and the text shown. All tiles share one
 * GridBagLayout instance, gridBagLayout2, and the tempImage field carries the chosen icon within
 * each call.
 */
package SelveFen;

import MelleVel.SysInfo;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ShowDiskPanel extends JPanel {
	JPanel InfoPanel;
	/**
	 * Scratch field: ShowOneDisk sets it to the chosen icon and applies it to the disk label at
	 * the end of each call.
	 */
	ImageIcon tempImage;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	
	public ShowDiskPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {

		setLayout(gridBagLayout1);
		int i, j, count;

		// four disks per row: count is the column, j the row
		j = 0;	
		count = 0;
		// For example, slot index 5 lands at column 1 of row 1, because count wraps to 0 and j
		// steps up after every fourth tile.
		for(i=0; i<SysInfo.nSlotNo; i++){
			InfoPanel = ShowOneDisk(i);
			add(InfoPanel,   new GridBagConstraints(count, j, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0,10, 0, 0), 0, 0));			
			count++;
			if (count == 4){
				j++;
				count = 0;
			}
		}
	}
	/**
	 * The parameter j is the zero-based slot index; the border title shows it one-based, so index
	 * 0 reads "Disk 1".
	 */
	private JPanel ShowOneDisk(int j){
		JPanel DiskPanel = new JPanel();
		JLabel DiskLabel = new JLabel();
		JLabel ModelLabel = new JLabel();
		JLabel VolumeLabel = new JLabel();
		JLabel BADLabel = new JLabel();
		
		DiskPanel.setLayout(gridBagLayout2);
		tempImage = new ImageIcon(ShowDiskPanel.class.getResource("images/HardDisk/HDNormal.gif"));
		DiskLabel.setMaximumSize(new Dimension(48, 48));
		DiskLabel.setMinimumSize(new Dimension(48, 48));
		DiskLabel.setPreferredSize(new Dimension(48, 48));
		
		// Offline slots get only a disabled icon label with the normal image; model, volume and
		// bad-sector text appear only for online slots.
		if (SysInfo.bolSlotOnline[j] == true){		
	
			// Rebuild takes precedence. The cloning, cloned and self-test icons are checked in
			// that order, and only when SysInfo.NFS is 1; otherwise the normal icon stays.
			if (SysInfo.bolSlotRebuild[j] == true){
				tempImage = new ImageIcon(ShowDiskPanel.class.getResource("images/HardDisk/HDRebuild.gif"));			
			} else if (SysInfo.NFS == 1) {
                if (SysInfo.bolSlotCloning[j] == true)
                    tempImage = new ImageIcon(ShowDiskPanel.class.getResource("images/HardDisk/HDCloning.gif"));
                else if(SysInfo.bolSlotCloned[j] == true)
                    tempImage = new ImageIcon(ShowDiskPanel.class.getResource("images/HardDisk/HDCloned.gif"));
                else if(SysInfo.bolSlotDiskSelfTesting[j] == true)
                    tempImage = new ImageIcon(ShowDiskPanel.class.getResource("images/HardDisk/HDDST.gif"));
            }
											
			ModelLabel.setText(SysInfo.clSlotInfo[j].diskVender);
			// Integer division by 2048 drops any remainder, so a diskVolume of 4096 shows as 2 MB
			// and so does 5000.
			VolumeLabel.setText("Volume : " + (SysInfo.clSlotInfo[j].diskVolume /2048) + " MB");
			
			// The bad-sector line takes grid row 3, below the icon, model and volume, and is added
			// only when the count is positive.
			if (SysInfo.clSlotInfo[j].badBlock > 0){
				BADLabel.setText("BAD Sectors : " + SysInfo.clSlotInfo[j].badBlock);
                DiskPanel.add(BADLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			}
		
			DiskPanel.add(DiskLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			DiskPanel.add(ModelLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
			DiskPanel.add(VolumeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}else{
			DiskLabel.setEnabled(false);	
			DiskPanel.add(DiskLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		}
		DiskLabel.setIcon(tempImage);
		
		DiskPanel.setMaximumSize(new Dimension(120, 120));
        DiskPanel.setMinimumSize(new Dimension(120, 120));
        DiskPanel.setPreferredSize(new Dimension(120, 120));
		DiskPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder("Disk " + (j+1)), BorderFactory.createEmptyBorder(5,5,5,5)));
		
		return DiskPanel;
	}
}
