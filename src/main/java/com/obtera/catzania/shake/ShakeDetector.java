package com.obtera.catzania.shake;

import org.andengine.input.sensor.acceleration.AccelerationData;

/*
    Класс ShakeDetector распознаёт встряхивание устройства: сначала записывается пик ускорения по оси Z (больше 11),
 затем в течение 500 мс ожидается ускорение по оси Z меньше -8.8. После срабатывания следующие 500 мс новые
 встряхивания не распознаются.
 */

public class ShakeDetector {
    private static long lastPeakTime = 0;
    private static long lastShakeTime = 0;

    public static boolean isShake(AccelerationData data) {
        boolean isShake = false;
        long now = System.currentTimeMillis();

        // After a shake, every reading is ignored for 500 ms, new peaks included.
        if(now - lastShakeTime >= 500) {
            // Taken before the peak check; lastPeakTime starts at 0 and is reset to 0 on a shake,
            // so a low reading with no fresh peak gives a huge diff and never counts.
            final long diff = now - lastPeakTime;
            if(data.getZ() > 11) {
                // Пик ускорения по оси Z.
                lastPeakTime = now;
            } else if(data.getZ() < -8.8f && diff < 500) {
                // 9.8 среднее значение для разных устройств, есть разброс.
                lastPeakTime = 0;
                lastShakeTime = now;
                isShake = true;
            }
        }
        return isShake;
    }
}
