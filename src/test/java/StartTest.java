/*
 * Checks the canvas right after start, then that Exit ends the MIDlet; after Exit the emulator's
 * current MIDlet is no longer this one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Runs by name, so that Exit, which ends the MIDlet, comes last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends PaintTestBase {

    @Test
    public void canvasIsShownInCursorStateAfterStart() throws Exception {
        assertSame(pc, display.getCurrent());
        assertEquals(1, pc.state);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        command("exit");
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
