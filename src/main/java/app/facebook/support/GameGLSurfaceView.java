/*
 * Adds only a package-private constructor to Cocos2dxGLSurfaceView, passing the context through
 * unchanged.
 */
package app.facebook.support;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

final class GameGLSurfaceView extends Cocos2dxGLSurfaceView {
    GameGLSurfaceView(Context context, GameActivity activity) {
        super(context);
    }
}
