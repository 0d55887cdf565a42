// Stand-in for the Cocos2d-x engine's activity (the engine is not here): builds the layout and runs GL-thread work.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public abstract class Cocos2dxActivity extends Activity {
    private Handler glHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
        HandlerThread glThread = new HandlerThread("GLThread");
        glThread.start();
        glHandler = new Handler(glThread.getLooper());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    public void loadView() {
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(onCreateView(), new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Cocos2dxTextField.create(layout);
        setContentView(layout);
    }

    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x queues this on its GL view's render thread; here it runs on a plain
        // HandlerThread with no GL context.
        glHandler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        glHandler.getLooper().quitSafely();
    }
}
