package NetworkSettings;

// TEMPORARY SKELETON
public class UpdateFwDlg extends javax.swing.JDialog {
	public static javax.swing.JLabel ROMFwMessage = new javax.swing.JLabel();
	public static javax.swing.JLabel WebFwMessage = new javax.swing.JLabel();
	public UpdateFwDlg(java.awt.Frame owner, String title, boolean modal, String szIP) { super(owner, title, modal); }
}
