/*
 * Shows a full-screen splash where a centered caption and its background cross-fade, the
 * background going black to white. The constructor starts a thread that ticks every 10 ms, raising
 * the shared alpha by one and requesting a repaint. paint reads state and alpha to draw each
 * frame. When alpha reaches 255, state becomes 1, the thread ends and only white remains.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class Splash extends GameCanvas implements Runnable
{
	private byte state;
	private int alpha;
	private Font font;
	protected Thread runner;
	
	public Splash()
	{
		super(false);
		state = 0;
		alpha = 0;
		font = null;
		runner = null;
		setFullScreenMode(true);
		
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_LARGE);
		runner = new Thread(this);
		runner.start();
	}
	
	public void paint(Graphics g)
	{
		// Painted every frame, so once state is 1 the screen stays plain white.
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, getWidth(), getHeight());
	
		g.setFont(font);	
	
		if ( state == 0 )
		{
			// background fades from black to white while the text fades the opposite way
			g.setColor(alpha, alpha, alpha);
	        g.fillRect(0, 0, getWidth(), getHeight());
	        g.setColor(255-alpha, 255-alpha, 255-alpha);
			g.setFont(font);
	        g.drawString("GRAFFITI", getWidth()/2, getHeight()/2, Graphics.TOP | Graphics.HCENTER);  	
		}
		
	}

	
	public void run()
	{
		// Setting runner to null ends this loop after one last repaint.
		while (runner == Thread.currentThread())
		{
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				System.err.println("An error occured with the Splash screen thread");
			}
			
			// 255 increments at 10 ms or more each, so the fade lasts at least about 2.55 seconds.
			if ( state == 0 )
			    if ( alpha < 255 )
				     alpha++;
			    else
			    {
			    	state = 1;
			    	alpha = 0;
			    	runner = null;
			    	font = null;
			    	System.gc();
			    }
			repaint();
			
		}
	}
	
}
