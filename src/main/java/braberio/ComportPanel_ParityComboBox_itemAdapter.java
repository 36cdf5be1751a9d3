/*
 * Forwards each ItemEvent it receives straight to ComportPanel.ParityComboBox_itemStateChanged,
 * keeping the panel as its only state.
 */
package braberio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComportPanel_ParityComboBox_itemAdapter implements ItemListener
{
  ComportPanel adaptee;

  ComportPanel_ParityComboBox_itemAdapter(ComportPanel adaptee)
  {
	this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
	adaptee.ParityComboBox_itemStateChanged(e);
  }
}
