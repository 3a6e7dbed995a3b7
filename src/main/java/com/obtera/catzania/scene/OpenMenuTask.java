/*
 * Runnable handed to the engine when the splash timer fires: it sets the loading scene's target to
 * the menu, then calls SceneManager.switchScene with id 1.
 */
package com.obtera.catzania.scene;

class OpenMenuTask implements Runnable {
    final SplashTimerCallback timerCallback;

    OpenMenuTask(SplashTimerCallback splashTimerCallback) {
        this.timerCallback = splashTimerCallback;
    }

    @Override
    public void run() {
        SceneManager.getInstance().getLoadingScene().setTarget(SceneType.Menu);
        SceneManager.getInstance().switchScene(1);
    }
}
