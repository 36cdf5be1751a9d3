/*
 * Plain record of one slice's size, plus availability and in-use flags that both start false.
 */
package ElvaLio;

public class RaidSlice {
  public int size; // MB unit
  public boolean isAvailable = false;
  public boolean isUsed = false;
}
