import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 *
 * Main constructor  class of each shape object. This class sets the integers of each object ready for it to be drawn on the canvas.
 * -The drawXXXXX methods will construct the border of the XXXXX object.
 * -The fillXXXXX() will construct a solid XXXXX object.
 */
public class Shape {

    // Object instance variables.
    private int x = 0, y = 0;
    private int x1 = 0, x2 = 0, x3 = 0, y1 = 0, y2 = 0, y3 = 0;
    private int xCoord = 0, yCoord = 0;
    private int width=0, height=0;
    private int red=0, green=0, blue=0, size=0, transform=0;
    private int startAngle=0, endAngle=0;
    /**
     * shapeType stays 0 until a draw or fill method runs. After that it tells PaintCanvas.draw
     * which method replays the shape: 1 rectangle, 2 filled rectangle, 3 dotted line, 4 solid
     * line, 5 arc, 6 filled arc, 7 text, 8 triangle, 9 filled triangle, 10 copy, 12 free hand.
     */
    protected int shapeType=0;
    private String word=null;
    private String stringX="",stringY="";
    /**
     * Six fonts are fetched for every instance, and writeText picks one by size 0 to 5.
     */
    private Font smallFont=  Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL);
    private Font mediumFont=  Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
    private Font largeFont=  Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE);
    private Font smallFontIt=  Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD|Font.STYLE_ITALIC,Font.SIZE_SMALL);
    private Font mediumFontIt=  Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD|Font.STYLE_ITALIC,Font.SIZE_MEDIUM);
    private Font largeFontIt=  Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD|Font.STYLE_ITALIC,Font.SIZE_LARGE);

    /** Empty Constructor*/
    protected Shape() {
    }

    /** This Constructor represents all the attributes in a Rectangle etc
     * @param x is the starting X value ofhte shapes coords
     * @param y is the starting y value of the shapes coords
     * @param width is the width of the shapes length on x-axis
     * @param height is the heigth on the y-axis
     * @param red is the RGB color code for the shapes color. This value represent the RED  in RGB
     * @param green is the RGB color value for the shapes color. This value represent the GREEN  in RGB
     * @param blue is the RGB color value for the shapes color. This value represent the BLUE  in RGB
     * @param word if the shape represents written text, this string is the text
     * @param size selects the font of the text
     * @param startAngle the starting angle of the arch
     * @param endAngle this is the end angle of the arch
     */
    protected Shape(int x, int y, int width, int height, int red, int green, int blue, String word, int size,int startAngle,int endAngle) {

        // Used for rectangles, lines, arcs and text; the triangle vertices stay 0.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.word = word;
        this.size = size;
        this.startAngle=startAngle;
        this.endAngle=endAngle;
    }

/** this constructor is used by triangles
     * X1,Y1 - is the curret x,y coord of the cursor
     * x2,y2 - adjusted x1, y1
     * x3,y3 - adjusted x1, y1
     * red - is the R value of the shapes  color
     * green - is the G value of the shapes color
     * blue - is the B value of the shapes color
     */
    protected Shape(int x1, int y1, int x2, int y2, int x3, int y3, int red, int green, int blue) {
        // Only the vertices and colour are set; x, y, width and height stay 0.
        this.x1=x1;
        this.y1=y1;
        this.x2=x2;
        this.y2=y2;
        this.x3=x3;
        this.y3=y3;
        this.red = red;
        this.green = green;
        this.blue = blue;

    }

    /** this constructor is used by the copy and paste function
     * X,Y - are the coords of the region to be copied
     * width - is the width of the region on the x-axis
     * height - is the height on the y-axis
     * x1,y1- is the coord to paste the region to
     */
    protected Shape(int x,int y, int width, int height,int x1,int y1){
        // No colour is set, since copy does not use one.
        this.x=x;
        this.y=y;
        this.width=width;
        this.height=height;
        this.x1=x1;
        this.y1=y1;
    }

    /** this constructor is used by the freehand function
     * X - is a string of x coord
     * Y - is a string of y cord
     * red - is the R value of the shapes  color
     * green - is the G value of the shapes color
     * blue - is the B value of the shapes color
     */
    protected Shape(String x,String y, int red, int green, int blue){
            // The strings hold three-digit coordinates, in the form PaintCanvas.addZero builds
            // them.
            this.stringX=x;
            this.stringY=y;
            this.red = red;
            this.green = green;
            this.blue = blue;
    }
    // Methods to perform operations in the Whiteboard.
    /**
     * This method will draw a rectangle utilizing the object properties above.
     *
     */
    protected void drawRectangle(Graphics g) {
        g.setStrokeStyle(Graphics.SOLID);
        g.setColor(red, green, blue);
        g.drawRect(x, y, width, height);
        shapeType = 1;
        //set the shapeType so the shape can be redrawn from the vector

    }

    /** This method will draw lines utilizing the object properties above.
     *
     * @param g - object of Graphics to draw on the specified canvas.
     */
    protected void drawLines(Graphics g) {
        g.setStrokeStyle(Graphics.DOTTED);
        g.setColor(red, green, blue);
        // width and height are the end point here, not an extent. For example, x=10, y=20,
        // width=50, height=20 draws from (10,20) to (50,20).
        g.drawLine(x, y, width, height);
        shapeType = 3;
        //set the shapeType so the shape can be redrawn from the vector

    }

    /**This method will draw a circle utilizing the object properties above.
     *
     * @param g - object of Graphics to draw on the specified canvas.
     */
    protected void drawCircle(Graphics g) {
        g.setStrokeStyle(Graphics.SOLID);
        g.setColor(red, green, blue);
        // startAngle is where the arc begins and endAngle is its extent, both in degrees
        // counter-clockwise from three o'clock. 0 and 360 give a full ellipse, and 90 and 180 give
        // the left half.
        g.drawArc(x, y, width, height,startAngle,endAngle);
        shapeType = 5;
        //set the shapeType so the shape can be redrawn from the vector

    }
    /** This method will draw rounded arc rectangle utilizing the object properties above.
     *
     * @param g - object of Graphics to draw on the specified canvas.
     */
      protected void drawRoundedRect(Graphics g,int arcW,int arcH){
          // Uses whatever colour and stroke the Graphics already has and leaves shapeType
          // unchanged, so a shape drawn only this way is not replayed.
          g.drawRoundRect(x, y, width, height, arcW, arcH);
      }
      /**
       * This method will draw a triangle utilizing the object properties above.
       * @param g - Object of Graphics to draw on the specified canvas.
       *
       */
      protected void drawTriangles(Graphics g){
          g.setStrokeStyle(Graphics.SOLID);
          g.setColor(red, green, blue);
          g.drawLine(x1, y1, x2, y2);
          g.drawLine(x2, y2, x3, y3);
          g.drawLine(x3, y3, x1, y1);
          shapeType = 8;
          //set the shapeType so the shape can be redrawn from the vector

      }
/**This method will Fill a line utilizing the object properties above.
     *
     * @param g - Object of Graphics to draw on the specified canvas.
     */
    protected void fillLines(Graphics g) {
        // The solid stroke here, against the dotted one in drawLines, is the only difference
        // between the two line types.
        g.setStrokeStyle(Graphics.SOLID);
        g.setColor(red, green, blue);
        g.drawLine(x, y, width, height);
        shapeType = 4;
        //set the shapeType so the shape can be redrawn from the vector

    }

    /**This method will Fill a rectangle utilizing the object properties above.
     *@param g - Object of Graphics to draw on the specified canvas.
     */
    protected void fillRectangle(Graphics g) {
        g.setColor(red, green, blue);
         g.fillRect(x, y, width, height);
         shapeType = 2;
         //set the shapeType so the shape can be redrawn from the vector

    }

    /**This method will fill a circle utilizing the object properties above.
     *
     *@param g - Object of Graphics to draw on the specified canvas.
     */
    protected void fillCircle(Graphics g) {
        g.setColor(red, green, blue);
        g.fillArc(x, y, width, height,startAngle,endAngle);
        shapeType = 6;
        //set the shapeType so the shape can be redrawn from the vector

    }
    /** This method will fill in a rounded arc rectangle utilizing the object properties above.
         *
         * @param g - object of Graphics to draw on the specified canvas.
         */
     protected void fillRoundedRect(Graphics g,int arcW,int arcH){
         // Like drawRoundedRect, this uses the current colour and leaves shapeType unchanged.
         g.fillRoundRect(x, y, width, height, arcW, arcH);
     }


     /**This method will Fill a triangle utilizing the object properties above.
     *
     *@param g - Object of Graphics to draw on the specified canvas.
     */
    protected void fillTriangles(Graphics g) {
        g.setColor(red, green, blue);
        g.fillTriangle(x1, y1, x2, y2, x3, y3);
        shapeType = 9;
        //set the shapeType so the shape can be redrawn from the vector

    }
    /** This method will write the desired string word selected.
     * there are 6 available fonts which can be used
     *
     * @param g - Object of Graphics to draw on the specified canvas.
     */
    protected void writeText(Graphics g){

        // A size outside 0 to 5 keeps the font the Graphics already has.
        switch(size){
            case 0: g.setFont(smallFont);
            break;
            case 1: g.setFont(mediumFont);
            break;
            case 2: g.setFont(largeFont);
            break;
            case 3: g.setFont(smallFontIt);
            break;
            case 4: g.setFont(mediumFontIt);
            break;
            case 5: g.setFont(largeFontIt);
            break;
        }
        g.setColor(red, green, blue);
        g.drawString(word, x, y,Graphics.TOP|Graphics.LEFT);
        shapeType = 7;
        //set the shapeType so the shape can be redrawn from the vector

    }

    /** This method will copy the desired area
     * @param g - Object of Graphics to draw on the specified canvas.
     */
    protected void copy(Graphics g){

     // Copies pixels from the surface as drawn so far. When replayed from the vector, the result
     // therefore depends on the shapes stored before it.
     g.copyArea(x, y, width, height,x1,y1,Graphics.TOP|Graphics.LEFT);
     shapeType=10;

    }

   /**This method plots each stored point to create a free hand drawing
    * @param g-Object of Graphics to draw on the specified canvas.
    */
    protected void freeHand(Graphics g){
        g.setColor(red, green, blue);

       // stringX and stringY must be the same length and a multiple of three. For example,
       // "007120" gives x values 7 and 120. Empty strings draw nothing, and each point is a 1x1
       // rectangle.
       for( int i=0;i<stringX.length();i+=3){
           xCoord=Integer.parseInt(stringX.substring(i,i+3));
           yCoord=Integer.parseInt(stringY.substring(i,i+3));
           g.fillRect(xCoord, yCoord, 1, 1);
       }
       shapeType=12;
    }



    /** Used to save the drawing to recordstore
     * Shape Type*/
    private String getShapeType() {
        // Numbers are saved as decimal text and parsed back with Integer.parseInt.
        return Integer.toString(shapeType);
    }
    /** Used to save the drawing to recordstore
     * x value*/
    private String getX(){
        return Integer.toString(x);
    }
    /** Used to save the drawing to recordstore
     * y value*/
    private String getY()
    {
        return Integer.toString(y);
    }
    /** Used to save the drawing to recordstore
     * x1 value, in the case of triangles etc*/
    private String getX1(){
        return Integer.toString(x1);
    }
    /** Used to save the drawing to recordstore
     * y1 value, in the case of triangles etc*/
    private String getY1(){
        return Integer.toString(y1);
    }
    /** Used to save the drawing to recordstore
     * x2 value, in the case of triangles etc*/
    private String getX2(){
        return Integer.toString(x2);
    }
    /** Used to save the drawing to recordstore
     * y2 value, in the case of triangles etc*/
    private String getY2(){
        return Integer.toString(y2);
    }
    /** Used to save the drawing to recordstore
     * x3 value, in the case of triangles etc*/
    private String getX3(){
        return Integer.toString(x3);
    }
    /** Used to save the drawing to recordstore
     * y3 value, in the case of triangles etc*/
    private String getY3(){
        return Integer.toString(y3);
    }
    /** Used to save the drawing to recordstore
     * width*/
    private String get_Width(){
        return Integer.toString(width);
    }
    /** Used to save the drawing to recordstore
     * height*/
    private String get_Height(){
        return Integer.toString(height);
    }
    /** Used to save the drawing to recordstore
     * returns the R value of the shapes color*/
    private String getRed(){
        return Integer.toString(red);
    }
    /** Used to save the drawing to recordstore
     * returns the G value of the shapes color*/
    private String getGreen(){
        return Integer.toString(green);
    }
    /** Used to save the drawing to recordstore
     * returns the B value of the shapes color*/
    private String getBlue(){
        return Integer.toString(blue);
    }
    /** Used to save the drawing to recordstore
     * returns the string value of the text object*/
    private String getWord(){
        // A null word is saved as an empty string, because writeUTF needs a string. It loads back
        // as an empty string, not null.
        return (word!=null)? word:"";

    }
   /** Used to save the drawing to recordstore
     * size- determines the font of the text*/
    private String getSize(){
        return Integer.toString(size);
    }
    /** Used to save the drawing to recordstore
     * Transform*/
    private String getTransform(){
        return Integer.toString(transform);
    }
    /** Used to save the drawing to recordstore
     * string value of each x coord for the drawing*/
    private String getStringX(){
        return stringX;
    }
    /** Used to save the drawing to recordstore
     * string value of each y coord for the drawing*/
    private String getStringY(){
        return stringY;
    }
    /** Used to save the drawing to recordstore
     * start angle of the arch*/
    private String getStartAngle(){
        return Integer.toString(startAngle);

    }
    /** Used to save the drawing to recordstore
     * end angle of the arch*/
    private String getEndAngle(){
        return Integer.toString(endAngle);

    }
    /** Used to load a drawing in the recordstore
     *@param b represents the byte array of the svae drawing in the recordstore */
    protected Shape fromByteArray(byte[] b) throws IOException {
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bais);
            // Reads the 21 strings in exactly the order toStrings writes them. Numeric fields are
            // decimal text, so a non-numeric value throws NumberFormatException and short input
            // throws EOFException. Returns this so it can be called straight on a new Shape.
            this.shapeType = Integer.parseInt(dis.readUTF());
            this.x1 = Integer.parseInt(dis.readUTF());
            this.y1 = Integer.parseInt(dis.readUTF());
            this.x2 = Integer.parseInt(dis.readUTF());
            this.y2 = Integer.parseInt(dis.readUTF());
            this.x3 = Integer.parseInt(dis.readUTF());
            this.y3 = Integer.parseInt(dis.readUTF());
            this.x = Integer.parseInt(dis.readUTF());
            this.y = Integer.parseInt(dis.readUTF());
            this.width = Integer.parseInt(dis.readUTF());
            this.height = Integer.parseInt(dis.readUTF());
            this.red = Integer.parseInt(dis.readUTF());
            this.green = Integer.parseInt(dis.readUTF());
            this.blue = Integer.parseInt(dis.readUTF());
            this.word = dis.readUTF();
            this.size = Integer.parseInt(dis.readUTF());
            this.transform = Integer.parseInt(dis.readUTF());
            this.stringX = dis.readUTF();
            this.stringY = dis.readUTF();
            this.startAngle = Integer.parseInt(dis.readUTF());
            this.endAngle = Integer.parseInt(dis.readUTF());

            dis.close();

            return this;
    }
    /** Used to save a drawing to the recordstore.
     * Writes every field as a UTF string and returns the written bytes as a string*/
    public String toStrings() throws IOException {
            ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
            DataOutputStream dos1 = new DataOutputStream(baos1);
            dos1.writeUTF(this.getShapeType());
            dos1.writeUTF(this.getX1());
            dos1.writeUTF(this.getY1());
            dos1.writeUTF(this.getX2());
            dos1.writeUTF(this.getY2());
            dos1.writeUTF(this.getX3());
            dos1.writeUTF(this.getY3());
            dos1.writeUTF(this.getX());
            dos1.writeUTF(this.getY());
            dos1.writeUTF(this.get_Width());
            dos1.writeUTF(this.get_Height());
            dos1.writeUTF(this.getRed());
            dos1.writeUTF(this.getGreen());
            dos1.writeUTF(this.getBlue());
            dos1.writeUTF(this.getWord());
            dos1.writeUTF(this.getSize());
            dos1.writeUTF(this.getTransform());
            // writeUTF holds at most 65535 encoded bytes, so a free-hand stroke of more than 21845
            // three-digit points cannot be written and throws an IOException.
            dos1.writeUTF(this.getStringX());
            dos1.writeUTF(this.getStringY());
            dos1.writeUTF(this.getStartAngle());
            dos1.writeUTF(this.getEndAngle());

            dos1.close();


        // The written bytes become a String one char per byte, in ISO-8859-1, and
        // PaintCanvas.fromByteArray turns it back with getBytes in that same encoding.
        return new String(baos1.toByteArray(), "ISO-8859-1");
    }



}
