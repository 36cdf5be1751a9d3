package NetworkSettings;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

/**
 * Read-only view of another table model whose rows can be sorted by one column. A click on a
 * column header sorts by that column; another click on the same header reverses the order. Row
 * numbers given to getValueAt are view rows, so they follow the order shown in the table.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener
{
    // javax.swing.table.TableModel is written out because this package has its own TableModel.
    private javax.swing.table.TableModel model;
    /**
     * indexes[viewRow] is the model row shown at viewRow.
     */
    private int[] indexes = new int[0];
    /**
     * -1 while unsorted: the rows keep the model order.
     */
    private int sortColumn = -1;
    private boolean ascending = true;

    public TableSorter(javax.swing.table.TableModel model)
    {
        this.model = model;
        model.addTableModelListener(this);
        reallocateIndexes();
    }

    public int getRowCount()
    {
        return model.getRowCount();
    }

    public int getColumnCount()
    {
        return model.getColumnCount();
    }

    public String getColumnName(int col)
    {
        return model.getColumnName(col);
    }

    public Class getColumnClass(int col)
    {
        return model.getColumnClass(col);
    }

    public Object getValueAt(int row, int col)
    {
        checkModel();
        return model.getValueAt(indexes[row], col);
    }

    /**
     * Any change of the model re-sorts the rows and is passed on as a full data change, so the
     * table drops its selection instead of keeping a row that may have moved.
     */
    public void tableChanged(TableModelEvent e)
    {
        if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
        {
            sortColumn = -1;
            reallocateIndexes();
            fireTableStructureChanged();
        }
        else
        {
            reallocateIndexes();
            fireTableDataChanged();
        }
    }

    /**
     * Sorts by the clicked column. Clicking the column already sorted on reverses the order.
     */
    public void addMouseListenerToHeaderInTable(JTable table)
    {
        final JTable tableView = table;
        tableView.setColumnSelectionAllowed(false);
        JTableHeader header = tableView.getTableHeader();
        header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                int viewColumn = tableView.getColumnModel().getColumnIndexAtX(e.getX());
                if (viewColumn == -1)
                    return;
                int column = tableView.convertColumnIndexToModel(viewColumn);
                if (column == -1)
                    return;

                if (column == sortColumn)
                    ascending = !ascending;
                else
                    ascending = true;
                sortColumn = column;

                checkModel();
                sort();
                fireTableDataChanged();
            }
        });
    }

    // Rows may have been added or removed before the model's event reached this sorter.
    private void checkModel()
    {
        if (indexes.length != model.getRowCount())
            reallocateIndexes();
    }

    // Starts again from the model order and re-applies the current sort, if any.
    private void reallocateIndexes()
    {
        int rowCount = model.getRowCount();
        indexes = new int[rowCount];
        for (int row = 0; row < rowCount; row++)
            indexes[row] = row;
        if (sortColumn != -1)
            sort();
    }

    private void sort()
    {
        final int column = sortColumn;
        Integer[] rows = new Integer[indexes.length];
        for (int i = 0; i < indexes.length; i++)
            rows[i] = Integer.valueOf(indexes[i]);

        // Arrays.sort on objects is stable, so equal rows keep their previous order.
        Arrays.sort(rows, new Comparator<Integer>() {
            public int compare(Integer row1, Integer row2)
            {
                int result = compareValues(model.getValueAt(row1.intValue(), column),
                                           model.getValueAt(row2.intValue(), column));
                return ascending ? result : -result;
            }
        });

        for (int i = 0; i < rows.length; i++)
            indexes[i] = rows[i].intValue();
    }

    /**
     * Texts made only of digits and dots are compared number by number, so the index "0100" comes
     * after "099" and the address "10.0.0.10" after "10.0.0.9". Other texts are compared as
     * strings; null comes first.
     */
    private static int compareValues(Object o1, Object o2)
    {
        if (o1 == null || o2 == null)
            return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);

        String s1 = o1.toString();
        String s2 = o2.toString();
        if (!isNumberText(s1) || !isNumberText(s2))
            return s1.compareTo(s2);

        String[] parts1 = s1.split("\\.", -1);
        String[] parts2 = s2.split("\\.", -1);
        for (int i = 0; i < parts1.length && i < parts2.length; i++)
        {
            int result = compareNumbers(parts1[i], parts2[i]);
            if (result != 0)
                return result;
        }
        return parts1.length - parts2.length;
    }

    private static boolean isNumberText(String s)
    {
        if (s.length() == 0)
            return false;
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if ((c < '0' || c > '9') && c != '.')
                return false;
        }
        return true;
    }

    // Compares two digit strings by value without parsing them, so any length works.
    private static int compareNumbers(String n1, String n2)
    {
        n1 = stripLeadingZeros(n1);
        n2 = stripLeadingZeros(n2);
        if (n1.length() != n2.length())
            return n1.length() - n2.length();
        return n1.compareTo(n2);
    }

    private static String stripLeadingZeros(String n)
    {
        int i = 0;
        while (i < n.length() && n.charAt(i) == '0')
            i++;
        return n.substring(i);
    }
}
