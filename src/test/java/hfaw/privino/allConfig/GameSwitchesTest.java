/*
 * Checks that GameSwitches.setSwitches gives seventeen space-separated values and reads
 * pauseEnabled afresh on every call.
 */
package hfaw.privino.allConfig;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameSwitchesTest {
    @Test
    public void setSwitchesGivesSeventeenValuesInOrderAfreshEachCall() {
        String switches = "0 1 1 1 1 0 0 0 0 1 1 294160520 0 0 1 1 0";
        assertEquals(switches, GameSwitches.setSwitches());
        GameSwitches.pauseEnabled = 1;
        // Setting pauseEnabled to 1 changes only the fourteenth value.
        assertEquals("0 1 1 1 1 0 0 0 0 1 1 294160520 0 1 1 1 0", GameSwitches.setSwitches());
        GameSwitches.pauseEnabled = 0;
    }
}
