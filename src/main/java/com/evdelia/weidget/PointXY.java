/*
 * Mutable holder of two float coordinates, both 0 until set; the setters accept any value without
 * checks.
 */
package com.evdelia.weidget;

/**
 * A point in view coordinates.
 */
public class PointXY {
    private float posX;
    private float posY;

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }
}
