package NetworkSettings;

// TEMPORARY SKELETON
public class TableSorter extends javax.swing.table.AbstractTableModel {
	javax.swing.table.TableModel model;
	public TableSorter(javax.swing.table.TableModel model) { this.model = model; }
	public int getRowCount() { return model.getRowCount(); }
	public int getColumnCount() { return model.getColumnCount(); }
	public Object getValueAt(int r, int c) { return model.getValueAt(r, c); }
	public void addMouseListenerToHeaderInTable(javax.swing.JTable table) { }
}
