/*
 * ActionListener that passes every ActionEvent, unchanged, to SaveBtn_actionPerformed on the
 * DialogLogShow given at construction.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowLogDialog_SaveBtn_actionAdapter implements ActionListener
{
  DialogLogShow adaptee;

  ShowLogDialog_SaveBtn_actionAdapter(DialogLogShow adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.SaveBtn_actionPerformed(e);
  }
}
