/*
 * Keeps static state for the scrolling row of building columns: a 3x3 array of entries per style,
 * the scene, a pool of prebuilt columns, and the list of columns now attached, in spawn order. The
 * calls must run in order. loadTextures fills the array. initialize then stores the scene and base
 * y, builds the pool (whose columns read these fields) and spawns the first three columns. After
 * that, spawnColumns and recycleColumn move columns between the pool and the scene, and
 * unloadTextures releases the textures.
 */
package com.obtera.catzania.g.buildings;

import android.content.Context;

import com.obtera.catzania.control.MathUtil;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BuildingManager
{

	protected static Scene scene;
	protected static VertexBufferObjectManager bufferManager;
	protected static float baseY;
	protected static boolean firstSpawn;
	protected static BuildingColumnPool pool;
	/**
	 * The row is the style (0 to 2) and the column is the part: 0 comes from the bottom image, 1
	 * from the middle image and 2 from the top image, matching the entry order BuildingColumn
	 * expects.
	 */
	protected static com.b.a.a.a.b.a.a.a[][] textures = new com.b.a.a.a.b.a.a.a[3][3];

	/**
	 * Columns currently attached to the scene, in spawn order; x only grows along the list, so the
	 * last entry is the rightmost.
	 */
	protected static ArrayList<BuildingColumn> columns = new ArrayList<BuildingColumn>(3);

	public static void unloadTextures()
	{
		// Expects all nine entries to have been filled by loadTextures; an entry's texture is
		// unloaded only when it is non-null.
		for (int j = 0; j < 3; j++)
		{
			for (int i = 0; i < 3; i++)
			{
				ITexture tex = textures[j][i].getTexture();
				if (tex != null)
				{
					tex.unload();
				}
			}
		}
	}

	public static void spawnColumns(long durationAlive)
	{

		// Starting from the last column's x chains the new columns after the existing row; with no
		// columns, the row starts at x 0.
		float x = (!columns.isEmpty()) ? getLastColumn().getX() : 0;
		for (int i = 0; i < 3; i++)
		{
			int index = randomIndex();
			com.b.a.a.a.b.a.a.a mTextureRegion = textures[index][0];
			int MINDISTANCE = 200;
			float factor = 1.1f;
			// The upper gap bound grows with durationAlive: factor times 400 gives 200 below 500,
			// 280 below 1000, 360 below 1500, and 440 from then on.
			if (durationAlive < 500)
				factor = 0.5f;
			else if (durationAlive < 1000)
				factor = 0.7f;
			else if (durationAlive < 1500)
				factor = 0.9f;

			int MAXDISTANCE = (int)(factor * 400);
			float distance = MathUtil.random(MINDISTANCE, MAXDISTANCE);
			// Only the first column after initialize gets a gap between 305 and 380. The flag is
			// cleared at once, so the other two columns use the normal range.
			if (firstSpawn)
			{
				distance = 305 + (float) Math.random() * 75.0f;
				firstSpawn = false;
			}
			// Adds half the chosen entry's width twice plus the gap, which is one full width plus
			// the distance. For example, last x 0, width 200 and distance 250 give x 450, where
			// setX centers the column.
			x = x + (mTextureRegion.getWidth() / 2) + distance + (mTextureRegion.getWidth() / 2);
			BuildingColumn column = pool.obtainColumn();
			column.setX(x);
			column.attachTo(scene);

			columns.add(column);
		}

		// Sorting once, after all three columns are attached, applies their z-indices in a single
		// pass.
		scene.sortChildren();

	}

	public static void recycleColumn(BuildingColumn column)
	{
		// Without a scene (before initialize), the call does nothing: the column is neither
		// detached nor returned to the pool.
		if (scene != null)
		{
			column.detachFrom(scene);
			columns.remove(column);
			pool.recyclePoolItem(column);
		}
	}

	/**
	 * Each of the nine images gets its own square atlas. The result of the call is stored by style
	 * and part, and then the atlas is loaded.
	 */
	public static void loadTextures(Engine mEngine, Context mContext)
	{

		// a0
		final BitmapTextureAtlas a0Texture = new BitmapTextureAtlas(mEngine.getTextureManager(), 239, 239, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures[0][0] = com.b.a.a.a.b.a.a.b.a(a0Texture, mContext, "buildings/a_bottom.png", 0, 0, 127);
		a0Texture.load();

		// a1
		final BitmapTextureAtlas a1Texture = new BitmapTextureAtlas(mEngine.getTextureManager(), 184, 184, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures[0][1] = com.b.a.a.a.b.a.a.b.a(a1Texture, mContext, "buildings/a_middle.png", 0, 0, 127);
		a1Texture.load();

		// a2
		final BitmapTextureAtlas a2Texture = new BitmapTextureAtlas(mEngine.getTextureManager(), 244, 244, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures[0][2] = com.b.a.a.a.b.a.a.b.a(a2Texture, mContext, "buildings/a_top.png", 0, 0, 127);
		a2Texture.load();

		// b0
		final BitmapTextureAtlas b0Texture = new BitmapTextureAtlas(mEngine.getTextureManager(), 281, 281, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures[1][0] = com.b.a.a.a.b.a.a.b.a(b0Texture, mContext, "buildings/b_bottom.png", 0, 0, 127);
		b0Texture.load();

		// b1
		final BitmapTextureAtlas b1Texture = new BitmapTextureAtlas(mEngine.getTextureManager(), 220, 220, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures[1][1] = com.b.a.a.a.b.a.a.b.a(b1Texture, mContext, "buildings/b_middle.png", 0, 0, 127);
		b1Texture.load();

		// b2
		final BitmapTextureAtlas b2Texture = new BitmapTextureAtlas(mEngine.getTextureManager(), 246, 246, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures[1][2] = com.b.a.a.a.b.a.a.b.a(b2Texture, mContext, "buildings/b_top.png", 0, 0, 127);
		b2Texture.load();

		// c0
		final BitmapTextureAtlas c0Texture = new BitmapTextureAtlas(mEngine.getTextureManager(), 375, 375, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures[2][0] = com.b.a.a.a.b.a.a.b.a(c0Texture, mContext, "buildings/c_bottom.png", 0, 0, 127);
		c0Texture.load();

		// c1
		final BitmapTextureAtlas c1Texture = new BitmapTextureAtlas(mEngine.getTextureManager(), 291, 291, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures[2][1] = com.b.a.a.a.b.a.a.b.a(c1Texture, mContext, "buildings/c_middle.png", 0, 0, 127);
		c1Texture.load();

		// c2
		final BitmapTextureAtlas c2Texture = new BitmapTextureAtlas(mEngine.getTextureManager(), 206, 206, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		textures[2][2] = com.b.a.a.a.b.a.a.b.a(c2Texture, mContext, "buildings/c_top.png", 0, 0, 127);
		c2Texture.load();
	}

	public static void initialize(Scene scene, float baseY, VertexBufferObjectManager bufferManager)
	{
		BuildingManager.scene = scene;
		BuildingManager.baseY = baseY;
		BuildingManager.firstSpawn = true;
		BuildingManager.bufferManager = bufferManager;
		// Each call creates a new pool, and its columns are built from the baseY and bufferManager
		// just stored, so those assignments must come first.
		BuildingManager.pool = new BuildingColumnPool();
		// Clearing the list first makes spawnColumns start the row at x 0. Because firstSpawn is
		// true, the first gap uses the fixed 305 to 380 range.
		BuildingManager.columns.clear();

		// initialize a few columns
		spawnColumns(0);
	}

	/**
	 * @return the columns
	 */
	public static ArrayList<BuildingColumn> getColumns()
	{
		return columns;
	}

	public static BuildingColumn getLastColumn()
	{
		if (columns.isEmpty())
			return null;
		else
			return columns.get(columns.size() - 1);
	}

	private static int randomIndex()
	{
		double d = Math.random();
		// Splits [0, 1) into three nearly equal bands, giving each style about a one-in-three
		// chance.
		if (d < 0.33333)
			return 0;
		else if (d < 0.66667)
			return 1;
		else
			return 2;
	}
}
