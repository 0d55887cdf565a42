package app.facebook.support;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

final class GameGLSurfaceView extends Cocos2dxGLSurfaceView {
    final GameActivity activity;

    GameGLSurfaceView(Context context, GameActivity activity) {
        super(context);
        this.activity = activity;
    }
}
