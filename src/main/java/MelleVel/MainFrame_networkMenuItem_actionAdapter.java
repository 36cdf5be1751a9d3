/*
 * ActionListener that ignores the event and the stored frame, calling the static
 * MainController.setNetwork() each time an action arrives.
 */
package MelleVel;

import ElvaLio.MainController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_networkMenuItem_actionAdapter implements ActionListener
{
  MainFrame adaptee;

  MainFrame_networkMenuItem_actionAdapter(MainFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
	  MainController.setNetwork();
  }
}
