/*
 * Forwards each mouse-move event to ProductImage.this_mouseMoved on the given image, while drag
 * events keep MouseMotionAdapter's empty default.
 */
package SelveFen;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ProductImage_this_mouseMotionAdapter extends MouseMotionAdapter {
	ProductImage adaptee;

	ProductImage_this_mouseMotionAdapter(ProductImage adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseMoved(MouseEvent e) {
		adaptee.this_mouseMoved(e);
	}
}
