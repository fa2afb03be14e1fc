/*
 * Contract for an object that exposes its Path and its first and current points, and accepts a
 * shape to use.
 */
package com.belderen.client.toolbox.view.paintpad.interfaces;

import android.graphics.Path;

import com.belderen.client.toolbox.view.paintpad.tools.FirstCurrentPosition;

public interface Shapable  {
    Path getPath();
    FirstCurrentPosition getFirstLastPoint();
    void setShap(ShapesInterface shap);
}
