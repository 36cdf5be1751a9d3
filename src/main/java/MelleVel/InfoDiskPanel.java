package MelleVel;

// TEMPORARY SKELETON
public class InfoDiskPanel extends javax.swing.JPanel {
}
