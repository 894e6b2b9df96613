/*
 * Plays sound effects through one SoundPool filled at startup and keeps a MediaPlayer for music.
 * INIT must run before any play call, since each one uses the pool it builds. Every effect method
 * stays silent while GameView.auto is set.
 */
package sounds;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import ixtebex.game.ninjanano.GameView;
import ixtebex.game.ninjanano.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class Sound {

	private static MediaPlayer mPlayer;
	private static SoundPool soundPool;
	/**
	 * Maps an R.raw resource id to the pool's sample id, for PLAY(int).
	 */
	private static Map<Integer, Integer> soundIds = new HashMap <Integer, Integer>();
	private static int SWORD;
	private static int ROCK;
	private static int PLAYER_DIE;
	public static int TROCK = 0;
	private static int Makibishi;
	private static int START;
	private static int COIN;
	private static int SWORDATTACK;
	private static int KILLENEMY;
	private static int JUMP;
	
	
	public static void INIT(Context ctx)
	{
		SoundPool.Builder builder = new SoundPool.Builder();
		builder.setMaxStreams(10);
		soundPool = builder.build();
		
		String packageName = ctx.getPackageName();
		// Each int field of R.raw is loaded as a raw resource, so a new sound file can be played
		// by PLAY(int) without a change here.
		Field[] fields = R.raw.class.getFields();
		for(int i = 0; i < fields.length;i++)
		{
			Field fi = fields[i];
			if(fi.getType().getName().equals("int"))
			{
				String file = fi.getName();
				int res_id = ctx.getResources().getIdentifier(file, "raw", packageName);
				int id = soundPool.load(ctx, res_id, 1);
				soundIds.put(res_id, id);
            }
        }
		
		
		
		// The named effects are loaded again under their own sample ids, apart from those in
		// soundIds.
		SWORD = soundPool.load(ctx, R.raw.sword	, 1);
		ROCK = soundPool.load(ctx, R.raw.rock	, 1);
		PLAYER_DIE = soundPool.load(ctx, R.raw.player_die	, 1);
		Makibishi = soundPool.load(ctx, R.raw.makibishi	, 1);
		START= soundPool.load(ctx, R.raw.start	, 1);
		COIN= soundPool.load(ctx, R.raw.coin	, 1);
		SWORDATTACK= soundPool.load(ctx, R.raw.sword_attack	, 1);
		KILLENEMY= soundPool.load(ctx, R.raw.kill_enemy	, 1);
		JUMP= soundPool.load(ctx, R.raw.jump, 1);
	}
	
	public static void MAIN(Context ctx, int res_id, boolean loop)
	{
		mPlayer = MediaPlayer.create(ctx, res_id);
		mPlayer.setLooping(loop); 
	}
	public static void STOP()
	{
	}
	public static void PLAY()
	{
	}
	public static void PLAYSWORD()
	{
		
		if(!GameView.auto)
		{
			soundPool.play(SWORD, 1, 1, 1, 0, 1.0f);
		}
	}
	/**
	 * Plays only while TROCK is below zero, then sets it to 10. Since TROCK starts at 0, calls
	 * stay silent until something lowers it below zero.
	 */
	public static void PLAYROCK()
	{
		if(!GameView.auto)
		{
			if(TROCK < 0)
			{
				TROCK = 10;
				soundPool.play(ROCK, 1, 1, 1, 0, 1.0f);
			}
		}
	}
	public static void PLAYERDIE()
	{
		if(!GameView.auto)
		{
			soundPool.play(PLAYER_DIE, 1, 1, 1, 0, 1.0f);
		}
	}
	
	public static void Makibishi()
	{
		if(!GameView.auto)
		{
			soundPool.play(Makibishi, 1, 1, 1, 0, 1.0f);
		}
	}
	
	public static void START()
	{
		if(!GameView.auto)
		{
			soundPool.play(START, 1, 1, 1, 0, 1.0f);
		}
	}
	
	public static void COIN()
	{
		if(!GameView.auto)
		{
			soundPool.play(COIN, 1, 1, 1, 0, 1.0f);
		}
	}
	
	public static void SWORDATTACK()
	{
		if(!GameView.auto)
		{
			soundPool.play(SWORDATTACK, 1, 1, 1, 0, 1.0f);
		}
	}
	

	
	public static void KILLENEMY()
	{
		if(!GameView.auto)
		{
			soundPool.play(KILLENEMY, 1, 1, 1, 0, 1.0f);
		}
	}
	
	public static void JUMP()
	{
		if(!GameView.auto)
		{
			soundPool.play(JUMP, 1, 1, 1, 0, 1.0f);
		}
	}
	
	public static void PLAY(int res_id)
	{
		PLAY(res_id, 1.0f);
	}

	/**
	 * The arguments are left and right volume, priority, loop count 0 for a single play, and the
	 * rate. res_id must be one that INIT put in soundIds.
	 */
	public static void PLAY(int res_id, float speed)
	{
		if(!GameView.auto)
		{
			soundPool.play(soundIds.get(res_id), 1, 1, 1, 0, speed);
		}
	}
}
