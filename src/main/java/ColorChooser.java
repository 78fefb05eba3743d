import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Shows one colour at a time as its own name drawn in that colour, and UP/DOWN step through the
 * list. The four arrays are parallel: index i of red, green and blue gives the components for
 * colours[i]. Adding or removing a name means changing all three arrays at the same index.
 */
public class ColorChooser extends GameCanvas {

	/**
	 * This class is used to let the user pick specific colours
	 * It has methods which return values of red, blue and green for a certain colour
     */ 
    
    protected String[] colours = {"Red", "Green", "Blue", "White", "Black",
    							  "Alice Blue", "Antique White", "Aqua", 
    							  "Aquamarine", "Azue", "Beige", "Bisque",
    							  "Blanched Almond", "Blue-Violet", "Brown",
    							  "Burlywood", "Cadet Blue", "Chartreuse",
    							  "Chocolate", "Coral", "Cornflower Blue",
    							  "Cornsilk", "Cyan","Dark Blue", "Dark Cyan",
    							  "Dark Goldenrod", "Dark Gray", "Dark Green",
    							  "Dark Khaki", "Dark Magenta",
    							  "Dark Olive Green", "Dark Orange",
    							  "Dark Orchid", "Dark Red", "Dark Salmon",
    							  "Dark Sea Green", "Dark Slate Blue",
    							  "Dark Slate Grey", "Dark Turqoise",
    							  "Dark Violet", "Deep Pink", "Deep Sky Blue",
    							  "Dim Gray", "Dodger Blue", "Firebrick",
    							  "Floral White", "Forest Green", "Fuschia",
    							  "Gainsboro", "Ghost White", "Gold", 
    							  "Goldenrod", "Gray", "Green-Yellow", 
    							  "Honeydew", "Hot Pink", "Indian Red", 
    							  "Ivory", "Khaki", "Lavender",
    							  "Lavender Blush", "Lawn Green",
    							  "Lemon Chiffon", "Light Blue",
    							  "Light Coral", "Light Cyan", 
    							  "Light Goldenrod","Light Goldenrod Yellow",
    							  "Light Gray", "Light Green", "Light Pink",
    							  "Light Salmon", "Light Sea Green",
    							  "Light Sky Blue", "Light Slate Blue",
    							  "Light Slate Gray", "Light Steel Blue",
    							  "Light Yellow", "Lime", "Lime Green",
    							  "Linen", "Magenta","Maroon", 
    							  "Medium Aquamarine", "Meduim Blue",
    							  "Medium Orchid","Medium Purple",
    							  "Medium Sea Green","Medium Slate Blue",
    							  "Medium Spring Green", "Medium Turquoise",
    							  "Medium Violet-Red","Midnight Blue",
    							  "Mint Cream", "Misty Rose", "Moccasin",
    							  "Navajo White", "Navy", "Old Lace","Olive",
    							  "Olive Drab","Orange","Orange-Red",
    							  "Orchid","Pale Goldenrod", "Pale Green",
    							  "Pale Turquoise", "Pale Violet-Red",
    							  "Papaya Whip", "Peach Puff", "Peru",
    							  "Pink", "Plum", "Powder Blue", "Purple",
    							  "Rosy Brown","Royal Blue","Saddle Brown",
    							  "Salmon","Sandy Brown","Sea Green","Seashell",
    							  "Sienna","Silver","Sky Blue", "Slate Blue",
    							  "Slate Grey", "Snow", "Spring Green",
    							  "Steel Blue","Tan","Teal", "Thistle","Tomato",
    							  "Turquoise","Violet", "Violet-Red", 
    							  "Wheat","White Smoke", "Yellow",
    							  "Yellow-Green"
    							  };
        
    /**
     * Each component must lie in 0..255 for Graphics.setColor. A leading zero makes a Java literal
     * octal, so 000 is still 0, but a value like 010 would mean 8.
     */
    protected int[] red = {255, 0, 0, 255, 0, 240, 250, 0, 127, 240, 245, 255,
    					   255, 138, 165, 222, 95, 127, 210, 255, 100, 255, 000,
    					   000, 000, 184, 169, 000, 189, 139,85, 255, 153, 139,
    					   233, 143, 72, 47, 000, 148, 255, 000, 105, 30, 178, 
    					   255, 34, 255, 220, 248, 255, 218, 128, 173, 240, 
    					   255, 205, 255, 240, 230, 255, 124, 255, 173, 240,
    					   224, 238, 250, 211, 144, 255, 255, 32, 135, 132, 
    					   119, 176, 255, 0, 50, 250, 255, 128, 102, 000, 186, 
    					   147, 60, 123, 000, 72, 199, 25, 245, 255, 255, 255,
    					   000, 253, 128, 107, 255, 255, 218, 238, 152, 175, 
    					   219, 255, 255, 205, 255, 221, 176, 128, 188, 65, 
    					   139, 250, 244, 46, 255, 160, 192, 135, 106, 112,
    					   255, 000, 70, 210,000, 216, 255, 64, 238, 208, 245, 
    					   245, 255, 154
    					   };
    					 
    protected int[] green = {000, 255, 000, 255, 000, 248, 235, 255, 255, 255,
    						 245, 228, 235, 43, 42, 184, 158, 255, 105, 127, 149,
    						 248, 255, 000, 139, 134, 169, 100, 183, 000, 107, 
    						 140, 50, 000, 150, 188, 61, 79, 206, 000, 20, 191, 
    						 105, 144, 34, 250, 139, 000, 220, 248, 215, 
    						 165, 128, 255, 255, 105, 92, 255, 230, 230, 240, 
    						 252, 250, 216, 128, 255, 221, 250, 211, 238, 182, 
    						 160, 178, 206, 112, 136, 196, 255, 255, 205, 240, 
    						 000, 000, 205, 000, 85, 112, 179, 104, 250, 209, 21,
    						 25, 255, 228, 228,222, 000, 245, 128, 142, 165, 69, 
    						 112, 232, 251, 238, 112, 239, 218, 133, 192, 160, 
    						 224, 000, 143, 105, 69, 128, 164, 139, 245, 82, 192,
    						 206, 90, 128, 250, 255, 130, 180, 128, 191, 99, 224,
    						 130, 32, 222, 245, 255, 205
    						 };
    							  
    protected int[] blue = {000, 000, 255, 255, 000, 255, 215, 255, 212, 255, 220,
    						196, 205, 226, 42, 135, 160, 000, 30, 80, 237, 220, 255,
    						139, 139, 11, 169, 000, 107, 139, 47, 000, 204, 000, 122,
    						143, 139, 79, 209, 211, 147, 255, 105, 255, 34, 240, 34,
    						255, 220, 255, 000, 32, 128, 47, 240, 180, 92, 240, 140,
    						250, 245, 000, 205, 230, 128, 255, 130, 210, 211, 144, 
    						193, 122, 170, 250, 255, 153, 222, 224, 000, 50, 230, 
    						255, 000, 170, 205, 211, 219, 113, 238, 154, 204, 133, 
    						112, 250, 225, 181, 173, 128, 230, 000, 35, 000, 000, 
    						214, 170, 152, 238, 147, 213, 185, 63, 203, 221, 230, 
    						128, 143, 225, 19, 114, 96, 87, 238, 45, 192, 235, 205,
    						144, 250, 127,180, 140, 128, 216, 71, 208, 238, 144, 179,
    						245, 000, 50
    						};
    						
    /**
     * This is the last valid index, not the count, so position always stays in 0..numColours. For
     * example, with three names it would be 2.
     */
    private int numColours = colours.length-1;						
    private int position = 0;
    /**
     * Field initialisers run after super(false) returns but before the rest of the constructor
     * body. These halves hold the canvas size at that point, and they are never updated
     * afterwards.
     */
    private int halfHeight = this.getHeight()/2;
    private int halfWidth = this.getWidth()/2;
    
    protected Font font = null;
    
    public ColorChooser() {
    	/*
    	 * The argument false is passed to the GameCanvas constructor
    	 * so that key events are not suppressed and keyPressed()
    	 * is called when the user presses a key.
    	 */
    	super(false);
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
                                        Font.SIZE_MEDIUM);
    }
    
    public void paint(Graphics g) {
    	// Set the background colour to black
    	g.setColor(0,0,0);
    	
    	/*
    	 * Black text would not be visible on a black background,
    	 * so a white background is used when the selected colour
    	 * is black.
    	 */
    	if (red[position]==0 && green[position]==0 && blue[position]==0) {
    		// The white background is used only for an exact 0,0,0 selection. Very dark colours
    		// still get the black background.
    		g.setColor(255,255,255);
    	}
    	
    	// fill the background
    	g.fillRect(0, 0, this.getWidth(), this.getHeight());
    	// set the font of the text
    	g.setFont(font);
    	// set the text colour
    	g.setColor(red[position], green[position], blue[position]);
    	
    	// Draw the number and name of the selected colour
    	// The number shown is 1-based, so position 0 is drawn as "1. Red".
    	// With TOP|HCENTER the text is centred horizontally on halfWidth, and its top edge sits at
    	// halfHeight.
    	g.drawString((position+1)+". "+colours[position], halfWidth, halfHeight,
    	                                         Graphics.TOP|Graphics.HCENTER);
    }
    
    /*
     * UP selects the next colour and DOWN the previous one,
     * wrapping around at either end of the list.
     */
    public void keyPressed(int keyCode) {
    	// getGameAction maps device key codes to actions, so any key the device assigns to UP or
    	// DOWN also works. Every other action is ignored.
    	switch(this.getGameAction(keyCode)) {
    		// Up key pressed
    		case Canvas.UP:
    						// if position is less the the total number of colours available
    						if (position < numColours) {
    							// The guard means the increment can reach numColours but never go
    							// past it.
    							position++;	
    							this.repaint();
    						}
    						else {
    							// Go back to the first colour
    							position = 0;
    							this.repaint();
    						}
    						System.gc();
    						break;
    		case Canvas.DOWN:
				        	if (position > 0) {
				        		position--;
				        		this.repaint();
				        	}
				        	else {
				        		// Go back to the last colour
				        		position = numColours;
				        		this.repaint();
				        	}
				        	System.gc();
				        	break;
    	}
    }
    
    // method used to get the red value
    protected int getRed() {
    	// These getters return the components of the colour currently shown. The caller reads them
    	// when OK is chosen.
    	return red[position];
    }
    
    // method used to get the green value
    protected int getGreen() {
    	return green[position];
    }
    
    // method used to get the blue value
    protected int getBlue() {
    	return blue[position];
    }
}
