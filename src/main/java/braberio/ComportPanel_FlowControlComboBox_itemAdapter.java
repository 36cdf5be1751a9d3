/*
 * Passes every ItemEvent it receives, unfiltered, to
 * ComportPanel.FlowControlComboBox_itemStateChanged on the panel given to the constructor.
 */
package braberio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComportPanel_FlowControlComboBox_itemAdapter implements ItemListener
{
  ComportPanel adaptee;

  ComportPanel_FlowControlComboBox_itemAdapter(ComportPanel adaptee)
  {
	this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e)
  {
	adaptee.FlowControlComboBox_itemStateChanged(e);
  }
}
