/*
 * Forwards action events from the second host checkbox to WWNchkBox1_actionPerformed, which sets
 * whether row 1's field is editable.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFCALWWNTablePanel_WWNchkBox1_actionAdapter implements ActionListener {
  FFCALWWNTablePanel adaptee;

  FFCALWWNTablePanel_WWNchkBox1_actionAdapter(FFCALWWNTablePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.WWNchkBox1_actionPerformed(e);
  }
}
