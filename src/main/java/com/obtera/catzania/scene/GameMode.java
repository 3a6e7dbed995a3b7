/*
 * Picks which stats tab ScoreBoardScene shows: single run bests or lifetime totals.
 */
package com.obtera.catzania.scene;

enum GameMode
{
    SINGLE_RUN,
    LIFETIME
}
