package MelleVel;

// TEMPORARY SKELETON
public class InfoBBMPanel extends javax.swing.JPanel {
}
