package LordeRix;

import MelleVel.SysInfo;

import java.util.LinkedList;

public class LordeRix_2 extends LinkedList {
	public int ServerIndex = 0;// number of entries added

	@Override public boolean add(Object ob)
	{ ServerIndex++; return super.add(ob);  }

	// remove the counted entries from SysInfo.hostInfo
	public void freeList()
	{
		SysInfo.hostInfo.removeRange(0, ServerIndex);
		ServerIndex = 0;
	}
}
