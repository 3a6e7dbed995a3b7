/*
 * Downloads one 64×64 profile picture per leaderboard entry on a background thread. Each one is
 * packed into the shared photo atlas of ResourceManager. The task is started with no arguments
 * from showLeaderboard, and it reads scene.entries, so entries must be filled before execute is
 * called. The outcome is only logged on the UI thread afterwards.
 */
package com.obtera.catzania.scene;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.obtera.catzania.control.BitmapTextureSource;
import com.obtera.catzania.leaderboard.RankRow;
import com.obtera.catzania.resources.ResourceManager;

import java.io.InputStream;
import java.net.URL;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.debug.Debug;

class LeaderboardPhotoLoader extends AsyncTask<URL, Void, Boolean> {
	final LeaderboardScene scene;
	
	LeaderboardPhotoLoader(LeaderboardScene scene) {
		this.scene = scene;
	}
	
	/**
	 * The urls argument is not read. The addresses are built from each entry's getName value
	 * instead.
	 */
	protected Boolean loadPhotosInBackground(URL... urls) {		
		final BitmapTextureAtlas atlas = ResourceManager.getInstance().photoAtlas;
		
		// Entry i goes into an 8-column grid of 64-pixel cells. Entry 10, for example, lands at
		// column 2, row 1, which is pixel (128, 64).
		for(int i=0; i<scene.entries.size(); i++) {
			final RankRow row = scene.entries.get(i);
			try (InputStream in = new URL("http://graph.facebook.com/"+row.getName()+"/picture?width=64&height=64").openConnection().getInputStream()) {
				Bitmap photo = BitmapFactory.decodeStream(in);
				atlas.addTextureAtlasSource(new BitmapTextureSource(photo), (i % 8)*64, (i / 8)*64);
				
				// The Bitmap is recycled right after it is handed to addTextureAtlasSource, inside
				// the same try block.
				photo.recycle();				
			}
			catch (Exception e) {
				e.printStackTrace();
				// The first failed download or decode ends the whole task. Later entries get no
				// picture, and false reaches onPhotosLoaded.
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Only logs the outcome. success is true only when every download succeeded.
	 */
	protected void onPhotosLoaded(Boolean success) {
		if(success) Debug.d("LEADERBOARD", "Load photos done!!!!!!!!!!!!!!");
		else Debug.d("LEADERBOARD", "Load photos error!!!!!!!!!!!!!!");
	}
	
	@Override
	protected Boolean doInBackground(URL... params) {
		return loadPhotosInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Boolean success) {
		onPhotosLoaded(success);
	}
}
