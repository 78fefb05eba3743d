import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet once per test class (Surefire forks a JVM per class) in the headless
 * emulator, so startApp, VservManager, constructorMainApp and startMainApp run as on the phone.
 * Commands go through the MIDlet's own commandAction and keys through the canvas key methods.
 */
public abstract class PaintTestBase {

    static MainMIDlet midlet;
    static Display display;
    static PaintCanvas pc;

    @BeforeClass
    public static void startMidlet() throws Exception {
        Headless.main(new String[]{"--appclassloader", "system", "MainMIDlet"});
        midlet = (MainMIDlet) MIDletBridge.getCurrentMIDlet();
        display = Display.getDisplay(midlet);
        pc = (PaintCanvas) field(midlet, "pc");
        settle();
    }

    /** Waits until the emulator has handled the screen changes asked for so far. */
    static void settle() throws Exception {
        CountDownLatch handled = new CountDownLatch(1);
        display.callSerially(handled::countDown);
        handled.await(5, TimeUnit.SECONDS);
    }

    /** Reads a field the class keeps private, such as the MIDlet's commands and screens. */
    static Object field(Object owner, String name) throws Exception {
        Class c = owner.getClass();
        while (true) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
                if (c == null) throw e;
            }
        }
    }

    static int intField(Object owner, String name) throws Exception {
        return ((Integer) field(owner, name)).intValue();
    }

    /** Gives the MIDlet's command held in the named field, as the phone does when it is chosen. */
    static void command(String name) throws Exception {
        midlet.commandAction((Command) field(midlet, name), display.getCurrent());
        settle();
    }

    /** Holds the key of a game action on the canvas for the given time, then lets it go. */
    static void key(int gameAction, long millis) throws Exception {
        int code = pc.getKeyCode(gameAction);
        pc.keyPressed(code);
        Thread.sleep(millis);
        pc.keyReleased(code);
        Thread.sleep(50);
    }

    /** Chooses a tool, holds an arrow so that its preview is drawn, and places it with FIRE. */
    static String[] place(String tool, int gameAction) throws Exception {
        command(tool);
        key(gameAction, 100);
        key(Canvas.FIRE, 0);
        return last();
    }

    /** The 21 values that Shape.toStrings writes, in its order (0 shapeType, 7 x, 8 y, ...). */
    static String[] values(Object shape) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(
                ((Shape) shape).toStrings().getBytes("ISO-8859-1")));
        String[] v = new String[21];
        for (int i = 0; i < v.length; i++) {
            v[i] = in.readUTF();
        }
        return v;
    }

    static String[] last() throws Exception {
        return values(pc.vector.lastElement());
    }

    /** The RGB value of a pixel of the canvas as last drawn. */
    static int pixel(int x, int y) throws Exception {
        Field f = GameCanvas.class.getDeclaredField("offscreenBuffer");
        f.setAccessible(true);
        int[] rgb = new int[1];
        ((Image) f.get(pc)).getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}
