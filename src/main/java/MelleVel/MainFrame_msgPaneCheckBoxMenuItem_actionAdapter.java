/*
 * ActionListener that passes every ActionEvent, unchanged, to
 * msgPaneCheckBoxMenuItem_actionPerformed on the MainFrame supplied when the listener was
 * constructed.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_msgPaneCheckBoxMenuItem_actionAdapter implements ActionListener
{
  MainFrame adaptee;

  MainFrame_msgPaneCheckBoxMenuItem_actionAdapter(MainFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.msgPaneCheckBoxMenuItem_actionPerformed(e);
  }
}
