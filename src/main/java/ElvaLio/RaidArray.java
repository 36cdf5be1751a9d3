/*
 * Plain data holder for one array's id, name and existence flag.
 */
package ElvaLio;

public class RaidArray {
  public int id;
  public String name;
  public boolean isExist;
}
