/*
 * Background thread that wakes every sleeptime seconds and polls each host in SysInfo.hostInfo for
 * a status block. It parses that block into the host's ListHeader and ListSubSystem entries and
 * pushes any changes to whichever panel is showing. Hosts of type 1 go through
 * UserInfo.clientComm: the current connection is reused for the server the user is on, and a
 * search connection is opened and closed for any other host. Hosts of type 2 are queried over UDP
 * by SendPacketToXPort, which rewrites the reply into the same buffer layout. SysInfo.GetRAIDInfo
 * acts as a busy flag that the loop waits on, sets for each host and clears afterward.
 * Per-subsystem change codes then choose between rebuilding a panel, redrawing health icons,
 * updating the SysInfo slot tables and showing error dialogs.
 */
package MonitorThread;

import SelvaVik.IntObj;

import MelleVel.MainFrame;
import MelleVel.SysInfo;
import MelleVel.UserInfo;

import ElvaLio.DeviceIdentify;
import ElvaLio.MainController;

import LordeRix.DebugInfo;
import LordeRix.ListHeader;
import LordeRix.ListSubSystem;
import LordeRix.ParsingData;

import SelveFen.RAIDSystemPanel;
import SelveFen.ShowoutAll;
import SelveFen.SelveFen;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import braberio.BrabeRio;

/**
 * 
 * Monitor Thread
 * 
 * Every sleeptime seconds polls each host in SysInfo.hostInfo for its
 * RAID system information, refreshes the show-all and status panels
 * and shows a message on health warnings or hard disk errors.
 * 
 */
public class MonitorThread_2  extends Thread
{
	/**
	 * Loop control, set true by the constructor; clearing it from another thread ends run within
	 * about one second, because the wait checks it after every one-second sleep.
	 */
	public static boolean Run;
	/**
	 * Count of one-second sleeps between polling rounds, so 300 gives a round roughly every five
	 * minutes plus the time the round itself takes.
	 */
	public static int sleeptime;
	/**
	 * Cached Class objects, filled on first use through loadClass; getResource on them resolves
	 * the relative image paths against those classes' packages.
	 */
	static Class raidSystemPanelClass;
	static Class mainFrameClass;

	//thread start
	public MonitorThread_2()
	{
		// Run is set before start so the new thread's loop sees true on its first check; both
		// branches of the debug test choose the same period.
		MonitorThread_2.Run = true;
		if( DebugInfo.dFlag == true)
			MonitorThread_2.sleeptime = 300;
		else
			MonitorThread_2.sleeptime = 300;
		// Starting from the constructor means creating an instance is enough to begin polling;
		// because Run and sleeptime are static, every instance shares them.
		start();
	}

	//thread main
	public void run()
	{
		// The monitor on this thread object is held for the whole loop and Thread.sleep does not
		// release it, so any other code synchronizing on this object waits until run returns.
		synchronized(this)
		{
			//thread loop
			while(MonitorThread_2.Run)
			{
				try
				{
					// Sleeping in one-second steps instead of one long sleep lets a cleared Run
					// stop the thread within a second; an interruption drops into the empty catch
					// and skips the rest of the wait.
					for(int i=0;i<MonitorThread_2.sleeptime;i++)
					{					
						super.sleep(1000);
						if(!MonitorThread_2.Run)
						{
							break;
						}						
					}
					// Needed because the break above only leaves the for loop, not the polling
					// loop.
					if(!MonitorThread_2.Run)
					{
						break;
					}
				}catch(Exception e){
				}
				
				// If user trying to download ROM then let it download.
				if( SysInfo.DownloadROM == true)
				{
					// While a ROM download is flagged the whole round is skipped, and continue
					// goes straight back to another full wait period.
					continue;
				}
				
				//create recv buffer
				int index = 0;
				// infoSize and infoData are shared by every host in the round, so each host's
				// reply overwrites what the previous host left in the buffer.
				IntObj infoSize = new IntObj();
				byte[] infoData = new byte[1024];
				//get each server RAID information and put to buffer
				Iterator iter = SysInfo.hostInfo.iterator();
				while(iter.hasNext())
				{
					// Change code from ParsingData.GetSubSystemList: 2 drives the health icons,
					// warning flags and health dialog; 3 and 4 rebuild the subsystem panel and
					// slot tables; 3 also shows a hard disk error dialog.
					int changeIndex = 0;
					int rtcode = 0;
					// Records whether a search connection was opened for this host, so that only
					// that connection is closed after parsing.
					boolean CreateSearchPacket = false;
					// index counts hosts from 1 in iteration order and is compared with
					// SysInfo.curNode.ServerLevel to tell whether this host is the one on screen.
					index ++;
					ListHeader list =(ListHeader)iter.next();

					DebugInfo.print("MonitorThread ==> UserInfo.IP : " + UserInfo.strServerIP + ",list IP : " + list.IPAddr, 1);

					// Busy-waits in one-second steps until other code clears GetRAIDInfo, then
					// claims the flag for the duration of this host's step.
					while( SysInfo.GetRAIDInfo == true)
					{
						try
						{
							super.sleep(1000);
							DebugInfo.print("MonitorThread ==> Waiting to get info... ", 1);
						}
						catch(Exception e)
						{
						}
					}
					SysInfo.GetRAIDInfo = true;

					// Any HostType other than 1 or 2 leaves rtcode at 0, so nothing is parsed for
					// that host but the flag is still released.
					if (list.HostType == 1)
					{
						// For the server the user is already connected to, the existing connection
						// is used (false), instead of opening a new one.
						if( (UserInfo.strServerIP != null) && (list.IPAddr.compareTo(UserInfo.strServerIP) == 0) )
						{
							DebugInfo.print("MonitorThread ==> Opening current socket", 1);
							rtcode = UserInfo.clientComm.searchPack(infoData,infoSize ,false);
							DebugInfo.print("MonitorThread ==> Opened current socket rtcode : " + rtcode, 1);
						}
						else
						{
							// strThreadServerIP names the host the thread's search connection
							// belongs to while it is open; it is set back to null on a failed open
							// and after the close.
							UserInfo.strThreadServerIP = new String(list.IPAddr);
							if( UserInfo.clientComm.openSearchComm(list.IPAddr) == false)
							{
								DebugInfo.print("MonitorThread ==> " + list.IPAddr + " can't open socket, continue to service", 1);
								UserInfo.strThreadServerIP = null;
								SysInfo.GetRAIDInfo = false;
								// The flag is released before skipping, because otherwise the
								// busy-wait for the next host would never end.
								continue;
							}
							//call search packet function to get other's host info
							DebugInfo.print("MonitorThread ==> Opening create socket", 1);
							rtcode = UserInfo.clientComm.searchPack(infoData,infoSize ,true);
							DebugInfo.print("MonitorThread ==> Opened create socket rtcode : " + rtcode, 1);
							CreateSearchPacket = true;
						}
					}
					else if (list.HostType == 2)
					{
						// A matching UDP reply is mapped to rtcode 1, the same success code the
						// clientComm path returns.
						if (SendPacketToXPort(infoData,list.IPAddr)) { rtcode = 1; }
					}

					DebugInfo.print("MonitorThread ==> index " + index + " ,rtcode " + rtcode + " ,ip " + list.IPAddr, 1);

					// Only rtcode 1 counts as success; any other code skips parsing but still
					// closes the search connection and releases the flag.
					if(rtcode == 1)
					{
						//set server infotmation
						boolean headerchanged = ParsingData.GetHeaderList(list,infoData);
						Iterator subiter = list.sublist.iterator();
						//check to repaint show all panel
						if(( SysInfo.curPanel == 1) && ( index == SysInfo.curNode.ServerLevel))
						{
							if (list.HostType == 1)
							{
								if( headerchanged == true)
								{
									SelveFen tempPanel = null;
									try
									{
										tempPanel = (SelveFen)SysInfo.ShowOutAllPanel.AllItems.getComponent(0);
									}catch( ArrayIndexOutOfBoundsException e)
									{
										DebugInfo.print("MonitorThread ==> Error to get showall coomponent", 1);
									}
									Integer tempport = new Integer(list.port);
									Integer tempbaud = new Integer(list.BaudRate);
									// The version string joins the three RAIDCareVer parts with
									// dots, so parts 1, 2 and 3 give "1.2.3".
									String tempstr = new String(list.RAIDCareVer[0]+"."+list.RAIDCareVer[1]+"."+list.RAIDCareVer[2]);
									tempPanel.setNewText(list.ServerName,list.IPAddr,tempport.toString(),tempbaud.toString(),tempstr);
									tempPanel = null;
								}
							}
							else if (list.HostType == 2)
							{
								if( headerchanged == true)
								{
									BrabeRio tempPanel = null;
									try
									{
										tempPanel = (BrabeRio)SysInfo.ShowOutAllPanel.AllItems.getComponent(0);
									}catch( ArrayIndexOutOfBoundsException e)
									{
										SysInfo.GetRAIDInfo = false;
										DebugInfo.print("MonitorThread ==> Error in Xport", 1);
									}

									Integer tempbaud = new Integer(list.BaudRate);
									String tempstr = new String(list.RAIDCareVer[0]+"."+list.RAIDCareVer[1]+"."+list.RAIDCareVer[2]);
									// The BrabeRio summary takes network settings (MAC, DNS, DHCP,
									// terminal flags) from list in place of a server name and
									// port.
									tempPanel.setNewText(list.IPAddr,tempbaud.toString(),tempstr,list.MacIP,list.DNServer,list.enDHCP,list.enTerm);
									tempPanel = null;
								}
							}
						}
						int i = 0;
						// A DeviceNum of 0 skips the subsystem loop even when sublist holds
						// entries.
						if (list.DeviceNum > 0)
						{
							DebugInfo.print("MonitorThread ==> Server : " + list.IPAddr, 0);
							while(subiter.hasNext())
							{
								ListSubSystem subheader = (ListSubSystem)subiter.next();
								//set sub system up side down information
								changeIndex = ParsingData.GetSubSystemList(subheader,infoData,(80 * i) + 32);
								DebugInfo.print("MonitorThread ==>  ChangeIndex : " +changeIndex, 0);
								// Note: the first RAIDSystemPanel component's index is 1
								i++;

								// Check to see if we need to repaint the RAIDSystemPanel component.
								// It first checks to see if main panel component is ShowoutAll,
								// and then it checks to see if the tree selected node is the device.
								if( SysInfo.curPanel == 1)
								{
									//set sub system information
									if (index == SysInfo.curNode.ServerLevel)
									{
										//get sub system panel
										RAIDSystemPanel tempPanel = (RAIDSystemPanel)SysInfo.ShowOutAllPanel.AllItems.getComponent(i);

										// i has already been incremented, so component i shows the
										// subsystem whose record is i-1.
										switch(changeIndex)
										{
										case 3:
										case 4:
											{
												// ProductType is recomputed through a fresh
												// ShowoutAll before the replacement panel is built.
												subheader.ProductType = new ShowoutAll().getProductID(subheader.ProductID, subheader.FirmwareNo, subheader.MI);

												//remove old panel
												SysInfo.ShowOutAllPanel.AllItems.remove(tempPanel);
												tempPanel = null;
												// Copies the 16 bytes at offset 64 of this
												// subsystem's record; for the first subsystem (i=1)
												// that is infoData[96..111].
												for(int j=0;j<16;j++)
												{
													subheader.HDs[j] = infoData[32+(80*(i-1)) + 64+j];
												}

												//create new one
												if (list.ConnectType == 2)
												{
													tempPanel = new RAIDSystemPanel(list.IPAddr, subheader.ProductType, subheader.ID.nDeviceID, subheader.ID.nTargetID, subheader.HDs, subheader.MI, subheader.HDStatus);
												}
												else if (list.ConnectType == 1)
												{
													// ConnectType 1 panels get -1 for both device and
													// target IDs, as in ShowoutAll.
													tempPanel = new RAIDSystemPanel(list.IPAddr, subheader.ProductType, -1, -1, subheader.HDs, subheader.MI, subheader.HDStatus);
												}
												// The new panel is inserted at the same component
												// index and grid row i, so it takes the removed
												// panel's place; updateUI refreshes the whole
												// show-all panel.
												SysInfo.ShowOutAllPanel.AllItems.add(tempPanel, new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0), i);
												SysInfo.ShowOutAllPanel.updateUI();
											}
											break;
										case 2:
											byte tempHealth = subheader.MI ;
											ImageIcon tempImage;

											// Only the low four bits of MI are health bits: 0x01
											// UPS, 0x02 temperature, 0x04 fan, 0x08 power. For
											// example, MI 0x25 masks to 0x05, giving UPS and fan
											// warnings with normal temperature and power.
											tempHealth &= 0x0F;
											String strPicSize = null;
											// ProductType picks the icon size suffix; any type not
											// listed gets a debug print and falls back to
											// "_32.gif".
											switch(subheader.ProductType)
											{
												case 1:
												case 3:
												case 5:
												case 7:
												case 9:
												case 10:
													strPicSize = new String("_32.gif");
													break;
												case 2:
												case 4:
												case 6:
												case 8:
													strPicSize = new String("_80.gif");
													break;
												default:
													break;
											}
											if ( strPicSize == null )
											{
												DebugInfo.print("MonitorThread ==> MonitorThread : " +subheader.ProductType, 0);
												strPicSize = new String("_32.gif");
											}
											if ((tempHealth & 0x01) == 0x01)
											{
												//warning
												tempImage = new ImageIcon( ((raidSystemPanelClass == null) ? (raidSystemPanelClass = loadClass("SelveFen.RAIDSystemPanel")) : raidSystemPanelClass).getResource(new String("images/Status/Status_Warning_UPS" + strPicSize)));
											}
											else{
												//normal
												tempImage = new ImageIcon( ((raidSystemPanelClass == null) ? (raidSystemPanelClass = loadClass("SelveFen.RAIDSystemPanel")) : raidSystemPanelClass).getResource("images/Status/Status_Normal_UPS" + strPicSize));
											}
											tempPanel.picUPSLabel.setIcon(tempImage);

											if ((tempHealth & 0x02) == 0x02)
											{
												//warning
												tempImage = new ImageIcon( ((raidSystemPanelClass == null) ? (raidSystemPanelClass = loadClass("SelveFen.RAIDSystemPanel")) : raidSystemPanelClass).getResource(new String("images/Status/Status_Warning_Temperature" + strPicSize)));
											}
											else{
												//normal
												tempImage = new ImageIcon( ((raidSystemPanelClass == null) ? (raidSystemPanelClass = loadClass("SelveFen.RAIDSystemPanel")) : raidSystemPanelClass).getResource(new String("images/Status/Status_Normal_Temperature" + strPicSize)));
											}
											tempPanel.picTemperatureLabel.setIcon(tempImage);

											if ((tempHealth & 0x04) == 0x04)
											{
												//warning
												tempImage = new ImageIcon( ((raidSystemPanelClass == null) ? (raidSystemPanelClass = loadClass("SelveFen.RAIDSystemPanel")) : raidSystemPanelClass).getResource(new String("images/Status/Status_Warning_FAN" + strPicSize)));
											}
											else{
												//normal
												tempImage = new ImageIcon( ((raidSystemPanelClass == null) ? (raidSystemPanelClass = loadClass("SelveFen.RAIDSystemPanel")) : raidSystemPanelClass).getResource(new String("images/Status/Status_Normal_FAN" + strPicSize)));
											}
											tempPanel.picFANLabel.setIcon(tempImage);

											if ((tempHealth & 0x08) == 0x08)
											{
												//warning
												tempImage = new ImageIcon( ((raidSystemPanelClass == null) ? (raidSystemPanelClass = loadClass("SelveFen.RAIDSystemPanel")) : raidSystemPanelClass).getResource(new String("images/Status/Status_Warning_Power" + strPicSize)));
											}
											else{
												//normal
												tempImage = new ImageIcon( ((raidSystemPanelClass == null) ? (raidSystemPanelClass = loadClass("SelveFen.RAIDSystemPanel")) : raidSystemPanelClass).getResource(new String("images/Status/Status_Normal_Power" + strPicSize)));
											}
											tempPanel.picPowerLabel.setIcon(tempImage);

											tempImage = null;
											// The icons are swapped in place on the existing
											// panel, so no rebuild is needed for a health-only
											// change.
											tempPanel.updateUI();
											break;
										}	// Switch
									}	// If Current Open Server Level
								}
								//status information panel
								else if (( SysInfo.curPanel == 2))
								{
									// The status panel is updated only when both the device ID and
									// the target ID match the currently selected device.
									if ((subheader.ID.nDeviceID == SysInfo.cCurRaidDevice.nDeviceID)
										&& (subheader.ID.nTargetID == SysInfo.cCurRaidDevice.nTargetID))
									{
										// A code of 0 means nothing changed, so the configuration
										// pane is not redrawn.
										if (changeIndex > 0)
										{
											int k;
											byte temp;
											switch(changeIndex)
											{
												case 2:
													// The same four health bits become 1/0 warning flags
													// in SysInfo for the status panel.
													temp = subheader.MI;
													temp &= 0x0F;
													if ((temp & 0x01) == 0x01)
													{
												    	SysInfo.nWarningUPS = 1;
													}
													else
													{
												    	SysInfo.nWarningUPS = 0;
													}
													if ((temp & 0x02) == 0x02)
													{
												    	SysInfo.nWarningTEMPERATURE = 1;
													}
													else
													{
												    	SysInfo.nWarningTEMPERATURE = 0;
													}
													if ((temp & 0x04) == 0x04)
													{
												    	SysInfo.nWarningFAN = 1;
													}
													else
													{
												    	SysInfo.nWarningFAN = 0;
													}
													if ((temp & 0x08) == 0x08)
													{
												    	SysInfo.nWarningPOWER = 1;
													}
													else
													{
												    	SysInfo.nWarningPOWER = 0;
													}
													break;
												case 3:
												case 4:
													int pos;
													int index_array;
													// HDs[2..9] each pack two 4-bit values, with the
													// high nibble for the even slot. The mask after the
													// shift drops sign-extension bits of negative bytes,
													// so HDs[2]=0x31 gives nSlot2Raid[0]=3 and
													// nSlot2Raid[1]=1.
													for(k=0;k<8;k++)
													{
														temp = subheader.HDs[k+2];
														temp>>=4;
														temp &= 0x0F;
														index_array = subheader.HDs[k+2];
														index_array &= 0x0F;
														SysInfo.nSlot2Raid[k*2] = temp;
														SysInfo.nSlot2Raid[(k*2)+1] = index_array;
													}
													for(k=0;k<4;k++)
													{
														// With DeviceIdentify.ArraySize at 4 or less, only
														// HDs[10..11] are read, filling nRaidLevel[0..3].
														if ((DeviceIdentify.ArraySize <= 4) && (k >= 2))
														{
															break;
														}
														temp = subheader.HDs[k+10];
														temp>>=4;
														temp &= 0x0F;
														index_array = subheader.HDs[k+10];
														index_array &= 0x0F;
														SysInfo.nRaidLevel[k*2] = temp;
														SysInfo.nRaidLevel[(k*2)+1] = index_array;
													}
													int tmpHD;
													// HDStatus[0..3] each hold four 2-bit states, top
													// bits first, for slot k*4+idx: 1 rebuild, 2 cloned,
													// 3 self-testing, 0 nothing. For example, 0x90 marks
													// slot 0 cloned and slot 1 rebuilding; this loop
													// only sets these flags, it never clears them.
													for(k=0;k<4;k++)
													{
														temp = subheader.HDStatus[k];
														for(int idx=0;idx<4;idx++)
														{
															tmpHD = (int)temp;
															tmpHD = (tmpHD >> 6) & 0x03;
															switch(tmpHD)
															{
																case 1:
																	SysInfo.bolSlotRebuild[(k*4)+idx] = true;
																	break;
																case 2:
																	SysInfo.bolSlotCloned[(k*4)+idx] = true;
																	break;
																case 3:
																	SysInfo.bolSlotDiskSelfTesting[(k*4)+idx] = true;
																	break;
															}
															temp <<= 2;
														}
													}
													//slot online bits, slots 0-7 in HDs[0], slots 8-15 in HDs[1]
													pos = 0;
													// Online bits are read most significant bit first:
													// HDs[0] covers slots 0-7, and the switch to HDs[1]
													// happens at slot 8.
													temp = subheader.HDs[pos];
													for(k=0;k<16;k++)
													{
														if ( k == 8 )
														{
															temp = subheader.HDs[++pos];
														}
														if ((temp & 0x80) == 0x80)
														{
															// A slot that has just come online counts as a spare
															// when nSlot2Raid maps it to 0, which also raises
															// nSpareNum; otherwise it is flagged rebuilding.
															// MainController.getSlotInfo runs once for each
															// newly online slot.
															if (SysInfo.bolSlotOnline[k] != true)
															{
																if (SysInfo.nSlot2Raid[k] == 0)
																{
																	SysInfo.bolSlotSpare[k] = true;
																	SysInfo.nSpareNum++;
																}
																else
																{
																	SysInfo.bolSlotRebuild[k] = true;
																	SysInfo.bolSlotSpare[k] = false;
																}
																MainController.getSlotInfo();
															}
															SysInfo.bolSlotOnline[k] = true;
														}
														else
														{
															{
																// A slot going offline clears at most one of spare,
																// cloned, cloning or self-testing, checked in that
																// order; only the spare case lowers nSpareNum.
																if (SysInfo.bolSlotOnline[k] == true)
																{
																	if(SysInfo.bolSlotSpare[k] == true)
																	{
																		SysInfo.bolSlotSpare[k] = false;
																		SysInfo.nSpareNum--;
																	}
																	else if(SysInfo.bolSlotCloned[k] == true)
																	{
																		SysInfo.bolSlotCloned[k] = false;
																	}
																	else if(SysInfo.bolSlotCloning[k] == true)
																	{
																		SysInfo.bolSlotCloning[k] = false;
																	}
																	else if(SysInfo.bolSlotDiskSelfTesting[k] == true)
																	{
																		SysInfo.bolSlotDiskSelfTesting[k] = false;
																	}
																}
															}
															SysInfo.bolSlotOnline[k] = false;
														}
														temp <<= 1;
													}
													break;
											}
											// Runs for any nonzero code, including codes other
											// than 2, 3 and 4.
											MainFrame.drawRAIDCfgPane();
										}
							    	}
								}

								//alarm for health warnings and single HD failure
								switch(changeIndex)
								{
									// These dialogs appear whichever panel is showing. Code 2
									// shows one only if a health bit is set, and each set bit adds
									// a name with a trailing comma, so 0x06 gives "Temperature,
									// FAN, Warning !".
									case 2:
									{
										String str = new String();
										byte tempHealth = subheader.MI;
										tempHealth &= 0x0F;
										if ((tempHealth & 0x01) == 0x01)
										{
											str = new String("UPS, ");
										}
										if ((tempHealth & 0x02) == 0x02)
										{
											str = new String(str + "Temperature, ");
										}
										if ((tempHealth & 0x04) == 0x04)
										{
											str = new String(str + "FAN, ");
										}
										if ((tempHealth & 0x08) == 0x08)
										{
											str = new String(str + "Power, ");
										}
										if (((tempHealth & 0x01) == 0x01) || ((tempHealth & 0x02) == 0x02)
											|| ((tempHealth & 0x04) == 0x04) || ((tempHealth & 0x08) == 0x08))
										{
											String outString = null;
											// A target ID that is negative or 255 switches to a
											// message without bus and ID numbers.
											if ((subheader.ID.nTargetID >= 0) && (subheader.ID.nTargetID != 255))
											{
												outString = new String( "Server IP : " + list.IPAddr + "\n" + "SCSI BUS " + subheader.ID.nDeviceID + " ID " + subheader.ID.nTargetID + "\n" + str + "Warning !");
											}
											else
											{
												outString = new String( "Server IP : " + list.IPAddr + "\n" + "Signal RAID System\n" + str + "Warning !");
											}
											// showMessageDialog is modal and runs on this thread,
											// so polling pauses until the user dismisses it.
											JOptionPane.showMessageDialog(SysInfo.mainframe, outString,
												"Error detection", JOptionPane.ERROR_MESSAGE,
												new ImageIcon( ((mainFrameClass == null) ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/icon_info.gif")));
											outString = null;
										}
										str = null;
										break;
									}
									// Code 3 always shows a hard disk dialog; code 4 updates
									// panels and tables but shows no dialog.
									case 3:
										String outString = null;
										if ((subheader.ID.nTargetID >= 0) && (subheader.ID.nTargetID != 255))
										{
											outString = new String( "Server IP : " + list.IPAddr + "\n" + "SCSI BUS " + subheader.ID.nDeviceID + " ID " + subheader.ID.nTargetID + "\n");
										}
										else
										{
											outString = new String( "Server IP : " + list.IPAddr + "\n" + "Signal RAID System" + "\n");
										}
										JOptionPane.showMessageDialog(SysInfo.mainframe, outString,
											"HardDisk Error detection", JOptionPane.ERROR_MESSAGE,
											new ImageIcon( ((mainFrameClass == null) ? (mainFrameClass = loadClass("MelleVel.MainFrame")) : mainFrameClass).getResource("images/icon_info.gif")));
										outString = null;
										break;
								}

								changeIndex = 0;
							}
						}
					}
					//close the created search socket
					if( CreateSearchPacket == true)
					{
						// Only the connection opened for another host is closed; the reused
						// connection to the current server is left open.
						DebugInfo.print("MonitorThread ==> Closing create socket", 1);
						UserInfo.clientComm.closeSearchComm();
						UserInfo.strThreadServerIP = null;
						DebugInfo.print("MonitorThread ==> Closed create socket", 1);
					}

					// Released after each host, so other code waiting on the flag can run between
					// hosts.
					SysInfo.GetRAIDInfo = false;
				}
			}	//while(MonitorThread_2.Run)
			// Cleared again when the loop ends, so a stopped thread does not leave the flag set.
			SysInfo.GetRAIDInfo = false;
			DebugInfo.print("MonitorThread ==> Thread Dead !!!", 0);
		}
		SysInfo.GetRAIDInfo = false;
	}

    /**
     * Sends a query to the network port and, if the reply code matches, rewrites infoData in the
     * same layout the parser reads. The caller's buffer must hold at least 1024 bytes. When the
     * reply does not match, infoData is left as it was. Returns true only when the reply code matched.
     */
    private boolean SendPacketToXPort(byte[] infoData , String strIP)
	{
		//create send buffer 4 bytes
		byte[] Command = new byte[4];
		//create recv buffer 124 bytes
		byte[] buf = new byte[124];
		// If the host lookup fails, ServerIP stays null, the send below throws, and the outer
		// catch makes the method return false.
		InetAddress ServerIP = null;
		DatagramPacket packet = null;
		DatagramSocket datagramsocket = null;
		boolean replied = false;

		try
		{
			ServerIP = InetAddress.getByName(strIP);
		} catch (UnknownHostException e)
		{
			System.err.println("Monitor Thread ==> Unknown Host for Network Port Error!!!");
			e.printStackTrace();
		}
		int port = 30718;

		try
		{
			Command[0] = (byte)0x00;
			Command[1] = (byte)0x01;
			Command[2] = (byte)0x00;
			//query command
			Command[3] = (byte)0xF8;
			packet = null;
			datagramsocket = new DatagramSocket();
			// receive waits at most five seconds; on a timeout the exception is caught and the
			// method returns false.
			datagramsocket.setSoTimeout(5000);
			packet = new DatagramPacket(Command ,Command.length ,ServerIP ,port);
			datagramsocket.send(packet);
			try
			{
				Thread.sleep(100);
			}catch(Exception e){}

			packet = null;
			packet = new DatagramPacket(buf ,buf.length);
			datagramsocket.receive(packet);
			//reply command
			if (buf[3] == (byte)0xF9)
			{
				//clear buffer
				for ( int i = 0; i<1024; i++ )
				{
					// The whole buffer is zeroed first, so every field not written below reads as
					// zero and nothing from a previous host remains.
					infoData[i] = 0x00;
				}
				//infoData[0]..... server level allways is network port
				infoData[0] = 0x02;
				//infoData[1]..... system device count
				infoData[1] = buf[82];
				//infoData[2]..... select device
				infoData[2] = 0x01;
				//infoData[3]..... uart 0
				byte comportSetup = (byte)0x00;
				byte tmp = (byte)0x00;
				// buf[20] packs the three UART settings as bit pairs, each mapped onto bits of
				// infoData[3]. For example, 0x48 gives pair 0x08 (nothing added), pair 0x40
				// (nothing added) and pair 0x00 (adds 0x02), and with 0x10 the result is 0x12.
				comportSetup = buf[20];
				tmp = comportSetup;
				tmp &= 0x0C;
				if ( tmp == 0x08) { infoData[3] |= 0x00; }
				else { infoData[3] |= 0x08; }
				//infoData[3]..... uart 1
				tmp = comportSetup;
				tmp &= 0xC0;
				if ( tmp == 0x40) { infoData[3] |= 0x00; }
				else { infoData[3] |= 0x04; }
				//infoData[3]..... uart 2
				tmp = comportSetup;
				tmp &= 0x30;
				if ( tmp == 0x10) { infoData[3] |= 0x00; }
				else if ( tmp == 0x30) { infoData[3] |= 0x01; }
				else { infoData[3] |= 0x02; }
				//infoData[3]..... uart flow control
				infoData[3] |= 0x10;
				//infoData[4..6]..... baud rate, low byte first
				tmp = (byte) 0x00;
				// buf[21] selects one of eleven fixed three-byte values written low byte first;
				// any code above 9, or a negative byte, takes the last one.
				tmp = buf[21];
				if ( tmp == 0x00 ) { infoData[4] = (byte)0x00; infoData[5] = (byte)0x96; infoData[6] = (byte)0x00; }
				else if ( tmp == 0x01) { infoData[4] = (byte)0x00; infoData[5] = (byte)0x4B; infoData[6] = (byte)0x00; }
				else if ( tmp == 0x02) { infoData[4] = (byte)0x80; infoData[5] = (byte)0x25; infoData[6] = (byte)0x00; }
				else if ( tmp == 0x03) { infoData[4] = (byte)0xC0; infoData[5] = (byte)0x12; infoData[6] = (byte)0x00; }
				else if ( tmp == 0x04) { infoData[4] = (byte)0x60; infoData[5] = (byte)0x09; infoData[6] = (byte)0x00; }
				else if ( tmp == 0x05) { infoData[4] = (byte)0xB0; infoData[5] = (byte)0x04; infoData[6] = (byte)0x00; }
				else if ( tmp == 0x06) { infoData[4] = (byte)0x58; infoData[5] = (byte)0x02; infoData[6] = (byte)0x00; }
				else if ( tmp == 0x07) { infoData[4] = (byte)0x2C; infoData[5] = (byte)0x01; infoData[6] = (byte)0x00; }
				else if ( tmp == 0x08) { infoData[4] = (byte)0x00; infoData[5] = (byte)0xC2; infoData[6] = (byte)0x01; }
				else if ( tmp == 0x09) { infoData[4] = (byte)0x00; infoData[5] = (byte)0xE1; infoData[6] = (byte)0x00; }
				else { infoData[4] = (byte)0x00; infoData[5] = (byte)0x84; infoData[6] = (byte)0x03; }
				//infoData[7]..... ip address
				infoData[7] = buf[77];
				//infoData[8]..... ip address
				infoData[8] = buf[78];
				//infoData[9]..... ip address
				infoData[9] = buf[79];
				//infoData[10].....ip address
				infoData[10] = buf[80];
				//infoData[11].....tcpip port
				infoData[11] = buf[24];
				//infoData[12].....tcpip port
				infoData[12] = buf[25];
				//infoData[13].....mangement station ip
				infoData[13] = buf[83];
				//infoData[14].....mangement station ip
				infoData[14] = buf[84];
				//infoData[15].....mangement station ip
				infoData[15] = buf[85];
				//hostname
				String szHostName = new String("N.P. Server");
				// The fixed name is eleven ASCII characters, so it fills infoData[16..26].
				byte[] btmp = new byte[szHostName.length()];
				btmp = szHostName.getBytes();
				for (int i = 0; i < szHostName.length(); i++)
				{
					infoData[16 + i] = btmp[i];
				}

				//Product ID
				String szProductID = new String();
				// buf[86] selects a product string written from offset 32; the longest choice is
				// eleven characters, so it stays within infoData[32..42].
				if ( buf[86] == 0x00 ) { szProductID = "ACS 8615"; }
				else if ( buf[86] == 0x01 ) { szProductID = "ACS 8910"; }
				else if ( buf[86] == 0x02 ) { szProductID = "ACS 8930"; }
				else if ( buf[86] == 0x03 ) { szProductID = "ACS 8960"; }
				else if ( buf[86] == 0x04 ) { szProductID = "ACS 89200"; }
				else if ( buf[86] == 0x05 ) { szProductID = "ACS 89230"; }
				else if ( buf[86] == 0x06 ) { szProductID = "ACS 8990"; }
				else { szProductID = "Unknow Type"; }
				byte[] btmp1 = new byte[szProductID.length()];
				btmp = szProductID.getBytes();
				for(int i = 0; i < szProductID.length(); i++)
				{
					infoData[32 + i] = btmp[i];
				}

				//configure information
				infoData[80] = buf[87];
				infoData[81] = buf[88];
				infoData[82] = buf[89];
				//Board Warning
				byte bmi = 0;
				// buf[90] goes into the high nibble and buf[91] is ORed in whole, so 0x01 and 0x02
				// give 0x12.
				bmi = buf[90];
				bmi <<= 4;
				bmi |= buf[91];
				infoData[91] = bmi;
				//temperature
				infoData[92] = buf[92];
				infoData[93] = buf[93];
				infoData[94] = buf[94];
				//EDID
				infoData[95] = buf[95];
				infoData[96] = buf[96];
				infoData[97] = buf[97];
				infoData[98] = buf[98];
				infoData[99] = buf[99];
				infoData[100] = buf[100];
				infoData[101] = buf[101];
				//Date Month Year
				infoData[102] = buf[102];
				infoData[103] = buf[103];
				infoData[104] = buf[104];
				infoData[105] = buf[105];
				infoData[106] = buf[106];
				infoData[107] = buf[107];
				infoData[108] = buf[108];
				infoData[109] = buf[109];
				//lDeviceID
				infoData[110] = (byte)0xFF;
				infoData[111] = (byte)0xFF;
				//MAC
				for(int i=0;i<6;i++)
				{
					// The MAC address is taken from buf[116..121].
					infoData[112+i] = buf[4+i+112];
				}
				//BootCode Version
				for(int i=0;i<4;i++)
				{
					infoData[118+i] = buf[71+i];
				}
				//CAN DHCP
				if ( (buf[4] == (byte)0x00) && (buf[5] == (byte)0x00) && (buf[6] == (byte)0x00) && (buf[7] == (byte)0x00) )
				{
					// DHCP is marked only when buf[4..7] are all zero.
					infoData[122] = (byte)0x01;
				}
				else
				{
					infoData[122] = (byte)0x00;
				}
				//enTerm
				infoData[123] = buf[75];
				//enBuzzer
				infoData[124] = buf[68];
				//FanGrid
				infoData[125] = buf[69];

				//Port[2]
				infoData[126] = buf[22];
				//OSType
				infoData[127] = buf[10];
				//Set for Varify Info
				for(int z = 0; z<4; z++)
				{
					// buf[16..19] are copied unchanged to infoData[128..131].
					infoData[128+z] = buf[16+z];
				}
				replied = true;
				DebugInfo.print("Monitor Thread ==> Get packet and set to buffer succcess!!", 0);
			}
		}catch(Exception e)
		{
			System.err.println("Monitor Thread ==> send packet to Network Port Error!!!");
			e.printStackTrace();
		}

		// The socket is closed on both the success and the failure path; an error while closing is
		// swallowed.
		try
		{
			if( datagramsocket != null)
			{
				datagramsocket.close();
			}
		}catch(Exception e)
		{
			datagramsocket = null;
		}


		return replied;
	}

	/**
	 * A missing class becomes NoClassDefFoundError, an Error that passes through catch(Exception),
	 * so inside run it ends the polling thread.
	 */
	static Class loadClass(String className)
	{
		try{
			return Class.forName(className);
		} catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
