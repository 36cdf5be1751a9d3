/*
 * ActionListener that passes every ActionEvent, unchanged, to
 * toolsPaneCheckBoxMenuItem_actionPerformed on the MainFrame supplied when the listener was
 * constructed.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_toolsPaneCheckBoxMenuItem_actionAdapter implements ActionListener
{
  MainFrame adaptee;

  MainFrame_toolsPaneCheckBoxMenuItem_actionAdapter(MainFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.toolsPaneCheckBoxMenuItem_actionPerformed(e);
  }
}
