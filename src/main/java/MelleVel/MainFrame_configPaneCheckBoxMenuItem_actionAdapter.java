/*
 * ActionListener that passes every ActionEvent, unchanged, to
 * configPaneCheckBoxMenuItem_actionPerformed on the MainFrame supplied when the listener was
 * constructed.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrame_configPaneCheckBoxMenuItem_actionAdapter implements ActionListener
{
  MainFrame adaptee;

  MainFrame_configPaneCheckBoxMenuItem_actionAdapter(MainFrame adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.configPaneCheckBoxMenuItem_actionPerformed(e);
  }
}
