/*
 * ActionListener that passes every ActionEvent it receives, unchanged, to
 * aboutMenuItem_actionPerformed on the MainFrame given at construction.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_aboutMenuItem_actionAdapter implements ActionListener
{
  MainFrame adaptee;

  MainFrame_aboutMenuItem_actionAdapter(MainFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.aboutMenuItem_actionPerformed(e);
  }
}
