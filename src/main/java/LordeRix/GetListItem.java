/*
 * Finds the server and RAID subsystem selected in SysInfo.curNode, whose ServerLevel and
 * SystemLevel are 1-based positions in the shared SysInfo.hostInfo list and in that server's
 * sublist; SetCurNodeInfo picks the subsystem by target ID.
 */
package LordeRix;

import MelleVel.SysInfo;

import java.util.Iterator;

public class GetListItem {

    public static ListHeader GetServerItem() {
        Iterator  iter = SysInfo.hostInfo.iterator();
        ListHeader list = null;
        // Calling next() ServerLevel times leaves the ServerLevel-th entry, so level 0 returns
        // null and a level past the list end throws NoSuchElementException.
        for(int i=0; i < SysInfo.curNode.ServerLevel; i++)
            list = (ListHeader)iter.next();
        return list;
    }
    public static ListSubSystem GetRAIDItem() {
        Iterator  iter;
        ListSubSystem header = null;
        ListHeader list = null;
        list = GetServerItem();
        iter = list.sublist.iterator();
        for(int i=0; i < SysInfo.curNode.SystemLevel; i++) {
            header = (ListSubSystem)iter.next();
        }
        return header;
    }
    public static boolean SetCurNodeInfo(int id) {
        Iterator  iter = SysInfo.hostInfo.iterator();
        ListHeader list = null;
        ListSubSystem header = null;
        list = GetServerItem();
        iter = list.sublist.iterator();
        for(int i=0; i < list.DeviceNum; i++) {
            header = (ListSubSystem)iter.next();
            // A match at index 2 sets SystemLevel to 3, the same 1-based position GetRAIDItem
            // walks to.
            if(header.ID.nTargetID == id) {
                SysInfo.curNode.SystemLevel = i+1;
                return true;
            }
        }
        return false;
    }
}
