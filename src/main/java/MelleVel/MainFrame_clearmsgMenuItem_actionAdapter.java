/*
 * ActionListener that passes every ActionEvent, unchanged, to the frame's
 * clearmsgButton_actionPerformed handler on the MainFrame supplied when it was built.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_clearmsgMenuItem_actionAdapter implements ActionListener
{
  MainFrame adaptee;

  MainFrame_clearmsgMenuItem_actionAdapter(MainFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.clearmsgButton_actionPerformed(e);
  }
}
