/*
 * Sets the loading scene's target to the menu and then switches to scene 1, so the target is in
 * place before the switch.
 */
package com.obtera.catzania.scene;

class ReturnToMenuTask implements Runnable {

    final GameScene owner;

    ReturnToMenuTask(final GameScene owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SceneManager.getInstance().getLoadingScene().setTarget(SceneType.Menu);
        SceneManager.getInstance().switchScene(1);
    }
}
