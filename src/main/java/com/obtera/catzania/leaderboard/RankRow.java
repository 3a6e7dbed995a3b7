/*
 * Builds one leaderboard row: the rank number aligned right at 35, a 50 px rank icon at x 42, and
 * from x 100 a 290 px background strip that holds the first name and the score. The strip
 * alternates by rank parity. The row draws nothing itself; it has zero width and takes its height
 * from the icon.
 */
package com.obtera.catzania.leaderboard;

import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RankRow extends RectangularShape {
    private Sprite icon;
    private TextLabel rankNumber, nameText, scoreText;
    private String name, fullName;
    private int score;

    public RankRow(final int pRank, final String pName, final String pFullName, final int pScore, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(0, 0, 0, 0, PositionColorTextureCoordinatesShaderProgram.getInstance());

        final ResourceManager resources = ResourceManager.getInstance();
        name = pName;
        fullName = pFullName;
        score = pScore;
        rankNumber = new TextLabel(0, 12, resources.largeFont, pRank + ".", pVertexBufferObjectManager);
        rankNumber.alignRight(35);
        this.attachChild(rankNumber);

        // Ranks are 1-based, so rank 1 uses rankIcons[0], and a rank below 1 or above the array
        // length fails here.
        icon = new Sprite(42, 0, 50, 50, resources.rankIcons[pRank - 1], pVertexBufferObjectManager);
        this.attachChild(icon);

        ITextureRegion bgFrame;
        // Even ranks such as 2 get the even strip, and odd ranks such as 1 get the odd one.
        if (pRank % 2 == 0) {
            bgFrame = resources.evenRowRegion;
        } else {
            bgFrame = resources.oddRowRegion;
        }

        final Sprite bg = new Sprite(100, 0, 290, 50, bgFrame, pVertexBufferObjectManager);
        this.attachChild(bg);

        // Only the first word is shown (a name without a space is shown whole), cut to at most 10 characters.
        String firstName = fullName.indexOf(" ") < 0 ? fullName : fullName.substring(0, fullName.indexOf(" "));
        // For example, a first word of 12 letters keeps only its first 10.
        firstName = firstName.length() > 10 ? firstName.substring(0, 10) : firstName;
        nameText = new TextLabel(10, 9, resources.nameFont, firstName, pVertexBufferObjectManager);
        bg.attachChild(nameText);

        scoreText = new TextLabel(0, 10, resources.largeFont, Integer.toString(score), pVertexBufferObjectManager);
        // alignRight gets 280, which is the strip's 290 px width minus 10.
        scoreText.alignRight(bg.getWidthScaled() - 10);

        bg.attachChild(scoreText);

        this.mHeight = icon.getHeightScaled();
    }

    /**
     * @return the name
     */
    public String getName() {
        // Returns pName, not the full name used for the displayed text.
        return name;
    }

    @Override
    protected void onUpdateVertices() {
    }

    @Override
    public IVertexBufferObject getVertexBufferObject() {
        return rankNumber.getVertexBufferObject();
    }
}
