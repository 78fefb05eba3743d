/*
 * Tests saving, opening, deleting and measuring drawings kept in the emulator's record stores,
 * through the MIDlet's own forms, lists and commands. The save and files helpers check which
 * screen is current at each step, and listed opens the Files list to see whether a name is there.
 * Saved names stay in the stores between tests of the class, so counts are checked relative to
 * what is present, and the delete test empties the list whatever it holds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.RecordStoreManager;
import org.microemu.util.RecordStoreImpl;

/** Save File, Open/Delete Files and Memory Usage, on the emulator's record stores. */
public class FilesTest extends PaintTestBase {

    @Before
    public void onTheCanvas() throws Exception {
        display.setCurrent(pc);
        settle();
    }

    /**
     * Both answers, confirm or cancel, must bring the canvas back.
     */
    private static void save(String name, String answer) throws Exception {
        command("save");
        assertSame(field(midlet, "saveForm"), display.getCurrent());
        ((TextField) field(midlet, "saveField")).setString(name);
        command(answer);
        assertSame(pc, display.getCurrent());
    }

    /** Opens the Files list and selects the name, or nothing when the name is null. */
    private static List files(String name) throws Exception {
        command("openSaved");
        List list = (List) field(midlet, "openList");
        assertSame(list, display.getCurrent());
        // Selects each entry equal to the name; with null nothing matches and the list keeps its
        // own selection.
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(name)) {
                list.setSelectedIndex(i, true);
            }
        }
        return list;
    }

    private static boolean listed(String name) throws Exception {
        List list = files(name);
        // An empty list gives false without reading the selection.
        return list.size() > 0 && list.getString(list.getSelectedIndex()).equals(name);
    }

    private static void assertAlert(String text) {
        Displayable shown = display.getCurrent();
        assertTrue(shown instanceof Alert);
        assertEquals(text, ((Alert) shown).getString());
    }

    @Test
    public void saveFileStoresTheNameAndCancelSavesNothing() throws Exception {
        save("first", "confirmSave");
        assertTrue(listed("first"));
        save("never", "cancel");
        assertTrue(!listed("never"));
    }

    @Test
    public void saveOnAFullStoreShowsMemoryFullAndAddsNoName() throws Exception {
        // Swaps the manager inside the emulator's record store for a proxy that reports no free
        // space and passes every other call to the real one; the finally block restores it even
        // when a command throws.
        Field f = RecordStoreImpl.class.getDeclaredField("recordStoreManager");
        f.setAccessible(true);
        RecordStoreManager real = (RecordStoreManager) f.get(pc.saveShape);
        f.set(pc.saveShape, Proxy.newProxyInstance(real.getClass().getClassLoader(),
                new Class[]{RecordStoreManager.class}, (proxy, method, args) ->
                        method.getName().equals("getSizeAvailable") ? 0 : method.invoke(real, args)));
        // Counted before saving, to compare with the count after the failed save.
        int names = pc.file_names.getNumRecords();
        try {
            command("save");
            command("confirmSave");
        } finally {
            f.set(pc.saveShape, real);
        }
        assertAlert("Memory Full, please delete some files to make space.");
        assertEquals(names, pc.file_names.getNumRecords());
    }

    @Test
    public void openBringsBackADrawingWithALongPencilStroke() throws Exception {
        // Builds three shapes: a rectangle, a text item placed after a short DOWN, and a pencil
        // stroke.
        command("clear");
        place("rectangle", Canvas.RIGHT);
        command("addText");
        command("confirmText");
        command("confirmSize");
        key(Canvas.DOWN, 50);
        key(Canvas.FIRE, 0);
        command("pencil");
        // Holds UP until stringX holds 43 points of three characters, 129 characters; the stored
        // stroke must then hold between 43 and 85 points.
        while (pc.stringX.length() < 43 * 3) {
            key(Canvas.UP, 30);
        }
        key(Canvas.FIRE, 0);
        int points = last()[17].length() / 3;
        assertTrue(points >= 43 && points <= 85);
        // Keeps each shape's serialized form to compare after reopening.
        String[] drawing = new String[3];
        for (int i = 0; i < 3; i++) {
            drawing[i] = ((Shape) pc.vector.elementAt(i)).toStrings();
        }
        // Saving with red 1, then setting 255 after clearing, shows that opening restores the
        // saved background.
        pc.bgr = 1;
        save("pic", "confirmSave");

        command("clear");
        pc.bgr = 255;
        files("pic");
        command("openOkay");
        assertSame(pc, display.getCurrent());
        assertEquals(1, pc.bgr);
        assertEquals(3, pc.vector.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(drawing[i], ((Shape) pc.vector.elementAt(i)).toStrings());
        }
    }

    @Test
    public void deleteRemovesTheNameAndItsRecordAndEmptyListsAlert() throws Exception {
        // One saved name makes the loop delete at least once.
        save("gone", "confirmSave");
        List list = files(null);
        // Each pass deletes the first entry: the shape store must lose exactly one record and the
        // list, read again from the MIDlet, must not start with that name.
        while (list.size() > 0) {
            String name = list.getString(0);
            int records = pc.saveShape.getNumRecords();
            list.setSelectedIndex(0, true);
            command("delete");
            assertEquals(records - 1, pc.saveShape.getNumRecords());
            list = (List) field(midlet, "openList");
            if (list.size() > 0) {
                assertTrue(!list.getString(0).equals(name));
            }
        }
        // With no names left, Delete and Open must each show an alert.
        command("delete");
        assertAlert("There are no files to delete");
        files(null);
        command("openOkay");
        assertAlert("There are no files to open");
    }

    @Test
    public void memoryUsageShowsTheKilobytesOfBothStores() throws Exception {
        command("memoryUsage");
        Form form = (Form) field(midlet, "memoryForm");
        assertSame(form, display.getCurrent());
        // Both store sizes in bytes are added and divided by 1000 with integer division, so 2500
        // bytes show as 2 KB.
        int kb = (pc.saveShape.getSize() + pc.file_names.getSize()) / 1000;
        assertEquals(kb + " KB", ((StringItem) form.get(0)).getText());
        command("cancel");
        assertSame(pc, display.getCurrent());
    }
}
