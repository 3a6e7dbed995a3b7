/*
 * Holds one EnemySpawner, created when the class loads, so all callers share it. setTarget
 * forwards to that spawner's setTrack.
 */
package com.obtera.catzania.enemy;

import com.obtera.catzania.g.rope.CatRagdoll;

/*
    Класс хранитель для единого экземпляра класса EnemySpawner.
*/

public class SpawnerHolder {
    private static final EnemySpawner spawner = new EnemySpawner();

    public static EnemySpawner getSpawner() {
        return spawner;
    }

    public static void setTarget(CatRagdoll track) {
        spawner.setTrack(track);
    }
}
