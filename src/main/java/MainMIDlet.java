/*
 * Runs a drawing program on a MIDP phone. The MIDlet builds a canvas, a splash screen, forms and
 * lists, and routes every menu command through the one commandAction method. The lifecycle methods
 * first defer to VservManager, which shows a start ad and exposes a startMainApp flag; once that
 * flag is set, startApp shows the splash and then the canvas. Each command either sets a numeric
 * drawing state on the canvas, opens a form or list whose own commands come back to commandAction,
 * or saves, opens and deletes drawings through the canvas's record stores. Forms and dialogs are
 * mostly built on demand and set to null when dismissed, followed by System.gc().
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Listens for the canvas and for every form and list it creates. Each branch in commandAction
 * finds its source by comparing Command references, not labels, because several commands share the
 * label "OK".
 */
public class MainMIDlet extends MIDlet implements CommandListener
{
	private Display display;
	/**
	 * The canvas holds the drawing state, the shape vector, the colour components and the record
	 * stores, and this class reads and writes all of them directly.
	 */
	private PaintCanvas pc;
	private ColorChooser cc;
	private Splash sp;
	/**
	 * Most commands are created once in constructorMainApp. confirmSave, openOkay and delete are
	 * created again each time their screen is built, so each field always matches the command on
	 * the screen currently shown.
	 */
	private Command exit,cancel,foreground,background,fill,copy,cut,paste,triIncrease,line,
	rectangle,circle,triangle,pencil,about,addText,confirmText,confirmSave,clear,okay,confirm,
	confirmSize,help,openSaved,delete,openOkay,save,undo,memoryUsage,lOkay;
	private Form helpForm,textForm,saveForm,aboutForm,memoryForm;
	private StringItem si;
	private TextField textfield,saveField;
	private Alert alert;
	private String[] size;
	private List list,openList,l;
	/**
	 * index holds the shape type read during undo and is reset to 0 afterwards. count is the next
	 * array slot filled while reading file names, and memo_usage is the last computed store size
	 * in kilobytes.
	 */
	private int index = 0,count = 0,memo_usage = 0;
	/**
	 * Set when a colour chooser is opened, so the shared OK command knows whether the chosen
	 * colour goes to the background or to the foreground.
	 */
	private boolean bg = false;

static Hashtable configHashTable;				//settings for vserv ads

static MIDlet vservMidlet;					// MIDlet for vserv ad objects

static boolean isStartInstanceRunning = false;			//  Flag to check whether startApp is running

static boolean isEndInstanceRunning = false;			//  Flag to check whether the exit ad is already running

/**
 * Blocks the calling thread for four seconds while the splash is current. It then drops the splash
 * reference so it can be collected, and shows the canvas.
 */
public void startMainApp() throws MIDletStateChangeException{new Thread().start();
display.setCurrent(sp);try{Thread.sleep(4000);
}catch(InterruptedException e){System.err.println("An error occured with the main midlet thread");
}

sp=null;System.gc();display.setCurrent(pc);
}

public void pauseMainApp(){
}

/**
 * Releases the canvas's thread reference, shapes and stores by setting them to null. If pc itself
 * is still null, the first assignment throws NullPointerException, which is caught and printed.
 */
public void destroyApp(boolean unconditional)throws MIDletStateChangeException{
	try{
	pc.runner = null;
	pc.shape	=	null;
	pc.vector	=	null;
	pc.saveShape	=	null;
	pc.file_names	=	null;System.gc();}catch(NullPointerException e){
		e.printStackTrace();}
}

/**
 * Rebuilds the file list from the file_names store each time it is shown, so saves and deletions
 * appear without extra bookkeeping.
 */
private void refresh(){String[] names = null;
	try{count = 0;RecordEnumeration enumeration = pc.file_names.enumerateRecords(null,null,true);
	// The array is sized from getNumRecords before reading. Each record's bytes become one entry
	// using the platform default encoding, and count tracks the next free slot.
	names = new String[pc.file_names.getNumRecords()];while(enumeration.hasNextElement()){names[count] = new String(enumeration.nextRecord());
	count++;}enumeration.reset();enumeration.destroy();enumeration = null;System.gc();
}catch(Exception e){System.out.println("Error was thrown while refresh method was called.");
e.printStackTrace();
}openList = new List("Files",Choice.IMPLICIT,names,null);
openOkay = new Command("Open",Command.OK,1);delete = new Command("Delete",Command.OK,1);
openList.addCommand(cancel);openList.addCommand(openOkay);
openList.addCommand(delete);openList.setCommandListener(this);
display.setCurrent(openList);}

/**
 * Exit first releases canvas resources through destroyApp, then hands control to the ad manager's
 * end screen. The flag check makes a second Exit press return before another end ad is created.
 */
public void commandAction(Command c,Displayable d){if(c==exit){try {
	destroyApp(true);
} catch (MIDletStateChangeException e) {
}
vservMidlet	=	this;
//if user pressed at exit ad button than show the ad immediately and ignore other operations.
if( isEndInstanceRunning == true) return;		// ignore click if ad is already running

isEndInstanceRunning = true;	// prevents the exit ad from being started twice

// A fresh table is built on each accepted Exit. It uses the same keys as startApp but names the
// end template instead of the start one.
configHashTable	=	new	Hashtable();
configHashTable.put("staticAdOnlyOnFailure","false");
configHashTable.put("zoneId", "YOUR_ZONE_ID");
configHashTable.put("viewMandatory", "true");
configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");  
configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
configHashTable.put("staticAdPosition", "0");
configHashTable.put("staticAdTemplate","staticAd_end.txt");
configHashTable.put("showAds", "true");

new VservManager(vservMidlet,configHashTable).showAtEnd();
}else if(c==foreground){cc = new ColorChooser();
cc.addCommand(this.okay);cc.addCommand(this.cancel);
cc.setCommandListener(this);bg = false;
display.setCurrent(cc);
}else if(c==background){cc = new ColorChooser();
cc.addCommand(this.okay);cc.addCommand(this.cancel);
cc.setCommandListener(this);bg = true;
display.setCurrent(cc);
}else if(c==fill){if(!pc.solid){pc.setSolid(true);
}else{pc.setSolid(false);
}}else if(c==triIncrease){if(!pc.increaseIn){pc.setIncrease(true);
}else if(pc.increaseIn){pc.setIncrease(false);
}}else if(c==rectangle){pc.setState(2);
}else if(c==line){pc.setState(3);
}else if(c==circle){pc.setState(4);
}else if(c==triangle){pc.setState(6);
}else if(c==pencil){pc.setState(11);
}else if(c==copy){pc.setState(7);
}else if(c==paste){pc.setState(8);
}else if(c==cut){pc.setState(9);
}else if(c==about){aboutForm = new Form("About");
si = new StringItem(null,"Programmer: Sam Carter\nSouth Africa\n\nEmail: Please send comments to: paint.dev@mail.example\n\nPlease notify me if you find any bugs in the program or if you have any suggestions.\n\nI am currently working on how images can be loaded. I have actually done it but it takes ages for the images to load. Do you think it would be cool if you could send your artwork via bluetooth to your computer and to other cellphones?");
aboutForm.append(si);aboutForm.addCommand(this.confirm);
aboutForm.setCommandListener(this);display.setCurrent(aboutForm);
}else if(c==clear){pc.vector.removeAllElements();
// Clear empties the shape vector and returns the canvas to state 1. OK from the chooser copies its
// red, green and blue into the background triple when bg is true, and otherwise into the
// foreground triple.
pc.setState(1);}else if(c==okay){if(bg){pc.bgr = cc.getRed();
pc.bgg = cc.getGreen();pc.bgb = cc.getBlue();
display.setCurrent(pc);}else{pc.fgr = cc.getRed();pc.fgg = cc.getGreen();pc.fgb = cc.getBlue();
display.setCurrent(pc);}}else if(c==help){helpForm = new Form("Help");
si = new StringItem("","1.At the start of the program, a cursor will be displayed on screen.\n2.An option must be selected before it can be used.\n3.The UP,DOWN,LEFT and RIGHT arrow keys are used to resize shapes.Key numbers 2,4,6,8 can be used alternatively to resize a shape depending on the device model or make.\n4.A solid shape or outline can be drawn by selecting the fill shape option.This option also toggles between solid and dotted lines.\n5.When changing background or shape colours,use the UP and DOWN arrows or key numbers 2 and 8 to select the desired colour. Choose OK from the menu to accept the colour.\n6.To copy and paste,move the cursor to the region where you want to copy and then select the copy option.Use arrows or keys to make the desired area to be copied larger of smaller.Press FIRE or key number 5 to accept. Go back to the menu and select the paste option.\n7.The same steps are involved in cutting and pasting a region as in copying and pasting a region.\nNB! IT SHOULD BE NOTED THAT THE CUT AND PASTE FUNCTION DOES NOT WORK ON NOKIA SERIES 60 PHONES(WELL AT LEAST NOT ON MY NOKIA N70). I DO NOT KNOW IF IT WORKS ON OTHER NOKIA OPERATING SYSTEMS SUCH AS THE SERIES 40 OS. IN THE CASE OF SERIES 60 MODELS, WHEN YOU TRY TO CUT AND PASTE, THE SELECTED REGION WILL BE CUT BUT NOT PASTED. COPYING AND PASTING DOES NOT WORK AT ALL :-( PLEASE LET ME NOW IF IT WORKS ON YOUR PHONE MAKE OR MODEL(paint.dev@mail.example)\n8.Circles can be modified by using by using key numbers 1,3,7 and 9.If some of these keys do not work, try using the * and # keys instead. Once again it depends on the device make and model.\n9.To make your drawing lines thicker, redraw over them as you would with a pencil!");
helpForm.addCommand(confirm);helpForm.append(si);
helpForm.setCommandListener(this);display.setCurrent(helpForm);
}else if(c==confirm){if(aboutForm!=null){aboutForm = null;
si = null;System.gc();
}else if(helpForm!=null){helpForm = null;
si = null;System.gc();
}display.setCurrent(pc);
}else if(c==addText){display.setCurrent(textForm);
}else if(c==confirmText){display.setCurrent(list);
}else if(c==confirmSize){pc.setTextFont(textfield.getString(),list.getSelectedIndex());
pc.setState(5);display.setCurrent(pc);
}else if(c==cancel){if(cc!=null){cc.colours = null;
cc.red = null;cc.green = null;
cc.blue = null;cc.font = null;
cc = null;}else if(memoryForm!=null){memoryForm = null;
si = null;}else if(saveForm!=null){confirmSave = null;
saveField = null;saveForm = null;
}System.gc();display.setCurrent(pc);
}else if(c==save){confirmSave = new Command("CONFIRM",Command.OK,1);
saveForm = new Form("Save");saveField = new TextField("Enter filename","Filename",15,TextField.ANY);
saveForm.addCommand(confirmSave);saveForm.addCommand(cancel);
saveForm.append(saveField);saveForm.setCommandListener(this);
// The trimmed name is stored together with the background colour and the shape vector. The open
// and delete branches trim the listed name the same way before calling compare.
display.setCurrent(saveForm);}else if(c==confirmSave){try{pc.addRecord(pc.bgr,pc.bgg,pc.bgb,saveField.getString().trim(),pc.vector);
saveField.setString("Filename");display.setCurrent(pc);}catch(IOException e){System.err.println("An error occured while adding record");
// setCurrent(alert, pc) shows the error and returns to the canvas once the alert is dismissed.
display.setCurrent(pc);}catch(RecordStoreFullException e){alert = new Alert("Memory Full","Memory Full, please delete some files to make space.",null,AlertType.ERROR);
display.setCurrent(alert,pc);alert = null;System.gc();
}if(saveForm!=null){saveField = null;saveForm = null;
}System.gc();
}else if(c==openSaved){refresh();
}else if(c==openOkay){try{String file  = openList.getString(openList.getSelectedIndex());
pc.setVector(pc.fromByteArray(pc.saveShape.getRecord(pc.compare(file.trim()))));
display.setCurrent(pc);}catch(Exception e){alert = new Alert("No Files","There are no files to open",null,AlertType.ERROR);
display.setCurrent(alert);alert = null;System.gc();
}}else if(c==delete){try{String file = openList.getString(openList.getSelectedIndex());
pc.deleteRecord(pc.compare(file.trim()));refresh();
}catch(Exception e){alert = new Alert("No Files","There are no files to delete",null,AlertType.ERROR);
// Undo has three cases. With nothing drawn and state 1, it shows an alert. In any state other than
// 1, it only resets the state to 1, clearing the coordinate strings first when leaving state 11.
// Otherwise it removes the last shape.
display.setCurrent(alert);alert = null;System.gc();}}else if(c==undo){if(pc.vector.isEmpty()&&pc.state==1){alert = new Alert("Oops!","Nothing to undo.",null,AlertType.ERROR);
display.setCurrent(alert);}else if(pc.state!=1&&!pc.vector.isEmpty()){if(pc.state==11){pc.stringX = "";
pc.stringY = "";}pc.setState(1);
}else if(pc.state!=1&&pc.vector.isEmpty()){if(pc.state==11){pc.stringX = "";
pc.stringY = "";}pc.setState(1);
}else{if(pc.vector.size()>=3){index = ((Shape)pc.vector.elementAt(pc.vector.size()-2)).shapeType;
}if(index==10){pc.vector.removeElementAt(pc.vector.size()-1);
pc.vector.removeElementAt(pc.vector.size()-1);
}else{pc.vector.removeElementAt(pc.vector.size()-1);
}index = 0;System.gc();}}else if(c==memoryUsage){try{memoryForm = new Form("Memory Used");
memoryForm.setCommandListener(this);memoryForm.addCommand(cancel);
// Sizes are in bytes and integer division by 1000 truncates, so stores of 2500 and 800 bytes show
// 3 KB.
memo_usage = (pc.saveShape.getSize()+pc.file_names.getSize())/1000;
si = new StringItem("Memory Used:",Integer.toString(memo_usage)+" KB");
memoryForm.append(si);display.setCurrent(memoryForm);
}catch(RecordStoreNotOpenException e){System.out.println("The record store was not open while getting size.");
}}}

/**
 * Pause events are ignored until the ad manager sets startMainApp.
 */
public void pauseApp() {
	if(!VservManager.startMainApp)
		return;
	pauseMainApp();
	}
	
/**
 * Sets every field to null or zero, then builds the display, canvas, splash, the text and font
 * screens, and the canvas menu. It registers this MIDlet as the listener for each of them.
 */
public void	constructorMainApp(){
display = null;
pc = null;cc = null;sp = null;
exit = null;cancel = null;foreground = null;
background = null;fill = null;copy = null;
cut = null;paste = null;triIncrease = null;
line = null;rectangle = null;circle = null;
triangle = null;pencil = null;
about = null;addText = null;
confirmText = null;confirmSave = null;
clear = null;okay = null;
confirm = null;confirmSize =null;help = null;
openSaved = null;delete = null;openOkay = null;
save = null;undo = null;
memoryUsage = null;lOkay = null;
helpForm = null;textForm = null;
saveForm = null;	aboutForm = null;
memoryForm = null;si = null;
textfield = null;saveField = null;alert = null;
// Order matters: the selected index is passed to setTextFont.
size =	new String[]{"SMALL AND BOLD","MEDIUM AND BOLD","LARGE AND BOLD"
,"SMALL AND ITALIC","MEDIUM AND ITALIC","BIG AND ITALIC"};list = null;openList = null;
l =	null;index = 0;count = 0;
memo_usage = 0;bg = false;
display = Display.getDisplay(this);
pc =	new PaintCanvas();
// confirm is shared by the about and help forms. cancel is added to several screens, so its branch
// must work out which one is open.
sp =	new Splash();confirm = new Command("OK",Command.OK,1);
cancel = new Command("CANCEL",Command.CANCEL,1);confirmText = new Command("OK",Command.OK,1);
textForm = new Form("Text");
textfield = new TextField("Enter Text","Graffiti",25,TextField.ANY);
textForm.addCommand(confirmText);textForm.addCommand(cancel);
textForm.append(textfield);
textForm.setCommandListener(this);confirmSize = new Command("OK",Command.OK,1);
// Choosing a font size and pressing OK triggers the confirmSize branch.
list = new List("FONT SIZE",Choice.IMPLICIT,size,null);
list.addCommand(confirmSize);list.addCommand(cancel);
list.setCommandListener(this);
exit =	new Command("Exit",Command.EXIT,1);
pc.addCommand(exit);foreground = new Command("Shape Color",Command.OK,1);
pc.addCommand(foreground);
background = new Command("Background Color",Command.OK,1);
pc.addCommand(background);addText = new Command("Add Text",Command.OK,1);
pc.addCommand(addText);fill = new Command("Fill/Outline Shape",Command.OK,1);
pc.addCommand(fill);copy = new Command("Copy",Command.OK,1);
pc.addCommand(copy);
cut =	new Command("Cut",Command.OK,1);
pc.addCommand(cut);
paste = new Command("Paste",Command.OK,1);
pc.addCommand(paste);
triIncrease = new Command("+/- Triangle",Command.OK,1);
pc.addCommand(triIncrease);
line =	new Command("Line",Command.OK,1);
pc.addCommand(line);
rectangle = new Command("Rectangle",Command.OK,1);
pc.addCommand(rectangle);
circle = new Command("Circle",Command.OK,1);
pc.addCommand(circle);
triangle = new Command("Triangle",Command.OK,1);
pc.addCommand(triangle);
pencil = new Command("Pencil",Command.OK,1);
pc.addCommand(pencil);
undo = new Command("Undo",Command.OK,1);
pc.addCommand(undo);
clear =	new Command("Clear",Command.OK,1);
pc.addCommand(clear);
openSaved =	new Command("Open/Delete Files",Command.OK,1);
pc.addCommand(openSaved);
memoryUsage = new Command("Memory Usage",Command.OK,1);
pc.addCommand(memoryUsage);
save = new Command("Save File",Command.OK,1);
pc.addCommand(save);help = new Command("Help",Command.OK,1);
pc.addCommand(help);about = new Command("About",Command.OK,1);
// okay is not added to the canvas. It is attached to each new chooser in the foreground and
// background branches, so it must exist before either chooser is opened.
pc.addCommand(about);okay = new Command("OK",Command.OK,1);
pc.setCommandListener(this);}
		
	/**
	 * Once the ad manager has set startMainApp, every start runs the main app directly. Before
	 * that, the start ad is requested once, guarded by isStartInstanceRunning.
	 */
	protected void startApp() throws MIDletStateChangeException{
		if(VservManager.startMainApp){
			startMainApp();
			return;
		}
		
		if(isStartInstanceRunning == true) return;
		
		isStartInstanceRunning = true;
		
		configHashTable = new Hashtable();
		
		configHashTable.put("staticAdOnlyOnFailure","false");
		
		configHashTable.put("staticAdTemplate","staticAd_start.txt");
		
		configHashTable.put("zoneId", "YOUR_ZONE_ID");
		
		configHashTable.put("viewMandatory", "true");

		configHashTable.put("staticAdPosition", "0");

		configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");

		configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
		
		configHashTable.put("showAds", "true");
		
		// showAtStart is given this MIDlet and the table. startApp then returns without showing
		// any of the app's own screens.
		new VservManager(this, configHashTable).showAtStart();
		
	}
	

}
