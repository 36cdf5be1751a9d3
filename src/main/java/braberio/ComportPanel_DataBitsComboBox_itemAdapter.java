package braberio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComportPanel_DataBitsComboBox_itemAdapter implements ItemListener
{
/*
 * Forwards item events of the data bits combo box to the ComportPanel.
 */
  ComportPanel adaptee;

  ComportPanel_DataBitsComboBox_itemAdapter(ComportPanel adaptee)
  {
/*
 * @param adaptee is the ComportPanel that handles the events.
 */
    this.adaptee = adaptee;
  }

  /**
   * Both events of one change reach the handler, which ignores the event type and only enables
   * Submit.
   */
  public void itemStateChanged(ItemEvent e)
  {
/* 
 * Passes the event to DataBitsComboBox_itemStateChanged() of the adaptee,
 * which marks the settings as changed.
 * @param e is the Item Event.
 */
    adaptee.DataBitsComboBox_itemStateChanged(e);
  }
}
