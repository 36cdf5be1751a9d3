/*
 * ActionListener that passes every ActionEvent, unchanged, to cobRaidArray_actionPerformed on the
 * MainFrame supplied to its constructor.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_cobRaidArray_actionAdapter implements ActionListener
{
  MainFrame adaptee;

  MainFrame_cobRaidArray_actionAdapter(MainFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.cobRaidArray_actionPerformed(e);
  }
}
