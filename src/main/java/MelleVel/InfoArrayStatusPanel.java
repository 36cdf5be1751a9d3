package MelleVel;

// TEMPORARY SKELETON
public class InfoArrayStatusPanel extends javax.swing.JPanel {
}
