/*
 * Forwards each action event to ComportPanel.SubmitBtn_actionPerformed on the panel passed in,
 * adding no logic of its own.
 */
package braberio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComportPanel_SubmitBtn_actionAdapter implements ActionListener
{
  ComportPanel adaptee;

  ComportPanel_SubmitBtn_actionAdapter(ComportPanel adaptee)
  {
	this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
	adaptee.SubmitBtn_actionPerformed(e);
  }
}
