/*
 * Forwards action events from the third host checkbox to WWNchkBox2_actionPerformed, which sets
 * whether row 2's field is editable.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFCALWWNTablePanel_WWNchkBox2_actionAdapter implements ActionListener {
  FFCALWWNTablePanel adaptee;

  FFCALWWNTablePanel_WWNchkBox2_actionAdapter(FFCALWWNTablePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.WWNchkBox2_actionPerformed(e);
  }
}
