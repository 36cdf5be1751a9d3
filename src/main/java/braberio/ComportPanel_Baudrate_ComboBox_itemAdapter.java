package braberio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Created in jbInit after the initial selection is set, so only user changes reach the panel.
 */
class ComportPanel_Baudrate_ComboBox_itemAdapter implements ItemListener
{
/*
 * Forwards item events of the baud rate combo box to the ComportPanel.
 */
  ComportPanel adaptee;

  ComportPanel_Baudrate_ComboBox_itemAdapter(ComportPanel adaptee)
  {
/*
 * @param adaptee is the ComportPanel that handles the events.
 */
    this.adaptee = adaptee;
  }
  /**
   * Deselect and select events both arrive here; the type is ignored and either one enables
   * Submit.
   */
  public void itemStateChanged(ItemEvent e)
  {
/* 
 * Passes the event to Baudrate_ComboBox_itemStateChanged() of the adaptee,
 * which marks the settings as changed.
 * @param e is the Item Event.
 */
    adaptee.Baudrate_ComboBox_itemStateChanged(e);
  }
}
