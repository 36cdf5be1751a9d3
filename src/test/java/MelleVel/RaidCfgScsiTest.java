/*
 * Drives the RAID configuration panels against the agents that start() brings up as "scsi" and
 * "scsi-dual". Each test ticks boxes and picks values on the event thread, submits, and then reads
 * the controller's state back with dev to check what arrived. The statically imported helpers
 * share one GUI session for the whole class: start runs once, stop runs at the end, and before
 * every test there is a login to host 0 when needed and a reset(0). Because of that reset, no test
 * relies on another's changes. Where a submit raises a modal question, the click goes through
 * Gui.later so that the test thread stays free to answer it with Gui.click.
 */
package MelleVel;

import static MelleVel.RaidCfg.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Jobs R1-R7, R13, R14, R16, R19-R21 on the "scsi" stand-in (host 0, ControllerType 0: 4 arrays, 8 slices), R7 also on
 * "scsi-dual" (host 1, ControllerType bit 0: 8 arrays, 16 slices).
 */
class RaidCfgScsiTest {
    /**
     * The exact message that submit expects after a General Params change. Gui matches it by text,
     * so it must keep the CRLF pairs and the wording character for character.
     */
    static final String NVRAM_NOTE = "If you want the action becomes effective immediately,\r\nyou should run the [Update NVRAM]\r\n";
    /**
     * The confirmation asked before an erase. Gui.click finds the dialog by this text, so its
     * wording must stay exactly as the program shows it.
     */
    static final String ERASE_ASK = "You will earse RAID systems !\nAre you sure want to do ?";

    @BeforeAll
    static void up() throws Exception { start("scsi", "scsi-dual"); }

    @AfterAll
    static void down() throws Exception { stop(); }

    @BeforeEach
    void fresh() throws Exception {
        // Logs in again only when the RAID connection is gone or cur points at another host. For
        // example, after r7DisableUnmaps… left the session on host 1, cur is 1 and this switches
        // back to host 0.
        if (!UserInfo.RAIDisConnected() || cur != 0) login(0, "1234");
        // Restores host 0's configuration before every test, so each one sees the same arrays
        // whatever the previous test changed or erased.
        reset(0);
    }

    static void noArrays() throws Exception {
        // Erases all four arrays of the ControllerType 0 controller, then calls monitor so that
        // the GUI rereads the now empty state. Quick Setup, the stripe size and unit per sector
        // are offered only in this state.
        for (int a = 0; a < 4; a++) call(0, "eraseArray", a);
        monitor();
    }

    /**
     * The main array combo is zero based while arrays are numbered from 1. chooseArray(2) selects
     * index 1, which dev names cfg.arrays.1.
     */
    static void chooseArray(int a) throws Exception { edt(() -> MainFrame.cobRaidArray.setSelectedIndex(a - 1)); }

    @Test
    void r1QuickSetupBuildsRaid5OnAllDisksAndMapsLun0() throws Exception {
        // Quick Setup is refused while any array exists, so all of them are erased first.
        noArrays();
        open(0, "Quick Setup");
        click(FQuickPanel.ckbQuickNow);
        submit(FQuickPanel.btnSubmit);
        assertEquals(5, dev("cfg.arrays.0.level"));
        // The quick RAID 5 takes every one of the eight disks as members.
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8}, (int[]) dev("cfg.arrays.0.members"));
        assertEquals((byte) 0x10, dev("cfg.lun.0.0"));
        // The panels show new state only after monitor rereads it from the controller.
        monitor();
        open(2, "Lun Map");
        // The Lun Map combo is offset differently from the main one: the first array sits at index
        // 1 here but at index 0 in cobRaidArray.
        assertEquals(1, FSCSILunPanel.cobRaidArray[0].getSelectedIndex());
        assertTrue(FSCSILunPanel.rbtnSlice[0][0].isSelected());
        // After the quick setup an array exists, so reopening the panel must leave the quick
        // option disabled.
        open(0, "Quick Setup");                                 // arrays exist now: refused
        assertFalse(FQuickPanel.ckbQuickNow.isEnabled());
    }

    @Test
    void r2GeneralParamsReconfiguresArray1WithStripeSize() throws Exception {
        noArrays();                                             // stripe size is offered only without arrays
        open(1, "General Params");
        chooseArray(1);
        // Each check box is clicked before the value it covers is set, so the submit includes that
        // group.
        edt(() -> {
            FRAIDParamGeneralPanel.ckbReConf.doClick();
            FRAIDParamGeneralPanel.cobRaidLevel.setSelectedItem("1");
            FRAIDParamGeneralPanel.cobDiskMem.setSelectedItem("2");
            FRAIDParamGeneralPanel.ckbStripeSize.doClick();
            FRAIDParamGeneralPanel.cobStripeSize.setSelectedItem("32");
        });
        // A reconfiguration answers with the NVRAM reminder, and submit waits for it and dismisses
        // it.
        submit(FRAIDParamGeneralPanel.btnSubmit, NVRAM_NOTE);
        // The stripe size is stored once for the controller rather than per array.
        assertEquals(32, dev("cfg.stripeKB"));
        assertEquals(1, dev("cfg.arrays.0.level"));
        assertArrayEquals(new int[] {1, 2}, (int[]) dev("cfg.arrays.0.members"));
        assertEquals("1", FRAIDParamGeneralPanel.cobRaidLevel.getSelectedItem());
        // The reread panel shows the stored level and member count, not only the values typed
        // before the submit.
        assertEquals(2, FRAIDParamGeneralPanel.cobDiskMem.getSelectedIndex());
    }

    @Test
    void r2EraseRaidAsksFirst() throws Exception {
        open(1, "General Params");
        chooseArray(2);
        click(FRAIDParamGeneralPanel.ckbEraseRaid);
        // doClick blocks on the modal question, so it runs later on the event thread while this
        // thread answers.
        Gui.later(FRAIDParamGeneralPanel.btnSubmit::doClick);
        Gui.click(ERASE_ASK, "No");
        // Answering No still produces a closing message, which must be dismissed before the next
        // click.
        Gui.click("Message about setting RAID", "OK");
        // The refused erase leaves array 2 at RAID 1, its level after reset.
        assertEquals(1, dev("cfg.arrays.1.level"));
        click(FRAIDParamGeneralPanel.ckbEraseRaid);
        Gui.later(FRAIDParamGeneralPanel.btnSubmit::doClick);
        Gui.click(ERASE_ASK, "Yes");
        // Yes erases the array. submit then waits for the follow-up message and presses its OK
        // button.
        submit(Gui.button(Gui.dialog("Message about Erase RAID"), "OK"));
        // An erased array reports level 0xFF, the same value the NVRAM erase test checks.
        assertEquals(0xFF, dev("cfg.arrays.1.level"));
    }

    @Test
    void r3GeneralSettingStartsParityCheckAndSilencesBeeper() throws Exception {
        open(1, "General Setting");
        chooseArray(1);
        edt(() -> {
            FRAIDFuncGeneralPanel.ckbCheck.doClick();
            FRAIDFuncGeneralPanel.rbtnCheckStart.doClick();
            FRAIDFuncGeneralPanel.ckbBeeper.doClick();
            FRAIDFuncGeneralPanel.rbtnBeeperDis.doClick();
        });
        submit(FRAIDFuncGeneralPanel.btnSubmit);
        // The started parity check shows up as the first operation record, with kind 2.
        assertEquals(2, get(dev("ops.0"), "kind"));
        assertEquals(false, dev("cfg.beeper"));
        monitor();
        // After monitor rereads the status, array 1's status entry reads 3, so the started check
        // is visible in the GUI as well.
        assertEquals(3, SysInfo.nArrayStatus[0]);
    }

    @Test
    void r3InitAndCheckNeedAParityLevel() throws Exception {
        open(1, "General Setting");
        // Init and check need a parity level, which RAID 1 lacks, while scrubbing is still offered
        // for it.
        chooseArray(2);                                         // RAID 1
        assertFalse(FRAIDFuncGeneralPanel.ckbInit.isEnabled());
        assertFalse(FRAIDFuncGeneralPanel.ckbCheck.isEnabled());
        assertTrue(FRAIDFuncGeneralPanel.ckbScrubbing.isEnabled());
    }

    @Test
    void r4SliceSplitsArray2AndRefusesOversize() throws Exception {
        open(1, "Slice");
        chooseArray(2);
        // This is the array's capacity in MB: 2048 sectors of 512 bytes make 1 MB. For example,
        // 4,096,000 sectors give 2000 MB.
        int total = SysInfo.nTotalSectors[1] / 2048;
        edt(() -> {
            FRAIDParamSlicePanel.ckbSlice[0].doClick();
            FRAIDParamSlicePanel.tfSlice[0].setText("100000");
            FRAIDParamSlicePanel.ckbSlice[1].doClick();
        });
        // Ticking slice 1 fills it with whatever slice 0 leaves, here total − 100000.
        assertEquals(String.valueOf(total - 100000), FRAIDParamSlicePanel.tfSlice[1].getText());
        click(FRAIDParamSlicePanel.ckbSlice[2]);                // nothing left for slice 2: refused
        assertFalse(FRAIDParamSlicePanel.ckbSlice[2].isEnabled() || FRAIDParamSlicePanel.ckbSlice[2].isSelected());
        submit(FRAIDParamSlicePanel.btnSubmit);
        // sliceMB holds an entry for every slice, so only the first two are compared.
        assertArrayEquals(new int[] {100000, total - 100000}, java.util.Arrays.copyOf((int[]) dev("cfg.arrays.1.sliceMB"), 2));
        // Restores array 2 so that the oversize attempt starts from a single slice covering the
        // whole array.
        reset(0);
        open(1, "Slice");
        chooseArray(2);
        edt(() -> { FRAIDParamSlicePanel.ckbSlice[0].doClick(); FRAIDParamSlicePanel.tfSlice[0].setText("999999"); });
        submit(FRAIDParamSlicePanel.btnSubmit, "Set RAID2 Slice 0 Command Fail");   // larger than the array
        // The failed command leaves slice 0 at the full size that reset gave it.
        assertEquals(total, ((int[]) dev("cfg.arrays.1.sliceMB"))[0]);
    }

    @Test
    void r5DiskModeSetsDmaModeOnlyWhenOneIsChosen() throws Exception {
        open(1, "Disk Mode");
        click(FRAIDParamDiskModePanel.ckbDMA);
        submit(FRAIDParamDiskModePanel.btnSubmit);              // no mode chosen: nothing sent
        // With the box ticked but no mode chosen, the DMA mode keeps its reset value of 4.
        assertEquals(4, dev("cfg.dmaMode"));
        edt(() -> { FRAIDParamDiskModePanel.ckbDMA.doClick(); FRAIDParamDiskModePanel.cobDMA.setSelectedIndex(2); });
        submit(FRAIDParamDiskModePanel.btnSubmit);
        // The chosen combo index is stored as the DMA mode itself, so index 2 gives mode 2.
        assertEquals(2, dev("cfg.dmaMode"));
    }

    @Test
    void r6ScsiGeneralSetsIdAndWidthOfPrimaryChannel() throws Exception {
        open(2, "General Setup");
        assertTrue(FSCSIGeneralPanel.rbtnScsiId[0].isSelected());
        // Submit stays disabled until some group is ticked.
        assertFalse(FSCSIGeneralPanel.btnSubmit.isEnabled());   // nothing ticked yet
        edt(() -> {
            FSCSIGeneralPanel.ckbScsiId.doClick();
            FSCSIGeneralPanel.rbtnScsiId[5].doClick();
            FSCSIGeneralPanel.ckbWide.doClick();
            FSCSIGeneralPanel.rbtnWideDis.doClick();
        });
        submit(FSCSIGeneralPanel.btnSubmit);
        // The host record holds the SCSI ID in byte 0 and the width in byte 2, where 0 means wide
        // is disabled.
        assertEquals((byte) 5, dev("cfg.host.0.0"));
        assertEquals((byte) 0, dev("cfg.host.0.2"));
        monitor();
        open(2, "General Setup");
        // Reopening after monitor shows that the panel reads both values back from the controller.
        assertTrue(FSCSIGeneralPanel.rbtnScsiId[5].isSelected() && FSCSIGeneralPanel.rbtnWideDis.isSelected());
    }

    @Test
    void r7ScsiLunMapMapsLun3AndDisablesIt() throws Exception {
        open(2, "Lun Map");
        edt(() -> {
            FSCSILunPanel.ckbSetLunMap.doClick();
            // Index 2 is the second array under this combo's offset.
            FSCSILunPanel.cobRaidArray[3].setSelectedIndex(2);
            FSCSILunPanel.rbtnSlice[3][0].doClick();
        });
        submit(FSCSILunPanel.btnSubmit);
        assertEquals((byte) 0x20, dev("cfg.lun.0.3"));
        monitor();
        open(2, "Lun Map");
        assertEquals(2, FSCSILunPanel.cobRaidArray[3].getSelectedIndex());
        // LUN 1, which this test never touched, still shows slice 1, so the submit changed only
        // row 3.
        assertTrue(FSCSILunPanel.rbtnSlice[3][0].isSelected() && FSCSILunPanel.rbtnSlice[1][1].isSelected());
        edt(() -> { FSCSILunPanel.ckbSetLunMap.doClick(); FSCSILunPanel.rbtnLunDis[3].doClick(); });
        submit(FSCSILunPanel.btnSubmit);
        // Disabling the LUN unmaps it, and the controller stores 0xFF.
        assertEquals((byte) 0xFF, dev("cfg.lun.0.3"));
    }

    @Test
    void r7DisableUnmapsTheLunOnASixteenSliceController() throws Exception {
        // Switches to host 1, the dual controller. cur is then nonzero, so fresh logs back in to
        // host 0 before the next test.
        login(1, "1234");
        reset(1);
        open(2, "Lun Map");
        // An array is chosen and the LUN is then disabled in the same submit. The disable must
        // win.
        edt(() -> { FSCSILunPanel.ckbSetLunMap.doClick(); FSCSILunPanel.cobRaidArray[0].setSelectedIndex(1); FSCSILunPanel.rbtnLunDis[0].doClick(); });
        submit(FSCSILunPanel.btnSubmit);
        assertEquals((byte) 0xFF, dev("cfg.lun.0.0"));          // slice 15 is a real slice here
    }

    @Test
    void r13ModemPortSetsBaudDataAndParity() throws Exception {
        open(4, "Modem Port");
        // The modem port starts at 9600 baud after reset.
        assertEquals("9600", FRS232ModemPanel.cobBaudRate.getSelectedItem());
        edt(() -> {
            FRS232ModemPanel.ckbModem.doClick();
            FRS232ModemPanel.cobBaudRate.setSelectedItem("19200");
            FRS232ModemPanel.rbtnData7.doClick();
            FRS232ModemPanel.rbtnParityEven.doClick();
        });
        submit(FRS232ModemPanel.btnSubmit);
        // Baud, data bits and parity are stored as plain numbers, with even parity stored as 2.
        assertArrayEquals(new Object[] {19200, 7, 2}, new Object[] {dev("cfg.mBaud"), dev("cfg.mData"), dev("cfg.mParity")});
    }

    @Test
    void r14TerminalPortSetsStopBitsAndAsksBeforeABaudChange() throws Exception {
        open(4, "Terminal Port");
        edt(() -> { FRS232TermPanel.ckbTerm.doClick(); FRS232TermPanel.rbtnStop2.doClick(); });
        submit(FRS232TermPanel.btnSubmit);
        // Only the stop bits group was ticked, so only it changes.
        assertEquals(2, dev("cfg.tStop"));
        // A baud change asks for confirmation, and Cancel must abandon the whole submit.
        edt(() -> { FRS232TermPanel.ckbTerm.doClick(); FRS232TermPanel.cobBaudRate.setSelectedItem("9600"); });
        Gui.later(FRS232TermPanel.btnSubmit::doClick);
        Gui.click("The baud rate value was changed", "Cancel");
        // An empty task on the event thread lets everything queued by the cancel finish before the
        // checks below.
        edt(() -> { });
        assertEquals(115200, dev("cfg.tBaud"));
        // The cancelled baud also reverts on screen to the stored 115200.
        assertEquals("115200", FRS232TermPanel.cobBaudRate.getSelectedItem());
    }

    @Test
    void r16UtilitySetsThresholdsAndUnitPerSectorOnlyWithoutArrays() throws Exception {
        open(5, "Utility Configure");
        // These components are fetched by field name through ui, and the same objects are reused
        // after the panel is reopened.
        AbstractButton bad = ui(FSysUtilityPanel.class, "ckbBADSector"), unit = ui(FSysUtilityPanel.class, "ckbUnit");
        JComboBox<?> clone = ui(FSysUtilityPanel.class, "cbxBADClone"), swap = ui(FSysUtilityPanel.class, "cbxBADSwap"),
                units = ui(FSysUtilityPanel.class, "cbxUnit");
        assertEquals("5", clone.getSelectedItem());
        assertFalse(unit.isEnabled());                          // arrays exist
        assertEquals(3, ((JComboBox<?>) ui(FSysScrubbingPanel.class, "cbxScheduleArray")).getItemCount());   // 1, 2, All
        // Picking "Disable" in the clone combo must store a clone threshold of 0.
        edt(() -> { bad.doClick(); clone.setSelectedItem("Disable"); swap.setSelectedItem("14"); });
        submit(FSysUtilityPanel.btnSubmit);
        assertEquals(0, dev("cfg.cloneThr"));
        assertEquals(14, dev("cfg.swapThr"));
        noArrays();
        open(5, "Utility Configure");
        // The reopened panel still shows the stored "Disable", read back into the same combo
        // object.
        assertEquals("Disable", clone.getSelectedItem());
        // Unit per sector is enabled only now, because noArrays removed every array.
        edt(() -> { unit.doClick(); units.setSelectedItem("8 TB"); });
        submit(FSysUtilityPanel.btnSubmit);
        assertEquals(3, dev("cfg.unitPerSector"));
    }

    @Test
    void r19PasswordChangeIsNeededForTheNextRaidLogin() throws Exception {
        open(5, "Passwd Informatoin");
        edt(() -> { FSysPwdPanel.ckbPwd.doClick(); FSysPwdPanel.pfNewPwd.setText("abcd"); FSysPwdPanel.pfConfirmPwd.setText("abdc"); });
        // Mismatched entries are refused with this message, and the stored password stays as it
        // was.
        submit(FSysPwdPanel.btnSubmit, "Please confirm the password");
        assertEquals("12342222", dev("cfg.raidPassword"));
        edt(() -> { FSysPwdPanel.ckbPwd.doClick(); FSysPwdPanel.pfNewPwd.setText("abcd"); FSysPwdPanel.pfConfirmPwd.setText("abcd"); });
        submit(FSysPwdPanel.btnSubmit);
        assertEquals("abcd2222", dev("cfg.raidPassword"));      // padded as the login dialog pads
        // Logging in with the new password succeeding shows that the stored form matches what the
        // login dialog sends.
        login(0, "abcd");
        assertTrue(UserInfo.RAIDisConnected());
    }

    @Test
    void r20OtherInformationSetsCompanyAndModemStrings() throws Exception {
        open(5, "Other Information");
        assertEquals("Stand-in Storage", FSysOthersPanel.tfCompStr1.getText());
        edt(() -> {
            FSysOthersPanel.ckbComp.doClick();
            FSysOthersPanel.tfCompStr1.setText("ACME Storage Inc");
            // The text is already 16 characters, so this typed 'X' would be the 17th and must be
            // rejected.
            FSysOthersPanel.tfCompStr1.dispatchEvent(new java.awt.event.KeyEvent(FSysOthersPanel.tfCompStr1,
                    java.awt.event.KeyEvent.KEY_TYPED, 0, 0, java.awt.event.KeyEvent.VK_UNDEFINED, 'X'));
            FSysOthersPanel.tfCompStr2.setText("Rack 9");
            FSysOthersPanel.ckbModem.doClick();
            FSysOthersPanel.tfModemInitStr.setText("ATZ");
        });
        assertEquals("ACME Storage Inc", FSysOthersPanel.tfCompStr1.getText());   // the 17th key is refused
        submit(FSysOthersPanel.btnSubmit);
        assertArrayEquals(new Object[] {"ACME Storage Inc", "Rack 9", "ATZ"}, new Object[] {dev("cfg.comp1"), dev("cfg.comp2"), dev("cfg.modemInit")});
    }

    @Test
    void r21UpdateNvramThenRestartKeepsTheSetting() throws Exception {
        set(0, "cfg.comp1", "Kept");
        open(6, "General Setting");
        click(FNVRAMGeneralPanel.ckbUpdate);
        // The update saves the current settings before the restart below.
        submit(FNVRAMGeneralPanel.btnSubmit);
        // Keeps the current configuration object, so the test can tell when the restart replaces
        // it.
        Object before = dev("cfg");
        click(FNVRAMGeneralPanel.ckbRestart);
        Gui.later(FNVRAMGeneralPanel.btnSubmit::doClick);
        javax.swing.JDialog w = Gui.dialog("Waiting for RAID System restart");
        // A different object proves the restart happened while the wait window was open.
        assertNotSame(before, dev("cfg"));
        // The saved value is still there after the restart.
        assertEquals("Kept", dev("cfg.comp1"));
        waitUp();
        // Closes the wait window only after the controller is back up.
        edt(w::dispose);
        Gui.waitFor(() -> !UserInfo.RAIDisConnected());        // the program goes back to the host row
    }

    @Test
    void r21EraseNvramThenShutdownComesBackWithoutArrays() throws Exception {
        open(6, "General Setting");
        click(FNVRAMGeneralPanel.ckbErase);
        submit(FNVRAMGeneralPanel.btnSubmit);
        click(FNVRAMGeneralPanel.ckbShutdown);
        submit(FNVRAMGeneralPanel.btnSubmit, "The system had shutdown!");
        // After an NVRAM erase and a shutdown, the first array is gone (level 0xFF).
        assertEquals(0xFF, dev("cfg.arrays.0.level"));
        waitUp();
    }

    @Test
    void r21RestartIsRefusedWhileAnArrayInitializes() throws Exception {
        // Starts an initialization on the first array directly in the controller, so the restart
        // below is refused.
        call(0, "startOp", 0, 0, 600000L, -1);
        Object before = dev("cfg");
        open(6, "General Setting");
        click(FNVRAMGeneralPanel.ckbRestart);
        Gui.later(FNVRAMGeneralPanel.btnSubmit::doClick);
        Gui.click("The RAID array 1 is being in initial status!!", "OK");   // from the array chooser's re-read
        submit(Gui.button(Gui.dialog("Array 1 : Initialization 1%"), "OK"));
        // The same configuration object remains, so no restart took place.
        assertSame(before, dev("cfg"));
    }
}
