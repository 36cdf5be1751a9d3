/*
 * Builds a Swing panel that shows the stored real-time-clock values from SysInfo.curRTCInfo and
 * lets the user edit and submit a new date, weekday and time. jbInit fills the fields from
 * curRTCInfo, wires the listener adapters and lays out the grid. Each checkbox enables its group
 * of editors through enableConfig. Focus-lost handlers range-check each field and restore the
 * stored value when the text is out of range. Submit packs every field into seven BCD bytes, sends
 * them through ParsingCmd.setRTCInfo with up to three tries, and on success copies the values back
 * into curRTCInfo. The components and listeners are static, so every instance shares them.
 */
package MelleVel;

import ElvaLio.MsgType;
import ElvaLio.ParsingCmd;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class FSysRTCPanel extends JPanel
{
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    GridBagLayout gridBagLayout3 = new GridBagLayout();

    /**
     * Static, so setDisplay and enableConfig can switch these buttons without an instance; each
     * new panel reuses and re-parents the same objects.
     */
    public static  JButton btnSubmit = new JButton();
    public static  JButton btnDefault = new JButton();

    JScrollPane scpMain = new JScrollPane();
    JPanel plMain = new JPanel();
    JPanel plCmd = new JPanel();
    JPanel plInner = new JPanel();

    /**
     * Kept static so that jbInit can remove the listener a previous panel attached before adding a
     * new one; otherwise each construction would stack another listener on the shared static
     * components.
     */
    static FSysRTCPanel_btnSubmit_actionAdapter	 btnSubmitListener = null;
    static FSysRTCPanel_btnDefault_actionAdapter	 btnDefaultListener = null;
    static FSysRTCPanel_ckbDate_actionAdapter		 ckbDateListener = null;
    static FSysRTCPanel_ckbWD_actionAdapter		 ckbWDListener = null;
    static FSysRTCPanel_ckbTime_actionAdapter		 ckbTimeListener = null;
    static FSysRTCPanel_TextFieldMonth_focusAdapter	 TextFieldMonthListener = null;
    static FSysRTCPanel_TextFieldDay_focusAdapter	 TextFieldDayListener = null;
    static FSysRTCPanel_TextFieldYear_focusAdapter	 TextFieldYearListener = null;
    static FSysRTCPanel_TextFieldHour_focusAdapter	 TextFieldHourListener = null;
    static FSysRTCPanel_TextFieldMinutes_focusAdapter	 TextFieldMinutesListener = null;
    static FSysRTCPanel_TextFieldSeconds_focusAdapter	 TextFieldSecondsListener = null;

    /**
     * Each checkbox gates one editor group: ckbDate the three date fields, ckbWD the weekday combo
     * box, ckbTime the three time fields.
     */
    public static  JCheckBox 	ckbDate    = new JCheckBox();
    public static  JCheckBox 	ckbWD      = new JCheckBox();
    public static  JCheckBox 	ckbTime    = new JCheckBox();
    public static  JTextField   TextFieldMonth      = new JTextField();
    public static  JTextField   TextFieldYear       = new JTextField();
    public static  JTextField   TextFieldDay        = new JTextField();
    JLabel				 LabelSpare01	= new JLabel();
    JLabel				 LabelSpare02	= new JLabel();
    JLabel LabelDate   = new JLabel();
    /**
     * Index order matters: index i corresponds to weekday code i + 1 in curRTCInfo.WD and in the
     * submitted byte, so index 0 (Sunday) is code 1.
     */
    static String[] strlWeek = {
	"Sunday",
	"Monday",
	"Tuesday",
	"Wednesday",
	"Thursday",
	"Friday",
	"Saturday"
    };
    public static JComboBox	cbWeek = new JComboBox(strlWeek);
    JLabel LabelWD     = new JLabel();
    public static  JTextField   TextFieldHour       = new JTextField();
    public static  JTextField   TextFieldMinutes    = new JTextField();
    public static  JTextField   TextFieldSeconds    = new JTextField();
    JLabel				 LabelSpare03	= new JLabel();
    JLabel				 LabelSpare04	= new JLabel();
    JLabel LabelTime   = new JLabel();
    JLabel LabelDateFormat = new JLabel();
    JLabel LabelTimeFormat = new JLabel();

    /**
     * Any exception from jbInit is only printed, so a failed build still returns a partly wired
     * panel.
     */
    public  FSysRTCPanel()
    {
	try
	{
	    jbInit();
	}
	catch(Exception ex)
	{
	    ex.printStackTrace();
	}
    }
    void  jbInit() throws Exception
    {
	this.setLayout(gridBagLayout1);
	btnSubmit.setEnabled(false);
	btnSubmit.setToolTipText("");
	btnSubmit.setText("Submit");
	// Removing the old listener first keeps exactly one submit listener on the shared static
	// button, even after several panels are built.
	btnSubmit.removeActionListener(btnSubmitListener);
	btnSubmitListener = null;
	btnSubmitListener = new FSysRTCPanel_btnSubmit_actionAdapter(this);
	btnSubmit.addActionListener(btnSubmitListener);
	btnDefault.setEnabled(false);
	btnDefault.setText("Default");
	btnDefault.removeActionListener(btnDefaultListener);
	btnDefaultListener = null;
	btnDefaultListener = new FSysRTCPanel_btnDefault_actionAdapter(this);
	btnDefault.addActionListener(btnDefaultListener);
	plMain.setLayout(gridBagLayout2);
	// Integer.MAX_VALUE in both directions, so plMain never caps its own size inside the scroll
	// pane.
	plMain.setMaximumSize(new Dimension(2147483647, 2147483647));
	plInner.setLayout(gridBagLayout3);

	// System Date Block
	ckbDate.setFont(new java.awt.Font("Dialog", 1, 12));
	ckbDate.setText("System Date");
	ckbDate.removeActionListener(ckbDateListener);
	ckbDateListener = null;
	ckbDateListener = new FSysRTCPanel_ckbDate_actionAdapter(this);
	ckbDate.addActionListener(ckbDateListener);
	// Font style 1 is Font.BOLD.
	LabelDate.setFont(new java.awt.Font("Dialog", 1, 12));
	// curRTCInfo.Year holds the year minus 2000, so a one-digit year needs a padding zero: Year 5
	// shows as "2005" and Year 15 as "2015".
	if( SysInfo.curRTCInfo.Year < 10) {
	    LabelDate.setText(Integer.toString(SysInfo.curRTCInfo.Month) + " / " +	Integer.toString(SysInfo.curRTCInfo.Day) + " / 200" +  Integer.toString(SysInfo.curRTCInfo.Year));
	}
	else {
	    LabelDate.setText(Integer.toString(SysInfo.curRTCInfo.Month) + " / " +	Integer.toString(SysInfo.curRTCInfo.Day) + " / 20" +  Integer.toString(SysInfo.curRTCInfo.Year));
	}
	// Text fields get plain Integer.toString values with no zero padding, so 7 minutes shows as
	// "7", not "07".
	TextFieldMonth.setText(Integer.toString(SysInfo.curRTCInfo.Month));
	TextFieldMonth.removeFocusListener(TextFieldMonthListener);
	TextFieldMonthListener = new FSysRTCPanel_TextFieldMonth_focusAdapter(this);
	TextFieldMonth.addFocusListener(TextFieldMonthListener);
	LabelSpare01.setFont(new java.awt.Font("Dialog", 1, 16));
	LabelSpare01.setText("/");
	TextFieldDay.setText(Integer.toString(SysInfo.curRTCInfo.Day));
	TextFieldDay.removeFocusListener(TextFieldDayListener);
	TextFieldDayListener = new FSysRTCPanel_TextFieldDay_focusAdapter(this);
	TextFieldDay.addFocusListener(TextFieldDayListener);
	LabelSpare02.setFont(new java.awt.Font("Dialog", 1, 16));
	LabelSpare02.setText("/");
	TextFieldYear.setRequestFocusEnabled(true);
	TextFieldYear.removeFocusListener(TextFieldYearListener);
	TextFieldYearListener = new FSysRTCPanel_TextFieldYear_focusAdapter(this);
	TextFieldYear.addFocusListener(TextFieldYearListener);
	// Same 2000-offset rule as the label, so the field always holds a four-digit year that
	// TextFieldYear_focusLost accepts.
	if( SysInfo.curRTCInfo.Year < 10) {
	    TextFieldYear.setText("200" +  Integer.toString(SysInfo.curRTCInfo.Year));
	}
	else {
	    TextFieldYear.setText("20" +  Integer.toString(SysInfo.curRTCInfo.Year));
	}
	// Day Of Week Block
	ckbWD.setFont(new java.awt.Font("Dialog", 1, 12));
	ckbWD.setText("Day Of Week");
	ckbWD.removeActionListener(ckbWDListener);
	ckbWDListener = null;
	ckbWDListener = new FSysRTCPanel_ckbWD_actionAdapter(this);
	ckbWD.addActionListener(ckbWDListener);
	LabelWD.setFont(new java.awt.Font("Dialog", 1, 12));
	// Weekday codes run from 1 (Sunday) to 7 (Saturday); any other value leaves the combo box and
	// LabelWD unchanged.
	switch(SysInfo.curRTCInfo.WD)
	{
	    case 0x01:
		cbWeek.setSelectedIndex(0);
		LabelWD.setText("Sunday");
		break;
	    case 0x02:
		cbWeek.setSelectedIndex(1);
		LabelWD.setText("Monday");
		break;
	    case 0x03:
		cbWeek.setSelectedIndex(2);
		LabelWD.setText("Tuesday");
		break;
	    case 0x04:
		cbWeek.setSelectedIndex(3);
		LabelWD.setText("Wednesday");
		break;
	    case 0x05:
		cbWeek.setSelectedIndex(4);
		LabelWD.setText("Thursday");
		break;
	    case 0x06:
		cbWeek.setSelectedIndex(5);
		LabelWD.setText("Friday");
		break;
	    case 0x07:
		cbWeek.setSelectedIndex(6);
		LabelWD.setText("Saturday");
		break;
	}
	// System Time Block
	ckbTime.setFont(new java.awt.Font("Dialog", 1, 12));
	ckbTime.setText("System Time");
	ckbTime.removeActionListener(ckbTimeListener);
	ckbTimeListener = null;
	ckbTimeListener = new FSysRTCPanel_ckbTime_actionAdapter(this);
	ckbTime.addActionListener(ckbTimeListener);
	TextFieldHour.setText(Integer.toString(SysInfo.curRTCInfo.Hour));
	TextFieldHour.removeFocusListener(TextFieldHourListener);
	TextFieldHourListener = new FSysRTCPanel_TextFieldHour_focusAdapter(this);
	TextFieldHour.addFocusListener(TextFieldHourListener);
	LabelTime.setFont(new java.awt.Font("Dialog", 1, 12));
	LabelSpare03.setFont(new java.awt.Font("Dialog", 1, 16));
	LabelSpare03.setText(":");
	TextFieldMinutes.setText(Integer.toString(SysInfo.curRTCInfo.Minutes));
	TextFieldMinutes.removeFocusListener(TextFieldMinutesListener);
	TextFieldMinutesListener = new FSysRTCPanel_TextFieldMinutes_focusAdapter(this);
	TextFieldMinutes.addFocusListener(TextFieldMinutesListener);
	LabelSpare04.setFont(new java.awt.Font("Dialog", 1, 16));
	LabelSpare04.setText(":");
	TextFieldSeconds.setText(Integer.toString(SysInfo.curRTCInfo.Seconds));
	TextFieldSeconds.removeFocusListener(TextFieldSecondsListener);
	TextFieldSecondsListener = new FSysRTCPanel_TextFieldSeconds_focusAdapter(this);
	TextFieldSeconds.addFocusListener(TextFieldSecondsListener);
	// LabelTime shows the stored time and stays fixed while the editable fields change; only a
	// successful submit updates it.
	LabelTime.setText(Integer.toString(SysInfo.curRTCInfo.Hour) + " : " +	Integer.toString(SysInfo.curRTCInfo.Minutes) + " : " +	Integer.toString(SysInfo.curRTCInfo.Seconds));
	LabelDateFormat.setText("MM/DD/YY");
	LabelTimeFormat.setText("Hr : Min : Sec");

	// The command bar sits in row 1 below the scroll pane, anchored to the lower right, spanning
	// two columns and not stretched.
	this.add(
	    plCmd,
	    new GridBagConstraints(
		0,
		1,
		2,
		1,
		0.0,
		0.0,
		GridBagConstraints.SOUTHEAST,
		GridBagConstraints.NONE,
		new Insets(
		    0,
		    0,
		    5,
		    5),
		0,
		0));
	plCmd.add(btnSubmit,
	    null);
	plCmd.add(btnDefault,
	    null);
	// Row 0 has weight 1.0 on both axes and BOTH fill, so the scroll pane takes all the space the
	// command bar does not need.
	this.add(
	    scpMain,
	    new GridBagConstraints(
		0,
		0,
		1,
		1,
		1.0,
		1.0,
		GridBagConstraints.CENTER,
		GridBagConstraints.BOTH,
		new Insets(
		    10,
		    10,
		    10,
		    10),
		0,
		0));
	scpMain.getViewport().add(plMain,
	    null);
	// NORTHWEST with no fill keeps the form in the top-left corner of plMain, however large the
	// viewport grows.
	plMain.add(
	    plInner,
	    new GridBagConstraints(
		0,
		0,
		1,
		1,
		1.0,
		1.0,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE,
		new Insets(
		    10,
		    10,
		    10,
		    10),
		0,
		0));
	// add SystemDate Block
	plInner.add(
	    ckbDate,
	    new GridBagConstraints(
		0,
		0,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE,
		new Insets(
		    0,
		    0,
		    0,
		    0),
		0,
		0));
	// Rows 1, 4 and 6 share one column scheme: current value in column 1, editors in columns 2 to
	// 6, format hint in column 7; checkboxes sit alone in rows 0, 3 and 5.
	plInner.add(
	    LabelDate,
	    new GridBagConstraints(
		1,
		1,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		    0,
		    10,
		    0,
		    0),
		0,
		0));
	// An ipadx of 20 widens the two-digit text fields, which would otherwise be sized from their
	// short text.
	plInner.add(
	TextFieldMonth,
	    new GridBagConstraints(
		2,
		1,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		0,
		20,
		0,
		0),
		20,
		0));
	plInner.add(
	    LabelSpare01,
	    new GridBagConstraints(
		3,
		1,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		    0,
		    5,
		    0,
		    5),
		0,
		0));
	plInner.add(
	TextFieldDay,
	    new GridBagConstraints(
		4,
		1,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		0,
		0,
		0,
		0),
		20,
		0));
	plInner.add(
	    LabelSpare02,
	    new GridBagConstraints(
		5,
		1,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		    0,
		    5,
		    0,
		    0),
		0,
		0));
	// The year field gets ipadx 40, twice the padding of the others, to fit four digits.
	plInner.add(
	TextFieldYear,
	    new GridBagConstraints(
		6,
		1,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		0,
		0,
		0,
		0),
		40,
		0));
	plInner.add(
	LabelDateFormat,
	    new GridBagConstraints(
		7,
		1,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		0,
		10,
		0,
		0),
		0,
		0));

	// add Day Of Week Block
	plInner.add(
	    ckbWD,
	    new GridBagConstraints(
		0,
		3,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE,
		new Insets(
		    0,
		    0,
		    0,
		    0),
		0,
		0));
	plInner.add(
	    LabelWD,
	    new GridBagConstraints(
		1,
		4,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		    0,
		    10,
		    0,
		    0),
		0,
		0));
	// The combo box spans columns 2 to 7, the same width as the month-to-format run of the date
	// row.
	plInner.add(
	cbWeek,
	    new GridBagConstraints(
		2,
		4,
		6,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		0,
		20,
		0,
		0),
		80,
		0));

	// add System Time Block
	plInner.add(
	    ckbTime,
	    new GridBagConstraints(
		0,
		5,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.NORTHWEST,
		GridBagConstraints.NONE,
		new Insets(
		    0,
		    0,
		    0,
		    0),
		0,
		0));
	plInner.add(
	LabelTime,
	    new GridBagConstraints(
		1,
		6,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		0,
		10,
		0,
		0),
		0,
		0));
	plInner.add(
	TextFieldHour,
	    new GridBagConstraints(
		2,
		6,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		0,
		20,
		0,
		0),
		20,
		0));
	plInner.add(
	    LabelSpare03,
	    new GridBagConstraints(
		3,
		6,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		    0,
		    5,
		    0,
		    5),
		0,
		0));
	plInner.add(
	TextFieldMinutes,
	    new GridBagConstraints(
		4,
		6,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		0,
		0,
		0,
		0),
		20,
		0));
	plInner.add(
	    LabelSpare04,
	    new GridBagConstraints(
		5,
		6,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		    0,
		    5,
		    0,
		    5),
		0,
		0));
	plInner.add(
	TextFieldSeconds,
	    new GridBagConstraints(
		6,
		6,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		0,
		0,
		0,
		0),
		20,
		0));
	plInner.add(
	LabelTimeFormat,
	    new GridBagConstraints(
		7,
		6,
		1,
		1,
		0.0,
		0.0,
		GridBagConstraints.WEST,
		GridBagConstraints.NONE,
		new Insets(
		0,
		10,
		0,
		0),
		0,
		0));


	// setDisplay clears all three checkboxes; outside SCSI mode it also disables every editor and
	// both buttons until a box is ticked.
	setDisplay();
	// In SCSI environment, disable this tab
	if(SysInfo.boScsiDevice)
	{
	    // Disabling the checkboxes in SCSI mode matters because enableConfig is the only path that
	    // turns the editors and buttons back on, and it runs only from checkbox actions,
	    // setDisplay and the default button.
	    btnSubmit.setEnabled(false);
	    btnDefault.setEnabled(false);
	    ckbDate.setEnabled(false);
	    ckbTime.setEnabled(false);
	    ckbWD.setEnabled(false);
	}
	else
	{
	    ckbDate.setEnabled(true);
	    ckbTime.setEnabled(true);
	    ckbWD.setEnabled(true);
	}
    }
    /**
     * Callable without an instance because all the components it touches are static; it runs after
     * construction and again after each submit attempt.
     */
    public static void setDisplay()
    {
	unCheck();
	if(!SysInfo.boScsiDevice)
	{
	    enableConfig();
	}
    }
    static void unCheck()
    {
	ckbDate.setSelected(false);
	ckbTime.setSelected(false);
	ckbWD.setSelected(false);
    }
    /**
     * True when at least one of the three checkboxes is selected.
     */
    boolean isCheck()
    {
	int	nCount = 0;

	if( ckbDate.isSelected() ) nCount++;
	if( ckbTime.isSelected() ) nCount++;
	if( ckbWD.isSelected() ) nCount++;
	if(nCount == 0) return false;
	return true;
    }
    /**
     * Runs only when at least one box is ticked, yet it reads and sends all seven values,
     * whichever groups are checked. Unticked groups send whatever their disabled fields hold,
     * normally the stored values.
     */
    void btnSubmit_actionPerformed(ActionEvent e)
    {
	this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	boolean skipFlag = false;
	int counter = 0;
	if(isCheck())
	{
	    int	resultCmd = 1;
	    // Byte layout: month, day, year offset, weekday code, hour, minutes, seconds, each field
	    // except the weekday in BCD.
	    byte[] RTC = new byte[7];
	    // Get System Date
	    int month, day, year;
	    // new Integer parses the raw text, so non-numeric text makes it throw
	    // NumberFormatException.
	    month = new Integer(TextFieldMonth.getText()).intValue();
	    day   = new Integer(TextFieldDay.getText()).intValue();
	    // Subtracting 2000 turns the four-digit year into the 0 to 99 offset that curRTCInfo
	    // stores and BCD can hold: 2024 gives 24, sent as 0x24.
	    year  = new Integer(TextFieldYear.getText()).intValue() - 2000;
	    RTC[0] = getBCDFormat(month);
	    RTC[1] = getBCDFormat(day);
	    RTC[2] = getBCDFormat(year);
	    // Get System Day Of Week
	    int Weekindex = cbWeek.getSelectedIndex();
	    // Maps combo index 0 to 6 onto codes 1 to 7, matching strlWeek order.
	    switch(Weekindex)
	    {
		case  0 : RTC[3] = 0x01;
		    break;
		case  1 : RTC[3] = 0x02;
		    break;
		case  2 : RTC[3] = 0x03;
		    break;
		case  3 : RTC[3] = 0x04;
		    break;
		case  4 : RTC[3] = 0x05;
		    break;
		case  5 : RTC[3] = 0x06;
		    break;
		case  6 : RTC[3] = 0x07;
		    break;
		default : RTC[3] = 0x00; // Maybe Invalid
	    }
	    // Get System Time
	    int hour, minutes, seconds;
	    hour = new Integer(TextFieldHour.getText()).intValue();
	    minutes = new Integer(TextFieldMinutes.getText()).intValue();
	    seconds = new Integer(TextFieldSeconds.getText()).intValue();
	    RTC[4] = getBCDFormat(hour);
	    RTC[5] = getBCDFormat(minutes);
	    RTC[6] = getBCDFormat(seconds);

	    // Retry the command up to three times
	    while (!skipFlag)
	    {
		// A result of 1 counts as success; any other value counts as a failure and triggers
		// another try.
		resultCmd = ParsingCmd.setRTCInfo(RTC);
		if(resultCmd == 1)
		{
		    skipFlag = true;
		    MsgType.PrintMsgArea.printNoParam(resultCmd, "System Params", "Set RTC");
		    // Change tab display
		    SysInfo.curRTCInfo.Month = month;
		    SysInfo.curRTCInfo.Day = day;
		    SysInfo.curRTCInfo.Year = year;
		    SysInfo.curRTCInfo.Hour = hour;
		    SysInfo.curRTCInfo.Minutes = minutes;
		    SysInfo.curRTCInfo.Seconds = seconds;
		    // Stores the code, not the index: selecting Tuesday (index 2) stores 3, matching the
		    // 0x03 case below.
		    SysInfo.curRTCInfo.WD = Weekindex + 1;
		    if( SysInfo.curRTCInfo.Year < 10) {
			LabelDate.setText(Integer.toString(SysInfo.curRTCInfo.Month) + " / " +	Integer.toString(SysInfo.curRTCInfo.Day) + " / 200" +  Integer.toString(SysInfo.curRTCInfo.Year));
		    }
		    else {
			LabelDate.setText(Integer.toString(SysInfo.curRTCInfo.Month) + " / " +	Integer.toString(SysInfo.curRTCInfo.Day) + " / 20" +  Integer.toString(SysInfo.curRTCInfo.Year));
		    }

		    LabelTime.setText(Integer.toString(SysInfo.curRTCInfo.Hour) + " : " +	Integer.toString(SysInfo.curRTCInfo.Minutes) + " : " +	Integer.toString(SysInfo.curRTCInfo.Seconds));

		    switch(SysInfo.curRTCInfo.WD)
		    {
			case 0x01:
			    LabelWD.setText("Sunday");
			    break;
			case 0x02:
			    LabelWD.setText("Monday");
			    break;
			case 0x03:
			    LabelWD.setText("Tuesday");
			    break;
			case 0x04:
			    LabelWD.setText("Wednesday");
			    break;
			case 0x05:
			    LabelWD.setText("Thursday");
			    break;
			case 0x06:
			    LabelWD.setText("Friday");
			    break;
			case 0x07:
			    LabelWD.setText("Saturday");
			    break;
		    }
		}
		else
		{
		    ++counter;
		}
		// Checked after every pass, so the third failed send ends the loop, reports the last
		// result code and shows a failure dialog; curRTCInfo and the labels then keep their old
		// values.
		if(counter == 3)
		{
		    skipFlag = true;
		    counter = 0;  // reset
		    MsgType.PrintMsgArea.printNoParam(resultCmd, "System Params", "Set RTC");
		    MsgType.PrintMsgDialog("ActionFail", "Set RTC Command Fail",this.getSize(), this.getLocation());
		}
	    }
	    // Unticks every box and disables the editors again after both success and failure.
	    this.setDisplay();
	}
	this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
    /**
     * Packs a value into one BCD byte, tens in the high nibble and units in the low: 47 gives 4 <<
     * 4 = 0x40, OR 7 = 0x47. Digits pack correctly for 0 to 99.
     */
    byte getBCDFormat(int value)
    {
	byte tmpByte = (byte) (value / 10);
	tmpByte = (byte) (tmpByte << 4);
	byte tmpByte1 = (byte) (value % 10);
	tmpByte = (byte) ( tmpByte | tmpByte1 );
	return tmpByte;
    }
    /**
     * Returns -1 for text that is not an integer. Every caller's range check rejects -1, so bad
     * text ends in the range dialog and a reset.
     */
    private static int parseField(JTextField field)
    {
	try
	{
	    return Integer.parseInt(field.getText());
	}
	catch(NumberFormatException ex)
	{
	    return -1;
	}
    }
    /**
     * Unticking first means enableConfig disables all editors and both buttons. The fields are
     * then reloaded from curRTCInfo, with the year shown as 2000 plus the stored offset.
     */
    void btnDefault_actionPerformed(ActionEvent e)
    {
	unCheck();
	enableConfig();
	TextFieldMonth.setText(Integer.toString(SysInfo.curRTCInfo.Month));
	TextFieldDay.setText(Integer.toString(SysInfo.curRTCInfo.Day));
	if( SysInfo.curRTCInfo.Year < 10) {
	    TextFieldYear.setText("200" +  Integer.toString(SysInfo.curRTCInfo.Year));
	}
	else {
	    TextFieldYear.setText("20" +  Integer.toString(SysInfo.curRTCInfo.Year));
	}
	// WD codes 1 to 7 map to indexes 0 to 6; a code outside that range would pass an invalid index
	// to setSelectedIndex.
	cbWeek.setSelectedIndex(SysInfo.curRTCInfo.WD - 1);
	TextFieldHour.setText(Integer.toString(SysInfo.curRTCInfo.Hour));
	TextFieldMinutes.setText(Integer.toString(SysInfo.curRTCInfo.Minutes));
	TextFieldSeconds.setText(Integer.toString(SysInfo.curRTCInfo.Seconds));
    }
    /**
     * Syncs each editor group's enabled state with its checkbox. Both buttons are enabled only
     * when at least one box is ticked, so Submit and Default always switch together.
     */
    static void enableConfig()
    {
	int	nCkbCount = 0;
	// Set System Date Component
	if( ckbDate.isSelected() )
	{
	    nCkbCount++;
	    TextFieldMonth.setEnabled(true);
	    TextFieldDay.setEnabled(true);
	    TextFieldYear.setEnabled(true);
	}
	else
	{
	    TextFieldMonth.setEnabled(false);
	    TextFieldDay.setEnabled(false);
	    TextFieldYear.setEnabled(false);
	}
	// Set Day_of_Week
	if( ckbWD.isSelected() )
	{
	    nCkbCount++;
	    cbWeek.setEnabled(true);
	}
	else
	{
	    cbWeek.setEnabled(false);
	}
	// Set System Time Component
	if( ckbTime.isSelected() )
	{
	    nCkbCount++;
	    TextFieldHour.setEnabled(true);
	    TextFieldMinutes.setEnabled(true);
	    TextFieldSeconds.setEnabled(true);
	}
	else
	{
	    TextFieldHour.setEnabled(false);
	    TextFieldMinutes.setEnabled(false);
	    TextFieldSeconds.setEnabled(false);
	}

	if(nCkbCount == 0)
	{
	    btnSubmit.setEnabled(false);
	    btnDefault.setEnabled(false);
	}
	else
	{
	    btnSubmit.setEnabled(true);
	    btnDefault.setEnabled(true);
	}
    }
    /**
     * All three checkbox handlers do the same thing: recompute enabled states from the current
     * selections.
     */
    void ckbDate_actionPerformed(ActionEvent e)
    {
	enableConfig();
    }
    void ckbTime_actionPerformed(ActionEvent e)
    {
	enableConfig();
    }
    void ckbWD_actionPerformed(ActionEvent e)
    {
	enableConfig();
    }
    /**
     * Accepts 1 to 12; anything else, including -1 from unparsable text, shows a dialog and
     * restores the stored month.
     */
    public void TextFieldMonth_focusLost(FocusEvent e)
    {
	int value = parseField(TextFieldMonth);

	if(value<=0 || value>12)
	{
	    JOptionPane.showMessageDialog(this,
		"You must enter the value of month between 1 ~ 12.",
		"Information",
		JOptionPane.PLAIN_MESSAGE,
		new ImageIcon(MainFrame.class.getResource("images/icon_info.gif")));
	    TextFieldMonth.setText(Integer.toString(SysInfo.curRTCInfo.Month));
	}
	// Rechecks the day against the month just entered. Example: day 31 with the month changed to 4
	// gives a 30-day limit, so the day check fails and the day is reset.
	TextFieldDay_focusLost(e);
    }
    /**
     * The day limit comes from the month field as typed. Months outside 1 to 12, including -1,
     * fall to the default limit of 31.
     */
    public void TextFieldDay_focusLost(FocusEvent e)
    {
	int	month = parseField(TextFieldMonth);
	int value = parseField(TextFieldDay);
	int maxDay = 31;

	switch(month)
	{
	    case    1:  // 31
	    case    3:  // 31
	    case    5:  // 31
	    case    7:  // 31
	    case    8:  // 31
	    case    10: // 31
	    case    12:	// 31
		maxDay = 31;
		break;
	    case    2:
		// February always allows 29 days, whatever the year.
		maxDay = 29;
		break;
	    case    4:	// 30
	    case    6:  // 30
	    case    9:  // 30
	    case    11: // 30
		maxDay = 30;
		break;
	    default:	 // maybe error
		maxDay = 31;
		break;
	}
	// Days from 1 to maxDay pass; the error text names the limit, and the field returns to the
	// stored day.
	if(value<=0 || value>maxDay)
	{
	    JOptionPane.showMessageDialog(this,
		"You must enter the value of Day between 1 ~ "+ maxDay + ".",
		"Information",
		JOptionPane.PLAIN_MESSAGE,
		new ImageIcon(MainFrame.class.getResource("images/icon_info.gif")));
	    TextFieldDay.setText(Integer.toString(SysInfo.curRTCInfo.Day));
	}
    }
    public void TextFieldYear_focusLost(FocusEvent e)
    {
	int value = parseField(TextFieldYear);

	// Only 2000 to 2099 is accepted, so the submit step's minus 2000 gives 0 to 99, the range one
	// BCD byte can hold.
	if(value<2000 || value>2099)
	{
	    JOptionPane.showMessageDialog(this,
		"You must enter the value of year between 2000 ~ 2099.",
		"Information",
		JOptionPane.PLAIN_MESSAGE,
		new ImageIcon(MainFrame.class.getResource("images/icon_info.gif")));
	    // Restores the stored offset as a four-digit year, padding one-digit offsets the same way
	    // jbInit does.
	    if( SysInfo.curRTCInfo.Year < 10) {
		TextFieldYear.setText("200" +  Integer.toString(SysInfo.curRTCInfo.Year));
	    }
	    else {
		TextFieldYear.setText("20" + Integer.toString(SysInfo.curRTCInfo.Year));
	    }
	}
    }
    /**
     * Hours use the 24-hour range 0 to 23; unlike month and day, zero is valid.
     */
    public void TextFieldHour_focusLost(FocusEvent e)
    {
	int value = parseField(TextFieldHour);

	if(value<0 || value>23)
	{
	    JOptionPane.showMessageDialog(this,
		"You must enter the value of hours between 0 ~ 23.",
		"Information",
		JOptionPane.PLAIN_MESSAGE,
		new ImageIcon(MainFrame.class.getResource("images/icon_info.gif")));
	    TextFieldHour.setText(Integer.toString(SysInfo.curRTCInfo.Hour));
	}
    }
    /**
     * Minutes accept 0 to 59; a rejected value restores the stored minutes rather than clearing
     * the field.
     */
    public void TextFieldMinutes_focusLost(FocusEvent e)
    {
	int value = parseField(TextFieldMinutes);

	if(value<0 || value>59)
	{
	    JOptionPane.showMessageDialog(this,
		"You must enter the value of minutes between 0 ~ 59.",
		"Information",
		JOptionPane.PLAIN_MESSAGE,
		new ImageIcon(MainFrame.class.getResource("images/icon_info.gif")));
	    TextFieldMinutes.setText(Integer.toString(SysInfo.curRTCInfo.Minutes));
	}
    }
    /**
     * Seconds follow the same 0 to 59 rule and reset to the stored seconds when out of range or
     * unparsable.
     */
    public void TextFieldSeconds_focusLost(FocusEvent e)
    {
	int value = parseField(TextFieldSeconds);

	if(value<0 || value>59)
	{
	    JOptionPane.showMessageDialog(this,
		"You must enter the value of seconds between 0 ~ 59.",
		"Information",
		JOptionPane.PLAIN_MESSAGE,
		new ImageIcon(MainFrame.class.getResource("images/icon_info.gif")));
	    TextFieldSeconds.setText(Integer.toString(SysInfo.curRTCInfo.Seconds));
	}
    }
}
