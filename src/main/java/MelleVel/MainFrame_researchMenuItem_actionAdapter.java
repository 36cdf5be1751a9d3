/*
 * ActionListener that ignores the event and the stored frame, calling the static
 * MainController.searchRAID() each time an action arrives.
 */
package MelleVel;

import ElvaLio.MainController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_researchMenuItem_actionAdapter implements ActionListener
{
  MainFrame adaptee;

  MainFrame_researchMenuItem_actionAdapter(MainFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
	  MainController.searchRAID();
  }
}
