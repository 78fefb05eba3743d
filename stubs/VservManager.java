// Stand-in for the ad SDK that MainMIDlet calls: it shows no ad. showAtStart starts the main app
// and showAtEnd ends the MIDlet, as the SDK does once its start and exit ads are over.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class VservManager {

    /** Set once the start ad is over, so that MainMIDlet.startApp runs the main app. */
    static boolean startMainApp = false;

    private MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    public void showAtStart() throws MIDletStateChangeException {
        startMainApp = true;
        ((MainMIDlet) midlet).constructorMainApp();
        ((MainMIDlet) midlet).startApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
