/*
 * Forwards action events from the fifth host checkbox to WWNchkBox4_actionPerformed, which sets
 * whether row 4's field is editable.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFCALWWNTablePanel_WWNchkBox4_actionAdapter implements ActionListener {
  FFCALWWNTablePanel adaptee;

  FFCALWWNTablePanel_WWNchkBox4_actionAdapter(FFCALWWNTablePanel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.WWNchkBox4_actionPerformed(e);
  }
}
