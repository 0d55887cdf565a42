// Stand-in for the Cocos2d-x GL view (the renderer is not here): a surface that the engine would draw on.
package org.cocos2dx.lib;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Cocos2d-x's view extends GLSurfaceView; this one has no renderer.
 */
public class Cocos2dxGLSurfaceView extends SurfaceView {
    public static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        mCocos2dxGLSurfaceView = this;
    }
}
