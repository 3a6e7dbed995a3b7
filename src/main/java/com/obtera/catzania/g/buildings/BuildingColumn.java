/*
 * Builds one building as a vertical stack of segments taken from a three-entry array: entry 0 for
 * the first segment, entry 1 for every segment in between, and entry 2 for the last. The
 * constructor works out each segment's y from the style and from the segment placed before it,
 * centers every segment on x, and keeps them in stacking order in segments. setX later recenters
 * the whole stack, and attachTo and detachFrom add or remove all segments from a scene together.
 */
package com.obtera.catzania.g.buildings;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BuildingColumn
{

	private float x;
	private int segmentCount;
	private com.b.a.a.a.b.a.a.a[] textures;
	private VertexBufferObjectManager bufferManager;
	private ArrayList<com.b.a.a.a.a.b.a> segments;

	public BuildingColumn(int buildingStyle, float baseY, float x, int segmentCount, com.b.a.a.a.b.a.a.a[] textures, VertexBufferObjectManager bufferManager)
	{
		this.x = x;
		this.segmentCount = segmentCount;
		this.textures = textures;
		this.bufferManager = bufferManager;

		this.segments = new ArrayList<com.b.a.a.a.a.b.a>(this.segmentCount);

		float currentY = 0;
		float previousY = 0;

		// stack bottom, middle and top segments; vertical offsets depend on the style
		for (int i = 1; i <= this.segmentCount; i++)
		{
			com.b.a.a.a.b.a.a.a mTextureRegion;
			// Lower y is higher up. Each step subtracts the new entry's height from the previous
			// y, then adds a style offset so neighbouring segments overlap. For example, style 0
			// with baseY 600 and a first entry 200 tall puts segment 1 at 465. A middle entry 100
			// tall then goes at 465 - 100 + 64 = 429.
			if (i == 1)
			{
				mTextureRegion = this.textures[0];
				// Styles other than 0, 1 and 2 leave previousY and currentY at 0 here and in the
				// later branches, so every segment sits at y 0.
				if (buildingStyle == 0)
					currentY = baseY - mTextureRegion.getHeight() + 65;
				else
					currentY = previousY;
				
				if (buildingStyle == 1)
					currentY = baseY - mTextureRegion.getHeight() + 82;
					
				if (buildingStyle == 2)
					currentY = baseY - mTextureRegion.getHeight() + 105;	
			}
			else if (i < this.segmentCount)
			{
				// A count of 1 builds only the first segment, and a count of 2 builds the first
				// and last with no middle. The first middle (i == 2) uses a different overlap than
				// the ones after it.
				mTextureRegion = this.textures[1];
				if (buildingStyle == 0 )
					previousY = currentY - mTextureRegion.getHeight() + (i == 2 ? 64 : 73);
				if (buildingStyle == 1 )
					previousY = currentY - mTextureRegion.getHeight() + (i == 2 ? 50 : 10);
				if (buildingStyle == 2 )
					previousY = currentY - mTextureRegion.getHeight() + (i == 2 ? 144 : 170);
				if( buildingStyle != 0 && buildingStyle != 1 && buildingStyle !=2)
					previousY = currentY;
				currentY = previousY;
			}
			else
			{
				mTextureRegion = this.textures[2];
				if (buildingStyle == 0)
				    previousY = currentY - mTextureRegion.getHeight() + 38;
                if (buildingStyle == 1)
                    previousY = currentY - mTextureRegion.getHeight() + 6;
                if (buildingStyle == 2)
                    previousY = currentY - mTextureRegion.getHeight() + 92;
                if( buildingStyle != 0 && buildingStyle != 1 && buildingStyle !=2 )
					previousY = currentY;				
				currentY = previousY;
			}

			// Putting the left edge at x minus half the width centers the segment on x. Z-index 0
			// keeps buildings below the rope links (31) and the ring (30) once the scene sorts its
			// children.
			com.b.a.a.a.a.b.a segment = new com.b.a.a.a.a.b.a(this.x - mTextureRegion.getWidth() / 2, currentY, mTextureRegion, this.bufferManager);
			segment.setZIndex(0);
			segment.setCullingEnabled(true);

			this.segments.add(segment);
		}

	}

	/**
	 * @return the x
	 */
	public float getX()
	{
		return this.x;
	}

	/**
	 * @param x
	 *            the x to set
	 */
	public void setX(float x)
	{
		this.x = x;
		// Only x changes: each segment keeps its y and is recentered using its scaled width.
		for (int i = 0; i < segments.size(); i++)
		{
			Sprite segment = segments.get(i);
			segment.setX(x - (segment.getWidthScaled() * 0.5f));
		}
	}

	public void attachTo(Scene scene)
	{
		// No sorting happens here; spawnColumns sorts the scene once, after all new columns are
		// attached.
		for (int i = 0; i < segments.size(); i++)
		{
			scene.attachChild(segments.get(i));
		}
	}

	/**
	 * @return the segments
	 */
	public ArrayList<com.b.a.a.a.a.b.a> getSegments()
	{
		// Returns the live list rather than a copy, so changes made through it affect this column.
		return this.segments;
	}

	public void detachFrom(Scene scene)
	{
		for (int i = 0; i < segments.size(); i++)
		{
			scene.detachChild(segments.get(i));
		}
	}

}
