package com.obtera.catzania.control;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.PhysicsWorld;

public class ScaledPhysicsWorld extends PhysicsWorld {
    private float timeScale = 1.0f;

    public ScaledPhysicsWorld(Vector2 gravity, boolean allowSleep, int velocityIterations, int positionIterations) {
        super(gravity, allowSleep, velocityIterations, positionIterations);
    }

    /**
     * The update function scales the timeStep which has the effect of slowing down and speeding up
     * the physic simulation.
     */
    @Override
    public void onUpdate(float pSecondsElapsed) {
        // A scale of 0.5 turns a 0.016 s frame into 0.008 s; a scale of 0 freezes the simulation.
        float scaledTimeStep = timeScale * pSecondsElapsed;

        // Runnables, the world step and connector syncing all get the same scaled step so sprites
        // stay matched to the bodies.
        this.mRunnableHandler.onUpdate(scaledTimeStep);
        this.mWorld.step(scaledTimeStep, this.mVelocityIterations, this.mPositionIterations);
        this.mPhysicsConnectorManager.onUpdate(scaledTimeStep);
    }

    /**
     * Set how much to scale the worlds time step. I.E. a value of 0.5 will slow down the world
     * by a factor of 2. While a value of 2 will make the world run twice as fast.
     *
     * @param timeScale the value to scale the world time by.
     */
    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }
}
