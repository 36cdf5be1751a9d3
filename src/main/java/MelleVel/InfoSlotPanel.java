package MelleVel;

// TEMPORARY SKELETON
public class InfoSlotPanel extends javax.swing.JPanel {
}
