/*
 * Computes the point at a given angle in degrees on a circle and stores it in posX and posY, so
 * CalcArcEndPointXY must be called before the getters are read.
 */
package com.evdelia.Utils;

/**
 * 根据半径，角度计算出该点在那个象限，在定位他在圆上的点坐标
 */
public class XChartCalc {
    private float posX = 0;
    private float posY = 0;

    /**
     * 计算弧线上点的坐标值
     * @param oX 圆心坐标X
     * @param oY 圆心坐标Y
     * @param Rradius 半径
     * @param angle 角度
     */
    public void CalcArcEndPointXY(float oX, float oY, float Rradius, float angle) {
        float posAngle = (float) (Math.PI * angle / 180.0);
        // Each quadrant uses the acute angle from the nearest horizontal axis and applies the
        // signs by hand; posY rises with angles up to 180, so 90 gives oY + radius. For centre
        // (100,100), radius 50 and angle 120, the 60-degree remainder gives x = 75 and y ≈ 143.3.
        if (angle < 90) {
            posX = oX + (float) Math.cos(posAngle) * Rradius;
            posY = oY + (float) Math.sin(posAngle) * Rradius;
        } else if (angle == 90) {
            posX = oX;
            posY = oY + Rradius;
        } else if (angle > 90 && angle < 180) {
            posAngle = (float) (Math.PI * (180 - angle) / 180.0);
            posX = oX - (float) Math.cos(posAngle) * Rradius;
            posY = oY + (float) Math.sin(posAngle) * Rradius;
        } else if (angle == 180) {
            posX = oX - Rradius;
            posY = oY;
        } else if (angle > 180 && angle < 270) {
            posAngle = (float) (Math.PI * (angle - 180) / 180.0);
            posX = oX - (float) Math.cos(posAngle) * Rradius;
            posY = oY - (float) Math.sin(posAngle) * Rradius;
        } else if (angle ==  270) {
            posX = oX;
            posY = oY - Rradius;
        } else {
            posAngle = (float) (Math.PI * (360.0f - angle) / 180.0);
            posX = oX + (float) Math.cos(posAngle) * Rradius;
            posY = oY - (float) Math.sin(posAngle) * Rradius;
        }
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }
}
