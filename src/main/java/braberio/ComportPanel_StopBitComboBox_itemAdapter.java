/*
 * Forwards each ItemEvent it receives straight to ComportPanel.StopBitComboBox_itemStateChanged,
 * keeping the panel as its only state.
 */
package braberio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComportPanel_StopBitComboBox_itemAdapter implements ItemListener
{
  ComportPanel adaptee;

  ComportPanel_StopBitComboBox_itemAdapter(ComportPanel adaptee)
  {
	this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
	adaptee.StopBitComboBox_itemStateChanged(e);
  }
}
