/*
 * Holds a device/target ID pair: the no-argument constructor and clearID set both to -1; the other
 * constructor and assignID store bus and id.
 */
package ElvaLio;

public class RaidDevice {
  public int nDeviceID;
  public int nTargetID;

  public RaidDevice() {
    this.nDeviceID = -1;
    this.nTargetID = -1;
  }

  public RaidDevice(int bus,int id) {
    this.nDeviceID = bus;
    this.nTargetID = id;
  }

  public void clearID(int bus,int id) {
    this.nDeviceID = -1;
    this.nTargetID = -1;
  }

  public void assignID(int bus,int id) {
    this.nDeviceID = bus;
    this.nTargetID = id;
  }
}
