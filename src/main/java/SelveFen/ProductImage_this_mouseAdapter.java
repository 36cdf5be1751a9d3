package SelveFen;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only the pointer leaving the picture to ProductImage.this_mouseExited.
 */
class ProductImage_this_mouseAdapter extends MouseAdapter {
	ProductImage adaptee;

	ProductImage_this_mouseAdapter(ProductImage adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseExited(MouseEvent e) {
		adaptee.this_mouseExited(e);
	}
}
