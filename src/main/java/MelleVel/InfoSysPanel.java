package MelleVel;

// TEMPORARY SKELETON
public class InfoSysPanel extends javax.swing.JPanel {
}
