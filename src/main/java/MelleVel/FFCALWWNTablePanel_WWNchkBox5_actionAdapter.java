/*
 * Forwards action events from the sixth host checkbox to WWNchkBox5_actionPerformed, which sets
 * whether row 5's field is editable.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFCALWWNTablePanel_WWNchkBox5_actionAdapter implements ActionListener {
  FFCALWWNTablePanel adaptee;

  FFCALWWNTablePanel_WWNchkBox5_actionAdapter(FFCALWWNTablePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.WWNchkBox5_actionPerformed(e);
  }
}
