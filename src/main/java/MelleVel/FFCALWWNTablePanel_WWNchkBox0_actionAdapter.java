/*
 * Forwards action events from the first host checkbox to the panel's WWNchkBox0_actionPerformed,
 * which sets whether row 0's field is editable.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FFCALWWNTablePanel_WWNchkBox0_actionAdapter implements ActionListener
{
  FFCALWWNTablePanel adaptee;

  FFCALWWNTablePanel_WWNchkBox0_actionAdapter(FFCALWWNTablePanel adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.WWNchkBox0_actionPerformed(e);
  }
}
