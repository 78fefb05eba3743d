/*
 * Drives the canvas commands that open other screens or change the whole drawing, through the
 * MIDlet's command handler and the colour chooser's own key handling. Each test starts from a
 * cleared canvas made current again. The base helpers wait for the emulator after each command, so
 * the displayable shown can be checked straight after.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;

/** The colour chooser, Undo, Clear, Help and About. */
public class CanvasCommandsTest extends PaintTestBase {

    /**
     * Clearing and showing the canvas again gives each test an empty drawing, whatever the test
     * before it left open.
     */
    @Before
    public void emptyCanvas() throws Exception {
        command("clear");
        display.setCurrent(pc);
        settle();
    }

    /**
     * Presses one game action the given number of times on the chooser itself, then answers okay
     * or cancel; the chooser must be shown first and the canvas after.
     */
    private static void chooser(String which, int gameAction, int presses, String answer) throws Exception {
        command(which);
        ColorChooser cc = (ColorChooser) field(midlet, "cc");
        assertSame(cc, display.getCurrent());
        for (int i = 0; i < presses; i++) {
            cc.keyPressed(cc.getKeyCode(gameAction));
        }
        command(answer);
        assertSame(pc, display.getCurrent());
    }

    @Test
    public void shapeColorOkSetsTheChosenColourAndCancelLeavesIt() throws Exception {
        // The numbered notes show the chooser starting again at its first colour each time it
        // opens, so N presses of UP land on colour N+1: two reach the third, four the fifth.
        chooser("foreground", Canvas.UP, 2, "okay");  // 1. Red, 2. Green, 3. Blue
        assertEquals("0,0,255", pc.fgr + "," + pc.fgg + "," + pc.fgb);
        chooser("foreground", Canvas.UP, 1, "cancel");
        assertEquals("0,0,255", pc.fgr + "," + pc.fgg + "," + pc.fgb);
        chooser("foreground", Canvas.UP, 4, "okay");  // 5. Black
        assertEquals("0,0,0", pc.fgr + "," + pc.fgg + "," + pc.fgb);
    }

    @Test
    public void backgroundColorDownFromTheFirstWrapsToTheLastColour() throws Exception {
        // One DOWN from the first colour wraps to the last; the shape colour must stay as it was.
        chooser("background", Canvas.DOWN, 1, "okay");  // Yellow-Green
        assertEquals("154,205,50", pc.bgr + "," + pc.bgg + "," + pc.bgb);
        assertEquals("0,0,0", pc.fgr + "," + pc.fgg + "," + pc.fgb);
        chooser("background", Canvas.UP, 3, "okay");  // 4. White
        assertEquals("255,255,255", pc.bgr + "," + pc.bgg + "," + pc.bgb);
    }

    @Test
    public void undoAlertsOnAnEmptyCanvasEndsAnOpenToolAndRemovesTheLastShape() throws Exception {
        // Undo on an empty canvas only shows an alert, so the test makes the canvas current itself
        // before going on.
        command("undo");
        Displayable shown = display.getCurrent();
        assertTrue(shown instanceof Alert);
        assertEquals("Nothing to undo.", ((Alert) shown).getString());
        display.setCurrent(pc);
        settle();

        // With a rectangle stored and the line tool chosen but not placed, the first Undo only
        // ends the tool, back to state 1 with the rectangle kept; the second Undo removes it.
        place("rectangle", Canvas.RIGHT);
        command("line");
        command("undo");
        assertEquals(1, pc.state);
        assertEquals(1, pc.vector.size());

        command("undo");
        assertEquals(0, pc.vector.size());
    }

    @Test
    public void clearEmptiesTheCanvas() throws Exception {
        place("rectangle", Canvas.RIGHT);
        command("circle");
        // Clear must both empty the shapes and end the circle tool still open.
        command("clear");
        assertEquals(0, pc.vector.size());
        assertEquals(1, pc.state);
    }

    @Test
    public void helpAndAboutShowTheirFormsAndOkReturnsToTheCanvas() throws Exception {
        // Each group of three is the command, the MIDlet field holding its form and the expected
        // title, so the loop steps by three.
        String[] forms = {"help", "helpForm", "Help", "about", "aboutForm", "About"};
        for (int i = 0; i < forms.length; i += 3) {
            command(forms[i]);
            Form form = (Form) field(midlet, forms[i + 1]);
            assertSame(form, display.getCurrent());
            assertEquals(forms[i + 2], form.getTitle());
            command("confirm");
            assertSame(pc, display.getCurrent());
            // Confirming must also set the form field back to null, not only show the canvas.
            assertNull(field(midlet, forms[i + 1]));
        }
    }
}
