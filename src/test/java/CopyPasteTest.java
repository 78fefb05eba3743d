/*
 * Checks copying and cutting a 10 by 10 area of a filled rectangle and pasting it lower down, by
 * the values of the stored shapes and by pixels of the canvas buffer. The setup fixes the cursor
 * at 20,20, places the rectangle and keeps the cursor position in x and y. pasteBelow runs the
 * shared steps and returns the values the pasted shape should begin with.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

/** Copy or Cut, FIRE on the area, move, Paste, then a key lets the canvas paste it. */
public class CopyPasteTest extends PaintTestBase {

    /**
     * Cursor position after the rectangle is placed, which is also the top left of the copied
     * area.
     */
    private int x, y;

    /** A filled black rectangle near the top left, larger than the 10 by 10 area copied from it. */
    @Before
    public void filledRectangle() throws Exception {
        // Sets the canvas's private cursor fields so the rectangle starts at 20,20 in every test.
        for (String name : new String[]{"x", "y"}) {
            java.lang.reflect.Field f = PaintCanvas.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setInt(pc, 20);
        }
        command("clear");
        command("fill");
        command("rectangle");
        key(Canvas.RIGHT, 200);
        key(Canvas.DOWN, 200);
        key(Canvas.FIRE, 0);
        // Fill is given a second time so the tests start with the setting as before.
        command("fill");
        x = intField(pc, "x");
        y = intField(pc, "y");
    }

    /**
     * FIRE fixes the area at the cursor and a 600 ms DOWN moves below the rectangle, where the
     * pixel must still be white; Paste and a short LEFT press let the canvas store it. The array
     * is the value 10, the target point, four zeros, the source point and the 10 by 10 size.
     */
    private String[] pasteBelow(String copyOrCut) throws Exception {
        command(copyOrCut);
        key(Canvas.FIRE, 0);
        key(Canvas.DOWN, 600);
        int dy = intField(pc, "y");
        assertEquals(0xFFFFFF, pixel(x + 5, dy + 5));
        command("paste");
        key(Canvas.LEFT, 30);
        return new String[]{"10", Integer.toString(x), Integer.toString(dy), "0", "0", "0", "0",
                Integer.toString(x), Integer.toString(y), "10", "10"};
    }

    /**
     * Only the first expected.length values are compared.
     */
    private static void assertStarts(String[] expected, String[] actual) {
        for (int i = 0; i < expected.length; i++) {
            assertEquals("value " + i, expected[i], actual[i]);
        }
    }

    @Test
    public void copyThenPasteStoresACopyAtTheCursor() throws Exception {
        String[] expected = pasteBelow("copy");
        // Copy leaves the rectangle, so both areas read black.
        assertEquals(2, pc.vector.size());
        assertStarts(expected, last());
        assertEquals(0x000000, pixel(x + 5, Integer.parseInt(expected[2]) + 5));
        assertEquals(0x000000, pixel(x + 5, y + 5));
    }

    @Test
    public void cutThenPasteMovesTheAreaAndUndoRemovesBoth() throws Exception {
        String[] expected = pasteBelow("cut");
        // Cut adds the paste and a fill with first value 2 at the old point, size 10,10 and colour
        // 255,255,255, so the old area reads white.
        assertEquals(3, pc.vector.size());
        assertStarts(expected, values(pc.vector.elementAt(1)));
        String[] fill = last();
        assertEquals("2", fill[0]);
        assertEquals(x + "," + y + ",10,10,255,255,255",
                fill[7] + "," + fill[8] + "," + fill[9] + "," + fill[10] + "," + fill[11] + "," + fill[12] + "," + fill[13]);
        assertEquals(0x000000, pixel(x + 5, Integer.parseInt(expected[2]) + 5));
        assertEquals(0xFFFFFF, pixel(x + 5, y + 5));

        // One Undo takes out both the paste and the fill.
        command("undo");
        assertEquals(1, pc.vector.size());
    }
}
