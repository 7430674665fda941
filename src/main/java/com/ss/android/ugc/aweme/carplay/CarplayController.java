package com.ss.android.ugc.aweme.carplay;

import com.ss.android.ugc.aweme.carplay.env.CarplayEnv;

/**
 * Holds the car environment (account, speed, audio focus and media control hooks) that the car
 * host hands in; without a host there is none, and the app runs with no speed limits.
 */
public final class CarplayController {
    private static volatile CarplayEnv carplayEnv;

    private CarplayController() {
    }

    public static CarplayEnv getCarplayEnv() {
        return carplayEnv;
    }

    public static void setCarplayEnv(CarplayEnv env) {
        carplayEnv = env;
    }
}
