/*
 * Holds notification, serial and log settings as strings, with room for up to ten recipients in
 * the to array. The key, value and prompt arrays stay null until a caller assigns them, with
 * keyCount kept alongside them.
 */
package SelvaVik;

public class SystemConfig {
    public String from;
    public String[] to = new String[10];
    public String smtp;
    public String subject;
    public String message;
    public String execute;
    public String serial;
    public String baud_rate;
    public String data_bits;
    public String stop_bits;
    public String parity;
    public String log_path;
    public String log_size;
    public int keyCount;
    public String key[];
    public String value[];
    public String prompt[];

    public SystemConfig() {
    }

}
