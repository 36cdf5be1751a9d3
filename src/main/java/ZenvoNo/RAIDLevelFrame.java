/*
 * Builds a borderless dialog that shows a legend of RAID levels, pairing a small image label with
 * a bold text label for each level. The constructor strips the window decorations and then calls
 * jbInit, which loads each GIF from the class path and places every label at fixed pixel bounds.
 * The result is two rows of four entries on a pale yellow background.
 */
package ZenvoNo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Has no owner and no modality set. It must be shown by the caller.
 */
public class RAIDLevelFrame extends JDialog {

	/**
	 * Each level uses two labels: one that holds the image (the "color" label) and one that holds
	 * the name (the "RAID" label).
	 */
	JLabel color0Label = new JLabel();
	JLabel RAID0Label = new JLabel();
	JLabel RAID1Label = new JLabel();
	JLabel RAID3Label = new JLabel();
	JLabel RAID5Label = new JLabel();
	JLabel RAID01Label = new JLabel();
	JLabel RAID30Label = new JLabel();
	JLabel RAID50Label = new JLabel();
	/**
	 * Reused as a scratch variable for every image. Each label keeps the ImageIcon object it was
	 * handed, so pointing this field at a new icon later does not change icons already set.
	 */
	ImageIcon colorImage = new ImageIcon();
	JLabel color1Label = new JLabel();
	JLabel color3Label = new JLabel();
	JLabel color5Label = new JLabel();
	JLabel color01Label = new JLabel();
	JLabel color30Label = new JLabel();
	JLabel color50Label = new JLabel();
	JLabel NRAIDLabel = new JLabel();
	JLabel colorNRAIDLabel = new JLabel();

	public RAIDLevelFrame() {
		// Must run before the dialog becomes displayable, because Swing rejects this change after
		// that point. The constructor runs before any show call, so the order holds here.
		this.setUndecorated(true);
		try {
			jbInit();
		} catch (Exception e) {
			// Any failure inside jbInit is only printed, so the dialog is still returned, possibly
			// with some labels missing or unplaced.
			e.printStackTrace();
		}
	}
	private  void jbInit() throws Exception {
		// In each pair the image sits at the left and the text about 21 px to its right. For
		// example, the RAID 0 image is at x=2 with width 20, and its text starts at x=23. The
		// first row uses y≈2–5 and the second row y≈26–27.
		RAID0Label.setFont(new java.awt.Font("Dialog", 1, 12));
		RAID0Label.setText("RAID 0");
		RAID0Label.setBounds(new Rectangle(23, 5, 60, 16));
		// Class.getResource resolves this path relative to the ZenvoNo package, so the file is
		// looked up as ZenvoNo/images/raid_0.gif.
		colorImage = new ImageIcon(RAIDLevelFrame.class.getResource("images/raid_0.gif"));
		color0Label.setBounds(new Rectangle(2, 2, 20, 18));
		color0Label.setIcon(colorImage);
		RAID1Label.setBounds(new Rectangle(107, 5, 60, 16));
		RAID1Label.setText("RAID 1");
		RAID1Label.setFont(new java.awt.Font("Dialog", 1, 12));
		colorImage = new ImageIcon(RAIDLevelFrame.class.getResource("images/raid_1.gif"));
		color1Label.setIcon(colorImage);
		color1Label.setBounds(new Rectangle(85, 2, 20, 18));
		RAID3Label.setBounds(new Rectangle(197, 5, 60, 16));
		RAID3Label.setText("RAID 3");
		RAID3Label.setFont(new java.awt.Font("Dialog", 1, 12));
		colorImage = new ImageIcon(RAIDLevelFrame.class.getResource("images/raid_3.gif"));
		color3Label.setIcon(colorImage);
		color3Label.setBounds(new Rectangle(174, 2, 20, 18));
		RAID5Label.setBounds(new Rectangle(286, 5, 60, 16));
		RAID5Label.setText("RAID 5");
		RAID5Label.setFont(new java.awt.Font("Dialog", 1, 12));
		colorImage = new ImageIcon(RAIDLevelFrame.class.getResource("images/raid_5.gif"));
		color5Label.setIcon(colorImage);
		color5Label.setBounds(new Rectangle(259, 2, 20, 18));
		RAID01Label.setBounds(new Rectangle(23, 27, 60, 16));
		RAID01Label.setText("RAID 01");
		RAID01Label.setFont(new java.awt.Font("Dialog", 1, 12));
		colorImage = new ImageIcon(RAIDLevelFrame.class.getResource("images/raid_01.gif"));
		color01Label.setIcon(colorImage);
		color01Label.setBounds(new Rectangle(2, 26, 20, 18));
		RAID30Label.setBounds(new Rectangle(108, 27, 60, 16));
		RAID30Label.setText("RAID 30");
		RAID30Label.setFont(new java.awt.Font("Dialog", 1, 12));
		colorImage = new ImageIcon(RAIDLevelFrame.class.getResource("images/raid_30.gif"));
		color30Label.setIcon(colorImage);
		color30Label.setBounds(new Rectangle(85, 26, 20, 18));
		RAID50Label.setBounds(new Rectangle(198, 27, 60, 16));
		RAID50Label.setText("RAID 50");
		RAID50Label.setFont(new java.awt.Font("Dialog", 1, 12));
		colorImage = new ImageIcon(RAIDLevelFrame.class.getResource("images/raid_50.gif"));
		color50Label.setIcon(colorImage);
		color50Label.setBounds(new Rectangle(174, 26, 20, 18));
		NRAIDLabel.setFont(new java.awt.Font("Dialog", 1, 12));
		NRAIDLabel.setText("NRAID");
		NRAIDLabel.setBounds(new Rectangle(286, 27, 60, 16));
		colorImage = new ImageIcon(RAIDLevelFrame.class.getResource("images/raid_nraid.gif"));
		colorNRAIDLabel.setBounds(new Rectangle(259, 26, 20, 18));
		colorNRAIDLabel.setIcon(colorImage);
		this.getContentPane().setBackground(new Color(255, 255, 200));
		// The null layout makes the setBounds rectangles above the actual positions. Under a
		// layout manager they would be overridden.
		this.getContentPane().setLayout(null);
		this.getContentPane().add(RAID01Label, null);
		this.getContentPane().add(RAID0Label, null);
		this.getContentPane().add(RAID1Label, null);
		this.getContentPane().add(RAID30Label, null);
		this.getContentPane().add(RAID3Label, null);
		this.getContentPane().add(RAID50Label, null);
		this.getContentPane().add(RAID5Label, null);
		this.getContentPane().add(NRAIDLabel, null);
		this.getContentPane().add(color01Label, null);
		this.getContentPane().add(color50Label, null);
		this.getContentPane().add(color30Label, null);
		this.getContentPane().add(color3Label, null);
		this.getContentPane().add(color5Label, null);
		this.getContentPane().add(color0Label, null);
		this.getContentPane().add(color1Label, null);
		this.getContentPane().add(colorNRAIDLabel, null);
		// A height of 50 covers the second row, whose images end at 26+18=44.
		this.setSize(new Dimension(340, 50));
		this.setLocation(200, 200);
	}
}
