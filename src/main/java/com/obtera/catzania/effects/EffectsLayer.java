/*
 * Plays timed particle bursts and shows two overlay scenes on the game scene through one shared
 * instance. init must run first: it stores the scene, builds three particle systems with spawning
 * off, creates the tint and pulse overlays, and registers this object as an update handler. Each
 * burstEmitter method moves its emitter and sets its timer. onUpdate turns spawning on while that
 * timer is positive and off once it runs out. The show and hide methods swap the overlays in as
 * the scene's child scene, and TintLayer and PulseLayer write their drawables back into the
 * package-private fields here.
 */
package com.obtera.catzania.effects;

import android.opengl.GLES20;

import com.obtera.catzania.gamestate.GameStats;
import com.obtera.catzania.scene.SceneManager;
import com.obtera.catzania.resources.ResourceManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

/*
    EffectsLayer является графическим элементом игры. Класс создает экземпляры эмиттеров, затем позиционирует их по
 указанным координатам сцены при помощи публичных методов.
 */

public class EffectsLayer implements IUpdateHandler {

    /**
     * Created lazily by getInstance; the instance cannot be used until init has been given a
     * scene.
     */
    private static EffectsLayer instance;

    /**
     * Set by init; the particle systems are attached as its children and the overlays as its child
     * scene.
     */
    private Scene scene;

    // emitter1
    private float emitter1Timer; // оставшееся время работы эмиттера
    /**
     * Circle emitter of radius 50 created at (0,0); burstEmitter1 moves its center, so particles
     * appear where the last burst was placed.
     */
    private CircleParticleEmitter emitter1;
    private SpriteParticleSystem particles1; // красные частицы
    // emitter2
    private float emitter2Timer; // оставшееся время работы эмиттера
    /**
     * Same as emitter1 but with radius 28; emitter3 is set up the same way.
     */
    private CircleParticleEmitter emitter2;
    private SpriteParticleSystem particles2;
    // emitter3
    private float emitter3Timer; // оставшееся время работы эмиттера
    private CircleParticleEmitter emitter3;
    private SpriteParticleSystem particles3;

    // Layers.
    private TintLayer tintLayer;
    /**
     * Package-private so TintLayer.init can assign it; null until init creates the layer.
     */
    Rectangle tintRectangle;
    private PulseLayer pulseLayer;
    /**
     * Package-private so PulseLayer.init assigns it during init.
     */
    Sprite pulseSprite;



    public static EffectsLayer getInstance() {
        if (instance == null) {
            instance = new EffectsLayer();
        }
        return instance;
    }

    /*
        ========    Методы управления слоями.   ========
     */

    public void showTintLayer(float duration) {
        // setChildScene replaces whatever child scene is shown, so showing the tint hides the
        // pulse overlay and isPulseLayerShown then returns false.
        scene.setChildScene(tintLayer);
        // A new AlphaModifier is registered on every call, fading the rectangle from 0.2 to 0.5
        // alpha over duration seconds; tintRectangle is null until init has run.
        tintRectangle.registerEntityModifier(new AlphaModifier(duration, 0.2f, 0.5f));
    }



    public void hideTintLayer() {
        tintLayer.back();
    }



    public void showPulseLayer() {
        scene.setChildScene(pulseLayer);
    }



    public void hidePulseLayer() {
        pulseLayer.back();
    }

    public boolean isPulseLayerShown() {
        // Compares by identity, so this is true only while the pulse overlay is the current child
        // scene.
        return scene.getChildScene() == pulseLayer;
    }

    /*
        ========    Методы управления эмиттерами.   ========
     */

    public void burstEmitter1(float centerX, float centerY, float time) {
        // Overwrites rather than adds: a second call during a burst restarts the countdown at
        // time. A time of 0 or less spawns nothing, because onUpdate only acts on a positive
        // timer.
        emitter1Timer = time;
        emitter1.setCenter(centerX, centerY);
    }



    public void burstEmitter2(float centerX, float centerY, float time) {
        emitter2Timer = time;
        emitter2.setCenter(centerX, centerY);
    }



    public void burstEmitter3(float centerX, float centerY, float time) {
        emitter3Timer = time;
        emitter3.setCenter(centerX, centerY);
    }



    @Override
    public void onUpdate(float pSecondsElapsed) {
        // В полёте замедляется только таймер эмиттера 1.
        float scaledElapsed = GameStats.getInstance().isSlowMotion() ? 0.2f * pSecondsElapsed : pSecondsElapsed;
        // Manage the timers
        if(emitter1Timer > 0f) {
            // In slow motion emitter 1 counts at 0.2 speed, so a 1 s burst lasts 5 s of real time;
            // emitters 2 and 3 always use real time.
            particles1.setParticlesSpawnEnabled(true);
            emitter1Timer -= scaledElapsed;
            // Once the timer is 0 or below, the outer check fails on later frames, so spawning
            // stays off until the next burst.
            if (emitter1Timer <= 0f) {
                particles1.setParticlesSpawnEnabled(false);
            }
        }
        // Example: burstEmitter2(x, y, 0.5f) at 60 frames per second keeps spawning on for about
        // 30 frames, then the timer drops to 0 or below and spawning stops.
        if(emitter2Timer > 0f) {
            particles2.setParticlesSpawnEnabled(true);
            emitter2Timer -= pSecondsElapsed;
            if (emitter2Timer <= 0f) {
                particles2.setParticlesSpawnEnabled(false);
            }
        }
        if(emitter3Timer > 0f) {
            particles3.setParticlesSpawnEnabled(true);
            emitter3Timer -= pSecondsElapsed;
            if (emitter3Timer <= 0f) {
                particles3.setParticlesSpawnEnabled(false);
            }
        }
    }

    /*
        ========    Методы-инициализаторы слоя.   ========
     */

    public void init(Scene scene, Camera camera) {
        this.scene = scene;
        // 1. Параметры эмиттера 1.
        emitter1Timer = 0f;
        emitter1 = new CircleParticleEmitter(0f, 0f, 50f); // BURST
        // Per AndEngine's SpriteParticleSystem arguments, this system spawns 100 to 200 particles
        // per second, with at most 15 alive at once.
        particles1 = new SpriteParticleSystem(emitter1, 100f, 200f, 15,
                ResourceManager.getInstance().burstParticleRegion, SceneManager.getInstance().getVertexBufferObjectManager());
        // The z index of 50 takes effect when init calls scene.sortChildren at its end.
        particles1.setZIndex(50);
        // Spawning stays off until onUpdate sees a positive emitter1Timer.
        particles1.setParticlesSpawnEnabled(false);

        particles1.addParticleInitializer(new ColorParticleInitializer<Sprite>(1f, 0f, 0f));
        particles1.addParticleInitializer(new AlphaParticleInitializer<Sprite>(1f));
        // Additive blending, so overlapping particles brighten.
        particles1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
        particles1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
        // Each particle expires 0.1 s after it is spawned.
        particles1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.1f));
        // Scale grows from 1 to 1.5 over the first 0.3 s of a particle's life.
        particles1.addParticleModifier(new ScaleParticleModifier<Sprite>(0f, 0.3f, 1f, 1.5f));
        // Over the first 0.05 s green rises from 0 to 0.4 while red stays at 1 and blue at 0.
        particles1.addParticleModifier(new ColorParticleModifier<Sprite>(0f, 0.05f, 1f, 1f, 0f, 0.4f, 0f, 0f));
        particles1.addParticleModifier(new AlphaParticleModifier<Sprite>(0.3f, 0.5f, 1.0f, 0.0f));
        scene.attachChild(particles1);
        // 2. Параметры эмиттера 2.
        emitter2Timer = 0f;
        emitter2 = new CircleParticleEmitter(0f, 0f, 28f); // BURST
        particles2 = new SpriteParticleSystem(emitter2, 100f, 200f, 15,
                ResourceManager.getInstance().secondaryParticleRegion, SceneManager.getInstance().getVertexBufferObjectManager());
        particles2.setZIndex(50);
        particles2.setParticlesSpawnEnabled(false);

        // particles2 and particles3 differ only in their texture region: a random start scale of
        // 0.3 to 0.7, full alpha, random rotation, and an alpha fade from 1 to 0 between 0.13 and
        // 0.15 s.
        particles2.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.3f, 0.7f));
        particles2.addParticleInitializer(new AlphaParticleInitializer<Sprite>(1f));
        particles2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
        particles2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.1f));
        particles2.addParticleModifier(new AlphaParticleModifier<Sprite>(0.13f, 0.15f, 1.0f, 0.0f));

        scene.attachChild(particles2);
        // 3. Параметры эмиттера 3.
        emitter3Timer = 0f;
        emitter3 = new CircleParticleEmitter(0f, 0f, 28f); // BURST
        particles3 = new SpriteParticleSystem(emitter3, 100f, 200f, 15,
                ResourceManager.getInstance().tertiaryParticleRegion, SceneManager.getInstance().getVertexBufferObjectManager());
        particles3.setZIndex(50);
        particles3.setParticlesSpawnEnabled(false);

        particles3.addParticleInitializer(new ScaleParticleInitializer<Sprite>(0.3f, 0.7f));
        particles3.addParticleInitializer(new AlphaParticleInitializer<Sprite>(1f));
        particles3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
        particles3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.1f));
        particles3.addParticleModifier(new AlphaParticleModifier<Sprite>(0.13f, 0.15f, 1.0f, 0.0f));

        scene.attachChild(particles3);
        // Инициализация слоев эффектов.
        tintLayer = new TintLayer(this);
        tintLayer.setCamera(camera);
        // With the background disabled, the game scene stays visible beneath the overlay.
        tintLayer.setBackgroundEnabled(false);
        tintLayer.init();
        pulseLayer = new PulseLayer(this);
        pulseLayer.setCamera(camera);
        pulseLayer.setBackgroundEnabled(false);
        pulseLayer.init();
        // From here the scene calls onUpdate every frame. Calling init again would attach three
        // more particle systems and register this handler a second time.
        scene.registerUpdateHandler(this);
        // Applies the z index of 50 set on the three particle systems.
        scene.sortChildren();
    }

    /**
     * Left empty; shown code sets the timers to 0 only in init.
     */
    @Override
    public void reset() {
    }
}
