/*
 * Builds one achievement list row: a 45 px checkbox at x 5, a checkmark inside it when the
 * achievement is earned, and a 335 px bar at x 55 that carries the description label. The row has
 * no vertices of its own, so its children draw everything and only its height is set.
 */
package com.obtera.catzania.achievement;

import com.obtera.catzania.control.TextLabel;
import com.obtera.catzania.scene.SceneManager;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.shader.PositionColorTextureCoordinatesShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import com.obtera.catzania.resources.ResourceManager;

/**
 * Visual representation of an achievement.
 * 
 */
public class AchievementRow extends RectangularShape {
    private Achievement achievement;
    private Sprite bar, checkbox, checkmark;
    private TextLabel label;

    public AchievementRow(final Achievement pAchievement) {
        super(0, 0, 0, 0, PositionColorTextureCoordinatesShaderProgram.getInstance());

        final ResourceManager resources = ResourceManager.getInstance();
        final VertexBufferObjectManager vbo = SceneManager.getInstance().getVertexBufferObjectManager();

        achievement = pAchievement;

        checkbox = new Sprite(5, 0, 45, 45, resources.checkboxRegion, vbo);
        this.attachChild(checkbox);

        // The checkmark is added only when the achievement is flagged earned; otherwise checkmark
        // stays null.
        if (achievement.isEarned()) {
            checkmark = new Sprite(3, 3.5f, 39, 38, resources.checkmarkRegion, vbo);
            checkbox.attachChild(checkmark);
        }

        bar = new Sprite(55, 0, 335, 45, resources.achievementBarRegion, vbo);
        this.attachChild(bar);

        // Label coordinates are relative to the bar, so the text starts 12 px into it.
        label = new TextLabel(12, 13, resources.descriptionFont, achievement.getDescription(), vbo);
        bar.attachChild(label);

        // Width stays 0 from the constructor, and height becomes the checkbox's scaled height,
        // which is 45 for the newly made checkbox.
        this.mHeight = checkbox.getHeightScaled();
    }

    @Override
    protected void onUpdateVertices() {
    }

    /**
     * Borrows the checkbox's buffer object, since the row keeps none of its own.
     */
    @Override
    public IVertexBufferObject getVertexBufferObject() {
        return checkbox.getVertexBufferObject();
    }
}
