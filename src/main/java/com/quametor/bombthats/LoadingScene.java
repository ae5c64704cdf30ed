/*
 * Sets up a waiting screen: a tile grid in backgroundLayer, header bars in headerLayer, track
 * pieces along the bottom, and a cart with two lights that run on looping modifiers. A full-screen
 * tapArea and a "TAP" text start hidden. startTapPrompt shows the text, starts its blink and
 * passes tapArea to a(...); hideTapPrompt reverses both. A tap with e() at 0 calls
 * SceneManager.enterLevel and then GameResources.onEnter.
 */
package com.quametor.bombthats;

import android.opengl.GLES20;
import org.andengine.c.c.b;

public class LoadingScene extends BaseScene {

    public b tapArea;

    org.andengine.c.a_2 backgroundLayer;
    org.andengine.c.a_2 headerLayer;
    org.andengine.c.a_2 groundLayer;
    org.andengine.c.a_2 lightsLayer;

    org.andengine.c.f.d cart;
    org.andengine.c.f.d leftLight;
    org.andengine.c.f.d rightLight;

    org.andengine.c.g.b_2 tapText;

    @Override
    protected void a(float pSecondsElapsed) {

        super.a(pSecondsElapsed);
    }

    @Override
    public void initScene() {
        backgroundLayer = new org.andengine.c.a_2();
        headerLayer = new org.andengine.c.a_2();
        groundLayer = new org.andengine.c.a_2();
        lightsLayer = new org.andengine.c.a_2();

        addTiles();
        addHeaderBars();

        groundLayer.b_(1f);

        // The area spans 0,0 to camera.g(), camera.h(). The handler returns whatever super
        // returns, whether or not it acted.
        tapArea = new b(0, 0, camera.g(), camera.h(), game.vertexBufferObjectManager){
            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.e() == 0) {
                    SceneManager.getInstance().enterLevel();
                    GameResources.getInstance().onEnter();
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        // tapArea and tapText both start with c(false); startTapPrompt turns the text back on.
        tapArea.c(false);

        tapText = new org.andengine.c.g.b_2(0, 150, game.erwinStrokedFont35, "TAP", "TAP".length(), new org.andengine.c.g.c(org.andengine.c.g.a_2.WORDS, camera.g(), org.andengine.g.b_2.CENTER), game.vertexBufferObjectManager);
        tapText.c(false);

        // The bound is a float division, so a partial width adds one more piece. A camera.g() of
        // 800 gives pieces at 0 through 600 (four), and 850 gives five, the last at 800.
        for(int i = 0; i < camera.g()/200f; i++){
            org.andengine.c.f.d trackPiece = new org.andengine.c.f.d(i * 200f, camera.h() - 80, game.trackRegion, vertexBufferObjectManager);
            groundLayer.b(trackPiece);
        }

        cart = new org.andengine.c.f.d(-400, camera.h() - 80 - 100, game.cartRegion, vertexBufferObjectManager);
        cart.b(true);
        cart.e(45,60);

        // cart.P() is read straight after construction, so the lights start at -200 and -160. The
        // later -200 and -200+40 repeat those values as literals, so changing the cart's start
        // means updating both.
        leftLight = new org.andengine.c.f.d(cart.P() + 200 , camera.h() - 80 - 47, game.lightRegion, vertexBufferObjectManager);
        rightLight = new org.andengine.c.f.d(cart.P() + 200 + 40 , camera.h() - 80 - 47, game.lightRegion, vertexBufferObjectManager);

        // The right light uses the left light's values in reverse order, so the two alternate.
        leftLight.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.25f, 0.8f, 1.1f, 1.1f, 0.8f), new org.andengine.c.a.o(0.25f, 1.1f, 0.8f, 0.8f, 1.1f))));
        rightLight.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.o(0.25f, 1.1f, 0.8f, 0.8f, 1.1f), new org.andengine.c.a.o(0.25f, 0.8f, 1.1f, 1.1f, 0.8f))));

        cart.a(new org.andengine.c.a.h(new org.andengine.c.a.j(8f,-400, camera.g()+ 400)));
        cart.a(new org.andengine.c.a.h(new org.andengine.c.a.m(1.5f,0,360)));
        // camera.h()-180 equals the cart's starting camera.h()-80-100. The loop goes 75 away over
        // 0.5f and comes back over 0.3f.
        cart.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.k(0.5f,camera.h()-180,camera.h()-180-75, org.andengine.g.i.a.k.a()), new org.andengine.c.a.k(0.3f,camera.h()-180-75,camera.h()-180))));

        // Both lights end at camera.g()+470, while the cart ends at camera.g()+400. Over the
        // shared 8f run, their 40 gap closes and the left light's lead on the cart shrinks from
        // 200 to 70.
        leftLight.a(new org.andengine.c.a.h(new org.andengine.c.a.j(8f,-200, camera.g()+ 470)));
        rightLight.a(new org.andengine.c.a.h(new org.andengine.c.a.j(8f,-200+40, camera.g()+ 470)));

        leftLight.g(25, 50);
        rightLight.g(25, 50);

        lightsLayer.b(leftLight);
        lightsLayer.b(rightLight);

        b(backgroundLayer);
        b((org.andengine.c.b_2) cart);
        b(lightsLayer);
        b(groundLayer);
        b((org.andengine.c.b_2) tapText);
        b(headerLayer);
    }

    public void onFinish(){
    }

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public void enableSound() {

    }

    @Override
    public void disableSound() {

    }

    @Override
    public void enableMusic() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LOADING;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    public void disableMusic() {

    }

    void addTiles(){
        float xSize = (camera.g()+6) / 5f;
        float ySize = camera.h() / 3f;
        for(int i =0; i<5; i++){
            for(int j=0; j<3; j++){
                org.andengine.c.f.d tile = new org.andengine.c.f.d(i * xSize - i * 1,j * ySize, game.tileRegion, vertexBufferObjectManager);
                tile.a(0.53333336f,0.4f,0.27450982f);
                tile.b(xSize,ySize);
                if(i%2 == 1){
                    tile.b(true);
                }
                backgroundLayer.b(tile);
            }
        }
    }

    void addHeaderBars(){
        // Wraps this sprite's drawing in a GL state change
        final org.andengine.c.f.d leftPanel = new org.andengine.c.f.d(-1,-1,GameResources.getInstance().overlayRegion0,GameResources.getInstance().vertexBufferObjectManager){
            @Override
            protected void a_(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
                super.a_(pGLState, pCamera);

                pGLState.d();
            }

            @Override
            protected void b(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
                pGLState.e();
                super.b(pGLState, pCamera);
            }
        };
        leftPanel.b(GameResources.getInstance().camera.g()/2f,GameResources.getInstance().camera.h() + 4);

        // Mirrored copy placed right of the left panel
        final org.andengine.c.f.d rightPanel = new org.andengine.c.f.d(leftPanel.P() + leftPanel.am() - 1,-1,GameResources.getInstance().overlayRegion0,GameResources.getInstance().vertexBufferObjectManager){
            @Override
            protected void a_(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
                super.a_(pGLState, pCamera);

                pGLState.d();
            }

            @Override
            protected void b(org.andengine.opengl.d.d pGLState, org.andengine.b.a.b pCamera) {
                pGLState.e();
                super.b(pGLState, pCamera);
            }
        };
        rightPanel.b(GameResources.getInstance().camera.g()/2+4,GameResources.getInstance().camera.h()+4);
        rightPanel.b(true);
        rightPanel.a(new org.andengine.g.d.a(0.0f,0.0f,0.0f));
        leftPanel.a(new org.andengine.g.d.a(0.0f,0.0f,0.0f));
        rightPanel.b_(0.9f);
        leftPanel.b_(0.9f);

        headerLayer.b(rightPanel);
        headerLayer.b(leftPanel);
    }

    public void startTapPrompt(){
        tapText.c(true);
        tapText.b(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The blink swaps 1 and 0 over 0.75f each and repeats.
        tapText.a(new org.andengine.c.a.h(new org.andengine.c.a.p(new org.andengine.c.a.a(0.75f, 1, 0), new org.andengine.c.a.a(0.75f, 0, 1))));

        a((org.andengine.c.d.d) tapArea);
    }

    public void hideTapPrompt(){
        tapText.c(false);
        // This is the counterpart of the a(...) call in startTapPrompt.
        b((org.andengine.c.d.d) tapArea);
    }
}
