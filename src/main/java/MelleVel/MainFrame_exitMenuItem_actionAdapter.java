/*
 * ActionListener that passes every ActionEvent, unchanged, to exitMenuItem_actionPerformed on the
 * MainFrame supplied to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_exitMenuItem_actionAdapter implements ActionListener
{
  MainFrame adaptee;

  MainFrame_exitMenuItem_actionAdapter(MainFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.exitMenuItem_actionPerformed(e);
  }
}
