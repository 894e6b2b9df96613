/*
 * Title and stage screen that lays out buttons and labels in a space of GameView.width/RATEW by
 * GameView.height/RATEH and moves them between on-screen and off-screen positions. Each show
 * method rearranges the same widgets for one state. onTouch branches on gv.status and calls back
 * into gv to choose, ready or play a level. Stage selection changes gv.app.level and the shown
 * label, and other touches open dialogs or the store page.
 */
package screens;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.MotionEvent;

import buttons.ImageGame;
import buttons.TextLevel;
import buttons.TextVersion;
import buttons.TouchToPlay;
import buttons.WhatThinkAbout;
import buttons.WorldInfor;

import dialogs.HowPlayDialog;
import dialogs.ShopDialog;

import ixtebex.game.ninjanano.GameView;

import sounds.Sound;

public class TopScreen extends Screen {

	private float centerX, centerY;
	private TouchToPlay btPlay;
	private WhatThinkAbout whatThinkAbout;
	private TextLevel txtLevel;
	private TextVersion txtVersion;
	
	public WorldInfor worldInfor;
	/**
	 * The final showTop call overrides several positions set above and fixes the opening layout.
	 * txtLevel starts at w+centerX, one view width right of center.
	 */
	public TopScreen(GameView gv) 
	{
		super(gv);
		
		pa.setTypeface(Typeface.createFromAsset(GameView.CTX.getAssets(), "fonts/FORCED SQUARE.ttf"));
		pa.setStyle(Paint.Style.FILL);
		pa.setColor(Color.WHITE);
		pa.setTextAlign(Paint.Align.CENTER);
		pa.setTextSize(48);
		
		w = GameView.width/GameView.RATEW;
		h = GameView.height/GameView.RATEH;
		centerX = w/2;
		centerY = h/2;
		worldInfor = new WorldInfor(GameView.CTX);

		btPlay = new TouchToPlay(GameView.CTX);
		whatThinkAbout = new WhatThinkAbout(GameView.CTX);
		
		txtLevel = new TextLevel(GameView.CTX);
		txtVersion = new TextVersion(GameView.CTX);
		btPlay.x = centerX;
		btPlay.y =  h-64;
		whatThinkAbout.x = centerX;
		whatThinkAbout.y = h - 32;
		
		worldInfor.x = -w/2+128;
		worldInfor.y = h/2;
		
		txtLevel.x = txtLevel.xp = w+centerX;
		txtLevel.y = centerY;
		txtLevel.w = w;
		txtLevel.h = h;
		
		txtVersion.x = w;
		txtVersion.y = h;
		
		
		imgBkgr = new ImageGame(GameView.CTX, "top.png", gv.w/2.0f,gv.h/2.0f);
		
		showTop();
		
		txtLevel.setLevel(gv.app.level);
	}
	private ImageGame imgBkgr;
	
	/**
	 * Drawn back to front: background first, then labels and buttons, and the base class last so
	 * its output lies on top.
	 */
	public void draw(Canvas c)
	{
		imgBkgr.draw(c);
		txtLevel.draw(c);
		
		worldInfor.draw(c);
		btPlay.draw(c);
		whatThinkAbout.draw(c);
		txtVersion.draw(c);
		
		super.draw(c);
	}
	
	/**
	 * Runs the level and ready layouts in that order, then hides the button and moves the label
	 * out. Status 0 reaches the default branch of onTouch, so touches are ignored.
	 */
	public void prepareOtherUserAutoPlay()
	{
		
		showLevel();
		showReady();
		forAutoPlay();
		gv.status = 0;
	}
	
	
	public void onTouch(MotionEvent me) 
	{
		switch(gv.status)
		{
			case 1:
				if(btPlay.isTouch(me))
				{
					Sound.START();
					touchWin();
				}
				else if(whatThinkAbout.isTouch(me))
				{
					rateIt();
				}	
				break;
			case -1:
				if(btPlay.isTouch(me))
				{
					Sound.START();
					touchLose();
				}
				else if(whatThinkAbout.isTouch(me))
				{
					rateIt();
				}
				break;
			case 99:
				// stage selection: left third goes back, right third goes forward, middle starts
				if(me.getAction() == MotionEvent.ACTION_DOWN)
				{
					float x = me.getX();
					// The thirds use raw touch x against GameView.width, not the scaled w. With
					// width 900 and x 250 the touch is in the left third, so level 3 becomes 2 and
					// the label reads STAGE 3.
					if(x<GameView.width/3)
					{
						Sound.START();
						gv.app.level--;
						if(gv.app.level<0)
							gv.app.level = 0;
						txtLevel.text = "STAGE "+(gv.app.level+1);
						txtLevel.setLevel(gv.app.level);
						
					}
					else if(x > GameView.width/3*2)
					{
						Sound.START();
						// No upper bound is applied here; the middle tap refuses to start any
						// level above unlock_level.
						gv.app.level++;
						
						txtLevel.text = "STAGE "+(gv.app.level+1);
						txtLevel.setLevel(gv.app.level);
					}
					else
					{
						if(gv.app.level<=gv.app.unlock_level)
						{
							Sound.START();
							gv.ready();
						}
					}
				}
				break;
			// The play button readies play, and any other press opens the shop dialog.
			case 2:
				if(btPlay.isTouch(me))
				{
					Sound.START();
					touchReady();
				}
				else if(me.getAction() == MotionEvent.ACTION_DOWN)
					shop();
				break;
				
			// The play button calls gv.level, the version text opens the how-to-play dialog, and
			// other touches go to worldInfor.
			case 100:
				if(btPlay.isTouch(me))
				{
					Sound.START();
					gv.level();
				}
				else if(txtVersion.isTouch(me))
				{
					dlg = new HowPlayDialog(GameView.CTX);
					dlg.show();
				}
				else
					worldInfor.isTouch(me);
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * touchLose and touchWin both call gv.ready only while the inherited lock flag is false.
	 */
	private void touchLose()
	{
		if(!lock)
		{
			
			gv.ready();
		}
	}
	
	private void touchWin()
	{
		if(!lock)
		{
			gv.ready();
		}
	}
	
	/**
	 * Moves the stage label back off to the right and hides the button before handing control to
	 * gv.play.
	 */
	public void touchReady()
	{
		
		txtLevel.x = w+centerX;
		btPlay.hide();
		gv.play();
	}
	
	public void showTop()
	{
		btPlay.setColor(Color.WHITE);
		worldInfor.x = centerX+128;

		txtLevel.x = w+centerX;
		txtVersion.x = w;
		
		btPlay.show();
		whatThinkAbout.hide();
		imgBkgr.x = gv.w/2.0f;
		imgBkgr.y = gv.h/2.0f;
		btPlay.str ="TOUCH TO PLAY";
		btPlay.x = centerX;
		btPlay.y = h-64;
	}
	
	/**
	 * Pushes the background and version text left and shows the stage label in black with
	 * showButton set.
	 */
	public void showLevel()
	{
		worldInfor.x = -centerX;
		txtLevel.setColor(Color.BLACK);
		btPlay.setColor(Color.BLACK);
		txtLevel.text = "STAGE "+(gv.app.level+1);
		txtLevel.y = centerY;
		txtLevel.showButton = true;
		txtLevel.x = centerX;
		txtVersion.x = -w;
		btPlay.show();
		whatThinkAbout.hide();
		imgBkgr.x = -gv.w/2.0f;
		btPlay.x = centerX;
		btPlay.y = h-64;
		btPlay.str = "TOUCH TO PLAY";
	}	
	
	/**
	 * The same label without its buttons, now white, with the background pushed a full view width
	 * left.
	 */
	public void showReady()
	{
		
		txtLevel.text = "STAGE "+(gv.app.level+1);
		txtLevel.y = centerY;
		txtLevel.setColor(Color.WHITE);
		btPlay.setColor(Color.WHITE);
		txtLevel.showButton = false;
		txtLevel.x = centerX;
		btPlay.show();
		whatThinkAbout.hide();
		imgBkgr.x = -gv.w;
		btPlay.x = centerX;
		btPlay.y = h-64;
		btPlay.str = "TOUCH TO PLAY";
	}
	
	/**
	 * The win and lose layouts raise the label to y 32 and put the action button at mid-height,
	 * near the right for NEXT LEVEL and at x 96 for PLAY AGAIN, with the rating button shown.
	 */
	public void showWin()
	{
		txtLevel.text = "STAGE "+(gv.app.level+1)+" CLEAR";
		txtLevel.y = 32;
		txtLevel.setColor(Color.WHITE);
		txtLevel.showButton = false;
		txtLevel.x = centerX;
		btPlay.show();
		whatThinkAbout.show();
		btPlay.str = "NEXT LEVEL";
		btPlay.x = gv.w-96.0f;
		btPlay.y = centerY;
	}
	
	public void showLose()
	{
		txtLevel.text = "YOU LOSE";
		txtLevel.y = 32;
		txtLevel.setColor(Color.WHITE);
		txtLevel.showButton = false;
		txtLevel.x = centerX;
		btPlay.show();
		whatThinkAbout.show();
		btPlay.str = "PLAY AGAIN";
		btPlay.x = 96;
		btPlay.y = centerY;
	}
	public void forAutoPlay()
	{
		
		txtLevel.x = w+centerX;
		
		btPlay.hide();
	}
	public HowPlayDialog dlg;
	
	private void shop()
	{
		Sound.START();
		new ShopDialog(GameView.CTX).show();
	}
	
	/**
	 * Tries the market URI first; if no activity can handle it, the same Play Store details page
	 * opens as a web URL.
	 */
	public void rateIt()
	{
		final String appPackageName=GameView.CTX.getPackageName();
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            GameView.CTX.startActivity(intent);
        }
        catch (ActivityNotFoundException anfe)
        {
            GameView.CTX.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
	}
}
