/*
 * Single-method callback that receives the int position forwarded by the listener manager.
 */
package com.evdelia.newFdUI.myinterface;

public interface InformUpdateListener {
    void updateData(int position);
}
