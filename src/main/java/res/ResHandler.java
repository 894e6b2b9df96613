/*
 * Loads assets from the app's asset folder and keeps them in static maps keyed by asset path, so a
 * repeat request for a bitmap or typeface returns the cached object. LoadSetting turns a text
 * asset into a map from a character to a row of integers. The texture methods decode images,
 * upload them to OpenGL under fixed ids, and record each image's size in TEXTUREIDS for lookup by
 * path. They need a current GL context.
 */
package res;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Picture;
import android.graphics.Typeface;
import android.opengl.GLES11;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import ixtebex.game.ninjanano.GameView;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ResHandler {

	private static Map<String, Picture> PICS = new HashMap<String, Picture>();
	private static Map<String, Bitmap> BMPS = new HashMap<String, Bitmap>();
	private static Map<String, Typeface> TFS = new HashMap<String, Typeface>();
	
	public static Bitmap GetBitmap(String file)
	{
		Bitmap b = BMPS.get(file);
		if(b == null)
		{
			// On an IOException nothing is cached and null is returned, so a later call tries the
			// asset again.
			try {
				InputStream is;
				is = new BufferedInputStream(GameView.CTX.getAssets().open(file));
				b = BitmapFactory.decodeStream(is);
				is.close();
				BMPS.put(file, b);
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		return b;
	}
	
	public static Typeface GetTypeface(String file)
	{
		Typeface tf = TFS.get(file);
		if(tf == null)
		{
			tf = Typeface.createFromAsset(GameView.CTX.getAssets(), file);
			TFS.put(file, tf);
		}
		return tf;
	}
	
	
	/**
	 * Each line is a key character and then integers separated by spaces; "A 3 4" maps 'A' to [3,
	 * 4]. Only the first character of the first token is used, and a repeated key replaces the
	 * earlier row. An IOException gives null rather than a partial map.
	 */
	public static Map<Character, Integer[]> LoadSetting(String file)
	{
		Map<Character, Integer[]> settings = new HashMap<Character, Integer[]>();
		try 
		{
			
			DataInputStream f = new DataInputStream(GameView.CTX.getAssets().open(file));
			
			String line = f.readLine();
			String[] sp;
			while(line != null)
			{
				sp = line.split(" ");
				Integer[] nums = new Integer[sp.length-1];
				for(int i = 1;i < sp.length;i++)
					nums[i-1]=Integer.parseInt(sp[i]);
				settings.put(sp[0].toCharArray()[0],nums);
				
				line = f.readLine();
			}	
			f.close();
			return settings;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static Map<String, TextureData> TEXTUREIDS = new HashMap<String, TextureData>();
	/**
	 * Uploads trans/trans.png as texture 0, which is not stored in TEXTUREIDS, then each .png or
	 * .jpg in the listed folders, numbered one after another from 2 in listing order.
	 */
	public static void TextureAsset(Context ctx)
	{
		 TextureAsset(ctx, "trans/trans.png", 0);
		 
		 
		 
		 // The empty name lists the asset root, whose files are keyed by bare name; folder files
		 // get a "folder/" prefix, so maps holding a.png and b.jpg gives "maps/a.png" as 2 and
		 // "maps/b.jpg" as 3.
		 String[] types = new String[]{"maps", "weapons", "bonus", ""};
	     int texture_id = 2;
	     for(String type:types)
	     {
	    	 
	    	 try {
				String[] list = ctx.getAssets().list(type);
				for(String file:list)
				{
					if(file.endsWith(".png") || file.endsWith(".jpg"))
					 {
						 if(!type.equals(""))
							 file = type+"/"+file;
						 
						 
						 TEXTUREIDS.put(file, ResHandler.TextureAsset(ctx, file, texture_id));
						 
						 texture_id++;
					 }
				}
	    	 } catch (IOException e) {
					e.printStackTrace();
					// A listing failure ends the loop, so the folders after it get no textures.
					break;
			 }
	    	 
	     }
	}
	
	/**
	 * Binds the decoded image to the given id on texture unit 0 and uploads it with GLUtils. The
	 * returned TextureData holds that id and the bitmap's size; the size stays 0 by 0 if the asset
	 * cannot be opened.
	 */
	public static TextureData TextureAsset(Context ctx, String filepath, int texture_id)
   {
       TextureData data = new TextureData(texture_id, 0, 0);
       try {
           final InputStream stream = new BufferedInputStream(ctx.getAssets().open(filepath));
           Bitmap bmp = BitmapFactory.decodeStream(stream);
           stream.close();
           data.w = bmp.getWidth();
           data.h = bmp.getHeight();

           // Bind texture to texturename
           GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
           GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_id);

           // Set filtering
           GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
           GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
           // GLES20 does not define GL_GENERATE_MIPMAP; GLES11 gives its value
           GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES11.GL_GENERATE_MIPMAP, GLES20.GL_TRUE);
           GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
           GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
           GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
           GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
           GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bmp, 0);
           // The pixels now live in GL memory, so the Java bitmap is freed and must not be used
           // after this.
           bmp.recycle();


       } catch (IOException e) {
           e.printStackTrace();
       }
       return data;
   }
	
	public TextureData getTextureData(String name)
	{
		return TEXTUREIDS.get(name);
	}
}
