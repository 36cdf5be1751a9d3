package SelveFen;

// TEMPORARY SKELETON
public class ProductImage extends javax.swing.JPanel {
	public ProductImage(int productID, int[] arrayLevel, int[] diskState, int[] diskArray) {
	}
	void this_mouseMoved(java.awt.event.MouseEvent e) {
	}
}
