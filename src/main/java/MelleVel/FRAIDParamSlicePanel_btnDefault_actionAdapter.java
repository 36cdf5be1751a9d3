/*
 * Passes each ActionEvent to btnDefault_actionPerformed on the FRAIDParamSlicePanel given at
 * construction, so that method can act as the Default button's Swing listener.
 */
package MelleVel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FRAIDParamSlicePanel_btnDefault_actionAdapter implements ActionListener
{
	FRAIDParamSlicePanel adaptee;

	FRAIDParamSlicePanel_btnDefault_actionAdapter(FRAIDParamSlicePanel adaptee)
	{
		 this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		 adaptee.btnDefault_actionPerformed(e);
	}
}
