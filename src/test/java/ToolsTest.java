/*
 * Places each drawing tool through its canvas command and the arrow keys, then checks the values
 * the stored shape writes, canvas fields and sometimes a pixel. Tests that switch fill or the
 * triangle mode give the same command again at the end, so the setting is as before for the other
 * tests in the class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/** The drawing tools, each chosen from the canvas commands and placed with the keys. */
public class ToolsTest extends PaintTestBase {

    @Test
    public void rectangleIsOutlinedThenFilledAfterFillOutline() throws Exception {
        // The width must grow past its starting value while RIGHT is held, and state 1 shows the
        // tool ended after FIRE.
        int width = intField(pc, "width");
        String[] v = place("rectangle", Canvas.RIGHT);
        assertEquals("1", v[0]);
        assertEquals(Integer.toString(intField(pc, "x")), v[7]);
        assertEquals(Integer.toString(intField(pc, "y")), v[8]);
        assertTrue(Integer.parseInt(v[9]) > width);
        assertEquals(1, pc.state);
        // The bottom right corner, x plus width and y plus height, must read black.
        int right = Integer.parseInt(v[7]) + Integer.parseInt(v[9]);
        assertEquals(0x000000, pixel(right, Integer.parseInt(v[8]) + Integer.parseInt(v[10])));

        command("fill");
        // With fill on, the stored first value changes from 1 to 2.
        assertEquals("2", place("rectangle", Canvas.DOWN)[0]);
        command("fill");
    }

    @Test
    public void lineIsDottedThenSolidAfterFillOutline() throws Exception {
        assertEquals("3", place("line", Canvas.DOWN)[0]);
        command("fill");
        // After fill the line's first value changes from 3 to 4.
        assertEquals("4", place("line", Canvas.DOWN)[0]);
        command("fill");
    }

    @Test
    public void gameKeysTurnTheCircle() throws Exception {
        // GAME_A raises the start angle and GAME_B moves the extent, which wraps to between 0 and
        // 360 after 150 ms; GAME_D and GAME_C then lower each.
        command("circle");
        key(Canvas.GAME_A, 100);
        int start = intField(pc, "startAngle");
        assertTrue(start > 0);
        key(Canvas.GAME_B, 150);  // the extent starts at 360 and wraps round to 0
        int end = intField(pc, "endAngle");
        assertTrue(end > 0 && end < 360);
        key(Canvas.GAME_D, 50);
        assertTrue(intField(pc, "endAngle") < end);
        key(Canvas.GAME_C, 50);
        assertTrue(intField(pc, "startAngle") < start);
        key(Canvas.FIRE, 0);
        String[] v = last();
        assertEquals("5", v[0]);
        // The stored shape keeps both angles as its last two values, 19 and 20.
        assertEquals(Integer.toString(intField(pc, "startAngle")), v[19]);
        assertEquals(Integer.toString(intField(pc, "endAngle")), v[20]);
    }

    @Test
    public void plusMinusTriangleChangesHowTheArrowsMoveTheCorners() throws Exception {
        // Before triIncrease, RIGHT keeps the second corner and moves the third; after it, the
        // second moves and the third stays at its stored position from the first triangle.
        int x2 = intField(pc, "x2"), x3 = intField(pc, "x3");
        String[] v = place("triangle", Canvas.RIGHT);
        assertEquals("8", v[0]);
        assertEquals(Integer.toString(x2), v[3]);
        assertTrue(Integer.parseInt(v[5]) > x3);

        command("triIncrease");
        x3 = Integer.parseInt(v[5]);
        v = place("triangle", Canvas.RIGHT);
        assertTrue(Integer.parseInt(v[3]) > x2);
        assertEquals(Integer.toString(x3), v[5]);
        command("triIncrease");
    }

    @Test
    public void pencilPointsFollowTheCursorAndFireStoresTheStroke() throws Exception {
        int x = intField(pc, "x");
        String[] v = place("pencil", Canvas.RIGHT);
        assertEquals("12", v[0]);
        String xs = v[17];
        // Points are stored three characters each, so both strings have equal length, a multiple
        // of three; at least two points, the first at the starting x, the last further right.
        assertTrue(xs.length() >= 6 && xs.length() % 3 == 0 && xs.length() == v[18].length());
        assertEquals(x, Integer.parseInt(xs.substring(0, 3)));
        assertTrue(Integer.parseInt(xs.substring(xs.length() - 3)) > x);
        // FIRE empties the stroke buffer once the stroke is stored.
        assertEquals("", pc.stringX);
    }

    @Test
    public void addTextPlacesTheTextInTheChosenSize() throws Exception {
        command("addText");
        assertSame(field(midlet, "textForm"), display.getCurrent());
        ((TextField) field(midlet, "textfield")).setString("Hello");
        command("confirmText");
        List sizes = (List) field(midlet, "list");
        assertSame(sizes, display.getCurrent());
        // Index 4 of the size list is stored as value 4, and the text from the field as value 14.
        sizes.setSelectedIndex(4, true);
        command("confirmSize");
        assertSame(pc, display.getCurrent());
        key(Canvas.RIGHT, 50);
        key(Canvas.FIRE, 0);
        String[] v = last();
        assertEquals("7", v[0]);
        assertEquals("Hello", v[14]);
        assertEquals("4", v[15]);
    }
}
