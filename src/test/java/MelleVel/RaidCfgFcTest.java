/*
 * Checks the Fibre Channel, system and firmware panels against two AgentStub hosts, started once
 * for the class and stopped after all its tests. Each test first calls on(h), which logs in only
 * when needed and then restores the device's start-up state, so the tests can run in any order. A
 * test opens a tab through open, fills widgets inside edt and presses Submit through submit,
 * answering the named dialogs with OK. It then reads the agent's fields with dev to see what the
 * program sent. Several tests also call monitor and reopen the tab to check that the program shows
 * the stored value.
 */
package MelleVel;

import static MelleVel.RaidCfg.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs R8-R12, R15, R17, R18, R22 on the "fc" (host 0) and "fc-dual" (host 1, ControllerType bit 0) stand-ins. */
class RaidCfgFcTest {

    @BeforeAll
    static void up() throws Exception { start("fc", "fc-dual"); }

    @AfterAll
    static void down() throws Exception { stop(); }

    /** Logs into host h unless there already, then puts its device back to the start state. */
    static void on(int h) throws Exception {
        // A new login is needed when there is no RAID session or when cur names another host.
        if (!UserInfo.RAIDisConnected() || cur != h) login(h, "1234");
        // reset runs even when no login was needed, so changes made by an earlier test do not leak
        // into this one.
        reset(h);
    }

    @Test
    void r8FcGeneralSetsIdModeRateAndHardLoop() throws Exception {
        on(0);
        open(3, "General Setup");
        assertEquals("1", FFCALGeneralPanel.tfIDSetup.getText());
        assertTrue(FFCALGeneralPanel.rbtnAuto.isSelected());
        // Each setting's checkbox is ticked before its value is chosen: ID, connection mode, data
        // rate and hard loop, in turn.
        edt(() -> {
            FFCALGeneralPanel.ckbIDSetup.doClick();
            FFCALGeneralPanel.tfIDSetup.setText("10");
            FFCALGeneralPanel.ckbConMode.doClick();
            FFCALGeneralPanel.rbtnPtoP.doClick();
            FFCALGeneralPanel.ckbDataRate.doClick();
            FFCALGeneralPanel.rbtn2Gbits.doClick();
            FFCALGeneralPanel.ckbHardLoop.doClick();
            FFCALGeneralPanel.rbtnHLDis.doClick();
        });
        submit(FFCALGeneralPanel.btnSubmit);
        // The whole eight-byte host 0 record is compared; its first byte is the typed ID 10.
        assertArrayEquals(new byte[] {10, 1, 0, 1, 0, 3, 1, 0}, (byte[]) dev("cfg.host.0"));
        // Running monitor and reopening the tab makes the panel show values read back from the
        // device rather than the values it still held.
        monitor();
        open(3, "General Setup");
        assertEquals("10", FFCALGeneralPanel.tfIDSetup.getText());
        assertTrue(FFCALGeneralPanel.rbtnPtoP.isSelected() && FFCALGeneralPanel.rbtn2Gbits.isSelected() && FFCALGeneralPanel.rbtnHLDis.isSelected());
        edt(() -> { FFCALGeneralPanel.ckbIDSetup.doClick(); FFCALGeneralPanel.tfIDSetup.setText("200"); });
        submit(FFCALGeneralPanel.btnSubmit);                   // outside 0..124: sent as FF, no hard loop ID
        // Only the first byte is checked for the out-of-range case.
        assertEquals((byte) 0xFF, dev("cfg.host.0.0"));
    }

    @Test
    void r9FcLunMapMapsLun3AndShowsIt() throws Exception {
        on(0);
        open(3, "Lun Map");
        assertTrue(FFCALLunPanel.rbtnSlice[1][1].isSelected());       // LUN 1: array 1, slice 1
        edt(() -> {
            // The map checkbox enables editing. LUN 3 then gets array entry index 2 and its first
            // slice button.
            FFCALLunPanel.ckbSetLunMap.doClick();
            FFCALLunPanel.cobRaidArray[3].setSelectedIndex(2);
            FFCALLunPanel.rbtnSlice[3][0].doClick();
        });
        submit(FFCALLunPanel.btnSubmit);
        assertEquals((byte) 0x20, dev("cfg.lun.0.3"));
        // The panel is checked right after Submit, without monitor, to confirm it still shows the
        // chosen array and slice.
        assertEquals(2, FFCALLunPanel.cobRaidArray[3].getSelectedIndex());
        assertTrue(FFCALLunPanel.rbtnSlice[3][0].isSelected());
    }

    @Test
    void r10WwnTableSetsHost2AndRefusesNonHex() throws Exception {
        on(1);
        FFCALWWNTablePanel p = (FFCALWWNTablePanel) open(3, "WWN Table");
        // Host 1 starts with its first WWN entry already filled from the device.
        assertEquals("210000E08B010203", p.WWNTextField[0].getText());
        edt(() -> { p.chkSetNow.doClick(); p.WWNchkBox[1].doClick(); p.WWNTextField[1].setText("21xx"); });
        // The HEX message must appear, and the device's entry 1 must stay eight zero bytes.
        submit(p.submitBtn, "include of the character not belong to HEX");
        assertArrayEquals(new byte[8], (byte[]) dev("cfg.wwn.1"));
        // Set Now and the entry checkbox are clicked again for the second try. The 12 hex digits
        // make six bytes, so two zero bytes bring the value to eight.
        edt(() -> { p.chkSetNow.doClick(); p.WWNchkBox[1].doClick(); p.WWNTextField[1].setText("2100aabbccdd"); });
        submit(p.submitBtn);                                    // short names are padded with 0
        assertArrayEquals(new byte[] {0x21, 0, (byte) 0xaa, (byte) 0xbb, (byte) 0xcc, (byte) 0xdd, 0, 0}, (byte[]) dev("cfg.wwn.1"));
    }

    @Test
    void r11SanMaskMapsLun1ToHost4AndRefusesASliceWithoutLun() throws Exception {
        on(1);
        FFCALSANMaskPanel p = (FFCALSANMaskPanel) open(3, "SAN Mask");
        // These buttons are private static fields, so they are read through ui.
        AbstractButton add = ui(FFCALSANMaskPanel.class, "LunAddBtn"), submit = ui(FFCALSANMaskPanel.class, "SubmitBtn"),
                hostAdd = ui(FFCALSANMaskPanel.class, "HostAddBtn");
        // LUN entry 1 and host entry 4 are paired, then added to the mask list before Submit.
        edt(() -> { FFCALSANMaskPanel.chkPortNum.doClick(); p.cobLunNum.setSelectedIndex(1); p.cobHostName.setSelectedIndex(4); add.doClick(); });
        submit(submit);
        assertEquals((byte) 0x0B, dev("cfg.lunHosts.0.1"));
        JComboBox<?> type = ui(FFCALSANMaskPanel.class, "SANMappingTypeCob");
        // With mapping type index 1, the chosen array and slice hold no LUN. Adding a host must
        // therefore be refused with the quoted message, and Submit must stay disabled.
        edt(() -> { type.setSelectedIndex(1); FFCALSANMaskPanel.chkPortNum.doClick(); p.cobRaidArray.setSelectedIndex(1); p.cobSlice.setSelectedIndex(1); });
        // Runs through later because the refusal is a modal message answered on the next line.
        Gui.later(hostAdd::doClick);
        Gui.click("RAID Array2, Slice1 don't exist the Lun, so you can not add it.", "OK");
        assertFalse(submit.isEnabled());
    }

    @Test
    void r12LunMaskEnablesPort1OnlyWhenChanged() throws Exception {
        on(1);
        FFCALLunMaskPanel p = (FFCALLunMaskPanel) open(3, "Lun Mask");
        assertTrue(p.rbtnDisabled[0].isSelected());
        // Port 1 starts disabled. Choosing Disabled again is no change, so Submit must stay off
        // until Enabled is clicked.
        edt(() -> { p.chkSetNow.doClick(); p.ckbConfig[0].doClick(); p.rbtnDisabled[0].doClick(); });
        assertFalse(p.submitBtn.isEnabled());                  // nothing changed
        click(p.rbtnEnabled[0]);
        submit(p.submitBtn);
        // The third byte of the host 0 record becomes 1 for the enabled port.
        assertEquals((byte) 1, dev("cfg.host.0.2"));
    }

    @Test
    void r15RtcSetsDateAndTimeAndChecksTheMonth() throws Exception {
        on(1);
        FSysRTCPanel p = (FSysRTCPanel) open(5, "RTC Information");
        edt(() -> FSysRTCPanel.TextFieldMonth.setText("13"));
        // The focus-lost handler is called directly with a null event, through later, because
        // month 13 makes it open a modal message.
        Gui.later(() -> p.TextFieldMonth_focusLost(null));
        // Here submit just clicks that message's OK. The field must then fall back to the month
        // held in SysInfo.curRTCInfo.
        submit(Gui.button(Gui.dialog("You must enter the value of month between 1 ~ 12."), "OK"));
        assertEquals(String.valueOf(SysInfo.curRTCInfo.Month), FSysRTCPanel.TextFieldMonth.getText());
        edt(() -> {
            FSysRTCPanel.ckbDate.doClick(); FSysRTCPanel.ckbTime.doClick(); FSysRTCPanel.ckbWD.doClick();
            FSysRTCPanel.TextFieldMonth.setText("12"); FSysRTCPanel.TextFieldDay.setText("31"); FSysRTCPanel.TextFieldYear.setText("2085");
            FSysRTCPanel.TextFieldHour.setText("23"); FSysRTCPanel.TextFieldMinutes.setText("58"); FSysRTCPanel.TextFieldSeconds.setText("30");
            FSysRTCPanel.cbWeek.setSelectedIndex(1);
        });
        submit(FSysRTCPanel.btnSubmit);
        // The device time is built from the typed fields, and the weekday chooser's index 1 is
        // stored as 2.
        assertEquals(java.time.LocalDateTime.of(2085, 12, 31, 23, 58, 30), dev("rtcBase"));
        assertEquals(2, dev("rtcWeekday"));
        monitor();
        // After monitor the program holds the year as two digits, so 2085 reads as 85.
        assertArrayEquals(new int[] {85, 12, 31}, new int[] {SysInfo.curRTCInfo.Year, SysInfo.curRTCInfo.Month, SysInfo.curRTCInfo.Day});
    }

    @Test
    void r17CloneDisk1ThenReplaceItAndSetSmart() throws Exception {
        on(1);
        open(5, "Clone & SMART");
        JComboBox<?> src = ui(FSysDiskPanel.class, "cbxCloneSDisk"), tgt = ui(FSysDiskPanel.class, "cbxCloneTDisk"),
                mode = ui(FSysDiskPanel.class, "cbxSMARTMode"), time = ui(FSysDiskPanel.class, "cbxSMARTTime");
        AbstractButton clone = ui(FSysDiskPanel.class, "ckbClone"), smart = ui(FSysDiskPanel.class, "ckbSMART");
        assertEquals("Alert only", mode.getSelectedItem());
        edt(() -> {
            // Disk "1" is cloned onto disk "7", and SMART is set to "Permanent clone" with time
            // "15", in the same submit.
            clone.doClick(); src.setSelectedItem("1"); tgt.setSelectedItem("7");
            smart.doClick(); mode.setSelectedItem("Permanent clone"); time.setSelectedItem("15");
        });
        submit(FSysDiskPanel.btnSubmit);
        // "Permanent clone" is stored as 3. The clone record holds the disks zero-based, so 1 and
        // 7 become 0 and 6, with type 1.
        assertArrayEquals(new Object[] {3, 15}, new Object[] {dev("cfg.smartMode"), dev("cfg.smartTime")});
        assertArrayEquals(new Object[] {0, 6, 1}, new Object[] {dev("clones.0.src"), dev("clones.0.tgt"), dev("clones.0.type")});
        edt(() -> { clone.doClick(); src.setSelectedItem("2"); tgt.setSelectedItem("7"); });
        submit(FSysDiskPanel.btnSubmit, "Set cloning Command Fail");   // disk 7 is busy cloning
        // The failed command must add no second clone record.
        assertEquals(1, ((List<?>) dev("clones")).size());
        set(1, "clones.0.done", true);
        // Once the device marks the clone as finished, monitor and reopening the tab fill the
        // replace chooser with the "7 Disk replace 1 Disk" entry.
        monitor();
        open(5, "Clone & SMART");
        JComboBox<?> replace = ui(FSysDiskPanel.class, "cbxCloneReplace");
        assertEquals("7 Disk replace 1 Disk", replace.getItemAt(0));
        click(ui(FSysDiskPanel.class, "ckbReplaceClone"));
        submit(FSysDiskPanel.btnSubmit);
        // After the replace, array 0 lists disk 7 first, followed by 2, 3 and 4.
        assertArrayEquals(new int[] {7, 2, 3, 4}, (int[]) dev("cfg.arrays.0.members"));
    }

    @Test
    void r18ScrubbingSchedulesArrayAllAndParity() throws Exception {
        on(1);
        open(5, "Scrubbing");
        JComboBox<?> arr = ui(FSysScrubbingPanel.class, "cbxScheduleArray"), week = ui(FSysScrubbingPanel.class, "cbxScheduleWeek"),
                day = ui(FSysScrubbingPanel.class, "cbxScheduleDay"), hour = ui(FSysScrubbingPanel.class, "cbxScheduleHour");
        AbstractButton sched = ui(FSysScrubbingPanel.class, "ckbSchedule"), on = ui(FSysScrubbingPanel.class, "rbtnScheduleOn"),
                off = ui(FSysScrubbingPanel.class, "rbtnScheduleOff"), parity = ui(FSysScrubbingPanel.class, "ckbParity");
        // Host 1 has two arrays, so the chooser lists "1", "2" and "All".
        assertArrayEquals(new Object[] {3, "1", "2", "All"}, new Object[] {arr.getItemCount(), arr.getItemAt(0), arr.getItemAt(1), arr.getItemAt(2)});
        edt(() -> {
            sched.doClick(); arr.setSelectedItem("2"); on.doClick();
            week.setSelectedItem("3"); day.setSelectedItem("Wednesday"); hour.setSelectedItem("5");
            parity.doClick(); ((AbstractButton) ui(FSysScrubbingPanel.class, "rbtnParityEn")).doClick();
        });
        submit(FSysScrubbingPanel.btnSubmit);
        // Array "2" is stored at index 1 of cfg.scrub, with the On state first, then week 3, the
        // chosen day and hour 5.
        assertArrayEquals(new int[] {1, 3, 3, 5}, (int[]) dev("cfg.scrub.1"));
        // Enabling parity sets the device flag cfg.opo.
        assertEquals(true, dev("cfg.opo"));
        edt(() -> { sched.doClick(); arr.setSelectedItem("All"); off.doClick(); });
        submit(FSysScrubbingPanel.btnSubmit);
        // "All" with Off clears the first element of both arrays' entries.
        assertArrayEquals(new Object[] {0, 0}, new Object[] {dev("cfg.scrub.0.0"), dev("cfg.scrub.1.0")});
    }

    @Test
    void r18ScheduleShownIsThatOfTheChosenArray() throws Exception {
        on(1);
        // Array index 1 is erased and a new array is made at index 2 from disks 7 and 8, with its
        // own schedule of week 10. The chooser entry "3" must therefore show week 10 and not
        // another array's schedule.
        call(1, "eraseArray", 1);
        call(1, "makeArray", 2, 1, new int[] {7, 8}, new int[0]);
        set(1, "cfg.scrub.2", new int[] {1, 10, 4, 6});
        monitor();
        open(5, "Scrubbing");
        JComboBox<?> arr = ui(FSysScrubbingPanel.class, "cbxScheduleArray"), week = ui(FSysScrubbingPanel.class, "cbxScheduleWeek");
        edt(() -> arr.setSelectedItem("3"));
        assertEquals("10", week.getSelectedItem());
    }

    @Test
    void r22UpdateFirmwareUploadsTheImageAndFlashesIt() throws Exception {
        on(1);
        File img = File.createTempFile("raid-firmware", ".bin");
        img.deleteOnExit();
        // 150000 bytes need three 65000-byte frames: 65000, 65000 and 20000. The first nine bytes
        // carry the version text.
        byte[] data = new byte[150000];                        // more than one 65000-byte frame
        System.arraycopy("2.16.0101".getBytes(), 0, data, 0, 9);
        Files.write(img.toPath(), data);
        open(6, "Update Firmware");
        click(FNVRAMDownloadROM.ckbUpdateROM);
        Gui.later(FNVRAMDownloadROM.btnPath::doClick);
        JDialog open = Gui.dialog("Open");
        edt(() -> {
            // The file chooser is found inside the Open dialog and approved directly rather than
            // through its buttons.
            JFileChooser fc = (JFileChooser) all(open).stream().filter(c -> c instanceof JFileChooser).findFirst().get();
            fc.setSelectedFile(img);
            fc.approveSelection();
        });
        Gui.waitFor(() -> FNVRAMDownloadROM.TextFieldPath.getText().equals(img.getPath()));
        // The size label reports the chosen file, 150000 bytes.
        assertEquals("ROM Size : 150000 Bytes", FNVRAMDownloadROM.LabelFileSize.getText());
        // The version bytes change to 2.16.0102 and a 140000-byte copy is written under a new name
        // and typed in. The flashed version then proves that the typed path, not the chosen file,
        // was sent.
        System.arraycopy("2.16.0102".getBytes(), 0, data, 0, 9);
        File typed = new File(img.getPath() + ".typed");              // a shorter image, its path typed by hand
        typed.deleteOnExit();
        Files.write(typed.toPath(), Arrays.copyOf(data, 140000));
        edt(() -> FNVRAMDownloadROM.TextFieldPath.setText(typed.getPath()));
        Gui.later(FNVRAMDownloadROM.btnSubmit::doClick);
        edt(Gui.dialog("Download firmware to RAID system")::dispose);   // its timer would run minutes
        JDialog restart = Gui.dialog("Waiting for RAID System restart");
        // The device holds the new version after exactly one flash.
        assertArrayEquals(new Object[] {"2.16.0102", 1}, new Object[] {dev("firmware"), dev("flashCount")});
        // waitUp lets the device's busy period pass. After the restart dialog is closed, the
        // program must drop the RAID session.
        waitUp();
        edt(restart::dispose);
        Gui.waitFor(() -> !UserInfo.RAIDisConnected());
    }

    @Test
    void raidParamsOpensForAnEightArrayControllerAfterAFourArrayOne() throws Exception {
        // Host 0's panel is opened first, then host 1's. The array chooser must then list 8
        // entries, and selecting index 4, beyond the first host's four arrays, must still enable
        // the panel controls.
        on(0);
        open(1, "General Params");
        on(1);
        open(1, "General Params");
        assertEquals(8, MainFrame.cobRaidArray.getItemCount());
        edt(() -> MainFrame.cobRaidArray.setSelectedIndex(4));
        assertTrue(FRAIDParamGeneralPanel.ckbReConf.isEnabled());
        open(1, "Slice");
        assertTrue(FRAIDParamSlicePanel.ckbSlice[0].isEnabled());
    }
}
