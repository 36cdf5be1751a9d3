/*
 * Sets the second radio button to the opposite of the first one's selection.
 */
package ElvaLio;

import javax.swing.JRadioButton;

public class RadioButtonSwap {
	public static void TwoRadioButtonSwap(JRadioButton buttonA, JRadioButton buttonB) {
		if (buttonA.isSelected()) {
			buttonB.setSelected(false);
		} else {
			buttonB.setSelected(true);
		}
	}
}
