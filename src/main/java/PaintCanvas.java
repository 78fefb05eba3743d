import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

/**
 * Whiteboard canvas. state picks the tool: 1 cursor, 2 rectangle, 3 line, 4 arc, 5 text, 6
 * triangle, 7 copy selection, 8 paste, 9 cut selection, 11 free hand. With state 0, keys are
 * ignored. Finished shapes are kept in vector and redrawn on every frame.
 */
public class PaintCanvas extends GameCanvas implements Runnable {

    /**
     * Field initialisers run after super(), so the cursor starts at the canvas centre. The other
     * triangle vertices start 30 px below and to either side: on a 240x320 canvas the vertices are
     * (120,160), (90,190) and (150,190).
     */
    private int x = getWidth() / 2, y = getHeight() / 2;
    private int x2 = x - 30, y2 = y + 30;
    private int x3 = x + 30, y3 = y + 30;
    private int xsrc = 0, ysrc = 0;
    private int width = 5, height = 5, startAngle = 0, endAngle = 360, fontSize = 0, transform = 0;
    protected int bgr = 255, bgg = 255, bgb = 255;
    protected int fgr = 0, fgg = 0, fgb = 0;
    private boolean up = false, down = false, left = false, right = false, keyA = false, keyB = false, keyC = false, keyD = false;
    protected boolean increaseIn = false, solid = false;
    private boolean cut = false, isPasted = false;
    private String text = null;
    protected String stringX = "", stringY = "";
    protected int state = 1;
    private int tempState = 1;
    protected Vector vector = null;
    protected Shape shape = null;
    private byte[] b = null;
    protected Thread runner = null;
    protected RecordStore saveShape = null, file_names = null;
    private Graphics g = null;



    public PaintCanvas() {

        // false keeps key events flowing to keyPressed and keyReleased, which this class depends
        // on.
        super(false);
        g = getGraphics();

        try {
            // Both stores are created if missing. If opening fails, the fields stay null.
            saveShape = RecordStore.openRecordStore("SavedDrawings", true);
            file_names = RecordStore.openRecordStore("DrawingNames", true);
        } catch (RecordStoreException e) {
            System.err.println("An error occured whilst creating/openning record store");
        }

        vector = new Vector();
    }

    public void draw() {

        g.setColor(bgr, bgg, bgb);
        g.fillRect(0, 0, getWidth(), getHeight());

        // The whole picture is rebuilt every frame: background first, then every stored shape in
        // insertion order, so later shapes cover earlier ones. A shape's type is set by its draw
        // method, so only shapes drawn at least once replay here.
        for (int i = 0; i < vector.size(); i++) {
            Shape shape = (Shape) vector.elementAt(i);
            if (shape.shapeType == 1) {
                shape.drawRectangle(g);
            } else if (shape.shapeType == 2) {
                shape.fillRectangle(g);
            } else if (shape.shapeType == 3) {
                shape.drawLines(g);
            } else if (shape.shapeType == 4) {
                shape.fillLines(g);
            } else if (shape.shapeType == 5) {
                shape.drawCircle(g);
            } else if (shape.shapeType == 6) {
                shape.fillCircle(g);
            } else if (shape.shapeType == 7) {
                shape.writeText(g);
            } else if (shape.shapeType == 8) {
                shape.drawTriangles(g);
            } else if (shape.shapeType == 9) {
                shape.fillTriangles(g);
            } else if (shape.shapeType == 10) {
                shape.copy(g);
            } else if (shape.shapeType == 12) {
                shape.freeHand(g);
            }
            shape=null;

        }
//static draw info
        if (state == 1) {
            // The cursor dot is white on a pure black background and black on any other, so it
            // stays visible.
            if (bgr == 0 && bgg == 0 && bgb == 0) {
                g.setColor(255,255,255);
            } else {
            g.setColor(0, 0, 0);
            }
            g.fillRect(x, y, 2, 2);
        } else if (state == 2 && !solid) {
            shape = null;
            // The preview is rebuilt every frame from the cursor and the current size. It is the
            // object reset() stores when FIRE is pressed, which is why it has already been drawn
            // and has its type set.
            shape = new Shape(x, y, width, height, fgr, fgg, fgb, null, 0, 0, 0);
            shape.drawRectangle(g);
        } else if (state == 2 && solid) {
            shape = null;
            shape = new Shape(x, y, width, height, fgr, fgg, fgb, null, 0, 0, 0);
            shape.fillRectangle(g);
        } else if (state == 3 && !solid) {
            shape = null;
            shape = new Shape(x, y, width, height, fgr, fgg, fgb, null, 0, 0, 0);
            shape.drawLines(g);
        } else if (state == 3 && solid) {
            shape = null;
            shape = new Shape(x, y, width, height, fgr, fgg, fgb, null, 0, 0, 0);
            shape.fillLines(g);
        } else if (state == 4 && !solid) {
            shape = null;
            // Angles change by one degree per frame while a game key is held, before the preview
            // is built.
            calcAngle();
            shape = new Shape(x, y, width, height, fgr, fgg, fgb, null, 0, startAngle, endAngle);
            shape.drawCircle(g);
        } else if (state == 4 && solid) {
            shape = null;
            calcAngle();
            shape = new Shape(x, y, width, height, fgr, fgg, fgb, null, 0, startAngle, endAngle);
            shape.fillCircle(g);
        } else if (state == 5) {
            shape = null;
            shape = new Shape(x, y, width, height, fgr, fgg, fgb, text, fontSize, 0, 0);
            shape.writeText(g);
        } else if (state == 6 && solid) {
            triangleSize();
            shape = null;
            shape = new Shape(x, y, x2, y2, x3, y3, fgr, fgg, fgb);
            shape.fillTriangles(g);
        } else if (state == 6 && !solid) {
            triangleSize();
            shape = null;
            shape = new Shape(x, y, x2, y2, x3, y3, fgr, fgg, fgb);
            shape.drawTriangles(g);
        } else if (state == 7) {          //cursor for copy
            g.setColor(0, 0, 0);
            g.setStrokeStyle(Graphics.DOTTED);
            g.drawRect(x, y, width, height);
        } else if (state == 8) {            //paste function
            shape = null;
            if (isPasted) {
                // Paste copies the area saved at xsrc, ysrc to the cursor and keeps the copy in
                // the vector, so it replays on every frame.
                shape = new Shape(xsrc, ysrc, width, height, x, y);

                try {
                    shape.copy(g);
                    vector.addElement(shape);
                } catch (Exception e) {
                    e.printStackTrace();
                    state = 1;
                    cut = false;
                    System.err.println(e.getMessage());
                }
                isPasted = false;
                state = 1;
            } else {
                state = 1;
            }
            // For a cut, the source area is filled after the copy is stored, so on replay the copy
            // still reads the original pixels first. The fill is always white, whatever the
            // background.
            if (cut) {
                //set selected area to white
                shape = new Shape(xsrc, ysrc, width, height, 255, 255, 255, null, 0, 0, 0);
                shape.fillRectangle(g);
                vector.addElement(shape);
                cut = false;
            }
        } else if (state == 9) {              //cursor for cut
            g.setColor(0, 0, 0);
            g.setStrokeStyle(Graphics.DOTTED);
            g.drawRect(x, y, width, height);
        } else if (state == 11) {            //free hand
            shape = null;
            // One point is appended per frame, every 10 ms, even while the cursor stands still, so
            // the point strings keep growing as long as a key is held.
            addZero(x, y);
            shape = new Shape(stringX, stringY, fgr, fgg, fgb);
            shape.freeHand(g);
        }
    }

    public void keyPressed(int key) {
        // Every key press starts a fresh drawing thread and every release stops it, so the canvas
        // redraws and the cursor moves only while a key is held.
        showNotify(); //start the drawing thread

        if (state != 0) {//run the cursor if state isnt 0
            switch (getGameAction(key)) {
                case UP:
                    readKey(UP, true);
                    break;

                case LEFT:
                    readKey(LEFT, true);
                    break;

                case RIGHT:
                    readKey(RIGHT, true);
                    break;

                case DOWN:
                    readKey(DOWN, true);
                    break;

                case FIRE:
                    if (state == 1) {
                        // FIRE on the bare cursor returns to the tool last chosen through
                        // setState.
                        state = tempState;
                    } else if (state == 7) { //for copy
                        // Copy and cut only record the source corner here and go back to the
                        // cursor. The paste happens once state 8 is set, using width and height as
                        // they are at that moment.
                        xsrc = x;
                        ysrc = y;
                        state = 1;
                        isPasted = true;
                    } else if (state == 9) { //for cut
                        xsrc = x;
                        ysrc = y;
                        state = 1;
                        cut = true;
                        isPasted = true;
                    } else if(state==11){
                        // reset stores the free-hand shape first. That shape keeps the point
                        // strings it was built with, since strings are immutable, and only then
                        // are the canvas strings cleared for the next stroke.
                        reset(); //free hand
                        stringX=null;
                        stringY=null;
                        System.gc();
                        stringX="";
                        stringY="";
                    }else if (state == 1 && state == 7 && state == 9 && state == 11) {
                    } else {
                        reset();
                    }
                    break;

                case GAME_A:
                    keyA = true;
                    break;

                case GAME_B:
                    keyB = true;
                    break;

                case GAME_C:
                    keyC = true;
                    break;

                case GAME_D:
                    keyD = true;
                    break;
            }
        }
    }

    /**
     * This methods turns the boolean false for the pressed touch keys
     */
    public void keyReleased(int key) {
        hideNotify();
        switch (getGameAction(key)) {
            case UP:
                readKey(UP, false);
                break;

            case LEFT:
                readKey(LEFT, false);
                break;

            case RIGHT:
                readKey(RIGHT, false);
                break;

            case DOWN:
                readKey(DOWN, false);
                break;

            case GAME_A:
                keyA = false;
                break;

            case GAME_B:
                keyB = false;
                break;

            case GAME_C:
                keyC = false;
                break;

            case GAME_D:
                keyD = false;
                break;
        }
    }

    /**
     * A method witch sets the boolean state for each game action
     * <p>
     * @param keyCode - is the game action used in the keypressed and keyreleased methods
     * @param pressed - boolean values which is used for each gameAction.
     */
    private void readKey(int keyCode, boolean pressed) {
        if (pressed) {
            switch (keyCode) {
                case UP:
                    up = true;
                    break;
                case LEFT:
                    left = true;
                    break;
                case RIGHT:
                    right = true;
                    break;
                case DOWN:
                    down = true;
                    break;
            }
        } else {
            switch (keyCode) {
                case UP:
                    up = false;
                    break;
                case LEFT:
                    left = false;
                    break;
                case RIGHT:
                    right = false;
                    break;
                case DOWN:
                    down = false;
                    break;
            }
        }
    }

    /**
     * This method controls the movement of the cursor, these keys control the position,size,radius of shapes depending on the state the WB is in.
     */
    private void pressed() {
        // In the cursor, text and free-hand states the arrows move the cursor one pixel per frame,
        // one direction at a time with up first, within 0 to getWidth() and 0 to getHeight()
        // inclusive.
        if (state == 1 || state == 11 || state == 5) {
            if (up) {
                if (y > 0) {
                    y--;
                }
            } else if (down) {
                if (y < getHeight()) {
                    y++;
                }
            } else if (left) {
                if (x > 0) {
                    x--;
                }
            } else if (right) {
                if (x < getWidth()) {
                    x++;
                }
            }
        } else if (state != 1 || state != 2||state!=11) {
            // In other states the arrows resize the shape instead. The checks stop height and
            // width at 0, and a vertical and a horizontal key can act in the same frame.
            if (up) {
                if ((height + y) > y) {
                    height--;
                }
            } else if (down) {
                height++;
            }
            if (left) {
                if ((x + width) > x) {
                    width--;
                }
            }
            if (right) {
                width++;
            }
        }
    }

    /**Starts a new drawing thread*/
    protected void showNotify() {
        // The platform also calls this when the canvas is shown, so a drawing thread starts then
        // too.
        runner = new Thread(this);
        runner.start();
    }

    protected void hideNotify() {
        // Clearing runner ends the loop in run().
        runner = null;
        System.gc();
    }

    /**used to indicate what shap etc has been selected from the menu*/
    protected void setState(int state) {
        // tempState keeps the chosen tool so that FIRE in the cursor state can return to it after
        // reset.
        this.state = state;
        this.tempState = state;
    }

    /**Used to scale a triangle. Boolean value used to indicate if the triangle is to be scaled smaller or larger*/
    protected void setIncrease(boolean increase) {
        this.increaseIn = increase;
    }

    /**Replaces the shape vector drawn on the canvas*/
    protected void setVector(Vector vector) {
        this.vector = vector;
    }

    /**
     * Sets whether shapes are drawn as outlines or filled.
     * @param solid is the boolean value for the fill, dependent upon the user menu choice of draw\fill a shape
     * @return boolean value of the solid variable
     */
    protected boolean setSolid(boolean solid) {
        this.solid = solid;
        return solid;
    }

    /**
     * Used to retrieve text and the size if the user has indicated he/she wishes to write text
     * @param text The string value of the text to be inserted into r,g,b shape object
     * @param size index of the font being used
     */
    protected void setTextFont(String text, int size) {
        this.text = text;
        this.fontSize = size;
    }

    /**Puts the current shape in the Vector, resets the width and height and returns to the cursor state.*/
    private void reset() {
        if( state != 7|| state !=9){ //if copy or cut is not selected
        vector.addElement(shape);
        }
        // Sizes restart at 10 after each stored shape, not at the initial 5.
        width = 10;
        height = 10;
        state = 1;

    }

    /**Used in the draw arc methods to determine the starting and ending angle of the arch*/
    private void calcAngle() {
        if (keyA) {
            startAngle += 1;
        } else if (keyB) {
            // endAngle is an arc extent kept within 0 to 360, wrapping at both ends. startAngle
            // has no bound. Only one game key acts per frame, with A checked first.
            if (endAngle < 360) {
                endAngle += 1;
            } else {
                endAngle = 0;
            }
        } else if (keyC) {
            startAngle -= 1;
        } else if (keyD) {
            if (endAngle > 0) {
                endAngle -= 1;
            } else {
                endAngle =360;
            }
        }
    }

    /**Used to coordinate the vertices of a triangle.
     * boolean value if set to true will scale the triangle bigger.
     * The vertices are moved by one depending on the direction key being pressed*/
    private void triangleSize() {
        // With increaseIn false, up raises the first vertex, down lowers the other two, left moves
        // the second vertex left and right moves the third right. With it true, the moves are
        // mirrored, and up can act together with one other key. The first vertex is the cursor
        // itself, so the cursor's y moves too.
        if (!increaseIn) {
            if (up) {
                y--;
            } else if (down) {
                y2++;
                y3++;
            } else if (left) {
                x2--;
            } else if (right) {
                x3++;
            }
        } else {
            if (up) {
                y2--;
                y3--;
            }
            if (down) {
                y++;
            } else if (left) {
                x3--;
            } else if (right) {
                x2++;
            }
        }
    }

    /**
     * This method is used in the free hand drawing function.
     * They will add a zero to the start of numerical value which is not 3 digits long[depending on the screen_size].
     * These will be appended to two strings which represent the x and y axis.
     *
     * @param valueX represents the initial x graphics values
     * @param valueY represents the initial y graphics values
     */
    private void addZero(int valueX, int valueY) {
        String tempX = Integer.toString(valueX).trim();
        String tempY = Integer.toString(valueY).trim();

        // Each coordinate takes exactly three characters so Shape.freeHand can split the strings
        // in steps of three. For example, x = 7 and y = 45 append "007" and "045". Coordinates
        // must stay below 1000 to fit.
        if (tempX.length() == 1) {
            stringX += "00" + tempX; //add two zeros
        } else if (tempX.length() == 2) {
            stringX += "0" + tempX;// add one zero
        } else {
            stringX += tempX; //add no zeros
        }

        if (tempY.length() == 1) {
            stringY += "00" + tempY; //add two zeros
        } else if (tempY.length() == 2) {
            stringY += "0" + tempY;// add one zero
        } else {
            stringY += tempY; //add no zeros
        }
        tempX=null; tempY=null;
    }

    /**
     * Used with the save method. The whiteboard will store all its current drawings to a vector,this method stores these in the recordstore for access later
     * @param redIn,greenIn,blueIn are the RGB color codes for the background
     * @param recName is a string with the name of the drawing being stored
     * @param shapes is the vector of shapes to store
     */
    protected void addRecord(int redIn, int greenIn, int blueIn, String recName, Vector shapes) throws IOException, RecordStoreFullException {
        byte[] recInByte = recName.getBytes();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        // Record layout: the shape count, then the background red, green and blue as ints, then
        // one UTF string per shape in vector order, empty for a null entry. fromByteArray reads
        // the same order.
        dos.writeInt(shapes.size()); //write the size of the vector
        dos.writeInt(redIn);
        dos.writeInt(greenIn);
        dos.writeInt(blueIn);


        Enumeration enumer = shapes.elements();
        try {
            while (enumer.hasMoreElements()) {
                Shape shape = (Shape) enumer.nextElement();
                // writeUTF holds at most 65535 encoded bytes. A longer shape string raises an
                // IOException, which the catch below reports, and neither record is added.
                dos.writeUTF(shape != null ? shape.toStrings() : "");
            }

        dos.close();
        // The data goes into SavedDrawings before the name goes into DrawingNames, one record each
        // per save, so a full store keeps both unchanged. compare and deleteRecord use a single id
        // for both stores.
        saveShape.addRecord(baos.toByteArray(), 0, baos.toByteArray().length);
        file_names.addRecord(recInByte, 0, recInByte.length);
        } catch (IOException ioe) {
            System.err.println("An error occured whilst writng bytes in paint canvas");
        } catch (RecordStoreException rse) {
            System.err.println("An error occurered whilst adding record");
            if (rse instanceof RecordStoreFullException) {
                throw (RecordStoreFullException) rse;
            }
        }
    }

    /**
     * Converts stored file data into a vector to be drawn on the canvas.
     * @param bytes Stored file data
     * @return the vector which has been created from data
     * @throws IOException
     */
    public Vector fromByteArray(byte[] bytes) throws IOException {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);

        // The count must match the number of UTF entries that follow. Loading also replaces the
        // canvas background colour.
        int size = dis.readInt();//get size of vector
        
        bgr = dis.readInt();
        bgg = dis.readInt();
        bgb = dis.readInt();


        Vector vector = new Vector();
        while (size-- > 0) {
            String data = dis.readUTF();
            byte[] shape = data.getBytes("ISO-8859-1");
            // An empty entry, written for a null shape, ends the load with an EOFException from
            // Shape.fromByteArray.
            vector.addElement((new Shape().fromByteArray(shape)));
        }
        dis.close();
        return vector;
    }

    /**
     * Looks up a drawing name in the filename record store.
     * @param recstr A string which represents the name of the stored data
     * @return  the record id of the last matching name, or 0 if none matches
     * @throws Exception
     */
    public int compare(String recstr) throws Exception {
        
            int index = 0, i = 0,id=0;
            // Names and ids are read in two passes over the same enumeration, with a reset in
            // between. Index k of one array must match index k of the other.
            int[] ids = new int[file_names.getNumRecords()];
            String[] names = new String[file_names.getNumRecords()];

            RecordEnumeration records = file_names.enumerateRecords(null, null, true);

            while (records.hasNextElement()) {
                names[index] = new String(records.nextRecord());
                index++;
            }

            i = 0;
            records.reset();
            while (records.hasNextElement()) {
                ids[i] = records.nextRecordId();
                i++;
            }
            // The last match wins. Record ids start at 1, so 0 means no drawing has this name.
            // Stored names are trimmed before comparing, but recstr is not.
            for (int k = 0; k < ids.length; k++) {
                if (names[k].trim().equals(recstr)) {
                    id = ids[k];
                }
            }
            records.reset();
            records.destroy();
            recstr=null;
            records=null;
            names=null;
            ids=null;
            System.gc();
            return id;
        

    }

    /**Run method of the thread: redraws the canvas and applies cursor movement
     * every 10 ms while this thread is the active runner*/
    public void run() {

        // The loop runs only while this thread is the current runner. showNotify replaces runner
        // and hideNotify clears it, so an older thread leaves after its current pass. Each pass
        // sleeps 10 ms, redraws, then applies the held keys, so a move shows on the next frame.
        while (runner == Thread.currentThread()) {//delay for redraws
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                System.err.println("An error occurred with the canvas thread");
            }
            draw();
            flushGraphics();
            pressed();
        }
    }

    /**Deletes the drawing name and its data with the given record id*/
    public void deleteRecord(int whichRecord) {
        try {
            // The same id is removed from both stores. If the name deletion throws, the data
            // record is left in place.
            file_names.deleteRecord(whichRecord);
            saveShape.deleteRecord(whichRecord);
        } catch (RecordStoreException e) {
            e.printStackTrace();
            System.err.println("An error occurered whilst deleting record");
        }
    }


}
