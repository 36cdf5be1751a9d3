/*
 * Supplies a read-only three-column Swing table of numbered start/end IP pairs, filled from a
 * two-column string array either at construction or later through AddItem. Rows get a zero-padded
 * index, then each pair is copied in with setValueAt so every cell fires an update event.
 */
package NetworkSettings;

import javax.swing.table.AbstractTableModel;

public class TableModel extends AbstractTableModel {
    final String[] columnNames = {
			          "Index",
			          "Starting IP",
			          "Ending IP"};
    public Object[][] data =  {
			          {"","",""}};

    public final Object[] longValues = {"001","255.255.255.255","255.255.255.255"};

    public TableModel(String [][]StrArray, int Counter) {
	// StrArray needs at least Counter rows; with Counter 0 the single default row is kept and
	// filled from StrArray[0].
	if(Counter != 0)
        {
           data = new Object[Counter][3];
	   for( int i=0;i<Counter;i++)
	   {
              // Padding gives "001" for i = 0 and "010" for i = 9, matching the three-character
              // sample in longValues.
              if( i < 9)
                 data[i][0] = (new StringBuffer().append("00").append(i+1)).toString();
	      else
                 data[i][0] = (new StringBuffer().append("0").append(i+1)).toString();
	      data[i][1] = "null";
	      data[i][2] = "null";
           }

           for( int i=0;i<Counter;i++)
           {
	      setValueAt(StrArray[i][0], i, 1);
	      setValueAt(StrArray[i][1], i, 2);
           }

        }
	else  // Counter = 0
	{
              // The index stays blank, marking this row as the empty default.
              data[0][0] = "";
	      setValueAt(StrArray[0][0], 0, 1);
	      setValueAt(StrArray[0][1], 0, 2);
	}
    }

    public TableModel() {
    }


    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        return data.length;
    }

    public String getColumnName(int col) {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col) {
        return data[row][col];
    }

    /**
     * The class comes from row 0's value, so with these string cells every column reports String.
     */
    public Class getColumnClass(int c) {
        return getValueAt(0, c).getClass();
    }

    public boolean isCellEditable(int row, int col) {
            return false;
    }

    /**
     * Writes the cell and notifies listeners; used by the constructors and AddItem even though
     * isCellEditable keeps users from editing.
     */
    public void setValueAt(Object value, int row, int col) {
            data[row][col] = value;
	    fireTableCellUpdated(row, col);
    }

    public void AddItem(String [][]StrArray,int Counter) {
	// Replaces all rows with a fresh array of Counter rows, built exactly as the first constructor
	// does.
	data = new Object[Counter][3];
	for( int i=0;i<Counter;i++)
	{
           if( i < 9)
              data[i][0] = (new StringBuffer().append("00").append(i+1)).toString();
	   else
              data[i][0] = (new StringBuffer().append("0").append(i+1)).toString();

	   data[i][1] = "null";
	   data[i][2] = "null";
        }
        for( int i=0;i<Counter;i++)
        {
           setValueAt(StrArray[i][0], i, 1);
           setValueAt(StrArray[i][1], i, 2);
        }
    }
}
